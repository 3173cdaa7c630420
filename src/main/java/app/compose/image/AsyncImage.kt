package app.compose.image

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.compose.ComposeUtilsKt
import app.flow.message.ImageComplex
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.LocalPlatformContext

/**
 * Shows a UI model's image: a remote one is loaded from its URL, any other (EmptyImage) shows the
 * placeholder, which also stands while loading and after a failure.
 */
@Composable
fun AsyncImage(
    modifier: Modifier,
    contentScale: ContentScale,
    @DrawableRes placeholder: Int,
    model: ComposeUtilsKt,
    imageLoader: ImageLoader?,
    onState: (AsyncImagePainter.State) -> Unit,
) {
    val placeholderPainter = painterResource(placeholder)
    coil3.compose.AsyncImage(
        model = (model as? ImageComplex)?.imageSource?.urlPath,
        contentDescription = null,
        imageLoader = imageLoader ?: SingletonImageLoader.get(LocalPlatformContext.current),
        modifier = modifier,
        placeholder = placeholderPainter,
        error = placeholderPainter,
        fallback = placeholderPainter,
        onLoading = onState,
        onSuccess = onState,
        onError = onState,
        contentScale = contentScale,
    )
}
