/*
 * Turns a controller into its runtime class's simple name, for log messages.
 */
package work.constraints

import work.constraints.controllers.ConstraintController

object ControllerNameMapper : (ConstraintController) -> String {
    override fun invoke(controller: ConstraintController): String = controller.javaClass.simpleName
}
