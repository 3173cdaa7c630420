/*
 * Route under "PROOF_OF_CREATION" with {SOURCE_LAUNCH} and {MUSIC_REQUEST_ID} placeholder
 * segments. Equality ignores the path entirely, and the constant hashCode keeps it consistent with
 * equals.
 */
package app.navigation;

public final class ProofCreationRoute extends Route {
    public static final ProofCreationRoute instance = new ProofCreationRoute("PROOF_OF_CREATION/{SOURCE_LAUNCH}/{MUSIC_REQUEST_ID}");

    public ProofCreationRoute(String path) {
        super(path);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProofCreationRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1474339082;
    }

    @Override
    public final String toString() {
        return "ProofCreation";
    }
}
