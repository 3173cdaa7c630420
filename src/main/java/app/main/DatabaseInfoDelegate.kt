/*
 * Forwards the database version and name queries unchanged to the wrapped Gateway.
 */
package app.main

import app.domain.Gateway

class DatabaseInfoDelegate(private val databaseInfoRepository: Gateway) : Gateway {
    override fun getVersion(): Int = databaseInfoRepository.getVersion()
    override fun getName(): String = databaseInfoRepository.getName()
}
