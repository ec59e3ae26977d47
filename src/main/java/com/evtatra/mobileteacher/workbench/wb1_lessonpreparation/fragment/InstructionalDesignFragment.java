/*
 * Loads the teaching-design types from the server with a dictionary lookup and lists them, then
 * opens one of two template screens when a row is tapped. initView builds the adapter and routes
 * row taps here, and initData attaches it and starts the request. The reply is parsed with Gson
 * into a BaseListBean envelope, and showComplete ends the loading state on every outcome. The
 * tapped row's screen is chosen from the plan status held in the shared Common.teachPlanBean.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.CheckDisableTeachingDesignTemplateActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.EditTeachingDesignTemplateActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter.InstructionalDesignAdapter;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.TeachingTemplateBean;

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
 * 教学设计
 */
public class InstructionalDesignFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener {
    /**
     * Created in initView. Row taps come back to onItemClick.
     */
    InstructionalDesignAdapter adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Holds the rows the adapter shows. onItemClick reads it by adapter position, so it is only
     * ever replaced together with the adapter's data.
     */
    List<TeachingTemplateBean> adapterList = new ArrayList<>();

    public static InstructionalDesignFragment newInstance() {
        return new InstructionalDesignFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_instructional_design;
    }

    /**
     * One Gson instance is reused to parse every reply in this fragment.
     */
    Gson gson = new Gson();

    @Override
    protected void initView() {
        adapter = new InstructionalDesignAdapter(getContext());
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Expects initView to have run first, because this attaches the adapter that initView
        // created.
        recyclerview.setAdapter(adapter);
        //教学设计类型展示
        getTeachingTemplate();
    }

    private void getTeachingTemplate() {
        // The body is a one-field object, {"dictionaryType":"design_type"}. With a constant key
        // and value, put has nothing to fail on, and the catch only satisfies the checked
        // exception.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("dictionaryType", "design_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().selectBatch(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response != null && response.body() != null) {
                    // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                    // TeachingTemplateBean elements inside the list.
                    Type type = new TypeToken<BaseListBean<TeachingTemplateBean>>() {
                    }.getType();
                    BaseListBean<TeachingTemplateBean> bean = gson.fromJson(response.body(), type);
                    // Only 200 in the envelope counts as success. Any other code shows the
                    // server's message and leaves the list as it was.
                    int code = bean.getCode();
                    if (code == 200) {
                        // A null or empty list keeps the previous adapterList and rows unchanged.
                        // It only ends the loading state.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            showComplete();
                            return;
                        }
                        // The reference is replaced so that adapter positions match indexes in
                        // adapterList.
                        adapterList = bean.getData();
                        adapter.setData(adapterList);
                        showComplete();
                    } else {
                        toast(bean.getMsg());
                        showComplete();
                    }

                } else {
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure shows no message. It only ends the loading state.
                showComplete();
            }
        });
    }

    /**
     * A plan status of 1 opens the edit screen and 0 opens
     * CheckDisableTeachingDesignTemplateActivity. Any other status ignores the tap. Both pass the
     * tapped bean as the "teachingTemplateBean" extra.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        //编辑中
        if (Common.teachPlanBean.getPlanStatus() == 1) {
            TeachingTemplateBean teachingTemplateBean = adapterList.get(position);
            Intent intent = new Intent(getContext(), EditTeachingDesignTemplateActivity.class);
            intent.putExtra("teachingTemplateBean", teachingTemplateBean);
            startActivity(intent);
        } else if (Common.teachPlanBean.getPlanStatus() == 0) {
            TeachingTemplateBean teachingTemplateBean = adapterList.get(position);
            Intent intent = new Intent(getContext(), CheckDisableTeachingDesignTemplateActivity.class);
            intent.putExtra("teachingTemplateBean", teachingTemplateBean);
            startActivity(intent);
        }

    }
}
