/*
 * Drives the design-picking screen for a session with no design bound. @Before logs in, sets the
 * lesson in Common with inLesson and adds the date. fifthWeek opens the screen, turns the week
 * picker to 5, confirms, and waits for that week's list. One test binds a design and checks that
 * the session screen opens, the refresh message is posted and the mark shows when the list is
 * reopened. The others check that joining without a pick only toasts, and that an unknown token
 * ends the loading with the server's message and the empty view.
 */
package com.evtatra.mobileteacher.onclass.oc10_design.activity;

import static com.evtatra.mobileteacher.Eventually.assertShown;
import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.awaitRequests;
import static com.evtatra.mobileteacher.StandInSchool.inLesson;
import static com.evtatra.mobileteacher.StandInSchool.next;
import static com.evtatra.mobileteacher.StandInSchool.open;
import static com.evtatra.mobileteacher.StandInSchool.rowOf;
import static com.evtatra.mobileteacher.StandInSchool.shownText;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.shownWheel;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static com.evtatra.mobileteacher.StandInSchool.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.onclass.OnClassActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picking the lesson's design, opened as the day's timetable opens it for a session with no design:
 * 高等数学's session TC01-20261116-1, bound here only.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseTeachPlanActivityTest {

    /**
     * Text of each MessageEvent posted once the binding test registers; the default posting mode
     * delivers on the posting thread, so no looper run is needed.
     */
    private final List<String> posted = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        StandInSchool.logInAsTeacher();
        inLesson("TC01-20261116-1", "TC01", "C01", null);
        Common.currentDateTiem = "2026-11-16";
    }

    @After
    public void closeScreens() {
        StandInSchool.closeScreens();
    }

    @Subscribe
    public void heard(MessageEvent event) {
        posted.add(event.getMsg());
    }

    /** The design list turned to week 5 with the week picker. */
    private static ChooseTeachPlanActivity fifthWeek() throws Exception {
        ChooseTeachPlanActivity choose = open(ChooseTeachPlanActivity.class, new Intent());
        tap(choose.findViewById(R.id.rl_choose_date));
        // The picker lives in a dialog, so it is searched for from the root view and polled until
        // it appears.
        View content = choose.findViewById(android.R.id.content).getRootView();
        assertShown(true, () -> shownWheel(content) != null);
        NumberPicker wheel = shownWheel(content);
        wheel.setValue(5);
        // The confirm button is found two parents up from the wheel, within the dialog.
        tap(shownText((View) wheel.getParent().getParent(), "确定"));
        awaitReplies();
        return choose;
    }

    @Test
    public void pickedDesignIsBoundAndTheClassSessionOpens() throws Exception {
        ChooseTeachPlanActivity choose = fifthWeek();
        assertEquals("当前选择 : 第5周", text(choose, R.id.tv_big_title_week));
        // One design in week 5, giving two texts: the title, then its week and hours.
        assertEquals(Arrays.asList("无穷小与无穷大", "第5周 | 共2学时"), shownTexts(choose.findViewById(R.id.recyclerview)));

        EventBus.getDefault().register(this);
        // Selects the row by its title, then joins.
        tap(rowOf(choose.findViewById(R.id.recyclerview), "无穷小与无穷大"));
        tap(choose.findViewById(R.id.tv_join_class));
        // Waits for the join's requests before checking what they caused.
        awaitRequests();
        next(choose, OnClassActivity.class);
        assertTrue(choose.isFinishing());
        // Binding puts the picked design's id into Common for the session screen.
        assertEquals("DS10", Common.currentCourseBandDesignId);
        // Exactly one message was posted: the refresh of the main class fragment.
        assertEquals(Arrays.asList("refreshMainClassFragment"), posted);

        // Read after a fresh load from the server, the bound row shows its selected mark, a
        // drawable made from the yuan_lan mipmap.
        View mark = rowOf(fifthWeek().findViewById(R.id.recyclerview), "无穷小与无穷大").findViewById(R.id.iv_select);
        assertEquals(R.mipmap.yuan_lan, shadowOf(mark.getBackground()).getCreatedFromResId());
    }

    @Test
    public void joiningNeedsAPickedDesign() throws Exception {
        ChooseTeachPlanActivity choose = open(ChooseTeachPlanActivity.class, new Intent());
        // No design picked, so the screen only toasts and stays open.
        tap(choose.findViewById(R.id.tv_join_class));
        assertEquals("请选择教学设计", ShadowToast.getTextOfLatestToast());
        assertFalse(choose.isFinishing());
    }

    @Test
    public void anExpiredSessionEndsTheLoadingWithTheServersMessage() throws Exception {
        // A token the server no longer knows (it has restarted since the login): it answers 401.
        Common.token = "expired";
        ChooseTeachPlanActivity choose = open(ChooseTeachPlanActivity.class, new Intent());
        // The 401 reply on opening gives this toast, and the empty-data view shows in place of the
        // list.
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, choose.findViewById(R.id.ll_no_data_bg).getVisibility());
    }
}
