package bottombar

import app.flow.profile.Tab

/** The main screen's bottom bar: its tabs in order (the library tab carries its counter), as app.ui.main.tabBar draws them. */
typealias BottomBarUiState = List<Tab>
