/*
 * Shows an analysis screen for one teaching class, keyed by the "classId" intent extra. http()
 * posts that id once and fills the header, the sex and account ring charts, the nation bar chart,
 * and a pie with up to nine score-band legend rows. Each onResume clears the expandable list and
 * calls http2(), which loads the linked courses into the shared `data` list. Expanding a group
 * collapses every other group, and the first expansion calls http3() to fetch that course's
 * statistics, which are cached on the group bean. The fields count, className, termName and
 * courseName are written by http()'s response and forwarded by onClick.
 */
package com.evtatra.mobileteacher.rtw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.rtw.adapter.JxbXqfxAdapter;
import com.evtatra.mobileteacher.rtw.bean.JxbxqfxActivityBean;
import com.evtatra.mobileteacher.rtw.bean.JxbxqfxActivityChildBean;
import com.evtatra.mobileteacher.rtw.bean.ViewData;
import com.evtatra.mobileteacher.rtw.view.AnnularChartView;
import com.evtatra.mobileteacher.rtw.view.AnnularChartView2;
import com.evtatra.mobileteacher.rtw.view.HorizontalBarView;
import com.evtatra.mobileteacher.rtw.view.MyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班级详情分析
 */
public class JxbxqfxActivity extends MyActivity implements View.OnClickListener {

    ImageView iv_back, image_jbxx_jt;
    TextView text_glgzkc, text_body, text_body_size, text_girl, text_girl_size, text_qt, text_qt_size, text_nc, text_nc_size, text_czhk, text_czhk_size, text_tq, text_tq_size, text_hkwtx, text_hkwtx_size, text_zrs, text_hk_count, tv_class_name;
    /**
     * These are set only inside http()'s successful response, so tapping text_glgzkc before that
     * response arrives forwards null extras.
     */
    String count, className, termName, courseName;
    /**
     * textzf_1..9 hold the score-band labels (the JSON keys), while textzf1..9 are the colour
     * swatches whose background is set to the band's colour.
     */
    TextView textzf_1, textzf_2, textzf_3, textzf_4, textzf_5, textzf_6, textzf_7, textzf_8, textzf_9, tv_class_list, tv_class_list2;
    TextView textzf1, textzf2, textzf3, textzf4, textzf5, textzf6, textzf7, textzf8, textzf9;

    /**
     * text_zcj_n shows band n's percentage, and lineN is the row holding the swatch, label and
     * percentage for band n; a row is made VISIBLE only when its band arrives.
     */
    TextView text_zcj_1, text_zcj_2, text_zcj_3, text_zcj_4, text_zcj_5, text_zcj_6, text_zcj_7, text_zcj_8, text_zcj_9;
    LinearLayout line1, line2, line3, line4, line5, line6, line7, line8, line9;
    LinearLayout ll_no_data_bg;//数据缺失图
    /**
     * Parity counter for the basic-info panel: an even value shows line_jbxx, an odd value hides
     * it. Starting at 1, the first tap makes it 2 and opens the panel, and the second tap makes it
     * 3 and closes it.
     */
    int jbxx = 1;
    //饼图
    MyView bingtu;
    /**
     * Receives three values (male, female, other counts) from userSexList.
     */
    AnnularChartView annularChartView;
    /**
     * Receives four values from userAccountList, but only when one of its first three counts is
     * positive.
     */
    AnnularChartView2 annularChartView2;
    RelativeLayout relative_jbxx;

    /**
     * Bound through the annotation rather than findViewById; onResume calls setAdapter on it, so
     * it must already be bound when onResume runs.
     */
    @BindView(R.id.elv)
    ExpandableListView elv;
    JxbXqfxAdapter adapter;
    /**
     * Shared by the adapter, the group-expand listener and http3(), which all address it by group
     * position. http2() replaces the whole list, so code must read the field each time rather than
     * keep an old reference.
     */
    List<JxbxqfxActivityBean> data = new ArrayList<>();
    LinearLayout line_jbxx;
    //水平条形图
    HorizontalBarView horizontalbar;

