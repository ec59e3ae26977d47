/*
 * Lists the class-assessment marks for one student group of the current class session and keeps
 * the hosting activity informed of how many rows were returned. initView builds the adapter and
 * pull-to-refresh, initData attaches the adapter and makes the first request, and
 * getStuClassAssessmentMark posts courseTimeId, classId and signFlag "1" to getStuClassMark and
 * fills the shared adapterList from the reply. Later reloads come from a pull-down or from an
 * EventBus FirstEvent addressed to this class with type "updateStuMark". Each successful reply
 * with code 200 posts the row count to ClassAssessmentActivity as "refreshSignedStuRateInfo".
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
import com.evtatra.mobileteacher.onclass.oc8_classassessment.adapter.StuClassAssessmentAdapter;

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

public class StuClassAssessmentFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnChildClickListener {
    public static StuClassAssessmentFragment newInstance() {
        return new StuClassAssessmentFragment();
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
     * Created in initView; initData calls setData on it, so initView has to run first or that call
     * throws a NullPointerException.
     */
    StuClassAssessmentAdapter adapter;

    /**
     * Holds the rows the adapter shows: a successful reply swaps in the server's list, and every
     * other outcome clears this list in place before handing it back to the adapter.
     */
    List<StudentClassMarkBean> adapterList = new ArrayList<>();

    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_personal_message;
    }


    @Override
    protected void initView() {
        adapter = new StuClassAssessmentAdapter(getContext());
        // Only taps on the tv_stu_give_mark view inside a row reach onChildClick.
        adapter.setOnChildClickListener(R.id.tv_stu_give_mark, this);

        // A pull-down reruns the full request; both callbacks call finishRefresh, so the spinner
        // stops on success, on error codes and on network failure alike.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getStuClassAssessmentMark();
            }
        });

    }

    @Override
    protected void initData() {
        adapter.setData(adapterList);
        recyclerview.setAdapter(adapter);
        // The first load happens here, once the view exists; switching visibility does not reload
        // this list.
        getStuClassAssessmentMark();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * showLoading is matched by showComplete in every response branch except a parsed code other
     * than 200 or 500, which leaves the list and loading state untouched.
     */
    private void getStuClassAssessmentMark() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // Reads the globally selected course, so Common.currentCourseListBean must be set
            // before this fragment loads.
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
            dataobj.put("signFlag", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is sent as raw JSON text and the reply is read as a String, so parsing happens
        // here rather than in Retrofit.
        MyApplication.getInstance().getInterfaces().getStuClassMark(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    refreshLayout.finishRefresh();
                    // The anonymous TypeToken subclass keeps the generic
                    // BaseListBean<StudentClassMarkBean> type, which Gson needs to build
                    // StudentClassMarkBean items.
                    Type type = new TypeToken<BaseListBean<StudentClassMarkBean>>() {
                    }.getType();
                    BaseListBean<StudentClassMarkBean> bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            // The count goes to the activity as the event payload; for example 12
                            // returned rows post 12.
                            EventBus.getDefault().post(new FirstEvent(ClassAssessmentActivity.class.getSimpleName(),"refreshSignedStuRateInfo",adapterList.size()));
                        } else {
                            // An empty or missing list still posts a count of 0 and shows the
                            // no-data background instead of the list.
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            EventBus.getDefault().post(new FirstEvent(ClassAssessmentActivity.class.getSimpleName(),"refreshSignedStuRateInfo",adapterList.size()));
                        }
                    } else if (bean.getCode() == 500) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.GONE);
                        toast(bean.getMsg());
                    }
                } else {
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
     * Runs on the main thread, so it can start the request and touch views directly; events for
     * other classes or types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRaiseHand(FirstEvent event) {
        if (StuClassAssessmentFragment.class.getSimpleName().equals(event.getClassName())) {
            if ("updateStuMark".equals(event.getType())) {
                //刷新数据
                getStuClassAssessmentMark();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check is needed because onStart can run many times, and EventBus throws
        // if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts from the first onStart to onDestroy, so reload events are also
        // handled while the fragment is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
