/*
 * Shows the students who have raised a hand for the current question and lets the teacher select
 * among them or remind everyone to raise a hand. getRaiseHandStudentList runs when the page
 * becomes visible, on pull-to-refresh, or on a matching SecondEvent; it posts the question id and
 * course time with raiseStatus "1" and fills the adapter from the reply. Row taps toggle the
 * student in Common's shared selection and post selectAll or unSelectAll to
 * InitiateQuestionsActivity over EventBus, which also carries the list count. The reminder button
 * sends a CMD 5 message naming every id in Common.askQuestionStudentIdsList through RabbitHandler.
 */
package com.evtatra.mobileteacher.onclass.oc3_askquestion.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.evtatra.mobileteacher.rabbitmq.RabbitHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：已举手
 */

public class RaiseHandsFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener
{

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.tv_job_create_teach_plan)
    TextView tvJobCreateTeachPlan;

    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    RaiseHandsAdapter adapter;

    /**
     * Rows in display order, indexed by adapter position in onItemClick. A non-empty reply
     * replaces it with the parsed list, while the other outcomes clear it in place, so it can be
     * the previous reply's list emptied.
     */
    List<RaiseHandBean> adapterList = new ArrayList<>();

    Gson gson = new Gson();

    public static RaiseHandsFragment newInstance()
    {
        return new RaiseHandsFragment();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_raise_hand;
    }

    @Override
    protected void initView()
    {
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

        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                getRaiseHandStudentList();
            }
        });
    }

    /**
     * Fetches again on every switch to visible, so paging back to this tab always reloads the list
     * instead of reusing the last reply.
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
     * 查询学生举手列表
     */
    private void getRaiseHandStudentList()
    {
        // The body carries the current question id, the course time of
        // Common.currentCourseListBean, and raiseStatus "1" to ask for raised hands; a
        // JSONException is only printed, and the request still goes out with whatever fields were
        // added.
        JSONObject dataobj = new JSONObject();
        try
        {
            //问题ID id
            dataobj.put("teachQuestionId", Common.teachQuesId);

            //本堂课id
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());

            //举手状态
            dataobj.put("raiseStatus", "1");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        // The call is queued asynchronously; Retrofit on Android delivers onResponse and onFailure
        // on the main thread, so the view updates inside them run there.
        MyApplication.getInstance().getInterfaces().queryRaiseHandStudentList(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>()
                {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response)
                    {
                        // With a null response body the list is not updated; only the
                        // pull-to-refresh indicator and the loading state are ended.
                        if (response != null && response.body() != null)
                        {
                            // The anonymous TypeToken subclass keeps the generic argument, so Gson
                            // builds RaiseHandBean items rather than generic maps.
                            Type type = new TypeToken<BaseListBean<RaiseHandBean>>()
                            {
                            }.getType();

                            // A body that is not valid JSON makes fromJson throw, and nothing in
                            // this callback catches it.
                            BaseListBean<RaiseHandBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();

                            // Only codes 200 and 500 update the list. Any other code leaves the list
                            // and the empty-state view as they were.
                            if (code == 200)
                            {
                                if (bean.getData() != null && bean.getData().size() != 0)
                                {
                                    // adapterList now refers to the parsed list object instead of
                                    // the earlier one.
                                    adapterList = bean.getData();

                                    adapter.setData(adapterList);

                                    llNoDataBg.setVisibility(View.GONE);
                                    refreshLayout.finishRefresh();

                                    // The posted count is the new list size. This is the only path
                                    // that posts it, so an empty reply, a 500 or a failure leaves
                                    // the activity's last count unchanged.
                                    EventBus.getDefault().post(new FirstEvent(InitiateQuestionsActivity.class.getSimpleName(), "refreshRaiseHandsCount", adapterList.size()));

                                    showComplete();
                                } else
                                {
                                    // An empty or missing data list clears the rows in place and
                                    // shows the empty-state view.
                                    adapterList.clear();

                                    adapter.setData(adapterList);

                                    llNoDataBg.setVisibility(View.VISIBLE);
                                    refreshLayout.finishRefresh();
                                    showComplete();

                                }
                            } else if (code == 500)
                            {
                                // Code 500 clears the rows but keeps the empty-state view hidden,
                                // and shows the server's msg as a toast.
                                adapterList.clear();

                                adapter.setData(adapterList);

                                llNoDataBg.setVisibility(View.GONE);
                                refreshLayout.finishRefresh();

                                toast(bean.getMsg());

                                showComplete();
                            } else
                            {
                                refreshLayout.finishRefresh();
                                showComplete();
                            }
                        } else
                        {
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t)
                    {
                        // A network or conversion failure clears the rows and hides the
                        // empty-state view as code 500 does, but shows no toast.
                        adapterList.clear();

                        adapter.setData(adapterList);

                        llNoDataBg.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();

                        showComplete();
                    }
                });
    }

    /**
     * Tapping a row toggles that student's id in Common's shared selection: an id that is present
     * is removed and an absent one is added, so a second tap undoes the first.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position)
    {
        //添加到集合中去
        if (Common.get(adapterList.get(position).getStudentId()) != null)
        {
            Common.remove(adapterList.get(position).getStudentId());
        } else
        {
            Common.put(adapterList.get(position).getStudentId());
        }

        // The selection is counted against the whole ask list, not just this tab: with 30 ids in
        // askQuestionStudentIdsList, 29 selected posts unSelectAll and selecting the 30th posts
        // selectAll.
        if (Common.mapStudent.size() == Common.askQuestionStudentIdsList.size())
        {
            EventBus.getDefault().post(new FirstEvent(InitiateQuestionsActivity.class.getSimpleName(), "selectAll"));
        } else
        {
            EventBus.getDefault().post(new FirstEvent(InitiateQuestionsActivity.class.getSimpleName(), "unSelectAll"));
        }

        adapter.setData(adapterList);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position)
    {
        int id = childView.getId();
        if (id == R.id.tv_send)
        {
            startActivity(ChooseStudentAndSendResourceActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRaiseHand(SecondEvent event)
    {
        // SecondEvent reaches every subscriber, so both the target class name and the type must
        // match before the list reloads.
        if (RaiseHandsFragment.class.getSimpleName().equals(event.getClassName()))
        {
            if ("refreshRaiseHandsFragment".equals(event.getType()))
            {
                //刷新
                getRaiseHandStudentList();
            }
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // onStart runs on every return to the started state; the isRegistered check avoids a
        // second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Unregistering only in onDestroy keeps refresh events arriving while the fragment is
        // stopped but not yet destroyed.
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.tv_job_create_teach_plan})
    public void onClick(View view)
    {
        int id = view.getId();

        if (id == R.id.tv_job_create_teach_plan)
        {
            //提醒学生举手回答问题
            sendToStudent();
        }
    }

    /**
     * 给学生发送消息，提醒他们举手
     */
    private void sendToStudent()
    {
        // Ids are copied by index in list order; a JSONException for one id is printed and the
        // loop goes on with the next.
        JSONArray targetArr = new JSONArray();
        for (int i = 0; i < Common.askQuestionStudentIdsList.size(); i++)
        {
            try
            {
                targetArr.put(i, Common.askQuestionStudentIdsList.get(i));
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        // The RabbitHandler setup calls run on every reminder, before the message is built and
        // sent.
        RabbitHandler.getInstance().setupFactory();

        RabbitHandler.getInstance().initOrReConnConnection();

        JSONObject obj = new JSONObject();

        try
        {
            // The payload holds CMD 5, the question id, the sending teacher's id and name,
            // askQuestionType "0" and the target id array.
            obj.put("CMD", 5);

            obj.put("teachQuesId", Common.teachQuesId);

            obj.put("askQuestionTeacherId", Common.currentUserId);

            obj.put("askQuestionTeacherName", Common.currentUserName);

            obj.put("askQuestionType", "0");

            obj.put("targetIds", targetArr);

            RabbitHandler.getInstance().sendMessage(obj);

            // The toast comes straight after the sendMessage call and waits for no delivery
            // result; a JSONException while building the message skips both the send and the
            // toast.
            toast("提醒成功，请等待同学举手");

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

}
