/*
 * Runs a question-and-answer chat screen backed by a local list of message models shown through a
 * ListView adapter. initView seeds the list with four fixed messages, one with role "T" and three
 * with role "S". initData does nothing, so no server call is made. Tapping send appends the typed
 * text as a new "T" message stamped with the current time, and another button opens the
 * participating-students screen.
 */
package com.evtatra.mobileteacher.home.interaction.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.home.interaction.adapter.DayiChatMsgAdapter;
import com.evtatra.mobileteacher.home.interaction.model.DayiMessageModel;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswerDiscussActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_dayi_stu)
    ImageView ivDayiStu;
    @BindView(R.id.dayi_listview)
    ListView dayiListview;
    @BindView(R.id.dayi_sendET)
    EditText dayiSendET;
    @BindView(R.id.dayi_sendBtn)
    Button dayiSendBtn;
    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;

    DayiChatMsgAdapter adapter;
    /**
     * Owned by this activity and shared with the adapter; updateUI appends to it and hands it back
     * so the list redraws.
     */
    private List<DayiMessageModel> adapterList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_answer_discuss;
    }

    @Override
    protected void initView() {
        DayiMessageModel model = new DayiMessageModel();
        model.setDateTime("2019-11-20 13:38:40");
        model.setUserName("周文华");
        model.setUserPhoto("https://b-ssl.duitang.com/uploads/item/201811/04/20181104223950_vygmz.thumb.700_0.jpeg");
        model.setContent("社会公德有哪些重要意义？");
        model.setUserRole("T");
        DayiMessageModel model2 = new DayiMessageModel();
        model2.setDateTime("2019-11-20 13:39:17");
        model2.setUserName("钱小雨");
        model2.setUserPhoto("https://b-ssl.duitang.com/uploads/item/201807/11/20180711091152_FakCJ.thumb.700_0.jpeg");
        model2.setContent("遵守社会公德是维护社会公共生活正常秩序的必要条件");
        model2.setUserRole("S");
        DayiMessageModel model3 = new DayiMessageModel();
        model3.setDateTime("2019-11-20 13:39:38");
        model3.setUserName("孙立");
        model3.setUserPhoto("https://b-ssl.duitang.com/uploads/item/201811/04/20181104223952_zfhli.thumb.700_0.jpeg");
        model3.setContent("遵守社会公德是成为一个有道德的人的最基本要求");
        model3.setUserRole("S");
        DayiMessageModel model4 = new DayiMessageModel();
        model4.setDateTime("2019-11-20 13:40:21");
        model4.setUserName("郑好");
        model4.setUserPhoto("https://b-ssl.duitang.com/uploads/item/201810/30/20181030153225_mixve.thumb.700_0.jpg");
        model4.setContent("社会公德建设市精神文明建设的基础性工程，也是精神文明程度的窗口");
        model4.setUserRole("S");
        adapterList.add(model);
        adapterList.add(model2);
        adapterList.add(model3);
        adapterList.add(model4);
        // The adapter receives the list after all four messages are added, so its first render
        // already includes them.
        adapter = new DayiChatMsgAdapter(this, adapterList);
        dayiListview.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.iv_dayi_stu, R.id.dayi_sendBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_dayi_stu:
                startActivity(PartakeAnswerStuActivity.class);
                break;
            case R.id.dayi_sendBtn:
                updateUI();
                break;
        }
    }

    /**
     * Builds one outgoing message from the edit text, appends it and refreshes the adapter, then
     * clears the input and hides the keyboard. An empty input is not rejected, so pressing send
     * with nothing typed appends a message with empty content.
     */
    private void updateUI() {
        DayiMessageModel dayiMessageModel = new DayiMessageModel();
        // Formats the current time with the library's default pattern.
        String currentDate = TimeUtils.getNowString();
        String dayiContent = dayiSendET.getText().toString();
        dayiMessageModel.setDateTime(currentDate);
        dayiMessageModel.setUserName("周文华");
        dayiMessageModel.setUserPhoto("https://b-ssl.duitang.com/uploads/item/201811/04/20181104223950_vygmz.thumb.700_0.jpeg");
        dayiMessageModel.setContent(dayiContent);
        dayiMessageModel.setUserRole("T");
        // The list grows by one per send and is never trimmed.
        adapterList.add(dayiMessageModel);
        adapter.setData(adapterList);
        // Clearing the field after reading it lets the next send start from empty text.
        dayiSendET.setText("");
        KeyboardUtils.hideSoftInput(this);
    }
}
