/*
 * Drives the app's start in Robolectric: from the launcher intent, through the permission request
 * the launch screen starts, to the login form and the home tabs. It also checks what each step
 * leaves in the shared Common fields. launch builds the launcher activity and advances the main
 * looper two seconds, and answerPermissions then finds the pending permission request and feeds a
 * result back to it. logIn and pickSchool fill and submit the login form, waiting for replies
 * between steps. Every test starts and ends with closed screens and cleared SPStaticUtils
 * preferences, so nothing one test stores there reaches the next.
 */
package com.evtatra.mobileteacher;

import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.closeScreens;
import static com.evtatra.mobileteacher.StandInSchool.next;
import static com.evtatra.mobileteacher.StandInSchool.open;
import static com.evtatra.mobileteacher.StandInSchool.pointAtSchool;
import static com.evtatra.mobileteacher.StandInSchool.shownText;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.shownWheel;
import static com.evtatra.mobileteacher.StandInSchool.tab;
import static com.evtatra.mobileteacher.StandInSchool.tabs;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static com.evtatra.mobileteacher.Eventually.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The app's start: the launch screen, the login with the school picker, the home screen's tabs.
 * The first test prints what each screen shows (README: starting the app here).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTheAppTest {

    /**
     * The same array supplies the request's permission names, sets the length of its results
     * array, and is walked when the rationale flag is set for each permission.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Runs both before and after every test, so a test never starts with preferences written by
     * the one before it.
     */
    @Before
    @After
    public void noSavedSession() {
        closeScreens();
        // Clearing every SPStaticUtils entry removes what a login stored, so only the second test,
        // which logs in first, relaunches into a stored session.
        SPStaticUtils.clear();
    }

    @Test
    public void withoutASavedSessionTheTeacherPicksTheSchoolLogsInAndReachesTheHomeTabs() throws Exception {
        pointAtSchool();
        // launch has already advanced the looper two seconds, so the permission request is pending
        // when answerPermissions looks for it.
        Activity splash = launch().get();
        show("launch", splash);
        answerPermissions(splash, true);

        // next takes what the launch screen started and checks it targets the login, and open
        // builds that screen from the intent.
        TeacherLoginActivity login = open(TeacherLoginActivity.class, next(splash, TeacherLoginActivity.class));
        // Handing over to the login must also finish the launch screen.
        assertTrue(splash.isFinishing());
        show("login", login);
        HomeActivity home = logIn(login, "teacher01", "123456");
        // The tab labels in order; tab below selects them by these indexes, 0 to 2.
        assertEquals("[上课, 工作台, 我的]", tabs(home).toString());
        show("home, 上课", tab(home, 0, OnClassFragment.class).getView());
        show("home, 工作台", tab(home, 1, WorkbenchFragment.class).getView());
        View me = tab(home, 2, MeFragment.class).getView();
        show("home, 我的", me);
        // The 我的 tab must show the seed teacher's name.
        assertTrue(shownTexts(me).contains("王丽"));
    }

    @Test
    public void aSavedSessionOpensTheHomeScreenStraightAway() throws Exception {
        pointAtSchool();
        Activity splash = launch().get();
        answerPermissions(splash, true);
        logIn(open(TeacherLoginActivity.class, next(splash, TeacherLoginActivity.class)), "teacher01", "123456");
        // Keeps the school address the login set, then nulls the fields a relaunch must restore,
        // so the asserts below pass only if the launch screen refills them.
        String school = Common.nWebSite;
        Common.token = null;
        Common.currentUserName = null;
        Common.nWebSite = null;

        // No permission is answered here: with them granted earlier, the second launch must hand
        // over straight to the home screen.
        Activity again = launch().get();
        next(again, HomeActivity.class);
        assertTrue(again.isFinishing());
        assertEquals("王丽", Common.currentUserName);
        assertEquals(school, Common.nWebSite);
        // The TCP fields are not nulled above, so these two asserts only show what the login left
        // in them.
        assertEquals("127.0.0.1", Common.TCPWebSite);
        assertEquals(5672, Common.TCPPort);
        // Any non-empty token passes; its value is not compared.
        assertTrue(Common.token.length() > 0);
    }

    @Test
    public void theLoginChecksTheSchoolTheAccountAndThePasswordThenShowsTheServersMessage() throws Exception {
        pointAtSchool();
        // Opened with an empty intent, skipping the launch screen and its permission request.
        TeacherLoginActivity login = open(TeacherLoginActivity.class, new Intent());
        // The form checks school, account and password in that order; each step below fills one
        // more field so that the next check's toast shows.
        tap(login.findViewById(R.id.btn_login_commit));
        assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());

        pickSchool(login);
        tap(login.findViewById(R.id.btn_login_commit));
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_login_phone)).setText("teacher01");
        tap(login.findViewById(R.id.btn_login_commit));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_login_password)).setText("654321");
        // A wrong password gets as far as the server; awaitReplies lets its answer arrive before
        // the toast is read.
        tap(login.findViewById(R.id.btn_login_commit));
        awaitReplies();
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login must start no activity and leave the form open.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aRefusedPermissionOpensTheSettingsOrAsksAgainASecondLater() throws Exception {
        // The controller is kept so the lifecycle can be driven after the trip to the settings.
        ActivityController<SplashActivity> controller = launch();
        SplashActivity splash = controller.get();
        answerPermissions(splash, false);
        assertEquals(splash.getString(R.string.common_permission_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());

        // Back from the settings without granting: asked again; refused, with the system offering to ask again.
        controller.pause().stop().restart().start().resume();
        // With the rationale flag set for each permission, the next refusal takes the hint path
        // instead of the settings path.
        for (String permission : PERMISSIONS) {
            shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        answerPermissions(splash, false);
        assertEquals(splash.getString(R.string.common_permission_hint), ShadowToast.getTextOfLatestToast());
        // On the hint path nothing is asked at once: no new request exists until the looper is
        // advanced.
        assertNull(asked(splash));
        // Advancing one second runs the delayed request that the next answerPermissions call
        // answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        answerPermissions(splash, true);
        next(splash, TeacherLoginActivity.class);
    }

    /** Starts the manifest's launcher activity as Android does and lets its 2 s animation run. */
    private static ActivityController<SplashActivity> launch() {
        // Resolving the package's launch intent also checks that the manifest still names
        // SplashActivity as the launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // setup runs create, start, resume and visible with the launcher intent, as a real launch
        // would.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Two seconds of main-looper time let the launch screen's delayed steps run; with less, no
        // permission request would be pending yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    /** The system's permission dialog that the launch screen opened, answered by the user. */
    private static void answerPermissions(Activity splash, boolean grant) {
        // The assert means every call needs a request started since the previous call.
        Intent asked = asked(splash);
        assertNotNull(asked);
        // A new int array holds zeros, and PERMISSION_GRANTED is 0, so granting leaves results as
        // they are and only a refusal fills them with PERMISSION_DENIED.
        int[] results = new int[PERMISSIONS.length];
        if (grant) {
            // Granting in the shadow application as well makes later permission checks agree with
            // the granted result.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // The result is delivered against the same request intent, as the system would deliver it.
        shadowOf(splash).receiveResult(asked, Activity.RESULT_OK, answer);
        // Idling runs whatever the screen posts in response, such as toasts or the next activity
        // start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system's permission dialog the screen opened since the last one, if any. */
    private static Intent asked(Activity splash) {
        ShadowActivity.IntentForResult started;
        // Each call drains started-for-result intents, skipping any other kind; drained ones are
        // not returned again, and null means no request was started since.
        while ((started = shadowOf(splash).getNextStartedActivityForResult()) != null) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
                return started.intent;
            }
        }
        return null;
    }

    /** Picks the seed's school, types the account and password and taps 登录: the home screen opened. */
    private static HomeActivity logIn(TeacherLoginActivity login, String account, String password) throws Exception {
        // The school comes first because the form checks it before the account.
        pickSchool(login);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        tap(login.findViewById(R.id.btn_login_commit));
        // Lets the login's reply arrive before the home screen is looked for.
        awaitReplies();
        return open(HomeActivity.class, next(login, HomeActivity.class));
    }

    /** Opens the school picker and confirms the seed's school: its name then shows. */
    private static void pickSchool(TeacherLoginActivity login) throws Exception {
        tap(login.findViewById(R.id.rl_login_choose_shool));
        // The picker appears only after replies are handled, so its wheel is awaited rather than
        // looked up at once.
        awaitReplies();
        View content = login.getWindow().getDecorView();
        assertShown(true, () -> shownWheel(content) != null);
        NumberPicker wheel = shownWheel(content);
        // The 确定 button is searched for two parents above the wheel, in the layout that holds
        // both.
        tap(shownText((View) wheel.getParent().getParent(), "确定"));
        // After confirming, the label shows the seed school's name.
        assertEquals("示范职业技术学院", ((TextView) login.findViewById(R.id.tv_current_school)).getText().toString());
    }

    private static void show(String screen, Activity activity) {
        show(screen, activity.getWindow().getDecorView());
    }

    private static void show(String screen, View view) {
        // Prints the screen's texts to standard output for a reader of the test log; nothing is
        // asserted.
        System.out.println("== " + screen + ": " + shownTexts(view));
    }
}
