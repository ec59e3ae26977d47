/*
 * Shows one student's profile above an expandable list of the courses that student follows, where
 * each course's statistics load only when its group is opened. http() fetches the profile once,
 * from initData. http1() runs on every resume: it reloads the course groups, rebuilds the adapter
 * and installs an expand listener. That listener keeps only one group open and calls http2() for
 * groups not yet loaded. http2() stores the result in the group and rebinds the list. The class
 * header values that http1() reads are passed to GlgzkcActivity when the follow button is tapped.
 */
package com.evtatra.mobileteacher.rtw.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.hjq.image.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.rtw.adapter.Gr2XqfxAdapter;
import com.evtatra.mobileteacher.rtw.bean.GrxqfxActivityBean;
import com.evtatra.mobileteacher.rtw.bean.GrxqfxActivityListBean;
import com.evtatra.mobileteacher.rtw.bean.GrxqfxActivityListChildBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrxqfxActivity extends MyActivity implements View.OnClickListener {
    /**
     * Course groups backing Gr2XqfxAdapter. Each group carries sfzk (the expanded flag), sfjz
     * (whether its statistics are loaded) and childBean (the loaded statistics). http1() reassigns
     * this field.
     */
    List<GrxqfxActivityListBean> data=new ArrayList<>();
    ExpandableListView elv;
    /**
     * Replaced with a new instance whenever http1() or http2() gets data, and set on elv each
     * time.
     */
    Gr2XqfxAdapter adapter;
    ImageView iv_back;
    LinearLayout ll_no_data_bg;

    /**
     * Profile returned by http(); it is read only inside that callback.
     */
    GrxqfxActivityBean bean;

    TextView tv_class_name;
    TextView tv_class_list;
    TextView tv_class_list2;
    ImageView iv_select;
    TextView textmz;
    TextView textsyd;
    TextView texthklx;
    TextView textrxzf;
    TextView textgz;
    /**
     * className, count, termName and courseName are copied from the http1() response and stay null
     * until it succeeds. They are forwarded as extras that GlgzkcActivity shows in its header.
     */
    String className;
    String count;
    String termName;
    String courseName;
    @Override
    protected int getLayoutId() {
        return R.layout.grxqfxactivity;
    }

    @Override
    protected void initView() {
        elv=findViewById(R.id.elv);
        tv_class_name=findViewById(R.id.tv_class_name);
        tv_class_list=findViewById(R.id.tv_class_list);
        tv_class_list2=findViewById(R.id.tv_class_list2);
        iv_select=findViewById(R.id.iv_select);
        textmz=findViewById(R.id.textmz);
        textsyd=findViewById(R.id.textsyd);
        texthklx=findViewById(R.id.texthklx);
        textrxzf=findViewById(R.id.textrxzf);
        iv_back=findViewById(R.id.iv_back);
        textgz=findViewById(R.id.textgz);
        ll_no_data_bg=findViewById(R.id.ll_no_data_bg);

    }

    @Override
    protected void initData() {
        // Listeners are attached here, so initView must run before initData for the views to
        // exist.
        iv_back.setOnClickListener(this);
        textgz.setOnClickListener(this);
        //网络请求得到个人详情分析
        http();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("当前执行的顺序","onStart()");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resets the list before http1() reloads it, so follows changed in GlgzkcActivity are
        // reflected when the user returns.
        data.clear();
        elv.setAdapter(adapter);
        http1();
        Log.e("当前执行的顺序","onResume()");

    }
    /**
     * 个人信息情况
     */
    public void http(){
        showLoading();
        HashMap<String, String> hmapas = new HashMap<>();
        // Only studentId is sent. The profile does not depend on the class.
        hmapas.put("studentId",getIntent().getStringExtra("studentId"));
        String string1 = new Gson().toJson(hmapas);

        String url = Common.nWebSite+"/teaching-service/studyAnalysis/selectStudentAnalysis";
        OkHttpUtils
                .postString()
                .url(url)
                .addHeader("token", Common.token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(string1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("个人详情","错误"+e.getMessage());
                        showComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        showComplete();
                        Log.e("个人详情成功",response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            if(jsonObject.getString("code").equals("200")){
                              // Parses the data object with fastjson into the profile bean. The
                              // views below are filled from that bean.
                              bean=JSON.parseObject(jsonObject.getJSONObject("data").toString(), GrxqfxActivityBean.class);
                                Log.e("转换后的整体参数==",new Gson().toJson(bean));
                                // Each text falls back to 未填报 when its field is null.
                                tv_class_name.setText((bean.getUserName() != null) ? bean.getUserName():"未填报");
                                tv_class_list.setText((bean.getUserCode() != null) ? bean.getUserCode():"未填报");
                                tv_class_list2.setText((bean.getOrgName() != null) ? bean.getOrgName():"未填报");
                                // Sex "1" selects my_default003. Any other value, including null,
                                // selects my_default004.
                                if(bean.getUserSex()!=null&&bean.getUserSex().equals("1")){
                                    ImageLoader.with(GrxqfxActivity.this).circle().load(R.mipmap.my_default003).into(iv_select);
                                }else{
                                    ImageLoader.with(GrxqfxActivity.this).circle().load(R.mipmap.my_default004).into(iv_select);
                                }
                                textmz.setText((bean.getNation() != null) ? bean.getNation():"未填报");
                                textsyd.setText((bean.getBirthPlace() != null) ? bean.getBirthPlace():"未填报");
                                textrxzf.setText((bean.getTotalScore() != null) ? bean.getTotalScore()+"分":"未填报");
                                // accountType "1", "2" and "3" map to 城镇户口, 农村户口 and 其他; null or
                                // any other value shows 未填报. The constant-first equals calls
                                // cannot throw on null.
                                if(bean.getAccountType()!=null && bean.getAccountType().equals("1")){
                                    texthklx.setText("城镇户口");
                                }else if("2".equals(bean.getAccountType())){
                                    texthklx.setText("农村户口");
                                }else if("3".equals(bean.getAccountType())){
                                    texthklx.setText("其他");
                                }else{
                                    texthklx.setText("未填报");
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.textgz:
                //跳转关注
                Intent intent=new Intent(this,GlgzkcActivity.class);
                // Both ids come from this screen's own intent. The header values come from the
                // last successful http1() response.
                intent.putExtra("classId",getIntent().getStringExtra("classId"));
                intent.putExtra("studentId",getIntent().getStringExtra("studentId"));
                intent.putExtra("className",className);
                intent.putExtra("count",count);
                intent.putExtra("termName",termName);
                intent.putExtra("courseName",courseName);
                startActivity(intent);
                break;
        }
    }
    /**
     * 网络请求2 关注课程列表
     */
    public void http1(){
        showLoading();
        HashMap<String, String> hmapas = new HashMap<>();
        hmapas.put("classId",getIntent().getStringExtra("classId"));
        hmapas.put("studentId",getIntent().getStringExtra("studentId"));
        // Same endpoint as GlgzkcActivity.http(), with an extra statisticsStatus of "1".
        hmapas.put("statisticsStatus","1");
        String string1 = new Gson().toJson(hmapas);
        String url = Common.nWebSite+"/teaching-service/studyAnalysis/selectFollowCourseByClass";
        OkHttpUtils
                .postString()
                .url(url)
                .addHeader("token", Common.token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(string1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("教基础信息结果沙僧","错误"+e.getMessage());
                        showComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        showComplete();
                        Log.e("海鲜超市的列表结果",response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            if(jsonObject.getString("code").equals("200")){
                                // getString throws JSONException when a key is absent. That skips
                                // the rest of this block, including the empty-view update below.
                                className=jsonObject.getJSONObject("data").getString("className");
                                count=jsonObject.getJSONObject("data").getString("count");
                                termName=jsonObject.getJSONObject("data").getString("termName");
                                courseName=jsonObject.getJSONObject("data").getString("courseName");
                                if(!jsonObject.getJSONObject("data").isNull("courses")){
                                    JSONArray jsonArray1=jsonObject.getJSONObject("data").getJSONArray("courses");
                                    // Reassigns data and builds a new adapter over it. Calling
                                    // setOnGroupExpandListener again replaces the previous
                                    // listener rather than adding a second one.
                                    data = toJson(jsonArray1, GrxqfxActivityListBean.class);

                                    adapter=new Gr2XqfxAdapter(GrxqfxActivity.this,data);
                                    elv.setAdapter(adapter);
                                    elv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                        @Override
                                        public void onGroupExpand(int i) {
                                            // Keeps one group open at a time. For example, with
                                            // groups 0 to 2 and group 0 open, expanding 2 marks 2
                                            // as expanded, marks 0 and 1 as not expanded, and
                                            // collapses them.
                                            for (int t = 0; t < data.size(); t++) {
                                                if(t==i){
                                                    data.get(t).setSfzk(true);
                                                }else{
                                                    data.get(t).setSfzk(false);
                                                    elv.collapseGroup(t);
                                                }

                                            }
                                            //网络请求得到子列表
                                            if(!data.get(i).isSfjz()){
                                                http2(i,data.get(i).getFollowId());
                                            }


                                        }
                                    });



                                }
                            }
                            // Runs for any response code. After a non-200 code, data is still the
                            // list onResume cleared, so the empty background shows.
                            if(data.size()>0){
                                ll_no_data_bg.setVisibility(View.GONE);
                            }else{
                                ll_no_data_bg.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * 扩展列表子数据
     */
    public void http2(int xb,String id){
        showLoading();
        // Captures the group object so the callback can tell whether http1() replaced the list
        // while this request was running.
        final GrxqfxActivityListBean group=data.get(xb);
        HashMap<String, Object> hmapas = new HashMap<>();
        hmapas.put("studentId",getIntent().getStringExtra("studentId"));
        // Null ids are sent as empty strings, and a null classListIdOne is sent as the string
        // "[]".
        hmapas.put("classId",(data.get(xb).getClassId() != null) ? data.get(xb).getClassId():"");
        hmapas.put("termId",(data.get(xb).getTermId() != null) ? data.get(xb).getTermId():"");
        hmapas.put("courseId",(data.get(xb).getCourseId() != null) ? data.get(xb).getCourseId():"");
        hmapas.put("classListIdOne",(data.get(xb).getClassListIdOne() != null) ? data.get(xb).getClassListIdOne():"[]");
        String string1 = new Gson().toJson(hmapas);
        String url = Common.nWebSite+"/teaching-service/studyAnalysis/studentAnalysisStatistics";
        OkHttpUtils
                .postString()
                .url(url)
                .addHeader("token", Common.token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(string1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("个人详情","错误"+e.getMessage());
                        showComplete();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                     Log.e("个人学情分析详情数据==",response);
                        showComplete();
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            if(jsonObject.getString("code").equals("200")){
                                GrxqfxActivityListChildBean bean=JSON.parseObject(jsonObject.getJSONObject("data").toString(), GrxqfxActivityListChildBean.class);
                                // Drops the result when the list changed meanwhile. For example,
                                // if a resume cleared data, size is 0, so index 3 fails the first
                                // test; if http1() rebuilt the list, the object at xb is no longer
                                // group.
                                if(xb>=data.size()||data.get(xb)!=group){
                                    return;
                                }
                                data.get(xb).setChildBean(bean);
                                data.get(xb).setSfjz(true);
                                // A freshly set adapter starts with every group collapsed, so xb
                                // is expanded again. This fires the expand listener, which now
                                // sees sfjz true and does not refetch.
                                adapter=new Gr2XqfxAdapter(GrxqfxActivity.this,data);
                                elv.setAdapter(adapter);
                                elv.expandGroup(xb);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
