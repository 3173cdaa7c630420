package app.feedback;

/**
 * Implemented by components that expose a SheetInfo through getInfo.
 */
public interface InfoHolder {
    SheetInfo getInfo();
}
