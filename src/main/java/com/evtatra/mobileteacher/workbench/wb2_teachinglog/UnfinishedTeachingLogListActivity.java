/*
 * Shows the current teacher's unfinished teaching logs for the current term and opens one for
 * writing when it is tapped. getTeachingLogList posts teacherId and termId, parses the JSON text
 * reply with Gson into a BaseListBean, and puts its items into adapterList and the adapter while
 * showing or hiding the no-data background. The list is loaded during setup, on every onResume and
 * on pull-to-refresh. A tap stores the chosen log in the shared Common.currentTeachingLogListBean
 * before starting WhriteTeachingLogActivity. A long press on the course name or room text shows
 * its full value in a dialog.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog;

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
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.activity.TeachingLogChooseCourseActivity;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.activity.WhriteTeachingLogActivity;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.adapter.UnfinishedTeachingLogListAdapter;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.bean.TeachingLogListBean;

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

public class UnfinishedTeachingLogListActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_show_all)
    TextView tvShowAll;
    @BindView(R.id.tv_course_task_title)
    TextView tvCourseTaskTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    /**
     * Holds the items last passed to adapter.setData. onItemClick and onChildLongClick index into
     * it by adapter position, so it must be replaced or cleared together with every setData call.
     */
    List<TeachingLogListBean> adapterList = new ArrayList<>();
    UnfinishedTeachingLogListAdapter adapter;

    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unfinished_teaching_log_list_new;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads with the loading indicator each time the screen returns to the foreground, for
        // example after a log opened from here is closed, so the list reflects what was done
        // there.
        getTeachingLogList("0");
    }

    @Override
    protected void initView() {
        adapter = new UnfinishedTeachingLogListAdapter(this);
        adapter.setOnItemClickListener(this);
        // Only these two child ids get long-press handling, and onChildLongClick switches on
        // exactly these ids.
        adapter.setOnChildLongClickListener(R.id.tv_course_name, this);
        adapter.setOnChildLongClickListener(R.id.tv_course_district, this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Passes "1" so no loading dialog covers the refresh header; every response path
                // calls finishRefresh to stop the header.
                getTeachingLogList("1");
            }
        });
    }

    @Override
    protected void initData() {
        // Relies on initView having already created adapter.
        recyclerview.setAdapter(adapter);
        getTeachingLogList("0");
    }

    /**
     * 获取未完成的教学日志列表，flag 为 "0" 时显示加载框
     */
    private void getTeachingLogList(String flag) {
        if (flag.equals("0")){
            showLoading();
        }
        // The server always receives flag "0" whatever the argument is; the argument only decides
        // the loading dialog, so a refresh passing "1" still requests flag 0.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("teacherId", Common.currentUserId);
            dataobj.put("flag", "0");
            dataobj.put("termId", Common.currentTermId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs asynchronously, and the list and views change only inside the callbacks
        // below.
        MyApplication.getInstance().getInterfaces().queryUnfinishedTeachingLogList(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body, as Retrofit gives for a non-2xx HTTP status, goes to the outer else
                // and resets the screen like an empty result.
                if (response != null && response.body() != null) {
                    showComplete();
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // TeachingLogListBean items rather than untyped maps.
                    Type type = new TypeToken<BaseListBean<TeachingLogListBean>>() {
                    }.getType();
                    BaseListBean<TeachingLogListBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    // Any code other than 200 empties the list and shows the server's message.
                    if (code == 200) {
                        // A 200 reply with null or empty data still counts as success but shows
                        // the no-data background.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            // adapterList now refers to the list parsed from the reply, so later
                            // clear() calls empty that list.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    } else {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(bean.getMsg());
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                } else {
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
                // A transport failure resets the screen the same way as a bad reply and shows the
                // throwable's message.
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
        // The next screen gets the log through this static field rather than an Intent extra;
        // EditFinishedTeachingLogActivity.save, for one, reads the log from it.
        Common.currentTeachingLogListBean = adapterList.get(position);
        startActivity(WhriteTeachingLogActivity.class);
    }

    @OnClick({R.id.rl_back, R.id.tv_show_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_show_all:
                startActivity(TeachingLogChooseCourseActivity.class);
                break;
        }
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        // The position comes from the adapter, so the dialog reads the same index of adapterList
        // that the row shows.
        switch (childView.getId()) {
            case R.id.tv_course_name:
                String tipString = "课程名称";
                new MessageDialog.Builder(getActivity())
                        .setTitle(tipString)
                        .setMessage(adapterList.get(position).getCourseName())
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {

                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.tv_course_district:
                String tipString02 = "授课教室";
                // The room is shown as its name followed by its id in full-width parentheses; name
                // "A101" and id 12 give "A101（12）".
                new MessageDialog.Builder(getActivity())
                        .setTitle(tipString02)
                        .setMessage(adapterList.get(position).getRoomName() + "（" + adapterList.get(position).getRoomId() + "）")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {


                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
        }
    }
}
