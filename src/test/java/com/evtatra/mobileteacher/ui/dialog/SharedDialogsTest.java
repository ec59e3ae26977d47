/*
 * Shows two of the app's dialogs on an empty AppCompatActivity and drives them by hand. After each
 * show, click and touch the main looper is idled, so posted layout and callbacks have run before
 * any view is read. The answer card gets a Gson-parsed question list, and the test checks one grid
 * cell per question, each cell's number and type label, and a listener call that reports the
 * tapped bean and position and then closes the card. The mark dialog gets a synthetic tap on its
 * star bar and must show and submit the score while it stays open.
 */
package com.evtatra.mobileteacher.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.QtQuestionVosBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharedDialogsTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own freshly
     * set-up activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void answerCardShowsEachQuestionAndReportsTheTappedOne() {
        // Three questions: type 0 is expected to read 单选题 and type 6 判断题, and the third, with an
        // empty score, is the cell whose status icon the checks expect to be visible.
        List<QtQuestionVosBean> questions = new Gson().fromJson(
                "[{\"typeId\":\"0\",\"score\":\"10.0\"},{\"typeId\":\"6\",\"score\":\"0.0\"},{\"typeId\":\"4\",\"score\":\"\"}]",
                new TypeToken<List<QtQuestionVosBean>>() { }.getType());
        List<Integer> chosen = new ArrayList<>();
        AnswerCardDialog.Builder builder = new AnswerCardDialog.Builder(activity, questions)
                .setTitle("答题卡")
                .setListener(new AnswerCardDialog.OnListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) { }

                    @Override
                    public void onChooseQuestion(BaseDialog dialog, QtQuestionVosBean bean, int position) {
                        // This checks identity, not equality: the listener must receive the very
                        // object at that position of the list given to the builder.
                        assertTrue(bean == questions.get(position));
                        chosen.add(position);
                    }
                });
        builder.show();
        // Lets the dialog's posted work run so the grid has its children before they are counted.
        shadowOf(Looper.getMainLooper()).idle();

        BaseDialog dialog = builder.getDialog();
        GridView grid = dialog.findViewById(R.id.gv_choose_question);
        assertEquals(3, grid.getChildCount());
        View second = grid.getChildAt(1);
        // Cells are numbered from 1, so the cell at position 1 reads "2".
        assertEquals("2", ((TextView) second.findViewById(R.id.tv_current_question_number)).getText().toString());
        assertEquals("判断题", ((TextView) second.findViewById(R.id.tv_question_type)).getText().toString());
        assertEquals("单选题", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_question_type)).getText().toString());
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.iv_answer_status).getVisibility());

        second.findViewById(R.id.rl_answer_card_bg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1]", chosen.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void giveMarkSubmitsTwiceTheStarsTapped() {
        List<Float> marks = new ArrayList<>();
        HomeworkGiveMarkDialog.Builder builder = new HomeworkGiveMarkDialog.Builder(activity)
                .setListener((dialog, mark) -> marks.add(mark));
        builder.show();
        shadowOf(Looper.getMainLooper()).idle();
        BaseDialog dialog = builder.getDialog();

        View stars = dialog.findViewById(R.id.srb_score);
        // A point three quarters across the bar and halfway down it; the dialog is expected to
        // show 8.0 for it.
        float x = stars.getWidth() * 0.75f;
        float y = stars.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one down time, fall 50 ms apart and land on the same point, so the bar
        // receives them as a single tap.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("8.0", ((TextView) dialog.findViewById(R.id.tv_question_score)).getText().toString());
        dialog.findViewById(R.id.tv_submit_mark).performClick();
        assertEquals("[8.0]", marks.toString());
        assertTrue(dialog.isShowing());
    }
}
