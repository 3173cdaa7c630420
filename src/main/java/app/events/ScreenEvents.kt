package app.events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * A screen's lifecycle for its view model: [onStart] once when the screen is first shown, then
 * every lifecycle event of [lifecycleOwner] (the composition's own when null) to [onEvent].
 */
@Composable
fun ScreenEvents(lifecycleOwner: LifecycleOwner?, onStart: () -> Unit, onEvent: (Lifecycle.Event) -> Unit) {
    val owner = lifecycleOwner ?: LocalLifecycleOwner.current
    val currentOnEvent = rememberUpdatedState(onEvent)
    LaunchedEffect(Unit) { onStart() }
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event -> currentOnEvent.value(event) }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
