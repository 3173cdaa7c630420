package app.recording2

import app.flow.message.ButtonIconModel

/**
 * Тут отображаем текст
 *
 * @param text - текст для отображения
 */
data class Visible(
    val text: ButtonIconModel,
) : TextVisibility
