/*
 * Holds the image, title, description and button text of one feedback sheet; btnImage defaults to
 * null and is passed as the primary button's icon.
 */
package app.feedback

import androidx.annotation.DrawableRes
import app.flow.message.StringResource

data class SheetInfo(
    @DrawableRes val imgResId: Int,
    val title: StringResource,
    val desc: StringResource,
    val btnText: StringResource,
    val btnImage: Int? = null,
) {
    override fun toString(): String =
        "Info(imgResId=$imgResId, title=$title, desc=$desc, btnText=$btnText, btnImage=$btnImage)"
}
