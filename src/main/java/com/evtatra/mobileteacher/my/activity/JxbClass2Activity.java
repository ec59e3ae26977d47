/*
 * Lists the teaching classes for the teacher in the "teacherId" extra and the stored term, and
 * opens ClassStudent2Activity for the tapped class. initData wires the back icon and calls http,
 * which posts a JSON body with the token header. When the code is "200", the response array
 * replaces data, then a new MyAdapter and an item listener are attached. The adapter and the
 * listener both read the data field when they run, so they use the list from the latest successful
 * response. Any other code toasts the server's msg, and a network error only ends the loading
 * state.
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
import com.evtatra.mobileteacher.onclass.oc1_classstudent.activity.ClassStudent2Activity;
import com.evtatra.mobileteacher.rtw.bean.JxbClassActivityBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class JxbClass2Activity extends MyActivity implements View.OnClickListener{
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
     * Starts empty so getCount returns 0 before any response; each successful load replaces it
     * rather than appending.
     */
    List<JxbClassActivityBean> data=new ArrayList<>();
    public void http(){
        showLoading();
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("teacherId",getIntent().getStringExtra("teacherId"));
        // The term comes from stored preferences, not from the intent.
        hashMap.put("termId", SPStaticUtils.getString("termId"));
        Gson gson=new Gson();
        String json=gson.toJson(hashMap);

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
                            // The code is read as a string and compared with "200"; getString also
                            // turns a numeric 200 into "200". A missing code, msg or data key
                            // throws JSONException, which is only printed and leaves the list
                            // unchanged.
                            if(jsonObject.getString("code").equals("200")){
                                data=toJson(jsonObject.getJSONArray("data"),JxbClassActivityBean.class);
                                listview1.setAdapter(new MyAdapter());
                                // Each extra comes from the entry at the tapped position, giving
                                // the next screen the class, student count, course, teacher and
                                // course name.
                                listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent=new Intent(JxbClass2Activity.this,ClassStudent2Activity.class);
                                        intent.putExtra("classId",data.get(position).getClassId());
                                        intent.putExtra("studentCounts",data.get(position).getStudentCounts());
                                        intent.putExtra("courseId",data.get(position).getCourseId());
                                        intent.putExtra("teacherId",data.get(position).getTeacherId());
                                        intent.putExtra("courseName",data.get(position).getCourseName());
                                        startActivity(intent);
                                    }
                                });
                            }else {
                                Toast.makeText(JxbClass2Activity.this,""+jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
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
            // Reads the field at call time, so it counts the list assigned just before this
            // adapter was set.
            return data.size();
        }

        /**
         * getItem and getItemId return placeholders; the click listener indexes data directly
         * instead.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A fresh row is inflated for every position and the passed-in view is not reused.
            // Line one reads, for example, "ClassA (30人)", with the course name below it.
            View v=View.inflate(JxbClass2Activity.this,R.layout.jxbclassactivity_item,null);
            TextView text1=v.findViewById(R.id.text1);
            TextView text2=v.findViewById(R.id.text2);
            text1.setText(data.get(position).getClassName()+" ("+data.get(position).getStudentCounts()+"人)");
            text2.setText(data.get(position).getCourseName());
            return v;
        }
    }
}
