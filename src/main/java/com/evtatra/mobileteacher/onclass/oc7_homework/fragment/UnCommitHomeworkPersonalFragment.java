/*
 * Loads one list of students for the current sent homework and shows it. getStudentList sends
 * homeworkProgressId and queryType, parses the reply with Gson into BaseListBean, puts the rows in
 * the adapter, shows or hides the empty background and posts the row count on EventBus. Three
 * package-private hooks (createAdapter, queryType, countEvent) let a subclass swap the adapter,
 * the step asked for and the count event while keeping the load path. A load starts each time the
 * tab becomes visible and on each pull-to-refresh. initView has to create the adapter before
 * initData attaches it to the RecyclerView.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;
import com.evtatra.mobileteacher.onclass.oc7_homework.adapter.CheckUnCommitHomeworkAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 未提交: the students of the sent homework (Common.currentHomeworkProgressId) who have not handed it
 * in (queryType "0"); after each reply the row count is posted as "refreshPersonalUnCommitSize". The
 * 未评分 tab (UnGiveMarkHomeworkPersonalFragment) lists the students of another step the same way.
 */
public class UnCommitHomeworkPersonalFragment extends MyLazyFragment {

    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * adapterList is replaced by a new list on every reply rather than changed in place, so code
     * that reads adapterList.get(position) sees the rows currently shown.
     */
    MyRecyclerViewAdapter<StudentListBean> adapter;
    List<StudentListBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();

    public static UnCommitHomeworkPersonalFragment newInstance() {
        return new UnCommitHomeworkPersonalFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_uncommit_homework;
    }

    /** The list's adapter. */
    MyRecyclerViewAdapter<StudentListBean> createAdapter() {
        return new CheckUnCommitHomeworkAdapter(getContext());
    }

    /** The step asked for: "0" not handed in. */
    String queryType() {
        return "0";
    }

    /** The event that carries the row count to the tab title. */
    String countEvent() {
        return "refreshPersonalUnCommitSize";
    }

    @Override
    protected void initView() {
        // The adapter is made through the overridable hook here, before initData attaches it, so a
        // subclass can set its click listener first.
        adapter = createAdapter();
        // Pull-to-refresh runs the same query again; both callbacks call finishRefresh so the
        // spinner stops on success and on failure.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getStudentList();
            }
        });
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A load is started every time the tab becomes visible, not only the first time, so
        // returning to a tab refreshes its rows and its count.
        if (isVisibleToUser) {
            getStudentList();
        }
    }

    void getStudentList() {
        JSONObject dataobj = new JSONObject();
        try {
            // The request body is {"homeworkProgressId": ..., "queryType": "0" or "1"}; the keys
            // are literals, so the catch only satisfies JSONObject's checked exception.
            dataobj.put("homeworkProgressId", Common.currentHomeworkProgressId);
            dataobj.put("queryType", queryType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryUnCommitHomeWorkStudent(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The list is reset to empty first. A missing body or an error code therefore
                // shows no rows and posts a count of 0.
                adapterList = new ArrayList<>();
                if (response == null || response.body() == null) {
                    toast("");
                } else {
                    Type type = new TypeToken<BaseListBean<StudentListBean>>() {
                    }.getType();
                    BaseListBean<StudentListBean> bean = gson.fromJson(response.body(), type);
                    // Code 200 with null data leaves the list empty and shows no message; any
                    // other code shows the server's msg in a toast.
                    if (bean.getCode() == 200 && bean.getData() != null) {
                        adapterList = bean.getData();
                    } else if (bean.getCode() != 200) {
                        toast(bean.getMsg());
                    }
                }
                adapter.setData(adapterList);
                // With an empty list the empty background is shown, e.g. a reply with data []
                // gives VISIBLE and a posted count of 0.
                llNoDataBg.setVisibility(adapterList.isEmpty() ? View.VISIBLE : View.GONE);
                refreshLayout.finishRefresh();
                showComplete();
                // The count is posted after every reply, errors included, so the tab title follows
                // what is shown; in the example above the title gets 0.
                EventBus.getDefault().post(new MessageEvent(countEvent(), adapterList.size()));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure posts no count and leaves the previous rows and empty-state
                // view as they were.
                refreshLayout.finishRefresh();
                toast(t.getMessage());
                showComplete();
            }
        });
    }
}