    //隐藏民族
    LinearLayout line_ssmz;
    /**
     * Nine colours, one per score band: band i's slice and swatch use ColorList.get(i) when each
     * response object carries one key.
     */
    List<String> ColorList = new ArrayList<>();

    //点击的是第几个
    int groupPosition;


    @Override
    protected int getLayoutId() {
        return R.layout.jxbxqfxactivity;
    }

    /**
     * Runs on every return to the screen, for example back from GlgzkcActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Clears the list and installs a fresh empty adapter so no stale groups show while http2()
        // reloads. As a result, expanded groups and any statistics loaded by http3() are discarded
        // and fetched again on demand.
        data.clear();
        adapter = new JxbXqfxAdapter(this, data);
        elv.setAdapter(adapter);
        http2();
    }

    @Override
    protected void initView() {
        /**
         * 分数段颜色
         */
        ColorList.add("#646bFA");
        // The order matters: entry i colours band i in the pie and in legend row i+1.
        ColorList.add("#7864f9");
        ColorList.add("#4697b4");

        ColorList.add("#5895b7");
        ColorList.add("#66bb8f");

        ColorList.add("#F3915d");
        ColorList.add("#F06364");

        ColorList.add("#f0c65d");

        // The ninth entry is the same grey that the single-band case uses for its whole pie.
        ColorList.add("#dddddd");

        // The request starts before the views below are looked up. Its response handler writes to
        // these fields, so they must be assigned before the response is handled.
        http();

        line_ssmz = findViewById(R.id.line_ssmz);
        tv_class_list2 = findViewById(R.id.tv_class_list2);
        tv_class_list = findViewById(R.id.tv_class_list);
        tv_class_name = findViewById(R.id.tv_class_name);
        textzf1 = findViewById(R.id.textzf1);
        textzf2 = findViewById(R.id.textzf2);
        textzf3 = findViewById(R.id.textzf3);
        textzf4 = findViewById(R.id.textzf4);
        textzf5 = findViewById(R.id.textzf5);
        textzf6 = findViewById(R.id.textzf6);
        textzf7 = findViewById(R.id.textzf7);
        textzf8 = findViewById(R.id.textzf8);
        textzf9 = findViewById(R.id.textzf9);

        /**
         * 9个分数段
         */
        line1 = findViewById(R.id.line1);
        // Each lineN starts hidden in the layout, judging by the code only ever setting it to
        // VISIBLE once band N is filled.
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        line4 = findViewById(R.id.line4);
        line5 = findViewById(R.id.line5);
        line6 = findViewById(R.id.line6);
        line7 = findViewById(R.id.line7);
        line8 = findViewById(R.id.line8);
        line9 = findViewById(R.id.line9);
        text_zcj_1 = findViewById(R.id.text_zcj_1);
        text_zcj_2 = findViewById(R.id.text_zcj_2);
        text_zcj_3 = findViewById(R.id.text_zcj_3);
        text_zcj_4 = findViewById(R.id.text_zcj_4);
        text_zcj_5 = findViewById(R.id.text_zcj_5);
        text_zcj_6 = findViewById(R.id.text_zcj_6);
        text_zcj_7 = findViewById(R.id.text_zcj_7);
        text_zcj_8 = findViewById(R.id.text_zcj_8);
        text_zcj_9 = findViewById(R.id.text_zcj_9);
        //分数段
        textzf_1 = findViewById(R.id.textzf_1);
        textzf_2 = findViewById(R.id.textzf_2);
        textzf_3 = findViewById(R.id.textzf_3);
        textzf_4 = findViewById(R.id.textzf_4);
        textzf_5 = findViewById(R.id.textzf_5);
        textzf_6 = findViewById(R.id.textzf_6);
        textzf_7 = findViewById(R.id.textzf_7);
        textzf_8 = findViewById(R.id.textzf_8);
        textzf_9 = findViewById(R.id.textzf_9);

        text_hk_count = findViewById(R.id.text_hk_count);

