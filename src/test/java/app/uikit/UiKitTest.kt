/*
 * Renders the theme and shared composables with setContent in a Robolectric ComponentActivity and
 * drives them through mutable state. Results are read back through the semantics tree. Each test
 * sets its content and calls settle, so recomposition and layout run on the paused main looper.
 * Nodes are then found by test tag, role, text or click action. Clicks invoke the OnClick
 * semantics action directly and do not dispatch touches. The cases cover the theme's colours
 * object, the tab bar's selection and badge, a button's enabled state, the value sections and a
 * debounced text button.
 */
package app.uikit

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.flow.message.ButtonIconModel
import app.flow.message.EmptyText
import app.flow.message.StringResource
import app.flow.message.Text
import app.flow.profile.CoverTab
import app.flow.profile.ExploreTab
import app.flow.profile.GenerationTab
import app.flow.profile.MusicLibraryTab
import app.flow.profile.SettingsTab
import app.flow.profile.Tab
import androidx.compose.ui.Modifier
import app.compose.TextActionButton
import app.ui.main.tabBar
import app.ui3.CopyableValue
import app.ui3.ValueDisplay
import app.uikit.button.PrimaryButton
import app.uikit.theme.AppTheme
import app.uikit.theme.Colors
import app.uikit.theme.LocalColors
import app.uikit.theme.darkColors
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The theme and the shared composables, rendered in an activity and read through their semantics. */
@RunWith(RobolectricTestRunner::class)
class UiKitTest {

    /**
     * Built through its full setup, so setContent can attach a composition at once; each test
     * instance gets its own activity.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * Advances the main looper five times by 20 ms, so recomposition, frame callbacks and layout
     * can run after a state change; without this, queries would still see the old tree.
     */
    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    private fun nodes(): List<SemanticsNode> {
        // Each call reads the current tree from the decor view, so queries made after a settle see
        // the recomposed nodes.
        return app.recording.semanticsNodes(activity.window.decorView)
    }

    /**
     * single throws unless exactly one node has the tag, so a missing or duplicated tab fails
     * here.
     */
    private fun tagged(tag: String) = nodes().single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /**
     * A node's Text property is a list: a node with several texts adds each of them, and a node
     * with none adds nothing.
     */
    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    @Test
    fun themeKeepsOneColorsInstanceWhoseValuesFollowTheArgument() {
        val given = mutableStateOf(darkColors())
        val seen = mutableListOf<Colors>()
        var shownPrimary = Color.Unspecified
        var shownContent = Color.Unspecified
        // shownPrimary and shownContent are written during composition, so they hold what the
        // latest recomposition saw.
        activity.setContent {
            AppTheme(colors = given.value) {
                val colors = LocalColors.current
                // SideEffect runs after every successful composition, so seen records the Colors
                // instance provided each time the content recomposes.
                SideEffect { seen += colors }
                shownPrimary = colors.primary
                shownContent = LocalContentColor.current
            }
        }
        settle()
        assertEquals(Color(0xFF6929C4), shownPrimary)
        assertEquals(Color.White, shownContent)

        // A new Colors object with changed values. The assertSame below expects the theme to copy
        // these values into the instance it first provided, not to provide this new object.
        given.value = darkColors().apply { primary = Color.Red; textPrimary = Color.Yellow }
        settle()

        assertEquals(Color.Red, shownPrimary)
        assertEquals(Color.Yellow, shownContent)
        // The first and last recorded instances are the same object, even though the colour values
        // changed.
        assertSame(seen.first(), seen.last())
    }

