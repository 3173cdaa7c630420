/*
 * Wraps three kinds of list or pager item content behind one class whose three untyped slots are
 * read according to an integer kind. A caller builds it with the general constructor or the header
 * constructor, then calls Content with an index from the hosting pager or list. Content casts the
 * slots back to the types that kind expects and draws the matching UI. Kind 0 hands off to
 * BannerPagerPage, kind 1 to showLibraryItem, and every other kind draws a header card with a
 * close button above a StateField.
 */
package app.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.webkit.WebViewAssetLoader
import app.field.StateField
import app.library.Book
import app.library.showLibraryItem
import app.section.SectionHeader
import app.text.LocalizedText
import app.uikit.theme.AppTheme
import kotlinx.coroutines.launch
import app.compose.BannerWebView as WebPageView

/**
 * Item content chosen by [kind]: 0 is a banner pager page, 1 a library list item,
 * 2 a section sticky header.
 */
class BannerPagerContent {
    /**
     * Selects the branch in Content; every value other than 0 and 1 takes the header branch, not
     * just 2.
     */
    val kind: Int
    /**
     * The three slots hold different types per kind, so a mismatch only shows up as a
     * ClassCastException when Content runs.
     */
    val callback: Any?
    val banner: Any?
    val pageState: Any?

    constructor(pageState: State<*>, onClose: () -> Unit, header: SectionHeader) {
        // The header constructor fixes kind 2 and puts onClose, the header and the state into the
        // slots the header branch reads them from.
        kind = 2
        this.pageState = pageState
        callback = onClose
        banner = header
    }

    /**
     * Slots are filled by position whatever the kind: first goes to callback, second to banner,
     * third to pageState.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.callback = first
        this.banner = second
        this.pageState = third
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(index: Int) {
        when (kind) {
            // A new BannerPagerPage is built on every composition from the asset loader, view
            // model and view state slots, then asked for the page at index.
            0 -> BannerPagerPage(callback as WebViewAssetLoader, banner as BannerViewModel, pageState as State<ViewState>).Content(index)
            1 -> {
                // callback holds the whole book list and index picks one item, so index must lie
                // within the list or this throws.
                val item: Book = (callback as List<Book>)[index]
                // banner and pageState carry the two Book callbacks, passed in that order.
                showLibraryItem(item, banner as (Book) -> Unit, pageState as (Book) -> Unit)
            }
            else -> {
                val header = banner as SectionHeader
                val onClose = callback as () -> Unit
                // The empty click handler makes the header take taps itself, so they do not reach
                // content it covers.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppTheme.colors.background)
                        .clickable(onClick = {}),
                ) {
                    Column {
                        // Horizontal padding comes before the clip and background, so the card is
                        // inset from the screen edges, while the vertical padding sits inside the
                        // card.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = AppTheme.dimens.horizontal)
                                .clip(AppTheme.shapes.card)
                                .background(AppTheme.colors.cardBackground)
                                .padding(vertical = AppTheme.dimens.vertical),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // weight(1f) gives the two texts all the width left after the close
                            // button.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = AppTheme.dimens.horizontal, end = AppTheme.dimens.vertical),
                                verticalArrangement = Arrangement.Center,
                            ) {
                                LocalizedText(
                                    header.title,
                                    Modifier.fillMaxWidth(),
                                    style = AppTheme.typography.title,
                                )
                                LocalizedText(
                                    header.subtitle,
                                    Modifier
                                        .fillMaxWidth()
                                        .padding(top = AppTheme.dimens.small),
                                    style = AppTheme.typography.subtitle,
                                )
                            }
                            // Clipping before clickable keeps the press indication within the
                            // button shape; the 36 dp box holds one centred icon.
                            Box(
                                modifier = Modifier
                                    .padding(end = AppTheme.dimens.vertical)
                                    .clip(AppTheme.shapes.button)
                                    .size(36.dp)
                                    .clickable { onClose() },
                                contentAlignment = Alignment.Center,
                            ) {
                                // the mode enum has three constants; only the second one has its own icon
                                if (header.mode.ordinal == 1) {
                                    Icon(
                                        painterResource(2131231093),
                                        contentDescription = null,
                                        tint = AppTheme.colors.iconTint,
                                    )
                                } else {
                                    Icon(
                                        painterResource(2131231094),
                                        contentDescription = null,
                                        tint = AppTheme.colors.iconTint,
                                    )
                                }
                            }
                        }
                        // Shows the state held in pageState below the card, 32 dp lower and inset
                        // the same way as the card.
                        StateField(
                            Modifier
                                .padding(top = 32.dp)
                                .padding(horizontal = AppTheme.dimens.horizontal),
                            pageState as State<*>,
                        )
                    }
                }
            }
        }
    }
}
