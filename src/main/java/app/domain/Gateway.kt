package app.domain

/** The local database's version and name, as the Application logs them at start (DatabaseInfoWrapper is it). */
interface Gateway {
    fun getVersion(): Int

    fun getName(): String
}
