/*
 * Shows the courses a student follows within a class and lets the user unfollow them or open a
 * screen to add more. The header text and the class and student ids all come from the launching
 * intent's extras. Each time the screen resumes, data is cleared and http() reloads it, then
 * rebinds a fresh MyAdapter. Tapping a row's image calls http2() with that row's followId; on
 * success http2() clears the list and calls http() again. The sfdj flag, shared by the row click
 * handler and both request callbacks, lets only one unfollow run at a time.
 */
package com.evtatra.mobileteacher.rtw.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.rtw.bean.JxbxqfxActivityBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlgzkcActivity extends MyActivity implements View.OnClickListener {
    LinearLayout ll_no_data_bg;
    TextView tv_class_list;
    TextView tv_class_name;
    RelativeLayout recycler_add;
    ImageView iv_back;
    /**
     * Backs MyAdapter, which reads this field on every call. http() reassigns it rather than
     * appending to it, so rebinding after a reload shows only the new list.
     */
    List<JxbxqfxActivityBean> data=new ArrayList<>();
    /**
     * Gates unfollow taps so only one unfollow request runs at a time. The first tap clears it,
     * and it is set back to true when http() gets a code of 200 or the unfollow request fails.
     */
    boolean sfdj=true;
    TextView tv_class_list2;
    ListView listview1;

    @Override
    protected int getLayoutId() {
        return R.layout.glgzkcactivity;
    }

    @Override
    protected void initView() {
        ll_no_data_bg=findViewById(R.id.ll_no_data_bg);
        tv_class_list=findViewById(R.id.tv_class_list);
        tv_class_name=findViewById(R.id.tv_class_name);
        recycler_add=findViewById(R.id.recycler_add);
        listview1=findViewById(R.id.listview1);
        iv_back=findViewById(R.id.iv_back);
        tv_class_list2=findViewById(R.id.tv_class_list2);

        recycler_add.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // For example, className "Class 1" and count "30" give "Class 1(30人)". A missing extra is
        // concatenated as the text "null".
        tv_class_name.setText(getIntent().getStringExtra("className")+"("+getIntent().getStringExtra("count")+"人)");
        tv_class_list.setText(getIntent().getStringExtra("termName"));
        tv_class_list2.setText(getIntent().getStringExtra("courseName"));
    }


    @Override
    protected void onStart() {
        super.onStart();
        Log.e("执行osSstart","德玛西亚新世界");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("执行oonResume()","德玛西亚");
            // Clearing and refetching on every resume means courses added in TjgzkcActivity appear
            // once the user comes back.
            data.clear();
        http();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.recycler_add:
                //跳转
                Intent intent=new Intent(this,TjgzkcActivity.class);
                // Forwards the same classId so the add screen works on the class shown here.
                intent.putExtra("classId",getIntent().getStringExtra("classId"));
                startActivity(intent);
                break;
        }
    }
    /**
     * 网络请求 ---->得到关注的课程列表
     */
    public void http(){
        // Each showLoading() is matched by showComplete() in both callbacks, so the indicator is
        // dismissed on success and on error.
        showLoading();
        HashMap<String, String> hmapas = new HashMap<>();
        hmapas.put("classId",getIntent().getStringExtra("classId"));
        hmapas.put("studentId",getIntent().getStringExtra("studentId"));
        String string1 = new Gson().toJson(hmapas);
        Log.e("关注课程列表",string1);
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
                        Log.e("我勒个擦","错误"+e.getMessage());
                        showComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        showComplete();
                        Log.e("已关注的课程列表",response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // Only code "200" is handled. Any other code leaves the list, the
                            // empty-state view and sfdj as they were.
                            if(jsonObject.getString("code").equals("200")){
                                // When courses is null, data keeps its current contents, usually
                                // the empty list left by onResume or http2, so the empty
                                // background is shown.
                                if(!jsonObject.getJSONObject("data").isNull("courses")){
                                    JSONArray jsonArray1=jsonObject.getJSONObject("data").getJSONArray("courses");
                                    // Reassigns data to the list that toJson returns for this
                                    // array. The adapter created on the next line reads the field,
                                    // so it sees the new list.
                                    data = toJson(jsonArray1, JxbxqfxActivityBean.class);
                                }
                                // A new adapter is set on every response instead of notifying the
                                // old one. Because MyAdapter has no state of its own, this simply
                                // redraws from data.
                                listview1.setAdapter(new MyAdapter());

                                // Ends the gate opened by a row tap, re-enabling unfollow once the
                                // refreshed list is bound.
                                sfdj=true;
                                if(data.size()>0){
                                    ll_no_data_bg.setVisibility(View.GONE);
                                }else{
                                    ll_no_data_bg.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * 取消关注GZ
     */
    public void http2(String id){
        // Sends only the followId of the tapped row. The list is refreshed through http() rather
        // than edited locally.
        showLoading();
        HashMap<String, String> hmapas = new HashMap<>();
        hmapas.put("followId",id);
        String string1 = new Gson().toJson(hmapas);
        String url = Common.nWebSite+"/teaching-service/studyAnalysis/deleteByClassFollowCourse";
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
                        Log.e("我勒个擦","错误"+e.getMessage());
                        showComplete();
                        sfdj=true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        showComplete();
                        Log.e("取消关注反馈",response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            if(jsonObject.getString("code").equals("200")){
                                // Empties the list at once so the removed course disappears before
                                // the reload. sfdj stays false until http() returns code 200.
                                data.clear();
                                listview1.setAdapter(new MyAdapter());
                                http();

                            }else{
                                // Re-enables taps on a rejected unfollow and shows the server's
                                // msg text. The JSON parse failure below does the same without a
                                // toast.
                                sfdj=true;
                                Toast.makeText(GlgzkcActivity.this, ""+jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            sfdj=true;
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * Builds each row from data by position. getItem and getItemId return fixed placeholder
     * values.
     */
    class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView, so rows are never
            // recycled.
            View view= View.inflate(GlgzkcActivity.this, R.layout.glgzkcactivity_item,null);
            TextView text1=view.findViewById(R.id.text1);
            TextView text2=view.findViewById(R.id.text2);
            TextView text3=view.findViewById(R.id.text3);
            ImageView image1=view.findViewById(R.id.image1);

            text1.setText(data.get(position).getCourseName());
            text2.setText(data.get(position).getTermName());
            // For example, courseCode "C01", arrangeHour 32 and count 40 give "C01 | 32课时 | 40人".
            text3.setText(data.get(position).getCourseCode()+" | "+data.get(position).getArrangeHour()+"课时 | "+data.get(position).getCount()+"人");
            //取消关注
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap clears sfdj, so further taps on any row send nothing until the
                    // unfollow request finishes.
                    if(sfdj){
                        sfdj=false;
                        // Guards against a tap arriving after data was cleared but before the list
                        // view was rebuilt.
                        if(data.size()>0){
                            http2(data.get(position).getFollowId());
                        }

                    }
                }
            });

            return view;
        }
    }
}
