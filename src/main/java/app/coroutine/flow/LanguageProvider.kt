package app.coroutine.flow

import kotlinx.coroutines.flow.Flow
import org.bridera.beltara.models.Lang

/** The language source the DI and the settings read; LanguageRepository implements it. */
interface LanguageProvider {
    suspend fun getSelectedLang(): Lang

    /** The language the user picked; null while the device's language is used. */
    val langFlow: Flow<Lang?>
}
