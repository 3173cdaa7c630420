package app.ui.modifier

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import app.uikit.dimens.DefaultTabletLimitWidth

/** A screen's content area: the whole width, up to the tablet width limit. */
fun Modifier.contentArea(): Modifier = fillMaxWidth().widthIn(max = DefaultTabletLimitWidth)
