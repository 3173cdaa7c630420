/*
 * Holds a title and its HistoryRecord list, shown by DialogLambda kind 0.
 */
package app.debug2

import app.flow.message.ButtonIconModel
import java.util.ArrayList

data class HistoryShow(
    val title: ButtonIconModel,
    val history: ArrayList<HistoryRecord>
) : HistoryItem {
    override fun toString(): String = "Show(title=$title, history=$history)"
}
