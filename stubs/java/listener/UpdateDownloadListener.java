// Stand-in for the app updater library (packages update, model, listener; not served by any
// registry): only the members this app calls.
package listener;

/** Told how the download of the new package goes, on the main thread. */
public interface UpdateDownloadListener {

    void onStart();

    /** @param progress the share downloaded so far, 0 to 100 */
    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
