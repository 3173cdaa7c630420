package app.player

/** The mini player's state as its bar draws it: PlayerViewModel.playerState's controller. */
typealias PlayerUiState = app.player2.PlayerControllerUi
