/*
 * Reads a whole bundled asset as text through the application's AssetManager. Any IOException is
 * logged and turned into an empty result, so callers cannot tell it from an empty asset.
 */
package app.media2

import android.app.Application
import java.io.IOException
import timber.log.Timber

class AssetReader(context: Application) {
    val assets = context.assets

    fun readText(filename: String): String {
        return try {
            assets.open(filename).bufferedReader().use { it.readText() }
        } catch (ex: IOException) {
            ex.printStackTrace()
            Timber.d("${ex.message} \nproblem read file : $filename")
            ""
        }
    }
}
