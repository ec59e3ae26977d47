/*
 * Shows the students of one sign-in record (msgId) that have the status given in the signStatus
 * extra, as returned by the server. queryOnceSignDetail posts msgId, signStatus and the typed
 * student name, then replaces the adapter's data with the result or with an empty list on any
 * error. It runs from initData, from every onResume, and after a 300 ms pause in typing in the
 * name box. adapterList is the list the adapter shows, and both click handlers index it by
 * position: a row tap opens StudentInfoActivity and a tap on the modify button opens
 * UpdateSignDialogActivity for that one record.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.adapter.SignedListAdapter;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.BatchUpdateSianBean;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.OnceSignInfoBean;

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

/**
 * 已签到列表
 */

public class SignedListActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rl_choose_class)
    RelativeLayout rlChooseClass;
    @BindView(R.id.tv_choose_class)
    TextView tvChooseClass;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.et_student_name)
    EditText etStudentName;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created in initView and bound to the RecyclerView in initData, so initView has to run first.
     */
    private SignedListAdapter adapter;
    /**
     * Always the list last passed to adapter.setData, so a click position from the RecyclerView is
     * also a valid index here.
     */
    List<OnceSignInfoBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * userName stays null until the first search fires; JSONObject.put with a null value drops the
     * key, so no name filter is sent before that.
     */
    String msgId, userName;
    String className;
    /**
     * Set once from the intent; it is sent with every query and also picks the title.
     */
    private String signStatus; // 状态值

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signed_list;
    }

    @Override
    protected void initView() {
        signStatus = getIntent().getStringExtra("signStatus");
        // Only the four listed codes set a title; any other value matches no case and leaves the
        // title from the layout.
        switch (signStatus) {
            case "1":
                titleBar.setTitle("迟到列表");
                break;
            case "2":
                titleBar.setTitle("早退列表");
                break;
            case "9":
                titleBar.setTitle("已签到列表");
                break;
            case "5":
                titleBar.setTitle("旷课列表");
                break;
        }
        // Identifies the sign-in record whose students are listed; it is sent unchanged with every
        // query.
        msgId = getIntent().getStringExtra("msgId");
        adapter = new SignedListAdapter(this);
        adapter.setOnItemClickListener(this);
        // Only taps on the rl_modify view inside a row reach onChildClick.
        adapter.setOnChildClickListener(R.id.rl_modify, this);
        etStudentName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the search still waiting and schedules a new one, so typing
                // "abc" within 300 ms sends one query for "abc" instead of three.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }

                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The Editable is read when the delayed task runs, so the latest text is
                        // used; a cleared box sends an empty string rather than dropping the key.
                        userName = s.toString();
                        queryOnceSignDetail();
                    }
                };
                //当300毫秒内没有输入时调用线程处理输入框事件
                handler.postDelayed(runnable, 300);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops any search still waiting so no request is started after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The last scheduled search, kept so the next edit can cancel it.
     */
    Runnable runnable;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    };

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        // The first load; onResume queries again, so the list is reloaded each time the screen
        // comes back to the foreground, such as after the update dialog closes.
        queryOnceSignDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        queryOnceSignDetail();
    }

    private void queryOnceSignDetail() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("msgId", msgId);
            dataobj.put("signStatus", signStatus);
            dataobj.put("userName", userName);
            dataobj.put("className", className);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryOnceSign(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if ((response != null) && (response.body() != null)) {
                    Type type = new TypeToken<BaseListBean<OnceSignInfoBean>>() {
                    }.getType();
                    BaseListBean<OnceSignInfoBean> bean = gson.fromJson(response.body(), type);
                    // Only codes 200 and 500 are handled; any other code leaves the current list
                    // as it is.
                    switch (bean.getCode()) {
                        case 200: {
                            // A null or empty result clears the existing list in place instead of
                            // assigning null, so adapterList is never null.
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                adapterList.clear();
                                adapter.setData(adapterList);
                                showComplete();
                            } else {
                                // adapterList now points at the server's list, the same one handed
                                // to the adapter, keeping click positions and indexes in step.
                                adapterList = bean.getData();
                                adapter.setData(adapterList);
                                showComplete();
                            }
                            break;
                        }
                        case 500: {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            toast(bean.getMsg());
                            showComplete();
                            break;
                        }
                    }
                } else {
                    adapterList.clear();
                    adapter.setData(adapterList);
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure empties the list and shows the error text.
                adapterList.clear();
                adapter.setData(adapterList);
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        OnceSignInfoBean onceSignInfoBean = adapterList.get(position);
        //每个学生信息
        Intent intent = new Intent(SignedListActivity.this, StudentInfoActivity.class);
        intent.putExtra("studentId", onceSignInfoBean.getUserId());
        intent.putExtra("studentName", onceSignInfoBean.getUserName());
        intent.putExtra("studentCode", onceSignInfoBean.getUserCode());
        intent.putExtra("orgId", onceSignInfoBean.getOrgId());
        intent.putExtra("studentPhoto", onceSignInfoBean.getUserPhoto());
        startActivity(intent);

    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // Builds a batch update holding only this record's signId under its msgId, for the dialog
        // to change this one student.
        OnceSignInfoBean model = adapterList.get(position);
        if (childView.getId() == R.id.rl_modify) {
            //修改
            BatchUpdateSianBean batchUpdateSianBean = new BatchUpdateSianBean();
            batchUpdateSianBean.setMsgId(model.getMsgId());
            List<BatchUpdateSianBean.DetailsListBean> list = new ArrayList<>();
            BatchUpdateSianBean.DetailsListBean detailsListBean = new BatchUpdateSianBean.DetailsListBean();
            detailsListBean.setSignId(model.getSignId());
            list.add(detailsListBean);
            batchUpdateSianBean.setDetailsList(list);

            Intent intent = new Intent(getApplicationContext(), UpdateSignDialogActivity.class);
            intent.putExtra("updateData", batchUpdateSianBean);
            intent.putExtra("studentName", model.getUserName());
            // The dialog receives the literal "signed" as its type.
            intent.putExtra("type", "signed");
            startActivity(intent);
        }
    }

}
