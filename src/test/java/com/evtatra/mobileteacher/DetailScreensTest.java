/*
 * Drives the resource, interaction, question, question-library and homework detail screens under
 * Robolectric against the test school server, with a teacher logged in before each test. Each
 * opener first puts what the screen reads into Common or into its intent. It then builds the
 * activity through setup and waits with awaitReplies until the server's replies are handled, so
 * the assertions see loaded data. Checks read visible texts through shownTexts, which lists them
 * in layout order. Taps run the main looper, so posted work is done before the next check.
 */
package com.evtatra.mobileteacher;

import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.shownText;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static com.evtatra.mobileteacher.StandInSchool.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Parcel;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ResourceDetailActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.InteractionDetailActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.InteractionTaskDetailActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.QuestionDetailActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.QuestionLibraryActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.QtQuestionVosBean;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.HomeworkDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The detail screens the lesson design, the class session and the workbench open. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    /**
     * Runs before every test: a fresh event bus, the app pointed at the server, and the session
     * fields set in Common for the screens to read.
     */
    @Before
    public void logIn() throws Exception {
        StandInSchool.logInAsTeacher();
    }

    /** As the design's resource tab and the class session's resource lists open it. */
    private static ResourceDetailActivity openResource(String resourceId) throws Exception {
        // The id comes from the shared Common field, not from an intent extra, so it must be set
        // before the activity is built.
        Common.resourceId = resourceId;
        ResourceDetailActivity activity = Robolectric.buildActivity(ResourceDetailActivity.class).setup().get();
        // setup runs create, start and resume, which send the requests. Waiting here lets their
        // replies fill the views before the caller reads them.
        awaitReplies();
        return activity;
    }

    /**
     * Gives View.VISIBLE, INVISIBLE or GONE for the view with this id.
     */
    private static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * The resource id the ImageView's drawable was created from, read through its shadow, so icons
     * compare as ids rather than as bitmaps.
     */
    private static int imageOf(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void resourceDetailShowsTheResourceAndItsKnowledgePoints() throws Exception {
        ResourceDetailActivity detail = openResource("RS02");

        assertEquals("函数的性质 微课视频", text(detail, R.id.tv_title));
        assertEquals("单调性、奇偶性与周期性的图像演示。", text(detail, R.id.tv_des));
        assertEquals("资源作者：王丽", text(detail, R.id.tv_author));
        assertEquals("上传时间：2026-08-21 09:30:00", text(detail, R.id.tv_upload_date));
        assertEquals("媒体类型：视频", text(detail, R.id.tv_file_type));
        assertEquals("资源类型：微课", text(detail, R.id.tv_resource_type));
        assertEquals("函数的性质\n函数的极限", text(detail, R.id.tv_node));
        // The expected label is computed from the served file itself: its byte length divided by
        // 1024, with two decimals.
        assertEquals(String.format("文件大小：%.2fKB", new File("stubs/server/files/upload/resource/RS02.mp4").length() / 1024.0),
                text(detail, R.id.tv_file_size));
    }

    @Test
    public void resourceSizesShowInBytesKilobytesMegabytesAndGigabytes() throws Exception {
        // One resource per unit. RS04's 259 bytes stay in B, and the larger files switch to KB, MB
        // and GB, each with two decimals.
        assertEquals("文件大小：259.00B", text(openResource("RS04"), R.id.tv_file_size));
        assertEquals("文件大小：8.28KB", text(openResource("RS01"), R.id.tv_file_size));
        assertEquals("文件大小：12.50MB", text(openResource("RS05"), R.id.tv_file_size));
        assertEquals("文件大小：2.30GB", text(openResource("RS06"), R.id.tv_file_size));
    }

    @Test
    public void eachMediaTypeHasItsPreview() throws Exception {
        ResourceDetailActivity audio = openResource("RS01");
        // The flags follow previews' order: audio row, video player, file row, image. Only the
        // audio row is VISIBLE.
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE, View.GONE), previews(audio));
        assertEquals("函数的概念.mp3", text(audio, R.id.tv_mp3_name));
        assertEquals("资源作者：王丽", text(audio, R.id.tv_author));
        // Robolectric's media player knows no file by itself, so it is told this URL lasts 2000 ms
        // with no preparation delay. The seek bar's maximum should then reach 2000 once playback
        // starts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Common.nWebSite + "/upload/resource/RS01.mp3"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        tap(audio.findViewById(R.id.iv_mp3));
        assertEquals(R.mipmap.resource_type_mp3_playing, imageOf(audio, R.id.iv_mp3));
        SeekBar progress = audio.findViewById(R.id.seekBar);
        // Polled rather than read at once, since the maximum is set only after the player prepares
        // and no loading dialog marks that point.
        Eventually.assertShown(2000, progress::getMax);
        // Each tap toggles the icon: playing, then paused, then playing again.
        tap(audio.findViewById(R.id.iv_mp3));
        assertEquals(R.mipmap.resource_type_mp3_pause, imageOf(audio, R.id.iv_mp3));
        tap(audio.findViewById(R.id.iv_mp3));
        assertEquals(R.mipmap.resource_type_mp3_playing, imageOf(audio, R.id.iv_mp3));

        ResourceDetailActivity video = openResource("RS02");
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.GONE, View.GONE), previews(video));

        ResourceDetailActivity document = openResource("RS03");
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.VISIBLE, View.GONE), previews(document));
        assertEquals("数列的极限.docx", text(document, R.id.tv_file_name));
        assertEquals(R.mipmap.resource_type_word1, imageOf(document, R.id.iv1));
        // An empty author leaves only the label's prefix.
        assertEquals("资源作者：", text(document, R.id.tv_author));

        ResourceDetailActivity slides = openResource("RS05");
        // Slides get an icon in iv1 different from the Word document's.
        assertEquals(R.mipmap.resource_type_ppt1, imageOf(slides, R.id.iv1));
        assertEquals("资源类型：自用", text(slides, R.id.tv_resource_type));

        ResourceDetailActivity image = openResource("RS04");
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.GONE, View.VISIBLE), previews(image));
        assertEquals("资源类型：普通资源", text(image, R.id.tv_resource_type));
    }

    /** Audio row, video player, file row, image. */
    private static List<Integer> previews(Activity activity) {
        return Arrays.asList(shown(activity, R.id.rl_mp3), shown(activity, R.id.jz_video_player),
                shown(activity, R.id.rl_file), shown(activity, R.id.iv_cover));
    }

    @Test
    public void aDocumentIsDownloadedAndOpenedInTheReader() throws Exception {
        ResourceDetailActivity document = openResource("RS03");
        File storage = Environment.getExternalStorageDirectory();
        tap(document.findViewById(R.id.rl_file));
        // Polled until the newest dialog comes from the reader library's dialog package, which the
        // screen shows after the download.
        Eventually.assertShown("com.tencent.smtt.sdk.ui.dialog",
                () -> ShadowDialog.getLatestDialog().getClass().getPackage().getName());
        File[] saved = storage.listFiles((dir, name) -> name.endsWith(".docx"));
        // Exactly one .docx must be saved, with the server file's byte count, so the download was
        // complete.
        assertEquals(1, saved.length);
        assertEquals(new File("stubs/server/files/upload/resource/RS03.docx").length(), saved[0].length());
        Dialog reader = ShadowDialog.getLatestDialog();
        assertTrue(reader.isShowing());
        // The reader's chooser shows its one-time option among its visible texts.
        assertTrue(shownTexts(reader.getWindow().getDecorView()).contains("仅此一次"));
    }

    @Test
    public void interactionDetailShowsTheQuestionWithItsOptionsAndAnswer() throws Exception {
        // This screen takes its id from the "interactionId" extra, unlike the resource screen's
        // Common field.
        InteractionDetailActivity detail = Robolectric.buildActivity(InteractionDetailActivity.class,
                new Intent().putExtra("interactionId", "IA01")).setup().get();
        awaitReplies();
        // The whole question area in layout order: title, typed stem, each option's letter and
        // text as separate views, then the answer line.
        assertEquals(Arrays.asList("函数奇偶性小测", "【单选题】下列函数中，是偶函数的是（ ）", "A、", "y=x³", "B、", "y=x²",
                "C、", "y=sin x", "D、", "y=eˣ", "【正确答案】 B"), shownTexts(detail.findViewById(R.id.ll_all_view)));

        tap(detail.findViewById(R.id.ll_knowledge));
        assertEquals("功能持续更新中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interactionTaskDetailShowsTheName() throws Exception {
        InteractionTaskDetailActivity detail = Robolectric.buildActivity(InteractionTaskDetailActivity.class,
                new Intent().putExtra("interactionId", "IA03")).setup().get();
        awaitReplies();
        assertEquals("课后任务：整理求导公式", text(detail, R.id.tv_interaction_name));
    }

    @Test
    public void questionTypesShowTheirLabelsAndTrueFalseAnswersAsRightOrWrong() throws Exception {
        InteractionDetailActivity interaction = Robolectric.buildActivity(InteractionDetailActivity.class,
                new Intent().putExtra("interactionId", "IA05")).setup().get();
        awaitReplies();
        // A true/false question shows its two choices as 对 and 错, and its answer as 对 rather than
        // as an option letter.
        assertEquals(Arrays.asList("判断：可导与连续", "【判断题】可导函数一定连续。", "对", "错", "【正确答案】 对"),
                shownTexts(interaction.findViewById(R.id.ll_all_view)));

        QuestionDetailActivity question = Robolectric.buildActivity(QuestionDetailActivity.class,
                new Intent().putExtra("questionId", "Q05")).setup().get();
        awaitReplies();
        assertEquals("【正确答案】 对", text(question, R.id.tv_corret_answer));

        QuestionDetailActivity fillIn = Robolectric.buildActivity(QuestionDetailActivity.class,
                new Intent().putExtra("questionId", "Q06")).setup().get();
        awaitReplies();
        // An unordered fill-in shows no options, only the stem with its blanks and the answers
        // joined by a comma.
        assertEquals(Arrays.asList("【填空题无序】(x²)′=____，(sin x)′=____。", "【正确答案】2x，cos x"),
                shownTexts(fillIn.findViewById(R.id.ll_all_view)));
    }

    /** As the create-interaction screens open it for a question, with the course in Common. */
    private static QuestionLibraryActivity openQuestionLibrary(String courseId) throws Exception {
        // The library reads its course from Common.currentCourseId, so that field is set before
        // building.
        Common.currentCourseId = courseId;
        QuestionLibraryActivity library = Robolectric.buildActivity(QuestionLibraryActivity.class).setup().get();
        awaitReplies();
        return library;
    }

    private static List<String> questionRows(Activity library) {
        return shownTexts(library.findViewById(R.id.recyclerview));
    }

    @Test
    public void questionLibraryListsTheCoursesQuestionsAndOpensOne() throws Exception {
        QuestionLibraryActivity library = openQuestionLibrary("C01");
        // Each row yields four texts (type tag, stem, creation time, choose button), giving six
        // rows for course C01.
        assertEquals(Arrays.asList("[单选题]", "下列函数中，是偶函数的是（ ）", "2026-08-20 10:30:00", "选择",
                "[多选题]", "下列函数中，在定义域内单调递增的有（ ）", "2026-08-20 10:40:00", "选择",
                "[填空题有序]", "当n→∞时，数列1/n的极限为____。", "2026-08-22 14:10:00", "选择",
                "[主观题]", "请叙述函数极限的ε-δ定义。", "2026-08-22 14:20:00", "选择",
                "[判断题]", "可导函数一定连续。", "2026-08-23 17:00:00", "选择",
                "[填空题无序]", "(x²)′=____，(sin x)′=____。", "2026-08-23 17:10:00", "选择"), questionRows(library));

        RecyclerView rows = library.findViewById(R.id.recyclerview);
        // Child 1 is the second row, Q02. Tapping the row itself, not its choose button, starts
        // the detail screen with the id as an extra.
        tap(rows.getChildAt(1));
        Intent open = shadowOf(library).getNextStartedActivity();
        assertEquals("Q02", open.getStringExtra("questionId"));
        // Built from the very intent the library started, so the extra arrives as it would in the
        // app.
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, open).setup().get();
        awaitReplies();
        assertEquals(Arrays.asList("【多选题】下列函数中，在定义域内单调递增的有（ ）", "A、", "y=x³", "B、", "y=eˣ", "C、", "y=x²",
                "D、", "y=ln x", "【正确答案】 ABD"), shownTexts(detail.findViewById(R.id.ll_all_view)));
    }

    @Test
    public void questionLibraryNarrowsToTheTickedPointsAndReturnsTheChosenQuestion() throws Exception {
        QuestionLibraryActivity library = openQuestionLibrary("C01");
        RecyclerView tree = library.findViewById(R.id.knowledgePointRecyclerView);
        assertEquals(Arrays.asList("第一章 函数与极限", "第二章 导数与微分"), shownTexts(tree));
        // Tapping a chapter row expands it, inserting its sections beneath it.
        tap((View) shownText(tree, "第一章 函数与极限").getParent());
        assertEquals(Arrays.asList("第一章 函数与极限", "1.1 函数", "1.2 极限", "第二章 导数与微分"), shownTexts(tree));
        // Ticking section 1.2 and confirming reloads the list with only that point's questions,
        // two here.
        tap(tickOf(tree, "1.2 极限"));
        tap(library.findViewById(R.id.btn_confirm));
        awaitReplies();
        assertEquals(Arrays.asList("[填空题有序]", "当n→∞时，数列1/n的极限为____。", "2026-08-22 14:10:00", "选择",
                "[主观题]", "请叙述函数极限的ε-δ定义。", "2026-08-22 14:20:00", "选择"), questionRows(library));

        tap(shownText(library.findViewById(R.id.recyclerview), "选择"));
        // Choosing finishes the library with RESULT_OK and the question in the result.
        assertTrue(library.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(library).getResultCode());
        Intent result = shadowOf(library).getResultIntent();
        // The result goes through a Parcel and back, as a return to the caller would, so the bean
        // must survive serialization.
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent returned = Intent.CREATOR.createFromParcel(parcel);
        // The unparceled extras need the app's class loader to rebuild the Serializable bean.
        returned.setExtrasClassLoader(QtQuestionVosBean.class.getClassLoader());
        QtQuestionVosBean question = (QtQuestionVosBean) returned.getSerializableExtra("questionBean");
        assertEquals("Q03", question.getQuestionId());
        // The bean carries the answer with its HTML markup.
        assertEquals("<p>0</p>", question.getAnswer());
    }

    @Test
    public void questionLibraryChecksForAPointAndForATree() throws Exception {
        QuestionLibraryActivity library = openQuestionLibrary("C01");
        RecyclerView tree = library.findViewById(R.id.knowledgePointRecyclerView);
        // A second tap clears the tick again, so confirming finds nothing ticked and only shows a
        // toast.
        tap(tickOf(tree, "第一章 函数与极限"));
        tap(tickOf(tree, "第一章 函数与极限"));
        tap(library.findViewById(R.id.btn_confirm));
        assertEquals("还没选择知识点", ShadowToast.getTextOfLatestToast());

        // C03 has no knowledge tree: the library shows a toast and lists no questions.
        QuestionLibraryActivity noTree = openQuestionLibrary("C03");
        assertEquals("没找到知识树", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) noTree.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /** The tick box of the tree row showing this name. */
    private static View tickOf(RecyclerView tree, String name) {
        // The text's direct parent is the row, whose tick box is found by id.
        View row = (View) shownText(tree, name).getParent();
        return row.findViewById(R.id.cb_tree_node);
    }

    /** As the design's homework tab and the workbench open it. */
    private static HomeworkDetailActivity openHomework(String homeworkId) throws Exception {
        // The key is "homeWorkId", with the capital W the screen reads.
        HomeworkDetailActivity detail = Robolectric.buildActivity(HomeworkDetailActivity.class,
                new Intent().putExtra("homeWorkId", homeworkId)).setup().get();
        awaitReplies();
        return detail;
    }

    private static List<String> question(Activity homework) {
        return shownTexts(homework.findViewById(R.id.ll_all_view));
    }

    @Test
    public void homeworkDetailShowsItsQuestionsOneAtATime() throws Exception {
        HomeworkDetailActivity homework = openHomework("HW01");
        // The title shows position over total, 1 of 5 for HW01.
        assertEquals("查看作业(1/5)", text(homework, R.id.tv_title));
        assertEquals(View.GONE, shown(homework, R.id.rl_personal_info));
        // Each stem is prefixed with its number, counting from 1.
        assertEquals(Arrays.asList("1.【单选题】下列函数中，是偶函数的是（ ）", "A、", "y=x³", "B、", "y=x²", "C、", "y=sin x", "D、",
                "y=eˣ", "【正确答案】 B"), question(homework));

        // Kept so that its clickability can be checked after the last question.
        View next = homework.findViewById(R.id.tv_next_question);
        tap(next);
        assertEquals("查看作业(2/5)", text(homework, R.id.tv_title));
        assertEquals("2.【多选题】下列函数中，在定义域内单调递增的有（ ）", question(homework).get(0));
        assertEquals("【正确答案】 ABD", last(question(homework)));
        tap(next);
        assertEquals(Arrays.asList("3.【填空题有序】当n→∞时，数列1/n的极限为____。", "【正确答案】0"), question(homework));
        tap(next);
        assertEquals(Arrays.asList("4.【主观题】请叙述函数极限的ε-δ定义。", "【正确答案】 对任意ε>0，存在δ>0，当0<|x-x₀|<δ时，|f(x)-A|<ε。"),
                question(homework));
        tap(next);
        assertEquals("查看作业(5/5)", text(homework, R.id.tv_title));
        assertEquals(Arrays.asList("5.【判断题】可导函数一定连续。", "对", "错", "【正确答案】 对"), question(homework));
        // On the last question the button changes its label and stops taking clicks.
        assertEquals("这是最后一题", text(homework, R.id.tv_next_question));
        assertFalse(next.isClickable());
    }

    @Test
    public void markCardJumpsToAQuestionAndTheLastOneLocksNext() throws Exception {
        HomeworkDetailActivity homework = openHomework("HW01");
        View next = homework.findViewById(R.id.tv_next_question);
        // Jumping to 5 through the card locks next just as stepping does. Jumping back to 2
        // restores its label and clickability.
        chooseOnMarkCard(homework, 5);
        assertEquals("查看作业(5/5)", text(homework, R.id.tv_title));
        assertEquals("5.【判断题】可导函数一定连续。", question(homework).get(0));
        assertEquals("这是最后一题", text(homework, R.id.tv_next_question));
        assertFalse(next.isClickable());

        chooseOnMarkCard(homework, 2);
        assertEquals("查看作业(2/5)", text(homework, R.id.tv_title));
        assertEquals("2.【多选题】下列函数中，在定义域内单调递增的有（ ）", question(homework).get(0));
        assertEquals("下一题", text(homework, R.id.tv_next_question));
        assertTrue(next.isClickable());

        // A one-question homework starts on its last question, so next is locked from the start.
        HomeworkDetailActivity single = openHomework("HW03");
        assertEquals("查看作业(1/1)", text(single, R.id.tv_title));
        assertEquals("1.【主观题】请叙述函数极限的ε-δ定义。", question(single).get(0));
        assertEquals("这是最后一题", text(single, R.id.tv_next_question));
        assertFalse(single.findViewById(R.id.tv_next_question).isClickable());
    }

    /** Opens the mark card and taps the cell of this question number. */
    private static void chooseOnMarkCard(Activity homework, int number) {
        tap(homework.findViewById(R.id.iv_answer_card));
        // The card is the newest dialog. Its grid cells are in question order, so question n is at
        // child n - 1.
        GridView card = ShadowDialog.getLatestDialog().findViewById(R.id.gv_choose_question);
        View cell = card.getChildAt(number - 1);
        // The cell's label is checked first, so a shifted grid fails here instead of opening the
        // wrong question.
        assertEquals(String.valueOf(number), ((TextView) cell.findViewById(R.id.tv_current_question_number)).getText().toString());
        // The tap goes to the cell's background view, which takes the click.
        tap(cell.findViewById(R.id.rl_answer_card_bg));
    }

    /**
     * Throws on an empty list, since the index becomes -1.
     */
    private static String last(List<String> texts) {
        return texts.get(texts.size() - 1);
    }
}
