package org.bridera.beltara.models.music

import java.util.UUID

/**
 * Typed wrapper so request ids can't be passed as other strings.
 */
@JvmInline
value class MusicRequestId(val value: String) {
    companion object {
        /** A new local request id (a random UUID), made before the request is sent. */
        fun random() = MusicRequestId(UUID.randomUUID().toString())
    }
}
