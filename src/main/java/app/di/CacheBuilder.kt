package app.di

import app.repository.StylesRepository
import org.bridera.beltara.api.response.StyleResponse
import org.bridera.beltara.api.response.StylesPathsResponse
import org.bridera.beltara.models.TextLang
import org.bridera.beltara.models.styles.Path
import org.bridera.beltara.models.styles.Style
import org.bridera.beltara.models.styles.StyleId
import org.bridera.beltara.models.styles.StyleUrl
import org.bridera.beltara.models.styles.StylesPaths

/** Reads the bundled styles for StylesRepository: the list of style folders, then each style's info.json. */
class CacheBuilder(private val owner: StylesRepository) {
    private val source get() = owner.stylesLocalDataSource

    suspend fun fetch(): Result<StylesPaths> = runCatching {
        val response = source.jsonMapper.decodeFromString<StylesPathsResponse>(source.assetsManager.readText(source.infoPath(null)))
        StylesPaths(response.styles.map { Path(it.path) })
    }

    /** The style's preview is its file name inside the style's folder; a missing title falls back to English. */
    suspend fun loadStyle(path: String): Result<Style> = runCatching {
        val response = source.jsonMapper.decodeFromString<StyleResponse>(source.assetsManager.readText(source.infoPath(path)))
        val title = response.title
        Style(StyleId(response.id), StyleUrl(response.preview), TextLang(title.en, title.de ?: title.en, title.fr ?: title.en, title.pt ?: title.en))
    }
}
