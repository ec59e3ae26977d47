/*
 * Shows, in a two-column grid, the students who took part in one sent answer or discussion
 * interaction, with their count in the title. initView reads interactionSendId from the intent and
 * attaches the adapter, then initData requests the list by that id. The callback parses a
 * BaseListBean of StudentListBean and either fills the adapter and title, or clears the adapter on
 * an empty result, code 500, a missing body or a failure. The back button finishes the activity.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;
import com.evtatra.mobileteacher.onclass.oc6_interaction.adapter.PartakeAnswerStuAdapter;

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
     * On success this field is replaced by the list Gson returned, so later clear() calls empty
     * that list before it is handed to the adapter again.
     */
    List<StudentListBean> adapterList = new ArrayList<>();
    /**
     * Passed by the launching screen and sent as the request's only key.
     */
    String interactionSendId;
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partake_answer_stu;
    }

    @Override
    protected void initView() {
        interactionSendId = getIntent().getStringExtra("interactionSendId");
        adapter = new PartakeAnswerStuAdapter(this);
        // Two columns per row, filled top to bottom as the grid scrolls vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getPartakeStuList();
    }

    private void getPartakeStuList(){
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionSendId", interactionSendId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body is the JSON object as a string, for example {"interactionSendId":"abc"}
        // when the id is "abc".
        MyApplication.getInstance().getInterfaces().queryStuDiscussDetail(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            // The TypeToken keeps the generic element type so Gson builds
                            // StudentListBean items inside the list wrapper.
                            Type type = new TypeToken<BaseListBean<StudentListBean>>() {
                            }.getType();
                            BaseListBean<StudentListBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            if (code == 200){
                                // A null or empty list clears the grid but leaves the title text
                                // as it was, so the count is only written when at least one
                                // student is returned.
                                if (bean.getData() == null || bean.getData().size() == 0){
                                    adapterList.clear();
                                    adapter.setData(adapterList);
                                    showComplete();
                                }else {
                                    adapterList = bean.getData();
                                    adapter.setData(adapterList);
                                    // The count comes from the list size, so three students give a
                                    // title ending in "（3）".
                                    tvTitle.setText("参与答疑的学生（" + adapterList.size() + "）");
                                    showComplete();
                                }
                            } else if (code == 500){
                                adapterList.clear();
                                adapter.setData(adapterList);
                                toast(bean.getMsg());
                                showComplete();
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
                        // On network or parsing failure the grid is emptied and the throwable's
                        // message is shown.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view){
        // Only the back button is bound through @OnClick, so this switch handles that one id.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
