/*
 * Loads the list of personal entries for the resource progress held in Common.resourceProgressId,
 * shows them in a pull-to-refresh list, and reports the row count to other screens. initView
 * creates the adapter, and initData attaches it and hooks pull-to-refresh to sdResourceDetailLink.
 * That method also runs each time the fragment becomes visible. It posts a JSON body, parses the
 * reply into a BaseListBean and replaces adapterList. After every reply or failure it posts a
 * "refreshPersonalNoLeaveSize" MessageEvent carrying adapterList.size().
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.fragment;

import android.util.Log;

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
import com.evtatra.mobileteacher.onclass.oc5_resource.adapter.CheckPersonalLeaveMessageAdapter;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.PersonalListBean;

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

public class UnLeaveMessagePersonalFragment extends MyLazyFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    CheckPersonalLeaveMessageAdapter adapter;
    /**
     * Rows last handed to the adapter. A non-empty success replaces this reference with the parsed
     * server list, so afterwards the field and the adapter share that list.
     */
    List<PersonalListBean> adapterList = new ArrayList<>();

    Gson gson = new Gson();


    public static UnLeaveMessagePersonalFragment newInstance() {
        UnLeaveMessagePersonalFragment fragment = new UnLeaveMessagePersonalFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_personal_message;
    }

    @Override
    protected void initView() {
        adapter = new CheckPersonalLeaveMessageAdapter(getContext());

    }

    @Override
    protected void initData() {


        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                sdResourceDetailLink();
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            sdResourceDetailLink();
        }

    }


    /**
     * Builds the request from Common.resourceProgressId and sends it asynchronously. The callback
     * updates adapterList and the adapter, ends the refresh animation and the loading indicator,
     * then posts the row count.
     */
    public void sdResourceDetailLink() {

        showLoading("加载中...");

        JSONObject dataobj = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever fields were
        // put before the failure.
        try {
            dataobj.put("resourceProgressId", Common.resourceProgressId);
            dataobj.put("resourceLink", 0);
            // Sent as-is as the sort order, so rows come back ascending by receiver id.
            dataobj.put("order", "srd.receiver_id asc");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("liub", "dataobj) == " + dataobj.toString());
        //创建一个请求体，发送给服务端
        final RequestBody body = RequestBody.create(MediaType.parse("json/plain"), dataobj.toString());
        MyApplication.getInstance().getInterfaces().sdResourceDetailLink(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("liub", "response.code() == " + response.code());
                Log.e("liub", "response.body() == " + response.body());
                // A missing body empties the list, so the event below reports 0.
                if (response == null || response.body() == null) {

                    adapterList.clear();
                    adapter.setData(adapterList);

                    refreshLayout.finishRefresh();
                    toast("");
                    showComplete();
                } else {

                    showComplete();
                    Type type = new TypeToken<BaseListBean<PersonalListBean>>() {
                    }.getType();
                    BaseListBean<PersonalListBean> bean = gson.fromJson(response.body(), type);

                    // Only 200 and 500 change the list. Any other code just ends the refresh,
                    // leaving the previous rows and their count in place.
                    int code = bean.getCode(); //200 返回正常  500 返回异常
                    switch (code) {
                        case 200:
                            if (bean.getData() == null || bean.getData().size() == 0) {

                                adapterList.clear();
                                adapter.setData(adapterList);

                                refreshLayout.finishRefresh();
                                showComplete();

                            } else {
                                // Clearing first empties the old list object the adapter held. The
                                // next line then points the field at the freshly parsed list.
                                adapterList.clear();
                                adapterList = bean.getData();
                                //刷新适配器
                                adapter.setData(adapterList);
                                refreshLayout.finishRefresh();//结束刷新
                                showComplete();
                            }
                            break;

                        case 500:

                            adapterList.clear();
                            adapter.setData(adapterList);

                            refreshLayout.finishRefresh();

                            String thismsg = bean.getMsg();
                            toast(thismsg);
                            showComplete();
                            break;
                        default:
                            refreshLayout.finishRefresh();
                            break;
                    }

                }

                // Reports the size after the branch above: for example 0 after an empty or 500
                // reply, the server's row count after a full success, and the old count for an
                // unhandled code.
                EventBus.getDefault().post(new MessageEvent("refreshPersonalNoLeaveSize", adapterList.size()));

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure the list is left untouched, so the posted count is the count from the
                // last successful load.
                toast(t.getMessage());
                showComplete();
                refreshLayout.finishRefresh();
                EventBus.getDefault().post(new MessageEvent("refreshPersonalNoLeaveSize", adapterList.size()));
            }
        });

    }
}
