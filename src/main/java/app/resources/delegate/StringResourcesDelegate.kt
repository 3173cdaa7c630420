/*
 * Passes text, string-array and fallback-text requests straight to a wrapped
 * StringResourcesProvider, so it can also serve as a StringProvider.
 */
package app.resources.delegate

import org.bridera.beltara.models.resources.ResArrayName
import org.bridera.beltara.models.resources.ResTextName
import resources.delegates.StringProvider

class StringResourcesDelegate(
    private val stringProvider: StringResourcesProvider,
): StringProvider, StringResourcesProvider {
    override fun getText(name: ResTextName): String {
        return stringProvider.getText(name)
    }

    override fun getArray(name: ResArrayName): List<String> {
        return stringProvider.getArray(name)
    }

    /**
     * This call takes no resource name, so the fallback text comes wholly from the wrapped
     * provider.
     */
    override fun getFallbackText(): String {
       return stringProvider.getFallbackText()
    }
}
