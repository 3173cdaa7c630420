/*
 * Implements DateManager by forwarding every member to the wrapped manager.
 */
package app.manager

class DateDelegate(
    private val manager: DateManager,
) : DateManager by manager
