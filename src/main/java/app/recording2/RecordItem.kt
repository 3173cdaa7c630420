package app.recording2

/** A row of the recording screen's sheets as BottomSheetItems.showItem draws it: its title and its text (string ids). */
data class RecordItem(val icon: Int, val title: Int)
