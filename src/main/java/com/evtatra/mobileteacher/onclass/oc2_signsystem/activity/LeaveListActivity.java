/*
 * Shows the students recorded as on leave for one sign-in, given by the msgId extra, and lets the
 * user filter them by name. Every load goes through queryOnceSignDetail. On a reply it hands the
 * same list to both adapterList and the adapter, and onItemClick relies on that. Loads run in
 * initData, on each onResume, and 300 ms after the last edit of the name box. The handler carries
 * only those delayed searches and is emptied in onDestroy.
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
import com.evtatra.mobileteacher.onclass.oc2_signsystem.adapter.LeaveListAdapter;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.OnceSignInfoBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class LeaveListActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener {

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

    private LeaveListAdapter adapter;
    String msgId;
    String userName;
    String className;
    /**
     * Replaced by the server list on a non-empty reply and cleared in place otherwise. It is the
     * list the adapter was last given.
     */
    List<OnceSignInfoBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_list;
    }

    @Override
    protected void initView() {
        msgId = getIntent().getStringExtra("msgId");
        adapter = new LeaveListAdapter(this);
        adapter.setOnItemClickListener(this);
        etStudentName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The pending search is cancelled before a new one is posted. So typing "abc"
                // quickly sends one query, 300 ms after the last key, rather than three.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Reads the Editable when the delay ends, so the filter is the box's text
                        // at that moment. An emptied box sends an empty userName.
                        userName = s.toString();
                        queryOnceSignDetail();
                    }

                };

                handler.postDelayed(runnable, 300);
            }
        });
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        queryOnceSignDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the front, for example after the student page
        // opened by onItemClick is closed.
        queryOnceSignDetail();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending search so it cannot send a request after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The one pending search task, kept so the next edit can cancel it.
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

    /**
     * Builds the request from msgId, the leave status, and the current name and class filters,
     * then sends it asynchronously. Each outcome gives the adapter a list, except a parsed reply
     * whose code is neither 200 nor 500, which leaves the screen as it was.
     */
    private void queryOnceSignDetail() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("msgId", msgId);
            dataobj.put("signStatus", "3");//选中请假
            dataobj.put("userName", userName);
            dataobj.put("className", className);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryOnceSign(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A missing response or body is treated like an empty result, and the list is
                // cleared in place.
                if (response == null || response.body() == null) {
                    adapterList.clear();
                    adapter.setData(adapterList);
                    toast("");
                    showComplete();
                } else {
                    // The TypeToken keeps the generic element type, so Gson builds
                    // OnceSignInfoBean items rather than plain maps.
                    java.lang.reflect.Type type = new TypeToken<BaseListBean<OnceSignInfoBean>>() {
                    }.getType();
                    BaseListBean<OnceSignInfoBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    if (code == 200) {
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            showComplete();
                        } else {
                            // adapterList now points at the server list, so the positions in
                            // onItemClick match the rows just shown.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            showComplete();
                        }
                    } else if (code == 500) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        toast(bean.getMsg());
                        showComplete();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed call empties the list and shows the error's message.
                adapterList.clear();
                adapter.setData(adapterList);
                toast(t.getMessage());
                showComplete();
            }
        });

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The position indexes adapterList. It matches the rows only because every reply sets both
        // together.
        OnceSignInfoBean onceSignInfoBean = adapterList.get(position);
        Intent intent = new Intent(this, StudentInfoActivity.class);
        intent.putExtra("studentId", onceSignInfoBean.getUserId());
        intent.putExtra("studentName",onceSignInfoBean.getUserName());
        intent.putExtra("studentCode",onceSignInfoBean.getUserCode());
        intent.putExtra("orgId", onceSignInfoBean.getOrgId());
        intent.putExtra("studentPhoto", onceSignInfoBean.getUserPhoto());
        startActivity(intent);
    }
}
