package domain

/** The two explore feeds: most played and newest. */
enum class MusicCategory {
    POPULAR, NEW
}
