/*
 * Turns a text completion response into a RandomLyricsCompletion by reading the content of the
 * first choice's message. When that content is missing or empty, it yields an Error instead of a
 * Completion.
 */
package app.remote;

import kotlin.collections.CollectionsKt;

import org.bridera.beltara.api.response.random_lyrics.Choice;
import org.bridera.beltara.api.response.random_lyrics.Message;
import org.bridera.beltara.api.response.random_lyrics.TextCompletionResponse;
import org.bridera.beltara.models.prompts.RandomLyricsCompletion;

public abstract class RandomLyricsMapper {
    public static final RandomLyricsCompletion toCompletion(TextCompletionResponse response) {
        String content;
        Message message;
        // getOrNull gives null for an empty choice list, so no index error is thrown.
        Choice choice = (Choice) CollectionsKt.getOrNull(response.getChoices(), 0);
        // Any null along choice, message or content, or a zero-length content, leads to Error; for
        // example, content "la la" yields Completion("la la"), while content "" yields Error.
        return (choice == null || (message = choice.getMessage()) == null || (content = message.getContent()) == null || content.length() == 0) ? new RandomLyricsCompletion.Error(new Exception("gpt message content is empty")) : new RandomLyricsCompletion.Completion(content);
    }
}
