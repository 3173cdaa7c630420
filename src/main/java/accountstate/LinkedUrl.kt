/*
 * Link source holding one URL; toString prints it as Linked(url=…).
 */
package accountstate

data class LinkedUrl(val url:String):LinkSource {
    override fun toString(): String = "Linked(url=$url)"
}
