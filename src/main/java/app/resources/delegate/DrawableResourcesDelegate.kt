/*
 * Forwards bitmap loads, by file path or by drawable resource name, to a wrapped provider, so it
 * can also serve as a DrawableProvider.
 */
package app.resources.delegate

import android.graphics.Bitmap
import org.bridera.beltara.models.resources.ResDrawableName
import resources.delegates.DrawableProvider

class DrawableResourcesDelegate(
    private val drawableProvider: DrawableResourcesProvider,
): DrawableProvider, DrawableResourcesProvider {
    /**
     * A null result from the wrapped provider is returned unchanged.
     */
    override fun loadBitmap(filePath: String): Bitmap? = drawableProvider.loadBitmap(filePath)
    override fun getDrawable(name: ResDrawableName): Bitmap? = drawableProvider.getDrawable(name)
}
