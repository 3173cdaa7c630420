/*
 * Immutable holder of long start and end values, both set once in the constructor.
 */
package app.range;

public final class TimeRange {

    public final long start;

    public final long end;

    public TimeRange(long start, int i, long end) {
        this.start = start;
        this.end = end;
    }
}
