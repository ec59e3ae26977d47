/*
 * Lists the signed-in teacher's courses for one chosen day and drives an attendance sign-in
 * countdown shown in tv1. getCourseListFromServer posts userId, termId and dateTime, parses the
 * string reply with Gson and fills the adapter; any course carrying a non-empty msgId restarts the
 * shared left timer from its end time through initTimer. EventBus events update the countdown
 * label ("leftSign") or restart the timer and reload ("createSignSuccess"). Row taps open the
 * sign-in or detail screens, or end signing through endSign, which reloads the list after success.
 * The list is also reloaded on initData, onResume and after a date is picked.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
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
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.adapter.TimeAttendanceAdapter;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CloseSignBean;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.evtatra.mobileteacher.rtw.tool.DateHelper;
import com.evtatra.mobileteacher.ui.dialog.DateDialog;
import com.evtatra.mobileteacher.utils.DateUtil;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignCourseList2Activity extends MyActivity implements
        BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {

    /**
     * Tapping this opens the date picker through onClick; the click listener is attached by the
     * generated binding class.
     */
    @BindView(R.id.rl_calendar)
    RelativeLayout rlCalendar;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private TimeAttendanceAdapter adapter;
    private String signingCourseTimeId;

    /**
     * Backing list for the adapter; onChildClick reads rows from it by position, so every path
     * that changes the adapter data passes this same list.
     */
    List<CourseListBean> adapterList = new ArrayList<>();
    /**
     * Countdown label, looked up by id in initView rather than bound by annotation.
     */
    TextView tv1;
    //签到结束时间
    private String signingEndTime;
    /**
     * Remaining sign-in seconds as (end - now) / 1000, truncated; an end time 90.7 s away gives
     * 90.
     */
    long left;
    /**
     * Day whose courses are requested; the date dialog sets it in yyyy-MM-dd form.
     */
    String dateTime;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_attendance;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so events reach only a live instance.
        EventBus.getDefault().register(this);

        tv1 = findViewById(R.id.tv1);

        adapter = new TimeAttendanceAdapter(this);
        adapter.setOnItemClickListener(this);
        // These three row child ids all go to onChildClick, which tells them apart by view id.
        adapter.setOnChildClickListener(R.id.rl_whole_item, this);
        adapter.setOnChildClickListener(R.id.rl_see_detail, this);
        adapter.setOnChildClickListener(R.id.rl_end_sign, this);


    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);

        dateTime = DateHelper.getDate();
        getCourseListFromServer();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signCourseList(MessageEvent messageEvent) {

        if (messageEvent.getMsg().equals("createSignSuccess")) {
            // If Common.signingEndTime does not parse, getMiliseTime returns -1, left becomes
            // negative and the else branch only stops the timer.
            long endTime = getMiliseTime(Common.signingEndTime);
            long currentTime = System.currentTimeMillis();
            left = (endTime - currentTime) / 1000;

            // Example: end 12:10:00 and now 12:08:30 give left = 90, so the timer is restarted
            // with Common.signLeftTime = 90.
            if (left > 0) {

                tv1.setVisibility(View.VISIBLE);

                //需要计时
                Common.signLeftTime = (int) left;
                // Stopping before starting makes the countdown start again from the newly stored
                // value.
                MyApplication.getInstance().stopLeftTimer();
                MyApplication.getInstance().startLeftTimer();

                showLoading();
                getCourseListFromServer();
            } else {
                MyApplication.getInstance().stopLeftTimer();
                showLoading();
                getCourseListFromServer();
            }

        } else if (messageEvent.getMsg().equals("leftSign")) {
            // Remaining seconds carried by the event; zero marks the end of sign-in.
            int shengyu = messageEvent.time;
            if (shengyu == 0) {
                //剩余时间为0了 停止计时器
                MyApplication.getInstance().stopLeftTimer();
                tv1.setVisibility(View.GONE);
                toast("签到已结束");
            } else {
                // Any nonzero value is shown through DateUtil.secToFormatTime.
                tv1.setText("签到剩余：" + DateUtil.secToFormatTime(shengyu));
            }
        }

    }

    /**
     * One Gson instance, shared by the list and end-sign callbacks.
     */
    Gson gson = new Gson();

    final void getCourseListFromServer() {

        // A JSONException while building the body is only logged, and the request is still sent
        // with whatever fields were added.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("dateTime", dateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is read as a raw String and parsed by hand with Gson; Retrofit on Android runs
        // these callbacks on the main thread, so views are touched directly.
        MyApplication.getInstance().getInterfaces().getCourseList(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    // The anonymous TypeToken subclass keeps the generic type
                    // BaseListBean<CourseListBean> for Gson.
                    Type type = new TypeToken<BaseListBean<CourseListBean>>() {
                    }.getType();
                    BaseListBean<CourseListBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    // Only codes 200 and 500 are handled; any other code leaves the current list
                    // as it is.
                    if (code == 200) {
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            showComplete();
                        } else {
                            // The parsed list replaces adapterList, so the positions in
                            // onChildClick match the rows shown.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            //有个课程正在签到则 进行倒计时开启 并展示当前剩余时间
                            for (int i = 0; i < adapterList.size(); i++) {
                                String courseTimeId = adapterList.get(i).getMsgId();
                                if (courseTimeId != null && !courseTimeId.equals("")) {
                                    //有课程正在签到
                                    signingEndTime = adapterList.get(i).getEnableSignTimeEnd();
                                    initTimer();
                                }
                            }
                            showComplete();
                        }

                    } else if (code == 500) {
                        // On code 500 the list is emptied and the server's message is shown.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        toast(bean.getMsg());
                        showComplete();
                    }
                } else {
                    // A null response or body empties the list as well.
                    adapterList.clear();
                    adapter.setData(adapterList);
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure the list is emptied and the throwable's message is shown.
                adapterList.clear();
                adapter.setData(adapterList);
                toast(t.getMessage());
                showComplete();
            }
        });

    }

    /**
     * Same countdown logic as the createSignSuccess branch, but driven by the end time from the
     * fetched list; tv1 is not hidden when the time has already passed.
     */
    private void initTimer() {
        long endTime = getMiliseTime(signingEndTime);
        long currentTime = System.currentTimeMillis();
        left = (endTime - currentTime) / 1000;


        if (left > 0) {

            tv1.setVisibility(View.VISIBLE);

            //需要计时
            Common.signLeftTime = (int) left;
            MyApplication.getInstance().stopLeftTimer();
            MyApplication.getInstance().startLeftTimer();
        } else {
            MyApplication.getInstance().stopLeftTimer();
        }
    }


    @OnClick({R.id.rl_calendar})
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.rl_calendar) {

        } else {
            new DateDialog.Builder(getActivity())
                    .setTitle(getString(R.string.date_title))
                    .setDate(dateTime)
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new DateDialog.OnListener() {
                        @Override
                        public void onSelected(BaseDialog dialog, int year, int month, int day) {
                            Calendar cla = Calendar.getInstance();
                            cla.set(Calendar.YEAR, year);
                            // The dialog gives a 1-based month and Calendar uses a 0-based one, so
                            // picking March (3) sets MONTH to 2.
                            cla.set(Calendar.MONTH, month - 1);
                            cla.set(Calendar.DATE, day);
                            // The formatted day replaces dateTime, then the list for that day is
                            // requested.
                            dateTime = new SimpleDateFormat("yyyy-MM-dd").format(cla.getTime());
                            getCourseListFromServer();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, including after SignDialogActivity
        // or SignDetailActivity started from onChildClick.
        getCourseListFromServer();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // The position indexes adapterList, which is the list the adapter was last given.
        CourseListBean courseListBean = adapterList.get(position);
        switch (childView.getId()) {

            case R.id.rl_whole_item: {
                // A new sign-in can start only for a course without a msgId; otherwise a message
                // asks to end the current one first.
                if (courseListBean.getMsgId() == null || courseListBean.getMsgId().equals("")) {
                    Intent intent = new Intent(this, SignDialogActivity.class);
                    intent.putExtra("courseInfo", courseListBean);
                    startActivity(intent);
                } else {
                    toast("有课程正在签到，请先结束");
                }
            }
            break;

            case R.id.rl_see_detail: {
                //查看详情
                Intent intent = new Intent(this, SignDetailActivity.class);
                intent.putExtra("courseInfo", courseListBean);
                startActivity(intent);
            }
            break;

            case R.id.rl_end_sign: {
                //结束签到
                String msgId = courseListBean.getMsgId();
                // The course's msgId identifies which sign-in session the server closes.
                endSign(msgId);
            }
            break;

        }
    }

    /**
     * Asks the server to close a sign-in, sending the current time as its end time.
     */
    private void endSign(String msgId) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("msgId", msgId);
            // Uses the same yyyy-MM-dd HH:mm:ss pattern that getMiliseTime parses.
            dataobj.put("enableSignTimeEnd", getCurrentDate());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().endSign(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean<CloseSignBean>>() {
                    }.getType();
                    BaseDataBean<CloseSignBean> bean = gson.fromJson(response.body(), type);
                    // On success the label is hidden and the timer stopped; any other code only
                    // shows the server message and leaves the timer running.
                    if (bean.getCode() == 200) {
                        tv1.setVisibility(View.GONE);
                        MyApplication.getInstance().stopLeftTimer();
                        // The list is reloaded 500 ms after the end-sign reply, not at once.
                        postDelayed(() -> {
                            showLoading();
                            getCourseListFromServer();
                        }, 500);
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    showComplete();
                    toast("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        showComplete();
    }

    //根据时间计算时间戳
    private long getMiliseTime(String DateTime) {
        long imillisecond = -1;
        //设置时间格式 一定要与输入参数的格式一致
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dt = sdf.parse(DateTime);
            imillisecond = dt.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return imillisecond;
    }


    private void updateData() {
        adapter.setData(adapterList);
    }

    /**
     * Formats the current moment in the same pattern that getMiliseTime reads back.
     */
    private String getCurrentDate() {
        Date d = new Date();
        System.out.println(d);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateNowStr = sdf.format(d);
        return dateNowStr;
    }

}
