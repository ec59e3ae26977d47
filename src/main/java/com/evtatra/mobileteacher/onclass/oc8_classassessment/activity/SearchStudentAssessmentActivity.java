/*
 * Searches one class's student assessment marks by student info and lists the results. Typing in
 * the search box schedules a request 300 ms after the last change. The request reads the current
 * course time and class from Common.currentCourseListBean. Its callback parses the reply, swaps
 * the list shown by the adapter, and toggles the empty-state background. The adapter posts a
 * "refreshData" event after a re-mark succeeds, and the EventBus handler here reruns the same
 * search.
 */
package com.evtatra.mobileteacher.onclass.oc8_classassessment.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.FirstEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.bean.StudentClassMarkBean;
import com.evtatra.mobileteacher.onclass.oc8_classassessment.adapter.SearchStuClassAssessmentAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SearchStudentAssessmentActivity extends MyActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_student_info)
    EditText etStudentInfo;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    SearchStuClassAssessmentAdapter adapter;
    /**
     * The list held by the adapter. A successful search replaces this reference with the server's
     * list. The other outcomes clear it and hand it to the adapter again.
     */
    List<StudentClassMarkBean> adapterList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_student_assessment;
    }

    /**
     * The search that is waiting to run, kept so that the next keystroke can cancel it before it
     * fires.
     */
    Runnable runnable;
    /**
     * Runs the delayed search on the thread that created the activity. onDestroy clears it so that
     * a pending search cannot fire after the screen is gone.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }
        }
    };

    @Override
    protected void initView() {
        adapter = new SearchStuClassAssessmentAdapter(this);
        etStudentInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入停止300ms后再搜索
                if (runnable != null) {
                    // Cancelling the previous search means a burst of typing sends one request.
                    // Typing "ab" quickly posts a search for "a", then replaces it with one for
                    // "ab".
                    handler.removeCallbacks(runnable);
                }
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The text is read when the timer fires rather than when it was scheduled,
                        // so the latest Editable contents are used.
                        studentInfo = s.toString();
                        getStuClassAssessmentMark();
                    }
                };
                handler.postDelayed(runnable, 300);
            }
        });
        etStudentInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // This sends whatever studentInfo the last debounced search stored, because
                    // this listener does not read the field's text itself.
                    getStuClassAssessmentMark();
                }
                // Returning false leaves the key event unconsumed, so the keyboard's default
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    protected void initData() {

        // The adapter is created in initView, so this needs initView to have run first.
        adapter.setData(adapterList);
        recyclerview.setAdapter(adapter);


    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    Gson gson = new Gson();
    String studentInfo;

    /**
     * Builds the JSON filter and fetches matching students asynchronously. Only the callbacks
     * touch the list and views.
     */
    private void getStuClassAssessmentMark() {

        JSONObject dataobj = new JSONObject();
        try {
            // Common.currentCourseListBean must already be set; the course time and class come
            // from it.
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
            // When the text is null or empty, a single space is sent, so the key is always
            // present.
            if (studentInfo != null && !studentInfo.equals("")) {
                dataobj.put("studentInfo", studentInfo);
            } else {
                dataobj.put("studentInfo", " ");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().getStuClassMark(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    // The loading indicator is cleared for any non-null body, before the code is
                    // checked.
                    showComplete();
                    Type type = new TypeToken<BaseListBean<StudentClassMarkBean>>() {
                    }.getType();
                    BaseListBean<StudentClassMarkBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    // Only 200 and 500 change the list. Any other code leaves the previous results
                    // on screen.
                    if (code == 200) {
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                        } else {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                        }
                    } else if (code == 500) {
                        // On 500 the list is emptied but the no-data background stays hidden, and
                        // the server message is shown.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.GONE);
                        toast(bean.getMsg());
                    }
                } else {
                    // A missing response or body is treated like an error: the list is cleared and
                    // the background hidden.
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.GONE);
                    showComplete();
                    toast("");
                }

            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                // Network or parse failure: the list is cleared and the throwable's message is
                // shown.
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.GONE);
                showComplete();
                toast(t.getMessage());
            }
        });
    }

    /**
     * Reacts only to events addressed to this class's simple name with type "refreshData". The
     * adapter posts these after a successful re-mark, and the list is reloaded with the current
     * filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRaiseHand(FirstEvent firstEvent) {
        if (SearchStudentAssessmentActivity.class.getSimpleName().equals(firstEvent.getClassName())) {
            if ("refreshData".equals(firstEvent.getType())) {
                getStuClassAssessmentMark();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and EventBus throws if an object is
        // registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending debounced search so that it cannot run after destruction.
        handler.removeCallbacksAndMessages(null);

        // Unregistering here, not in onStop, keeps refresh events arriving while the screen is in
        // the background.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