    @Test
    fun tabBarSelectsTheCurrentRouteCountsTheLibraryAndReportsClicks() {
        val tabs = mutableStateOf<List<Tab>>(
            listOf(GenerationTab.INSTANCE, ExploreTab.INSTANCE, CoverTab.INSTANCE, MusicLibraryTab(3), SettingsTab.INSTANCE)
        )
        val entry = mutableStateOf<NavBackStackEntry?>(null)
        var navController: NavHostController? = null
        val clicked = mutableListOf<Tab>()
        activity.setContent {
            AppTheme {
                navController = rememberNavController()
                // The NavHost starts at EXPLORE, so once settled its current back stack entry is
                // the explore route.
                NavHost(navController!!, startDestination = "EXPLORE") {
                    listOf("GENERATION", "EXPLORE", "COVER", "MUSIC_LIBRARY", "SETTINGS").forEach { composable(it) {} }
                }
                tabBar(entry, tabs) { clicked += it }
            }
        }
        settle()
        // The entry exists only after NavHost has built its back stack, so it is set after the
        // first settle; the second settle lets tabBar recompose with it.
        entry.value = navController!!.currentBackStackEntry
        settle()

        assertEquals(true, tagged("bottom_nav_explore").config.getOrNull(SemanticsProperties.Selected))
        assertEquals(false, tagged("bottom_nav_generation").config.getOrNull(SemanticsProperties.Selected))
        // The 3 is the count given to MusicLibraryTab, shown next to the tab labels.
        assertTrue(texts().containsAll(listOf("Create", "Explore", "Library", "Settings", "3")))

        // The click reaches tabBar's callback with the cover tab as its argument.
        tagged("bottom_nav_cover").config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf<Tab>(CoverTab.INSTANCE), clicked)

        // With the library count at 0, no badge text appears, and the earlier 3 is gone because
        // the tab list was replaced.
        tabs.value = listOf(GenerationTab.INSTANCE, MusicLibraryTab(0))
        settle()
        assertFalse(texts().contains("3"))
        assertFalse(texts().contains("0"))
    }

    @Test
    fun primaryButtonTakesClicksOnlyWhileEnabled() {
        val enabled = mutableStateOf(true)
        var clicks = 0
        activity.setContent {
            AppTheme {
                PrimaryButton(text = StringResource(2131951667), onClick = { clicks++ }, enabled = enabled.value)
            }
        }
        settle()
        // A lambda, so each call searches the current tree and not a node read before
        // recomposition.
        val button = { nodes().single { it.config.getOrNull(SemanticsProperties.Role) == Role.Button } }

        assertTrue(texts().contains("Delete"))
        assertNull(button().config.getOrNull(SemanticsProperties.Disabled))
        button().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, clicks)

        enabled.value = false
        settle()
        // Disabled was absent while the button was enabled and is present once enabled is false.
        assertNotNull(button().config.getOrNull(SemanticsProperties.Disabled))
    }

    @Test
    fun valueSectionsShowNothingForEmptyTextAndOnlyTheCopyableOneOffersTheAction() {
        // One state drives both sections, so setting it to EmptyText changes both at once.
        val value = mutableStateOf<ButtonIconModel>(Text("la la la"))
        var copies = 0
        activity.setContent {
            AppTheme {
                Column {
                    CopyableValue(value.value) { copies++ }
                    ValueDisplay(value.value)
                }
            }
        }
        settle()

        assertTrue(texts().containsAll(listOf("Copy", "Show")))
        // Both sections show the value, so it appears twice next to their two labels.
        assertEquals(2, texts().count { it == "la la la" })
        val actions = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Only one node in the tree is clickable; invoking it raises copies, which shows that the
        // copy action belongs to CopyableValue.
        assertEquals(1, actions.size)
        actions.single().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, copies)

        value.value = EmptyText
        settle()
        // With EmptyText, neither section shows its label or the old value.
        assertTrue(texts().none { it == "Copy" || it == "Show" || it == "la la la" })
    }

    @Test
    fun textActionButtonLetsOneClickThroughPerDebounceWindow() {
        var clicks = 0
        activity.setContent {
            AppTheme {
                TextActionButton(Modifier, text = StringResource(2131951667)) { clicks++ }
            }
        }
        settle()
        // Invokes the action of the only clickable node. Two calls made without advancing the
        // clock fall in the same debounce window.
        val click = { nodes().single { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke() }

        assertTrue(texts().contains("Delete"))
        click()
        click()
        assertEquals(1, clicks)

        // With 300 ms passed on the main looper's clock, the next click gets through again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        click()
        assertEquals(2, clicks)
    }
}
