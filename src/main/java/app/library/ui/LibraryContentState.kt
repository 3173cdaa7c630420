package app.library.ui

/** Whether the library holds any track: Empty shows the create banner in place of the list. */
enum class LibraryContentState {
    Empty,
    HasContent,
}
