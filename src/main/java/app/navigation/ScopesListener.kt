package app.navigation

import kotlinx.coroutines.CoroutineScope

/** The scope Navigator runs navigation in; app.di5.CoroutineScopesHolder implements it. */
interface ScopesListener {
    fun getIoScope(): CoroutineScope
}
