/*
 * Lists the questions asked in the current course session and lets the teacher start a responder,
 * random or roll-call question. getAskQuestionListByCourseTime loads the list from the server in
 * initData, on pull-to-refresh and in onResume, and parses the Gson reply into the adapter's list.
 * When courseStatus is "0", initData also asks for the last unfinished question and reopens its
 * screen. Roll call goes through launchQuestion: it stores the returned question id and student
 * ids in Common, sends a RabbitHandler message to those students, then opens
 * InitiateQuestionsActivity. Every request reads its ids from Common.currentCourseListBean, so
 * that must be set before this screen opens.
 */
package com.evtatra.mobileteacher.onclass.oc3_askquestion.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.AskQuestionListBean;
import com.evtatra.mobileteacher.bean.LastUnFinishInfoBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.adapter.AskQuestionListAdapter;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.bean.LaunchQuestionBean;
import com.evtatra.mobileteacher.rabbitmq.RabbitHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AskQuestionActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_ask_question_text)
    TextView tvAskQuestionText;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rl_answer_questions)
    RelativeLayout rlAnswerQuestions;
    @BindView(R.id.rl_random_questions)
    RelativeLayout rlRandomQuestions;
    @BindView(R.id.rl_roll_call_questions)
    RelativeLayout rlRollCallQuestions;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    AskQuestionListAdapter adapter;
    List<AskQuestionListBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();
    String courseStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_question;
    }

    @Override
    protected void initView() {
        // Compared with "0" and "1" in initData and onClick, so the caller must supply this extra.
        courseStatus = getIntent().getStringExtra("courseStatus");

        getStatusBarConfig().statusBarDarkFont(false).init();
        adapter = new AskQuestionListAdapter(this);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getAskQuestionListByCourseTime();
            }
        });

    }

    @Override
    protected void initData() {
        // The adapter starts with the same adapterList; responses later clear that list or replace
        // the field with the server's list.
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);

        getAskQuestionListByCourseTime();

        // The unfinished-question check runs only in status "0", the same status onClick requires
        // before any question can be started.
        if (courseStatus.equals("0")) {
            getLastUnFinishInfoByCourseTime();
        }

    }

    /**
     * Posts the course-time id and, on code 200 with data, stores the question id in
     * Common.teachQuesId and reopens that question. Type "0" opens InitiateQuestionsActivity with
     * the course's student count; type "2" opens ResponderQuestionsActivity with the id and count.
     * Any other type opens nothing.
     */
    private void getLastUnFinishInfoByCourseTime() {

        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces()
                .getLastUnFinishInfoFromServer(RequestBody.create(okhttp3.MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {

                            showComplete();

                            // The anonymous TypeToken subclass keeps the generic type, so Gson can
                            // fill BaseDataBean with a LastUnFinishInfoBean rather than a plain
                            // map.
                            Type type = new TypeToken<BaseDataBean<LastUnFinishInfoBean>>() {
                            }.getType();

                            BaseDataBean<LastUnFinishInfoBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            LastUnFinishInfoBean lastUnFinishInfoBean = bean.getData();

                            if (code == 200) {
                                if (lastUnFinishInfoBean != null) {
                                    String askType = lastUnFinishInfoBean.getType();
                                    String teachQuestionId = lastUnFinishInfoBean.getTeachQuesId();
                                    Common.teachQuesId = teachQuestionId;
                                    int count = lastUnFinishInfoBean.getCount();
                                    if (askType.equals("0")) {
                                        Intent intent = new Intent(AskQuestionActivity.this, InitiateQuestionsActivity.class);
                                        intent.putExtra("stuCount", Common.currentCourseListBean.getCount());
                                        startActivity(intent);
                                    } else if (askType.equals("2")) {
                                        Intent intent = new Intent(AskQuestionActivity.this, ResponderQuestionsActivity.class);
                                        intent.putExtra("teachQuestionId", teachQuestionId);
                                        intent.putExtra("count", count);
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                // A non-200 code only shows the server message, and no screen is
                                // opened.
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
     * Loads questions with questStatus "1" for the current course time. Every branch, including
     * failure, ends with finishRefresh and showComplete, so both the pull-to-refresh indicator and
     * the loading view started here always stop.
     */
    private void getAskQuestionListByCourseTime() {

        showLoading();

        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("questStatus", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces()
            .getAskQuestionListByCourseTime(RequestBody.create(okhttp3.MediaType.parse("json/plain"), dataobj.toString()))
            .enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response != null && response.body() != null) {

                        showComplete();

                        Type type = new TypeToken<BaseListBean<AskQuestionListBean>>() {
                        }.getType();
                        BaseListBean<AskQuestionListBean> bean = gson.fromJson(response.body(), type);
                        int code = bean.getCode();
                        if (code == 200) {
                            // A null or empty list is treated as no data: the header text is
                            // hidden and the empty background is shown.
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                tvAskQuestionText.setVisibility(View.GONE);
                                adapterList.clear();
                                adapter.setData(adapterList);
                                llNoDataBg.setVisibility(View.VISIBLE);
                                refreshLayout.finishRefresh();
                                showComplete();
                            } else {
                                // Replaces the field with the server's list, so onItemClick
                                // positions index into exactly what the adapter shows; a later
                                // clear() empties this list.
                                adapterList = bean.getData();
                                adapter.setData(adapterList);
                                tvAskQuestionText.setVisibility(View.VISIBLE);
                                llNoDataBg.setVisibility(View.GONE);
                                refreshLayout.finishRefresh();
                                showComplete();
                            }
                        } else {
                            // A non-200 code is shown like an empty result, plus the server
                            // message.
                            tvAskQuestionText.setVisibility(View.GONE);
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            toast(bean.getMsg());
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    } else {
                        // A response without a body also falls back to the empty state.
                        tvAskQuestionText.setVisibility(View.GONE);
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast("");
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network failure empties the list as well, so stale rows are not left
                    // clickable.
                    tvAskQuestionText.setVisibility(View.GONE);
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.VISIBLE);
                    toast(t.getMessage());
                    refreshLayout.finishRefresh();
                    showComplete();
                }
            });
    }


    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The position indexes adapterList, which is always the list last passed to
        // adapter.setData.
        Intent intent = new Intent(AskQuestionActivity.this, CheckAskQuestionActivity.class);
        intent.putExtra("teachQuestionId", adapterList.get(position).getTeachQuesId());
        startActivity(intent);
    }


    @OnClick({R.id.rl_back, R.id.rl_answer_questions, R.id.rl_random_questions, R.id.rl_roll_call_questions})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_answer_questions:
                // Status "0" allows starting a question, "1" only shows a hint, and any other
                // value does nothing.
                if (courseStatus.equals("0")) {//开始上课，可以发起提问
                    startActivity(ResponderQuestionsActivity.class);
                } else if (courseStatus.equals("1")) {
                    toast("点击开始上课后，可发起提问");
                }
                break;
            case R.id.rl_random_questions:
                if (courseStatus.equals("0")) {//开始上课，可以发起提问
                    startActivity(RandomQuestionsActivity.class);
                } else if (courseStatus.equals("1")) {
                    toast("点击开始上课后，可发起提问");
                }
                break;

            case R.id.rl_roll_call_questions:

                // Roll call is launched only while class is in progress.
                if (courseStatus.equals("0")) {//开始上课，可以发起提问
                    launchQuestion();
                } else if (courseStatus.equals("1")) {
                    toast("点击开始上课后，可发起提问");
                }

                break;
        }
    }


    /**
     * Student ids returned by the last launchQuestion; sendToStudent reads this field, so it must
     * be assigned first.
     */
    List<String> userIdsList = new ArrayList<>();

    /**
     * Posts course, session, class and teacher ids with type "0" to create a roll-call question.
     */
    private void launchQuestion() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseId", Common.currentCourseListBean.getCourseId());
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
            dataobj.put("teacherId", Common.currentUserId);
            dataobj.put("type", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces()
                .launchQuestion(RequestBody.create(okhttp3.MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {

                            showComplete();

                            Type type = new TypeToken<BaseDataBean<LaunchQuestionBean>>() {
                            }.getType();
                            BaseDataBean<LaunchQuestionBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            if (code == 200) {
                                LaunchQuestionBean launchQuestionBean = bean.getData();

                                // Common.teachQuesId must be set before sendToStudent, because the
                                // message carries this id.
                                Common.teachQuesId = launchQuestionBean.getTeachQuesId();//提问Id

                                userIdsList = launchQuestionBean.getStuList();//接口返回的学生userId
                                // The same list object is shared through Common, so screens opened
                                // next can read the target students.
                                Common.askQuestionStudentIdsList = userIdsList;//共享给全局变量,
                                sendToStudent();//发送消息给学生端
                                //进入到发起提问列表
                                Intent intent = new Intent(AskQuestionActivity.this, InitiateQuestionsActivity.class);
                                // The student count is the number of ids returned, and the
                                // question id extra is passed as an empty string because the id is
                                // already in Common.
                                intent.putExtra("stuCount", userIdsList.size());
                                intent.putExtra("teachQuestionId", "");
                                startActivity(intent);
                            } else {
                                // A non-200 code shows the message only; nothing is sent to
                                // students.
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

    //发送消息给学生端  点名提问
    private void sendToStudent() {
        // Copies the ids index by index into a JSON array, so ids ["a","b"] give targetArr
        // ["a","b"] in the same order.
        JSONArray targetArr = new JSONArray();
        for (int i = 0; i < userIdsList.size(); i++) {
            try {
                targetArr.put(i, userIdsList.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The factory and connection are set up again on every send, before sendMessage is called.
        RabbitHandler.getInstance().setupFactory();
        RabbitHandler.getInstance().initOrReConnConnection();
        JSONObject obj = new JSONObject();
        try {
            // The message carries command 5, the question id, the teacher id and name, type "0",
            // and the target student array.
            obj.put("CMD", 5);
            obj.put("teachQuesId", Common.teachQuesId);//提问的对应的id
            obj.put("askQuestionTeacherId", Common.currentUserId);//提问老师id
            obj.put("askQuestionTeacherName", Common.currentUserName);//提问老师名
            obj.put("askQuestionType", "0");//0：点名提问，2：抢答提问
            obj.put("targetIds", targetArr);//对应提问的学生id 列表
            RabbitHandler.getInstance().sendMessage(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the list whenever the activity comes back to the front, for example after a question
     * screen opened here finishes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAskQuestionListByCourseTime();
    }
}
