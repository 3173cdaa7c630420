package header

/** How much the track menu's cover is narrowed to fit the screen: from Default (widest) to Smallest. */
enum class HeaderMode { Default, Small, Smaller, Smallest }
