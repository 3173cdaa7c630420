package app.resources

import org.bridera.beltara.models.resources.ResArrayName
import resources.delegates.StringProvider

/** The app's texts and text arrays as the repositories read them, through the string provider. */
class ResourcesLocalDataSource(val textStore: StringProvider) {
    fun getArray(name: ResArrayName): List<String> = textStore.getArray(name)
}
