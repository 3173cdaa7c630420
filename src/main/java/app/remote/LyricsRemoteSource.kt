/*
 * Turns a RandomLyricsInput into a chat-style completion request and maps the reply to a
 * RandomLyricsCompletion. The input's preset supplies prompt, model, limits and timeout; the user
 * text is substituted into the prompt, and a missing preset info or a failed RemoteResult comes
 * back as an Error.
 */
package app.remote

import app.data.RandomLyricsDataSource
import org.bridera.beltara.api.managers.IWritelyApiRemoteManager
import org.bridera.beltara.api.response.random_lyrics.CompletionsBodyRequest
import org.bridera.beltara.api.response.random_lyrics.Message
import org.bridera.beltara.api.response.random_lyrics.TextCompletionResponse
import org.bridera.beltara.models.prompts.RandomLyricsCompletion
import org.bridera.beltara.models.prompts.RandomLyricsInput

class LyricsRemoteSource(
    private val remoteManager: IWritelyApiRemoteManager
) : RandomLyricsDataSource {

    override suspend fun generateLyrics(input: RandomLyricsInput): RandomLyricsCompletion {
        val info = when (input) {
            is RandomLyricsInput.Empty -> input.preset.info
            is RandomLyricsInput.UserText -> input.preset.info
            is RandomLyricsInput.Paraphrase -> input.preset.info
        }

        // Empty carries no text, so its placeholder is replaced with an empty string.
        val userText = when (input) {
            is RandomLyricsInput.Empty -> ""
            is RandomLyricsInput.UserText -> input.text
            is RandomLyricsInput.Paraphrase -> input.text
        }

        info ?: return RandomLyricsCompletion.Error(
            Exception("unavailable default remote configuration")
        )

        // Every "{{user_text}}" occurrence is replaced; a prompt without it is sent unchanged,
        // ignoring the text.
        val processedPrompt = info.prompt.replace("{{user_text}}", userText)

        val messages: MutableList<Message> = ArrayList()
        // The system message, when present, goes first, so the order is system then user.
        info.promptSystem?.let { messages.add(Message("system", it)) }

        messages.add(Message("user", processedPrompt))

        val requestBody = CompletionsBodyRequest(
            messages,
            info.model,
            info.maxTokens,
            info.temperature,
        )
        // The same timeout string is sent under all three headers.
        val headers = mapOf(
            "CONNECT_TIMEOUT" to info.timeout.toString(),
            "READ_TIMEOUT" to info.timeout.toString(),
            "WRITE_TIMEOUT" to info.timeout.toString(),
        )

        val remoteResult = remoteManager.getCompletion(
            "chats/text",
            headers,
            requestBody
        )

        // unwrap turns error results into failures; only a success is cast to
        // TextCompletionResponse and mapped.
        return remoteResult.unwrap().fold(
            onSuccess = { response ->
                RandomLyricsMapper.toCompletion(response as TextCompletionResponse)
            },
            onFailure = { throwable -> RandomLyricsCompletion.Error(throwable) }
        )
    }
}
