/*
 * Holds one AppDatabase instance and exposes it unchanged as a read-only property.
 */
package app.notification.mapping

import org.bridera.beltara.database.AppDatabase

class DatabaseHolder(
    val database: AppDatabase
)
