/*
 * Either follow the device language or hold one specific Lang.
 */
package org.bridera.beltara.models

sealed class SelectedLang{
    data object Device:SelectedLang()
    data class User(val lang:Lang): SelectedLang()

}
