/*
 * Wraps the text field state in a ScheduleAction and runs it through ScopedExecutor in the given
 * scope.
 */
package app.compose.content

import app.dispatch.ScheduleAction
import app.dispatch.ScopedExecutor
import app.input.ScopeHolder
import app.text.TextFieldState

suspend fun ScheduleRoutine(scope: ScopeHolder, config: TextFieldState) {
    val action = ScheduleAction(config, 3)
    ScopedExecutor.execute(scope, null, action, 7)
}
