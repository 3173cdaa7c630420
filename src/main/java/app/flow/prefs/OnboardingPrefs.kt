package app.flow.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.bridera.beltara.models.abtest.EmbOnboardingVariant
import org.bridera.beltara.models.tutorials.TutorialVariant

class OnboardingPrefs(
    dataStore: DataStore<Preferences>,
) : CoroutineInvoker(dataStore), FirstLaunchPrefsDataSource {

    /**
     * Returns null only when no variant has been stored; a stored int is always passed to
     * EmbOnboardingVariant.fromRemoteValue.
     */
    suspend fun loadOnboardingVariant(): EmbOnboardingVariant? {
        return readValue<Int>(dataStore, embOnboardingVariantKey)?.let {
            EmbOnboardingVariant.fromRemoteValue(it)
        }
    }

    suspend fun saveOnboardingVariant(variant: EmbOnboardingVariant) =
        writeValue(variant.remoteValue, dataStore, embOnboardingVariantKey)

    override suspend fun loadTutorialVariant(): TutorialVariant? {
        return readValue<Int>(dataStore, tutorialVariantKey)?.let {
            // Null when unset; 1 maps to FIRST, 2 to SECOND, and any other stored int (0, 3,
            // negative) falls back to NONE.
            when (it) {
                1 -> TutorialVariant.FIRST
                2 -> TutorialVariant.SECOND
                else -> TutorialVariant.NONE
            }
        }
    }

    override suspend fun setFirstLaunchDone(done: Boolean) = writeValue(done, dataStore, firstFlagKey)

    override val firstLaunchDone: Flow<Boolean> get() = dataStore.data.map { it[firstFlagKey] ?: false }

    override suspend fun isStylesLoaded(): Boolean = readValueOrDefault(false, dataStore, stylesLoadedKey)

    override suspend fun setStylesLoaded(loaded: Boolean) = writeValue(loaded, dataStore, stylesLoadedKey)

    companion object {
        /**
         * These strings are the stored key names, so renaming one orphans previously saved values.
         */
        val firstFlagKey = booleanPreferencesKey("i_f_l")
        val secondFlagKey = booleanPreferencesKey("i_f_l_m_s_s")
        val thirdFlagKey = booleanPreferencesKey("b_i_w_e")
        val fourthFlagKey = booleanPreferencesKey("g_s_w_l")
        val fifthFlagKey = booleanPreferencesKey("f_s_d_w_s_c")
        val sixthFlagKey = booleanPreferencesKey("o_c")
        val seventhFlagKey = booleanPreferencesKey("i_f_t_s_t")
        val tutorialVariantKey = intPreferencesKey("o_t_v")
        val eighthFlagKey = booleanPreferencesKey("i_o_t_c")

        // This key is created but never kept
        init {
            stringPreferencesKey("r_r_l_v")
        }

        val ninthFlagKey = booleanPreferencesKey("i_s_r_2")
        val tenthFlagKey = booleanPreferencesKey("i_s_o_e_t")
        val embOnboardingVariantKey = intPreferencesKey("e_o_v")
        // Written for this build: no stored key of the tree is named for the styles-loaded flag.
        val stylesLoadedKey = booleanPreferencesKey("i_s_l")
        // Written for this build: the short (4 s instead of 8 s) billing-init wait that TimeEmitterContinuation reads, false while unset.
        val SHORT_DELAY_KEY = booleanPreferencesKey("s_d")
        // Written for this build: the premium flag that app.main.ConsentCollector kind 0 stores for premium users, and
        // the app-opened flag its kind 4 reads for the launch event (app_open once set, else first_time).
        val PREMIUM_KEY = booleanPreferencesKey("i_p")
        val APP_OPENED_KEY = booleanPreferencesKey("a_o")
    }
}
