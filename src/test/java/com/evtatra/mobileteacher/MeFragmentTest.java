/*
 * Drives the home screen's tab at index 2 under Robolectric, with a teacher logged in before each
 * test and every screen opened through open torn down after it. openTheTab keeps the home activity
 * and the tab's root view, which the tests tap through. Most screens the tab starts are checked
 * only through the next started intent; the personal info screen is the one built and read. The
 * tests cover the user rows, the cache size and its clearing, the version check against the
 * server, and logout closing the broker connections and the session.
 */
package com.evtatra.mobileteacher;

import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.awaitRequests;
import static com.evtatra.mobileteacher.StandInSchool.next;
import static com.evtatra.mobileteacher.StandInSchool.open;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.tab;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static com.evtatra.mobileteacher.StandInSchool.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.evtatra.mobileteacher.my.activity.AboutUsActivity;
import com.evtatra.mobileteacher.my.activity.ChangePasswordActivity;
import com.evtatra.mobileteacher.my.activity.PersonalInfoActivity;
import com.evtatra.mobileteacher.rabbitmq.RabbitHandler;
import com.evtatra.mobileteacher.ui.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The home screen's 我的 tab, signed in as the seed's teacher01 (王丽, T1001). */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /**
     * Reassigned by the cache test, which reopens home.
     */
    private HomeActivity home;
    private View me;

    @Before
    public void openTheTab() throws Exception {
        StandInSchool.logInAsTeacher();
        home = open(HomeActivity.class, new Intent());
        me = tab(home, 2, MeFragment.class).getView();
    }

    @After
    public void closeScreens() {
        // Destroys the screens in reverse order of opening, so their pages stop listening to app
        // events before the next test.
        StandInSchool.closeScreens();
    }

    /**
     * Taps a row, waits for any request it sends, and returns the latest toast as the row's
     * feedback.
     */
    private String tapRow(int row) throws Exception {
        tap(me.findViewById(row));
        awaitReplies();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsTheTeacherAndOpensTheScreensOfTheTab() throws Exception {
        assertEquals("王丽", text(home, R.id.my_tv_user_name));
        assertEquals("账号 : T1001", text(home, R.id.my_tv_user_account));

        tap(me.findViewById(R.id.my_tv_user_name));
        PersonalInfoActivity info = open(PersonalInfoActivity.class, next(home, PersonalInfoActivity.class));
        assertEquals(Arrays.asList("个人信息", "头像", "姓名", "王丽", "账号", "T1001", "修改密码"),
                shownTexts(info.getWindow().getDecorView()));
        tap(info.findViewById(R.id.rl_change_password));
        next(info, ChangePasswordActivity.class);

        tap(me.findViewById(R.id.rl_my_about));
        next(home, AboutUsActivity.class);
        // The web pages are only named to the web screen, which is not opened here.
        tap(me.findViewById(R.id.rl_online_service));
        // Only the URL's tail is checked: the account, the URL-encoded school name, a fixed param2
        // and the encoded user name.
        assertTrue(next(home, WebActivity.class).getStringExtra("url")
                .endsWith("?param0=T1001&param1=" + Uri.encode("示范职业技术学院") + "&param2=移动教学&param3=" + Uri.encode("王丽")));
        tap(me.findViewById(R.id.rl_my_help));
        next(home, WebActivity.class);
        assertEquals("功能持续更新中!", tapRow(R.id.rl_my_feedback));
    }

    @Test
    public void showsTheCacheSizeAndClearsIt() throws Exception {
        // A saved page of 1 MB beside the little the timetable's images leave in the cache.
        home.finish();
        // Home is reopened after the write so the tab measures the cache anew. 1 << 20 is
        // 1,048,576 bytes, which shows as 1.00MB.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html").toPath(), new byte[1 << 20]);
        home = open(HomeActivity.class, new Intent());
        me = tab(home, 2, MeFragment.class).getView();
        assertEquals("1.00MB", text(home, R.id.textview_size));

        assertEquals("清理成功!", tapRow(R.id.rl_my_cache));
        // After clearing, the label shows zero and the cache directory has no entries.
        assertEquals("0kb", text(home, R.id.textview_size));
        assertEquals(0, RuntimeEnvironment.getApplication().getCacheDir().list().length);
    }

    @Test
    public void offersTheServersNewerVersionElseSaysItIsTheLatest() throws Exception {
        tap(me.findViewById(R.id.rl_my_update));
        // awaitRequests, not awaitReplies: the offer is itself the latest dialog and stays open,
        // so awaitReplies would wait until it timed out.
        awaitRequests();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // A forced update (no cancel button), told on the mobile network Robolectric reports.
        assertEquals(Arrays.asList("发现新版本", "当前不是WiFi网络，下载将使用移动数据\n1、修改密码后需重新登录\n2、我的页面可清理缓存", "立即更新"),
                shownTexts(offer.getWindow().getDecorView()));
        // Dismissed so that the second check's toast is what gets read.
        offer.dismiss();

        PackageInfo installed = shadowOf(home.getPackageManager()).getInternalMutablePackageInfo(home.getPackageName());
        // With the installed version code set to 5710, the same check answers with a toast that
        // the app is current.
        installed.versionCode = 5710;
        assertEquals("当前是最新版本", tapRow(R.id.rl_my_update));
    }

    @Test
    public void loggingOutClosesTheBrokerAndTheSessionAndOpensTheLogin() throws Exception {
        // The token is also saved in preferences, so the logout can be seen clearing both copies.
        SPStaticUtils.put("token", Common.token);
        RabbitHandler broker = RabbitHandler.getInstance();
        // Opens send and receive connections to the broker taken at login, then polls until both
        // report open.
        broker.setupFactory();
        broker.initOrReConnConnection();
        Eventually.assertShown(true, () -> broker.getReceiveConnectIsOpen() && broker.getSendConnectIsOpen());

        tap(me.findViewById(R.id.btn_login_out));
        // Logout empties both tokens, finishes home and starts the login screen.
        assertEquals("", SPStaticUtils.getString("token"));
        assertEquals("", Common.token);
        assertTrue(home.isFinishing());
        next(home, TeacherLoginActivity.class);
        // The connections close off the main thread, so both flags are polled until false.
        Eventually.assertShown(false, () -> broker.getReceiveConnectIsOpen() || broker.getSendConnectIsOpen());
    }
}
