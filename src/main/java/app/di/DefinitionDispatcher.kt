package app.di

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.common.Content
import app.ui.common.ProvideCompositionLocals
import app.ui.premium.PremiumSection
import app.ui.root.RootContent
import app.ui.theme.AppThemeSection

/**
 * The restart lambdas of five composables (0 AppThemeSection, 1 PremiumSection, 2 Content,
 * 3 ProvideCompositionLocals, any other kind RootContent): each takes (Composer, Int) and returns
 * Unit. The Koin definitions that R8 merged into the same class are ApiDefinitions (4-13) and
 * ServiceDefinitions (14-28).
 */
class DefinitionDispatcher(val kind: Int) :
    Function2<Any?, Any?, Any?> {

    // The first argument is ignored; only the second selects the definition.
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * Argument types are not checked up front; each branch casts for itself, so a mismatch
     * surfaces only inside the chosen branch.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Any kind other than 0 to 3, including negative values, falls through to the RootContent
        // branch rather than failing.
        return when (kind) {
            // Recomposition restarts: the incoming flags are ignored and fixed flags are passed on.
            3 -> {
                // The cast result is discarded but still checked, so a non-Int second argument
                // throws before anything is composed.
                p1 as Int
                ProvideCompositionLocals(p0 as Composer, updateChangedFlags(1))
                Unit
            }

            2 -> {
                p1 as Int
                Content(p0 as Composer, updateChangedFlags(1))
                Unit
            }

            1 -> {
                p1 as Int
                PremiumSection(p0 as Composer, updateChangedFlags(1))
                Unit
            }

            0 -> {
                p1 as Int
                AppThemeSection(p0 as Composer, updateChangedFlags(1))
                Unit
            }

            else -> {
                // The unmatched case still requires an Int as the second argument, so a wrong call
                // fails here with a ClassCastException instead of rendering.
                p1 as Int
                RootContent(p0 as Composer, updateChangedFlags(1))
                Unit
            }
        }
    }

}
