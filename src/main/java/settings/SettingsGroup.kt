/*
 * Bundles settings rows; buildGroups fills each group with one to three rows.
 */
package settings

data class Group(val items: List<SettingsItem>)
