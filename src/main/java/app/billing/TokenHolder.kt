/*
 * Holds one mutable text value and a fixed kind code, and serves that text through several
 * interfaces: a matcher that compares a character range against it, an equality predicate, a
 * callback that logs failures, and a source for request and parameter objects. The converters
 * throw when text is null, and the setters differ in whether they accept null, so the setter used
 * decides whether a later conversion can fail. The companion parses a codec configuration into a
 * holder of kind 11 and formats the prefixed log lines that info and warn write.
 */
package app.billing

import app.compose.ComposeRuntime
import app.media.CursorUtil
import app.media.LogUtil
import app.request.TokenRequest
import app.params.TokenParams
import app.params.TokenRequestParams
import app.trie.Describable
import app.mediasession.ServiceResult
import app.model.ContentParams
import app.model.IdentifierParams
import android.text.TextUtils
import android.util.Log
import com.google.common.util.concurrent.FutureCallback
import app.strings.MessageBuilder
import app.emit.ValueHelpers
import java.util.IllegalFormatException
import java.util.Locale
import app.validation.Composer
import app.validation.Validator
import app.callback.ResultCallback

class TokenHolder private constructor(val kind: Int, var text: String?): ResultCallback, Describable, FutureCallback<Any?>, Validator {

    constructor():this(1, null)
    constructor(kind: Int): this(kind, null)
    /**
     * Takes text before kind; the Boolean only tells this overload apart from the (String, Int)
     * constructor below.
     */
    constructor(text:String?, kind:Int, flag: Boolean): this(kind, text)
    constructor(message: String, kind: Int): this(kind, kind.let{
        // Only kind 12 gets the prefix, e.g. uid 10123 and pid 4567 give "UID: [10123]  PID:
        // [4567] msg"; every other kind stores the message as given.
        if(it == 12) "UID: [${android.os.Process.myUid()}]  PID: [${android.os.Process.myPid()}] ".plus(message) else message
    })

    /**
     * TextUtils.equals compares by content and treats two nulls as equal; subSequence throws if i
     * or i2 is outside the sequence. A match returns false and a mismatch returns true.
     */
    override fun matches(charSequence: CharSequence, i: Int, i2: Int, composer: Composer): Boolean {
        if (android.text.TextUtils.equals(charSequence.subSequence(i, i2), text)) {
            // Keeps the low two bits, clears the rest and sets 4, e.g. flags 11 (binary 1011)
            // becomes (11 and 3) or 4 = 7.
            composer.flags = composer.flags and 3 or 4
            return false
        }
        return true
    }

    override fun describeExpected(): String {
        return ValueHelpers.appendStringChar(StringBuilder("expected '"), text, '\'')
    }

    override fun getResult(): Any {
        return this
    }

    override fun onFailure(t: Throwable) {
        LogUtil.error("MediaNtfMng", "custom command $text produced an error: ${t.message}", t)
    }

    override fun onSuccess(value: Any?) {
        val result = value as ServiceResult
    }

    /**
     * The identity check covers the case where both are null; otherwise a non-null argument must
     * equal text.
     */
    override fun test(o: Any?): Boolean {
        return o === text || o != null && o == text
    }

    fun toRequest(): TokenRequest {
        return TokenRequest(text)
    }

    fun toTokenParams(): TokenParams {
        // Fails fast rather than building params with no purchase token; the identifier and
        // content converters below throw IllegalStateException instead.
        val token = text ?: throw IllegalArgumentException("Purchase token must be set")
        val params = TokenParams()
        params.purchaseToken = token
        return params
    }

    fun toTokenRequestParams(): TokenRequestParams {
        val token = text ?: throw IllegalArgumentException("Purchase token must be set")
        val params = TokenRequestParams()
        params.purchaseToken = token
        return params
    }

    fun toContentParams(): ContentParams {
        val content = text ?: throw IllegalStateException("Missing required properties: content")
        return ContentParams(content)
    }

    fun toIdentifierParams(): IdentifierParams {
        val identifier = text ?: throw IllegalStateException("Missing required properties: identifier")
        return IdentifierParams(identifier)
    }

    /**
     * Unlike setValue and assign, this and setIdentifier refuse null, so the matching converter
     * cannot fail afterwards.
     */
    fun setContent(content: String?) {
        if (content == null) {
            throw NullPointerException("Null content")
        }
        text = content
    }

    fun setIdentifier(identifier: String?) {
        if (identifier == null) {
            throw NullPointerException("Null identifier")
        }
        text = identifier
    }

    fun setValue(value: String?) {
        text = value
    }

    fun assign(value: String?) {
        when (kind) {
            2 -> text = value
            else -> text = value
        }
    }

    /**
     * Nothing is formatted unless the "PlayCore" tag is loggable at INFO; text becomes the line
     * prefix.
     */
    fun info(format: String, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", formatLog(text, format, *args))
        }
    }

    fun warn(format: String, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.WARN)) {
            Log.w("PlayCore", formatLog(text, format, *args))
        }
    }

    companion object {
        // Reads profile and level from the buffer and builds the matching codec string; null for an unsupported profile.
        @JvmStatic
        fun fromCodecConfig(buffer: CursorUtil): TokenHolder? {
            buffer.skip(2)
            // Example: header 17 gives profile 17 shr 1 = 8, and its low bit 1 shifted left 5
            // gives 32; a next byte of 24 adds (24 shr 3) and 31 = 3, so the level is 35.
            val header: Int = buffer.readUnsignedByte()
            val codecProfile = header shr 1
            val codecLevel = (header and 1 shl 5) or (buffer.readUnsignedByte() shr 3 and 31)
            val codecs: String
            // Every accepted profile is a single digit, so the fixed ".0" always gives a two-digit
            // field such as ".08".
            codecs = when (codecProfile) {
                4, 5, 7 -> "dvhe"
                8 -> "hev1"
                9 -> "avc3"
                else -> return null
            }
            // Levels below 10 get ".0" so the level part is also two digits, e.g. level 5 is
            // passed with ".0" and level 35 with ".".
            return TokenHolder(ComposeRuntime.appendToString(
                StringBuilder().append(codecs).append(".0").append(codecProfile),
                if (codecLevel < 10) ".0" else ".",
                codecLevel
            ), 11, false)
        }

        @JvmStatic
        fun formatLog(prefix: String?, format: String, vararg args: Any?): String {
            var logMessage = format
            // With no args the format is used verbatim, so a stray '%' in it never throws.
            if (args.isNotEmpty()) {
                try {
                    // Locale.US keeps number formatting the same on every device locale.
                    logMessage = String.format(Locale.US, format, *args)
                } catch (e: IllegalFormatException) {
                    Log.e("PlayCore", "Unable to format $format", e)
                    // A bad format is logged and the raw format is kept, followed by the args
                    // joined with ", " inside brackets, so the caller still gets a line.
                    logMessage = MessageBuilder.concat4(format, " [", TextUtils.join(", ", args), "]")
                }
            }
            return MessageBuilder.concat3(prefix, " : ", logMessage)
        }
    }
}
