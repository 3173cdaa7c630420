package app.billing2

import app.repository.DateRepository
import dispatchers.ApplicationScope
import app.library.MusicLibraryRepository as MusicRepository
import app.flow.network.ConfigStore as CopyTextUseCase

/**
 * The app part of the class R8 merged with library callbacks (those are MergedLibraryCallbacks, out of the build):
 * the two definitions app/di9/DefinitionFactory 5 and 11 build, which KoinModuleLambdas 2 registers as CompositeStub.
 */
class CompositeStub(val kind: Int) {

    /**
     * All arguments are discarded; the instance is kind 6.
     */
    constructor(dispatchersProvider: ApplicationScope, copyTextUseCase: CopyTextUseCase, musicRepository: MusicRepository) : this(6)

    /**
     * All arguments are discarded; the instance is kind 0.
     */
    constructor(dispatchersProvider: ApplicationScope, dateRepository: DateRepository) : this(0)
}
