package app.uikit.refresh

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/** Pull to refresh around [content]: the spinner shows while [isRefreshing] holds; a pull calls [onRefresh]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefreshContainer(modifier: Modifier, isRefreshing: State<Boolean>, onRefresh: () -> Unit, content: @Composable BoxScope.() -> Unit) {
    PullToRefreshBox(isRefreshing = isRefreshing.value, onRefresh = onRefresh, modifier = modifier, content = content)
}
