/*
 * Field-free path settings: all instances are equal, share one fixed hash, and print the banner
 * base URL, banners folder and embedded assets folder.
 */
package app.banner;

public final class PathsConfig {

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof PathsConfig)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 880027828;
    }

    @Override
    public final String toString() {
        return "Paths(bannersBaseUrl=https://appassets.androidplatform.net, bannersFolder=banners, embeddedBannersFolder=assets)";
    }

}
