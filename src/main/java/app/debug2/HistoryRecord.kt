/*
 * Wraps one ButtonIconModel as a single entry of a history list.
 */
package app.debug2

import app.flow.message.ButtonIconModel

data class HistoryRecord(val value: ButtonIconModel)
