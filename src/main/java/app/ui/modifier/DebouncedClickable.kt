package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.ui.ClickableModifier

/** A click that reaches [onClick] at most once every [debounceMillis] ms, only while [enabled]. */
fun Modifier.debouncedClickable(enabled: Boolean, debounceMillis: Long, onClick: () -> Unit): Modifier =
    this.composed { with(ClickableModifier(debounceMillis, onClick, enabled)) { invoke() } }
