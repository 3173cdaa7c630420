package app.analytics

/** The login_active user property: never logged in, logged in, logged out, or the account deleted. */
enum class LoginState { WITHOUT_LOGIN, LOGIN_ACTIVE, LOGGED_OUT, ACCOUNT_DELETED }
