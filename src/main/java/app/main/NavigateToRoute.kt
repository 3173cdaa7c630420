package app.main

import app.navigation.Route

/** A navigation event of the profile interactor: open [route]. */
class NavigateToRoute(val route: Route)
