package app.di10

/**
 * The library lambdas that R8 merged into ModuleDefinition as its ids 1 and 8 (split from it; nothing in the program
 * calls them): 1 sets a flag on an obfuscated library object (R0.K_2), 8 is the save half of Compose saveable's
 * SaveableStateHolder Saver over its internal ScatterMap of registries (q0.e_2/q0.g_2).
 */
class MergedLibraryLambdas(val id: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (id) {
            1 -> {
                (first as R0.K_2).a0 = true
                // Returns Unit so this branch fits the shared two-argument signature, which must
                // yield a value.
                return Unit
            }
            8 -> {
                val holder = second as q0.e_2
                val registries = holder.b
                val keys = registries.b
                val values = registries.c
                val metadata = registries.a
                // With fewer than two metadata words, lastIndex is negative and nothing is walked.
                // The last word is never read.
                val lastIndex = metadata.size - 2
                // This map is changed in place and also returned, so callers see the same
                // instance.
                val savedStates = holder.a
                // Walks the hash map's control bytes; a byte below 0x80 marks a slot in use.
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // A word is skipped only when every byte has its top bit set and its
                        // lowest bit clear. An in-use byte is below 0x80, so such a word holds no
                        // used slot.
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Evaluates to 7 on the word at lastIndex and 8 on every earlier word.
                            // The sign bit of the inverted difference is set only while i is below
                            // lastIndex.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 0x80L) {
                                    // Each word covers eight slots, so byte j of word i maps to
                                    // slot i * 8 + j. For example, word 2, byte 3 is slot 19.
                                    val index = (i shl 3) + j
                                    val key = keys[index]
                                    val saved = (values[index] as q0.g_2).b()
                                    // An empty result drops the key, so no stale or empty entry
                                    // stays in the shared map.
                                    if (saved.isEmpty()) {
                                        savedStates.remove(key)
                                    } else {
                                        savedStates.put(key, saved)
                                    }
                                }
                                // Moves the next control byte into the low eight bits for the
                                // check above.
                                slot = slot shr 8
                            }
                            // A short count means the word at lastIndex has just been handled, and
                            // this ends the walk.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                // Returns null rather than an empty map when nothing is left to save.
                return if (savedStates.isNotEmpty()) savedStates else null
            }
            else -> return null
        }
    }
}
