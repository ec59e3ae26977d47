/*
 * Runs the teacher's in-class screen for the course held in Common.currentCourseListBean. It shows
 * that course's details, whether the session is running, how long it has run and the students'
 * praise count, and opens the related tool screens. getCourseTimeStatus and changeClassStatus both
 * fill the same state fields (courseStatus, start and end times, student count, account list) from
 * a ChangeClassStatusBean reply, then call updateUI. updateUI drives the application-wide session
 * timer and, after a toggle, sends a start or stop message through RabbitHandler to the account
 * ids from the last toggle reply. EventBus ties the parts together: the screen registers in
 * initView and unregisters in onDestroy, shows timer ticks and praise refreshes addressed to it,
 * and posts refresh events after a successful toggle.
 */
package com.evtatra.mobileteacher.onclass;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.bean.ChangeClassStatusBean;
import com.evtatra.mobileteacher.bean.FirstEvent;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc10_design.activity.OnClassInstructionalDesignActivity;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.activity.ClassStudentActivity;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StuGiveFabulousCountBean;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.activity.SignCourseListActivity;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.activity.AskQuestionActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ResourceListActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.InteractionListActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.HomeworkListActivity;
import com.evtatra.mobileteacher.onclass.oc8_classassessment.activity.ClassAssessmentActivity;
import com.evtatra.mobileteacher.onclass.oc9_studentassessment.StudentAssessmentNewActivity;
import com.evtatra.mobileteacher.rabbitmq.RabbitHandler;
import com.evtatra.mobileteacher.rtw.activity.XqfxActivity;
import com.evtatra.mobileteacher.utils.DateUtil;
import com.evtatra.mobileteacher.workbench.wb7_leavemanagment.LeaveRecordListActivity;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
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
 * Subclasses MyActivity, which takes the layout from getLayoutId and runs initView and initData.
 * Every request here reads the current course from Common.currentCourseListBean, so that field
 * must be set before this screen opens.
 */