        text_hkwtx = findViewById(R.id.text_hkwtx);
        text_hkwtx_size = findViewById(R.id.text_hkwtx_size);
        text_tq_size = findViewById(R.id.text_tq_size);
        text_tq = findViewById(R.id.text_tq);
        text_czhk_size = findViewById(R.id.text_czhk_size);
        text_czhk = findViewById(R.id.text_czhk);
        text_nc_size = findViewById(R.id.text_nc_size);
        text_nc = findViewById(R.id.text_nc);

        text_zrs = findViewById(R.id.text_zrs);//总人数
        text_qt = findViewById(R.id.text_qt);//其他人数
        text_qt_size = findViewById(R.id.text_qt_size);//其他人数%
        text_girl_size = findViewById(R.id.text_girl_size);//女%
        text_girl = findViewById(R.id.text_girl);
        text_body = findViewById(R.id.text_body);//男
        text_body_size = findViewById(R.id.text_body_size);//男%
        text_glgzkc = findViewById(R.id.text_glgzkc);


        /**
         * 饼图
         */
        annularChartView = findViewById(R.id.annularChartView);
        annularChartView2 = findViewById(R.id.annularChartView2);
        relative_jbxx = findViewById(R.id.relative_jbxx);
        iv_back = findViewById(R.id.iv_back);
        bingtu = findViewById(R.id.bingtu);
        line_jbxx = findViewById(R.id.line_jbxx);
        image_jbxx_jt = findViewById(R.id.image_jbxx_jt);
        ll_no_data_bg = findViewById(R.id.ll_no_data_bg);


