/*
 * Wraps each event's text in a TextItem and emits it into the view model's textItems.
 */
package app.banner2

import app.main.TextEvent

class ItemEmitter(private val viewModel: MainViewModel) {
    suspend operator fun invoke(item: TextEvent) {
        val bvm = viewModel.textItems
        val transformResult = TextItem(item.text, 1000)
        bvm.emit(transformResult)
    }
}
