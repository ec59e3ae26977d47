package com.evtatra.mobileteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.evtatra.mobileteacher.bean.CurrentSchoolModel;
import com.evtatra.mobileteacher.bean.DetailsBean;
import com.evtatra.mobileteacher.bean.LoginBean;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.utils.NetUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import schoolserver.SchoolServer;

/**
 * The stand-in school server (stubs/server) for tests: started once on a free port, the app
 * pointed at it, and the seed's teacher logged in through the app's own interface, keeping what
 * the login screen keeps in Common.
 */
public final class StandInSchool {

    private static SchoolServer server;

    private StandInSchool() {
    }

    public static void logInAsTeacher() throws Exception {
        // A new event bus for each test: Robolectric drops the main looper's messages between
        // tests, and a bus whose main-thread poster had one queued would deliver nothing from
        // other threads (the broker's commands, the timers) again.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
        pointAtSchool();
        JSONObject login = new JSONObject().put("userAccount", "teacher01").put("userPassword", "123456").put("userType", "2");
        String reply = MyApplication.getInstance().getInterfaces()
                .login(RequestBody.create(MediaType.parse("text/plain"), login.toString())).execute().body();
        LoginBean.DataBean data = new Gson().fromJson(reply, LoginBean.class).getData();
        LoginBean.UserBean user = data.getUser();
        Common.token = data.getToken();
        Common.currentUserId = user.getUserId();
        Common.currentUserName = user.getUserName();
        Common.currentTermId = user.getTerm().getTermId();
        Common.currentTerm = user.getTerm().getTermName();
        Common.currentTermWeeks = user.getTerm().getTermWeeks();
        Common.schoolName = user.getSchoolName();
        // The school's message broker, as the login screen takes it from the school list.
        DetailsBean school = new Gson().fromJson(MyApplication.getInstance().getInterfaces().getSchoolList().execute().body(),
                CurrentSchoolModel.class).getResponseList().get(0).getDetails().get(0);
        Common.TCPWebSite = school.getRemoteTCPIp();
        Common.TCPPort = Integer.parseInt(school.getRemoteTCPPort().get(0));
        Common.tcpUserName = school.getTcpUserName();
        Common.tcpPassword = school.getTcpPassword();
    }

    /** Starts the stand-in once and points the app at it, as the setting of this machine does. */
    public static void pointAtSchool() throws IOException {
        if (server == null) {
            server = new SchoolServer(Paths.get("stubs/server/seed.json"), 0).start();
        }
        Common.nWebSite = server.url();
        NetUtil.initNet();
    }

    /**
     * Runs the main thread until every request the app's client sent has been answered and handled
     * (screens send several at once and share one loading dialog, so its closing says little).
     */
    public static void awaitRequests() throws InterruptedException {
        Dispatcher dispatcher;
        try {
            Field client = MyApplication.class.getDeclaredField("okHttpClient");
            client.setAccessible(true);
            dispatcher = ((OkHttpClient) client.get(MyApplication.getInstance())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
                    return;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no reply from the stand-in server");
    }

    /** Runs the main thread until the app's requests are answered and the screen's loading dialog has closed. */
    public static void awaitReplies() throws InterruptedException {
        awaitRequests();
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog loading = ShadowDialog.getLatestDialog();
            if (loading == null || !loading.isShowing()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no reply from the stand-in server");
            }
            Thread.sleep(20);
        }
    }

    /** A tap, then the main thread runs what it posted (ButterKnife re-enables clicks that way). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the view shows, in layout order, after a layout pass on a phone-sized screen. */
    public static List<String> shownTexts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The first shown TextView under root with exactly this text. */
    public static TextView shownText(View root, String text) {
        shownTexts(root);
        return find(root, text);
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown picker wheel under root. */
    public static NumberPicker shownWheel(View view) {
        if (view instanceof NumberPicker && view.isShown()) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = shownWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page (a fragment) of this type the screen holds, once the screen has made it. */
    public static <F extends Fragment> F page(FragmentActivity screen, Class<F> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Taps a star bar at this share of its width (0.8 gives 4 stars, 0.87 4.5, 0.56 three). */
    public static void touchStars(View stars, float share) {
        float x = stars.getWidth() * share;
        float y = stars.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The dialog the screen shows last (a dialog fragment's), once it shows. */
    public static Dialog shownDialog(FragmentActivity screen) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog shown = null;
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    shown = ((DialogFragment) fragment).getDialog();
                }
            }
            if (shown != null) {
                return shown;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no dialog shown");
    }

    /** Confirms the message dialog the screen shows. */
    public static void confirm(FragmentActivity screen) throws InterruptedException {
        tap(shownDialog(screen).findViewById(R.id.tv_dialog_confirm));
    }

    /** A student's phone on the stand-in's student side (POST /student/<action>): the reply's msg. */
    public static String student(String action, String studentId, String signInfo) {
        return studentSide(action, studentId, signInfo).optString("msg");
    }

    /** How many commands of this number the broker has brought the student's phone so far. */
    public static int told(int cmd, String studentId) {
        JSONArray inbox = studentSide("inbox", studentId, null).optJSONArray("data");
        int count = 0;
        for (int i = 0; i < inbox.length(); i++) {
            count += inbox.optJSONObject(i).optInt("CMD") == cmd ? 1 : 0;
        }
        return count;
    }

    private static JSONObject studentSide(String action, String studentId, String signInfo) {
        try {
            String body = new JSONObject().put("studentId", studentId).put("signInfo", signInfo).toString();
            Request request = new Request.Builder().url(server.url() + "/student/" + action)
                    .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
            try (Response reply = new OkHttpClient().newCall(request).execute()) {
                return new JSONObject(reply.body().string());
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the tab at this index of the screen's tab bar and returns its page once loaded. */
    public static <F extends Fragment> F tab(FragmentActivity screen, int index, Class<F> type) throws InterruptedException {
        ((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(index).select();
        awaitReplies();
        return page(screen, type);
    }

    /** The titles of the screen's tab bar. */
    public static List<String> tabs(FragmentActivity screen) {
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /** The row of a list under root that shows this text. */
    public static View rowOf(View root, String text) {
        View row = shownText(root, text);
        if (row == null) {
            throw new AssertionError("no row " + text);
        }
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The text this view of the screen shows. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The intent the activity started last, which must start this screen. */
    public static Intent next(Activity activity, Class<? extends Activity> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The lesson in Common as the timetable's class icon leaves it for the class session screen and
     * its tiles (kcbActivity): its course, course session, class and design.
     */
    public static CourseListBean inLesson(String courseTimeId, String classId, String courseId, String designId) {
        CourseListBean lesson = new CourseListBean();
        lesson.setCourseTimeId(courseTimeId);
        lesson.setClassId(classId);
        lesson.setCourseId(courseId);
        Common.currentCourseListBean = lesson;
        Common.currentCourseTimeId = courseTimeId;
        Common.currentCourseId = courseId;
        Common.currentCourseBandDesignId = designId;
        return lesson;
    }

    /** The screens opened with open, closed by closeScreens after each test (their pages listen to the app's events). */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens the screen as its caller starts it, once its first replies are in. */
    public static <A extends Activity> A open(Class<A> screen, Intent intent) throws InterruptedException {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        awaitReplies();
        return controller.get();
    }

    public static void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.remove(i).pause().stop().destroy();
        }
    }
}
