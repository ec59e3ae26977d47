/*
 * Shows the groups of the current course and class as a list and leads to screens for creating or
 * editing a group. getGroupList posts courseId, teacherId and classId from Common to
 * queryGroupList. It parses the String reply with Gson into BaseListBean<GroupInfoBean>, then
 * either hands the groups to the adapter or empties it and shows the no-data background. The list
 * loads from initData and again on every onResume. adapterList is shared by the callback and
 * onChildClick, so an edit tap reads the same GroupInfoBean its row was bound from.
 */
package com.evtatra.mobileteacher.onclass.oc4_grouping.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc4_grouping.adapter.OnClassGroupingNewAdapter;
import com.evtatra.mobileteacher.onclass.oc4_grouping.bean.GroupInfoBean;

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

public class OnclassGroupingNewActivity extends MyActivity implements BaseRecyclerViewAdapter.OnChildClickListener{
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_onclass_grouping_add)
    ImageView ivOnclassGroupingAdd;
    @BindView(R.id.tv_onclass_grouping_create)
    TextView tvOnclassGroupingCreate;
    @BindView(R.id.rl_no_data_bg)
    RelativeLayout rlNoDataBg;
    private OnClassGroupingNewAdapter adapter;
    /**
     * Holds the rows last given to the adapter. It is reassigned to the server's list on a
     * successful load and cleared on every other outcome, so onChildClick indexes the same data
     * the RecyclerView shows.
     */
    List<GroupInfoBean> adapterList=new ArrayList<>();
    Gson gson = new Gson();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_onclass_grouping_new;
    }

    @Override
    protected void initView() {
        adapter = new OnClassGroupingNewAdapter(this);
        // Only the edit icon inside each row is registered, so onChildClick is called just for
        // taps on iv_edit.
        adapter.setOnChildClickListener(R.id.iv_edit,this);

    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        getGroupList();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means that returning from the create or edit screens started below
        // fetches the list again, so new or changed groups appear.
        getGroupList();
    }
    private void getGroupList(){
        showLoading();
        JSONObject dataobj = new JSONObject();
        // If any put fails, the exception is printed and the request is still sent with the fields
        // added before it.
        try {
            dataobj.put("courseId",Common.currentCourseId);
            dataobj.put("teacherId",Common.currentUserId);
            dataobj.put("classId",Common.currentCourseListBean.getClassId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Retrofit on Android delivers these callbacks on the main thread, which the view and
        // adapter updates below rely on. Every branch, including onFailure, ends in showComplete,
        // pairing it with the showLoading call above.
        MyApplication.getInstance().getInterfaces().queryGroupList(RequestBody.create(MediaType.parse("json/plain"),dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response!=null&&response.body()!=null){
                    // The anonymous TypeToken subclass keeps the generic argument at runtime, so
                    // Gson builds GroupInfoBean elements instead of generic maps.
                    Type type = new TypeToken<BaseListBean<GroupInfoBean>>() {
                    }.getType();
                    BaseListBean<GroupInfoBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    if (code==200){
                        // A null data list and an empty one are treated alike: the adapter is
                        // emptied and the no-data background shown, even though the code is 200.
                        if (bean.getData()!=null&&bean.getData().size()!=0){
                            adapterList=bean.getData();
                            adapter.setData(adapterList);
                            rlNoDataBg.setVisibility(View.GONE);
                            showComplete();
                        }else{
                            adapterList.clear();
                            adapter.setData(adapterList);
                            rlNoDataBg.setVisibility(View.VISIBLE);
                            showComplete();
                        }

                    }else {
                        // For any other code the list is emptied and the server's message is toasted.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        rlNoDataBg.setVisibility(View.VISIBLE);
                        toast(bean.getMsg());
                        showComplete();

                    }
                }else {
                    //服务器错误
                    adapterList.clear();
                    adapter.setData(adapterList);
                    rlNoDataBg.setVisibility(View.VISIBLE);
                    toast("");
                    showComplete();

                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                adapterList.clear();
                adapter.setData(adapterList);
                rlNoDataBg.setVisibility(View.VISIBLE);
                toast(t. getMessage());
                showComplete();

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_onclass_grouping_add,R.id.tv_onclass_grouping_create})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_onclass_grouping_add:
            // Both the add icon and the create text open the same creation screen.
            case R.id.tv_onclass_grouping_create:
                Intent intent = new Intent(this,CreateGroupingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // position indexes adapterList, which matches the adapter's rows because both come from
        // the same setData call.
        GroupInfoBean bean = adapterList.get(position);
        switch (childView.getId()){
            case R.id.iv_edit:
                Intent intent = new Intent(this,EditGroupingActivity.class);
                // The whole bean is passed as an extra, so GroupInfoBean must be Serializable or
                // Parcelable for this putExtra overload to apply.
                intent.putExtra("groupInfo",bean);
                startActivity(intent);
                break;
        }
    }
}
