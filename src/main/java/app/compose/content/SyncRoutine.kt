/*
 * Passes both arguments unchanged to one suspend call and returns when it completes.
 */
package app.compose.content

import app.input.ScopeHolder

suspend fun SyncRoutine(scope: ScopeHolder, repository: InternalFilterContinuation) {
    com.bumptech.glide.f_2.J(scope, repository)
}
