/*
 * Maps each ResDimenName to an Android dimension resource and returns its value in pixels, read
 * through the Context taken from the injected provider.
 */
package app.resources

import org.bridera.beltara.R
import app.di5.AndroidContextProvider
import app.di5.ClientProvider
import app.resources.delegate.DimenResourcesProvider
import org.bridera.beltara.models.resources.ResDimenName

class DimenResources(val contextProvider: ClientProvider) : DimenResourcesProvider {

    override fun getDimension(name: ResDimenName): Float {
        // The cast throws ClassCastException unless the provider is an AndroidContextProvider.
        val context = (contextProvider as AndroidContextProvider).context
        // This when is an expression with no else, so any new enum constant must get a branch here
        // before the code compiles.
        val resourceId = when (name) {
            ResDimenName.MARGIN_2 -> R.dimen.margin2
            ResDimenName.MARGIN_6 -> R.dimen.margin6
            ResDimenName.MARGIN_8 -> R.dimen.margin8
            ResDimenName.MARGIN_12 -> R.dimen.margin12
            ResDimenName.MARGIN_16 -> R.dimen.margin16
            ResDimenName.MARGIN_24 -> R.dimen.margin24
        }
        return context.resources.getDimension(resourceId)
    }
}
