package app.flow.message

import androidx.annotation.StringRes

/** A text to show: a plain or annotated string, a string resource, or none. */
sealed class ButtonIconModel

data class StringResource(@StringRes val resId: Int) : ButtonIconModel()

object EmptyText : ButtonIconModel()
