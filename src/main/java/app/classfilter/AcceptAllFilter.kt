package app.classfilter

import app.functions.Visibility
import app.descriptors.Name

object AcceptAllFilter: VisibilityFilter {
    /**
     * Every function is visible, whatever its class or annotations.
     */
    override fun isVisible(classDescriptor: Name, functionDescriptor: Visibility): Boolean {
        return true
    }

}
