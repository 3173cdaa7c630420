package app.di8

import app.composables.StaticBlock
import app.composables.StaticPanel
import app.composables.StaticSections
import app.model.Entry
import app.scope.BindingScope

import org.koin.androidx.fragment.koin.KoinApplicationExtKt
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Library lambdas that R8 merged into ServiceDefinition (its kinds 21-26 and the rest, split from it; nothing
 * in the program builds these kinds): a lazily held state's value (21), koin-android's fragment-factory
 * definition (22, KoinApplicationExtKt's synthetic lambda), the restart lambdas of three composables (23-25,
 * else: StaticPanel, StaticSections, StaticBlock, called with Compose's internal composer and changed flags
 * under obfuscated h0 names) and an identity over an Entry (26).
 */
class MergedLibraryDefinitions(val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            21 -> {
                // This cast only checks the type. p1 itself is never used, and null passes.
                p1 as BindingScope?
                val holder = p2 as app.ui4.LazyHolder
                // The result is read from the holder's current state, so it can be null. The state
                // object must be both of these types, or the cast throws.
                val value = (holder.delegate.valueState as h0.c0_2 as h0.Q0_2).value as app.ui4.ResolvedValue?
                return value
            }
            // The scope and the parameters are handed on together. This is the only branch that
            // uses the parameters passed in p2.
            22 -> return KoinApplicationExtKt.b(p1 as Scope, p2 as ParametersHolder)
            23 -> {
                val composer = p1 as h0.o_2?
                p2 as Int
                // p2 is cast only as a type check. Its value is not forwarded; a fixed argument is
                // passed instead, so callers cannot change what is rendered.
                StaticPanel.Panel(composer, h0.A_2.F(1))
                return Unit
            }
            24 -> {
                val composer = p1 as h0.o_2?
                p2 as Int
                // Same rule as the panel branch: p2 is checked but not used.
                StaticSections.Section(composer, h0.A_2.F(1))
                return Unit
            }
            25 -> {
                val composer = p1 as h0.o_2?
                p2 as Int
                // Same rule as the panel branch: p2 is checked but not used.
                StaticSections.SectionVariant(composer, h0.A_2.F(1))
                return Unit
            }
            26 -> {
                // The Entry in p2 is only type-checked. The result is p1 unchanged, so for p1 = 3
                // it returns 3.
                val number = p1 as Int
                p2 as Entry
                return number
            }
            else -> {
                // Any kind outside 0–26, negative ones included, lands here and renders the block
                // instead of failing. A new kind needs its own branch above this one, or it will
                // silently render the block.
                val composer = p1 as h0.o_2?
                p2 as Int
                // Same rule as the panel branch: p2 is checked but not used.
                StaticBlock.Block(composer, h0.A_2.F(1))
                return Unit
            }
        }
    }
}
