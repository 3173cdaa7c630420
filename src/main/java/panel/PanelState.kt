package panel

import app.player2.PlayerControllerUi
import app.player2.VisibleRequest

/** The mini player's state as the cover list's bottom spacer reads it (compact while no track shows). */
typealias PanelState = PlayerControllerUi

/** A proof banner offered above the player: the tallest bottom panel. */
typealias PanelShown = VisibleRequest
