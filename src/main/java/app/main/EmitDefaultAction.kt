/*
 * Emits the shared DefaultEvent on the owner's events flow when invoked.
 */
package app.main

class EmitDefaultAction(private val owner: EventHub) {
    suspend operator fun invoke() {
        owner.events.emit(DefaultEvent)
    }
}
