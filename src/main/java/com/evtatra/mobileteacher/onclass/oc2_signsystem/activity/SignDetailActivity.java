/*
 * Shows the sign-in summary of one course session and lists its sign-in records, each row opening
 * a filtered attendance list when one of its status cells is tapped. initView reads the course
 * passed in the "courseInfo" extra, fills the header and registers this activity for six
 * child-view clicks; initData attaches the adapter and loads, and onResume loads again. The
 * network callback replaces or clears adapterList, which onChildClick indexes by row position, so
 * that list must always be the one last handed to the adapter. llNoDataBg is shown whenever the
 * list ends up empty and hidden when rows arrive.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.adapter.SignDetailAdapter;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.SignDetailInfoBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 课程签到详情页面 （可进入条目管理）
 */
public class SignDetailActivity extends MyActivity implements
        BaseRecyclerViewAdapter.OnChildClickListener {

    /**
     * Filled by the view binder from the layout ids; they become null after unbind, which is why
     * the callback looks llNoDataBg up again.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.maxSignCount)
    TextView maxSignCount;
    @BindView(R.id.signedCount)
    TextView signedCount;
    @BindView(R.id.courseName)
    TextView courseName;
    @BindView(R.id.courseCode)
    TextView courseCode;
    @BindView(R.id.classesName)
    TextView classesName;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.districtName)
    TextView districtName;
    @BindView(R.id.classtime)
    TextView classtime;

    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    private SignDetailAdapter adapter;
    /**
     * Backing list for the adapter; a successful load reassigns it to the parsed list, and every
     * other outcome clears it in place before passing it to setData.
     */
    List<SignDetailInfoBean> adapterList = new ArrayList<>();


    /**
     * One Gson instance is reused to parse every response body.
     */
    Gson gson = new Gson();

    /**
     * Set in initView and read by both the request and the click handler, so initView must run
     * before any load.
     */
    private CourseListBean courseListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each return to the foreground, so the rows are refreshed after coming back
        // from a screen opened in onChildClick.
        getSignInfoFromServer();
    }

    @Override
    protected void initView() {
        // If the extra is missing this is null and the first getter below throws a
        // NullPointerException.
        courseListBean = (CourseListBean) getIntent().getSerializableExtra("courseInfo");
        // Appending +"" turns the number into text, so setText gets a string rather than an int,
        // which TextView would treat as a resource id.
        maxSignCount.setText(courseListBean.getMaxSignCount()+"");
        signedCount.setText(courseListBean.getSignedCount()+"");
        courseName.setText(courseListBean.getCourseName());
        courseCode.setText(courseListBean.getCourseCode());
        classesName.setText(courseListBean.getClassName());
        count.setText(courseListBean.getCount()+"");
        districtName.setText(courseListBean.getDistrictName());
        String classTime = courseListBean.getStartTime();
        String classTime2 = courseListBean.getEndTime();
        // Example: an end time of "day 09:40" splits to ["day", "09:40"], giving the label "day
        // 08:00 - 09:40" for a start of "day 08:00"; an end time without a space makes index 1
        // throw ArrayIndexOutOfBoundsException.
        String[] arrClassTime = classTime.split(" ");
        String[] arrClassTime2 = classTime2.split(" ");
        // 开始时间完整显示，结束时间只显示空格后的部分
        classtime.setText(classTime+" - "+arrClassTime2[1]);



        // Each row reports clicks on six status cells to this activity, and onChildClick tells
        // them apart by view id.
        adapter = new SignDetailAdapter(this);
        adapter.setOnChildClickListener(R.id.rl_unSigned, this);//未签到
        adapter.setOnChildClickListener(R.id.rl_signed, this);//已签到
        adapter.setOnChildClickListener(R.id.rl_late, this);//迟到
        adapter.setOnChildClickListener(R.id.rl_leaveEarly, this);//早退
        adapter.setOnChildClickListener(R.id.rl_truancy, this);//旷课
        adapter.setOnChildClickListener(R.id.rl_leave, this);//请假
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        getSignInfoFromServer();   //填充界面
    }


    /**
     * 获取签到详情数据
     */
    private void getSignInfoFromServer(){
        // Every path through the callbacks below ends with showComplete, which closes this loading
        // state.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // If a put fails the exception is only printed and the request is still sent with
            // whatever keys were added.
            dataobj.put("initiatorId",Common.currentUserId);
            dataobj.put("courseTimeId",courseListBean.getCourseTimeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request runs asynchronously; Retrofit on Android delivers onResponse and onFailure
        // on the main thread, so the callbacks can update views directly.
        MyApplication.getInstance().getInterfaces().getSignInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response!=null&&response.body()!=null){
                            showComplete();
                            // The bound field may already be cleared, so the view is found by id
                            // again before its visibility is changed.
                            if (llNoDataBg==null){
                                llNoDataBg=findViewById(R.id.ll_no_data_bg);
                            }
                            // The anonymous TypeToken subclass keeps the full generic type, so
                            // Gson builds the data elements as SignDetailInfoBean objects instead
                            // of maps.
                            Type type = new TypeToken<BaseListBean<SignDetailInfoBean>>(){}.getType();
                            BaseListBean<SignDetailInfoBean> bean = gson.fromJson(response.body(), type);

                            // 200 with a non-empty list shows the rows; 200 with a null or empty
                            // list, and 500, both clear the rows and show the empty view, and 500
                            // also toasts the server message. For any other code only the earlier
                            // showComplete runs, and the rows stay as they were.
                            int code = bean.getCode();
                            if (code==200){
                                if (bean.getData()!=null&&bean.getData().size()!=0){
                                    // The reference is replaced rather than copied into, so later
                                    // clicks index exactly the list the adapter shows.
                                    adapterList = bean.getData();
                                    adapter.setData(adapterList);
                                    llNoDataBg.setVisibility(View.GONE);
                                    showComplete();
                                }else{
                                    adapterList.clear();
                                    adapter.setData(adapterList);
                                    llNoDataBg.setVisibility(View.VISIBLE);
                                    showComplete();
                                }
                            }else if (code==500){
                                adapterList.clear();
                                adapter.setData(adapterList);
                                llNoDataBg.setVisibility(View.VISIBLE);
                                toast(bean.getMsg());
                                showComplete();
                            }
                        }else{//请求数据请求为空
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            toast("");
                            showComplete();
                        }
                    }

                    // A network error or a conversion exception leads to the same empty state,
                    // with the throwable's message shown as a toast.
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }


    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // The position comes from the adapter, so it indexes adapterList only while that list is
        // the one the adapter holds.
        SignDetailInfoBean signDetailInfoBean = adapterList.get(position);
        // Every branch passes the row's msgId. Signed, late, leave-early and truancy all open
        // SignedListActivity and differ only in signStatus, leave opens LeaveListActivity, and
        // unsigned opens UnSignListActivity without a status.
        switch (childView.getId()){
            case R.id.rl_unSigned://未签到
                //跳转未签到列表
                Intent intent1 = new Intent(this, UnSignListActivity.class);
                intent1.putExtra("msgId", signDetailInfoBean.getMsgId());
                intent1.putExtra("classesName", courseListBean.getClassName());
                startActivity(intent1);
                break;
            case R.id.rl_signed://已签到
                //跳转已签到列表
                Intent intent = new Intent(this, SignedListActivity.class);
                intent.putExtra("msgId", signDetailInfoBean.getMsgId());
                intent.putExtra("signStatus", "9");// 已签到
                intent.putExtra("classesName", courseListBean.getClassesName());
                startActivity(intent);
                break;
            case R.id.rl_late://迟到
                //跳转签到列表（迟到）
                Intent intent2 = new Intent(this, SignedListActivity.class);
                intent2.putExtra("msgId", signDetailInfoBean.getMsgId());
                intent2.putExtra("signStatus", "1");// 迟到
                intent2.putExtra("classesName", courseListBean.getClassesName());
                startActivity(intent2);
                break;
            case R.id.rl_leaveEarly://早退
                //跳转签到列表（早退）
                Intent intent3 = new Intent(this, SignedListActivity.class);
                intent3.putExtra("msgId", signDetailInfoBean.getMsgId());
                intent3.putExtra("signStatus", "2");// 早退是2
                intent3.putExtra("classesName", courseListBean.getClassesName());
                startActivity(intent3);
                break;
            case R.id.rl_truancy://旷课
                //跳转签到列表（旷课）
                Intent intent4 = new Intent(this, SignedListActivity.class);
                intent4.putExtra("msgId", signDetailInfoBean.getMsgId());
                intent4.putExtra("signStatus", "5");// 旷课是5
                intent4.putExtra("classesName", courseListBean.getClassesName());
                startActivity(intent4);
                break;
            case R.id.rl_leave://请假
                //跳转请假列表
                Intent intent5 = new Intent(this, LeaveListActivity.class);
                intent5.putExtra("msgId", signDetailInfoBean.getMsgId());
                intent5.putExtra("signStatus", "3");// 请假是3
                intent5.putExtra("classesName", courseListBean.getClassesName());
                startActivity(intent5);
                break;
        }
    }


}
