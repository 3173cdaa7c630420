package app.compose.locals

import androidx.compose.runtime.staticCompositionLocalOf
import coil3.ImageLoader

/** The image loader the app's images load through; null means Coil's singleton loader. */
val LocalImageLoader = staticCompositionLocalOf<ImageLoader?> { null }
