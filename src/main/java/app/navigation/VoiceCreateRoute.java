/*
 * Route for "VOICE_CREATE" with a {SOURCE_LAUNCH} placeholder segment. equals checks type only and
 * hashCode is constant, so routes with different paths still compare equal.
 */
package app.navigation;

public final class VoiceCreateRoute extends Route {
    public static final VoiceCreateRoute instance = new VoiceCreateRoute("VOICE_CREATE/{SOURCE_LAUNCH}");

    public VoiceCreateRoute(String path) {
        super(path);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VoiceCreateRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1377980245;
    }

    @Override
    public final String toString() {
        return "VoiceCreate";
    }
}
