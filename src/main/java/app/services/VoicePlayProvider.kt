package app.services

/** The voice player as the recording screens are handed it; app.manager.VoicePlayDelegate is it. */
interface VoicePlayProvider
