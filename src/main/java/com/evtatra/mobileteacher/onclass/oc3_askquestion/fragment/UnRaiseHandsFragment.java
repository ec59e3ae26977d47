/*
 * Lists the students who have not raised a hand for the current question and lets the teacher
 * toggle them in Common's shared selection. getRaiseHandStudentList runs when the page becomes
 * visible, on pull-to-refresh, or on a SecondEvent aimed at this class. It shows the loading
 * state, posts the question id and course time with raiseStatus "0", and fills the adapter from
 * the reply. Both code-200 outcomes post the list size to InitiateQuestionsActivity as
 * refreshUnRaiseHandsCount, and row taps post selectAll or unSelectAll by comparing the selection
 * with the whole ask list.
 */
package com.evtatra.mobileteacher.onclass.oc3_askquestion.fragment;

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
import com.evtatra.mobileteacher.bean.SecondEvent;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.activity.InitiateQuestionsActivity;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.adapter.RaiseHandsAdapter;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.bean.RaiseHandBean;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ChooseStudentAndSendResourceActivity;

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

/**
 * 描述：未举手
 */

public class UnRaiseHandsFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener
{

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    RaiseHandsAdapter adapter;

    /**
     * Rows in display order, indexed by adapter position in onItemClick. A non-empty reply
     * replaces it with the parsed list, and other outcomes clear it in place.
     */
    List<RaiseHandBean> adapterList = new ArrayList<>();

    Gson gson = new Gson();

    public static UnRaiseHandsFragment newInstance()
    {
        return new UnRaiseHandsFragment();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_unraise_hand;
    }

    @Override
    protected void initView()
    {
        // Only the item click listener is attached, so row taps reach onItemClick.
        adapter = new RaiseHandsAdapter(getContext());

        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData()
    {
        // The adapter starts on the current list, which is empty before the first reply;
        // pull-to-refresh reruns the same query as becoming visible.
        adapter.setData(adapterList);

        recyclerview.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getRaiseHandStudentList();
            }
        });
    }

    /**
     * Fetches again on every switch to visible, so returning to this tab always reloads the
     * unraised list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser)
        {
            getRaiseHandStudentList();
        }
    }

    /**
     * 查询学生未举手列表
     */
    private void getRaiseHandStudentList()
    {
        // Each branch of both callbacks below ends with showComplete, which closes this loading
        // state.
        showLoading();
        // raiseStatus "0" in the body selects the students who have not raised a hand; a
        // JSONException is only printed, and the request still goes out with the fields already
        // added.
        JSONObject dataobj = new JSONObject();
        try
        {
            //问题ID id
            dataobj.put("teachQuestionId", Common.teachQuesId);

            //本堂课id
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());

            //举手状态
            dataobj.put("raiseStatus", "0");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        // The call is queued asynchronously; Retrofit on Android runs these callbacks on the main
        // thread, so the view changes in them happen there.
        MyApplication.getInstance().getInterfaces().queryRaiseHandStudentList(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>()
                {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response)
                    {
                        // A null body or another code only closes the loading state.
                        if (response != null && response.body() != null)
                        {
                            // The anonymous TypeToken subclass keeps the generic argument, so Gson
                            // builds RaiseHandBean items rather than generic maps.
                            Type type = new TypeToken<BaseListBean<RaiseHandBean>>(){}.getType();

                            BaseListBean<RaiseHandBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();

                            if (code == 200)
                            {
                                if (bean.getData() != null && bean.getData().size() != 0)
                                {
                                    // adapterList now refers to the parsed list object instead of
                                    // the earlier one.
                                    adapterList = bean.getData();

                                    // The null check wraps the adapter call and both view calls
                                    // together, so with no adapter none of the three is touched.
                                    if(adapter!=null)
                                    {
                                        adapter.setData(adapterList);

                                        llNoDataBg.setVisibility(View.GONE);
                                        refreshLayout.finishRefresh();
                                    }

                                    // The count is posted even when the adapter is null.
                                    EventBus.getDefault().post(new FirstEvent(InitiateQuestionsActivity.class.getSimpleName(), "refreshUnRaiseHandsCount", adapterList.size()));

                                    showComplete();
                                } else
                                {
                                    // An empty or missing data list clears the rows in place and,
                                    // unlike the raised-hand tab, still posts a count.
                                    adapterList.clear();

                                    if(adapter!=null)
                                    {
                                        adapter.setData(adapterList);

                                        // Here an empty result shows the empty-state view.
                                        llNoDataBg.setVisibility(View.VISIBLE);
                                        refreshLayout.finishRefresh();
                                    }

                                    // After the clear, adapterList.size() is 0, so the activity's
                                    // unraised count is reset to 0.
                                    EventBus.getDefault().post(new FirstEvent(InitiateQuestionsActivity.class.getSimpleName(), "refreshUnRaiseHandsCount", adapterList.size()));

                                    showComplete();

                                }
                            } else if (code == 500)
                            {
                                // Code 500 clears the rows, shows the empty-state view and toasts
                                // the server's msg, but posts no count.
                                adapterList.clear();

                                if(adapter!=null)
                                {
                                    adapter.setData(adapterList);

                                    llNoDataBg.setVisibility(View.VISIBLE);
                                    refreshLayout.finishRefresh();
                                }
                                toast(bean.getMsg());

                                showComplete();
                            } else
                            {
                                // The pull-to-refresh indicator is finished only when the adapter
                                // exists; with no adapter it is left running.
                                if(adapter!=null)
                                {
                                    refreshLayout.finishRefresh();
                                }
                                showComplete();
                            }
                        } else
                        {
                            if(adapter!=null)
                            {
                                refreshLayout.finishRefresh();
                            }
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t)
                    {
                        // A network or conversion failure clears the rows and shows the
                        // empty-state view, with no toast and no count event.
                        adapterList.clear();

                        if(adapter!=null)
                        {
                            adapter.setData(adapterList);

                            llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                        }
                        showComplete();
                    }
                });
    }

    /**
     * Tapping a row toggles that student's id in Common's shared selection, so a second tap on the
     * same row undoes the first.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        //添加到集合中去
        if(Common.get(adapterList.get(position).getStudentId())!=null){
            Common.remove(adapterList.get(position).getStudentId());
        }else{
            Common.put(adapterList.get(position).getStudentId());
        }

        // The selection is counted against the whole ask list: with 30 ids in
        // askQuestionStudentIdsList, 29 selected posts unSelectAll and the 30th posts selectAll.
        if(Common.mapStudent.size()==Common.askQuestionStudentIdsList.size()){
            EventBus.getDefault().post(new FirstEvent(InitiateQuestionsActivity.class.getSimpleName(),"selectAll"));
        }else{
            EventBus.getDefault().post(new FirstEvent(InitiateQuestionsActivity.class.getSimpleName(),"unSelectAll"));
        }

        adapter.setData(adapterList);

    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position)
    {
        int id = childView.getId();
        // Only the tv_send child opens ChooseStudentAndSendResourceActivity; other child ids are
        // ignored.
        if (id == R.id.tv_send)
        {
            startActivity(ChooseStudentAndSendResourceActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUnRaiseHand(SecondEvent event) {
        // Both the class name and the type must match, so refresh events meant for the raised-hand
        // tab do not reload this one.
        if(UnRaiseHandsFragment.class.getSimpleName().equals(event.getClassName())){
            if("refreshUnRaiseHandsFragment".equals(event.getType())){
                //刷新
                getRaiseHandStudentList();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check keeps repeated onStart calls from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering only in onDestroy keeps refresh events arriving while the fragment is
        // stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
