package app.flow.profile

import androidx.navigation.NavHostController

/** Moves the main screen's inner NavHost to a tab's route; NavigationHelper implements it. */
interface TabNavigator {
    fun navigateTo(controller: NavHostController, screen: String)
}
