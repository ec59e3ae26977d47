/*
 * Lists the teaching classes for the teacher and course in the intent extras and the stored term,
 * and opens XqfxActivity for the tapped class. initData wires the back icon and calls http, which
 * posts the three values as JSON with the token header. When the code is "200", the array replaces
 * data, and a new MyAdapter and item listener are attached. Both read the data field when they
 * run. Any other code toasts the server's msg; a network error only ends the loading state.
 */
package com.evtatra.mobileteacher.my.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.rtw.activity.XqfxActivity;
import com.evtatra.mobileteacher.rtw.bean.JxbClassActivityBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class JxbClassActivity extends MyActivity implements View.OnClickListener{
    ListView  listview1;
    ImageView iv_back;
    @Override
    protected int getLayoutId() {
        return R.layout.jxbclassactivity;
    }

    @Override
    protected void initView() {
        listview1= (ListView) findViewById(R.id.listview1);
    }

    @Override
    protected void initData() {
        iv_back= (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        http();
    }

    /**
     * Empty until the first successful response, so the list shows no rows before then; each load
     * replaces it.
     */
    List<JxbClassActivityBean>data=new ArrayList<>();
    public void http(){
        showLoading();
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("teacherId",getIntent().getStringExtra("teacherId"));
        hashMap.put("termId", SPStaticUtils.getString("termId"));
        // This courseId filter is the only difference in the request body from JxbClass2Activity.
        hashMap.put("courseId",getIntent().getStringExtra("courseId"));
        Gson gson=new Gson();
        String json=gson.toJson(hashMap);
        // Logs the exact JSON body sent, which is useful when checking what the filters contained.
        Log.e("教学班列表参数",json);
        String url=Common.nWebSite+"/base-service/teachClass/selectTeachClassByTerm";
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", Common.token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("德玛西亚登录","错误"+e.getMessage());
                        showComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("德玛西亚登录","成功"+response);
                        showComplete();
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // The code is compared as a string, and a numeric 200 also matches
                            // after getString converts it. Missing keys throw JSONException, which
                            // is only printed, so the list keeps its previous contents.
                            if(jsonObject.getString("code").equals("200")){
                                data=toJson(jsonObject.getJSONArray("data"),JxbClassActivityBean.class);
                                listview1.setAdapter(new MyAdapter());
                                listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent leaveIntent1=new Intent(JxbClassActivity.this, XqfxActivity.class);
                                        // Passes the class id, and passes the row's teacher id
                                        // under the key "studentId".
                                        leaveIntent1.putExtra("classId",data.get(position).getClassId());
                                        leaveIntent1.putExtra("studentId",data.get(position).getTeacherId());
                                        startActivity(leaveIntent1);
                                    }
                                });
                            }else {
                                Toast.makeText(JxbClassActivity.this,""+jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.iv_back){
            finish();
        }
    }
    class MyAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // Reads data at call time, so it reflects the list assigned before this adapter was
            // created.
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            // Placeholders only; the click listener reads data by position instead.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Inflates a new row for every call without reusing the given view. Line one shows,
            // for example, "ClassA (30人)", with the course name under it.
            View v=View.inflate(JxbClassActivity.this,R.layout.jxbclassactivity_item,null);
            TextView text1=v.findViewById(R.id.text1);
            TextView text2=v.findViewById(R.id.text2);
            text1.setText(data.get(position).getClassName()+" ("+data.get(position).getStudentCounts()+"人)");
            text2.setText(data.get(position).getCourseName());
            return v;
        }
    }
}
