/*
 * Each call returns a new K_2 built with argument 3.
 */
package app.layout

import R0.K_2

object NodeFactory : () -> Any? {
    override fun invoke(): Any? {
        return K_2(3)
    }
}
