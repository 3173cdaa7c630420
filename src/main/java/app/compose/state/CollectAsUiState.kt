package app.compose.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow

/** A view model's state as a screen reads it: collected while the screen is at least started. */
@Composable
fun <T> StateFlow<T>.collectAsUiState(): State<T> = collectAsStateWithLifecycle()
