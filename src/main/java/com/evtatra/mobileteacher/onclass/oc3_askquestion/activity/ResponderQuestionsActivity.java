/*
 * Runs a teacher's quick-answer question round for the current class. The teacher picks a student
 * cap on one of five counters, and startResponder asks the server for a round and stores its id in
 * Common.teachQuesId; getTeachingClassStudent then loads the students into adapterList and
 * userIdsList and, for flag "0", broadcasts CMD 5 to them over RabbitHandler. Pressing create
 * gathers students whose raiseStatus is "1" into responderIdsList, and after a confirm dialog
 * startAsk submits the round, sends CMD 7 to those students and opens AskQuestionMarkActivity. An
 * empty Common.teachQuesId means no active round; changing the counter or leaving calls
 * stopResponder, which clears the id and sends CMD 9 to userIdsList.
 */
package com.evtatra.mobileteacher.onclass.oc3_askquestion.activity;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.SecondEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.bean.LaunchQuestionBean;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.bean.RaiseHandBean;
import com.evtatra.mobileteacher.rabbitmq.RabbitHandler;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;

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

/**
 * Listens for toolbar scrim changes to recolour the header, and registers as the adapter's item
 * click listener.
 */
public class ResponderQuestionsActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener, BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rl_create)
    TextView rlCreate;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.abl_test_bar)
    AppBarLayout ablTestBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_random_count1)
    TextView tvRandomCount1;
    @BindView(R.id.tv_random_count2)
    TextView tvRandomCount2;
    @BindView(R.id.tv_random_count3)
    TextView tvRandomCount3;
    @BindView(R.id.tv_random_count4)
    TextView tvRandomCount4;
    @BindView(R.id.tv_random_count5)
    TextView tvRandomCount5;
    @BindView(R.id.tv_start_random)
    TextView tvStartRandom;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_resource_detail)
    RelativeLayout llResourceDetail;

    /**
     * Rows shown by the adapter. getTeachingClassStudent replaces this field with the list from
     * the server response and hands it to adapter.setData, so the field and the adapter's data are
     * set together on every reload.
     */
    List<RaiseHandBean> adapterList = new ArrayList<>();
    ResponderQuestionsAdapter adapter;
    /**
     * Scratch counter of rows whose raiseStatus is "1". It is recomputed from adapterList before
     * each use, on create and in the cap check of selectOrCancelResponderStudent.
     */
    int count;
    Gson gson = new Gson();
    /**
     * Ids of raised-hand students gathered when create is pressed; noticeStudent sends CMD 7 to
     * exactly these ids.
     */
    List<String> responderIdsList = new ArrayList<>();
    /**
     * Ids of every student in the last non-empty list load. startResponder clears it, and each
     * non-empty reload rebuilds it; sendToStudent (CMD 5) and noticeStudentAskStoped (CMD 9) both
     * target it.
     */
    List<String> userIdsList = new ArrayList<>();
    /**
     * Selected cap kept as a string ("1" to "5" from the counters). It stays null until a counter
     * is pressed or an intent count is restored, and selectOrCancelResponderStudent parses it with
     * Integer.parseInt.
     */
    String randomCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_responder_questions;
    }

    @Override
    protected void initView() {
        // A non-empty question id in the intent resumes an existing round: its count is restored
        // and highlighted, and the list loads with flag "1", so no CMD 5 is broadcast again.
        // Without an id, the global is reset to "" so that the later teachQuesId checks treat the
        // screen as having no active round.
        String teachQuesId = getIntent().getStringExtra("teachQuestionId");
        if (teachQuesId != null && !teachQuesId.equals("")) {
            int count = getIntent().getIntExtra("count", 0);
            // The intent count becomes the cap string, e.g. 3 gives "3". A missing extra gives 0,
            // so the string is "0" and setCount matches no case and highlights nothing.
            randomCount = count + "";
            Common.teachQuesId = teachQuesId;
            setCount(count);
            getTeachingClassStudent("1");
        } else {
            Common.teachQuesId = "";
        }
        // Starts with a light status bar font over the expanded header; onScrimsStateChange
        // switches it as the toolbar collapses.
        getStatusBarConfig().statusBarDarkFont(false).init();
        ImmersionBar.setTitleBar(this, mToolbar);
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        adapter = new ResponderQuestionsAdapter(this);
        adapter.setOnItemClickListener(this);
        // Pull-to-refresh reloads with flag "1", which refreshes rows and userIdsList without
        // notifying students.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getTeachingClassStudent("1");
            }
        });
        // Each counter carries its number as a tag; onClick casts the tag back to int and passes
        // it to changeAskCountColorAndData to pick the highlight.
        tvRandomCount1.setTag(1);
        tvRandomCount2.setTag(2);
        tvRandomCount3.setTag(3);
        tvRandomCount4.setTag(4);
        tvRandomCount5.setTag(5);
    }

    /**
     * Highlights the counter for count with the checked background and gold text and resets the
     * other four to the stroked look. Unlike changeAskCountColorAndData it neither clears the list
     * nor stops a round, so initView can use it when resuming. Values outside 1 to 5 match no case
     * and change nothing.
     */
    private void setCount(int count) {
        switch (count) {
            case 1:
                tvRandomCount1.setBackgroundResource(R.drawable.bg_circle_checked_count);
                tvRandomCount1.setTextColor(Color.parseColor("#897237"));

                tvRandomCount2.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount2.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount3.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount3.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount4.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount4.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount5.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount5.setTextColor(getResources().getColor(R.color.text333));
                break;
            case 2:
                tvRandomCount2.setBackgroundResource(R.drawable.bg_circle_checked_count);
                tvRandomCount2.setTextColor(Color.parseColor("#897237"));

                tvRandomCount1.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount1.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount3.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount3.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount4.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount4.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount5.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount5.setTextColor(getResources().getColor(R.color.text333));
                break;
            case 3:
                tvRandomCount3.setBackgroundResource(R.drawable.bg_circle_checked_count);
                tvRandomCount3.setTextColor(Color.parseColor("#897237"));

                tvRandomCount2.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount2.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount1.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount1.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount4.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount4.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount5.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount5.setTextColor(getResources().getColor(R.color.text333));
                break;
            case 4:
                tvRandomCount4.setBackgroundResource(R.drawable.bg_circle_checked_count);
                tvRandomCount4.setTextColor(Color.parseColor("#897237"));

                tvRandomCount2.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount2.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount3.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount3.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount1.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount1.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount5.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount5.setTextColor(getResources().getColor(R.color.text333));
                break;
            case 5:
                tvRandomCount5.setBackgroundResource(R.drawable.bg_circle_checked_count);
                tvRandomCount5.setTextColor(Color.parseColor("#897237"));

                tvRandomCount2.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount2.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount3.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount3.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount4.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount4.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount1.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount1.setTextColor(getResources().getColor(R.color.text333));
                break;
        }
    }

    @Override
    protected void initData() {
        // Binds the current list to the adapter and attaches the adapter to the RecyclerView.
        adapter.setData(adapterList);
        recyclerview.setAdapter(adapter);
    }


    /**
     * Handles start, the five counters and create. iv_back is listed here but has no case in this
     * switch, so back taps act only through onViewClicked.
     */
    @OnClick({R.id.tv_random_count1, R.id.tv_random_count2, R.id.tv_random_count3, R.id.tv_random_count4, R.id.tv_random_count5, R.id.iv_back, R.id.tv_start_random,R.id.rl_create})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_random:
                // Starting needs a cap; a null or empty randomCount only shows a prompt and sends
                // no request.
                if (randomCount == null || randomCount.equals("")) {
                    toast("请选择人数");
                } else {
                    startResponder();
                }
                break;
            case R.id.tv_random_count1:
                // Each counter sets the matching cap string, and its tag carries the same number,
                // e.g. counter 3 sets "3" and tag 3.
                randomCount = "1";
                changeAskCountColorAndData((int) view.getTag());
                break;
            case R.id.tv_random_count2:
                randomCount = "2";
                changeAskCountColorAndData((int) view.getTag());
                break;
            case R.id.tv_random_count3:
                randomCount = "3";
                changeAskCountColorAndData((int) view.getTag());
                break;
            case R.id.tv_random_count4:
                randomCount = "4";
                changeAskCountColorAndData((int) view.getTag());
                break;
            case R.id.tv_random_count5:
                randomCount = "5";
                changeAskCountColorAndData((int) view.getTag());
                break;
            case R.id.rl_create:
                // Counts the rows with raiseStatus "1" and collects their student ids. For
                // example, with rows at statuses "1", "0", "1", count is 2 and responderIdsList
                // holds two ids. With zero, a toast is shown and no dialog or request follows.
                count = 0;
                responderIdsList.clear();
                for (int i = 0; i < adapterList.size(); i++) {
                    if (adapterList.get(i).getRaiseStatus().equals("1") ){
                        count++;
                        responderIdsList.add(adapterList.get(i).getStudentId());
                    }
                }
                if (count ==0){
                    toast("暂无学生抢答");
                }else {
                    createAskQuestion();
                }
                break;
        }
    }
    /**
     * 发起抢答问题
     */
    private void startResponder() {
        // userIdsList is emptied first so that the CMD 5 broadcast after this start only reaches
        // the students loaded for the new round.
        userIdsList.clear();
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseId", Common.currentCourseListBean.getCourseId());
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
            dataobj.put("teacherId", Common.currentUserId);
            dataobj.put("count", randomCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is enqueued asynchronously. Retrofit on Android delivers these callbacks on
        // the main thread, so the UI and the shared lists are touched there.
        MyApplication.getInstance().getInterfaces().launchResponderQuestion(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean<LaunchQuestionBean>>() {
                    }.getType();
                    BaseDataBean<LaunchQuestionBean> bean = gson.fromJson(response.body(), type);
                    // On code 200 the new question id is stored globally before the list load,
                    // because getTeachingClassStudent reads Common.teachQuesId for its body. Flag
                    // "0" makes that load broadcast CMD 5 to the loaded students.
                    if (bean.getCode() == 200) {
                        LaunchQuestionBean launchQuestionBean =  bean.getData();

                        Common.teachQuesId = launchQuestionBean.getTeachQuesId();
                        getTeachingClassStudent("0");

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
     * 根据提问id、课程时间id和班级id获取抢答学生列表
     */
    private void getTeachingClassStudent(String flag) {
        // Loads the students for Common.teachQuesId. Flag "0" (used only after startResponder)
        // sends CMD 5 once the ids are known; flag "1" only refreshes. Each response path ends the
        // refresh spinner when refreshLayout is bound.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("teachQuesId", Common.teachQuesId);
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().getResponderStuInfoFromServer(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseListBean<RaiseHandBean>>() {
                    }.getType();
                    BaseListBean<RaiseHandBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();

                    if (code == 200) {
                        // An empty or null list clears the rows but leaves the create button and
                        // the start button background as they were.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            if (refreshLayout !=null){
                                refreshLayout.finishRefresh();
                            }
                        } else {
                            // A non-empty list shows create, replaces the rows and rebuilds
                            // userIdsList in row order. For example, three returned students give
                            // three ids, and with flag "0" CMD 5 targets those three.
                            rlCreate.setVisibility(View.VISIBLE);
                            adapterList = bean.getData();
                            adapter.setData(adapterList);

                            userIdsList.clear();
                            for (int i = 0; i < adapterList.size(); i++) {
                                userIdsList.add(adapterList.get(i).getStudentId());
                            }
                            if (flag.equals("0")){
                                sendToStudent();
                            }
                            // The start button gets the disabled look once a list is loaded;
                            // changeAskCountColorAndData restores the enabled look.
                            tvStartRandom.setBackgroundResource(R.drawable.bg_start_random_disable);
                            if (refreshLayout !=null){
                                refreshLayout.finishRefresh();
                            }
                        }
                    } else {
                        // On any other code the list is cleared and the server message is shown.
                        adapterList.clear();
                        toast(bean.getMsg());
                        if (refreshLayout !=null){
                            refreshLayout.finishRefresh();
                        }
                    }
                } else {
                    toast("");
                    showComplete();
                    if (refreshLayout !=null){
                        refreshLayout.finishRefresh();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a transport failure the rows are cleared and pushed to the adapter, so no
                // stale students remain on screen. No toast is shown on this path.
                adapterList.clear();
                adapter.setData(adapterList);
                showComplete();
                if (refreshLayout !=null){
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
    }
    /**
     * 选中或者取消抢答学生
     *
     * @param position 学生在recycler中的位置
     */
    private void selectOrCancelResponderStudent(int position) {
        // Rows with a raiseId send that id along with the question and student ids. Rows without
        // one first pass a cap check, and a success reloads the list with flag "1".
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            if (adapterList.get(position).getRaiseId() != null) {
                dataobj.put("raiseId", adapterList.get(position).getRaiseId());
            } else {
                count = 0;
                for (int i = 0; i < adapterList.size(); i++) {
                    if (adapterList.get(i).getRaiseStatus().equals("1")) {
                        count++;
                    }
                }
                // Blocks a new selection once the raised count equals the cap. For example, with
                // randomCount "2" and two rows at raiseStatus "1", it shows the limit toast, hides
                // the loader and returns before any request.
                if (count == Integer.parseInt(randomCount)) {
                    toast("本次抢答最多" + randomCount + "人");
                    showComplete();
                    return;
                }
            }
            dataobj.put("teachQuestionId", Common.teachQuesId);
            dataobj.put("studentId", adapterList.get(position).getStudentId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().selectOrCancelResponder(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        getTeachingClassStudent("1");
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
     * 停止抢答
     */
    private void stopResponder(String flag){
        // Ends the round on the server. Flag "0" closes the screen after a successful stop; flag
        // "1" keeps it open, which changeAskCountColorAndData uses to start over with a new cap.
        // On failure or a non-200 code the screen stays and the id is kept.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("teachQuesId", Common.teachQuesId);
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().stopResponder(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response !=null && response.body() !=null){
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>(){}.getType();
                    BaseDataBean bean = gson.fromJson(response.body(),type);
                    if (bean.getCode() ==200){
                        // Clearing the id marks no active round, so a later counter change or back
                        // press does not stop this round again. CMD 9 then goes to the students in
                        // userIdsList.
                        Common.teachQuesId = "";

                        noticeStudentAskStoped();
                        if (flag.equals("0")){
                            finish();
                        }
                    }else {
                        toast(bean.getMsg());
                    }
                }else {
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
     * 创建抢答选择学生后发起提问请求
     */
    private void createAskQuestion(){
        // The request body is built before the dialog, and the listener captures it, so it holds
        // the question id current at dialog creation. Only confirm sends it; cancel does nothing.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("teachQuesId", Common.teachQuesId);
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new MessageDialog.Builder(getActivity()).setTitle("提问以下同学").setMessage().setConfirm(getString(R.string.common_confirm)).setCancel(getString(R.string.common_cancel)).setListener(new MessageDialog.OnListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                startAsk(dataobj.toString());
            }

            @Override
            public void onCancel(BaseDialog dialog) {
            }
        }).show();
    }
    /**
     * 创建抢答后发起提问请求
     * @param dataObj 请求参数
     */
    private void startAsk(String dataObj){
        // Submits the chosen students' round. On code 200 the rest of the callback still runs
        // after finish(): CMD 7 goes to responderIdsList, Common.teachQuesId takes the id from the
        // response, and AskQuestionMarkActivity starts with that id already stored.
        showLoading();
        MyApplication.getInstance().getInterfaces().responderSubmit(RequestBody.create(MediaType.parse("json/plain"),dataObj)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() !=null){
                    showComplete();
                    Type type = new TypeToken<BaseDataBean<LaunchQuestionBean>>(){}.getType();
                    BaseDataBean<LaunchQuestionBean> bean = gson.fromJson(response.body(),type);
                    if (bean.getCode() ==200){
                        ResponderQuestionsActivity.this.finish();
                        noticeStudent();
                        Common.teachQuesId = bean.getData().getTeachQuesId();
                        startActivity(AskQuestionMarkActivity.class);
                    }else {
                        toast(bean.getMsg());
                    }
                }else {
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
     * 通知学生提问已结束
     */
    private void noticeStudentAskStoped(){
        // Copies userIdsList into a JSON array by index, prepares the factory and the connection,
        // then sends CMD 9 with only targetIds. Nothing is sent if building the message throws
        // JSONException.
        JSONArray targetArr = new JSONArray();
        for (int i = 0; i < userIdsList.size(); i++) {
            try {
                targetArr.put(i, userIdsList.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RabbitHandler.getInstance().setupFactory();
        RabbitHandler.getInstance().initOrReConnConnection();
        JSONObject obj = new JSONObject();
        try {
            obj.put("CMD", 9);
            obj.put("targetIds", targetArr);
            RabbitHandler.getInstance().sendMessage(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择抢答学生 发起提问之后，通知被选中的学生
     */
    private void noticeStudent(){
        // Copies responderIdsList into targetIds, so only the students gathered on create receive
        // CMD 7.
        JSONArray targetArr = new JSONArray();
        for (int i = 0; i < responderIdsList.size(); i++) {
            try {
                targetArr.put(i, responderIdsList.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONArray array = new JSONArray();
        try {
            array.put(0,"100000000001");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // As in the other notices, the factory and connection are prepared before every send.
        RabbitHandler.getInstance().setupFactory();
        RabbitHandler.getInstance().initOrReConnConnection();
        JSONObject obj = new JSONObject();
        try {
            obj.put("CMD", 7);
            obj.put("targetIds", targetArr);
            RabbitHandler.getInstance().sendMessage(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发起抢答问题  直接通知所有学生抢答问题
     */
    private void sendToStudent(){
        // Broadcasts CMD 5 to every id in userIdsList with the question id, the teacher's id and
        // name, and askQuestionType "2".
        JSONArray targetArr = new JSONArray();
        for (int i = 0; i < userIdsList.size(); i++) {
            try {
                targetArr.put(i, userIdsList.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RabbitHandler.getInstance().setupFactory();
        RabbitHandler.getInstance().initOrReConnConnection();
        JSONObject obj = new JSONObject();
        try {
            obj.put("CMD", 5);
            obj.put("teachQuesId", Common.teachQuesId);
            obj.put("askQuestionTeacherId", Common.currentUserId);
            obj.put("askQuestionTeacherName", Common.currentUserName);
            obj.put("askQuestionType", "2");
            obj.put("targetIds", targetArr);
            RabbitHandler.getInstance().sendMessage(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 改变抢答人数
     * @param flag 选中的人数
     */
    private void changeAskCountColorAndData(int flag){
        // Resets the screen for a new cap: the start button is re-enabled, create is hidden and
        // the rows are cleared. An active round is stopped with flag "1", so the screen stays. For
        // example, picking counter 3 during a round clears the rows, and the stop sends CMD 9 to
        // userIdsList, which still holds the previous round's ids because only startResponder or a
        // non-empty reload changes it. The highlight switch matches setCount.
        tvStartRandom.setBackgroundResource(R.drawable.bg_start_random);
        tvStartRandom.setText("开始抢答");
        rlCreate.setVisibility(View.GONE);
        adapterList.clear();
        adapter.setData(adapterList);
        if (!Common.teachQuesId.equals("")){
            stopResponder("1");
        }

        switch (flag) {
            case 1:
                tvRandomCount1.setBackgroundResource(R.drawable.bg_circle_checked_count);
                tvRandomCount1.setTextColor(Color.parseColor("#897237"));

                tvRandomCount2.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount2.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount3.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount3.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount4.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount4.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount5.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount5.setTextColor(getResources().getColor(R.color.text333));
                break;
            case 2:
                tvRandomCount2.setBackgroundResource(R.drawable.bg_circle_checked_count);
                tvRandomCount2.setTextColor(Color.parseColor("#897237"));

                tvRandomCount1.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount1.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount3.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount3.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount4.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount4.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount5.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount5.setTextColor(getResources().getColor(R.color.text333));
                break;
            case 3:
                tvRandomCount3.setBackgroundResource(R.drawable.bg_circle_checked_count);
                tvRandomCount3.setTextColor(Color.parseColor("#897237"));

                tvRandomCount2.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount2.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount1.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount1.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount4.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount4.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount5.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount5.setTextColor(getResources().getColor(R.color.text333));
                break;
            case 4:
                tvRandomCount4.setBackgroundResource(R.drawable.bg_circle_checked_count);
                tvRandomCount4.setTextColor(Color.parseColor("#897237"));

                tvRandomCount2.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount2.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount3.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount3.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount1.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount1.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount5.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount5.setTextColor(getResources().getColor(R.color.text333));
                break;
            case 5:
                tvRandomCount5.setBackgroundResource(R.drawable.bg_circle_checked_count);
                tvRandomCount5.setTextColor(Color.parseColor("#897237"));

                tvRandomCount2.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount2.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount3.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount3.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount4.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount4.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount1.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount1.setTextColor(getResources().getColor(R.color.text333));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With rows on screen, back asks for confirmation first. On confirm an active round is
        // stopped with flag "0", so the screen closes only after the server accepts the stop; with
        // no active round it closes at once. Returning true consumes the key in both branches.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击手机返回键
            if (adapterList !=null && adapterList.size() !=0){
                new MessageDialog.Builder(getActivity()).setTitle("退出后不保留本次提问的信息").setMessage().setConfirm(getString(R.string.common_confirm)).setCancel(getString(R.string.common_cancel)).setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        if (!Common.teachQuesId.equals("")){
                            stopResponder("0");
                        }else {
                            finish();
                        }
                    }
                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);   //其他情况时正常处理
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        if (shown) {
            tvTitle.setText("抢答提问");
            tvTitle.setTextColor(getResources().getColor(R.color.text333));
            ivBack.setImageResource(R.mipmap.left_arrow);
            getStatusBarConfig().statusBarDarkFont(true).init();
        } else {
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            ivBack.setImageResource(R.mipmap.left_arrow_white);
            tvTitle.setText("抢答提问");
            getStatusBarConfig().statusBarDarkFont(false).init();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshResponderList(SecondEvent event) {
        if (ResponderQuestionsActivity.class.getSimpleName().equals(event.getClassName())) {
            if ("refreshResponderQuestionList".equals(event.getType())) {
                getTeachingClassStudent("1");
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.rl_back:
                if (adapterList !=null && adapterList.size() !=0){
                    new MessageDialog.Builder(getActivity()).setTitle("退出后不保留本次提问的信息").setMessage().setConfirm(getString(R.string.common_confirm)).setCancel(getString(R.string.common_cancel)).setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            if (!Common.teachQuesId.equals("")){
                                stopResponder("0");
                            }else {
                                finish();
                            }
                        }
                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();
                }else {
                    finish();
                }

                break;
        }
    }
}
