package permissiondialog

/** The rationale dialog for a denied permission: none, record audio, or read audio files. */
sealed interface PermissionDialogState {
    object Hidden : PermissionDialogState
    object RecordAudio : PermissionDialogState
    object ReadAudio : PermissionDialogState
}