        // Only these three views are routed to onClick; every other view ignores clicks.
        iv_back.setOnClickListener(this);
        relative_jbxx.setOnClickListener(this);
        text_glgzkc.setOnClickListener(this);


    }

    @Override
    protected void initData() {
        // Assigned here instead of in initView; http()'s response calls setHoBarData on it, so it
        // must be set before that response is handled.
        horizontalbar = findViewById(R.id.horizontalbar);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.relative_jbxx:
                // Incrementing before testing means the panel state alternates on every tap
                // regardless of its visibility in the layout.
                jbxx += 1;
                if (jbxx % 2 == 0) {
                    line_jbxx.setVisibility(View.VISIBLE);
                    image_jbxx_jt.setBackgroundResource(R.mipmap.shang);
                } else {
                    line_jbxx.setVisibility(View.GONE);
                    image_jbxx_jt.setBackgroundResource(R.mipmap.xia);
                }
                break;
            case R.id.text_glgzkc:
                // Forwards classId and studentId taken from this activity's own intent, plus the
                // header values filled by http().
                Intent intent = new Intent(this, GlgzkcActivity.class);
                intent.putExtra("classId", getIntent().getStringExtra("classId"));
                intent.putExtra("studentId", getIntent().getStringExtra("studentId"));
                intent.putExtra("className", className);
                intent.putExtra("count", count);
                intent.putExtra("termName", termName);
                intent.putExtra("courseName", courseName);
                startActivity(intent);
                break;
        }
    }

    /**
     * 班级分析
     */
    public void http() {
        // Fetches class-wide figures once per view initialisation. showLoading is paired with
        // showComplete on both the error and the response path, so the loading indicator is
        // dismissed either way.
        showLoading();
        // The request body is a JSON object with a single field, {"classId": <extra>}, serialised
        // by Gson.
        HashMap<String, String> jsonstr = new HashMap<>();
        jsonstr.put("classId", getIntent().getStringExtra("classId"));
        Gson gson = new Gson();
        String jsons = gson.toJson(jsonstr);

        String url = Common.nWebSite + "/teaching-service/studyAnalysis/selectClassAnalysis";

        // Posts the JSON body with the session token from Common as a "token" header.
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", Common.token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsons)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On network failure only the loading state is cleared; every view keeps
                        // its layout default.
                        showComplete();
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        // Hidden before parsing so a JSONException later in the handler still
                        // leaves the indicator dismissed.
                        showComplete();

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            // Only code "200" updates the screen. A missing "code" throws
                            // JSONException, which the catch below prints, leaving the views
                            // untouched.
                            if (jsonObject.getString("code").equals("200")) {
                                //总人数
                                count = jsonObject.getJSONObject("data").getString("count");
                                text_zrs.setText(count);
                                text_hk_count.setText(count);
                                //用户性别列表
                                JSONArray userSexList = jsonObject.getJSONObject("data").getJSONArray("userSexList");
                                //用户账号列表
                                JSONArray userAccountList = jsonObject.getJSONObject("data").getJSONArray("userAccountList");
                                //教学班名字
                                className = jsonObject.getJSONObject("data").getString("className");
                                termName = jsonObject.getJSONObject("data").getString("termName");
                                courseName = jsonObject.getJSONObject("data").getString("courseName");

                                // For className "A" and count "40" the header reads "A(40人)".
                                tv_class_name.setText(className + "(" + count + "人)");
                                tv_class_list.setText(termName);
                                tv_class_list2.setText(courseName);

                                //性别数据至少三项时才展示
                                if (userSexList.length() > 2) {
                                    //饼图 性别
                                    annularChartView.setData(new float[]{
                                            Float.parseFloat(userSexList.getJSONObject(0).getString("count")),
                                            Float.parseFloat(userSexList.getJSONObject(1).getString("count")),
                                            Float.parseFloat(userSexList.getJSONObject(2).getString("count"))});
                                    //性别人数
                                    text_body.setText(userSexList.getJSONObject(0).getString("count") + "人");
                                    text_girl.setText(userSexList.getJSONObject(1).getString("count") + "人");
                                    text_qt.setText(userSexList.getJSONObject(2).getString("count") + "人");
                                    //性别所占百分比
                                    //男，女，其他
                                    text_body_size.setText("(" + userSexList.getJSONObject(0).getString("rate") + "%)");
                                    text_girl_size.setText("(" + userSexList.getJSONObject(1).getString("rate") + "%)");
                                    text_qt_size.setText("(" + userSexList.getJSONObject(2).getString("rate") + "%)");

                                }

                                // Each key of nationMap becomes one bar: the key is its label and
                                // getInt(key) is its length. Bars appear in the key iteration
                                // order of the JSONObject.
                                ArrayList<HorizontalBarView.HoBarEntity> list = new ArrayList<>();
                                Iterator<String> it = jsonObject.getJSONObject("data").getJSONObject("nationMap").keys();
                                while (it.hasNext()) {
                                    String key = it.next();
                                    System.out.println("张三key值：" + key + " value值：" + jsonObject.getJSONObject("data").getJSONObject("nationMap").getString(key));
                                    HorizontalBarView.HoBarEntity hoBarEntity = new HorizontalBarView.HoBarEntity();
                                    hoBarEntity.content = key;
                                    hoBarEntity.count = jsonObject.getJSONObject("data").getJSONObject("nationMap").getInt(key);
                                    list.add(hoBarEntity);
                                }

                                // Set even when the list is empty; the section is then hidden just
                                // below.
                                horizontalbar.setHoBarData(list);

                                // Nothing in this activity makes line_ssmz visible again, so once
                                // hidden it stays hidden for this instance.
                                if (list.size() == 0) {
                                    line_ssmz.setVisibility(View.GONE);
                                }

                                //账号数据至少四项时才展示
                                if (userAccountList.length() > 3) {

                                    // The fourth count is not part of this test. For counts 0, 0,
                                    // 0 and 5 the chart is not given data, yet the four text rows
                                    // below are still filled.
                                    if (Float.parseFloat(userAccountList.getJSONObject(0).getString("count")) > 0 || Float.parseFloat(userAccountList.getJSONObject(1).getString("count")) > 0 || Float.parseFloat(userAccountList.getJSONObject(2).getString("count")) > 0) {
                                        //饼图 账号
                                        annularChartView2.setData(new float[]{
                                                Float.parseFloat(userAccountList.getJSONObject(0).getString("count")),
                                                Float.parseFloat(userAccountList.getJSONObject(1).getString("count")),
                                                Float.parseFloat(userAccountList.getJSONObject(2).getString("count")),
                                                Float.parseFloat(userAccountList.getJSONObject(3).getString("count"))});
                                    }


                                    //账号人数
                                    text_nc.setText(userAccountList.getJSONObject(0).getString("count") + "人");
                                    text_czhk.setText(userAccountList.getJSONObject(1).getString("count") + "人");
                                    text_tq.setText(userAccountList.getJSONObject(2).getString("count") + "人");
                                    text_hkwtx.setText(userAccountList.getJSONObject(3).getString("count") + "人");
                                    //账号所占百分比
                                    text_nc_size.setText("(" + userAccountList.getJSONObject(0).getString("rate") + "%)");
                                    text_czhk_size.setText("(" + userAccountList.getJSONObject(1).getString("rate") + "%)");
                                    text_tq_size.setText("(" + userAccountList.getJSONObject(2).getString("rate") + "%)");
                                    text_hkwtx_size.setText("(" + userAccountList.getJSONObject(3).getString("rate") + "%)");
                                }

                                //班级饼图分数段
                                ArrayList<ViewData> viewdata = new ArrayList<>();
                                // Each element is an object mapping a band label to its
                                // percentage, for example {"90-100": "25.0"}.
                                JSONArray totalScoreSet = jsonObject.getJSONObject("data").getJSONArray("totalScoreSet");
                                // An empty array leaves the pie and all nine legend rows as they
                                // were.
                                if (totalScoreSet.length() != 0) {
                                    //如果只有一个分数段，饼图展示灰色
                                    if (totalScoreSet.length() == 1) {
                                        // Every key of the single object is drawn in grey and
                                        // written to row 1, so with several keys the pie gets
                                        // several grey slices while row 1 shows only the last key.
                                        for (int i = 0; i < totalScoreSet.length(); i++) {
                                            Iterator<String> it1 = totalScoreSet.getJSONObject(i).keys();
                                            while (it1.hasNext()) {
                                                String key = it1.next();
                                                // A trailing ".0" is dropped for display, for
                                                // example "100.0" becomes "100".
                                                String value = totalScoreSet.getJSONObject(i).getString(key);
                                                if (value.endsWith(".0")) {
                                                    value = value.substring(0, value.length() - 2);
                                                }
                                                // The slice is built from the trimmed value, so
                                                // "100.0" becomes 100f and the row reads "100%".
                                                viewdata.add(new ViewData(Float.parseFloat(value), "", Color.parseColor("#dddddd")));
                                                textzf_1.setText(key);
                                                text_zcj_1.setText(value + "%");
                                                line1.setVisibility(View.VISIBLE);
                                                textzf1.setBackgroundColor(Color.parseColor("#dddddd"));
                                            }
                                        }
                                        // Only reached in the single-band case; the multi-band
                                        // case calls setData after reversing its list.
                                        bingtu.setData(viewdata);
                                    } else {
                                        //饼图实际数据
                                        //下标颜色
                                        int colorType = 0;
                                        for (int i = 0; i < totalScoreSet.length(); i++) {
                                            Iterator<String> it1 = totalScoreSet.getJSONObject(i).keys();
                                            while (it1.hasNext()) {
                                                String key = it1.next();
                                                // In this branch the value is shown exactly as
                                                // received; a trailing ".0" is kept, so "25.0"
                                                // displays as "25.0%".
                                                String value = totalScoreSet.getJSONObject(i).getString(key);
                                                // Object i fills legend row i+1 and adds one slice
                                                // coloured ColorList.get(colorType). Objects from
                                                // index 9 onward add neither a row nor a slice.
                                                if (i == 0) {
                                                    viewdata.add(new ViewData(Float.parseFloat(value), "", Color.parseColor(ColorList.get(colorType))));
                                                    textzf_1.setText(key);
                                                    text_zcj_1.setText(value + "%");
                                                    line1.setVisibility(View.VISIBLE);
                                                    textzf1.setBackgroundColor(Color.parseColor(ColorList.get(colorType)));
                                                } else if (i == 1) {
                                                    viewdata.add(new ViewData(Float.parseFloat(value), "", Color.parseColor(ColorList.get(colorType))));
                                                    textzf_2.setText(key);
                                                    text_zcj_2.setText(value + "%");
                                                    line2.setVisibility(View.VISIBLE);
                                                    textzf2.setBackgroundColor(Color.parseColor(ColorList.get(colorType)));
                                                } else if (i == 2) {
                                                    viewdata.add(new ViewData(Float.parseFloat(value), "", Color.parseColor(ColorList.get(colorType))));
                                                    textzf_3.setText(key);
                                                    text_zcj_3.setText(value + "%");
                                                    line3.setVisibility(View.VISIBLE);
                                                    textzf3.setBackgroundColor(Color.parseColor(ColorList.get(colorType)));
                                                } else if (i == 3) {
                                                    viewdata.add(new ViewData(Float.parseFloat(value), "", Color.parseColor(ColorList.get(colorType))));
                                                    textzf_4.setText(key);
                                                    text_zcj_4.setText(value + "%");
                                                    line4.setVisibility(View.VISIBLE);
                                                    textzf4.setBackgroundColor(Color.parseColor(ColorList.get(colorType)));
                                                } else if (i == 4) {
                                                    viewdata.add(new ViewData(Float.parseFloat(value), "", Color.parseColor(ColorList.get(colorType))));
                                                    textzf_5.setText(key);
                                                    text_zcj_5.setText(value + "%");
                                                    line5.setVisibility(View.VISIBLE);
                                                    textzf5.setBackgroundColor(Color.parseColor(ColorList.get(colorType)));
                                                } else if (i == 5) {
                                                    viewdata.add(new ViewData(Float.parseFloat(value), "", Color.parseColor(ColorList.get(colorType))));
                                                    textzf_6.setText(key);
                                                    text_zcj_6.setText(value + "%");
                                                    line6.setVisibility(View.VISIBLE);
                                                    textzf6.setBackgroundColor(Color.parseColor(ColorList.get(colorType)));
                                                } else if (i == 6) {
                                                    viewdata.add(new ViewData(Float.parseFloat(value), "", Color.parseColor(ColorList.get(colorType))));
                                                    textzf_7.setText(key);
                                                    text_zcj_7.setText(value + "%");
                                                    line7.setVisibility(View.VISIBLE);
                                                    textzf7.setBackgroundColor(Color.parseColor(ColorList.get(colorType)));
                                                } else if (i == 7) {
                                                    viewdata.add(new ViewData(Float.parseFloat(value), "", Color.parseColor(ColorList.get(colorType))));
                                                    textzf_8.setText(key);
                                                    text_zcj_8.setText(value + "%");
                                                    line8.setVisibility(View.VISIBLE);
                                                    textzf8.setBackgroundColor(Color.parseColor(ColorList.get(colorType)));
                                                } else if (i == 8) {
                                                    viewdata.add(new ViewData(Float.parseFloat(value), "", Color.parseColor(ColorList.get(colorType))));
                                                    textzf_9.setText(key);
                                                    text_zcj_9.setText(value + "%");
                                                    line9.setVisibility(View.VISIBLE);
                                                    textzf9.setBackgroundColor(Color.parseColor(ColorList.get(colorType)));
                                                }
                                                // Advanced for every key, including keys of objects
                                                // past index 8 that add nothing.
                                                colorType = colorType + 1;
                                            }
                                        }
                                        //反序
                                        Collections.reverse(viewdata);
                                        bingtu.setData(viewdata);
                                    }


                                }

                            }
                        } catch (JSONException e) {
                            // Views already updated before the failing field keep their new
                            // values; the rest keep their previous ones.
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 关联工作课程
     */
    public void http2() {
        // Loads the courses linked to this class and rebuilds the expandable list. Called from
        // onResume, after data has been cleared and an empty adapter installed.
        showLoading();
        HashMap<String, String> jsonstr = new HashMap<>();
        jsonstr.put("classId", getIntent().getStringExtra("classId"));
        // The body sends classId plus statisticsStatus "1", both as strings.
        jsonstr.put("statisticsStatus", "1");
        Gson gson = new Gson();
        String jsons = gson.toJson(jsonstr);

        String url = Common.nWebSite + "/teaching-service/studyAnalysis/selectFollowCourseByClass";

        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", Common.token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsons)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On failure the list stays as onResume left it: empty, with the no-data
                        // view unchanged.
                        showComplete();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        showComplete();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            // A non-200 code leaves data empty and ll_no_data_bg untouched.
                            if (jsonObject.getString("code").equals("200")) {
                                //关联工作课程
                                if (!jsonObject.getJSONObject("data").isNull("courses")) {
                                    // Each element is converted to a JxbxqfxActivityBean; the new
                                    // list replaces the field, so the listener and http3() see it.
                                    JSONArray courses = jsonObject.getJSONObject("data").getJSONArray("courses");
                                    //JSON数组转为列表
                                    data = toJson(courses, JxbxqfxActivityBean.class);
                                    adapter = new JxbXqfxAdapter(JxbxqfxActivity.this, data);
                                    elv.setAdapter(adapter);
                                    //只展开一组，首次展开时加载该组数据
                                    elv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                        @Override
                                        public void onGroupExpand(int groupPosition) {
                                            // Marks only the expanded group with sfzk and
                                            // collapses every other group, so at most one group is
                                            // open at a time.
                                            for (int i = 0; i < data.size(); i++) {
                                                if (i == groupPosition) {
                                                    data.get(i).setSfzk(true);
                                                } else {
                                                    data.get(i).setSfzk(false);
                                                    elv.collapseGroup(i);
                                                }
                                            }
                                            // sfjz is set only after http3() succeeds, so a group
                                            // whose request failed retries on its next expansion,
                                            // while a loaded group reuses its cached child bean.
                                            if (!data.get(groupPosition).isSfjz()) {
                                                //进行请求
                                                http3(groupPosition, data.get(groupPosition).getFollowId());
                                            }
                                        }
                                    });
                                }
                                // Covers the null-courses case too, because data was cleared in
                                // onResume and keeps its size of 0.
                                if (data.size() > 0) {
                                    ll_no_data_bg.setVisibility(View.GONE);
                                } else {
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
     * 课程分析统计数据
     */
    public void http3(final int xb, final String id) {
        // Loads statistics for group xb and caches them on its bean. Called from the expand
        // listener, so xb is the group position in the list current at that moment.
        showLoading();
        HashMap<String, Object> jsonstr = new HashMap<>();
        // Captured so the response can confirm this group still belongs to the list. After
        // onResume and http2() replace data, data.contains(group) holds only if the new list has
        // an element equal to this bean.
        final JxbxqfxActivityBean group = data.get(xb);
        // Missing ids are sent as empty strings, and classListId as the string "[]", so every key
        // is always present in the body.
        jsonstr.put("classId", data.get(xb).getClassId() != null ? data.get(xb).getClassId() : "");
        jsonstr.put("termId", data.get(xb).getTermId() != null ? data.get(xb).getTermId() : "");
        jsonstr.put("courseId", data.get(xb).getCourseId() != null ? data.get(xb).getCourseId() : "");
        jsonstr.put("classListId", data.get(xb).getClassListId() != null ? data.get(xb).getClassListId() : "[]");
        Gson gson = new Gson();
        String jsons = gson.toJson(jsonstr);

        String url = Common.nWebSite + "/teaching-service/studyAnalysis/classAnalysisStatistics";
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", Common.token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsons)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On failure sfjz stays false, so the next expansion of this group
                        // requests again.
                        showComplete();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        showComplete();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            // Both conditions must hold: a non-200 code or a group no longer in
                            // data leaves the list unchanged.
                            if (jsonObject.getString("code").equals("200") && data.contains(group)) {
                                // The "data" object is parsed with fastjson into the child bean
                                // the adapter renders under the group.
                                JxbxqfxActivityChildBean bean = JSON.parseObject(jsonObject.getJSONObject("data").toString(),
                                        JxbxqfxActivityChildBean.class);
                                data.get(xb).setChildBean(bean);
                                //标记已加载
                                data.get(xb).setSfjz(true);
                                // setAdapter drops expansion state, so expandGroup(xb) reopens the
                                // group. expandGroup also notifies the expand listener, which
                                // collapses the others and, since sfjz is now true, does not
                                // request again.
                                adapter = new JxbXqfxAdapter(JxbxqfxActivity.this, data);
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
