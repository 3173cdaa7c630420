/*
 * Visibility filter that allows every member of every owner.
 */
package app.classfilter

import access.Visibility
import symbols.Name

object AcceptAllFilter: VisibilityFilter {
    override fun isAllowed(owner: Name, member: Visibility): Boolean {
        return true
    }

}
