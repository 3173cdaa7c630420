package app.main;

/**
 * The rate-review interactor as the track menu is handed it.
 */
public interface DownloadCallback {
    /** A track's link went to the share sheet. */
    void onAppShared();
}
