/*
 * Immutable pair of readiness flags for a banner page: view ready and data injected. Equality and
 * hashing both depend on the two flags and their order.
 */
package app.banner;

public final class PageReadyParams {
    public final boolean viewReady;
    public final boolean dataInjected;

    public PageReadyParams(boolean viewReady, boolean dataInjected) {
        this.viewReady = viewReady;
        this.dataInjected = dataInjected;
    }

    @Override
    public final String toString() {
        return "PageReadyParams(viewReady=" + viewReady + ", dataInjected=" + dataInjected + ')';
    }

    @Override
    public final int hashCode() {
        int viewReadyHash = Boolean.hashCode(viewReady);
        int dataInjectedHash = Boolean.hashCode(dataInjected);
        // `Boolean.hashCode` gives 1231 for true and 1237 for false. So (true, false) hashes to
        // 1231 × 31 + 1237 = 39398, and (false, true) to 1237 × 31 + 1231 = 39578.
        return viewReadyHash * 31 + dataInjectedHash;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PageReadyParams)) {
            return false;
        }

        PageReadyParams pageReadyParams = (PageReadyParams) o;
        if (this.viewReady != pageReadyParams.viewReady) return false;
        if (this.dataInjected != pageReadyParams.dataInjected) return false;

        return true;
    }
}
