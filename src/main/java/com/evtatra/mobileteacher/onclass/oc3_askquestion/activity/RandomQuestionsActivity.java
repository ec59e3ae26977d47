/*
 * Runs the random-questioning screen: the teacher picks how many students to draw (1 to 5), asks
 * the server for that many students, and can then launch a question to them. Tapping a count view
 * stores it in randomCount and resets the screen. Tapping start calls startRandom, which posts a
 * request and fills adapterList from the reply. Tapping create goes through createAskQuestion, a
 * confirm dialog and startAsk. On success, startAsk notifies the chosen students over
 * RabbitHandler and opens AskQuestionMarkActivity. adapterList also decides whether leaving the
 * screen needs a confirmation.
 */
package com.evtatra.mobileteacher.onclass.oc3_askquestion.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseDialog;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.adapter.RandomQuestionsAdapter;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.bean.LaunchQuestionBean;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.bean.RaiseHandBean;
import com.evtatra.mobileteacher.rabbitmq.RabbitHandler;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the scrim listener so the title bar can switch between light and dark styling as the
 * collapsing toolbar expands or collapses.
 */
public class RandomQuestionsActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener {
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.abl_test_bar)
    AppBarLayout ablTestBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_resource_detail)
    RelativeLayout llResourceDetail;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_random_count1)
    TextView tvRandomCount1;
    @BindView(R.id.tv_random_count2)
    TextView tvRandomCount2;
    @BindView(R.id.tv_random_count3)
    TextView tvRandomCount3;
    @BindView(R.id.tv_random_count4)
    TextView tvRandomCount4;
    @BindView(R.id.tv_random_count5)
    TextView tvRandomCount5;
    @BindView(R.id.tv_start_random)
    TextView tvStartRandom;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created in initView and attached to the RecyclerView in initData, so initView must run
     * first.
     */
    RandomQuestionsAdapter adapter;
    /**
     * Students drawn by the last successful request. Its non-emptiness triggers the exit
     * confirmation, and its student ids become the stuList sent in createAskQuestion.
     */
    List<RaiseHandBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Filled in createAskQuestion, read by sendToStudent after a successful launch, then cleared
     * in startAsk.
     */
    List<String> userIdsList = new ArrayList<>();
    @BindView(R.id.tv_random_text)
    TextView tvRandomText;
    @BindView(R.id.rl_create)
    TextView rlCreate;
    /**
     * Stays null until a count view is tapped, then holds "1" to "5". It is sent as the count
     * field, and startRandom refuses to request while it is null or empty.
     */
    String randomCount;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_random_questions;
    }

    @Override
    protected void initView() {
        // The toolbar starts over the expanded header, so the status bar uses light icons until
        // onScrimsStateChange switches them.
        getStatusBarConfig().statusBarDarkFont(false).init();
        //设置沉浸式状态栏
        ImmersionBar.setTitleBar(this, mToolbar);
        //设置滚动监听
        mCollapsingToolbarLayout.setOnScrimsListener(this);

        tvTitle.setText("随机提问");
        tvStartRandom.setText("开始提问");
        adapter = new RandomQuestionsAdapter(this);
        // Each count view's tag matches its position; onClick casts the tag back to Integer and
        // passes it to changeAskCountColorAndData to choose which view to highlight.
        tvRandomCount1.setTag(1);
        tvRandomCount2.setTag(2);
        tvRandomCount3.setTag(3);
        tvRandomCount4.setTag(4);
        tvRandomCount5.setTag(5);

    }

    @Override
    protected void initData() {
        // Starts the list empty; later updates replace or clear adapterList and hand it to the
        // adapter again.
        adapter.setData(adapterList);
        recyclerview.setAdapter(adapter);
    }


    /**
     * Requests randomCount students for the current course time and class, both read from
     * Common.currentCourseListBean. Each outcome calls showComplete to close the loading shown
     * here and leaves adapterList in line with the screen.
     */
    private void getRandomStuInfo() {

        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("count",randomCount);
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().getRandomStuInfoFromServer(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        // A null body skips parsing entirely and takes the else branch that
                        // empties the list.
                        if (response != null && response.body() != null) {
                            Type type = new TypeToken<BaseListBean<RaiseHandBean>>() {
                            }.getType();
                            BaseListBean<RaiseHandBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            // Only code 200 counts as success; any other code shows the server
                            // message and resets the buttons to their initial state.
                            if (code == 200) {
                                // A successful but empty reply clears the list without showing the
                                // create button, so the teacher cannot launch a question with
                                // nobody selected.
                                if (bean.getData() == null || bean.getData().size() == 0) {
                                    adapterList.clear();
                                    adapter.setData(adapterList);
                                    showComplete();
                                } else {
                                    // After a draw the start button reads "换一批", so pressing it
                                    // again requests a fresh set of students for the same count.
                                    tvStartRandom.setText("换一批");
                                    rlCreate.setBackgroundColor(getResources().getColor(R.color.colorButtonPressed));
                                    tvRandomText.setVisibility(View.VISIBLE);
                                    rlCreate.setVisibility(View.VISIBLE);
                                    // adapterList now refers to the list parsed from the reply, so
                                    // later clear calls empty that list in place.
                                    adapterList = bean.getData();
                                    adapter.setData(adapterList);
                                    showComplete();
                                }
                            } else {
                                toast(bean.getMsg());
                                adapterList.clear();
                                adapter.setData(adapterList);
                                tvStartRandom.setText("开始提问");
                                // Same reset as changeAskCountColorAndData: create button hidden
                                // with its initial background, start text restored.
                                rlCreate.setBackgroundColor(Color.parseColor("#b1b4fc"));
                                tvRandomText.setVisibility(View.GONE);
                                rlCreate.setVisibility(View.GONE);
                                showComplete();
                            }
                        } else {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            showComplete();
                            toast("");
                        }


                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure only empties the list; the buttons keep whatever state
                        // the last success gave them.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        showComplete();
                    }
                });

    }

    @OnClick({R.id.rl_back, R.id.tv_random_count1, R.id.tv_random_count2, R.id.tv_random_count3, R.id.tv_random_count4, R.id.tv_random_count5, R.id.iv_back, R.id.tv_start_random, R.id.rl_create})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.rl_back:
                // With students on screen, leaving discards them, so a dialog asks first; with an
                // empty list the screen closes at once. onKeyDown applies the same rule to the
                // hardware back key.
                if (adapterList != null && adapterList.size()!=0) {
                    new MessageDialog.Builder(getActivity())
                            .setTitle("退出后不保留本次提问的信息")
                            .setMessage()
                            // 确定按钮文本
                            .setConfirm(getString(R.string.common_confirm))
                            .setCancel(getString(R.string.common_cancel))
                            .setListener(new MessageDialog.OnListener() {

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    finish();
                                }

                                // Cancel only dismisses the dialog and keeps the current draw.
                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            })
                            .show();
                }else {
                    finish();
                }

                break;
            case R.id.tv_start_random:
                startRandom();
                break;
            case R.id.tv_random_count1:
                // The stored string and the view's tag carry the same number: for example tapping
                // the third view sets randomCount to "3" and highlights position 3.
                randomCount = "1";
                changeAskCountColorAndData((Integer) view.getTag());
                break;
            case R.id.tv_random_count2:
                randomCount = "2";
                changeAskCountColorAndData((Integer) view.getTag());
                break;
            case R.id.tv_random_count3:
                randomCount = "3";
                changeAskCountColorAndData((Integer) view.getTag());
                break;
            case R.id.tv_random_count4:
                randomCount = "4";
                changeAskCountColorAndData((Integer) view.getTag());
                break;
            case R.id.tv_random_count5:
                randomCount = "5";
                changeAskCountColorAndData((Integer) view.getTag());
                break;
            // Launches the question for the students currently in adapterList, after a confirm
            // dialog.
            case R.id.rl_create:
                createAskQuestion();

                break;
        }
    }

    /**
     * Intercepts the back key so it follows the same confirm-before-exit rule as the on-screen
     * back buttons.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (adapterList != null && adapterList.size()!=0) {
                new MessageDialog.Builder(getActivity())
                        .setTitle("退出后不保留本次提问的信息")
                        .setMessage()
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                finish();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
            }else {
                finish();
            }
            // Returning true consumes the key, so the default back action never closes the screen
            // without the check above.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the launch payload from the course, time, class and teacher ids in Common plus the
     * student ids in adapterList. It fills userIdsList in the same loop so sendToStudent can later
     * address those students.
     */
    private void createAskQuestion() {
        JSONObject dataobj = new JSONObject();
        JSONArray dataArr = new JSONArray();
        // Cleared first so ids from an earlier attempt are not sent again.
        userIdsList.clear();
        try {
            dataobj.put("courseId", Common.currentCourseListBean.getCourseId());
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
            dataobj.put("teacherId", Common.currentUserId);
            for (int i = 0; i < adapterList.size(); i++) {
                dataArr.put(adapterList.get(i).getStudentId());
                // After the clear, index i always equals the current size, so this appends ids in
                // list order.
                userIdsList.add(i,adapterList.get(i).getStudentId());
            }
            dataobj.put("stuList", dataArr);
            // With no students drawn the method stops before showing the dialog, and no request is
            // made.
            if (dataArr.length()==0){
                toast("请先开始提问");
                showComplete();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new MessageDialog.Builder(getActivity())
                .setTitle("提问以下同学")
                .setMessage()
                // 确定按钮文本
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The payload is serialized only when the teacher confirms; nothing is
                        // sent on cancel.
                        startAsk(dataobj.toString());
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();

    }

    /**
     * Posts the launch payload. On code 200 it closes this screen, notifies the students, stores
     * the new question id and opens the marking screen.
     */
    private void startAsk(String dataObj) {
        showLoading();
        MyApplication.getInstance().getInterfaces().randomQuestAndAppraise(RequestBody.create(MediaType.parse("json/plain"), dataObj))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            // Called before parsing so the loading view is closed on both the
                            // success and the error-code paths.
                            showComplete();
                            Type type = new TypeToken<BaseDataBean<LaunchQuestionBean>>() {
                            }.getType();
                            BaseDataBean<LaunchQuestionBean> bean = gson.fromJson(response.body(), type);
                            if (bean.getCode() == 200) {
                                finish();
                                // Must run before userIdsList.clear below, because sendToStudent
                                // reads the ids from that list.
                                sendToStudent();
                                Common.clear();
                                userIdsList.clear();
                                // Assigned after Common.clear so that call cannot undo this value,
                                // which the marking screen opened next can read.
                                Common.teachQuesId = bean.getData().getTeachQuesId();
                                startActivity(AskQuestionMarkActivity.class);

                            } else {
                                toast(bean.getMsg());
                            }
                        } else {
                            toast("");
                            showComplete();
                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // On failure the screen stays open with its draw intact, so the teacher
                        // can confirm again.
                        toast(t.getMessage());
                        showComplete();

                    }
                });

    }

    /**
     * Sends a CMD 7 message whose targetIds are the ids saved in userIdsList, so only the chosen
     * students receive it.
     */
    private void sendToStudent() {



        JSONArray targetArr = new JSONArray();
        // Puts ids at positions 0 to n-1 in the same order as userIdsList; a failed put is only
        // logged and the rest are still added.
        for (int i = 0; i < userIdsList.size(); i++) {
            try {
                targetArr.put(i,userIdsList.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONArray array = new JSONArray();
        try {
            array.put(0, "118060171016");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sets up the factory and connection before sending, so the message goes out even if no
        // connection was open.
        RabbitHandler.getInstance().setupFactory();
        RabbitHandler.getInstance().initOrReConnConnection();
        JSONObject obj = new JSONObject();
        try {
            obj.put("CMD", 7);
            obj.put("targetIds", targetArr);
            RabbitHandler.getInstance().sendMessage(obj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Guards the request: with no count chosen it only shows a prompt.
     */
    private void startRandom() {
        if (randomCount!=null && !randomCount.equals("")) {
            getRandomStuInfo();
        }else {
            toast("请选择人数");
        }
    }

    /**
     * Resets the screen for a newly chosen count and highlights the view whose tag equals flag.
     * Any earlier draw is dropped because it may not match the new count.
     */
    private void changeAskCountColorAndData(int flag) {
        tvStartRandom.setBackgroundResource(R.drawable.bg_start_random);
        tvStartRandom.setText("开始提问");
        rlCreate.setBackgroundColor(Color.parseColor("#b1b4fc"));
        tvRandomText.setVisibility(View.GONE);
        rlCreate.setVisibility(View.GONE);

        // Clearing here also means that leaving right after changing the count needs no
        // confirmation.
        adapterList.clear();
        adapter.setData(adapterList);
        // Each case marks one view as checked and sets the other four to the unchecked stroke and
        // text color; a flag outside 1 to 5 changes no circle.
        switch (flag) {
            case 1:
                tvRandomCount1.setBackgroundResource(R.drawable.bg_circle_checked_count);
                tvRandomCount1.setTextColor(Color.parseColor("#897237"));
                tvRandomCount2.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount2.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount3.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount3.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount4.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount4.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount5.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount5.setTextColor(getResources().getColor(R.color.text333));
                break;
            case 2:
                tvRandomCount2.setBackgroundResource(R.drawable.bg_circle_checked_count);
                tvRandomCount2.setTextColor(Color.parseColor("#897237"));
                tvRandomCount1.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount1.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount3.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount3.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount4.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount4.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount5.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount5.setTextColor(getResources().getColor(R.color.text333));
                break;
            case 3:
                tvRandomCount3.setBackgroundResource(R.drawable.bg_circle_checked_count);
                tvRandomCount3.setTextColor(Color.parseColor("#897237"));
                tvRandomCount2.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount2.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount1.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount1.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount4.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount4.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount5.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount5.setTextColor(getResources().getColor(R.color.text333));
                break;
            case 4:
                tvRandomCount4.setBackgroundResource(R.drawable.bg_circle_checked_count);
                tvRandomCount4.setTextColor(Color.parseColor("#897237"));
                tvRandomCount2.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount2.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount3.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount3.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount1.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount1.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount5.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount5.setTextColor(getResources().getColor(R.color.text333));
                break;
            case 5:
                tvRandomCount5.setBackgroundResource(R.drawable.bg_circle_checked_count);
                tvRandomCount5.setTextColor(Color.parseColor("#897237"));
                tvRandomCount2.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount2.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount3.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount3.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount4.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount4.setTextColor(getResources().getColor(R.color.text333));
                tvRandomCount1.setBackgroundResource(R.drawable.bg_circle_stroke_ddd);
                tvRandomCount1.setTextColor(getResources().getColor(R.color.text333));
                break;
        }
    }

    /**
     * shown means the collapsed bar with its scrim is visible; the title, back arrow and status
     * bar icons turn dark to contrast with it, and turn white again when it hides.
     */
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        if (shown) {
            tvTitle.setText("随机提问");
            tvTitle.setTextColor(getResources().getColor(R.color.text333));
            ivBack.setImageResource(R.mipmap.left_arrow);
            getStatusBarConfig().statusBarDarkFont(true).init();
        } else {
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            ivBack.setImageResource(R.mipmap.left_arrow_white);
            tvTitle.setText("随机提问");
            getStatusBarConfig().statusBarDarkFont(false).init();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
