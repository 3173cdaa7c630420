/*
 * ScreenKind whose shared INSTANCE is named VOICE_LIST. Class-based equals and a constant hashCode
 * make every VoiceListScreen instance interchangeable, and distinct from VoiceCreateScreen.
 */
package app.flow.model;

public final class VoiceListScreen extends ScreenKind {
    public static final VoiceListScreen INSTANCE = new VoiceListScreen("VOICE_LIST");

    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof VoiceListScreen;
        }
        return true;
    }

    public int hashCode() {
        return 877828126;
    }

    public String toString() {
        return "VoiceList";
    }

    public VoiceListScreen(String name) {
        super(name);
    }
}
