package animation.defaults

import app.flow.message.StringResource
import app.support2.CommonUtils
import theme.ColorTokens
import app.uikit.theme.ColorTokensKey
import app.uikit.theme.LocalSpacing
import theme.Spacing

class ButtonContent(val kind: Int) :
    ja.o_2<H.s, Boolean, h0.o_2, Int, Unit> {
    override fun g(scope: H.s, pressed: Boolean, composer: h0.o_2, changed: Int) {
        val composerImpl = composer as h0.t_2

        // Recompose only when the scope changed or skipping is not possible
        val dirty = if ((changed and 6) == 0) {
            // 4 or 2 is added only when neither bit of 6 is already set in changed. For example,
            // changed 0 becomes 4 or 2.
            changed or (if (composerImpl.f(scope)) 4 else 2)
        } else {
            changed
        }
        // Skips only when the masked bits equal 0x82 (bits 1 and 7 set, bit 0 clear) and D() is
        // true. For example, dirty 0x82 qualifies but 0x83 does not.
        if ((dirty and 0x83) == 130 && composerImpl.D()) {
            composerImpl.U()
            return
        }

        // The text parameters not passed here take their defaults (mask 1020)
        when (kind) {
            // Any kind other than 0 takes the second branch, so regular and any unknown value
            // render alike.
            0 -> {
                CommonUtils.StyledText(
                    StringResource(2131951667),
                    scope.a(
                        androidx.compose.foundation.layout.d_2.f(t0.m_2.a, (composerImpl.j(LocalSpacing) as Spacing).mediumMargin),
                        t0.c_2.e
                    ),
                    0L, null, 0, false, 0, 0, null,
                    (composerImpl.j(ColorTokensKey) as ColorTokens).roboto16Regular,
                    arrayOf<Any>(), composer, 0, 0, 1020
                )
            }
            else -> {
                CommonUtils.StyledText(
                    StringResource(2131951747),
                    scope.a(
                        androidx.compose.foundation.layout.d_2.f(t0.m_2.a, (composerImpl.j(LocalSpacing) as Spacing).mediumMargin),
                        t0.c_2.e
                    ),
                    0L, null, 0, false, 0, 0, null,
                    (composerImpl.j(ColorTokensKey) as ColorTokens).roboto17Bold,
                    arrayOf<Any>(), composer, 0, 0, 1020
                )
            }
        }
    }

    /**
     * These two shared instances carry no state beyond kind.
     */
    companion object {
        @JvmField
        val prefer = ButtonContent(0)

        @JvmField
        val regular = ButtonContent(1)
    }
}
