package app.banner2

/** A toast the main screen shows: its text and a Toast length (Toast.LENGTH_SHORT or LENGTH_LONG). */
data class ToastMessageUi(val text: String, val duration: Int)

/** ItemEmitter's name of the toast. */
typealias TextItem = ToastMessageUi
