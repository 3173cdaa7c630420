/*
 * Holds the texts, optional drawable and callback flag for a tokens info block.
 */
package tokens

import androidx.annotation.DrawableRes
import app.flow.message.ButtonIconModel
import app.flow.message.EmptyText as EmptyButtonIconModel

data class TokensInfoUi(
    val title: ButtonIconModel,
    val desc: ButtonIconModel,
    val btnText: ButtonIconModel,
    @DrawableRes val btnImage: Int?,
    val needCallback: Boolean,
) {
    /**
     * The no-argument form fills every text with the empty model, with no image and no callback.
     */
    constructor() : this(
        EmptyButtonIconModel,
        EmptyButtonIconModel,
        EmptyButtonIconModel,
        null,
        false,
    )
}
