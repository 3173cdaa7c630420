/*
 * A dialog state variant that carries one permission string.
 */
package settings

data class NotificationDialog(val permission: String) : DialogState
