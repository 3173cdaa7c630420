/*
 * Decides whether the home screen must load, and records the outcome in needLoadState, which moves
 * through LOADING to either LOADED or COMMON_ERROR.
 */
package app.main

import app.flow.model.ScreenKind
import app.flow.prefs.LanguageRepository
import org.bridera.beltara.models.Lang
import org.bridera.beltara.models.NetworkState
import timber.log.Timber

class LanguageLoadJob(private val owner: HomeScreenViewModel) {

        suspend operator fun invoke(
            state: NetworkState,
            lang: Lang?,
            screen: ScreenKind,
            enabled: Boolean,
        ) {
            // While the pending flag is false, no check is made and no state is emitted.
            if (!enabled) return

            // The stored language is compared with the flow's lang below; a null stored value
            // skips that test.
            val selectedLang = ((owner.langRepository.langLocalDataSource as app.coroutine.flow.LanguageRepository).langPrefsDataSource as LanguageRepository).loadLanguage()

            // Reload on first load, on stale data for a loaded screen, after an error or when the language changed
            if (!(owner.needLoadState.value == NeedLoadState.NEED_LOAD ||
                (owner.isStale(owner.lastSyncTime) && screen in owner.tabs) ||
                owner.needLoadState.value == NeedLoadState.COMMON_ERROR ||
                (selectedLang != null && lang != selectedLang))
            ) {
                return
            }


            try {
                // If this emit throws, the state becomes COMMON_ERROR and no sync time is read.
                owner.needLoadState.emit(NeedLoadState.LOADING)
            } catch (e: Exception) {
                Timber.d(e)
                owner.needLoadState.emit(NeedLoadState.COMMON_ERROR)
                return
            }

            try {
                val date = owner.dateRepository.getCalendar()
                // lastSyncTime is set before LOADED, so the next staleness check measures from
                // this load.
                owner.lastSyncTime = date
                owner.needLoadState.emit(NeedLoadState.LOADED)

            } catch (e: Exception) {
                Timber.d(e)
                // COMMON_ERROR makes the next combination reload, since the check above accepts
                // it.
                owner.needLoadState.emit(NeedLoadState.COMMON_ERROR)
            }
        }
    }
