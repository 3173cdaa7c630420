package ui

import androidx.annotation.DrawableRes
import app.compose.ComposeUtilsKt

/** A picture from the app's drawables. */
data class ResImage(@DrawableRes val resId: Int) : ComposeUtilsKt()
