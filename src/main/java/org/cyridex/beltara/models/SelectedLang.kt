/*
 * A language choice: follow the device, or use one user-picked Lang.
 */
package org.cyridex.beltara.models

sealed class SelectedLang {
    data object Device : SelectedLang()
    data class User(val lang: Lang) : SelectedLang()
}
