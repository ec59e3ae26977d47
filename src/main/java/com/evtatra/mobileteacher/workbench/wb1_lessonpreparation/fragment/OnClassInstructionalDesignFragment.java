/*
 * Lists the teaching templates returned for dictionary type "design_type" and opens the
 * view/disable screen for the one tapped. initView creates the adapter, and initData attaches it
 * and calls getTeachingTemplate. The callback replaces adapterList and the adapter's data only on
 * a 200 with a non-empty list. The tapped template is passed to the next activity as an Intent
 * extra.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.CheckDisableTeachingDesignTemplateActivity;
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
 * 课堂组织
 */
public class OnClassInstructionalDesignFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener {

    InstructionalDesignAdapter adapter;//适配器
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Backing list for positions in onItemClick. It is replaced only when a non-empty list
     * arrives, so an empty reply, a 500 or a failed request keeps the rows already shown.
     */
    List<TeachingTemplateBean> adapterList = new ArrayList<>();//适配器数据集合

    //解析泛型带集合相关json的类
    Gson gson = new Gson();


    public static OnClassInstructionalDesignFragment newInstance() {
        return new OnClassInstructionalDesignFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_instructional_design;
    }

    @Override
    protected void initView() {
        //创建适配器
        adapter = new InstructionalDesignAdapter(getContext());
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {

        //给RecyclerView设置适配器
        recyclerview.setAdapter(adapter);
        //获取教学模板
        getTeachingTemplate();

    }

    //获取教学模板
    private void getTeachingTemplate() {
        // Every callback path calls showComplete, so the loading state is always closed, including
        // for codes other than 200 and 500.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            //字典类型
            dataobj.put("dictionaryType", "design_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().selectBatch(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    //请求出来后，首先关闭showLoading和showEmpty
                    showComplete();
                    //解析数据
                    Type type = new TypeToken<BaseListBean<TeachingTemplateBean>>() {
                    }.getType();

                    // The TypeToken keeps the TeachingTemplateBean element type that erasure would
                    // otherwise drop.
                    BaseListBean<TeachingTemplateBean> bean = gson.fromJson(response.body(), type);

                    //判断是哪种状态码
                    int code = bean.getCode();
                    // Empty data and a 500 leave the list unchanged, and no empty view is changed
                    // here. Only a 500 shows a message.
                    if (code == 200) {
                        //获取数据成功
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            showComplete();
                        } else {
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            showComplete();
                        }
                    } else if (code == 500) {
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
                //请求失败
                showComplete();
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        //跳转到查看/停用教案模板窗口
        TeachingTemplateBean teachingTemplateBean = adapterList.get(position);
        Intent intent = new Intent(getContext(), CheckDisableTeachingDesignTemplateActivity.class);
        // The whole bean is sent under the key "teachingTemplateBean". This putExtra overload
        // accepts only a Serializable or Parcelable value.
        intent.putExtra("teachingTemplateBean", teachingTemplateBean);
        startActivity(intent);
    }

}
