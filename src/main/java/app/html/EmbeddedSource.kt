/*
 * A banner source compared and hashed by url alone; its text always shows a null subscription
 * type.
 */
package app.html

class EmbeddedSource(
    override val url: String
) : BannerSource {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is EmbeddedSource && url == other.url
    }

    override fun hashCode(): Int = url.hashCode() * 31

    override fun toString(): String = "Embedded(url=$url, subscriptionType=null)"
}
