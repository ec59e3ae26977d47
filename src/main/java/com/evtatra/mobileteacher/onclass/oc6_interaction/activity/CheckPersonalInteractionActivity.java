/*
 * Shows how students have responded to one sent classroom interaction. initView reads the
 * interaction's type, name, send time and id from the launching Intent and fills the header.
 * initData builds three tabbed fragments with zero-count titles and then requests commit
 * statistics. When the server answers, the response callback stores the counts and initUI fills
 * the header and tab titles. EventBus messages handled in refreshUI later overwrite single tab
 * counts or switch pages.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseDialog;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc6_interaction.adapter.MPagerAdapter;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionCommitBean;
import com.evtatra.mobileteacher.onclass.oc6_interaction.fragment.CheckStuAlreadyGiveMarkInteractionFragment;
import com.evtatra.mobileteacher.onclass.oc6_interaction.fragment.CheckStuUnCommitInteractionFragment;
import com.evtatra.mobileteacher.onclass.oc6_interaction.fragment.CheckStuUnGiveMarkInteractionFragment;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.widget.CircularProgressView;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;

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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also listens for the collapsing toolbar's scrim changes and for long presses on the interaction
 * name.
 */
public class CheckPersonalInteractionActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener , View.OnLongClickListener{

    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_personal_interaciton;
    }
    /**
     * fragments and titles are parallel lists: index 0, 1 and 2 must stay in the same order,
     * because initUI and refreshUI address tabs by these fixed positions.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    MPagerAdapter adapter;
    @BindView(R.id.rl_class_stu_count)
    RelativeLayout rlClassStuCount;
    @BindView(R.id.ll_resource_detail)
    LinearLayout llResourceDetail;
    @BindView(R.id.tv_interaction_type)
    TextView tvInteractionType;
    @BindView(R.id.tv_interaction_name)
    TextView tvInteractionName;
    @BindView(R.id.tv_create_interaction_date)
    TextView tvCreateInteractionDate;
    @BindView(R.id.tv_uncommit_count)
    TextView tvUncommitCount;
    @BindView(R.id.tv_commit_count)
    TextView tvCommitCount;
    @BindView(R.id.tv_read_count)
    TextView tvReadCount;
    @BindView(R.id.tv_unread_count)
    TextView tvUnreadCount;
    @BindView(R.id.cpv_commit)
    CircularProgressView cpvCommit;
    @BindView(R.id.cpv_read)
    CircularProgressView cpvRead;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;

    /**
     * Filled only by a response with code 200; initUI reads className from it, so initUI must not
     * run before that assignment.
     */
    InteractionCommitBean interactionCommitBean;
    String interactionTypeId;
    String interactionName;
    String sendTime;
    String interactionId;
    /**
     * Counts copied from the response; committed and read counts are derived from them in initUI
     * rather than received directly.
     */
    int totalCount,unSubCounts,scoreCounts,unScoreCounts,unReadCounts;
    Gson gson = new Gson();

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(this, mToolbar);
        //设置滚动监听
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        tvInteractionName.setOnLongClickListener(this);
        // All four extras come from the caller; interactionTypeId must be present, because a
        // switch on a null String throws NullPointerException.
        interactionTypeId = getIntent().getStringExtra("interactionTypeId");
        interactionName=getIntent().getStringExtra("interactionName");
        sendTime=getIntent().getStringExtra("sendTime");
        interactionId=getIntent().getStringExtra("interactionId");
        // Any id other than 1 to 4 leaves the type label with its layout text.
        switch(interactionTypeId){
            //1-习题、2-答疑讨论、3-任务、4-头脑风暴
            case "1":
                tvInteractionType.setText("[习题]");
                break;
            case "2":
                tvInteractionType.setText("[答疑讨论]");
                break;
            case "3":
                tvInteractionType.setText("[任务]");
                break;
            case "4":
                tvInteractionType.setText("[头脑风暴]");
                break;
            default:
                break;
        }
        tvInteractionName.setText(interactionName);
        tvCreateInteractionDate.setText(sendTime);
    }

    @Override
    protected void initData() {
        fragments.add(CheckStuUnCommitInteractionFragment.newInstance());
        fragments.add(CheckStuUnGiveMarkInteractionFragment.newInstance());
        fragments.add(CheckStuAlreadyGiveMarkInteractionFragment.newInstance());
        // Placeholder counts, replaced by initUI once the request succeeds and later by refreshUI
        // events.
        titles.add("未提交(0)");
        titles.add("未评分(0)");
        titles.add("已评分(0)");
        adapter = new MPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);

        // Runs after the pager and tabs exist, since the success path rewrites tab titles through
        // tablayout.getTabAt.
        interactionSendDetailInfo();
    }

    private void interactionSendDetailInfo() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // The query key comes from the shared static Common.currentInteractionSendId, not from
            // the interactionId extra, so that value must be set before this screen opens.
            dataobj.put("interactionSendId", Common.currentInteractionSendId);
            dataobj.put("sendFlag", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryStuInteractionCommitInfo(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Only a response with a body is parsed; the body is a JSON string that
                        // Gson maps onto BaseDataBean wrapping InteractionCommitBean.
                        if (response != null && response.body() != null) {
                            showComplete();
                            Type type = new TypeToken<BaseDataBean<InteractionCommitBean>>() {
                            }.getType();
                            BaseDataBean<InteractionCommitBean> bean = gson.fromJson(response.body(), type);
                            // Only 200 and 500 are handled; any other code just ends the loading
                            // state and leaves the placeholder counts.
                            switch (bean.getCode()) {
                                case 200:      //查询成功
                                    interactionCommitBean = bean.getData();
                                    totalCount = interactionCommitBean.getTotal();
                                    unSubCounts = interactionCommitBean.getUnSubmit();
                                    scoreCounts = interactionCommitBean.getScored();
                                    unScoreCounts = interactionCommitBean.getUnScored();
                                    unReadCounts = interactionCommitBean.getUnreadCount();
                                    // Called only after every count field is assigned, because
                                    // initUI derives its values from them.
                                    initUI();
                                    break;
                                case 500:        //查询失败,后台报错
                                    toast(bean.getMsg());
                                    break;
                            }
                        } else {
                            toast("");
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Network or conversion failure: shows the throwable's message and ends
                        // the loading state.
                        toast(t.getMessage());
                        showComplete();
                    }
                });

    }

    private void initUI() {
        tvClassName.setText(interactionCommitBean.getClassName());
        // Committed and read counts are totals minus the unsubmitted or unread numbers, for
        // example total 40 and unsubmitted 10 show 30.
        tvTotalCount.setText("/  "+totalCount + "人");
        tvCommitCount.setText((totalCount - unSubCounts)+"");
        tvUncommitCount.setText("未提交"+unSubCounts + "人");
        tvReadCount.setText((totalCount - unReadCounts)+"");
        tvUnreadCount.setText("未查看"+unReadCounts + "人");

        // Percentage as a double, then truncated by the int cast: 30 of 40 gives 75.0 and 75,
        // while 2 of 3 gives 66.67 and 66. With total 0, 0/0 gives NaN, and casting NaN to int
        // yields 0.
        double leave = (double) (totalCount - unSubCounts) / totalCount * 100;
        cpvCommit.setProgress((int) leave);
        double look = (double) (totalCount - unReadCounts) / totalCount * 100;
        cpvRead.setProgress((int) look);

        // Tab positions match the fragment order set in initData; getTabAt returns null for a
        // missing position, so all three tabs must exist here.
        tablayout.getTabAt(0).setText("未提交（"+unSubCounts+"）");
        tablayout.getTabAt(1).setText("未评分（"+unScoreCounts+"）");
        tablayout.getTabAt(2).setText("已评分（"+scoreCounts+"）");
    }

    /**
     * Opens the matching detail screen, passing only interactionId.
     */
    @OnClick({R.id.ll_resource_detail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_resource_detail:
                // Type 1 goes to InteractionDetailActivity, types 2 to 4 share
                // InteractionTaskDetailActivity, and any other id starts nothing.
                switch(interactionTypeId){
                    //1-习题、2-答疑讨论、3-任务、4-头脑风暴
                    case "1":
                        Intent exerciseIntent =new Intent(this,InteractionDetailActivity.class);
                        exerciseIntent.putExtra("interactionId", interactionId);
                        startActivity(exerciseIntent);
                        break;
                    case "2":
                    case "3":
                    case "4":
                        Intent intent =new Intent(this,InteractionTaskDetailActivity.class);
                        intent.putExtra("interactionId", interactionId);
                        startActivity(intent);
                        break;
                }
                break;
        }
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // Both scrim states set the same title, so collapsing or expanding leaves the text
        // unchanged.
        if (shown) {
            tvTitle.setText("互动学生答题情况");
        } else {
            tvTitle.setText("互动学生答题情况");
        }
    }

    /**
     * Runs on the main thread, so it can touch the tabs directly; the event's msg must be non-null
     * because equals is called on it. The time field carries the count shown in the chosen tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUI(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("refreshCommitDetail")) {
            tablayout.getTabAt(0).setText("未提交（"+messageEvent.time+"）");
        }else  if (messageEvent.getMsg().equals("refreshUnGiveMarkDetail")) {
            tablayout.getTabAt(1).setText("未评分（"+messageEvent.time+"）");
        }else if(messageEvent.getMsg().equals("refreshScoreDetail")){
            tablayout.getTabAt(2).setText("已评分（" + messageEvent.time + "）");
        }else  if(messageEvent.getMsg().equals("refreshUnScoreInteraction")){
            // Switches the pager to the third page, the one at index 2.
            viewpager.setCurrentItem(2);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible again, and EventBus throws if the same
        // subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    protected void onDestroy() {
        // Unregistering only here keeps the subscriber active while the screen is stopped, so tab
        // counts can still change in the background.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onLongClick(View view) {
        // Shows the full interaction name in a dialog, useful when the header text is cut off;
        // both dialog callbacks are empty.
        new MessageDialog.Builder(getActivity())
                .setTitle("互动名称")
                .setMessage(interactionName)
                // 确定按钮文本
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })

                .show();
        // Returning false leaves the long press unconsumed for the framework's normal handling.
        return false;
    }
}
