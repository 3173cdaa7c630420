package app.debug2

/** What the debug panel's subscription-history dialog shows: nothing (HistoryHidden) or HistoryShow. */
sealed interface HistoryItem

/** The dialog is closed; the debug view model starts here and clearLog returns here. */
data object HistoryHidden : HistoryItem
