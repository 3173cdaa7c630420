package app.domain

/*
 * The types under which the audio repositories are handed to AudioRecordController, which casts them back
 * (AudioRecordSource = app.repository.AudioRecordRepository, Provider = VoicePlayRepository,
 * AccountRepository = AudioFocusRepository); none of them names a member.
 */
interface AudioRecordSource

interface Provider

interface AccountRepository
