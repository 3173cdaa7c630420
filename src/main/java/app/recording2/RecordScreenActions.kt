package app.recording2

/** An action that RecordCreateViewModel hands to its screen through events (PickAudioFile, PermissionItemAction). */
sealed interface ColorValue

/** A runtime permission the recording screen asks for; value is the permission's name. */
interface PremiumStateContinuation2 {
    val value: String
}

/** Asks the given permission from the system. */
data class RequestPermission(override val value: String) : PremiumStateContinuation2

/** Tells the screen to launch the permission request. */
data class PermissionItemAction(val permission: PremiumStateContinuation2) : ColorValue
