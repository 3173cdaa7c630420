package domain

/** The request to open the full-screen player sheet (MusicPublicityViewModel's sheet state). */
object ShowFullscreenSheet
