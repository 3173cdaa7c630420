package app.banner2

import androidx.compose.runtime.Composable
import app.uikit.theme.AppTheme
import org.bridera.beltara.app.view.activity.main.MainActivity

/** MainActivity's content: the app's theme around the main view model's screen. */
@Composable
fun MainContent(activity: MainActivity) {
    AppTheme {
        ViewModelContent(activity.getViewModel())
    }
}
