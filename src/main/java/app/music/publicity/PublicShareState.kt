package app.music.publicity

/** The public visibility of a library track (PrivateVisibility's counterpart). */
object PublicShareState : Visibility {
    override fun isPrivate(): Boolean = false

    override fun toString(): String = "Public"
}
