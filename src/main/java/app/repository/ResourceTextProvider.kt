package app.repository

import app.resources.ResourcesLocalDataSource
import org.bridera.beltara.models.resources.ResTextName

/**
 * Provides text resources by name from the local resources data source.
 */
class ResourceTextProvider(
    private val resourcesLocalDataSource: ResourcesLocalDataSource
) {
    fun getText(name: ResTextName): String {
        // Whatever the text store returns for a name is passed through unchanged.
        return resourcesLocalDataSource.textStore.getText(name)
    }
}
