package app.resources.delegate

import android.graphics.Bitmap
import org.bridera.beltara.models.resources.ResArrayName
import org.bridera.beltara.models.resources.ResDimenName
import org.bridera.beltara.models.resources.ResDrawableName
import org.bridera.beltara.models.resources.ResTextName

/** The app's texts: StringResources reads them from Android resources. */
interface StringResourcesProvider {
    fun getText(name: ResTextName): String

    fun getArray(name: ResArrayName): List<String>

    fun getFallbackText(): String
}

/** The app's sizes in pixels: DimenResources reads them from Android resources. */
interface DimenResourcesProvider {
    fun getDimension(name: ResDimenName): Float
}

/** The app's pictures: DrawableResources decodes them from files and Android resources. */
interface DrawableResourcesProvider {
    fun loadBitmap(filePath: String): Bitmap?

    fun getDrawable(name: ResDrawableName): Bitmap?
}
