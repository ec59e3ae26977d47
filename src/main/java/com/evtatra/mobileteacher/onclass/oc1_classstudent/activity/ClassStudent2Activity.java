/*
 * Shows the students of one class for a course in a pull-to-refresh list under a header. initView
 * fills the header from intent extras and creates the adapter, and initData attaches that adapter
 * and starts the first load. getClassStudnet posts the teacherId, courseId and classId extras as
 * JSON, parses the reply into ClassInfoBean rows and hands them to the adapter. The same method
 * runs again on each pull to refresh.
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
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.adapter.ClassStudentNewAdapter;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.ClassInfoBean;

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

public class ClassStudent2Activity extends MyActivity {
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
     * Created in initView, so initView must run before initData hands it to the RecyclerView.
     */
    private ClassStudentNewAdapter adapter;

    /**
     * Starts as an empty ArrayList; after a non-empty 200 reply it points to the parsed data list,
     * so later clear() calls empty that list instead.
     */
    List<ClassInfoBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_student;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(false).init();
        tvTeachplanName.setText(getIntent().getStringExtra("courseName"));
        // The extra is concatenated into the label, so "35" shows 共35人 and a missing extra shows
        // null in its place.
        tvTotalCount.setText("共" + getIntent().getStringExtra("studentCounts") + "人");
        adapter = new ClassStudentNewAdapter(this);
        // A pull resends the same request with the same extras; every reply and failure path below
        // calls finishRefresh to end the pull.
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
        // Every reply and failure path of the callback calls showComplete, so this loading state
        // is cleared whatever happens.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // getStringExtra returns null for a missing extra, and org.json's put with a null
            // value leaves that key out of the body.
            dataobj.put("userId", getIntent().getStringExtra("teacherId"));
            dataobj.put("courseId", getIntent().getStringExtra("courseId"));
            dataobj.put("classId", getIntent().getStringExtra("classId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("班级学生请求参数", dataobj.toString());
        // Retrofit queues the call and delivers the reply to the callback below on the main
        // thread.
        MyApplication.getInstance().getInterfaces().getClassStudentByCousrseV2(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit leaves body() null for a non-2xx HTTP status, so HTTP errors also land
                // in the else branch and empty the list.
                if (response != null && response.body() != null) {
                    showComplete();
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // ClassInfoBean items rather than maps.
                    Type type = new TypeToken<BaseListBean<ClassInfoBean>>() {
                    }.getType();
                    BaseListBean<ClassInfoBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    // Only codes 200 and 500 are handled. Any other code leaves the current rows
                    // as they were and only stops the refresh indicator.
                    if (code == 200) {
                        // A 200 reply with null or empty data goes to the else branch, which
                        // empties the rows so no earlier list stays on screen.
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
                // A network or conversion failure is handled like a null body, but shows the
                // exception message.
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
        // Only iv_back is bound to this handler, so the check always matches and the screen
        // closes.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
