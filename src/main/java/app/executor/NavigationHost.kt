package app.executor

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.beltara.di.MultiCaseCallback

/**
 * The outer navigation graph's host (MainScreen's, ContentComposable kind 0): it starts on MAIN, the
 * screen the others go back to; its destinations are MultiCaseCallback case 16, which hands
 * [sheetNavController] to the MAIN screen's content.
 */
@Composable
fun NavigationHost(navController: NavHostController, sheetNavController: NavHostController) {
    NavHost(navController = navController, startDestination = "MAIN") {
        MultiCaseCallback(null, sheetNavController, 16).invoke(this)
    }
}
