/*
 * Reads styles through the style DAO and maps database rows into Style models. It also serves as
 * the StylesLocalDataSource, routing the interface's emptiness check, row mapping and info path to
 * the same private helpers.
 */
package app.flow2

import app.database.dao.MusicItemTransactionDao
import app.local.StylesLocalDataSource
import app.media2.AssetReader
import kotlinx.serialization.json.Json
import org.bridera.beltara.database.model.StyleDb
import org.bridera.beltara.models.TextLang
import org.bridera.beltara.models.styles.Style
import org.bridera.beltara.models.styles.StyleId
import org.bridera.beltara.models.styles.StyleUrl

class StyleRepository(
    override val styleDao: MusicItemTransactionDao,
    override val assetsManager: AssetReader,
    override val jsonMapper: Json
) : StylesLocalDataSource {
    suspend fun getStyle(id: String): Style? {
        val style = styleDao.getStyleById(id)
        return style?.toStyle()
    }

    suspend fun hasNoStyles() = styleDao.getStyleCount() == 0

    override suspend fun isEmpty() = hasNoStyles()

    override fun toStyle(styleDb: StyleDb) = styleDb.toStyle()

    override fun infoPath(styleId: String?) = infoPathFor(styleId)

    companion object {
        // With id "abc" this gives "styles/abc/info.json", and with null it gives
        // "styles/info.json".
        private fun infoPathFor(styleId: String?) =
            "styles/${if (styleId != null) "$styleId/" else ""}info.json"
        // Wraps the id and the local preview URL in their value types, and copies the title's en,
        // de, fr and pt fields in that order.
        private fun StyleDb.toStyle() =
            Style(
                StyleId(id),
                StyleUrl(previewUrlLocal),
                TextLang(title.en, title.de, title.fr, title.pt)
            )
    }
}
