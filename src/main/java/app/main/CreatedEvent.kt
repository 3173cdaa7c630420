/*
 * A PlaybackCallback event carrying one MusicRequestId, with value equality: two instances are
 * equal and hash alike exactly when their ids are equal, and they print as Created(id=...).
 */
package app.main

import org.bridera.beltara.models.music.MusicRequestId

internal class CreatedEvent(val id: MusicRequestId) : PlaybackCallback {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreatedEvent) return false
        val t = other
        if (this.id != t.id) return false
        return true
    }

    override fun hashCode(): Int {
        return this.id.hashCode()
    }

    override fun toString(): String {
        return "Created(id=${this.id})"
    }
}
