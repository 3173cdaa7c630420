package app.analytics.events

/** How the delete-account flow ended, as delete_my_account_result reports it. */
enum class DeleteAccountResult { ACCOUNT_DELETED, SCREEN_CLOSED }

/** How the logout flow ended, as logout_result reports it. */
enum class LogoutResult { LOGOUT_MADE, SCREEN_CLOSED }
