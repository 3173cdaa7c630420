/*
 * Outcome of a lyrics request: generated text, or the Throwable behind a failure.
 */
package org.bridera.beltara.models.prompts

sealed interface RandomLyricsCompletion {
    data class Completion(val text: String) : RandomLyricsCompletion
    data class Error(val throwable: Throwable) : RandomLyricsCompletion
}
