package app.main

/**
 * Which list a played track comes from: the user's library or the explore feed's popular or new
 * tracks. The player plays that list, each through its own strategy in MusicPlayerViewModel.
 */
enum class Placement {
    LIBRARY,
    POPULAR,
    NEW,
}
