package app.main

/** Where a login that a screen asked for stands, as UiStateHolder (the login request interactor) holds it. */
enum class LoginRequestStatus { INITIAL, COMPLETED, CANCELED }
