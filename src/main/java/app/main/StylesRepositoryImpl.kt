package app.main

import app.coroutines.DispatchersProvider
import app.repository.LangRepository

/**
 * StylesInteractor backed by the dispatchers, the styles data and the language repository.
 */
class StylesRepositoryImpl(
    private val dispatchersProvider: DispatchersProvider,
    private val stylesDataInteractor: StylesDataInteractor,
    private val langRepository: LangRepository,
) : StylesInteractor
