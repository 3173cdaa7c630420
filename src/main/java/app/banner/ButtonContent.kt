/*
 * Empty composable in a row scope; invoking it draws nothing.
 */
package app.banner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ButtonContent {
    @Composable
    operator fun RowScope.invoke() {
    }
}
