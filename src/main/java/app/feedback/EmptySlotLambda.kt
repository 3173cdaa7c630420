/*
 * Two no-op column slot lambdas for filling a content slot with nothing.
 */
package app.feedback

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

val EmptySlotLambda: @Composable ColumnScope.() -> Unit = {}

val EmptyColumnSlotLambda: @Composable ColumnScope.() -> Unit = {}
