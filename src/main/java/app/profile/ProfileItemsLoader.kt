/*
 * Turns a profile state and the stored proof items into the rows shown on the profile screen. A
 * guest closes the screen instead. A signed-in profile updates the username state, rebuilds the
 * view model's pendingTasks from the music status of the available proof items, and emits the rows
 * through itemsState. Each call clears and refills pendingTasks, so it replaces the result of the
 * call before it.
 */
package app.profile

import app.flow.message.ImageComplex
import app.flow.message.TextFactory
import org.bridera.beltara.models.ImageSource
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.music.MusicUrl
import org.bridera.beltara.models.auth.ProfileState
import org.bridera.beltara.models.proof.ProofItem
import org.bridera.beltara.models.resources.ResTextName

class ProfileItemsLoader(
    private val viewModel: ProfileViewModel,
) {
    suspend fun load(
        profile: ProfileState,
        list: List<ProofItem>,
    ) {
        when (profile) {
            ProfileState.Guest -> {
                // Any pending event is sent once and then cleared, and the init job is cancelled
                // before the screen closes.
                viewModel.lastEventType?.let { viewModel.sendEvent(it) }
                viewModel.lastEventType = null
                viewModel.initJob?.cancel()
                viewModel.navigator.closeWhenResumed()
            }

            is ProfileState.Profile -> {
                // A missing username becomes an empty string, which is stored both as state and as
                // the editable input.
                val username = profile.username?.value.orEmpty()
                viewModel.usernameState.emit(ProfileUi(username = username))
                viewModel.usernameInput = username

                // A proof item counts only if it is available, holds a music id and has a status
                // that loads for that id. Of three items where one is unavailable and one has no
                // status, one remains.
                val localItems =
                    list.mapNotNull {
                        if (it.isAvailable) it.musicId else null
                    }.mapNotNull {
                        viewModel.musicInteractor.loadStatusByKey(MusicRequestId(it.value))
                    }

                with(viewModel.pendingTasks) {
                    // Clearing first keeps repeated loads from piling up duplicates.
                    clear()
                    addAll(
                        localItems.map {
                            ProofItemInfo(
                                trackName = it.nameVisual.textOf(),
                                image = it.previewUrl.imageOf(),
                                musicId = it.requestId.value,
                            )
                        },
                    )
                }

                val result =
                    buildList<ProfileItem> {
                        val usernameItem =
                            UsernameItem(
                                title = TextFactory.fromString(viewModel.resourcesInteractor.getText(ResTextName.PROFILE_ITEM_USERNAME)),
                                value = viewModel.usernameState.value.username,
                            )

                        // The rows are username, then the proof list only when pendingTasks is not
                        // empty, then delete account and logout, so there are three or four rows.
                        if (viewModel.pendingTasks.isNotEmpty()) {
                            val proofItems =
                                ProofListItem(
                                    title = TextFactory.fromString(viewModel.resourcesInteractor.getText(ResTextName.PROFILE_ITEM_PROOF_LIST)),
                                    items = ArrayList(viewModel.pendingTasks),
                                )
                            add(usernameItem)
                            add(proofItems)
                        } else {
                            add(usernameItem)
                        }

                        val deleteAccountItem =
                            DeleteAccountItem(
                                title = TextFactory.fromString(viewModel.resourcesInteractor.getText(ResTextName.PROFILE_ITEM_DELETE_ACCOUNT)),
                            )
                        val logoutItem =
                            LogoutItem(
                                title = TextFactory.fromString(viewModel.resourcesInteractor.getText(ResTextName.PROFILE_ITEM_LOGOUT)),
                            )
                        add(deleteAccountItem)
                        add(logoutItem)
                    }
                viewModel.itemsState.emit(result)
            }
        }
    }
}

private fun String.textOf() = TextFactory.fromString(this)

/** A track with no preview yet gets an empty address, which loads no picture. */
private fun MusicUrl?.imageOf() = ImageComplex(ImageSource.Remote(this?.value.orEmpty()))
