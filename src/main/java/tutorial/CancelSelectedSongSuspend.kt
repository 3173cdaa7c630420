/*
 * Tears the tutorial down when the user leaves it. The player is stopped, rewound and deselected.
 * If a tutorial song was fetched, its notification is cancelled and its request deleted. The
 * screen then closes once resumed.
 */
package tutorial

/**
 * Stops playback, cancels the tutorial song's notification, deletes the song and navigates back.
 */
class CancelSelectedSongSuspend(private val savedViewModel: TutorialViewModel) {
    suspend operator fun invoke() {
        val playerInteractor = savedViewModel.playerInteractor
        playerInteractor.player.stop()
        playerInteractor.player.seekTo(0L)
        playerInteractor.selectedItemId = null

        val tutorialMusicItem = savedViewModel.tutorialMusicItem
        // This is null when leaving before the song was fetched, and then only the player is
        // reset.
        if (tutorialMusicItem != null) {
            savedViewModel.notificationInteractor.cancel(tutorialMusicItem)
            val requestId = tutorialMusicItem.requestId
            savedViewModel.musicInteractor.musicLibraryRepository.deleteRequest(requestId)
        }
        savedViewModel.navigator.closeWhenResumed()
    }
}
