package main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.flow.profile.MainScreen
import app.flow.profile.MainViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * The outer graph's MAIN destination (app/render/ScreenContent's kind 2, there as composer-level output): the main
 * screen over its view model (HomeViewModel there: Koin's, for the destination's ViewModelStoreOwner) and the tabs' [navController].
 */
fun MainScreenContent(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { MainScreen(koinViewModel<MainViewModel>(), navController) }
