/*
 * Shows a teacher's courses for one day, lets the teacher pick another day, start a sign-in for a
 * course, open its details, or end a running sign-in, and keeps a countdown of the sign-in time
 * left. Each load posts userId, termId and the selected date to the course-list endpoint and
 * replaces the adapter's data. A course with a non-empty msgId is treated as having a running
 * sign-in, and its end time seeds the countdown. The countdown is held in Common.signLeftTime and
 * the application's left timer. A createSignSuccess event restarts the countdown, and a leftSign
 * event updates its label with the seconds left.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.activity;

import android.content.Intent;
import android.util.Log;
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

public class SignCourseListActivity extends MyActivity
    implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {

    @BindView(R.id.rl_calendar)
    RelativeLayout rlCalendar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    private TimeAttendanceAdapter adapter;
    /**
     * Day sent as dateTime in the list request; it starts from Common.currentDateTiem and is
     * replaced by the date dialog with a yyyy-MM-dd string.
     */
    String dateTime;
    /**
     * Countdown label, shown only while a running sign-in has time left.
     */
    TextView tv1;
    /**
     * Whole seconds left; the integer division drops the rest, so 90,500 ms left gives 90.
     */
    long left;
    private String signingCourseTimeId;
    /**
     * End time of the last listed course with a non-empty msgId, read by initTimer.
     */
    private String signingEndTime;

    /**
     * onChildClick indexes this list by adapter position, so every load hands the same list to the
     * adapter that it stores here.
     */
    List<CourseListBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_attendance;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the handler gets events only while the
        // activity exists.
        EventBus.getDefault().register(this);
        tv1 = findViewById(R.id.tv1);

        this.adapter = new TimeAttendanceAdapter(this);
        adapter.setOnItemClickListener(this);
        // All three child ids are routed to onChildClick, which tells them apart by view id.
        adapter.setOnChildClickListener(R.id.rl_whole_item, this);
        adapter.setOnChildClickListener(R.id.rl_see_detail, this);
        adapter.setOnChildClickListener(R.id.rl_end_sign, this);
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        // dateTime must be set before the request is built, because the request sends it.
        dateTime = Common.currentDateTiem;
        getCourseListFromServer();
        Log.e("日了参数1  dateTime=", Common.currentDateTiem);
    }

    /**
     * Runs on the main thread because it changes views and starts or stops the timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signCourseList(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("createSignSuccess")) {
            // Expects Common.signingEndTime as yyyy-MM-dd HH:mm:ss; a parse failure gives -1,
            // which makes left negative and takes the else branch.
            long endTime = getMiliseTime(Common.signingEndTime);
            Log.e("日了参数2  endTime=", Common.signingEndTime);
            long currentMillis = System.currentTimeMillis();
            // Example: an end time of 10:05:00 and a current time of 10:03:30 give 90 seconds.
            left = (endTime - currentMillis) / 1000;
            if (left > 0) {
                tv1.setVisibility(View.VISIBLE);
                Common.signLeftTime = (int)left;
                Log.e("日了参数3  LeftTime=", "" + Common.signLeftTime);
                // The timer is stopped before it is started, so it restarts from the value just
                // stored in Common.signLeftTime.
                MyApplication.getInstance().stopLeftTimer();
                MyApplication.getInstance().startLeftTimer();
                showLoading();
                getCourseListFromServer(); // 刷新课程列表
            } else {
                MyApplication.getInstance().stopLeftTimer();
                showLoading();
                getCourseListFromServer(); // 刷新课程列表
            }
        } else if (messageEvent.getMsg().equals("leftSign")) {
            // Seconds left, carried by the event; at 0 the timer stops and the label is hidden.
            int shengyu = messageEvent.time;
            if (shengyu == 0) {
                MyApplication.getInstance().stopLeftTimer();
                tv1.setVisibility(View.GONE);
                toast("签到已结束");
            } else {
                tv1.setText("签到剩余：" + DateUtil.secToFormatTime(shengyu));
            }
        }
    }

    /**
     * 获取课程表
     */
    final void getCourseListFromServer() {
        showLoading();
        // 请求服务器获取详细信息
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("dateTime", dateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance()
            .getInterfaces()
            .getCourseList(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
            .enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // A missing response or body clears the list, so stale courses are not shown.
                    if (response != null && response.body() != null) {
                        showComplete();
                        // The anonymous TypeToken keeps the generic element type, so Gson builds
                        // CourseListBean items and not plain maps.
                        Type type = new TypeToken<BaseListBean<CourseListBean>>() {}.getType();
                        BaseListBean<CourseListBean> bean = gson.fromJson(response.body(), type);
                        int code = bean.getCode();
                        if (code == 200) {
                            // Null and empty data are handled alike: the list is cleared.
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                adapterList.clear();
                                adapter.setData(adapterList);
                                showComplete();
                            } else {
                                adapterList = bean.getData();
                                adapter.setData(adapterList);
                                // initTimer runs once for each course that has a msgId and
                                // restarts the timer each time, so if several match, the last one
                                // sets the countdown.
                                for (int i = 0; i < adapterList.size(); i++) {
                                    String msgId = adapterList.get(i).getMsgId();
                                    if (msgId != null && !msgId.equals("")) {
                                        signingEndTime = adapterList.get(i).getEnableSignTimeEnd();
                                        initTimer();
                                    }
                                }
                                showComplete();
                            }
                        } else if (code == 500) {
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
                    // A network or conversion failure empties the list and shows the throwable's
                    // message.
                    adapterList.clear();
                    adapter.setData(adapterList);
                    toast(t.getMessage());
                    showComplete();
                }
            });
    }

    /**
     * Same calculation as the createSignSuccess branch, but it starts from the end time found in
     * the list. When no time is left, the timer is stopped and the label's visibility is not
     * changed.
     */
    private void initTimer() {
        long endTime = getMiliseTime(signingEndTime);
        long currentMillis = System.currentTimeMillis();

        left = (endTime - currentMillis) / 1000;
        if (left > 0) {
            tv1.setVisibility(View.VISIBLE);
            Common.signLeftTime = (int)left;
            MyApplication.getInstance().stopLeftTimer();
            MyApplication.getInstance().startLeftTimer();
        } else {
            MyApplication.getInstance().stopLeftTimer();
        }
    }

    /**
     * Opens a date dialog set to the current dateTime; confirming stores the chosen day and
     * reloads the list.
     */
    @OnClick(R.id.rl_calendar)
    public void onClick(View view) {
        if (view.getId() == R.id.rl_calendar) {
            new DateDialog.Builder(getActivity()).setTitle(getString(R.string.date_title))
                .setDate(dateTime)
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new DateDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int year, int month, int day) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        // The code treats the dialog's month as 1-based, while Calendar.MONTH is
                        // 0-based; for example, month 3 becomes 2, which is March.
                        calendar.set(Calendar.MONTH, month - 1);
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String date = sdf.format(calendar.getTime());
                        dateTime = date;
                        getCourseListFromServer();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {}
                })
                .show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, so changes made on the screens
        // opened from here show up on return.
        getCourseListFromServer(); // 刷新课程列表
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        CourseListBean courseListBean = adapterList.get(position);
        switch (childView.getId()) {
            case R.id.rl_whole_item:
                // Starting a sign-in is allowed only when the tapped course has no msgId;
                // otherwise a toast asks the teacher to end the running sign-in first.
                if (courseListBean.getMsgId() == null || courseListBean.getMsgId().equals("")) {
                    Intent intent = new Intent(this, SignDialogActivity.class);
                    intent.putExtra("courseInfo", courseListBean);
                    startActivity(intent);
                } else {
                    toast("有课程正在签到，请先结束");
                }
                break;
            case R.id.rl_see_detail:
                Intent intent = new Intent(this, SignDetailActivity.class);
                intent.putExtra("courseInfo", courseListBean);
                startActivity(intent);
                break;
            case R.id.rl_end_sign:
                // Ends the tapped course's sign-in using its msgId.
                endSign(courseListBean.getMsgId());
                break;
        }
    }

    /**
     * Posts msgId with the current time as enableSignTimeEnd. On success it hides the countdown,
     * stops the timer and reloads the list after 500 ms.
     */
    private void endSign(String msgId) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("msgId", msgId);
            dataobj.put("enableSignTimeEnd", getCurrentDate());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance()
            .getInterfaces()
            .endSign(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
            .enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response != null && response.body() != null) {
                        showComplete();
                        Type type = new TypeToken<BaseDataBean<CloseSignBean>>() {}.getType();
                        BaseDataBean<CloseSignBean> bean = gson.fromJson(response.body(), type);
                        if (bean.getCode() == 200) {
                            tv1.setVisibility(View.GONE);
                            MyApplication.getInstance().stopLeftTimer();
                            postDelayed(() -> {
                                showLoading();
                                getCourseListFromServer(); // 刷新课程列表
                            }, 500);
                        }else {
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
        // Dismisses any loading state still showing, because a request may still be pending when
        // the activity is destroyed.
        showComplete();
    }

    /**
     * 字符串时间转成毫秒
     */
    private long getMiliseTime(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        try {
            d = format.parse(date);
            long miliseconds = d.getTime();
            return miliseconds;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    private void updateData() {
        adapter.setData(adapterList);
    }

    /**
     * Formats the current moment with the same pattern getMiliseTime parses, in 24-hour time.
     */
    private String getCurrentDate() {
        Date d = new Date();
        System.out.println(d);
        // 1.获取当前日期
        // 2.转换日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 24小时制
        String dateNowStr = sdf.format(d);
        return dateNowStr;
    }

}
