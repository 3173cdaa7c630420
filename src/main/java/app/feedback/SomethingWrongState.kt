/*
 * Sheet state for a general failure, with a try-again button text; the click action itself comes
 * from whoever builds the sheet content.
 */
package app.feedback

import app.flow.message.StringResource
import org.bridera.beltara.R

data class SomethingWrongState(
    override val info: SheetInfo = SheetInfo(
        imgResId = R.drawable.ic_melting_face,
        title = StringResource(R.string.bottom_sheet_something_wrong_title),
        desc = StringResource(R.string.bottom_sheet_something_wrong_subtitle),
        btnText = StringResource(R.string.cta_try_again),
    )
) : InfoHolder {
    /**
     * Prints a shortened tag, not the class name.
     */
    override fun toString(): String = "SmthWrong(info=$info)"
}
