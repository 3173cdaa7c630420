/*
 * Internal concrete RequestBase with no members of its own.
 */
package app.main

internal class PendingRequest(id: String) :
    RequestBase(id)
