package app.main

import org.bridera.beltara.models.resources.ResTextName

/** The texts of the app's resources by name, as the managers and view models are handed them. */
interface ResourcesInteractor {
    fun getText(name: ResTextName): String
}
