package app.beltara.di

import kotlin.coroutines.CoroutineContext
import runtime.ChangeFlags
import runtime.Composer
import screens.ScreenContent

/**
 * Library lambdas of two arguments that R8 merged into DefinitionDispatcher: a lazy value's compute (0), a
 * composable's restart (1), and the identity, CoroutineContext.plus and equality lambdas (2-4, 14, the last one
 * the else branch). Nothing in the program calls them.
 */
class MergedLibraryLambdas : Function2<Any?, Any?, Any?> {
    val kind: Int

    // The argument is ignored: this constructor always selects case 1.
    constructor(kind: Int) {
        this.kind = 1
    }

    /**
     * marker is never read. It only gives this constructor a signature distinct from the one
     * above, so any kind can be stored.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    }

    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        // Only second is used here.
        0 -> (second as LazyValue).compute()
        1 -> {
            ScreenContent.render(first as Composer, ChangeFlags.update(1))
            Unit
        }
        // second is ignored, and first must already be a Boolean.
        2 -> first as Boolean
        // Cases 3 and 4 are identical. plus replaces any element in first that has the same key as
        // second.
        3 -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
        4 -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
        else -> first == second
    }
}
