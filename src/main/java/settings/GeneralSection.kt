/*
 * Holds the settings groups that make up one section of the settings list.
 */
package settings

data class General(val groups: List<Group>) : SettingsSection()
