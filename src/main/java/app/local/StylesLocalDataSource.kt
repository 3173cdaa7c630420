package app.local

import app.database.dao.MusicItemTransactionDao
import app.media2.AssetReader
import kotlinx.serialization.json.Json
import org.bridera.beltara.database.model.StyleDb
import org.bridera.beltara.models.styles.Style

/** The styles kept on the device: the bundled assets under styles/ and their rows; app.flow2.StyleRepository is it. */
interface StylesLocalDataSource {
    val styleDao: MusicItemTransactionDao
    val assetsManager: AssetReader
    val jsonMapper: Json

    fun toStyle(styleDb: StyleDb): Style

    suspend fun isEmpty(): Boolean

    /** styles/info.json (the list of style folders) for null, else that style's info.json. */
    fun infoPath(styleId: String?): String
}
