package app.html

/** Where a banner page is loaded from: a downloaded archive (SnSource) or a bundled asset (EmbeddedSource). */
sealed interface BannerSource {
    val url: String
}
