package app.compose

/**
 * The image that a UI model hands to its composable (MusicItemUi.image, the previews of the
 * info sheets); ImageComplex is its remote-source kind.
 */
abstract class ComposeUtilsKt
