/*
 * Lets the user choose courses to follow for a class. It posts the class id, an optional term id
 * and optional search text to the follow-course search endpoint, lists the returned courses, and
 * flips a row's selected flag when the row is tapped. The shared data list feeds both the adapter
 * and the confirm button, which posts one entry per selected course to the batch-insert endpoint
 * and closes the screen on code 200. The term picker is filled from the term-list service when the
 * term row is tapped, and picking a term sets termId and reloads the list; termId also gates the
 * Enter-key search.
 */
package com.evtatra.mobileteacher.rtw.activity;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.rtw.bean.TjgzkcActivityBean;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.TermBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * 添加关注课程
 */

public class TjgzkcActivity extends MyActivity implements View.OnClickListener, View.OnKeyListener {
    ListView listview1;
    ImageView iv_back;
    EditText edit_search;
    LinearLayout line_xz;
    TextView text_kc;
    Button button1;
    /**
     * A single adapter instance is reused across reloads; it reads the outer data field directly,
     * so a replaced list is picked up when the adapter is set again.
     */
    MyAdapter myAdapter;
    /**
     * Empty-state background, shown when a successful search returns zero courses and hidden
     * otherwise.
     */
    RelativeLayout ll_no_data_bg;

    /**
     * Built once in initOptionPicker; its options come from options1Items.
     */
    OptionsPickerView pvOptions;
    @Override
    protected int getLayoutId() {
        return R.layout.tjgzkcactivity;
    }

    @Override
    protected void initView() {
        ll_no_data_bg = findViewById(R.id.ll_no_data_bg);
        edit_search = findViewById(R.id.edit_search);
        text_kc = findViewById(R.id.text_kc);
        line_xz = findViewById(R.id.line_xz);
        button1 = findViewById(R.id.button1);
        button1.setOnClickListener(this);
        line_xz.setOnClickListener(this);
        listview1 = findViewById(R.id.listview1);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        myAdapter = new MyAdapter();

        edit_search.setOnKeyListener(this);

    }

