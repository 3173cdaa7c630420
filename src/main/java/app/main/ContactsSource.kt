package app.main

import kotlinx.coroutines.flow.SharedFlow

/** The request-result interactor: the results of the banners and logins a flow opened. */
interface ContactsSource {
    val eventFlow: SharedFlow<PlayerState>
}
