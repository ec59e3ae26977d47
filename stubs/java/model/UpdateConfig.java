// Stand-in for the app updater library (packages update, model, listener; not served by any
// registry): only the members this app calls.
package model;

/** How an update is offered and fetched. */
public class UpdateConfig {

    /** Warn in the dialog when the phone is not on Wi-Fi. */
    private boolean checkWifi;
    /** The update cannot be put off: the dialog has no cancel button and stays until done. */
    private boolean force;
    /** The way of downloading the caller asks for; the stand-in always downloads in the app. */
    private int downloadBy;
    /** Install only a package signed with the installed app's certificate (compared by MD5). */
    private boolean needCheckMd5;
    /** The small icon of the download's progress notification. */
    private int notifyImgRes;
    private boolean showNotification = true;

    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    public boolean isCheckWifi() {
        return checkWifi;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }

    public void setDownloadBy(int downloadBy) {
        this.downloadBy = downloadBy;
    }

    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }

    public boolean isNeedCheckMd5() {
        return needCheckMd5;
    }

    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }

    public int getNotifyImgRes() {
        return notifyImgRes;
    }

    public boolean isShowNotification() {
        return showNotification;
    }
}
