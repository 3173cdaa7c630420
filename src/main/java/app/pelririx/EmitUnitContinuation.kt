/*
 * Sends one Unit signal through the view model's event channel.
 */
package app.pelririx

suspend fun MusicGenerationViewModel.emitUnit() {
    eventChannel.emit(Unit)
}
