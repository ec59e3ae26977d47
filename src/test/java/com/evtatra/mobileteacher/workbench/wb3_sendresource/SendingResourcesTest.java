package com.evtatra.mobileteacher.workbench.wb3_sendresource;

import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.next;
import static com.evtatra.mobileteacher.StandInSchool.open;
import static com.evtatra.mobileteacher.StandInSchool.page;
import static com.evtatra.mobileteacher.StandInSchool.shownDialog;
import static com.evtatra.mobileteacher.StandInSchool.shownText;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.shownWheel;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static com.evtatra.mobileteacher.StandInSchool.text;
import static com.evtatra.mobileteacher.Eventually.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.CheckPersonalLeaveMessageActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ResourceDetailActivity;
import com.evtatra.mobileteacher.workbench.wb3_sendresource.activity.JobChooseAndSendResourceActivity;
import com.evtatra.mobileteacher.workbench.wb3_sendresource.activity.JobSendResourceChooseCourseActivity;
import com.evtatra.mobileteacher.workbench.wb3_sendresource.activity.JobSendResourceChooseDesignActivity;
import com.evtatra.mobileteacher.workbench.wb3_sendresource.activity.JobSendResourceChooseResourceActivity;
import com.evtatra.mobileteacher.workbench.wb3_sendresource.activity.JobSendResourceListActivity;
import com.evtatra.mobileteacher.workbench.wb3_sendresource.fragment.JobResourceChooseAndSendFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/**
 * The workbench's sent resources and the send wizard against the stand-in's seed: the C02 sendings
 * RP06 and RP07 of 2026-12-08 (ended and stopped here); design DS06's SR08, sent here to the C02
 * class; the other screens only read.
 */
@RunWith(RobolectricTestRunner.class)
public class SendingResourcesTest {

    @Before
    public void logIn() throws Exception {
        StandInSchool.logInAsTeacher();
    }

    @After
    public void closeScreens() {
        StandInSchool.closeScreens();
    }

    // ---- helpers ----

    /** The row (a group or a sending) of the sent list that shows this text. */
    private static View rowOf(ExpandableListView list, String text) {
        View row = shownText(list, text);
        if (row == null) {
            throw new AssertionError("no row " + text);
        }
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the group showing this text, then waits for its sendings. */
    private static void tapGroup(ExpandableListView list, String text) throws Exception {
        View group = rowOf(list, text);
        int position = list.getPositionForView(group);
        list.performItemClick(group, position, list.getItemIdAtPosition(position));
        awaitReplies();
    }

    /** The texts of the sent list's row that shows this text. */
    private static List<String> row(ExpandableListView list, String text) {
        return shownTexts(rowOf(list, text));
    }

    /** Turns the option picker the screen shows to this row and confirms it. */
    private static void pick(Activity screen, int option) throws Exception {
        View content = screen.findViewById(android.R.id.content).getRootView();
        assertShown(true, () -> shownWheel(content) != null);
        NumberPicker wheel = shownWheel(content);
        wheel.setValue(option);
        tap(shownText((View) wheel.getParent().getParent(), "确定"));
        awaitReplies();
    }

    private static List<String> rows(Activity screen) {
        return shownTexts(screen.findViewById(R.id.recyclerview));
    }

    /** Taps the row of the screen's list that shows this text. */
    private static void tapRow(Activity screen, String text) {
        View row = shownText(screen.findViewById(R.id.recyclerview), text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
    }

    // ---- job 1: the sent resources ----

    @Test
    public void sentResourcesByCourseAndDayEndStopAndLinks() throws Exception {
        JobSendResourceListActivity sent = open(JobSendResourceListActivity.class, new Intent());
        ExpandableListView list = sent.findViewById(R.id.elv);
        assertEquals(Arrays.asList("2026-12-08", "C语言程序设计", "C02"), row(list, "2026-12-08"));
        tapGroup(list, "2026-12-08");
        assertEquals(Arrays.asList("查看留言", "结束", "停用", "基本数据类型 课件", "2026-12-08 14:55-15:40", "C语言(1)班"),
                row(list, "2026-12-08 14:55-15:40"));
        assertEquals(Arrays.asList("查看留言", "结束", "停用", "基本数据类型 课件", "2026-12-08 14:00-14:45", "C语言(1)班"),
                row(list, "2026-12-08 14:00-14:45"));

        tap(rowOf(list, "2026-12-08 14:00-14:45").findViewById(R.id.tv_resource_end));
        awaitReplies();
        assertEquals("资源结束成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("查看留言", "停用", "基本数据类型 课件", "2026-12-08 14:00-14:45", "C语言(1)班"),
                row(list, "2026-12-08 14:00-14:45"));
        tap(rowOf(list, "2026-12-08 14:55-15:40").findViewById(R.id.tv_resource_stop));
        awaitReplies();
        assertEquals("资源停用成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("查看留言", "基本数据类型 课件", "2026-12-08 14:55-15:40", "C语言(1)班"),
                row(list, "2026-12-08 14:55-15:40"));

        tap(rowOf(list, "2026-12-08 14:00-14:45"));
        next(sent, ResourceDetailActivity.class);
        assertEquals("RS05", Common.resourceId);
        tap(rowOf(list, "2026-12-08 14:00-14:45").findViewById(R.id.tv_leave_meassage));
        CheckPersonalLeaveMessageActivity feedback = open(CheckPersonalLeaveMessageActivity.class,
                next(sent, CheckPersonalLeaveMessageActivity.class));
        assertEquals(Arrays.asList("RP06", "TC02"), Arrays.asList(Common.resourceProgressId, Common.classId));
        assertEquals("/共3人", text(feedback, R.id.tv_all_person));

        rowOf(list, "2026-12-08 14:00-14:45").findViewById(R.id.tv_teachplan_name).performLongClick();
        assertEquals("基本数据类型 课件", ((TextView) shownDialog(sent).findViewById(R.id.tv_message_message)).getText().toString());
    }
}
