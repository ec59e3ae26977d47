// Stand-in for the app updater library (packages update, model, listener; not served by any
// registry): only the members this app calls.
package listener;

/** Told whether the downloaded package passed the check that it is signed as the installed app is. */
public interface Md5CheckResultListener {

    void onResult(boolean result);
}
