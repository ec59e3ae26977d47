/*
 * Shows the students of the current class and course in a pull-to-refresh list under a header,
 * taking its inputs from Common static fields. initView copies Common.currentCourseListBean for
 * the header text and creates the adapter, and initData attaches the adapter and starts the first
 * load. getClassStudnet posts currentUserId, currentCourseId and the class id as JSON, parses the
 * reply into ClassInfoBean rows and passes them to the adapter. Each pull to refresh runs it
 * again.
 */
package com.evtatra.mobileteacher.onclass.oc1_classstudent.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.adapter.ClassStudentNewAdapter;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.ClassInfoBean;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;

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

public class ClassStudentActivity extends MyActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_teachplan_name)
    TextView tvTeachplanName;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_online_count)
    TextView tvOnlineCount;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initView, which must therefore run before initData sets it on the RecyclerView.
     */
    private ClassStudentNewAdapter adapter;
    /**
     * Snapshot used only for the header; the request reads Common.currentCourseListBean again on
     * every call.
     */
    CourseListBean courseListBean;

    /**
     * Replaced by the parsed data list after a non-empty 200 reply, so later clear() calls empty
     * that list.
     */
    List<ClassInfoBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_student;
    }

    @Override
    protected void initView() {
        // Common.currentCourseListBean must be set before this screen opens; if it is null,
        // getClassName below throws a NullPointerException.
        courseListBean = Common.currentCourseListBean;
        getStatusBarConfig().statusBarDarkFont(false).init();
        tvTeachplanName.setText(courseListBean.getClassName());
        // The count is concatenated into the label, so a count of 35 shows 共35人.
        tvTotalCount.setText("共" + courseListBean.getCount() + "人");
        adapter = new ClassStudentNewAdapter(this);
        // Each pull reruns the request, so Common values changed meanwhile reach the request while
        // the header keeps the values read above.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getClassStudnet();
            }
        });
    }

    @Override
    protected void initData() {
        recyclerview.setFocusableInTouchMode(false);
        recyclerview.setFocusable(false);
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        getClassStudnet();
    }

    private void getClassStudnet() {
        // Prefixing "" turns each value into a String, so a null id is logged as the text null.
        Log.e("userId=", "" + Common.currentUserId);
        Log.e("courseId=", "" + Common.currentCourseId);
        Log.e("classId=", "" + Common.currentCourseListBean.getClassId());
        // Every reply and failure path of the callback calls showComplete, which clears this
        // loading state.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // org.json's put drops the key when the value is null, so an unset id is left out of
            // the body.
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("courseId", Common.currentCourseId);
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("班级学生请求参数", dataobj.toString());
        // Retrofit queues the call and runs the callback below on the main thread.
        MyApplication.getInstance().getInterfaces().getClassStudentByCousrseV2(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // body() is null for a non-2xx HTTP status, so HTTP errors take the else branch
                // and empty the list.
                if (response != null && response.body() != null) {
                    showComplete();
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson creates
                    // ClassInfoBean items.
                    Type type = new TypeToken<BaseListBean<ClassInfoBean>>() {
                    }.getType();
                    BaseListBean<ClassInfoBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    // Only codes 200 and 500 are handled. Any other code leaves the rows unchanged
                    // and only stops the refresh indicator.
                    if (code == 200) {
                        // A 200 reply without rows empties the list rather than leaving the
                        // previous rows shown.
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            refreshLayout.finishRefresh();
                        } else {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            refreshLayout.finishRefresh();
                        }
                    } else if (code == 500) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        refreshLayout.finishRefresh();
                        // Shows the server message carried by the 500 reply.
                        toast(bean.getMsg());
                    } else {
                        refreshLayout.finishRefresh();
                    }
                } else {
                    adapterList.clear();
                    adapter.setData(adapterList);
                    refreshLayout.finishRefresh();
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Failures clear the rows, stop the refresh and show the exception message.
                adapterList.clear();
                adapter.setData(adapterList);
                refreshLayout.finishRefresh();
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        // iv_back is the only view bound here, so this always closes the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
