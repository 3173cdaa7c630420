/*
 * Reads and resets profile preferences. clearProfileData zeroes the counter and clears the flag,
 * and clearProfileFlags zeroes the secondary counter and nulls the stored value.
 */
package app.repository

import app.flow.prefs.ProfilePrefs

class ProfilePrefsRepository(
    val profilePrefsDataSource: ProfilePrefs
) {

    suspend fun readProfileValue(): Int = profilePrefsDataSource.getCounter()

    suspend fun clearProfileData() {
        profilePrefsDataSource.setCounter(0)
        profilePrefsDataSource.setFlag(false)
    }

    suspend fun clearProfileFlags() {
        profilePrefsDataSource.setSecondaryCounter(0)
        profilePrefsDataSource.setStoredValue(null)
    }

}
