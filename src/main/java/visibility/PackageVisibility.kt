/*
 * Models package-private visibility. compareTo ranks it above the two private kinds and below
 * every other visibility, and reduce() maps it to public.
 */
package visibility

import modifiers.Visibility
import visibilities.PrivateToThisVisibility
import visibilities.PrivateVisibility
import visibilities.PublicVisibility

public object PackageVisibility : Visibility("package", false) {
    override fun compareTo(visibility: Visibility): Int? = when {
        this === visibility -> 0
        visibility === PrivateVisibility || visibility === PrivateToThisVisibility -> 1
        else -> -1
    }

    override fun displayName() = "public/*package*/"
    override fun reduce(): Visibility = PublicVisibility
}
