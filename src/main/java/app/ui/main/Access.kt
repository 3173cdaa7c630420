/*
 * NavState value holding a title and a description text model.
 */
package app.ui.main

import app.flow.message.ButtonIconModel as StringResource

data class Access(
    override val title: StringResource,
    override val desc: StringResource
) : NavState
