package app.music.util

import app.flow.profile.CoverTab
import app.flow.profile.ExploreTab
import app.flow.profile.GenerationTab
import app.flow.profile.MusicLibraryTab
import app.flow.profile.SettingsTab
import app.flow.profile.Tab

/**
 * The main screen's bottom tabs in their order: the library's with its counter, the cover tab only while the cover
 * feature is on.
 */
fun getGenerationItems(libraryCounter: Int, coverEnabled: Boolean): List<Tab> = listOfNotNull(
    GenerationTab.INSTANCE,
    ExploreTab.INSTANCE,
    CoverTab.INSTANCE.takeIf { coverEnabled },
    MusicLibraryTab(libraryCounter),
    SettingsTab.INSTANCE,
)
