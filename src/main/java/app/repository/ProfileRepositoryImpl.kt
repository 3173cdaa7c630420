/*
 * Holds the profile state as a StateFlow that starts at Guest. syncProfile reads the current
 * Firebase user. No user or an anonymous user becomes Guest. A named user becomes a Profile whose
 * username comes from the server, or from prefs when the server gives none or fails.
 * saveRemoteProfile sends a profile and runs syncProfile again only on success.
 */
package app.repository

import app.auth.FirebaseAuthWrapper
import app.domain.AuthProvider
import app.flow.prefs.CoverPrefsSource
import app.flow.prefs.ProfilePrefs
import app.remote.ProfileRemoteRepository
import errors.UserInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.bridera.beltara.models.auth.FirebaseUsername
import org.bridera.beltara.models.auth.ProfileRemote
import org.bridera.beltara.models.auth.ProfileState
import org.bridera.beltara.models.cover.CoverConsent

class ProfileRepositoryImpl(
    private val remoteDataSource: ProfileRemoteRepository,
    private val profilePrefsDataSource: ProfilePrefs,
    private val coverPrefsDataSource: CoverPrefsSource,
    private val firebase: FirebaseAuthWrapper
) : AuthProvider {
    /**
     * Starts at Guest, so collectors see Guest until the first syncProfile emits.
     */
    private val _profileState =
        MutableStateFlow<ProfileState>(ProfileState.Guest)
    override val profileState: StateFlow<ProfileState> = _profileState.asStateFlow()

    override suspend fun syncProfile() {
        val user = firebase.auth.currentUser
        val descriptor = when {
            user == null -> UserInfo.NoFirebaseUser
            user.isAnonymous -> UserInfo.SignedOut
            else -> UserInfo.FirebaseUserName(user.displayName)
        }
        val newState = when (descriptor) {
            is UserInfo.SignedOut -> ProfileState.Guest
            is UserInfo.NoFirebaseUser -> ProfileState.Guest
            is UserInfo.FirebaseUserName -> ProfileState.Profile(null, descriptor.value?.let(::FirebaseUsername))
        }
        when (newState) {
            is ProfileState.Guest -> {
                _profileState.emit(newState)
                // Each Guest sync also stores CLOSE as the cover consent.
                coverPrefsDataSource.saveCoverConsent(CoverConsent.CLOSE)
            }
            is ProfileState.Profile -> updateProfileState(newState)
        }
    }

    override suspend fun deleteProfile(): Result<Unit> {
        return remoteDataSource.deleteProfile()
    }
    // Сохранение данных на сервере
    override suspend fun saveRemoteProfile(remote: ProfileRemote): Result<Unit> {
        // A failed update is returned as is, without resyncing; on success the result is the Unit
        // from syncProfile.
        return remoteDataSource.updateProfile(remote).map {
            syncProfile() // Обновляем локальное состояние после успешного сохранения
        }
    }

    // Запрашивает профиль с сервера один раз; при ошибке используется сохранённое имя
    private suspend fun updateProfileState(prof: ProfileState.Profile) {
        val refresh = remoteDataSource.getProfile()
        // A failed request is not repeated here; the cached username is shown and the next sync
        // asks the server again.
        if (refresh.isSuccess) {
            val remote = refresh.getOrNull()
            // A server username, e.g. Ann, is saved to prefs and shown; a missing one falls back
            // to the saved username.
            val username = remote?.username
                ?.let { it.also { value -> profilePrefsDataSource.saveUsername(value) } }
                ?: profilePrefsDataSource.getUsername()
            _profileState.emit(prof.copy(username = username))
            // A null consent leaves the stored one unchanged; true stores AGREE, false stores
            // CLOSE.
            if (remote != null && remote.coverConsentAgree != null) {
                val consent = if (remote.coverConsentAgree == true) CoverConsent.AGREE else CoverConsent.CLOSE
                coverPrefsDataSource.saveCoverConsent(consent)
            }
        } else {
            // Cover consent stays untouched on this path.
            _profileState.emit(prof.copy(username = profilePrefsDataSource.getUsername()))
        }
    }
}
