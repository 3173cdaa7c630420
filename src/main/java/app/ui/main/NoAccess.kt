/*
 * NavState carrying a title, a description and a NoAccessSource.
 */
package app.ui.main

import app.flow.message.ButtonIconModel as StringResource

data class NoAccess(
    override val title: StringResource,
    override val desc: StringResource,
    val source: NoAccessSource
) : NavState
