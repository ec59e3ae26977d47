/*
 * Shows, in a two-column grid, the students who took part in one interaction task, fetched from
 * the server by the task number passed in the launching intent. initView reads that number and
 * wires the adapter, and initData starts the single request. The request's callback fills or
 * empties adapterList, pushes it to the adapter and, when students are found, puts their count in
 * the title. A back button closes the screen.
 */
package com.evtatra.mobileteacher.home.interaction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.home.interaction.adapter.PartakeAnswerStuAdapter;
import com.evtatra.mobileteacher.home.onclass.bean.StudentListBean;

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

public class PartakeAnswerStuActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    PartakeAnswerStuAdapter adapter;
    /**
     * Starts empty and is replaced by the parsed server list on a non-empty success, so later
     * clears act on that parsed list.
     */
    List<StudentListBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();
    String interactionSendId;//互动任务编号

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partake_answer_stu;
    }

    @Override
    protected void initView() {
        interactionSendId = getIntent().getStringExtra("interactionSendId");
        adapter = new PartakeAnswerStuAdapter(this);
        // Two spans per row; the vertical orientation makes rows stack downward and scroll.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getPartakeStuList();
    }

    /**
     * Wraps the task number in a JSON body, posts it asynchronously and handles the reply in the
     * callback. The loading indicator shown first is cleared on each path through the callback.
     */
    private void getPartakeStuList() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionSendId", interactionSendId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryStuDiscussDetail(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A missing response or body is treated like an empty result: the grid is
                        // cleared before the message is shown.
                        if (response == null || response.body() == null) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            toast("");
                            showComplete();
                            return;
                        }
                        showComplete();
                        Type type = new TypeToken<BaseListBean<StudentListBean>>() {
                        }.getType();
                        // The body is a JSON string parsed into a wrapper carrying a status code,
                        // a message and a list of students.
                        BaseListBean<StudentListBean> bean = gson.fromJson(response.body(), type);
                        int code = bean.getCode();
                        if (code == 200) {
                            // A success with no students clears the grid but leaves the title
                            // unchanged.
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                adapterList.clear();
                                adapter.setData(adapterList);
                                showComplete();
                            } else {
                                adapterList = bean.getData();
                                adapter.setData(adapterList);
                                // The title carries the count; for example, a list of 3 students
                                // puts 3 in the brackets.
                                tvTitle.setText("参与答疑的学生（" + adapterList.size() + "）");
                                showComplete();
                            }
                        } else if (code == 500) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            toast(bean.getMsg());
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Network or conversion failures also empty the grid and show the
                        // throwable's message.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
