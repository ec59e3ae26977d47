/*
 * Shows a splash screen, then asks for storage and location permissions, and once they are granted
 * restores the saved session from SharedPreferences via SPStaticUtils. The background animation
 * makes no visible change; it only serves as a 2000 ms delay whose end starts the permission
 * request. The XXPermissions callbacks then retry, open settings, or move on. hasPermission copies
 * the saved session, server and credential values into static fields of Common, initialises
 * networking and opens HomeActivity. If any required value is missing, it opens
 * TeacherLoginActivity instead.
 */
package com.evtatra.mobileteacher;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import butterknife.BindView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.utils.NetUtil;

import java.util.List;

public final class SplashActivity extends MyActivity
        implements OnPermission, Animation.AnimationListener {

    /**
     * Used only for the name view's rotation; the background animation runs for 2000 ms.
     */
    private static final int ANIM_TIME = 1000;

    @BindView(R.id.iv_splash_bg)
    View mImageView;

    @BindView(R.id.iv_splash_name)
    View mNameView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // Alpha 1 to 1 and rotation 0 to 0 change nothing on screen. The alpha animation's
        // listener is what matters, because its end starts the permission request.
        AlphaAnimation aa = new AlphaAnimation(1.0f, 1.0f);
        aa.setDuration(2000);
        aa.setAnimationListener(this);
        mImageView.startAnimation(aa);

        RotateAnimation ra = new RotateAnimation(0f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(ANIM_TIME);
        mNameView.startAnimation(ra);
    }

    @Override
    protected void initData() { }

    /**
     *申请权限
     ***/
    private void requestPermission() {
        // Both groups are asked for in one request, and the result comes back to hasPermission or
        // noPermission on this activity.
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .permission(Permission.Group.LOCATION)
                .request(this);
    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        // SPStaticUtils returns "" for a missing string key and -1 for a missing int key. The
        // check below tests for those values.
        String token=SPStaticUtils.getString("token");
        String userId=SPStaticUtils.getString("userId");
        String userName=SPStaticUtils.getString("userName");
        String termId=SPStaticUtils.getString("termId");
        String termName=SPStaticUtils.getString("termName");
        int termWeeks=SPStaticUtils.getInt("termWeeks");
        String remoteTCPWebSite=SPStaticUtils.getString("remoteTCPWebSite");
        String remoteFTPWebSite=SPStaticUtils.getString("remoteFTPWebSite");

        int remoteTCPPort=SPStaticUtils.getInt("remoteTCPPort");
        int remoteFTPPort=SPStaticUtils.getInt("remoteFTPPort");

        String tcpUserName=SPStaticUtils.getString("tcpUserName");
        String tcpPassword=SPStaticUtils.getString("tcpPassword");

        String ftpUserName=SPStaticUtils.getString("ftpUserName");
        String ftpPassword=SPStaticUtils.getString("ftpPassword");
        String schoolName=SPStaticUtils.getString("schoolName");
        String ftpType=SPStaticUtils.getString("ftpType");

        String remoteWebsite =SPStaticUtils.getString("remoteWebSite");
        // Any missing required value sends the teacher to the login screen. The FTP site, both
        // ports and the FTP credentials are not checked, so they are copied as read even when
        // absent.
        if ((token.equals("")||userId.equals("")||userName.equals("")||termId.equals("")||termName.equals("")||termWeeks==-1||remoteWebsite.equals("")||remoteTCPWebSite.equals("")||tcpUserName.equals("")||tcpPassword.equals("")||schoolName.equals("")||ftpType.equals(""))) {
            startActivityFinish(TeacherLoginActivity.class);
        } else {
            Common.token = token;
            Common.currentUserId = userId;
            Common.currentTermId = termId;
            Common.currentTerm = termName;
            Common.currentTermWeeks = termWeeks;
            Common.currentUserName = userName;
            Common.nWebSite = remoteWebsite;
            Common.TCPWebSite = remoteTCPWebSite;
            Common.TCPPort = remoteTCPPort;
            Common.tcpUserName = tcpUserName;
            Common.tcpPassword = tcpPassword;
            Common.schoolName = schoolName;
            Common.FTPWebSite = remoteFTPWebSite;
            Common.FTPPort = remoteFTPPort;
            Common.ftpUserName = ftpUserName;
            Common.ftpPassword = ftpPassword;
            Common.ftpType = ftpType;
            // Runs only after Common holds every restored value.
            NetUtil.initNet();
            startActivityFinish(HomeActivity.class);
        }
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        // When quick is true, the permission dialog cannot be shown again, so the app's settings
        // page is opened. Otherwise a hint is shown and the request is retried.
        if (quick) {
            toast(R.string.common_permission_fail);
            XXPermissions.gotoPermissionSettings(this, true);
        } else {
            toast(R.string.common_permission_hint);
            // 延迟 1 秒再次申请权限
            postDelayed(() -> requestPermission(), 1000);
        }
    }
    /**
     * Back is ignored, so the splash flow cannot be left before it routes onward.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from settings, holding either the storage group or the location group is
        // enough to continue. hasPermission ignores its arguments, so null is passed.
        if (XXPermissions.isHasPermission(this, Permission.Group.STORAGE)) {
            hasPermission(null, true);
        } else if (XXPermissions.isHasPermission(this, Permission.Group.LOCATION)) {
            hasPermission(null, true);
        } else {
            requestPermission();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The end of the background animation starts the first permission request.
        requestPermission();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
