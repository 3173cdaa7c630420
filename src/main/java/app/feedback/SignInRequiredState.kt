/*
 * Sheet state asking the user to sign in, with an OK button; its image is the same drawable
 * SomethingWrongState uses.
 */
package app.feedback

import app.flow.message.StringResource
import org.bridera.beltara.R

data class SignInRequiredState(
    override val info: SheetInfo = SheetInfo(
        imgResId = R.drawable.ic_melting_face,
        title = StringResource(R.string.bottom_sheet_sign_in_required_title),
        desc = StringResource(R.string.bottom_sheet_sign_in_required_subtitle),
        btnText = StringResource(R.string.cta_ok),
    ),
) : InfoHolder {
    /**
     * Prints a short tag followed by the info, not the class name.
     */
    override fun toString(): String = "SignInRequired(info=$info)"
}
