/*
 * Exposes a profile remote manager as a public property and defines no operations.
 */
package app.remote

import org.bridera.beltara.api.managers.IProfileRemoteManager

class ProfileRemoteRepository2(
    val remoteManager: IProfileRemoteManager,
){
}
