package sheetvalue

/** A bottom sheet's position on the recording screen. */
enum class SheetValue { Hidden, Collapsed, Expanded }
