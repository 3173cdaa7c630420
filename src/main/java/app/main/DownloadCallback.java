package app.main;

/**
 * The rate-review interactor as the track menu and (as its RateReviewHandler) the banner screens are handed it.
 */
public interface DownloadCallback extends RateReviewHandler {
    /** A track's link went to the share sheet. */
    void onAppShared();
}
