package app.library.ui

/**
 * A library row's status as LibraryViewModel.toUiStatus gives it. LibraryScreen's status chip
 * picks by position: DEFAULT and PLAYING (first and last) show none, PROCESSING_DONE the new
 * chip, PROCESSING the row's processing text, ERROR_MODERATION_FAILED the moderation chip.
 */
enum class LibraryItemStatus {
    DEFAULT,
    PROCESSING_DONE,
    PROCESSING,
    ERROR_MODERATION_FAILED,
    PLAYING,
}
