package app.main

/**
 * Equal texts still give equal hashes, because the fixed duration adds the same term to every
 * hash.
 */
data class Message2(val text: String) {
    // The duration is fixed at 1000 and only shows up in hashCode and toString
    override fun hashCode(): Int = text.hashCode() * 31 + 1000.hashCode()

    override fun toString(): String = "Message(text=$text, duration=1000)"
}
