/*
 * Walks the lesson-preparation screens in the order a teacher uses them: the course list, its plan
 * list, creating, editing and viewing plans, the knowledge point chooser, the design workspace
 * with its section, resource, interaction and homework tabs, and the design a lesson uses in
 * class. The framework does not launch these screens; each one is built with Robolectric from the
 * intent that next returns for the previous screen. awaitRequests runs after steps that load or
 * change data, so the checks read the answered state. Screens started for a result are answered by
 * hand through receiveResult. Lists are compared as flat lists of their shown texts, and the
 * static fields in Common carry the current course, design and lesson between screens, so some
 * tests set those fields directly instead of opening the screens that would set them.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation;

import static com.evtatra.mobileteacher.Eventually.assertShown;
import static com.evtatra.mobileteacher.StandInSchool.awaitRequests;
import static com.evtatra.mobileteacher.StandInSchool.confirm;
import static com.evtatra.mobileteacher.StandInSchool.next;
import static com.evtatra.mobileteacher.StandInSchool.page;
import static com.evtatra.mobileteacher.StandInSchool.shownDialog;
import static com.evtatra.mobileteacher.StandInSchool.shownText;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.shownWheel;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static com.evtatra.mobileteacher.StandInSchool.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobileteacher.Common;
import com.google.android.material.tabs.TabLayout;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.my.activity.JxbClassActivity;
import com.evtatra.mobileteacher.onclass.oc10_design.activity.ChooseTeachPlanNewActivity;
import com.evtatra.mobileteacher.onclass.oc10_design.activity.OnClassInstructionalDesignActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ResourceDetailActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.InteractionDetailActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.InteractionTaskDetailActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.QuestionLibraryActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.HomeworkDetailActivity;
import com.evtatra.mobileteacher.utils.NetUtil;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.CheckDisableTeachingPlanActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.ChooseKnowledgePointsActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.CreateTeachingPlanActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.CheckDisableTeachingDesignTemplateActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.EditTeachingDesignTemplateActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.EditTeachingPlanActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.HomeworkLibraryActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.InstructionDesignCreateInteractionActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.InstructionalDesignActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.JobChooseCourseActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.ResourceLibraryInDesignActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.TeachingPlanListActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment.InstructionalDesignFragment;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment.InstructionalDesignHomeWorkFragment;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment.InstructionalDesignInteractionFragment;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment.InstructionalDesignResourceFragment;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment.OnClassInstructionalDesignFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LessonPreparationTest {

    @Before
    public void logIn() throws Exception {
        StandInSchool.logInAsTeacher();
    }

    // ---- helpers ----

    private static List<String> rows(Activity activity) {
        // Flattens the texts of the screen's R.id.recyclerview in row order; the checks below tell
        // rows apart by the fixed number of texts each kind of row shows.
        return shownTexts(activity.findViewById(R.id.recyclerview));
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The texts are dropped; position then counts the RecyclerView's attached child views, not
        // adapter items.
        shownTexts(list);
        return list.getChildAt(position);
    }

    private static <A extends Activity> A open(Class<A> screen, Intent intent) throws Exception {
        // setup() carries the screen through create, start and resume, so its first loads are
        // already sent when awaitRequests waits on them.
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        awaitRequests();
        return activity;
    }

    /** The course list as the workbench opens it, and the plan list of one of its rows. */
    private static ActivityController<TeachingPlanListActivity> planList(int course) throws Exception {
        JobChooseCourseActivity courses = open(JobChooseCourseActivity.class, new Intent());
        // Two courses of three texts each (name, code, hours); waiting for six keeps the tap below
        // from landing on a list that has not loaded.
        assertShown(6, () -> rows(courses).size());
        tap(row(courses, course));
        // Built from the started intent, so the plan list gets the extras the course row put in
        // it. The controller is returned instead of the activity so tests can pause and resume the
        // list, after which it shows changes made on other screens.
        ActivityController<TeachingPlanListActivity> plans = Robolectric.buildActivity(TeachingPlanListActivity.class,
                next(courses, TeachingPlanListActivity.class)).setup();
        awaitRequests();
        return plans;
    }

    /** The row of the plan list whose name reads so ("index.name"). */
    private static View planRow(Activity plans, String name) {
        RecyclerView list = plans.findViewById(R.id.recyclerview);
        shownTexts(list);
        // Names carry the index prefix, as in "3.导数的概念". contentEquals compares with the
        // CharSequence from getText without converting it, and a miss fails with the missing name
        // instead of a null view.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_teach_plan_name)).getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no plan " + name);
    }

    /** The create screen as the plan list's 新建 opens it. */
    private static CreateTeachingPlanActivity createScreen(TeachingPlanListActivity plans) throws Exception {
        tap(plans.findViewById(R.id.tv_job_create_teach_plan));
        return open(CreateTeachingPlanActivity.class, next(plans, CreateTeachingPlanActivity.class));
    }

    /** The knowledge point chooser as a plan form opens it for a result. */
    private static ChooseKnowledgePointsActivity chooser(Activity form) throws Exception {
        tap(form.findViewById(R.id.rl_choose_knowledge_point));
        // peek leaves the start record queued, so choose can later take the same request with
        // getNextStartedActivityForResult and answer it.
        Intent intent = shadowOf(form).peekNextStartedActivityForResult().intent;
        assertEquals(ChooseKnowledgePointsActivity.class.getName(), intent.getComponent().getClassName());
        return open(ChooseKnowledgePointsActivity.class, intent);
    }

    /** Ticks the tree row of this name in the chooser. */
    private static void tick(ChooseKnowledgePointsActivity chooser, String name) {
        RecyclerView tree = chooser.findViewById(R.id.recyclerview);
        // The checkbox is a sibling of the name text, so it is looked up through the text's
        // parent.
        tap(((View) shownText(tree, name).getParent()).findViewById(R.id.cb_tree_node));
    }

    /** Hands the chooser's result back to the form that asked for it. */
    private static void choose(Activity form, ChooseKnowledgePointsActivity chooser) {
        // Confirming sets the chooser's result and finishes it; receiveResult then hands that code
        // and intent to the form as the answer to its own request. The form's request must still
        // be queued, as chooser leaves it.
        tap(chooser.findViewById(R.id.tv_create_instructional_design));
        assertTrue(chooser.isFinishing());
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /**
     * Sets the field's text directly; no key events are sent.
     */
    private static void type(Activity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    /** Types into the input dialog the screen shows and confirms. */
    private static void enter(FragmentActivity screen, String text) throws Exception {
        Dialog input = shownDialog(screen);
        ((EditText) input.findViewById(R.id.et_input_message)).setText(text);
        tap(input.findViewById(R.id.tv_dialog_confirm));
    }

    /** Turns the option picker the screen shows (once it shows) to this row and confirms it. */
    private static void pick(Activity screen, int option) throws Exception {
        // The wheel may appear only after a load answers, hence the wait. setValue takes the
        // wheel's value, whose meaning differs by screen: on the create form 4 reads 第5周, while on
        // the plan list 2 reads 第2周. 确定 is then looked up two levels above the wheel.
        assertShown(true, () -> shownWheel(screen.getWindow().getDecorView()) != null);
        NumberPicker wheel = shownWheel(screen.getWindow().getDecorView());
        wheel.setValue(option);
        tap(shownText((View) wheel.getParent().getParent(), "确定"));
    }

    /** The design workspace as the plan list's 继续备课 (or, on a disabled plan, 教学设计) opens it. */
    private static InstructionalDesignActivity workspace(TeachingPlanListActivity plans, String plan, int button)
            throws Exception {
        // The button id is a parameter because a disabled plan's row puts its 教学设计 action on the
        // view with id R.id.tv_teach_plan_delete, as the read-only section test uses it.
        tap(planRow(plans, plan).findViewById(button));
        awaitRequests();
        return open(InstructionalDesignActivity.class, next(plans, InstructionalDesignActivity.class));
    }

    /** Opens the workspace's tab of this title and returns its page once loaded. */
    private static <F extends Fragment> F tab(InstructionalDesignActivity workspace, int index, Class<F> type) throws Exception {
        ((TabLayout) workspace.findViewById(R.id.tablayout)).getTabAt(index).select();
        // Tabs are picked by position; the tests below use 1 for resources, 2 for interactions and
        // 3 for homework, and the section page is the one shown on opening. The wait lets the
        // selected tab's list load before its page is returned.
        awaitRequests();
        return page(workspace, type);
    }

    /** The row of a page's list that shows this text. */
    private static View rowOf(Fragment page, String text) {
        View row = shownText(page.getView(), text);
        assertNotNull("no row " + text, row);
        // Climbs from the text to the item view that is the RecyclerView's direct child, so taps
        // and id lookups cover the whole row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the row showing this text on the page. */
    private static void tapRow(Fragment page, String text) {
        tap(rowOf(page, text));
    }

    /** Confirms the action button of a design item's row, then waits for the reloaded list. */
    private static void dealWith(InstructionalDesignActivity workspace, Fragment page, String item, int button) throws Exception {
        // The same button deletes or disables depending on the row, so callers read the toast to
        // tell which one happened.
        tap(rowOf(page, item).findViewById(button));
        confirm(workspace);
        awaitRequests();
    }

    private static List<String> visible(Activity activity, int... ids) {
        List<String> shown = new ArrayList<>();
        for (int id : ids) {
            // GONE and INVISIBLE both count as hidden.
            shown.add(activity.findViewById(id).getVisibility() == View.VISIBLE ? "shown" : "hidden");
        }
        return shown;
    }

    // ---- job 1: pick a course ----

    @Test
    public void courseListShowsTheTeachersCoursesOfTheTermAndOpensTheirPlans() throws Exception {
        JobChooseCourseActivity courses = open(JobChooseCourseActivity.class, new Intent());
        // Each course shows its name, code and hours, and the header shows the current term.
        assertShown(Arrays.asList("高等数学", "C01", "60学时", "C语言程序设计", "C02", "60学时"), () -> rows(courses));
        assertEquals("2026-2027学年第一学期", text(courses, R.id.tv_class_date));

        tap(row(courses, 1));
        Intent plans = next(courses, TeachingPlanListActivity.class);
        // One tap both puts the course id in the started intent and sets Common.currentCourseId,
        // which later screens read.
        assertEquals("C02", plans.getStringExtra("courseId"));
        assertEquals("C02", Common.currentCourseId);

        tap(courses.findViewById(R.id.rl_choose_term));
        awaitRequests();
        // Wheel value 2 picks a term in which this teacher has no courses, so the list empties and
        // the no-data background shows.
        pick(courses, 2);
        awaitRequests();
        assertEquals("2025-2026学年第一学期", text(courses, R.id.tv_class_date));
        assertTrue(rows(courses).isEmpty());
        assertEquals(View.VISIBLE, courses.findViewById(R.id.ll_no_data_bg).getVisibility());
    }

    // ---- job 2: the plan list ----

    @Test
    public void planListShowsTheCoursesPlansByWeekAndLinksTheAnalysis() throws Exception {
        TeachingPlanListActivity plans = planList(0).get();
        assertEquals(Arrays.asList("高等数学", "C01", "60学时"), Arrays.asList(text(plans, R.id.tv_course_name),
                text(plans, R.id.tv_course_code), text(plans, R.id.tv_class_hour)));
        // Rows give eight texts each, fewer where the actions differ: plan 3 offers 删除 in place of
        // 继续备课 and 停用, and disabled plan 5 shows 已停用, 查看 and 教学设计 in seven texts.
        assertEquals(Arrays.asList(
                "1.函数与极限", "2026-09-01 09:00:00", "第1周", "2课时", "教学设计", "继续备课", "编辑", "停用",
                "2.数列的极限", "2026-09-01 09:10:00", "第2周", "2课时", "教学设计", "继续备课", "编辑", "停用",
                "3.导数的概念", "2026-09-01 09:20:00", "第3周", "2课时", "教学设计", "编辑", "删除",
                "4.函数的连续性", "2026-09-01 09:30:00", "第4周", "2课时", "教学设计", "继续备课", "编辑", "停用",
                "5.极限的运算法则", "已停用", "2026-09-01 09:40:00", "第2周", "1课时", "查看", "教学设计",
                "6.无穷小与无穷大", "2026-09-01 09:50:00", "第5周", "2课时", "教学设计", "继续备课", "编辑", "停用"), rows(plans));

        tap(plans.findViewById(R.id.rl_choose_teach_week));
        pick(plans, 2);
        awaitRequests();
        // Filtering to 第2周 keeps plans 2 and 5 in list order, the disabled plan included.
        assertEquals("授课计划列表 : 第2周", text(plans, R.id.tv_teach_plan_list));
        assertEquals(Arrays.asList(
                "2.数列的极限", "2026-09-01 09:10:00", "第2周", "2课时", "教学设计", "继续备课", "编辑", "停用",
                "5.极限的运算法则", "已停用", "2026-09-01 09:40:00", "第2周", "1课时", "查看", "教学设计"), rows(plans));

        tap(plans.findViewById(R.id.textview_xqfx));
        // The analysis link carries the logged-in teacher's id and the id of the course.
        Intent analysis = next(plans, JxbClassActivity.class);
        assertEquals("T1001", analysis.getStringExtra("teacherId"));
        assertEquals("C01", analysis.getStringExtra("courseId"));
    }

    @Test
    public void planRowsDeleteDisableAndStartADesign() throws Exception {
        ActivityController<TeachingPlanListActivity> list = planList(1);
        TeachingPlanListActivity plans = list.get();

        // On plan 1 this button deletes the plan; on plan 2 the same id disables it, as the two
        // toasts show.
        tap(planRow(plans, "1.C语言概述").findViewById(R.id.tv_teach_plan_delete));
        Dialog delete = shownDialog(plans);
        assertEquals("删除授课计划", ((TextView) delete.findViewById(R.id.tv_dialog_title)).getText().toString());
        confirm(plans);
        awaitRequests();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(plans).indexOf("1.C语言概述") < 0);

        tap(planRow(plans, "2.数据类型").findViewById(R.id.tv_teach_plan_delete));
        confirm(plans);
        awaitRequests();
        assertEquals("停用成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("2.数据类型", "已停用", "2026-09-02 09:10:00", "第1周", "2课时", "查看", "教学设计"),
                shownTexts(planRow(plans, "2.数据类型")));

        // Starting a design from 教学设计 asks for a name first. After creation the workspace opens
        // with oneOrTwo 2, whereas 继续备课 opens it with 1.
        tap(planRow(plans, "4.顺序结构").findViewById(R.id.tv_instructional_design));
        enter(plans, "顺序结构（一）");
        awaitRequests();
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        Intent design = next(plans, InstructionalDesignActivity.class);
        assertEquals(Arrays.asList("1", "PL09", 2), Arrays.asList(design.getStringExtra("planStatus"),
                design.getStringExtra("sdPlanId"), design.getIntExtra("oneOrTwo", 0)));
        // Pausing and resuming the list reloads it, and plan 4 now shows 继续备课 and 停用.
        list.pause().resume();
        awaitRequests();
        assertEquals(Arrays.asList("4.顺序结构", "2026-09-02 09:30:00", "第2周", "2课时", "教学设计", "继续备课", "编辑", "停用"),
                shownTexts(planRow(plans, "4.顺序结构")));
    }

    @Test
    public void designsNeedANameAndAPlanWithDesignsLeft() throws Exception {
        TeachingPlanListActivity plans = planList(0).get();
        tap(planRow(plans, "3.导数的概念").findViewById(R.id.tv_instructional_design));
        // An empty name is refused with a toast, and the input dialog stays up.
        enter(plans, "");
        assertEquals("请输入教学设计名称", ShadowToast.getTextOfLatestToast());
        assertTrue(shownDialog(plans).isShowing());

        tap(planRow(plans, "4.函数的连续性").findViewById(R.id.tv_continue_lesson_preparation));
        awaitRequests();
        // Plan 4 of this course has no designs left, so 继续备课 shows a toast and starts no screen.
        assertEquals("教学设计都已被删除，请重新创建", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(plans).getNextStartedActivity());

        tap(planRow(plans, "1.函数与极限").findViewById(R.id.tv_continue_lesson_preparation));
        awaitRequests();
        Intent design = next(plans, InstructionalDesignActivity.class);
        assertEquals(Arrays.asList("1", "PL01", 1), Arrays.asList(design.getStringExtra("planStatus"),
                design.getStringExtra("sdPlanId"), design.getIntExtra("oneOrTwo", 0)));
    }

    // ---- job 3: create a plan ----

    @Test
    public void newPlanWithItsWeekAndKnowledgePointsJoinsTheList() throws Exception {
        ActivityController<TeachingPlanListActivity> list = planList(1);
        CreateTeachingPlanActivity create = createScreen(list.get());
        // The index comes prefilled as 7.
        assertEquals("7", text(create, R.id.et_teach_plan_index));
        type(create, R.id.et_teach_plan_name, "指针");
        type(create, R.id.et_teach_plan_class_hour, "4");
        tap(create.findViewById(R.id.rl_choose_teaching_weak));
        pick(create, 4);
        assertEquals("第5周", text(create, R.id.tv_teaching_week));
        ChooseKnowledgePointsActivity chooser = chooser(create);
        // Ticking the 1.1 node brings both of its points, so the count reads two.
        tick(chooser, "1.1 数据类型");
        choose(create, chooser);
        assertEquals("已选2个知识点", text(create, R.id.tv_knowledge_point_count));
        assertEquals(Arrays.asList("基本数据类型", "常量与变量"), rows(create));

        tap(create.findViewById(R.id.btn_create_and_send));
        assertShown(true, create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        list.pause().resume();
        awaitRequests();
        List<String> created = shownTexts(planRow(list.get(), "7.指针"));
        // Drops the creation time, the one text of the new row that is not checked.
        created.remove(1);
        assertEquals(Arrays.asList("7.指针", "第5周", "4课时", "教学设计", "编辑", "删除"), created);
    }

    @Test
    public void newPlanChecksEachFieldInTurnAndAsksOnATakenIndex() throws Exception {
        CreateTeachingPlanActivity create = createScreen(planList(1).get());
        View button = create.findViewById(R.id.btn_create_and_send);
        tap(button);
        assertEquals("请输入授课计划名称", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_teach_plan_name, "数组");
        // The index is cleared because the form prefills one.
        type(create, R.id.et_teach_plan_index, "");
        tap(button);
        assertEquals("请输入序号", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_teach_plan_index, "5");
        // The hours field is still empty, so the hours message comes next.
        tap(button);
        assertEquals("请输入最多三位的课时数", ShadowToast.getTextOfLatestToast());
        // Five digits fail the same check that an empty field fails.
        type(create, R.id.et_teach_plan_class_hour, "12345");
        // The reset makes the next check prove that a new toast was shown, not the identical
        // earlier one.
        ShadowToast.reset();
        tap(button);
        assertEquals("请输入最多三位的课时数", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_teach_plan_class_hour, "2");
        tap(button);
        assertEquals("请选择教学周", ShadowToast.getTextOfLatestToast());
        tap(create.findViewById(R.id.rl_choose_teaching_weak));
        // Checks stop at the first failing field, so knowledge points are checked only once a week
        // is picked.
        pick(create, 5);
        tap(button);
        assertEquals("请选择知识点", ShadowToast.getTextOfLatestToast());

        ChooseKnowledgePointsActivity chooser = chooser(create);
        tick(chooser, "1.1 数据类型");
        choose(create, chooser);
        // Deleting the first point leaves 常量与变量, and the count drops to one.
        tap(row(create, 0).findViewById(R.id.iv_delete_knowledge_point));
        assertEquals("已选1个知识点", text(create, R.id.tv_knowledge_point_count));
        assertEquals(Arrays.asList("常量与变量"), rows(create));

        // Index 5 is already used in this course, so creating asks for confirmation, and
        // confirming still creates the plan.
        tap(button);
        assertEquals("授课计划序号重复", ((TextView) shownDialog(create).findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("是否继续创建", ((TextView) shownDialog(create).findViewById(R.id.tv_message_message)).getText().toString());
        confirm(create);
        assertShown(true, create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
    }

    // ---- job 4: choose knowledge points ----

    @Test
    public void chooserReturnsTheTickedPointsOfTheCoursesTree() throws Exception {
        CreateTeachingPlanActivity create = createScreen(planList(0).get());
        ChooseKnowledgePointsActivity chooser = chooser(create);
        assertEquals(Arrays.asList("第一章 函数与极限", "1.1 函数", "1.2 极限", "第二章 导数与微分", "2.1 导数", "2.2 微分"),
                rows(chooser));
        // Tapping the 1.1 函数 row itself, not its checkbox, opens it and brings 函数的概念 into the list
        // for ticking.
        tap((View) shownText(chooser.findViewById(R.id.recyclerview), "1.1 函数").getParent());
        tick(chooser, "函数的概念");
        // Ticking 1.2 极限 adds both of its points.
        tick(chooser, "1.2 极限");
        tap(chooser.findViewById(R.id.tv_create_instructional_design));
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // Ids, names and types come back joined with "|": one point from 1.1 and two from 1.2 give
        // three entries in each extra.
        assertEquals(Arrays.asList("KP-C01-1-1-1|KP-C01-1-2-1|KP-C01-1-2-2", "函数的概念|数列的极限|函数的极限", "1|2|3"),
                Arrays.asList(result.getStringExtra("knowledgeNodeIds"), result.getStringExtra("knowledgeNodeNames"),
                        result.getStringExtra("knowledgeNodeTypes")));
    }

    @Test
    public void chooserWithNothingTickedStaysOpen() throws Exception {
        ChooseKnowledgePointsActivity chooser = chooser(createScreen(planList(0).get()));
        // The second tick clears the first, so nothing is chosen.
        tick(chooser, "第一章 函数与极限");
        tick(chooser, "第一章 函数与极限");
        tap(chooser.findViewById(R.id.tv_create_instructional_design));
        assertEquals("还没选择知识点", ShadowToast.getTextOfLatestToast());
        assertTrue(!chooser.isFinishing());
    }

    // ---- job 5: edit a plan ----

    @Test
    public void editedPlanShowsItsNewNameInTheList() throws Exception {
        ActivityController<TeachingPlanListActivity> list = planList(1);
        tap(planRow(list.get(), "3.运算符与表达式").findViewById(R.id.tv_edit_teach_plan));
        Intent intent = next(list.get(), EditTeachingPlanActivity.class);
        // The plan is handed to the edit form by its id.
        assertEquals("PL08", intent.getStringExtra("sdPlanId"));
        EditTeachingPlanActivity edit = open(EditTeachingPlanActivity.class, intent);
        // The edit form opens filled in from the plan.
        assertEquals(Arrays.asList("运算符与表达式", "3", "2", "第2周", "已选1个知识点"), Arrays.asList(
                text(edit, R.id.et_teach_plan_name), text(edit, R.id.et_teach_plan_index), text(edit, R.id.et_teach_plan_class_hour),
                text(edit, R.id.tv_teaching_week), text(edit, R.id.tv_knowledge_point_count)));
        assertEquals(Arrays.asList("常量与变量"), rows(edit));

        type(edit, R.id.et_teach_plan_name, "运算符");
        tap(edit.findViewById(R.id.btn_create_and_send));
        assertShown(true, edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The list reloads on resume and shows the new name under the same index.
        list.pause().resume();
        awaitRequests();
        assertEquals(Arrays.asList("3.运算符", "2026-09-02 09:20:00", "第2周", "2课时", "教学设计", "编辑", "删除"),
                shownTexts(planRow(list.get(), "3.运算符")));
    }

    // ---- job 6: view a disabled plan ----

    @Test
    public void disabledPlanShowsReadOnly() throws Exception {
        TeachingPlanListActivity plans = planList(0).get();
        // On a disabled row this id reads 查看 and opens the read-only screen, not the edit form.
        tap(planRow(plans, "5.极限的运算法则").findViewById(R.id.tv_edit_teach_plan));
        CheckDisableTeachingPlanActivity plan = open(CheckDisableTeachingPlanActivity.class,
                next(plans, CheckDisableTeachingPlanActivity.class));
        assertEquals(Arrays.asList("极限的运算法则", "5", "1", "第2周", "已选1个知识点"), Arrays.asList(
                text(plan, R.id.tv_teaching_plan_name), text(plan, R.id.tv_teaching_plan_time_index),
                text(plan, R.id.tv_teaching_plan_class_hour), text(plan, R.id.tv_teaching_week),
                text(plan, R.id.tv_knowledge_point_count)));
        assertEquals(Arrays.asList("数列的极限"), rows(plan));
        // Points on the read-only screen show no delete icon.
        assertEquals(View.GONE, row(plan, 0).findViewById(R.id.iv_delete_knowledge_point).getVisibility());
    }

    @Test
    public void aPlanTheServerAnswersWithAnErrorStatusEndsTheLoading() throws Exception {
        TeachingPlanListActivity plans = planList(0).get();
        tap(planRow(plans, "5.极限的运算法则").findViewById(R.id.tv_edit_teach_plan));
        Intent intent = next(plans, CheckDisableTeachingPlanActivity.class);
        // A path the server has no page for: it answers 404 with no JSON body.
        Common.nWebSite += "/gone";
        NetUtil.initNet();
        open(CheckDisableTeachingPlanActivity.class, intent);
        // The 404 must still close the loading dialog, and its reason phrase reaches the toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
    }

    // ---- job 7: the design workspace ----

    private static final int[] DESIGN_ACTIONS = {R.id.rl_instructional_job_create, R.id.rl_instructional_job_edit,
            R.id.rl_instructional_delete, R.id.rl_instructional_disable, R.id.tv_design_status};

    @Test
    public void workspaceShowsThePlansDesignsAndSwitchesBetweenThem() throws Exception {
        InstructionalDesignActivity workspace = workspace(planList(0).get(), "1.函数与极限", R.id.tv_continue_lesson_preparation);
        // The date text ends in a space.
        assertEquals(Arrays.asList("函数与极限（一）", "2026/09/01 "), Arrays.asList(
                text(workspace, R.id.tv_instructional_design_title), text(workspace, R.id.tv_instructional_design_date)));
        // DESIGN_ACTIONS runs create, edit, delete, disable, status: the first design can be
        // disabled but not deleted, and the second can be deleted but not disabled.
        assertEquals(Arrays.asList("shown", "shown", "hidden", "shown", "hidden"), visible(workspace, DESIGN_ACTIONS));
        assertShown(Arrays.asList("教学目标", "教学重难点", "教学过程", "课后作业与反思"),
                () -> shownTexts(page(workspace, InstructionalDesignFragment.class).getView()));

        tap(workspace.findViewById(R.id.rl_change_instructional_design));
        // Value 1 is the plan's second design, and switching also updates
        // Common.instructionalDesignBean.
        pick(workspace, 1);
        assertEquals("函数与极限（二）", text(workspace, R.id.tv_instructional_design_title));
        assertEquals(Arrays.asList("shown", "shown", "shown", "hidden", "hidden"), visible(workspace, DESIGN_ACTIONS));
        assertEquals("DS02", Common.instructionalDesignBean.getDesignId());
    }

    @Test
    public void aRenamedDesignStaysTheCurrentOne() throws Exception {
        InstructionalDesignActivity workspace = workspace(planList(0).get(), "1.函数与极限", R.id.tv_continue_lesson_preparation);
        tap(workspace.findViewById(R.id.rl_change_instructional_design));
        pick(workspace, 1);
        tap(workspace.findViewById(R.id.rl_instructional_job_edit));
        enter(workspace, "函数与极限（乙）");
        awaitRequests();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("函数与极限（乙）", text(workspace, R.id.tv_instructional_design_title));
        // Renaming keeps the same design id.
        assertEquals("DS02", Common.instructionalDesignBean.getDesignId());
        tap(workspace.findViewById(R.id.rl_instructional_job_edit));
        // Renamed back to its earlier name.
        enter(workspace, "函数与极限（二）");
        awaitRequests();
        assertEquals("函数与极限（二）", text(workspace, R.id.tv_instructional_design_title));
    }

    @Test
    public void workspaceRenamesDeletesCreatesAndDisablesDesigns() throws Exception {
        InstructionalDesignActivity workspace = workspace(planList(1).get(), "5.选择结构", R.id.tv_continue_lesson_preparation);
        assertEquals("选择结构（一）", text(workspace, R.id.tv_instructional_design_title));

        tap(workspace.findViewById(R.id.rl_instructional_job_edit));
        // The rename dialog opens with the current name filled in.
        assertEquals("选择结构（一）", ((EditText) shownDialog(workspace).findViewById(R.id.et_input_message)).getText().toString());
        enter(workspace, "选择结构（甲）");
        awaitRequests();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("选择结构（甲）", text(workspace, R.id.tv_instructional_design_title));

        tap(workspace.findViewById(R.id.rl_instructional_delete));
        assertEquals("删除教学设计", ((TextView) shownDialog(workspace).findViewById(R.id.tv_dialog_title)).getText().toString());
        confirm(workspace);
        awaitRequests();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After the delete, the workspace moves on to the next design.
        assertEquals("选择结构（二）", text(workspace, R.id.tv_instructional_design_title));

        tap(workspace.findViewById(R.id.rl_instructional_job_create));
        enter(workspace, "选择结构（四）");
        awaitRequests();
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        tap(workspace.findViewById(R.id.rl_change_instructional_design));
        // The switch wheel lists the remaining designs, with the new one last.
        assertShown(Arrays.asList("选择结构（二）", "选择结构（三）", "选择结构（四）"),
                () -> Arrays.asList(shownWheel(workspace.getWindow().getDecorView()).getDisplayedValues()));
        // Value 1 is 选择结构（三）, which offers disable but not delete.
        pick(workspace, 1);
        assertEquals(Arrays.asList("shown", "shown", "hidden", "shown", "hidden"), visible(workspace, DESIGN_ACTIONS));
        tap(workspace.findViewById(R.id.rl_instructional_disable));
        confirm(workspace);
        awaitRequests();
        assertEquals("停用成功", ShadowToast.getTextOfLatestToast());
        tap(workspace.findViewById(R.id.rl_change_instructional_design));
        pick(workspace, 1);
        assertEquals("选择结构（三）", text(workspace, R.id.tv_instructional_design_title));
        // A disabled design keeps only create and the status label.
        assertEquals(Arrays.asList("shown", "hidden", "hidden", "hidden", "shown"), visible(workspace, DESIGN_ACTIONS));
    }

    @Test
    public void renameNeedsTwoToThirtyCharacters() throws Exception {
        InstructionalDesignActivity workspace = workspace(planList(0).get(), "1.函数与极限", R.id.tv_continue_lesson_preparation);
        // One character and thirty-one characters (the ten-character run three times, plus one)
        // both fall outside the two-to-thirty rule.
        for (String name : new String[]{"函", "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一"}) {
            tap(workspace.findViewById(R.id.rl_instructional_job_edit));
            enter(workspace, name);
            assertEquals("请输入教学设计名称2～30", ShadowToast.getTextOfLatestToast());
            assertTrue(shownDialog(workspace).isShowing());
            // Cancelling closes the dialog, so the next round opens a fresh one.
            tap(shownDialog(workspace).findViewById(R.id.tv_dialog_cancel));
        }
        assertEquals("函数与极限（一）", text(workspace, R.id.tv_instructional_design_title));
    }

    // ---- job 8: the design template's sections ----

    @Test
    public void sectionOfADesignInUseIsEditedAndOfADisabledPlanRead() throws Exception {
        TeachingPlanListActivity plans = planList(0).get();
        InstructionalDesignActivity workspace = workspace(plans, "2.数列的极限", R.id.tv_continue_lesson_preparation);
        InstructionalDesignFragment sections = page(workspace, InstructionalDesignFragment.class);
        assertShown(4, () -> shownTexts(sections.getView()).size());
        tapRow(sections, "教学目标");
        Intent intent = next(workspace, EditTeachingDesignTemplateActivity.class);
        EditTeachingDesignTemplateActivity edit = open(EditTeachingDesignTemplateActivity.class, intent);
        assertEquals("教学目标", text(edit, R.id.tv_teaching_design_template_title));
        // Trimmed so that whitespace around the content is not compared.
        assertEquals("掌握数列极限的定义。", text(edit, R.id.et_teaching_design_template_content).trim());
        type(edit, R.id.et_teaching_design_template_content, "掌握数列极限的定义与性质。");
        tap(edit.findViewById(R.id.tv_confirm));
        awaitRequests();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        // Reopening with the same intent shows the saved text.
        EditTeachingDesignTemplateActivity again = open(EditTeachingDesignTemplateActivity.class, intent);
        assertEquals("掌握数列极限的定义与性质。", text(again, R.id.et_teaching_design_template_content).trim());

        // Plan 5 is disabled, so its workspace hides all five design actions and its sections open
        // read-only.
        InstructionalDesignActivity readOnly = workspace(plans, "5.极限的运算法则", R.id.tv_teach_plan_delete);
        assertEquals(Arrays.asList("hidden", "hidden", "hidden", "hidden", "hidden"), visible(readOnly, DESIGN_ACTIONS));
        InstructionalDesignFragment readSections = page(readOnly, InstructionalDesignFragment.class);
        assertShown(4, () -> shownTexts(readSections.getView()).size());
        tapRow(readSections, "教学目标");
        CheckDisableTeachingDesignTemplateActivity read = open(CheckDisableTeachingDesignTemplateActivity.class,
                next(readOnly, CheckDisableTeachingDesignTemplateActivity.class));
        assertEquals("掌握极限的四则运算法则。", text(read, R.id.tv_teaching_design_template_content).trim());
    }

    @Test
    public void emptySectionIsNotSaved() throws Exception {
        InstructionalDesignActivity workspace = workspace(planList(0).get(), "1.函数与极限", R.id.tv_continue_lesson_preparation);
        InstructionalDesignFragment sections = page(workspace, InstructionalDesignFragment.class);
        assertShown(4, () -> shownTexts(sections.getView()).size());
        tapRow(sections, "教学过程");
        EditTeachingDesignTemplateActivity edit = open(EditTeachingDesignTemplateActivity.class,
                next(workspace, EditTeachingDesignTemplateActivity.class));
        // An emptied section is refused, and the editor stays open.
        type(edit, R.id.et_teaching_design_template_content, "");
        tap(edit.findViewById(R.id.tv_confirm));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
    }

    // ---- job 12: the lesson's design in class ----

    /** The session's screen state as the class session sets it before opening its design. */
    private static void inSession(String courseTimeId, String designId) {
        // Puts the lesson, course and bound design ids in Common, the state these in-class screens
        // start from.
        Common.currentCourseTimeId = courseTimeId;
        Common.currentCourseId = "C01";
        Common.currentCourseBandDesignId = designId;
    }

    @Test
    public void lessonsDesignShowsReadOnlyAndOffersTheSwitch() throws Exception {
        inSession("TC01-20261214-1", "DS01");
        OnClassInstructionalDesignActivity design = open(OnClassInstructionalDesignActivity.class, new Intent());
        assertEquals(Arrays.asList("函数与极限（一）", "2026/09/01 "), Arrays.asList(
                text(design, R.id.tv_instructional_design_title), text(design, R.id.tv_instructional_design_date)));
        OnClassInstructionalDesignFragment sections = page(design, OnClassInstructionalDesignFragment.class);
        assertShown(Arrays.asList("教学目标", "教学重难点", "教学过程", "课后作业与反思"), () -> shownTexts(sections.getView()));
        tapRow(sections, "教学过程");
        CheckDisableTeachingDesignTemplateActivity section = open(CheckDisableTeachingDesignTemplateActivity.class,
                next(design, CheckDisableTeachingDesignTemplateActivity.class));
        assertEquals("复习导入，讲授新课，课堂练习。", text(section, R.id.tv_teaching_design_template_content).trim());

        tap(design.findViewById(R.id.rl_instructional_job_edit));
        // Editing from class is refused, and the toast points to preparation.
        assertEquals("请到备课中修改", ShadowToast.getTextOfLatestToast());
        tap(design.findViewById(R.id.rl_change_instructional_design));
        ChooseTeachPlanNewActivity choose = open(ChooseTeachPlanNewActivity.class, next(design, ChooseTeachPlanNewActivity.class));
        // Each design row shows its name, then a week-and-hours line.
        assertEquals(Arrays.asList("函数与极限（一）", "第1周 | 共2学时", "函数与极限（二）", "第1周 | 共2学时", "数列的极限", "第2周 | 共2学时",
                "无穷小与无穷大", "第5周 | 共2学时"), rows(choose));
        // The bound design is the first row and carries the yuan_lan mark; the rest carry
        // yuan_white.
        assertEquals(Arrays.asList(R.mipmap.yuan_lan, R.mipmap.yuan_white, R.mipmap.yuan_white, R.mipmap.yuan_white), marks(choose));
    }

    /** The tick marks of the design rows. */
    private static List<Integer> marks(Activity choose) {
        RecyclerView list = choose.findViewById(R.id.recyclerview);
        shownTexts(list);
        List<Integer> marks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // getCreatedFromResId tells which mipmap the background came from, which the drawable
            // itself does not expose.
            marks.add(shadowOf(list.getChildAt(i).findViewById(R.id.iv_select).getBackground()).getCreatedFromResId());
        }
        return marks;
    }

    @Test
    public void switchBindsThePickedDesignToTheLesson() throws Exception {
        inSession("TC01-20261221-1", "DS01");
        ChooseTeachPlanNewActivity choose = open(ChooseTeachPlanNewActivity.class, new Intent());
        assertEquals("切换", text(choose, R.id.tv_join_class));
        // Row 2 is DS03.
        tap(row(choose, 2));
        tap(choose.findViewById(R.id.tv_join_class));
        awaitRequests();
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(choose.isFinishing());
        // The pick is written to Common as the lesson's bound design, and a reopened list marks
        // that row.
        assertEquals("DS03", Common.currentCourseBandDesignId);

        ChooseTeachPlanNewActivity again = open(ChooseTeachPlanNewActivity.class, new Intent());
        assertEquals(Arrays.asList(R.mipmap.yuan_white, R.mipmap.yuan_white, R.mipmap.yuan_lan, R.mipmap.yuan_white), marks(again));
    }

    @Test
    public void switchNeedsAPickedDesign() throws Exception {
        inSession("TC01-20261228-1", "DS01");
        ChooseTeachPlanNewActivity choose = open(ChooseTeachPlanNewActivity.class, new Intent());
        tap(choose.findViewById(R.id.tv_join_class));
        // With no row picked, switching only shows a toast, and the list stays open.
        assertEquals("请选择教学设计", ShadowToast.getTextOfLatestToast());
        assertTrue(!choose.isFinishing());
    }

    // ---- job 9: the design's resources ----

    /** Opens the tab's library with the floating button, checks the names it offers and adds one to the design. */
    private static <A extends Activity> void addFromLibrary(InstructionalDesignActivity workspace, Class<A> screen,
            List<String> offered, String name, int insert) throws Exception {
        tap(workspace.findViewById(R.id.iv_create));
        A library = open(screen, next(workspace, screen));
        List<String> rows = rows(library);
        List<String> names = new ArrayList<>();
        // Library rows show three texts with the name second, so names sit at positions 1, 4, 7
        // and so on.
        for (int i = 1; i < rows.size(); i += 3) {
            names.add(rows.get(i));
        }
        assertEquals(offered, names);
        // The insert button is found among the name's siblings.
        tap(((View) shownText(library.findViewById(R.id.recyclerview), name).getParent()).findViewById(insert));
        awaitRequests();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(library.isFinishing());
    }

    @Test
    public void resourcesTabListsTheDesignsResourcesAndOpensOne() throws Exception {
        InstructionalDesignActivity workspace = workspace(planList(0).get(), "1.函数与极限", R.id.tv_continue_lesson_preparation);
        InstructionalDesignResourceFragment resources = tab(workspace, 1, InstructionalDesignResourceFragment.class);
        // Each row leads with its action button's text, which is 停用, 删除 or 已停用 once disabled, then
        // the name and time.
        assertEquals(Arrays.asList("停用", "函数的概念 讲解音频", "2026-09-01 10:10:00", "删除", "函数的性质 微课视频", "2026-09-01 10:12:00",
                "已停用", "数列的极限 讲义", "2026-09-01 10:14:00"), shownTexts(resources.getView()));
        tapRow(resources, "函数的性质 微课视频");
        next(workspace, ResourceDetailActivity.class);
        // The tapped resource's id is left in Common.resourceId.
        assertEquals("RS02", Common.resourceId);
        tap(workspace.findViewById(R.id.iv_create));
        // On this tab the floating button opens the resource library.
        next(workspace, ResourceLibraryInDesignActivity.class);
    }

    @Test
    public void resourcesAreDeletedDisabledAndAddedFromTheLibrary() throws Exception {
        InstructionalDesignActivity workspace = workspace(planList(0).get(), "6.无穷小与无穷大", R.id.tv_continue_lesson_preparation);
        InstructionalDesignResourceFragment resources = tab(workspace, 1, InstructionalDesignResourceFragment.class);
        dealWith(workspace, resources, "函数的概念 讲解音频", R.id.tv_deal_with_resource);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        dealWith(workspace, resources, "函数的性质 微课视频", R.id.tv_deal_with_resource);
        assertEquals("停用成功", ShadowToast.getTextOfLatestToast());
        // The deleted resource is gone, and the disabled one stays, now labelled 已停用.
        assertEquals(Arrays.asList("已停用", "函数的性质 微课视频", "2026-09-10 10:12:00"), shownTexts(resources.getView()));

        addFromLibrary(workspace, ResourceLibraryInDesignActivity.class,
                Arrays.asList("函数的概念 讲解音频", "函数的性质 微课视频", "数列的极限 讲义", "导数的几何意义 示意图"),
                "数列的极限 讲义", R.id.tv_insert_resource);
        List<String> shown = shownTexts(resources.getView());
        // Position 2 is the disabled row's time and position 5 the new row's, so neither is
        // compared; the added resource follows the old one and can be deleted.
        assertEquals(Arrays.asList("已停用", "函数的性质 微课视频", "删除", "数列的极限 讲义"),
                Arrays.asList(shown.get(0), shown.get(1), shown.get(3), shown.get(4)));
    }

    // ---- job 10: the design's interactions ----

    @Test
    public void interactionsTabFiltersByTypeAndOpensEachKindsDetail() throws Exception {
        InstructionalDesignActivity workspace = workspace(planList(0).get(), "1.函数与极限", R.id.tv_continue_lesson_preparation);
        InstructionalDesignInteractionFragment interactions = tab(workspace, 2, InstructionalDesignInteractionFragment.class);
        RecyclerView list = interactions.getView().findViewById(R.id.recyclerview);
        // Interaction rows put a type tag first, giving four texts per row.
        assertEquals(Arrays.asList("[习题]", "停用", "函数奇偶性小测", "2026-09-01 10:20:00",
                "[答疑讨论]", "删除", "极限概念答疑", "2026-09-01 10:22:00"), shownTexts(list));
        tapRow(interactions, "极限概念答疑");
        // A 答疑讨论 row opens the task detail screen, while a 习题 row opens the plain detail screen.
        assertEquals("IA02", next(workspace, InteractionTaskDetailActivity.class).getStringExtra("interactionId"));

        // Tapping tv_interaction_discuss leaves only the 习题 row; tv_interaction_task then leaves
        // none.
        tap(interactions.getView().findViewById(R.id.tv_interaction_discuss));
        awaitRequests();
        assertEquals(Arrays.asList("[习题]", "停用", "函数奇偶性小测", "2026-09-01 10:20:00"), shownTexts(list));
        tapRow(interactions, "函数奇偶性小测");
        assertEquals("IA01", next(workspace, InteractionDetailActivity.class).getStringExtra("interactionId"));
        tap(interactions.getView().findViewById(R.id.tv_interaction_task));
        awaitRequests();
        assertTrue(shownTexts(list).isEmpty());
    }

    /** The new-interaction screen for one kind, as the workspace's interaction tab opens it. */
    private static InstructionDesignCreateInteractionActivity createInteraction(InstructionalDesignActivity workspace, int kind)
            throws Exception {
        // The interaction tab is opened first, so the floating button shows the dialog of kinds.
        tab(workspace, 2, InstructionalDesignInteractionFragment.class);
        tap(workspace.findViewById(R.id.iv_create));
        tap(shownDialog(workspace).findViewById(kind));
        return open(InstructionDesignCreateInteractionActivity.class,
                next(workspace, InstructionDesignCreateInteractionActivity.class));
    }

    @Test
    public void interactionsAreDeletedDisabledAndCreated() throws Exception {
        InstructionalDesignActivity workspace = workspace(planList(0).get(), "6.无穷小与无穷大", R.id.tv_continue_lesson_preparation);
        InstructionalDesignInteractionFragment interactions = tab(workspace, 2, InstructionalDesignInteractionFragment.class);
        dealWith(workspace, interactions, "课后任务：整理求导公式", R.id.tv_deal_with_interaction);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        dealWith(workspace, interactions, "头脑风暴：生活中的函数", R.id.tv_deal_with_interaction);
        assertEquals("停用成功", ShadowToast.getTextOfLatestToast());

        InstructionDesignCreateInteractionActivity create = createInteraction(workspace, R.id.rl_create_discuss);
        // This kind asks for a question.
        assertEquals(View.VISIBLE, create.findViewById(R.id.rl_choose_question).getVisibility());
        type(create, R.id.et_interaction_name, "无穷小小测");
        tap(create.findViewById(R.id.rl_choose_question));
        Intent ask = shadowOf(create).getNextStartedActivityForResult().intent;
        // The question library is opened directly, so the course id it reads from Common is set
        // first.
        Common.currentCourseId = "C01";
        QuestionLibraryActivity questions = open(QuestionLibraryActivity.class, ask);
        tap(shownText(questions.findViewById(R.id.recyclerview), "选择"));
        // The picked question goes back to the create form as the answer to its request.
        shadowOf(create).receiveResult(ask, shadowOf(questions).getResultCode(), shadowOf(questions).getResultIntent());
        assertEquals("下列函数中，是偶函数的是（ ）", text(create, R.id.tv_question_name).trim());
        tap(create.findViewById(R.id.btn_create_and_send));
        awaitRequests();
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());

        List<String> shown = shownTexts(interactions.getView().findViewById(R.id.recyclerview));
        // Position 3 is the disabled row's time; the new interaction is tagged 习题 and can be
        // deleted.
        assertEquals(Arrays.asList("[头脑风暴]", "已停用", "头脑风暴：生活中的函数", "[习题]", "删除", "无穷小小测"),
                Arrays.asList(shown.get(0), shown.get(1), shown.get(2), shown.get(4), shown.get(5), shown.get(6)));
        tapRow(interactions, "无穷小小测");
        InteractionDetailActivity detail = open(InteractionDetailActivity.class, next(workspace, InteractionDetailActivity.class));
        // The detail screen shows the new name.
        assertTrue(shownTexts(detail.findViewById(android.R.id.content)).contains("无穷小小测"));
    }

    @Test
    public void newInteractionNeedsANameAndAnExerciseAQuestion() throws Exception {
        InstructionalDesignActivity workspace = workspace(planList(0).get(), "1.函数与极限", R.id.tv_continue_lesson_preparation);
        InstructionDesignCreateInteractionActivity create = createInteraction(workspace, R.id.rl_create_discuss);
        tap(create.findViewById(R.id.btn_create_and_send));
        // The name is checked before the question.
        assertEquals("请输入互动名称", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_interaction_name, "极限小测");
        tap(create.findViewById(R.id.btn_create_and_send));
        assertEquals("你还没有选择试题", ShadowToast.getTextOfLatestToast());
        assertTrue(!create.isFinishing());
    }

    // ---- job 11: the design's homework ----

    @Test
    public void homeworkTabListsTheDesignsHomeworkAndOpensOne() throws Exception {
        InstructionalDesignActivity workspace = workspace(planList(0).get(), "1.函数与极限", R.id.tv_continue_lesson_preparation);
        InstructionalDesignHomeWorkFragment homework = tab(workspace, 3, InstructionalDesignHomeWorkFragment.class);
        // Two homework rows, the first one able to be disabled and the second able to be deleted.
        assertEquals(Arrays.asList("停用", "第一章 函数与极限 课后作业", "2026-09-01 10:30:00", "删除", "导数练习", "2026-09-01 10:32:00"),
                shownTexts(homework.getView()));
        tapRow(homework, "导数练习");
        // The homework detail screen gets the id under "homeWorkId".
        assertEquals("HW02", next(workspace, HomeworkDetailActivity.class).getStringExtra("homeWorkId"));
    }

    @Test
    public void homeworkIsDeletedDisabledAndAddedFromTheLibrary() throws Exception {
        InstructionalDesignActivity workspace = workspace(planList(0).get(), "6.无穷小与无穷大", R.id.tv_continue_lesson_preparation);
        InstructionalDesignHomeWorkFragment homework = tab(workspace, 3, InstructionalDesignHomeWorkFragment.class);
        dealWith(workspace, homework, "第一章 函数与极限 课后作业", R.id.tv_deal_with_homework);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        dealWith(workspace, homework, "导数练习", R.id.tv_deal_with_homework);
        assertEquals("停用成功", ShadowToast.getTextOfLatestToast());
        // The deleted homework is gone, and the disabled one stays, now labelled 已停用.
        assertEquals(Arrays.asList("已停用", "导数练习", "2026-09-10 10:32:00"), shownTexts(homework.getView()));

        addFromLibrary(workspace, HomeworkLibraryActivity.class, Arrays.asList("第一章 函数与极限 课后作业", "极限定义默写"),
                "极限定义默写", R.id.tv_insert_homework);
        List<String> shown = shownTexts(homework.getView());
        // Position 2 is the disabled row's time and position 5 the new row's; the added homework
        // follows the old one and can be deleted.
        assertEquals(Arrays.asList("已停用", "导数练习", "删除", "极限定义默写"),
                Arrays.asList(shown.get(0), shown.get(1), shown.get(3), shown.get(4)));
    }
}
