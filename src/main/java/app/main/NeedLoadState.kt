package app.main

/** The load state of HomeScreenViewModel's content: to load, loading, loaded, or failed (retried on the next change). */
enum class NeedLoadState : RetryState {
    NEED_LOAD, LOADING, LOADED, COMMON_ERROR
}
