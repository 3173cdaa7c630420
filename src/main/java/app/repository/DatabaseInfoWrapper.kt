/*
 * Exposes the database version and name as a Gateway by forwarding both getters to the wrapped
 * DatabaseInfoSource and returning its values.
 */
package app.repository

import app.data.DatabaseInfoSource
import app.domain.Gateway

class DatabaseInfoWrapper(
    private val databaseInfoLocalDataSource: DatabaseInfoSource
) : Gateway, DatabaseInfoSource {

    override fun getVersion(): Int {
        return databaseInfoLocalDataSource.getVersion()

    }

    override fun getName(): String {
        return databaseInfoLocalDataSource.getName()

    }
}