    @Override
    protected void initData() {
        // The picker is created first because getTermList later calls setPicker and show on it.
        initOptionPicker();
        // termId is read before http() because the request includes it only when it is non-empty.
        termId = SPStaticUtils.getString("termId");
        text_kc.setText(SPStaticUtils.getString("termName"));
        http();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.line_xz://选择学期
                getTermList();
                break;
            case R.id.button1://确定
                // Confirm needs at least one selected row; with none it only shows a toast and
                // sends nothing.
                boolean sfxz = false;
                for (int i = 0; i < data.size(); i++) {
                    if(data.get(i).isSfxz()){
                        sfxz = true;
                        break;
                    }
                }
                if(sfxz){
                    http2();
                }else{
                    Toast.makeText(this, "请选择课程", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
    /**
     * Courses from the latest search; each bean's sfxz flag holds the user's selection, and the
     * whole list is replaced on each successful load.
     */
    List<TjgzkcActivityBean> data  = new ArrayList<>();
    public void http() {
        showLoading();
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("classId",getIntent().getStringExtra("classId"));
        // termId and searchKey are optional, e.g. with termId empty and a blank search box the
        // body is just the classId entry.
        if(termId.length()>0){
            hashMap.put("termId",termId);
        }
        if(edit_search.getText().toString().trim().length()>0){
            hashMap.put("searchKey",edit_search.getText().toString().trim());
        }
        Log.e("列表参数classId",getIntent().getStringExtra("classId"));
        Log.e("列表参数termId",termId);

        String json = new Gson().toJson(hashMap);
        String address_url = Common.nWebSite + "/teaching-service/studyAnalysis/selectSearchFollowCourseByClass";
        OkHttpUtils.postString().url(address_url)
                .addHeader("token", Common.token)
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(json).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("添加关注课程","错误"+e.getMessage());
                // On a network error only the loading indicator is closed, and the list keeps
                // whatever it showed before.
                showComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                showComplete();
                try {
                    Log.e("添加关注课程 结果",response);
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code "200" updates the list; any other code leaves the old data and
                    // shows nothing.
                    if(jsonObject.getString("code").equals("200")){
                        // The new list replaces data, so selections made in an earlier search are
                        // dropped.
                        data = toJson(jsonObject.getJSONArray("data"),TjgzkcActivityBean.class);
                        if(data.size()>0){
                            ll_no_data_bg.setVisibility(View.GONE);
                        }else{
                            ll_no_data_bg.setVisibility(View.VISIBLE);
                        }
                        // Setting the adapter again makes the ListView re-read data from scratch;
                        // the item listener is reattached on each load as well.
                        listview1.setAdapter(myAdapter);
                        listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Tapping a row flips its flag and redraws, so getView switches
                                // that row's image.
                                data.get(i).setSfxz(!data.get(i).isSfxz());
                                myAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    public void http2() {
        showLoading();
        // Builds one map per selected course; termId comes from each course, not from the picker,
        // so courses from different terms can go in one batch.
        List<HashMap<String,String>> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i).isSfxz()){
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("classId",getIntent().getStringExtra("classId"));

                hashMap.put("termId",data.get(i).getTermId());

                hashMap.put("courseId",data.get(i).getCourseId());
                list.add(hashMap);
            }
        }

        // Serialized as a JSON array of objects, one per selected course.
        String json = new Gson().toJson(list);
        String address_url = Common.nWebSite + "/teaching-service/studyAnalysis/insertBatchByClassFollowCourse";
        OkHttpUtils.postString().url(address_url)
                .addHeader("token", Common.token)
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(json).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showComplete();
                Toast.makeText(TjgzkcActivity.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                showComplete();
                try {
                    Log.e("提交关注课程",response);
                    JSONObject jsonObject = new JSONObject(response);
                    // On success the screen closes; otherwise the server's msg text is shown.
                    if(jsonObject.getString("code").equals("200")){
                            finish();
                    }else{
                            Toast.makeText(TjgzkcActivity.this, ""+jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Row count and contents come straight from the outer data list.
     */
    class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call, so no state carries over from a previous row.
            view = View.inflate(TjgzkcActivity.this, R.layout.tjgzkcactivity_item,null);
            TextView text1 = view.findViewById(R.id.text1);
            TextView text2 = view.findViewById(R.id.text2);
            TextView text3 = view.findViewById(R.id.text3);
            ImageView image1 = view.findViewById(R.id.image1);

            text1.setText(data.get(i).getCourseName());
            text2.setText(data.get(i).getTermName());
            // E.g. code C01 with 32 hours and 40 people gives "C01 | 32课时 | 40人".
            text3.setText(data.get(i).getCourseCode()+" | "+data.get(i).getArrangeHour()+"课时 | "+data.get(i).getCount()+"人");
            // Selected rows show class_teaching_set, unselected rows class_teaching.
            if(data.get(i).isSfxz()){
                image1.setBackgroundResource(R.mipmap.class_teaching_set);
            }else{
                image1.setBackgroundResource(R.mipmap.class_teaching);
            }

            return view;
        }
    }

    /**
     * 展示选择器
     */
    List<TermBean> options1Items = new ArrayList<>();
    /**
     * An empty string means no term filter; it is set from the saved preference and from the
     * picker.
     */
    String termId = "";
    private void initOptionPicker() {
        pvOptions = new OptionsPickerBuilder(TjgzkcActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The option whose text is 全部课程 clears the filter; any other option uses its own
                // term id. Both paths reload the list.
                if(options1Items.get(options1).getPickerViewText().equals("全部课程")){
                    termId = "";
                    text_kc.setText("全部课程");
                    http();
                }else{
                    termId = options1Items.get(options1).getTermId();
                    text_kc.setText(options1Items.get(options1).getPickerViewText());
                    http();
                }

            }
        })
                .setTitleText("选择学期").build();

        // options1Items may still be empty here; getTermList fills it and sets it again before
        // showing the picker.
        pvOptions.setPicker(options1Items);

    }
    private void getTermList() {
        JSONObject object = new JSONObject();

        // The term-list request sends an empty JSON object as its body.
        RequestBody body = RequestBody.create(MediaType.parse("json/plain"), object.toString());
        MyApplication.getInstance().getInterfaces().queryTermList(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                // A null response or body shows a toast and stops without touching the picker.
                if (response == null || response.body() == null) {
                    toast("");
                    return;
                }

                Log.e("学期列表参数",response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if(jsonObject.getString("code").equals("200")){
                        // 重新加载时先清空，避免学期重复
                        options1Items.clear();
                        options1Items.addAll(toJson(jsonObject.getJSONArray("data"),TermBean.class));
                    // The picker is refreshed and opened only after a code 200 response.
                    pvOptions.setPicker(options1Items);
                    pvOptions.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                toast(t.getMessage());
            }
        });
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter key-down is consumed by returning true, so only the key-up runs the search; the
        // key-up itself returns false.
        if (event != null) {
            if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                if (event.getAction() == KeyEvent.ACTION_UP) {

                } else {
                    return true;
                }
                closeKeyboard();
                // The list is cleared and redrawn before the check below, so old results disappear
                // even when no request is sent.
                data.clear();
                myAdapter.notifyDataSetChanged();
                // The search runs only once a term is chosen; with termId empty it just asks for
                // one.
                if(termId.length()>0){
                   http();
                }else{
                    Toast.makeText(this, "请选择学期", Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        }
        return false;
    }
    //关闭输入法
    private void closeKeyboard() {
        // peekDecorView returns null if the window's decor view does not exist yet, and then there
        // is no keyboard to hide.
        View localView = TjgzkcActivity.this.getWindow().peekDecorView();
        if (null != localView) {
            InputMethodManager inputMethodManager = (InputMethodManager) TjgzkcActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(
                    localView.getWindowToken(),
                    0);
        }
    }
}
