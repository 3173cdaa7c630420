/*
 * Equality is by url too, but an SnSource never equals an EmbeddedSource with the same url.
 */
package app.html

class SnSource(
    override val url: String
) : BannerSource {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SnSource && url == other.url
    }

    override fun hashCode(): Int = url.hashCode() * 31

    override fun toString(): String = "Sn(url=$url, subscriptionType=null)"
}
