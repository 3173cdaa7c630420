/*
 * Implements ConfigStore over Android's ClipboardManager, which both methods look up again from
 * the provider's context on every call instead of keeping it.
 */
package app.flow.network

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts a text on the system clipboard and reads it back. */
class AuthManager(private val contextProvider: ContextProvider) : ConfigStore {
    override fun copy(text: String) {
        val clipboard = contextProvider.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    override fun paste(): String? {
        val clipboard = contextProvider.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // No clip, or a clip with no items, gives null. Only the first item is read, and it is
        // coerced so that a non-text item still yields a string.
        val clip = clipboard.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        return clip.getItemAt(0).coerceToText(contextProvider.context)?.toString()
    }
}
