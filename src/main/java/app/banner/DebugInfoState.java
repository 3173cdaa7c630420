/*
 * A field-free state whose text shows the shared `DebugInfo.instance`.
 */
package app.banner;

public final class DebugInfoState {

    @Override
    public final String toString() {
        return "DebugInfoState(info=" + DebugInfo.instance + ')';
    }

    @Override
    public final int hashCode() {
        // Every instance returns this one constant, which fits `equals` treating any two instances
        // alike.
        return -34865983;
    }

    @Override
    public final boolean equals(Object o) {
        // Any other `DebugInfoState` compares equal, since the same shared object is checked
        // against itself.
        if (this != o) {
            if (o instanceof DebugInfoState) {
                // both sides hold the same shared info object
                DebugInfo info = DebugInfo.instance;
                if (info.equals(info)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

}
