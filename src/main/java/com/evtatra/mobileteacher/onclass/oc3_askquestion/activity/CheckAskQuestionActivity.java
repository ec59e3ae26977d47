/*
 * Shows the answer list for the question id passed in the "teachQuestionId" intent extra and lets
 * the teacher submit one student's score at a time from a row's tv_stu_give_mark control.
 * getStuMarkList fills adapterList. Pull-to-refresh, a successful giveMark and a FirstEvent of
 * type "updateMark" all reload it. Each score submission sends a single raiseList entry. The event
 * subscription is registered in onStart and removed in onDestroy.
 */
package com.evtatra.mobileteacher.onclass.oc3_askquestion.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.FirstEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.adapter.CheckAskQuestionListAdapter;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.bean.StuAnswerListBean;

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

public class CheckAskQuestionActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    CheckAskQuestionListAdapter adapter;
    /**
     * A successful load replaces this reference with the server list, so onChildClick reads
     * raiseId and score at the positions the adapter was last given.
     */
    List<StuAnswerListBean> adapterList=new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Read once in initView. If the intent lacks the extra, this is null, and JSONObject.put with
     * a null value leaves teachQuestionId out of the request body.
     */
    String teachQuestionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_ask_question;
    }

    @Override
    protected void initView() {
        teachQuestionId=getIntent().getStringExtra("teachQuestionId");
        adapter = new CheckAskQuestionListAdapter(this);
        // Only clicks on the tv_stu_give_mark child reach onChildClick; whole-row clicks go to the
        // empty onItemClick.
        adapter.setOnChildClickListener(R.id.tv_stu_give_mark, this);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getStuMarkList();
                postDelayed(() -> {
                    showLoading();
                    getStuMarkList();
                }, 500);
            }
        });
    }

    @Override
    protected void initData() {
        // Binds the empty list first so the adapter has data before the first response arrives.
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
        getStuMarkList();
    }

    @OnClick({R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Every branch calls finishRefresh and showComplete. A code other than 200 clears the list
     * and shows the server's message.
     */
    final void getStuMarkList() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("teachQuestionId", teachQuestionId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().getStuAnswerList(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            Type type = new TypeToken<BaseListBean<StuAnswerListBean>>() {}.getType();
                            BaseListBean<StuAnswerListBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            if (code == 200) {
                                if (bean.getData() != null && bean.getData().size() != 0) {
                                    // Because the reference is replaced, a later clear() empties
                                    // this server list in place.
                                    adapterList=bean.getData();
                                    adapter.setData(adapterList);
                                    refreshLayout.finishRefresh();
                                    showComplete();
                                } else {
                                    adapterList.clear();
                                    adapter.setData(adapterList);
                                    refreshLayout.finishRefresh();
                                    showComplete();
                                }
                            }else {
                                adapterList.clear();
                                adapter.setData(adapterList);
                                toast(bean.getMsg());
                                refreshLayout.finishRefresh();
                                showComplete();
                            }
                        } else {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            toast("");
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        toast(t.getMessage());
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        if (R.id.tv_stu_give_mark == childView.getId()) {
            // The row's score string is parsed here, so a value that is not a number throws before
            // any request is made.
            giveMark(adapterList.get(position).getRaiseId(),Double.parseDouble(adapterList.get(position).getScore()));
        }
    }

    /**
     * Posts one raiseList entry for the given raise, with the score capped at 10: 12 is sent as
     * "10.0" and 7.5 as "7.5". On code 200 it reloads the list so the row reflects the stored
     * score. Otherwise it toasts the server message and leaves the list as it is.
     */
    private void giveMark(String raiseId,double score) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        JSONArray jsonArray=new JSONArray();
        try {
            JSONObject obj = new JSONObject();
            obj.put("raiseId", raiseId);
            if(score>=10){
                obj.put("score", "10.0");
            }else{
                obj.put("score", score + "");
            }
            jsonArray.put(obj);
            dataobj.put("raiseList", jsonArray);
        }catch (JSONException e){
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().giveAskQuestionMark(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            // Ends the loading view that giveMark showed, before the body is
                            // parsed, so a non-200 code also leaves the screen idle.
                            showComplete();
                            Type type = new TypeToken<BaseDataBean>() {}.getType();
                            BaseDataBean bean = gson.fromJson(response.body(), type);
                            if (bean.getCode()==200) {
                                toast("评分成功");
                                getStuMarkList();
                            } else {
                                toast(bean.getMsg());
                            }
                        } else {
                            toast("");
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    /**
     * On an "updateMark" event it reloads the same way as pull-to-refresh: once immediately, then
     * again after 500 ms with loading shown. Other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRaiseHand(FirstEvent event) {
        if ("updateMark".equals(event.getType())) {
            getStuMarkList();
            postDelayed(() -> {
                showLoading();
                getStuMarkList();
            }, 500);
        }
    }

    /**
     * The isRegistered guard stops a repeated onStart, such as when the screen returns to the
     * foreground, from registering twice. onDestroy unregisters behind the same guard.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
