package app.domain

/** Where a track's detail was opened from: the user's library or the explore feed. */
enum class MusicOpenSource { LIBRARY, EXPLORE }

/** How a track's detail was opened: from its tile's menu or from the full-screen player. */
enum class MusicOpenType { FROM_FULLSCREEN, FROM_TILE }
