/*
 * Loads every student's answer for the question held in Common.teachQuesId, lets the teacher score
 * them, and submits all scores in one request. initData starts the fetch into adapterList.
 * FirstEvent messages of type "updateAllMark" write scores into rows of that same list. Submitting
 * goes through isHaveUnGiveMark, which may ask for confirmation, and then giveMark, which posts
 * the scores and, on success, pushes them to students through RabbitHandler and closes the screen.
 * The event bus subscription lasts from onStart to onDestroy.
 */
package com.evtatra.mobileteacher.onclass.oc3_askquestion.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.FirstEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.adapter.AskQuestionMarkAdapter;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.bean.StuAnswerListBean;
import com.evtatra.mobileteacher.rabbitmq.RabbitHandler;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AskQuestionMarkActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_later_evaluate)
    TextView tvLaterEvaluate;

    AskQuestionMarkAdapter adapter;
    /**
     * A successful load replaces this reference with the parsed server list, so later writes from
     * refreshRaiseHand and the scores read by giveMark use whichever list was loaded last.
     */
    List<StuAnswerListBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Only isHaveUnGiveMark writes and reads this; it holds the number of rows whose questStatus
     * was "1" at the last submit attempt.
     */
    int count;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_question_mark;
    }

    @Override
    protected void initView() {
        adapter = new AskQuestionMarkAdapter(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        // Binds the empty list first so the adapter has data before the request in getStuMarkList
        // returns.
        adapter.setData(adapterList);
        getStuMarkList();
    }

    /**
     * Requests the answer list for Common.teachQuesId and updates the adapter from the callback.
     * Code 200 with rows replaces adapterList. Code 200 with no rows, code 500, a null body or a
     * network failure all clear it. Any other code leaves the list unchanged and only ends the
     * loading state.
     */
    private void getStuMarkList() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("teachQuestionId", Common.teachQuesId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().getStuAnswerList(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            Type type = new TypeToken<BaseListBean<StuAnswerListBean>>() {}.getType();
                            BaseListBean<StuAnswerListBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            if (code == 200) {
                                if (bean.getData() != null && bean.getData().size() != 0) {
                                    // The field now points at the parsed list itself rather than a
                                    // copy.
                                    adapterList=bean.getData();
                                    adapter.setData(adapterList);
                                    showComplete();
                                } else {
                                    // clear() empties whichever list the field points at, which
                                    // after an earlier load is the previous server list.
                                    adapterList.clear();
                                    adapter.setData(adapterList);
                                    showComplete();
                                }
                            }else if(code==500){
                                adapterList.clear();
                                adapter.setData(adapterList);
                                toast(bean.getMsg());
                                showComplete();
                            }
                        } else {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            toast("");
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    /**
     * event.getCount() is used as the row index. The score is stored as text, so 3.5 becomes
     * "3.5", and questStatus becomes "2", so that row no longer counts toward the unscored total
     * in isHaveUnGiveMark.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRaiseHand(FirstEvent event) {
        if ("updateAllMark".equals(event.getType())) {
            adapterList.get(event.getCount()).setScore(event.getScore()+"");
            adapterList.get(event.getCount()).setQuestStatus("2");
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.tv_commit, R.id.tv_later_evaluate, R.id.rl_back,R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                isHaveUnGiveMark();
                break;
            case R.id.tv_later_evaluate:
                toast("稍后可在”提问列表“中继续评价");
                finish();
                break;
            // There is no break, so after the toast control falls through to the rl_back case and
            // finishes as well; both back controls close the screen, but only iv_back shows the
            // hint.
            case R.id.iv_back:
                toast("稍后可在”提问列表“中继续评价");
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Counts rows whose questStatus is "1". With none it submits at once. Otherwise it shows a
     * dialog saying some students are still unscored and asking whether to submit; confirm submits
     * and cancel does nothing.
     */
    private void isHaveUnGiveMark() {
        count = 0;
        for (int i = 0; i < adapterList.size(); i++) {
            if (adapterList.get(i).getQuestStatus().equals("1")) {
                count++;
            }
        }
        if (count == 0) {
            giveMark();
        } else {
            new MessageDialog.Builder(getActivity())
                    .setTitle("还有学生未评分")
                    .setMessage("是否提交")
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            giveMark();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();
        }
    }

    /**
     * Builds three structures from adapterList, one entry per row in list order: raiseList items
     * with raiseId and doubled score for the server, targetArr with student ids, and userObj with
     * "studentId|doubledScore" strings for the push. Example: a row with studentId "s1" and score
     * "3.5" gives score "7.0" in raiseList and "s1|7.0" in userObj. Every score must parse as a
     * double, since the catch only handles JSONException.
     */
    private void giveMark() {
        JSONObject dataobj = new JSONObject();
        JSONArray userObj=new JSONArray();
        JSONArray targetArr=new JSONArray();
        JSONArray jsonArray=new JSONArray();
        try {
            for (int i = 0; i < adapterList.size(); i++) {
                JSONObject obj = new JSONObject();
                obj.put("raiseId", adapterList.get(i).getRaiseId());
                obj.put("score", (Double.parseDouble(adapterList.get(i).getScore())*2) + "");
                // put(i, ...) writes at index i, which keeps targetArr and userObj aligned with
                // jsonArray, since all three are filled in the same loop order.
                targetArr.put(i,adapterList.get(i).getStudentId());
                userObj.put(i,adapterList.get(i).getStudentId()+"|"+(Double.parseDouble(adapterList.get(i).getScore())*2));
                jsonArray.put(obj);
            }
            dataobj.put("raiseList", jsonArray);
        }catch (JSONException e){
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().giveAskQuestionMark(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            // showComplete runs before parsing, so the loading state ends even
                            // when the code is not 200.
                            showComplete();
                            Type type = new TypeToken<BaseDataBean>() {}.getType();
                            BaseDataBean bean = gson.fromJson(response.body(), type);
                            if (bean.getCode()==200) {
                                toast("评分成功");
                                //推送消息至学生端
                                sendScoreToStu(userObj,targetArr);
                                finish();
                            } else {
                                toast(bean.getMsg());
                            }
                        } else {
                            toast("");
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    /**
     * Sets up the RabbitHandler factory and connection before each send, then publishes one
     * message with CMD 8, the "id|score" strings as stuScores and the student ids as targetIds. If
     * building the message throws a JSONException, the error is only printed and nothing is sent.
     */
    private void sendScoreToStu(JSONArray userObj,JSONArray targetArr) {
        RabbitHandler.getInstance().setupFactory();
        RabbitHandler.getInstance().initOrReConnConnection();
        JSONObject obj=new JSONObject();
        try {
            obj.put("CMD",8);
            obj.put("stuScores",userObj);
            obj.put("targetIds",targetArr);
            RabbitHandler.getInstance().sendMessage(obj);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
