/*
 * Shows the signed-in teacher's profile screen: ButterKnife binds the views, initView shows the
 * cache size and initData fills the name and account from the static fields in Common. Taps all go
 * through onClick, which opens other screens, clears the cache, logs out or starts a version
 * check. The version check posts a request, parses the reply with Gson and stores the newest
 * version code, URL and notes in fields, and only then calls updateApp, which reads those fields.
 * The EventBus registration kept in onStart and onDestroy lets a "finish" message send the user
 * back to the login screen.
 */
package com.evtatra.mobileteacher;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.bean.VersionInfoBean;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.my.activity.AboutUsActivity;
import com.evtatra.mobileteacher.my.activity.PersonalInfoActivity;
import com.evtatra.mobileteacher.rabbitmq.RabbitHandler;
import com.evtatra.mobileteacher.rtw.tool.DataCleanManager;
import com.evtatra.mobileteacher.ui.activity.WebActivity;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import update.UpdateAppUtils;

public final class MeFragment extends MyLazyFragment<HomeActivity> {

    @BindView(R.id.my_iv_user_photo)
    ImageView myIvUserPhoto;
    @BindView(R.id.my_tv_user_name)
    TextView myTvUserName;
    @BindView(R.id.my_tv_user_account)
    TextView myTvUserAccount;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right_person_info)
    ImageView ivRightPersonInfo;
    @BindView(R.id.my_ll_content)
    LinearLayout myLlContent;
    @BindView(R.id.rl_my_feedback)
    RelativeLayout rlMyFeedback;
    @BindView(R.id.rl_my_update)
    RelativeLayout rlMyUpdate;
    @BindView(R.id.rl_my_about)
    RelativeLayout rlMyAbout;
    @BindView(R.id.rl_my_help)
    RelativeLayout rlMyHelp;
    @BindView(R.id.btn_login_out)
    AppCompatButton btnLoginOut;
    @BindView(R.id.textview_size)
    TextView textview_size;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.rl_online_service)
    RelativeLayout rlOnlineService;
    @BindView(R.id.rl_my_cache)
    RelativeLayout rlMyCache;
    /**
     * One shared Gson instance, used to parse the version-check reply into VersionInfoBean.
     */
    Gson gson = new Gson();
    /**
     * Rebuilt on every online-service tap, so it always carries the current user and school.
     */
    String url;
    private String apkUrl = "http://203.0.113.10:8080/yk/update_signed.apk";
    private String updateTitle = "发现新版本V2.0.0";
    private String updateContent = "1、Kotlin重构版\n" +
            "2、支持自定义UI\n" +
            "3、增加md5校验\n" +
            "4、更多功能等你探索";
    /**
     * These four fields are written by the checkCurrentVersion reply; updateApp reads updateUrl
     * and updateInfo, so it must only run after a successful check has set them.
     */
    int currentVersion;
    String updateInfo;
    int updateVersion;
    String updateUrl;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        //获取缓存大小
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textview_size.setText(getCacheSize());
            }
        });
    }

    @Override
    protected void initData() {
        myTvUserName.setText(Common.currentUserName);
        myTvUserAccount.setText("账号 : " + Common.currentUserId);
    }

    /**
     * 计算缓存大小
     * 返回值为带单位的字符串
     */
    private String getCacheSize() {
        // The empty default means a failed measurement leaves the size label blank instead of
        // stopping the screen.
        String size = "";
        try {
            size = DataCleanManager.getTotalCacheSize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 清理缓存
     */
    private void cleanCache() {
        DataCleanManager.clearAllCache(getActivity());
    }

    @OnClick({R.id.rl_online_service, R.id.btn_login_out, R.id.iv_message, R.id.my_iv_user_photo,
            R.id.my_tv_user_name, R.id.my_tv_user_account, R.id.iv_right_person_info, R.id.rl_my_update,
            R.id.rl_my_feedback, R.id.rl_my_help, R.id.rl_my_about, R.id.rl_my_cache})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_online_service:
                // Each user value passes through String.valueOf and Uri.encode, so spaces, '&' or
                // non-ASCII characters in a name cannot break the query string; a null value
                // becomes the text "null".
                url = "http://demo.vendor-site.example:9010/?param0=" + Uri.encode(String.valueOf(Common.currentUserId)) + "&param1=" + Uri.encode(String.valueOf(Common.schoolName)) + "&param2=移动教学&param3=" + Uri.encode(String.valueOf(Common.currentUserName));
                WebActivity.start(getAttachActivity(), url);
                break;
            case R.id.rl_my_cache:
                //点击清理缓存
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cleanCache();
                        if (getCacheSize().equals("0K")) {
                            textview_size.setText("0kb");
                        } else {
                            textview_size.setText(getCacheSize());
                        }
                        toast("清理成功!");
                    }
                });
                break;
            // All four profile views fall through to the same case and open the personal-info
            // screen.
            case R.id.iv_right_person_info:
            case R.id.my_iv_user_photo:
            case R.id.my_tv_user_name:
            case R.id.my_tv_user_account:
                startActivity(PersonalInfoActivity.class);
                break;
            case R.id.btn_login_out:
                loginOut();
                break;
            case R.id.iv_message:
                sendMessage();
                break;
            case R.id.rl_my_help:
                WebActivity.start(getAttachActivity(), "http://www.vendor-site.example/home/ydjx/index/catId/169.html");
                break;
            case R.id.rl_my_feedback:
                toast("功能持续更新中!");
                break;
            case R.id.rl_my_update:
                checkCurrentVersion();
                break;
            case R.id.rl_my_about:
                startActivity(AboutUsActivity.class);
                break;
        }
    }

    private void checkCurrentVersion() {
        JSONObject dataobj = new JSONObject();
        try {
            // The request body is the JSON text {"productMark":"mt"}, sent with a text/plain media
            // type.
            dataobj.put("productMark", "mt");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().checkVersion(RequestBody.create(MediaType.parse("text/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A reply without a body is ignored, with no toast shown.
                if (response != null && response.body() != null) {
                    showComplete();
                    VersionInfoBean versionInfoBean = gson.fromJson(response.body(), VersionInfoBean.class);
                    // Only the first list entry is used. For example, a versionCode of "12"
                    // against an installed 11 leads to updateApp, while "12a" throws
                    // NumberFormatException, shows the failure toast and returns before updateUrl
                    // is set.
                    if (versionInfoBean.getCode() == 200 && versionInfoBean.getList() != null && !versionInfoBean.getList().isEmpty()) {
                        try {
                            updateVersion = Integer.parseInt(versionInfoBean.getList().get(0).getVersionCode());
                        } catch (NumberFormatException e) {
                            toast("检查更新失败");
                            return;
                        }
                        updateUrl = versionInfoBean.getList().get(0).getUpdateUrl();
                        updateInfo = versionInfoBean.getList().get(0).getUpdateInfo();
                        // The installed version code is read fresh on each check, so the
                        // comparison follows the APK that is actually installed.
                        currentVersion = AppUtils.getAppVersionCode();
                        if (updateVersion > currentVersion) {
                            updateApp();
                        } else {
                            toast("当前是最新版本");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showComplete();
                toast("检查更新失败");
            }
        });
    }

    private void updateApp() {
        // The update is forced, checks for Wi-Fi and verifies the download's MD5; the notification
        // icon is the app logo.
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setCheckWifi(true);
        updateConfig.setForce(true);
        updateConfig.setDownloadBy(258);
        updateConfig.setNeedCheckMd5(true);
        updateConfig.setNotifyImgRes(R.drawable.ic_logo);
        updateConfig.isShowNotification();
        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");

        // The download URL and notes come from the last version check, not from the apkUrl,
        // updateTitle and updateContent fields.
        UpdateAppUtils
                .getInstance()
                .apkUrl(updateUrl)
                .updateTitle("发现新版本")
                .updateContent(updateInfo)
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .setMd5CheckResultListener(new Md5CheckResultListener() {
                    @Override
                    public void onResult(boolean result) {

                    }
                })
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onDownload(int progress) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                    }
                })
                .update();
    }

    private void sendMessage() {
        JSONObject dataobj = new JSONObject();
        // An empty JSON object is posted; the reply body is read but not stored, and failures are
        // ignored.
        MyApplication.getInstance().getInterfaces().getLogInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null) {
                    response.body();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    private void loginOut() {
        // Logout closes the message-queue connection first, then clears the token both in
        // SharedPreferences and in memory, so neither a restart nor the current process keeps the
        // old session. After that it closes every activity and opens the login screen.
        RabbitHandler.getInstance().closeConnection();
        SPStaticUtils.put("token", "");
        Common.token = "";
        ActivityUtils.finishAllActivities();
        startActivity(TeacherLoginActivity.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering only in onDestroy keeps events arriving while the fragment is stopped but
        // not yet destroyed.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * ThreadMode.MAIN delivers on the main thread, so starting an activity here is allowed; only
     * the exact message "finish" has any effect, and it opens login and finishes the host.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("finish")) {
            startActivity(TeacherLoginActivity.class);
            finish();
        }
    }


}
