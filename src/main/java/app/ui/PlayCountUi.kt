package app.ui

import app.flow.message.ButtonIconModel

/**
 * equals, hashCode and toString come from both constructor properties.
 */
data class PlayCountUi(val played: Boolean, val text: ButtonIconModel)
