/*
 * Shared route for the "VOICE_LIST" path.
 */
package app.navigation;

public final class VoiceListRoute extends Route {
    public static final VoiceListRoute instance = new VoiceListRoute("VOICE_LIST");

    public VoiceListRoute(String path) {
        super(path);
    }

    /**
     * All VoiceListRoute instances are equal because no field is compared; the fixed hashCode
     * matches that.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VoiceListRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -288808649;
    }

    @Override
    public final String toString() {
        return "VoiceList";
    }
}
