/*
 * Contract for types that expose a single String through getValue.
 */
package app.recording2;

public interface ValueHolder {
    public String getValue();
}
