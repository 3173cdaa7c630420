/*
 * Holds the values of a music item that is still being created, or segmented, and has no final
 * remote URL. It serves them through MusicItemInfo, and its equals, hashCode and toString cover
 * the nine constructor values. The lyrics argument is kept only as status.
 */
package app.main

import org.bridera.beltara.models.music.MusicDesc
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicLyrics
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.MusicPlayCount
import org.bridera.beltara.models.music.MusicPublicity
import org.bridera.beltara.models.music.MusicStyle
import org.bridera.beltara.models.music.MusicUrl
import org.bridera.beltara.models.music.MusicUserName

/**
 * 分段数据
 */
class PartData(
    private val previewUrlRemote: MusicUrl?,
    private val userName: MusicUserName?,
    private val name: MusicName?,
    private val style: MusicStyle?,
    private val desc: MusicDesc?,
    lyrics: MusicLyrics?,
    override val generationMode: MusicItem.GenerationMode,
    private val publicity: MusicPublicity,
    override val playCount: MusicPlayCount?
) : MusicItemInfo {

    /**
     * This is the only place the lyrics argument is kept, and the equality and hash methods read
     * it from here.
     */
    override val status = lyrics

    override val isCoverFeatureEnabled get() = publicity

    override val title get() = name

    override val artist get() = userName

    override val coverUrl get() = style

    override val lyrics get() = previewUrlRemote

    override val createdAt get() = desc

    /**
     * Because the class is final, only PartData instances can be equal. Any field that differs
     * returns false at once.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartData) return false
        if (previewUrlRemote != other.previewUrlRemote) return false
        if (userName != other.userName) return false
        if (name != other.name) return false
        if (style != other.style) return false
        if (desc != other.desc) return false
        if (status != other.status) return false
        if (generationMode != other.generationMode) return false
        if (publicity != other.publicity) return false
        if (playCount != other.playCount) return false

        return true
    }

    /**
     * Kotlin's nullable hashCode extension returns 0 for null, so a missing preview URL does not
     * throw. The 31-based chain follows the same order as equals, which keeps hashes consistent
     * for equal items.
     */
    override fun hashCode(): Int {
        var result = previewUrlRemote.hashCode()
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + generationMode.hashCode()
        result = 31 * result + publicity.hashCode()
        result = 31 * result + (playCount?.hashCode() ?: 0)
        return result
    }

    /**
     * The status value is printed under its constructor name, lyrics.
     */
    override fun toString(): String =
        "PartData(previewUrlRemote=$previewUrlRemote, userName=$userName, name=$name, " +
                "style=$style, desc=$desc, lyrics=$status, generationMode=$generationMode, " +
                "publicity=$publicity, playCount=$playCount)"
}
