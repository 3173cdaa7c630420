package app.resources

import org.bridera.beltara.models.resources.ResArrayName
import resources.delegates.DimenRepositoryDelegate
import resources.delegates.DrawableRepositoryDelegate
import resources.delegates.StringProvider
import resources.delegates.StringRepositoryDelegate

/** The app's texts and text arrays as the repositories read them, through the string provider. */
class ResourcesLocalDataSource(val textStore: StringProvider) {
    /** As the data module builds it (apiDefinitions 21): the texts come from the string delegate; nothing reads sizes or pictures through it. */
    constructor(
        stringRepositoryDelegate: StringRepositoryDelegate,
        dimenRepositoryDelegate: DimenRepositoryDelegate,
        drawableRepositoryDelegate: DrawableRepositoryDelegate,
    ) : this(stringRepositoryDelegate)

    fun getArray(name: ResArrayName): List<String> = textStore.getArray(name)
}
