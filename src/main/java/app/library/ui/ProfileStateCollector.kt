/*
 * Turns each emitted profile state into a header title and writes it to the view model's
 * headerText. A guest gets the fixed GuestTitle, while a profile gets a localized template filled
 * with its username.
 */
package app.library.ui

import app.flow.message.TextFactory
import kotlinx.coroutines.flow.FlowCollector
import org.bridera.beltara.models.auth.ProfileState
import org.bridera.beltara.models.resources.ResTextName

/** Maps each profile state to the header title of the view model. */
class ProfileStateCollector(val viewModel: LibraryViewModel) : FlowCollector<ProfileState> {
    override suspend fun emit(value: ProfileState) {
        val title = when (value) {
            ProfileState.Guest -> GuestTitle
            is ProfileState.Profile -> {
                val template = viewModel.resourcesInteractor.getText(ResTextName.LIBRARY_USERNAME)
                // A profile without a username fills the placeholder with an empty string, so a
                // template "Hi %s" gives "Hi ".
                val text = java.lang.String.format(template, value.username?.value ?: "")
                UserTitle(TextFactory.fromString(text))
            }
        }
        viewModel.headerText.value = title
    }
}