public class OnClassActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_onclass_info_bg)
    LinearLayout llOnclassInfoBg;
    @BindView(R.id.my_ll_content)
    LinearLayout myLlContent;
    @BindView(R.id.tv_course_time)
    TextView tvCourseTime;
    @BindView(R.id.iv_is_coursing)
    ImageView ivIsCoursing;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_code)
    TextView tvCourseCode;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_course_district)
    TextView tvCourseDistrict;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_class_count)
    TextView tvClassCount;
    @BindView(R.id.iv_class_people)
    ImageView ivClassPeople;
    @BindView(R.id.tv_online_student_count)
    TextView tvOnlineStudentCount;
    @BindView(R.id.iv_class_position)
    ImageView ivClassPosition;
    @BindView(R.id.tv_praise_count)
    TextView tvPraiseCount;
    @BindView(R.id.iv_class_time)
    ImageView ivClassTime;
    @BindView(R.id.tv_class_status)
    TextView tvClassStatus;
    @BindView(R.id.tv_already_class_time)
    TextView tvAlreadyClassTime;
    @BindView(R.id.iv_onclass_play)
    ImageView ivOnclassPlay;
    @BindView(R.id.rl_onclass_sign)
    RelativeLayout rlOnclassSign;
    @BindView(R.id.rl_onclass_grouping)
    RelativeLayout rlOnclassGrouping;
    @BindView(R.id.rl_onclass_open_website)
    RelativeLayout rlOnclassOpenWebsite;
    @BindView(R.id.rl_onclass_resource)
    RelativeLayout rlOnclassResource;
    @BindView(R.id.rl_onclass_homework)
    RelativeLayout rlOnclassHomework;
    @BindView(R.id.rl_onclass_student)
    RelativeLayout rlOnclassStudent;
    @BindView(R.id.rl_onclass_button_bg)
    RelativeLayout rlOnclassButtonBg;
    @BindView(R.id.rl_ask_question)
    RelativeLayout rlAskQuestion;
    @BindView(R.id.rl_onclass_xqfx)
    RelativeLayout rl_onclass_xqfx;
    @BindView(R.id.rl_instructional_design)
    RelativeLayout rlInstructionalDesign;
    @BindView(R.id.rl_onclass_assessment)
    RelativeLayout rlOnclassAssessment;
    @BindView(R.id.rl_student_assessment)
    RelativeLayout rlStudentAssessment;
    @BindView(R.id.rl_ask_for_leave)
    RelativeLayout rlAskForLeave;
    @BindView(R.id.rl_onclass_interaction)
    RelativeLayout rlOnclassInteraction;

    /**
     * Holds "0" while the session runs and "1" when it has not started or has ended, as returned
     * by the server. It stays null until the first status or toggle reply arrives.
     */
    private String courseStatus;
    /**
     * Number of students from the last toggle reply. It is sent only in the start-class message.
     */
    private int stuCount;
    /**
     * The start time from the last toggle reply, forwarded as classStartTime in the start-class
     * message.
     */
    private String classStartTime;
    /**
     * Session start and end as "yyyy-MM-dd HH:mm:ss" strings for getMiliseTime.
     * getCourseTimeStatus stores "" in onClassStartTime when the server has no start time, and
     * updateUI reads "" as "not started yet".
     */
    private String onClassStartTime;
    private String onClassEndTime;

    /**
     * One Gson instance parses all three kinds of reply.
     */
    Gson gson = new Gson();
    /**
     * Start instant and current instant in epoch milliseconds. updateUI uses them to work out how
     * long a running session has already lasted.
     */
    long startTime;
    long currentMillis;

    /**
     * Account ids that receive the start and stop messages. Only a successful toggle reply
     * replaces this list, so a status query alone leaves it empty.
     */
    List<String> userIdsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onclass;
    }

    /**
     * Reloads the session status and the praise count each time the screen comes back to the
     * foreground, so a session started or ended on another screen shows here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCourseTimeStatus();
        getStuGiveFabulousCount();
    }
    /**
     * Fills the header from the current course and wires pull-to-refresh. The EventBus
     * registration must come before any FirstEvent can reach onClassStatus, and onDestroy undoes
     * it.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        getStatusBarConfig().statusBarDarkFont(false).init();
        String startTime = Common.currentCourseListBean.getStartTime();
        String endTime = Common.currentCourseListBean.getEndTime();
        // The time range is written only when both strings contain a date part and a time part
        // separated by a space. Otherwise tvCourseTime keeps its layout text.
        if (startTime != null && startTime.length() > 1 && endTime != null && endTime.length() > 1) {
            String[] arrClassTime1 = startTime.split(" ");
            String[] arrClassTime2 = endTime.split(" ");
            if (arrClassTime1.length > 1 && arrClassTime2.length > 1){
                // Takes the first five characters of each time part, e.g. start "... 08:30:00" and
                // end "... 10:05:00" give "08:30-10:05".
                String courseTime =  arrClassTime1[1].substring(0,5) +"-"+arrClassTime2[1].substring(0,5);
                tvCourseTime.setText(courseTime);
            }

        }
        tvCourseName.setText(Common.currentCourseListBean.getCourseName());
        tvCourseCode.setText(Common.currentCourseListBean.getCourseCode());
        // Adds the head count in brackets after the class name, e.g. class "A1" with count 30
        // shows "A1(30人)".
        tvClassName.setText(Common.currentCourseListBean.getClassName() + "(" + Common.currentCourseListBean.getCount() + "人)");
        tvCourseDistrict.setText(Common.currentCourseListBean.getDistrictName());
        // A pull reloads both the status and the praise count. Only the praise request calls
        // finishRefresh, so the spinner stops when that reply or failure arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCourseTimeStatus();
                getStuGiveFabulousCount();
            }
        });
    }

    /**
     * Makes the first status and praise requests when the screen is built.
     */
    @Override
    protected void initData() {
        getCourseTimeStatus();
        getStuGiveFabulousCount();


    }

    /**
     * One handler for every tappable view, chosen by view id. Most tiles just open a screen. A few
     * pass extras, and two only show a toast.
     */
    @OnClick({R.id.iv_back, R.id.iv_onclass_play, R.id.rl_onclass_sign, R.id.rl_onclass_student, R.id.rl_onclass_resource, R.id.rl_onclass_homework, R.id.rl_onclass_grouping, R.id.rl_onclass_interaction, R.id.rl_ask_question, R.id.rl_onclass_assessment, R.id.rl_onclass_xqfx, R.id.rl_instructional_design, R.id.rl_student_assessment, R.id.rl_ask_for_leave, R.id.rl_onclass_open_website})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_onclass_play:
                // The play/pause icon toggles the session through the server. Its image is
                // switched later in updateUI from the reply, not here.
                changeClassStatus();
                break;
            case R.id.rl_onclass_homework:
                startActivity(HomeworkListActivity.class);
                break;
            case R.id.rl_onclass_resource:
                startActivity(ResourceListActivity.class);
                break;
            case R.id.rl_onclass_student:
                startActivity(ClassStudentActivity.class);
                break;
            case R.id.rl_onclass_grouping:
                // Grouping and open-website only show a notice and open no screen.
                toast("功能持续更新中");
                break;
            case R.id.rl_onclass_sign:
                startActivity(SignCourseListActivity.class);
                break;
            case R.id.rl_ask_question:
                // The question screen gets the current status string. It is null if no status
                // reply has arrived yet.
                Intent intent = new Intent(this, AskQuestionActivity.class);
                intent.putExtra("courseStatus", courseStatus);
                startActivity(intent);
                break;
            case R.id.rl_onclass_xqfx:
                // Passes the current class id, plus the logged-in user's id under the key
                // "studentId".
                Intent leaveIntent1 = new Intent(this, XqfxActivity.class);
                leaveIntent1.putExtra("classId", Common.currentCourseListBean.getClassId());
                leaveIntent1.putExtra("studentId", Common.currentUserId);
                startActivity(leaveIntent1);
                break;
            case R.id.rl_onclass_interaction:
                startActivity(InteractionListActivity.class);
                break;
            case R.id.rl_onclass_open_website:
                toast("功能持续更新中");
                break;
            case R.id.rl_instructional_design:
                startActivity(OnClassInstructionalDesignActivity.class);
                break;
            case R.id.rl_onclass_assessment:
                startActivity(ClassAssessmentActivity.class);
                break;
            case R.id.rl_student_assessment:
                startActivity(StudentAssessmentNewActivity.class);
                break;
            case R.id.rl_ask_for_leave:
                // The "onClass" flag tells the leave-record screen that it was opened from this
                // screen.
                Intent leaveIntent = new Intent(this, LeaveRecordListActivity.class);
                leaveIntent.putExtra("flag", "onClass");
                startActivity(leaveIntent);
                break;
        }
    }


    /**
     * 改变上课状态
     * //0上课中1未上课或已结束
     */
    private void changeClassStatus() {
        // Toggles the session. A running session ("0") sends an end time and asks for status "1";
        // "1" sends a start time and asks for "0". Any other value sends neither time nor status.
        // Nothing is sent until courseStatus holds a reply value.
        if (courseStatus == null) {
            return;
        }
        // Every exit path of both callbacks below calls showComplete to close the loading state
        // opened here.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // The request names the scheduled session (courseTimeId), its class and the teacher,
            // together with the time and status set by the branch below.
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
            if (courseStatus.equals("0")) {
                dataobj.put("endTime", TimeUtils.getNowString());
                dataobj.put("courseStatus", "1");
            } else if (courseStatus.equals("1")) {
                dataobj.put("startTime", TimeUtils.getNowString());
                dataobj.put("courseStatus", "0");
            }
            dataobj.put("teacherId", Common.currentUserId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON is sent as the raw request body. The reply comes back as a plain string and is
        // parsed by hand with Gson.
        MyApplication.getInstance().getInterfaces().changeClassStatus(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // An empty reply shows an empty toast and leaves every state field as it
                        // was.
                        if (response == null || response.body() == null) {
                            toast("");
                            showComplete();
                            return;
                        }
                        showComplete();
                        Type type = new TypeToken<BaseDataBean<ChangeClassStatusBean>>() {
                        }.getType();
                        BaseDataBean<ChangeClassStatusBean> bean = gson.fromJson(response.body(), type);
                        if (bean.getCode() == 200) {//发送上课消息，刷新上课列表
                            // Posted before the reply data is read, so EventBus subscribers
                            // elsewhere (the course list) are told to refresh on any 200 reply.
                            EventBus.getDefault().post(new MessageEvent("refreshOnClass"));

                            ChangeClassStatusBean changeClassStatusBean = bean.getData();
                            // The state now follows the server's answer, not the value requested.
                            // Common.onClassStatus mirrors it so that other screens can read it.
                            courseStatus = changeClassStatusBean.getCourseStatus();
                            if (courseStatus.equals("0")) {
                                Common.onClassStatus = "0";
                                toast("发送上课成功");
                            } else if (courseStatus.equals("1")) {
                                Common.onClassStatus = "1";
                                toast("结束上课成功");
                            }
                            stuCount = changeClassStatusBean.getStuCount();
                            // classStartTime and onClassStartTime both take the reply's start
                            // time. For an end reply, onClassEndTime then holds the end used for
                            // the duration.
                            classStartTime = changeClassStatusBean.getStartTime();
                            onClassStartTime = changeClassStatusBean.getStartTime();
                            onClassEndTime = changeClassStatusBean.getEndTime();
                            // This reply alone sets the recipients for the start or stop message
                            // that updateUI("1") is about to send.
                            userIdsList = changeClassStatusBean.getAccountList();
                            //更新上课状态
                            EventBus.getDefault().post(new MessageEvent("refreshOnClassStatus"));
                            // Flag "1" marks a user toggle: the timer starts from zero and the
                            // start or stop message goes out.
                            updateUI("1");
                        } else {
                            // A non-200 reply shows the server's message and changes no state.
                            toast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure shows the exception message and leaves courseStatus
                        // unchanged, so the next tap repeats the same toggle.
                        toast(t.getMessage());
                        showComplete();
                    }
                });


    }


    /**
     * 0进入页面时刷新状态，1点击按钮切换上课状态后刷新并发送通知
     */
    private void updateUI(String flag) {
        // Draws the session state from courseStatus and the stored times. Flag "0" means a state
        // loaded from the server, so a running timer resumes from the elapsed time and no message
        // is sent. Flag "1" follows a user toggle: a new session counts from zero and sends the
        // start notice, and an ended one sends the stop notice. A status other than "0" or "1"
        // changes nothing.
        if (courseStatus.equals("0")) {//上课中
            tvClassStatus.setText("上课中");
            if (flag.equals("0")) {
                // Resuming a running session: the elapsed seconds are now minus start. For
                // example, start 10:00:00 and now 10:05:30 give 330000 ms, which is 330 seconds in
                // Common.onclassTime.
                startTime = getMiliseTime(onClassStartTime);
                currentMillis = System.currentTimeMillis();
                Common.onclassTime = (int) (currentMillis - startTime) / 1000;
                // The timer lives in MyApplication and outlives this screen, so any earlier one is
                // stopped before a new one starts. This keeps a single timer counting.
                if (MyApplication.getInstance().onclassTimer != null) {
                    MyApplication.getInstance().stopOnclassTimer();
                }
                MyApplication.getInstance().startOnclassTimer();
            } else if (flag.equals("1")) {
                // A session just started by the teacher counts up from zero rather than from the
                // server start time.
                Common.onclassTime = 0;
                if (MyApplication.getInstance().onclassTimer != null) {
                    MyApplication.getInstance().stopOnclassTimer();
                }
                MyApplication.getInstance().startOnclassTimer();
                // Only a toggle sends the start message, so reloading the screen during a session
                // does not notify students again.
                startClass();
            }
            // While the session runs the button shows the pause image, and otherwise the play
            // image.
            ivOnclassPlay.setBackgroundResource(R.mipmap.class_pause);
        } else if (courseStatus.equals("1")) {//上课结束
            // "" comes from getCourseTimeStatus when the server has no start time, meaning the
            // session has not been held yet.
            if (onClassStartTime.equals("")) {
                tvClassStatus.setText("未上课");
                tvAlreadyClassTime.setText("课程未开始");
            } else {
                tvClassStatus.setText("已结束");
                // Shows the fixed length of the finished session, e.g. 10:00:00 to 10:45:00 is
                // 2700 seconds, formatted by DateUtil.secToFormatTime.
                int lastTime = (int) (getMiliseTime(onClassEndTime) - getMiliseTime(onClassStartTime)) / 1000;
                if (MyApplication.getInstance().onclassTimer != null) {
                    MyApplication.getInstance().stopOnclassTimer();
                }
                tvAlreadyClassTime.setText(DateUtil.secToFormatTime(lastTime));
            }
            // Stopped again here so that the "not started" branch also ends any timer left
            // running.
            if (MyApplication.getInstance().onclassTimer != null) {
                MyApplication.getInstance().stopOnclassTimer();
            }
            // The stop message goes out only after a user toggle, not when an ended state is just
            // reloaded.
            if (flag.equals("1")) {
                stopClass();
            }
            ivOnclassPlay.setBackgroundResource(R.mipmap.class_play);
        }
    }

    /**
     * 结束上课
     */
    private void stopClass() {

        // Sends the end-of-class message: command 3 plus the target account ids in userIdsList
        // order. An empty list sends an empty targetIds array.
        JSONArray targetArr = new JSONArray();
        for (int i = 0; i < userIdsList.size(); i++) {
            try {
                targetArr.put(i, userIdsList.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONArray array = new JSONArray();
        try {
            array.put(0, "119060811007");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The connection factory and connection are set up again before every send, so this works
        // even if no connection exists yet.
        RabbitHandler.getInstance().setupFactory();
        RabbitHandler.getInstance().initOrReConnConnection();
        JSONObject obj = new JSONObject();
        try {
            // 3 is the stop command here, and 2 in startClass is the start command.
            obj.put("CMD", 3);
            obj.put("targetIds", targetArr);
            RabbitHandler.getInstance().sendMessage(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始上课通知
     */
    private void startClass() {

        // Sends the start-of-class message (command 2) to userIdsList. It carries the course,
        // class, campus, teacher, student count and schedule from Common and from the last toggle
        // reply, so that receivers can show the session without a lookup of their own.
        JSONArray targetArr = new JSONArray();
        for (int i = 0; i < userIdsList.size(); i++) {
            try {
                targetArr.put(i, userIdsList.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONArray array = new JSONArray();
        try {
            array.put(0, "119060811007");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RabbitHandler.getInstance().setupFactory();
        RabbitHandler.getInstance().initOrReConnConnection();
        JSONObject obj = new JSONObject();
        try {
            obj.put("CMD", 2);//开始上课
            obj.put("onClassCourseName", Common.currentCourseListBean.getCourseName());//课程名称
            obj.put("onClassCourseId", Common.currentCourseListBean.getCourseId());//课程id
            obj.put("onClassTeacherName", Common.currentUserName);//老师姓名
            obj.put("onClassCourseStartTime", Common.currentCourseListBean.getStartTime());
            obj.put("onClassCourseEndTime", Common.currentCourseListBean.getEndTime());
            obj.put("onClassName", Common.currentCourseListBean.getClassName());
            obj.put("onClassDistrictName", Common.currentCourseListBean.getDistrictName());//校区名称
            // stuCount and classStartTime come from the toggle reply that just set courseStatus to
            // "0". This method only runs after that reply.
            obj.put("onClassStuCount", stuCount);
            obj.put("classStartTime", classStartTime);
            obj.put("onClassTeacherId", Common.currentUserId);
            obj.put("onClassCourseTimeId", Common.currentCourseListBean.getCourseTimeId());
            obj.put("onClassId", Common.currentCourseListBean.getClassId());
            // targetIds lists the accounts this message is meant for, taken from the toggle
            // reply's account list.
            obj.put("targetIds", targetArr);
            RabbitHandler.getInstance().sendMessage(obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取计时指令
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassStatus(FirstEvent event) {
        // Only FirstEvent posts whose class name is this activity's simple name are handled.
        // ThreadMode.MAIN lets the views be updated directly.
        if (OnClassActivity.class.getSimpleName().equals(event.getClassName())) {
            if ("updateOnclassTime".equals(event.getType())) {
                // A timer tick redraws the elapsed time from Common.onclassTime, the counter
                // shared with the application timer.
                tvAlreadyClassTime.setText(DateUtil.secToFormatTime(Common.onclassTime));
            } else if ("refreshStuGiveFabulous".equals(event.getType())) {
                // A praise-refresh event reloads the count from the server.
                getStuGiveFabulousCount();
            }
        }
    }

    /**
     * 获取上课时间状态
     */
    private void getCourseTimeStatus() {
        // Queries the current status of the scheduled session and hands it to updateUI("0"). This
        // is a read-only refresh: it does not change userIdsList, stuCount or classStartTime, and
        // it sends no message.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body carries only courseTimeId.
        MyApplication.getInstance().getInterfaces().queryCourseTimeStatus(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null || response.body() == null) {
                    toast("");
                    showComplete();
                    return;
                }
                showComplete();
                Type type = new TypeToken<BaseDataBean<ChangeClassStatusBean>>() {
                }.getType();
                BaseDataBean<ChangeClassStatusBean> bean = gson.fromJson(response.body(), type);
                if (bean.getCode() == 200) {

                    ChangeClassStatusBean changeClassStatusBean = bean.getData();
                    courseStatus = changeClassStatusBean.getCourseStatus();
                    // A null start time becomes "" so that updateUI can choose "not started"
                    // without a null check. The end time is taken only when a start time exists.
                    if (changeClassStatusBean.getStartTime() != null) {
                        onClassStartTime = changeClassStatusBean.getStartTime();
                        onClassEndTime = changeClassStatusBean.getEndTime();
                    } else {
                        onClassStartTime = "";
                    }

                    // If the bound status views are null when the reply arrives, they are looked
                    // up again by id before updateUI writes to them.
                    if (tvClassStatus == null) {
                        tvClassStatus = findViewById(R.id.tv_class_status);
                        tvAlreadyClassTime = findViewById(R.id.tv_already_class_time);
                        ivOnclassPlay = findViewById(R.id.iv_onclass_play);
                    }

                    // Flag "0" resumes a running timer from the elapsed time and sends no start or
                    // stop message.
                    updateUI("0");
                } else {
                    toast(bean.getMsg());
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
     * 获取学生点赞数
     */
    private void getStuGiveFabulousCount() {
        // Loads the number of praises students gave in this session into tvPraiseCount. It is
        // called on create, on resume, on pull-to-refresh and on a "refreshStuGiveFabulous" event.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().getStuGiveFabulous(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null || response.body() == null) {
                    // Each path (empty reply, parsed reply, failure) ends the pull-to-refresh. The
                    // null checks cover a reply that arrives after the views are gone.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    toast("");
                    showComplete();
                    return;
                }
                // Closes the loading state here too, although this request does not open it
                // itself.
                showComplete();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                Type type = new TypeToken<BaseDataBean<StuGiveFabulousCountBean>>() {
                }.getType();
                BaseDataBean<StuGiveFabulousCountBean> bean = gson.fromJson(response.body(), type);
                int code = bean.getCode();
                try {
                    if (code == 200) {
                        if (bean.getData() != null && tvPraiseCount != null) {
                            // A count of 0 or less leaves the badge blank, and a positive count
                            // shows the number, e.g. 5 shows "5".
                            tvPraiseCount.setText(bean.getData().getCount() > 0 ? bean.getData().getCount() + "" : "");
                        }
                    } else {
                        toast(bean.getMsg());
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * 销毁计时器
     */
    @Override
    protected void onDestroy() {
        // Unregistering balances the register in initView, so the destroyed screen stops getting
        // FirstEvent posts. The shared session timer is also stopped here, so the count ends when
        // this screen closes.
        super.onDestroy();
        showComplete();
        EventBus.getDefault().unregister(this);
        if (MyApplication.getInstance().onclassTimer != null) {
            MyApplication.getInstance().stopOnclassTimer();
        }
    }

    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" string into epoch milliseconds in the default time zone. If
     * it cannot parse, it returns -1, so durations built from it come out wrong instead of
     * throwing.
     */
    private long getMiliseTime(String date) {
        // A new SimpleDateFormat is made on every call, so no shared formatter crosses threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long time = simpleDateFormat.parse(date).getTime();
            return time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Sends the same toggle request and handles the reply exactly as changeClassStatus does.
     * Unlike it, it has no null check at the start, so courseStatus must already hold a reply
     * value before it is called.
     */
    private void Test1() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
            if (courseStatus.equals("0")) {
                dataobj.put("endTime", TimeUtils.getNowString());
                dataobj.put("courseStatus", "1");
            } else if (courseStatus.equals("1")) {
                dataobj.put("startTime", TimeUtils.getNowString());
                dataobj.put("courseStatus", "0");
            }
            dataobj.put("teacherId", Common.currentUserId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().changeClassStatus(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response == null || response.body() == null) {
                            toast("");
                            showComplete();
                            return;
                        }
                        showComplete();
                        Type type = new TypeToken<BaseDataBean<ChangeClassStatusBean>>() {
                        }.getType();
                        BaseDataBean<ChangeClassStatusBean> bean = gson.fromJson(response.body(), type);
                        if (bean.getCode() == 200) {//发送上课消息，刷新上课列表
                            EventBus.getDefault().post(new MessageEvent("refreshOnClass"));

                            ChangeClassStatusBean changeClassStatusBean = bean.getData();
                            courseStatus = changeClassStatusBean.getCourseStatus();
                            if (courseStatus.equals("0")) {
                                Common.onClassStatus = "0";
                                toast("发送上课成功");
                            } else if (courseStatus.equals("1")) {
                                Common.onClassStatus = "1";
                                toast("结束上课成功");
                            }
                            stuCount = changeClassStatusBean.getStuCount();
                            classStartTime = changeClassStatusBean.getStartTime();
                            onClassStartTime = changeClassStatusBean.getStartTime();
                            onClassEndTime = changeClassStatusBean.getEndTime();
                            userIdsList = changeClassStatusBean.getAccountList();

                            //更新上课状态
                            EventBus.getDefault().post(new MessageEvent("refreshOnClassStatus"));
                            updateUI("1");
                        } else {
                            toast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        toast(t.getMessage());
                        showComplete();
                    }
                });


    }


}
