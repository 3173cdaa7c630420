/*
 * Tells whether the app is in the foreground or background, or not yet initialized.
 */
package org.bridera.beltara.models

enum class AppState {
    FOREGROUND,
    BACKGROUND,
    NOT_INITIALIZED
}
