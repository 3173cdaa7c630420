package app.main;

/**
 * Declares nothing, so implementing it requires no methods.
 */
public interface DownloadCallback {
}
