/*
 * Screen where the teacher picks which students to call on, using two tabs that list students who
 * have and have not raised a hand. The current selection lives in shared static state on Common:
 * mapStudent holds the chosen ids, and askQuestionStudentIdsList holds the candidates. Starting
 * the question posts the selection to the server. On success it sends a CMD 7 message through
 * RabbitHandler to the chosen students and opens AskQuestionMarkActivity. Leaving, by the back
 * arrow or the back key, asks for confirmation, stops the question on the server and sends CMD 9
 * to every candidate. EventBus events carry tab counts and select-all state between the fragments
 * and this activity.
 */
package com.evtatra.mobileteacher.onclass.oc3_askquestion.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.bean.FirstEvent;
import com.evtatra.mobileteacher.bean.SecondEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.fragment.RaiseHandsFragment;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.fragment.UnRaiseHandsFragment;
import com.evtatra.mobileteacher.rabbitmq.RabbitHandler;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InitiateQuestionsActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_bottom_select_all)
    ImageView ivBottomSelectAll;
    @BindView(R.id.tv_initiate_question)
    TextView tvInitiateQuestion;
    @BindView(R.id.rl_select_all)
    RelativeLayout rlSelectAll;

    /**
     * fragments and titles are parallel lists: titles.get(i) is the tab label of fragments.get(i).
     * Both are filled in initData before the adapter is attached.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Total student count from the intent, used to derive whichever tab count an event does not
     * supply.
     */
    int stuTotalCount;
    /**
     * Running position used while copying selected ids in startAsk; it is reset to 0 on each
     * attempt.
     */
    int stuIndex;
    /**
     * Snapshot of the selected user ids taken in startAsk, read by sendToStudent once the server
     * accepts the question.
     */
    List<String> userIdsList = new ArrayList<>();

    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_initiate_question;
    }

    @Override
    protected void initView() {
        String questionType = getIntent().getStringExtra("questionType");
        // Defaults to -1 when the "stuCount" extra is absent, and that value then feeds every
        // derived tab count.
        stuTotalCount = getIntent().getIntExtra("stuCount", -1);
        getStatusBarConfig()
                .statusBarDarkFont(false)
                .init();
        tvTitle.setText("点名举手");
    }

    @Override
    protected void initData() {
        // Position matters: refreshRaiseHand writes tab 0 as the raised-hands count and tab 1 as
        // the not-raised count, matching this order.
        fragments.add(RaiseHandsFragment.newInstance());
        fragments.add(UnRaiseHandsFragment.newInstance());
        titles.add("已举手(0)");
        // Initial labels assume nobody has raised a hand; for example, stuCount 30 gives counts 0
        // and 30.
        titles.add("未举手(" + stuTotalCount + ")");

        // getItem hands back the instances already built in fragments rather than creating new
        // ones per position.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }


            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });

        // Creates one tab per adapter page using getPageTitle, so tabs 0 and 1 exist when
        // refreshRaiseHand looks them up.
        tablayout.setupWithViewPager(viewpager);
    }

    @OnClick({R.id.iv_back, R.id.rl_select_all, R.id.tv_initiate_question})
    public void onClicked(View view) {
        switch (view.getId()) {
            // Same confirmation as the hardware back key in onKeyDown; confirming ends the
            // question on the server before the screen closes.
            case R.id.iv_back:
                new MessageDialog.Builder(getActivity())
                        .setTitle("退出后不保留本次提问的信息")
                        .setMessage()
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                stopAskQuestion();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.rl_select_all:
                selectAll();
                break;
            // Confirmation is required before startAsk contacts the server.
            case R.id.tv_initiate_question:
                new MessageDialog.Builder(getActivity())
                        .setTitle("点名以下同学")
                        .setMessage()
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                startAsk();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Compares only the sizes of the two collections. With 5 candidates and 5 selected, the
     * selection is cleared; with 3 of 5 selected, all five candidate ids are put. Both fragments
     * are then told to refresh so their lists reflect the new selection.
     */
    private void selectAll() {
        //全部已选时取消全选，否则选中全部学生
        if (Common.mapStudent.size() == Common.askQuestionStudentIdsList.size()) {
            Common.clear();
            ivBottomSelectAll.setImageResource(R.mipmap.class_teaching);
        } else {
            for (int i = 0; i < Common.askQuestionStudentIdsList.size(); i++) {
                Common.put(Common.askQuestionStudentIdsList.get(i));
            }
            ivBottomSelectAll.setImageResource(R.mipmap.class_teaching_set);
        }
        tvInitiateQuestion.setText("发起提问(" + Common.mapStudent.size() + ")");
        EventBus.getDefault().post(
                new SecondEvent(RaiseHandsFragment.class.getSimpleName(), "refreshRaiseHandsFragment"));
        EventBus.getDefault().post(
                new SecondEvent(UnRaiseHandsFragment.class.getSimpleName(), "refreshUnRaiseHandsFragment"));
    }

    /**
     * Builds the request from Common.teachQuesId, the current course time id, status "1" and the
     * selected ids. An empty selection returns with a toast and the loading state dismissed,
     * before any network call.
     */
    private void startAsk() {
        showLoading();
        // Reset so a retry after a failed request does not keep ids from the earlier attempt, and
        // positions restart at 0.
        stuIndex = 0;
        userIdsList.clear();
        JSONObject dataobj = new JSONObject();
        JSONArray dataArr = new JSONArray();
        try {
            dataobj.put("teachQuesId", Common.teachQuesId);
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("questStatus", "1");

            //获取所选学生的userID数组
            for (Map.Entry<String, String> map : Common.mapStudent.entrySet()) {
                userIdsList.add(stuIndex, map.getValue());
                dataArr.put(stuIndex, map.getValue());
                stuIndex++;
            }
            dataobj.put("stuList", dataArr);
            // Checked after the loop, so a request never goes out with an empty stuList.
            if (dataArr.length() == 0) {
                toast("还没有选择学生");
                showComplete();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Asynchronous Retrofit call. Loading is dismissed in every branch except the one where a
        // parsed body is read, which dismisses it first.
        MyApplication.getInstance().getInterfaces().startAskQuestion(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean baseDataBean = gson.fromJson(response.body(), type);
                    // Order matters: sendToStudent reads userIdsList, so it must run before
                    // userIdsList.clear(), or the message would target nobody.
                    if (baseDataBean.getCode() == 200) {
                        finish();
                        sendToStudent();
                        Common.clear();
                        userIdsList.clear();
                        startActivity(AskQuestionMarkActivity.class);
                    } else {
                        toast(baseDataBean.getMsg());
                    }
                } else {
                    // A null response or body is treated as a failure and only dismisses loading.
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * 发送给学生消息
     */
    private void sendToStudent() {
        // targetIds keeps the same order as userIdsList.
        JSONArray targetArr = new JSONArray();
        for (int i = 0; i < userIdsList.size(); i++) {
            try {
                targetArr.put(i, userIdsList.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONArray array = new JSONArray();
        try {
            array.put(0, "123456789012");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The RabbitHandler factory and connection are set up before every send, the same way as
        // in stopStuAskQuestionDialog.
        RabbitHandler.getInstance().setupFactory();
        RabbitHandler.getInstance().initOrReConnConnection();
        JSONObject obj = new JSONObject();
        try {
            // Starting a question uses CMD 7, while stopping uses CMD 9 with the same targetIds
            // payload shape.
            obj.put("CMD", 7);
            obj.put("targetIds", targetArr);
            RabbitHandler.getInstance().sendMessage(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stop request carries only teachQuesId. On success the screen closes; on any other
     * outcome the teacher stays here.
     */
    private void stopAskQuestion() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("teachQuesId", Common.teachQuesId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces()
                .stopAskQuestion(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            Type type = new TypeToken<BaseDataBean>() {
                            }.getType();
                            BaseDataBean baseDataBean = gson.fromJson(response.body(), type);
                            // askQuestionStudentIdsList is read by stopStuAskQuestionDialog and is
                            // cleared only afterwards, so the CMD 9 message still has its targets.
                            if (baseDataBean.getCode() == 200) {
                                Common.clear();
                                stopStuAskQuestionDialog();
                                Common.askQuestionStudentIdsList.clear();
                                finish();
                            } else {
                                toast(baseDataBean.getMsg());
                            }
                        } else {
                            toast("");
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    /**
     * Targets every candidate in askQuestionStudentIdsList, not just the selected ones.
     */
    private void stopStuAskQuestionDialog() {
        JSONArray targetArr = new JSONArray();
        for (int i = 0; i < Common.askQuestionStudentIdsList.size(); i++) {
            try {
                targetArr.put(i, Common.askQuestionStudentIdsList.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RabbitHandler.getInstance().setupFactory();
        RabbitHandler.getInstance().initOrReConnConnection();
        JSONObject obj = new JSONObject();
        try {
            obj.put("CMD", 9);
            obj.put("targetIds", targetArr);
            RabbitHandler.getInstance().sendMessage(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity closes only through
        // stopAskQuestion's success path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new MessageDialog.Builder(getActivity())
                    .setTitle("退出后不保留本次提问的信息")
                    .setMessage()
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            stopAskQuestion();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only events addressed to this class are handled. Each count event supplies one tab's count
     * and the other is derived from stuTotalCount; for example, total 30 and a raised count of 8
     * give labels (8) and (22). The selectAll and unSelectAll events come from the fragments and
     * keep the bottom button's count and icon in step with their selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRaiseHand(FirstEvent event) {
        if (InitiateQuestionsActivity.class.getSimpleName().equals(event.getClassName())) {
            if ("refreshRaiseHandsCount".equals(event.getType())) {
                tablayout.getTabAt(0).setText("已举手(" + event.getCount() + ")");
                tablayout.getTabAt(1).setText("未举手(" + (stuTotalCount - event.getCount()) + ")");
            } else if ("refreshUnRaiseHandsCount".equals(event.getType())) {
                tablayout.getTabAt(0).setText("已举手(" + (stuTotalCount - event.getCount()) + ")");
                tablayout.getTabAt(1).setText("未举手(" + event.getCount() + ")");
            } else if ("selectAll".equals(event.getType())) {
                tvInitiateQuestion.setText("发起提问(" + Common.mapStudent.size() + ")");
                ivBottomSelectAll.setImageResource(R.mipmap.class_teaching_set);
            } else if ("unSelectAll".equals(event.getType())) {
                tvInitiateQuestion.setText("发起提问(" + Common.mapStudent.size() + ")");
                ivBottomSelectAll.setImageResource(R.mipmap.class_teaching);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard prevents double registration when onStart runs again after onStop.
        // Unregistering happens only in onDestroy, so events still arrive while the activity is
        // stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so no further events reach this destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
