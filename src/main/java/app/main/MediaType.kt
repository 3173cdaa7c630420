package app.main

/** The format in which a track is saved to the device: its audio, or a video of its cover and audio. */
enum class MediaType { AUDIO, VIDEO }
