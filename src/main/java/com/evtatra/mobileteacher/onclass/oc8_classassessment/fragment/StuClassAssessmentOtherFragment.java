/*
 * Lists class-assessment marks for the second student group of the current session, requesting the
 * same getStuClassMark endpoint with signFlag "0". initView creates the adapter, and initData
 * attaches it and wires pull-to-refresh without loading anything. Data is fetched each time the
 * fragment becomes visible, on a pull-down, and when an EventBus FirstEvent addressed to this
 * class arrives with type "updateOtherStuMark". getStuClassAssessmentMark parses the reply into
 * the shared adapterList and, on code 200, posts the row count to ClassAssessmentActivity as
 * "refreshOtherStuRateInfo" so the activity can show the total. Registration with EventBus spans
 * onStart to onDestroy.
 */
package com.evtatra.mobileteacher.onclass.oc8_classassessment.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.FirstEvent;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.bean.StudentClassMarkBean;
import com.evtatra.mobileteacher.onclass.oc8_classassessment.activity.ClassAssessmentActivity;
import com.evtatra.mobileteacher.onclass.oc8_classassessment.adapter.StuClassAssessmentOtherAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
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

public class StuClassAssessmentOtherFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnChildClickListener {
    public static StuClassAssessmentOtherFragment newInstance() {
        return new StuClassAssessmentOtherFragment();
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    /**
     * Created in initView, but the response callbacks also build one if it is still null, so
     * setData always has a target.
     */
    StuClassAssessmentOtherAdapter adapter;

    /**
     * Shared with the adapter through setData: replaced by the server's list when rows arrive,
     * otherwise cleared in place.
     */
    List<StudentClassMarkBean> adapterList = new ArrayList<>();

    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_personal_message;
    }


    @Override
    protected void initView() {
        adapter = new StuClassAssessmentOtherAdapter(getActivity());
        // Routes taps on a row's tv_stu_give_mark view to onChildClick.
        adapter.setOnChildClickListener(R.id.tv_stu_give_mark, this);
    }

    @Override
    protected void initData() {
        adapter.setData(adapterList);
        recyclerview.setAdapter(adapter);
        // The listener is set here instead of in initView, so pull-to-refresh only works once
        // initData has run.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getStuClassAssessmentMark();
            }
        });
        // Only automatic load-more is switched on; no load-more listener is attached here, so
        // paging depends on the refresh layout's own behaviour.
        refreshLayout.setEnableAutoLoadMore(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every change to visible starts a new request, so swiping back to this page always
        // reloads it; becoming hidden does nothing.
        if (isVisibleToUser) {
            getStuClassAssessmentMark();
        }

    }

    /**
     * Shows the loading state, sends the session keys, and in the callbacks restores the view
     * state; only a parsed code other than 200 or 500 skips showComplete and finishRefresh.
     */
    private void getStuClassAssessmentMark() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // Depends on Common.currentCourseListBean being set for the current session before any
            // load.
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
            // The only request field that differs from the signFlag "1" list, so the two fragments
            // split one endpoint's results.
            dataobj.put("signFlag", "0");
        } catch (JSONException e) {
            // A JSONException is only printed; the request still goes out with the keys added so
            // far.
            e.printStackTrace();
        }

        // Retrofit on Android runs these callbacks on the main thread, which is why the views are
        // updated directly inside them.
        MyApplication.getInstance().getInterfaces().getStuClassMark(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    refreshLayout.finishRefresh();
                    // The TypeToken keeps the generic element type so Gson produces
                    // StudentClassMarkBean items instead of plain maps.
                    Type type = new TypeToken<BaseListBean<StudentClassMarkBean>>() {
                    }.getType();
                    BaseListBean<StudentClassMarkBean> bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            adapterList = bean.getData();
                            // Guards against the callback running before initView has created the
                            // adapter.
                            if (adapter == null) {
                                adapter = new StuClassAssessmentOtherAdapter(getContext());
                            }
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            // For example, 5 returned rows post 5 so the activity's count for this
                            // group matches the list.
                            EventBus.getDefault().post(new FirstEvent(ClassAssessmentActivity.class.getSimpleName(), "refreshOtherStuRateInfo", adapterList.size()));
                        } else {
                            if (adapter == null) {
                                adapter = new StuClassAssessmentOtherAdapter(getContext());
                            }
                            adapterList.clear();
                            adapter.setData(adapterList);
                            // With no rows, a count of 0 is still posted and the no-data
                            // background is shown.
                            llNoDataBg.setVisibility(View.VISIBLE);
                            EventBus.getDefault().post(new FirstEvent(ClassAssessmentActivity.class.getSimpleName(), "refreshOtherStuRateInfo", adapterList.size()));
                        }
                    } else if (bean.getCode() == 500) {
                        if (adapter == null) {
                            adapter = new StuClassAssessmentOtherAdapter(getContext());
                        }
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.GONE);
                        toast(bean.getMsg());
                    }
                } else {
                    if (adapter == null) {
                        adapter = new StuClassAssessmentOtherAdapter(getContext());
                    }
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    showComplete();
                    toast("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (adapter == null) {
                    adapter = new StuClassAssessmentOtherAdapter(getContext());
                }
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                showComplete();
                toast(t.getMessage());
            }
        });
    }


    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {

        }
    }


    /**
     * Delivered on the main thread; only events naming this class with type "updateOtherStuMark"
     * trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRaiseHand(FirstEvent event) {
        if (StuClassAssessmentOtherFragment.class.getSimpleName().equals(event.getClassName())) {
            if ("updateOtherStuMark".equals(event.getType())) {
                //刷新数据
                getStuClassAssessmentMark();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because onStart repeats after each stop, and EventBus throws on a second
        // registration of the same object.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy keeps reload events arriving while the fragment is
        // stopped but still alive.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
