/*
 * Loads styles through a CacheBuilder, rewrites their preview paths into asset URLs, stores them
 * through the style DAO, and exposes the stored rows as a flow of domain styles. checkFirstLaunch
 * skips loading when the local store is not empty and the preference flag says styles were loaded.
 * Otherwise fetchStyles runs loadStyles with a default builder and logs any failure. Only a
 * successful load sets the flag.
 */
package app.repository

import app.di.CacheBuilder
import app.exceptions.NoResultException
import app.flow.prefs.FirstLaunchPrefsDataSource
import app.local.StylesLocalDataSource
import kotlinx.coroutines.flow.map
import org.bridera.beltara.database.model.StyleDb
import org.bridera.beltara.database.model.TextLangDb
import org.bridera.beltara.models.styles.Style
import org.bridera.beltara.models.styles.StyleUrl
import timber.log.Timber

class StylesRepository(
    val stylesLocalDataSource: StylesLocalDataSource,
    private val firstLaunchPrefsDataSource: FirstLaunchPrefsDataSource
) {

    /**
     * Maps the whole list again on every emission from the DAO.
     */
    val stylesFlow = stylesLocalDataSource.styleDao.getAllFlow()
        .map { styles -> styles.map { stylesLocalDataSource.toStyle(it) } }

    // Picks a random stored style, skipping the ones whose id marks the "random" style.
    suspend fun getFirstNonRandomStyle(): Style? {
        val styles = stylesLocalDataSource.styleDao.getAll().map { stylesLocalDataSource.toStyle(it) }
        // Returning early here stops the loop below from running forever when every style is
        // random.
        if (styles.isEmpty() || styles.all { it.id.isRandom() }) return null
        var style: Style?
        do {
            style = styles.randomOrNull()
        } while (style != null && style.id.isRandom())
        return style
    }

    suspend fun loadStyles(cacheBuilder: CacheBuilder = CacheBuilder(this)): Result<Unit> {
        val pathsResult = cacheBuilder.fetch()
        if (pathsResult.isFailure) {
            return Result.failure(pathsResult.exceptionOrNull() ?: NoResultException())
        }
        val paths = pathsResult.getOrElse { return Result.failure(it) }

        val styles = ArrayList<Style>()
        for (path in paths.paths) {
            // A single failed style load ends the whole run before anything is inserted.
            val style = cacheBuilder.loadStyle(path.path).getOrElse { return Result.failure(it) }
            val stylesUrl = "file:///android_asset/" + "styles"
            styles.add(
                style.copy(
                    previewUrlLocal = StyleUrl("$stylesUrl/${path.path}/${style.previewUrlLocal.value}")
                )
            )
        }

        val stylesDb = styles.map {
            StyleDb(
                it.id.value,
                it.previewUrlLocal.value,
                TextLangDb(it.title.en, it.title.de, it.title.fr, it.title.pt)
            )
        }
        stylesLocalDataSource.styleDao.insertAll(stylesDb)
        return Result.success(Unit)
    }

    suspend fun checkFirstLaunch(): Result<Unit> {
        if (!stylesLocalDataSource.isEmpty() && firstLaunchPrefsDataSource.isStylesLoaded()) {
            return Result.success(Unit)
        }
        val result = fetchStyles()
        if (result.isSuccess) {
            firstLaunchPrefsDataSource.setStylesLoaded(true)
        }
        return result
    }

    suspend fun fetchStyles() = loadStyles()
        .also { it.exceptionOrNull()?.let { Timber.d(it) } }
}
