package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation;

import static com.evtatra.mobileteacher.Eventually.assertShown;
import static com.evtatra.mobileteacher.StandInSchool.shownText;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.my.activity.JxbClassActivity;
import com.evtatra.mobileteacher.onclass.oc10_design.activity.ChooseTeachPlanNewActivity;
import com.evtatra.mobileteacher.onclass.oc10_design.activity.OnClassInstructionalDesignActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.CheckDisableTeachingPlanActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.ChooseKnowledgePointsActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.CreateTeachingPlanActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.CheckDisableTeachingDesignTemplateActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.EditTeachingDesignTemplateActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.EditTeachingPlanActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.InstructionalDesignActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.JobChooseCourseActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.TeachingPlanListActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment.InstructionalDesignFragment;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment.OnClassInstructionalDesignFragment;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LessonPreparationTest {

    @Before
    public void logIn() throws Exception {
        StandInSchool.logInAsTeacher();
    }

    // ---- helpers ----

    /**
     * Runs the main thread until every request the screens sent has been answered and handled
     * (screens send several at once and share one loading dialog, so its closing says little).
     */
    private static void settle() throws Exception {
        Field client = MyApplication.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(MyApplication.getInstance())).dispatcher();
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

    private static List<String> rows(Activity activity) {
        return shownTexts(activity.findViewById(R.id.recyclerview));
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        shownTexts(list);
        return list.getChildAt(position);
    }

    private static Intent next(Activity activity, Class<? extends Activity> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <A extends Activity> A open(Class<A> screen, Intent intent) throws Exception {
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** The course list as the workbench opens it, and the plan list of one of its rows. */
    private static ActivityController<TeachingPlanListActivity> planList(int course) throws Exception {
        JobChooseCourseActivity courses = open(JobChooseCourseActivity.class, new Intent());
        assertShown(6, () -> rows(courses).size());
        tap(row(courses, course));
        ActivityController<TeachingPlanListActivity> plans = Robolectric.buildActivity(TeachingPlanListActivity.class,
                next(courses, TeachingPlanListActivity.class)).setup();
        settle();
        return plans;
    }

    /** The row of the plan list whose name reads so ("index.name"). */
    private static View planRow(Activity plans, String name) {
        RecyclerView list = plans.findViewById(R.id.recyclerview);
        shownTexts(list);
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
        Intent intent = shadowOf(form).peekNextStartedActivityForResult().intent;
        assertEquals(ChooseKnowledgePointsActivity.class.getName(), intent.getComponent().getClassName());
        return open(ChooseKnowledgePointsActivity.class, intent);
    }

    /** Ticks the tree row of this name in the chooser. */
    private static void tick(ChooseKnowledgePointsActivity chooser, String name) {
        RecyclerView tree = chooser.findViewById(R.id.recyclerview);
        tap(((View) shownText(tree, name).getParent()).findViewById(R.id.cb_tree_node));
    }

    /** Hands the chooser's result back to the form that asked for it. */
    private static void choose(Activity form, ChooseKnowledgePointsActivity chooser) {
        tap(chooser.findViewById(R.id.tv_create_instructional_design));
        assertTrue(chooser.isFinishing());
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    private static void type(Activity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    /** The dialog (message or input) the screen shows last, once it shows. */
    private static Dialog dialog(FragmentActivity screen) throws Exception {
        assertShown(true, () -> shownDialog(screen) != null);
        return shownDialog(screen);
    }

    private static Dialog shownDialog(FragmentActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                shown = ((DialogFragment) fragment).getDialog();
            }
        }
        return shown;
    }

    /** Types into the input dialog the screen shows and confirms. */
    private static void enter(FragmentActivity screen, String text) throws Exception {
        Dialog input = dialog(screen);
        ((EditText) input.findViewById(R.id.et_input_message)).setText(text);
        tap(input.findViewById(R.id.tv_dialog_confirm));
    }

    private static void confirm(FragmentActivity screen) throws Exception {
        tap(dialog(screen).findViewById(R.id.tv_dialog_confirm));
    }

    /** Turns the option picker the screen shows (once it shows) to this row and confirms it. */
    private static void pick(Activity screen, int option) throws Exception {
        assertShown(true, () -> wheel(screen.getWindow().getDecorView()) != null);
        NumberPicker wheel = wheel(screen.getWindow().getDecorView());
        wheel.setValue(option);
        tap(shownText((View) wheel.getParent().getParent(), "确定"));
    }

    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker && view.isShown()) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The design workspace as the plan list's 继续备课 (or, on a disabled plan, 教学设计) opens it. */
    private static InstructionalDesignActivity workspace(TeachingPlanListActivity plans, String plan, int button)
            throws Exception {
        tap(planRow(plans, plan).findViewById(button));
        settle();
        return open(InstructionalDesignActivity.class, next(plans, InstructionalDesignActivity.class));
    }

    /** The tab page of this type, once the workspace has made it. */
    private static <F extends Fragment> F page(FragmentActivity screen, Class<F> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Taps the row showing this text on the page. */
    private static void tapRow(Fragment page, String text) {
        View row = shownText(page.getView(), text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
    }

    private static List<String> visible(Activity activity, int... ids) {
        List<String> shown = new java.util.ArrayList<>();
        for (int id : ids) {
            shown.add(activity.findViewById(id).getVisibility() == View.VISIBLE ? "shown" : "hidden");
        }
        return shown;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // ---- job 1: pick a course ----

    @Test
    public void courseListShowsTheTeachersCoursesOfTheTermAndOpensTheirPlans() throws Exception {
        JobChooseCourseActivity courses = open(JobChooseCourseActivity.class, new Intent());
        assertShown(Arrays.asList("高等数学", "C01", "60学时", "C语言程序设计", "C02", "60学时"), () -> rows(courses));
        assertEquals("2026-2027学年第一学期", text(courses, R.id.tv_class_date));

        tap(row(courses, 1));
        Intent plans = next(courses, TeachingPlanListActivity.class);
        assertEquals("C02", plans.getStringExtra("courseId"));
        assertEquals("C02", Common.currentCourseId);

        tap(courses.findViewById(R.id.rl_choose_term));
        settle();
        pick(courses, 2);
        settle();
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
        assertEquals(Arrays.asList(
                "1.函数与极限", "2026-09-01 09:00:00", "第1周", "2课时", "教学设计", "继续备课", "编辑", "停用",
                "2.数列的极限", "2026-09-01 09:10:00", "第2周", "2课时", "教学设计", "继续备课", "编辑", "停用",
                "3.导数的概念", "2026-09-01 09:20:00", "第3周", "2课时", "教学设计", "编辑", "删除",
                "4.函数的连续性", "2026-09-01 09:30:00", "第4周", "2课时", "教学设计", "继续备课", "编辑", "停用",
                "5.极限的运算法则", "已停用", "2026-09-01 09:40:00", "第2周", "1课时", "查看", "教学设计"), rows(plans));

        tap(plans.findViewById(R.id.rl_choose_teach_week));
        pick(plans, 2);
        settle();
        assertEquals("授课计划列表 : 第2周", text(plans, R.id.tv_teach_plan_list));
        assertEquals(Arrays.asList(
                "2.数列的极限", "2026-09-01 09:10:00", "第2周", "2课时", "教学设计", "继续备课", "编辑", "停用",
                "5.极限的运算法则", "已停用", "2026-09-01 09:40:00", "第2周", "1课时", "查看", "教学设计"), rows(plans));

        tap(plans.findViewById(R.id.textview_xqfx));
        Intent analysis = next(plans, JxbClassActivity.class);
        assertEquals("T1001", analysis.getStringExtra("teacherId"));
        assertEquals("C01", analysis.getStringExtra("courseId"));
    }

    @Test
    public void planRowsDeleteDisableAndStartADesign() throws Exception {
        ActivityController<TeachingPlanListActivity> list = planList(1);
        TeachingPlanListActivity plans = list.get();

        tap(planRow(plans, "1.C语言概述").findViewById(R.id.tv_teach_plan_delete));
        Dialog delete = dialog(plans);
        assertEquals("删除授课计划", ((TextView) delete.findViewById(R.id.tv_dialog_title)).getText().toString());
        confirm(plans);
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(plans).indexOf("1.C语言概述") < 0);

        tap(planRow(plans, "2.数据类型").findViewById(R.id.tv_teach_plan_delete));
        confirm(plans);
        settle();
        assertEquals("停用成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("2.数据类型", "已停用", "2026-09-02 09:10:00", "第1周", "2课时", "查看", "教学设计"),
                shownTexts(planRow(plans, "2.数据类型")));

        tap(planRow(plans, "4.顺序结构").findViewById(R.id.tv_instructional_design));
        enter(plans, "顺序结构（一）");
        settle();
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        Intent design = next(plans, InstructionalDesignActivity.class);
        assertEquals(Arrays.asList("1", "PL09", 2), Arrays.asList(design.getStringExtra("planStatus"),
                design.getStringExtra("sdPlanId"), design.getIntExtra("oneOrTwo", 0)));
        list.pause().resume();
        settle();
        assertEquals(Arrays.asList("4.顺序结构", "2026-09-02 09:30:00", "第2周", "2课时", "教学设计", "继续备课", "编辑", "停用"),
                shownTexts(planRow(plans, "4.顺序结构")));
    }

    @Test
    public void designsNeedANameAndAPlanWithDesignsLeft() throws Exception {
        TeachingPlanListActivity plans = planList(0).get();
        tap(planRow(plans, "3.导数的概念").findViewById(R.id.tv_instructional_design));
        enter(plans, "");
        assertEquals("请输入教学设计名称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog(plans).isShowing());

        tap(planRow(plans, "4.函数的连续性").findViewById(R.id.tv_continue_lesson_preparation));
        settle();
        assertEquals("教学设计都已被删除，请重新创建", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(plans).getNextStartedActivity());

        tap(planRow(plans, "1.函数与极限").findViewById(R.id.tv_continue_lesson_preparation));
        settle();
        Intent design = next(plans, InstructionalDesignActivity.class);
        assertEquals(Arrays.asList("1", "PL01", 1), Arrays.asList(design.getStringExtra("planStatus"),
                design.getStringExtra("sdPlanId"), design.getIntExtra("oneOrTwo", 0)));
    }

    // ---- job 3: create a plan ----

    @Test
    public void newPlanWithItsWeekAndKnowledgePointsJoinsTheList() throws Exception {
        ActivityController<TeachingPlanListActivity> list = planList(1);
        CreateTeachingPlanActivity create = createScreen(list.get());
        assertEquals("7", text(create, R.id.et_teach_plan_index));
        type(create, R.id.et_teach_plan_name, "指针");
        type(create, R.id.et_teach_plan_class_hour, "4");
        tap(create.findViewById(R.id.rl_choose_teaching_weak));
        pick(create, 4);
        assertEquals("第5周", text(create, R.id.tv_teaching_week));
        ChooseKnowledgePointsActivity chooser = chooser(create);
        tick(chooser, "1.1 数据类型");
        choose(create, chooser);
        assertEquals("已选2个知识点", text(create, R.id.tv_knowledge_point_count));
        assertEquals(Arrays.asList("基本数据类型", "常量与变量"), rows(create));

        tap(create.findViewById(R.id.btn_create_and_send));
        assertShown(true, create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        list.pause().resume();
        settle();
        List<String> created = shownTexts(planRow(list.get(), "7.指针"));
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
        type(create, R.id.et_teach_plan_index, "");
        tap(button);
        assertEquals("请输入序号", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_teach_plan_index, "5");
        tap(button);
        assertEquals("请输入最多三位的课时数", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_teach_plan_class_hour, "12345");
        ShadowToast.reset();
        tap(button);
        assertEquals("请输入最多三位的课时数", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_teach_plan_class_hour, "2");
        tap(button);
        assertEquals("请选择教学周", ShadowToast.getTextOfLatestToast());
        tap(create.findViewById(R.id.rl_choose_teaching_weak));
        pick(create, 5);
        tap(button);
        assertEquals("请选择知识点", ShadowToast.getTextOfLatestToast());

        ChooseKnowledgePointsActivity chooser = chooser(create);
        tick(chooser, "1.1 数据类型");
        choose(create, chooser);
        tap(row(create, 0).findViewById(R.id.iv_delete_knowledge_point));
        assertEquals("已选1个知识点", text(create, R.id.tv_knowledge_point_count));
        assertEquals(Arrays.asList("常量与变量"), rows(create));

        tap(button);
        assertEquals("授课计划序号重复", ((TextView) dialog(create).findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("是否继续创建", ((TextView) dialog(create).findViewById(R.id.tv_message_message)).getText().toString());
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
        tap((View) shownText(chooser.findViewById(R.id.recyclerview), "1.1 函数").getParent());
        tick(chooser, "函数的概念");
        tick(chooser, "1.2 极限");
        tap(chooser.findViewById(R.id.tv_create_instructional_design));
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(Arrays.asList("KP-C01-1-1-1|KP-C01-1-2-1|KP-C01-1-2-2", "函数的概念|数列的极限|函数的极限", "1|2|3"),
                Arrays.asList(result.getStringExtra("knowledgeNodeIds"), result.getStringExtra("knowledgeNodeNames"),
                        result.getStringExtra("knowledgeNodeTypes")));
    }

    @Test
    public void chooserWithNothingTickedStaysOpen() throws Exception {
        ChooseKnowledgePointsActivity chooser = chooser(createScreen(planList(0).get()));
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
        assertEquals("PL08", intent.getStringExtra("sdPlanId"));
        EditTeachingPlanActivity edit = open(EditTeachingPlanActivity.class, intent);
        assertEquals(Arrays.asList("运算符与表达式", "3", "2", "第2周", "已选1个知识点"), Arrays.asList(
                text(edit, R.id.et_teach_plan_name), text(edit, R.id.et_teach_plan_index), text(edit, R.id.et_teach_plan_class_hour),
                text(edit, R.id.tv_teaching_week), text(edit, R.id.tv_knowledge_point_count)));
        assertEquals(Arrays.asList("常量与变量"), rows(edit));

        type(edit, R.id.et_teach_plan_name, "运算符");
        tap(edit.findViewById(R.id.btn_create_and_send));
        assertShown(true, edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        list.pause().resume();
        settle();
        assertEquals(Arrays.asList("3.运算符", "2026-09-02 09:20:00", "第2周", "2课时", "教学设计", "编辑", "删除"),
                shownTexts(planRow(list.get(), "3.运算符")));
    }

    // ---- job 6: view a disabled plan ----

    @Test
    public void disabledPlanShowsReadOnly() throws Exception {
        TeachingPlanListActivity plans = planList(0).get();
        tap(planRow(plans, "5.极限的运算法则").findViewById(R.id.tv_edit_teach_plan));
        CheckDisableTeachingPlanActivity plan = open(CheckDisableTeachingPlanActivity.class,
                next(plans, CheckDisableTeachingPlanActivity.class));
        assertEquals(Arrays.asList("极限的运算法则", "5", "1", "第2周", "已选1个知识点"), Arrays.asList(
                text(plan, R.id.tv_teaching_plan_name), text(plan, R.id.tv_teaching_plan_time_index),
                text(plan, R.id.tv_teaching_plan_class_hour), text(plan, R.id.tv_teaching_week),
                text(plan, R.id.tv_knowledge_point_count)));
        assertEquals(Arrays.asList("数列的极限"), rows(plan));
        assertEquals(View.GONE, row(plan, 0).findViewById(R.id.iv_delete_knowledge_point).getVisibility());
    }

    // ---- job 7: the design workspace ----

    private static final int[] DESIGN_ACTIONS = {R.id.rl_instructional_job_create, R.id.rl_instructional_job_edit,
            R.id.rl_instructional_delete, R.id.rl_instructional_disable, R.id.tv_design_status};

    @Test
    public void workspaceShowsThePlansDesignsAndSwitchesBetweenThem() throws Exception {
        InstructionalDesignActivity workspace = workspace(planList(0).get(), "1.函数与极限", R.id.tv_continue_lesson_preparation);
        assertEquals(Arrays.asList("函数与极限（一）", "2026/09/01 "), Arrays.asList(
                text(workspace, R.id.tv_instructional_design_title), text(workspace, R.id.tv_instructional_design_date)));
        assertEquals(Arrays.asList("shown", "shown", "hidden", "shown", "hidden"), visible(workspace, DESIGN_ACTIONS));
        assertShown(Arrays.asList("教学目标", "教学重难点", "教学过程", "课后作业与反思"),
                () -> shownTexts(page(workspace, InstructionalDesignFragment.class).getView()));

        tap(workspace.findViewById(R.id.rl_change_instructional_design));
        pick(workspace, 1);
        assertEquals("函数与极限（二）", text(workspace, R.id.tv_instructional_design_title));
        assertEquals(Arrays.asList("shown", "shown", "shown", "hidden", "hidden"), visible(workspace, DESIGN_ACTIONS));
        assertEquals("DS02", Common.instructionalDesignBean.getDesignId());
    }

    @Test
    public void workspaceRenamesDeletesCreatesAndDisablesDesigns() throws Exception {
        InstructionalDesignActivity workspace = workspace(planList(1).get(), "5.选择结构", R.id.tv_continue_lesson_preparation);
        assertEquals("选择结构（一）", text(workspace, R.id.tv_instructional_design_title));

        tap(workspace.findViewById(R.id.rl_instructional_job_edit));
        assertEquals("选择结构（一）", ((EditText) dialog(workspace).findViewById(R.id.et_input_message)).getText().toString());
        enter(workspace, "选择结构（甲）");
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("选择结构（甲）", text(workspace, R.id.tv_instructional_design_title));

        tap(workspace.findViewById(R.id.rl_instructional_delete));
        assertEquals("删除教学设计", ((TextView) dialog(workspace).findViewById(R.id.tv_dialog_title)).getText().toString());
        confirm(workspace);
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("选择结构（二）", text(workspace, R.id.tv_instructional_design_title));

        tap(workspace.findViewById(R.id.rl_instructional_job_create));
        enter(workspace, "选择结构（四）");
        settle();
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        tap(workspace.findViewById(R.id.rl_change_instructional_design));
        assertShown(Arrays.asList("选择结构（二）", "选择结构（三）", "选择结构（四）"),
                () -> Arrays.asList(wheel(workspace.getWindow().getDecorView()).getDisplayedValues()));
        pick(workspace, 1);
        assertEquals(Arrays.asList("shown", "shown", "hidden", "shown", "hidden"), visible(workspace, DESIGN_ACTIONS));
        tap(workspace.findViewById(R.id.rl_instructional_disable));
        confirm(workspace);
        settle();
        assertEquals("停用成功", ShadowToast.getTextOfLatestToast());
        tap(workspace.findViewById(R.id.rl_change_instructional_design));
        pick(workspace, 1);
        assertEquals("选择结构（三）", text(workspace, R.id.tv_instructional_design_title));
        assertEquals(Arrays.asList("shown", "hidden", "hidden", "hidden", "shown"), visible(workspace, DESIGN_ACTIONS));
    }

    @Test
    public void renameNeedsTwoToThirtyCharacters() throws Exception {
        InstructionalDesignActivity workspace = workspace(planList(0).get(), "1.函数与极限", R.id.tv_continue_lesson_preparation);
        for (String name : new String[]{"函", "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一"}) {
            tap(workspace.findViewById(R.id.rl_instructional_job_edit));
            enter(workspace, name);
            assertEquals("请输入教学设计名称2～30", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog(workspace).isShowing());
            tap(dialog(workspace).findViewById(R.id.tv_dialog_cancel));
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
        assertEquals("掌握数列极限的定义。", text(edit, R.id.et_teaching_design_template_content).trim());
        type(edit, R.id.et_teaching_design_template_content, "掌握数列极限的定义与性质。");
        tap(edit.findViewById(R.id.tv_confirm));
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        EditTeachingDesignTemplateActivity again = open(EditTeachingDesignTemplateActivity.class, intent);
        assertEquals("掌握数列极限的定义与性质。", text(again, R.id.et_teaching_design_template_content).trim());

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
        type(edit, R.id.et_teaching_design_template_content, "");
        tap(edit.findViewById(R.id.tv_confirm));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
    }

    // ---- job 12: the lesson's design in class ----

    /** The session's screen state as the class session sets it before opening its design. */
    private static void inSession(String courseTimeId, String designId) {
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
        assertEquals("请到备课中修改", ShadowToast.getTextOfLatestToast());
        tap(design.findViewById(R.id.rl_change_instructional_design));
        ChooseTeachPlanNewActivity choose = open(ChooseTeachPlanNewActivity.class, next(design, ChooseTeachPlanNewActivity.class));
        assertEquals(Arrays.asList("函数与极限（一）", "第1周 | 共2学时", "函数与极限（二）", "第1周 | 共2学时", "数列的极限", "第2周 | 共2学时"),
                rows(choose));
        assertEquals(Arrays.asList(R.mipmap.yuan_lan, R.mipmap.yuan_white, R.mipmap.yuan_white), marks(choose));
    }

    /** The tick marks of the design rows. */
    private static List<Integer> marks(Activity choose) {
        RecyclerView list = choose.findViewById(R.id.recyclerview);
        shownTexts(list);
        List<Integer> marks = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            marks.add(shadowOf(list.getChildAt(i).findViewById(R.id.iv_select).getBackground()).getCreatedFromResId());
        }
        return marks;
    }

    @Test
    public void switchBindsThePickedDesignToTheLesson() throws Exception {
        inSession("TC01-20261221-1", "DS01");
        ChooseTeachPlanNewActivity choose = open(ChooseTeachPlanNewActivity.class, new Intent());
        assertEquals("切换", text(choose, R.id.tv_join_class));
        tap(row(choose, 2));
        tap(choose.findViewById(R.id.tv_join_class));
        settle();
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(choose.isFinishing());
        assertEquals("DS03", Common.currentCourseBandDesignId);

        ChooseTeachPlanNewActivity again = open(ChooseTeachPlanNewActivity.class, new Intent());
        assertEquals(Arrays.asList(R.mipmap.yuan_white, R.mipmap.yuan_white, R.mipmap.yuan_lan), marks(again));
    }

    @Test
    public void switchNeedsAPickedDesign() throws Exception {
        inSession("TC01-20261228-1", "DS01");
        ChooseTeachPlanNewActivity choose = open(ChooseTeachPlanNewActivity.class, new Intent());
        tap(choose.findViewById(R.id.tv_join_class));
        assertEquals("请选择教学设计", ShadowToast.getTextOfLatestToast());
        assertTrue(!choose.isFinishing());
    }
}
