/*
 * Emits the shared UnitEvent on the owner's events flow when invoked.
 */
package app.main

class EmitUnitAction(private val owner: EventHub) {
    suspend operator fun invoke() {
        owner.events.emit(UnitEvent)
    }
}
