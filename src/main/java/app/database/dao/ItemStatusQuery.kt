/*
 * Fetches the proof items whose status is any of the given statuses.
 */
package app.database.dao

import org.bridera.beltara.database.model.ProofItemDb

abstract class ItemStatusQuery {
    abstract suspend fun queryItems(statuses: List<ProofItemDb.Status>): List<ProofItemDb>
}
