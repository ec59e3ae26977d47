/*
 * Lazy fragment that lists students whose interaction submissions have already been scored,
 * fetched for the interaction send stored in Common. Loading starts when the page becomes visible
 * and again on pull-to-refresh; both call getStuCommitInfo, which posts a JSON body and parses the
 * String response with Gson into BaseDataBean<InteractionCommitBean>. The parsed detail list
 * replaces adapterList and is handed to the adapter, and onItemClick reads the same field to open
 * a detail screen chosen by Common.currentInteractionTypeId. After each answered request,
 * including one with no body, an EventBus MessageEvent "refreshScoreDetail" carries the list size
 * to whoever listens.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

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
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.CheckInteractionStuMarkAndTeacherCommentActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.CheckScorePersonalInteractionAnswerActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.adapter.CheckStuAlreadyGiveMarkInteractionAdapter;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionCommitBean;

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

public class CheckStuAlreadyGiveMarkInteractionFragment extends MyLazyFragment
        implements BaseRecyclerViewAdapter.OnItemClickListener {

    CheckStuAlreadyGiveMarkInteractionAdapter adapter;

    public static CheckStuAlreadyGiveMarkInteractionFragment newInstance() {
        return new CheckStuAlreadyGiveMarkInteractionFragment();
    }

    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Reassigned to the server's list on success, so it must stay the same list the adapter shows;
     * onItemClick indexes into it by position.
     */
    List<StudentListBean> adapterList = new ArrayList<>();

    /**
     * One Gson instance is reused for every response parse.
     */
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_uncommit_interaction;
    }

    @Override
    protected void initView() {
        adapter = new CheckStuAlreadyGiveMarkInteractionAdapter(getContext());
        adapter.setOnItemClickListener(this);

        // Pull-to-refresh reruns the same query, so the list is rebuilt from the server each time.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getStuCommitInfo();
            }
        });
    }

    @Override
    protected void initData() {
        // Binds the empty list first; rows appear only after getStuCommitInfo answers.
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

    /**
     * 懒加载,防止Viewpager里面的页面预加载
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every switch to this page, not just the first, so returning to the tab
        // refetches.
        if (isVisibleToUser) {
            getStuCommitInfo();
        }
    }

    //获取学生已提交信息
    private void getStuCommitInfo() {
        //调用后台接口，获取学生已提交信息
        JSONObject dataobj = new JSONObject();
        try {
            // Reads the static Common.currentInteractionSendId, so it must be set before this page
            // becomes visible.
            dataobj.put("interactionSendId", Common.currentInteractionSendId);
            dataobj.put("sendFlag", "3");//查询标识  0代表未发送 1发送2修改3历史

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is built by hand from the JSONObject's text, and the Callback is typed String,
        // so parsing is done below rather than by Retrofit.
        MyApplication.getInstance().getInterfaces().queryStuInteractionCommitInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // With no response body the list is emptied, an empty toast is shown and the
                // spinner stops; the event below still posts, with a count of 0.
                if (response == null || response.body() == null) {
                    adapterList.clear();
                    adapter.setData(adapterList);
                    refreshLayout.finishRefresh();
                    toast("");
                    showComplete();
                } else {
                    // Looks the refresh layout up by id again when the bound field is null, before
                    // the branches below call finishRefresh on it.
                    if (refreshLayout == null) {
                        refreshLayout = findViewById(R.id.refreshLayout);
                    }

                    showComplete();
                    //解析返回的数据内容，显示在页面
                    Type type = new TypeToken<BaseDataBean<InteractionCommitBean>>() {
                    }.getType();
                    BaseDataBean<InteractionCommitBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    // Code 200 fills the list; any other code clears it and shows the message.
                    switch (code) {
                        case 200:
                            //这里返回的是InteractionCommitBean
                            InteractionCommitBean interactionCommitBean = bean.getData();
                            // A null or empty detail list is shown as an empty page rather than an
                            // error.
                            if (interactionCommitBean.getDetailList() == null || interactionCommitBean.getDetailList().size() == 0) {
                                adapterList.clear();
                                adapter.setData(adapterList);
                                refreshLayout.finishRefresh();
                            } else {
                                // clear empties the old list object, then the field points to the
                                // server's list, which the adapter and onItemClick use from then
                                // on.
                                adapterList.clear();
                                adapterList = interactionCommitBean.getDetailList();
                                adapter.setData(adapterList);
                                refreshLayout.finishRefresh();
                            }

                            break;
                        // 500 has no code of its own and falls through to default, so it gets the
                        // same clear-and-toast handling as any other non-200 code.
                        case 500:
                        default:
                            adapterList.clear();
                            adapter.setData(adapterList);
                            refreshLayout.finishRefresh();
                            toast(bean.getMsg());
                            break;
                    }
                }

                // Reached from both branches above, so listeners get the current size, e.g. 3
                // after three scored students or 0 after an empty or failed parse; onFailure never
                // posts it.
                EventBus.getDefault().post(new MessageEvent("refreshScoreDetail",adapterList.size()));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure the list is cleared and the exception message is toasted,
                // but no refresh event is sent.
                adapterList.clear();
                adapter.setData(adapterList);
                refreshLayout.finishRefresh();
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    //点后跳转至学生回答
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Type "1" opens the personal answer screen; any other value, e.g. "2", opens the
        // mark-and-comment screen.
        if (Common.currentInteractionTypeId.equals("1")) {
            Intent intent = new Intent(getContext(), CheckScorePersonalInteractionAnswerActivity.class);
            // Both branches pass the same five extras with the same keys, which the target
            // activities must read by these exact names.
            intent.putExtra("detailId", adapterList.get(position).getDetailId());
            intent.putExtra("userName", adapterList.get(position).getUserName());
            intent.putExtra("userAccount", adapterList.get(position).getUserAccount());
            intent.putExtra("createTime", adapterList.get(position).getCreateTime());
            // The score is sent under the key "strScore" whatever its Java type is.
            intent.putExtra("strScore", adapterList.get(position).getScore());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), CheckInteractionStuMarkAndTeacherCommentActivity.class);
            intent.putExtra("detailId", adapterList.get(position).getDetailId());
            intent.putExtra("userName", adapterList.get(position).getUserName());
            intent.putExtra("userAccount", adapterList.get(position).getUserAccount());
            intent.putExtra("createTime", adapterList.get(position).getCreateTime());
            intent.putExtra("strScore", adapterList.get(position).getScore());
            startActivity(intent);
        }
    }
}
