// Stand-in for the app updater library (packages update, model, listener; not served by any
// registry): only the members this app calls. It shows the update dialog on the screen in front,
// downloads the package with OkHttp (progress in the dialog and in a notification), checks its
// signature when asked to and hands it to the system installer.
package update;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * {@code UpdateAppUtils.getInstance().apkUrl(url).updateTitle(title).updateContent(text)
 * .uiConfig(ui).updateConfig(config).setMd5CheckResultListener(l).setUpdateDownloadListener(l).update()}.
 */
public class UpdateAppUtils {

    private static final String CHANNEL = "app_update";
    private static final int NOTIFICATION_ID = 0x5550;
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();

    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkUrl;
    private String updateTitle;
    private String updateContent;
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();
    private Md5CheckResultListener md5CheckResultListener;
    private UpdateDownloadListener updateDownloadListener;

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils updateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils setMd5CheckResultListener(Md5CheckResultListener listener) {
        this.md5CheckResultListener = listener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        this.updateDownloadListener = listener;
        return this;
    }

    /** Offers the update on the screen in front; its confirm button downloads and installs it. */
    public void update() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        UpdateConfig config = updateConfig;
        String content = updateContent;
        if (config.isCheckWifi() && !NetworkUtils.isWifiConnected()) {
            content = "当前不是WiFi网络，下载将使用移动数据\n" + content;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(updateTitle)
                .setMessage(content)
                .setCancelable(!config.isForce())
                .setPositiveButton("立即更新", null);
        if (!config.isForce()) {
            builder.setNegativeButton("暂不更新", null);
        }
        AlertDialog dialog = builder.show();
        Button confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // The dialog stays open while downloading: the confirm button turns into the progress.
        confirm.setOnClickListener(v -> {
            confirm.setEnabled(false);
            download(activity.getApplicationContext(), dialog, confirm, apkUrl, config,
                    md5CheckResultListener, updateDownloadListener);
        });
    }

    private void download(Context context, AlertDialog dialog, Button confirm, String url, UpdateConfig config,
                          Md5CheckResultListener md5Listener, UpdateDownloadListener listener) {
        // The app's file provider shares files of the external storage with the installer.
        File folder = context.getExternalCacheDir();
        // Whether a progress notification is shown comes from isShowNotification, which is always
        // true in this stub because its UpdateConfig has no setter for it; the library's
        // UpdateConfig lets the caller turn that notification off.
        NotificationCompat.Builder notification = config.isShowNotification() ? notification(context, config) : null;
        confirm.setText("正在下载 0%");
        if (listener != null) {
            listener.onStart();
        }
        Request request;
        try {
            if (folder == null) {
                throw new IOException("存储不可用");
            }
            request = new Request.Builder().url(url).build();
        } catch (IOException | IllegalArgumentException e) {
            failed(context, confirm, listener, e);
            return;
        }
        // In this stub the package is always saved as update.apk in the external cache folder,
        // whereas the library lets the update config choose the folder and the file name.
        File apk = new File(folder, "update.apk");
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(context, confirm, listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int shown = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        for (int read; (read = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, read);
                            done += read;
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != shown) {
                                shown = progress;
                                main.post(() -> progress(context, confirm, notification, listener, progress));
                            }
                        }
                    }
                    main.post(() -> finished(context, dialog, confirm, apk, config, md5Listener, listener));
                } catch (IOException e) {
                    failed(context, confirm, listener, e);
                }
            }
        });
    }

    private void progress(Context context, Button confirm, NotificationCompat.Builder notification,
                          UpdateDownloadListener listener, int progress) {
        confirm.setText("正在下载 " + progress + "%");
        if (notification != null) {
            context.getSystemService(NotificationManager.class)
                    .notify(NOTIFICATION_ID, notification.setProgress(100, progress, false).build());
        }
        if (listener != null) {
            listener.onDownload(progress);
        }
    }

    private void finished(Context context, AlertDialog dialog, Button confirm, File apk, UpdateConfig config,
                          Md5CheckResultListener md5Listener, UpdateDownloadListener listener) {
        context.getSystemService(NotificationManager.class).cancel(NOTIFICATION_ID);
        if (listener != null) {
            listener.onFinish();
        }
        if (config.isNeedCheckMd5()) {
            boolean signedAlike = signedAlike(context, apk);
            if (md5Listener != null) {
                md5Listener.onResult(signedAlike);
            }
            if (!signedAlike) {
                confirm.setText("安装包校验失败，点击重试");
                confirm.setEnabled(true);
                return;
            }
        }
        dialog.dismiss();
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apk),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }

    private void failed(Context context, Button confirm, UpdateDownloadListener listener, Throwable e) {
        main.post(() -> {
            context.getSystemService(NotificationManager.class).cancel(NOTIFICATION_ID);
            // Tapping again retries.
            confirm.setText("下载失败，点击重试");
            confirm.setEnabled(true);
            if (listener != null) {
                listener.onError(e);
            }
        });
    }

    private static NotificationCompat.Builder notification(Context context, UpdateConfig config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(config.getNotifyImgRes() != 0 ? config.getNotifyImgRes() : context.getApplicationInfo().icon)
                .setContentTitle("正在下载新版本")
                .setOnlyAlertOnce(true);
    }

    /** Whether the downloaded package's signing certificate has the installed app's MD5. */
    @SuppressWarnings("deprecation")
    private static boolean signedAlike(Context context, File apk) {
        PackageManager manager = context.getPackageManager();
        PackageInfo downloaded = manager.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        try {
            PackageInfo installed = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return downloaded != null && downloaded.signatures != null && downloaded.signatures.length > 0
                    && installed.signatures != null && installed.signatures.length > 0
                    && Arrays.equals(md5(downloaded.signatures[0]), md5(installed.signatures[0]));
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return false;
        }
    }

    private static byte[] md5(Signature signature) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("MD5").digest(signature.toByteArray());
    }
}
