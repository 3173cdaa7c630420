/*
 * Holds the stored username shown on the profile screen.
 */
package app.profile

data class ProfileUi(
        val username: String = "",
)
