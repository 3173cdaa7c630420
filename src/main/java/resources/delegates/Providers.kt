package resources.delegates

import android.graphics.Bitmap
import org.bridera.beltara.models.resources.ResArrayName
import org.bridera.beltara.models.resources.ResDimenName
import org.bridera.beltara.models.resources.ResDrawableName
import org.bridera.beltara.models.resources.ResTextName

/** Texts as the repositories see them; app.resources.delegate.StringResourcesDelegate adapts the resources to it. */
interface StringProvider {
    fun getText(name: ResTextName): String

    fun getArray(name: ResArrayName): List<String>

    fun getFallbackText(): String
}

/** Sizes as the repositories see them; app.resources.delegate.DimenResourcesDelegate adapts the resources to it. */
interface DimenProvider {
    fun getDimension(name: ResDimenName): Float
}

/** Pictures as the repositories see them; app.resources.delegate.DrawableResourcesDelegate adapts the resources to it. */
interface DrawableProvider {
    fun loadBitmap(filePath: String): Bitmap?

    fun getDrawable(name: ResDrawableName): Bitmap?
}
