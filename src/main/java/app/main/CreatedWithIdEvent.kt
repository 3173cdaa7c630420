/*
 * Passes its string id straight to RequestBase and adds nothing else.
 */
package app.main

internal class CreatedWithIdEvent(id: String) : RequestBase(id)
