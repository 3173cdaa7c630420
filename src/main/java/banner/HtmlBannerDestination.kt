package banner

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.banner.BannerRoute

/** The navigation graph's HTML_BANNER/{SN_EVENT_NAME} destination: the banner screen's route. */
object HtmlBannerDestination {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry -> with(BannerRoute) { invoke(entry) } }
}
