/*
 * Builds Bitmaps either from a file path or from a fixed set of drawable resources chosen by
 * ResDrawableName, using BitmapFactory and the provider's Android Context.
 */
package app.resources

import org.bridera.beltara.R
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.di5.AndroidContextProvider
import app.di5.ClientProvider
import app.resources.delegate.DrawableResourcesProvider
import org.bridera.beltara.models.resources.ResDrawableName

class DrawableResources(val contextProvider: ClientProvider) : DrawableResourcesProvider {

    override fun loadBitmap(filePath: String): Bitmap? {
        // A file that cannot be decoded gives null, which is passed through; otherwise the caller
        // gets a mutable ARGB_8888 copy.
        return BitmapFactory.decodeFile(filePath)?.copy(Bitmap.Config.ARGB_8888, true)
    }

    override fun getDrawable(name: ResDrawableName): Bitmap? {
        val context = (contextProvider as AndroidContextProvider).context
        val resourceId = when (name) {
            ResDrawableName.WATERMARK -> R.drawable.watermark_icon
            ResDrawableName.GOOGLE_PLAY -> R.drawable.google_play_icon
            ResDrawableName.APP_STORE -> R.drawable.app_store_icon
        }

        // BitmapFactory returns null when the resource cannot be decoded as a bitmap.
        return BitmapFactory.decodeResource(context.resources, resourceId)
    }
}
