/*
 * Exposes all Lang constants and the stored language flow, plus a non-null variant.
 */
package app.repository

import app.coroutine.flow.LanguageProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.bridera.beltara.models.Lang

public class LangRepository(
    val langLocalDataSource: LanguageProvider
) {
    public val languages: List<Lang> = Lang.values().toList()
    public val langFlow: Flow<Lang?> = langLocalDataSource.langFlow
    public val langFlowMapped: Flow<Lang> = langLocalDataSource.langFlow.map {
        // A null value falls back to the first declared Lang constant.
        it ?: languages.first()
    }
}
