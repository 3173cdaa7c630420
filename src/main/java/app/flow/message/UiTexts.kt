package app.flow.message

/** A plain string as a text for the screen. */
fun String.toUiText(): ButtonIconModel = TextFactory.fromString(this)

/** A track's preview address as a text for the screen; a track with none gives EmptyText. */
fun org.bridera.beltara.models.music.MusicUrl?.toText(): ButtonIconModel = TextFactory.fromText(this?.value)
