/*
 * Exposes the styles as a StyleContainer whose item titles follow the current language.
 */
package app.main

import app.di5.DispatchersProvider
import app.repository.LangRepository
import app.repository.StylesRepository as StylesDataInteractor
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

class StylesRepositoryImpl(
    private val dispatchersProvider: DispatchersProvider,
    private val stylesDataInteractor: StylesDataInteractor,
    private val langRepository: LangRepository,
) : StylesInteractor {
    /**
     * Any new style list or language rebuilds every item with no style selected (StyleId.none()).
     * distinctUntilChanged skips equal containers, and flowOn moves the upstream work to the io
     * dispatcher.
     */
    override val styles = combine(stylesDataInteractor.stylesFlow, langRepository.langFlowMapped) { styles, lang ->
        StyleContainer(styles.map { StyleItem(it.id, it.previewUrlLocal, it.getTitle(lang)) }, org.bridera.beltara.models.styles.StyleId.none())
    }.distinctUntilChanged().flowOn(dispatchersProvider.io)
}
