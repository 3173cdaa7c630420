/*
 * Sheet state for a missing connection: an InfoHolder whose default SheetInfo pairs the
 * no-internet image and texts with an OK button.
 */
package app.feedback

import app.flow.message.StringResource
import org.bridera.beltara.R

data class NoInternetState(
    override val info: SheetInfo = SheetInfo(
        imgResId = R.drawable.no_internet,
        title = StringResource(R.string.bottom_sheet_no_internet_title),
        desc = StringResource(R.string.bottom_sheet_no_internet_subtitle),
        btnText = StringResource(R.string.cta_ok),
    ),
) : InfoHolder {
    /**
     * Prints a short tag plus the info rather than the class name.
     */
    override fun toString(): String = "NoInternet(info=$info)"
}
