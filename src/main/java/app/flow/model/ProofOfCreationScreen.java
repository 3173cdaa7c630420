/*
 * ScreenKind whose shared INSTANCE is named PROOF_OF_CREATION, while toString shortens this to
 * ProofCreation. Class-based equals and a fixed hashCode make all instances interchangeable.
 */
package app.flow.model;

public final class ProofOfCreationScreen extends ScreenKind {
    public static final ProofOfCreationScreen INSTANCE = new ProofOfCreationScreen("PROOF_OF_CREATION");

    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof ProofOfCreationScreen;
        }
        return true;
    }

    public int hashCode() {
        return 1014385777;
    }

    public String toString() {
        return "ProofCreation";
    }

    public ProofOfCreationScreen(String name) {
        super(name);
    }
}
