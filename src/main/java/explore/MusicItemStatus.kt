package explore

/** Whether an explore item is the track the player is playing. */
enum class MusicItemStatus { PLAYING, DEFAULT }
