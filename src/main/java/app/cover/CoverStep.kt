package app.cover

/** The cover tutorial's two pages, in the order they are shown (the page indicator counts them). */
enum class CoverStep {
    STEP_1,
    STEP_2,
}

/** The same steps under the name the action delegate and the content switcher use. */
typealias SheetState = CoverStep

/** The tutorial's bottom panel: its continue button's text while visible, nothing while hidden. */
typealias PanelState = TextItem
