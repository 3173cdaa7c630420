/*
 * Holds a date remote manager given at construction and defines no operations.
 */
package app.remote

import org.bridera.beltara.api.managers.IDateRemoteManager

class DateRemoteRepository(
    private val remoteManager: IDateRemoteManager,
) {
}
