/*
 * A LangState case carrying the chosen language and an isNew flag.
 */
package app.main

import org.bridera.beltara.models.Lang

data class NowSelected(val lang: Lang, val isNew: Boolean) : LangState()
