/*
 * Forwards dimension lookups by resource name to a wrapped provider, so it can also serve as a
 * DimenProvider.
 */
package app.resources.delegate

import org.bridera.beltara.models.resources.ResDimenName
import resources.delegates.DimenProvider

class DimenResourcesDelegate(
    private val dimenProvider: DimenResourcesProvider,
): DimenProvider, DimenResourcesProvider {
    override fun getDimension(name: ResDimenName): Float = dimenProvider.getDimension(name)
}
