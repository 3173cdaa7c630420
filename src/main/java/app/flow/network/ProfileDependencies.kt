/*
 * Exposes the auth provider as the profile repository through ProfileInteractor.
 */
package app.flow.network

import app.domain.AuthProvider

class ProfileDependencies (
    val profileRepository: AuthProvider
) : ProfileInteractor
