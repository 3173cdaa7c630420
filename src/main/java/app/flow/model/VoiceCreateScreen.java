/*
 * ScreenKind whose shared INSTANCE is named VOICE_CREATE. Equality depends on the exact class, so
 * it never matches VoiceListScreen, and the fixed hashCode agrees with equals.
 */
package app.flow.model;

public final class VoiceCreateScreen extends ScreenKind {
    public static final VoiceCreateScreen INSTANCE = new VoiceCreateScreen("VOICE_CREATE");

    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof VoiceCreateScreen;
        }
        return true;
    }

    public int hashCode() {
        return 1529456764;
    }

    public String toString() {
        return "VoiceCreate";
    }

    public VoiceCreateScreen(String name) {
        super(name);
    }
}
