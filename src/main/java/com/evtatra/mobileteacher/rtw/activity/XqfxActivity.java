/*
 * Shows a class's students in an expandable list, loaded by posting the class id and optional
 * search text to the student search endpoint. The response's count fills the header label and its
 * data array becomes a new XqfxAdapter, with every group expanded after each load. Group clicks
 * are consumed so the groups stay open. Pull-to-refresh and the Enter key both call http() again
 * with the current search text, and the class-analysis row opens JxbxqfxActivity with this
 * screen's classId and studentId extras.
 */
package com.evtatra.mobileteacher.rtw.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.rtw.adapter.XqfxAdapter;
import com.evtatra.mobileteacher.rtw.bean.XqfxActivityBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情分析
 */

public class XqfxActivity extends MyActivity implements View.OnClickListener, View.OnKeyListener {
    @BindView(R.id.elv)
    ExpandableListView elv;
    ImageView iv_back;
    @BindView(R.id.relative_bj)
    RelativeLayout relative_bj;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    EditText edit_search;
    XqfxAdapter adapter;
    TextView text_count;


    @Override
    protected int getLayoutId() {
        return R.layout.xqfxactivity;
    }

    @Override
    protected void initView() {
        edit_search = findViewById(R.id.edit_search);
        text_count = findViewById(R.id.text_count);
        iv_back = findViewById(R.id.iv_back);
        relative_bj.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        edit_search.setOnKeyListener(this);
        elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                v.setClickable(true);//屏蔽GroupView的点击事件
                // Returning true consumes the group click, so tapping a group header never
                // collapses it.
                return true;
            }
        });
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh reruns the same request with whatever is in the search box.
                http();
            }
        });

    }

    @Override
    protected void initData() {
        http();

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("执行osSstart","德玛西亚新世界");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.relative_bj://班级分析
                Intent intent6 = new Intent(XqfxActivity.this, JxbxqfxActivity.class);
                // Both extras are passed on unchanged from this screen's own intent.
                intent6.putExtra("classId",getIntent().getStringExtra("classId"));
                intent6.putExtra("studentId",getIntent().getStringExtra("studentId"));
                startActivity(intent6);
                break;
            case R.id.iv_back://顶部返回
                finish();
                break;
        }
    }

    /**
     * Replaced on each successful load; the adapter is rebuilt around the new list.
     */
    List<XqfxActivityBean> data  = new ArrayList<>();
    public void http() {
        showLoading();
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("classId",getIntent().getStringExtra("classId"));
        if(edit_search.getText().toString().trim().length()>0){
            hashMap.put("searchKey",edit_search.getText().toString().trim());
        }
        String json = new Gson().toJson(hashMap);
        String address_url = Common.nWebSite + "/teaching-service/studyAnalysis/selectAndSearchStudents";
        Log.e("详情地址",address_url);
        Log.e("详情地址参数",json);
        OkHttpUtils.postString().url(address_url)
                .addHeader("token", Common.token)
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(json).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("德玛西亚登录结果","错误"+e.getMessage());

                showComplete();
                // The refresh animation is ended on both the error and the response path, so it
                // never stays spinning.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                showComplete();
                //结束刷新
                refreshLayout.finishRefresh();
                try {
                    Log.e("德玛西亚登录结果",response);
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.getString("code").equals("200")){
                       // count is read as a string, e.g. "25" shows as "/ 25人".
                       String count =  jsonObject.getString("count");
                        text_count.setText("/ "+count+"人");
                        data = toJson(jsonObject.getJSONArray("data"),XqfxActivityBean.class);
                         // A new adapter is created each load instead of updating the old one.
                         adapter = new XqfxAdapter(XqfxActivity.this,data);
                        elv.setAdapter(adapter);
                        // Each group index from 0 to data.size()-1 is expanded, which assumes one
                        // group per element of data.
                        for(int i=0; i<data.size(); i++){
                            //将主菜单展开
                            elv.expandGroup(i);
                        }
                    }else{
                        // Any non-200 code shows the server's msg and leaves the previous list in
                        // place.
                        Toast.makeText(XqfxActivity.this, ""+jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event != null) {
            if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                // Key-down is consumed so the search runs once, on key-up.
                if (event.getAction() == KeyEvent.ACTION_UP) {

                } else {
                    return true;
                }
                closeKeyboard();
                data.clear();
                // adapter stays null until the first successful load, hence the check.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Here the search runs without any term check, using only classId and the search
                // text.
                http();
                return false;
            }
        }
        return false;
    }
    //关闭输入法
    private void closeKeyboard() {
        View localView = XqfxActivity.this.getWindow().peekDecorView();
        if (null != localView) {
            InputMethodManager inputMethodManager = (InputMethodManager) XqfxActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(
                    localView.getWindowToken(),
                    0);
        }
    }
}
