/*
 * Lets the user pick a teaching week and switch between two pages, a class page and a group page,
 * each backed by a fragment in a tabbed ViewPager. On load it requests the weeks of the term held
 * in Common.currentTermId, fills the week picker and labels the first week. That load and every
 * later pick both broadcast the chosen week's value over EventBus with the tag
 * JobInteractionChooseAndSendFragment, so the fragments can reload that week. The screen listens
 * on EventBus while it exists and closes itself when a finishSendInteraction message arrives.
 */
package com.evtatra.mobileteacher.workbench.wb4_sendinteraction.activity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.workbench.wb3_sendresource.activity.JobChooseAndSendFragment;
import com.evtatra.mobileteacher.workbench.wb4_sendinteraction.fragment.JobChooseAndSendInteractionFragment;
import com.evtatra.mobileteacher.workbench.wb5_sendhomework.bean.WeekBean;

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

public class JobChooseAndSendInteractionActivity extends MyActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.linear_week)
    LinearLayout linear_week;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Fragments and titles are matched by index: the pager's getItem and getPageTitle both read
     * position n, so the two lists must be filled in the same order and with the same count.
     */
    List<MyLazyFragment> fragments=new ArrayList<>();
    //tab名的列表
    List<String> titles=new ArrayList<>();
    Gson gson = new Gson();

    /**
     * Empty when the first week is picked, otherwise the picked index as text.
     */
    String planWeek = "";

    private OptionsPickerView twpvOptions;                          //周次选择器
    /**
     * Starts empty so the picker can be built before the weeks arrive, and is replaced by the
     * server list after a successful load.
     */
    List<WeekBean> options1TWItems = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_choose_and_send_homework;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(false).init();

        initTWOptionPicker();

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times for one instance, so registration is checked first to avoid
        // registering twice. Unregistering waits for onDestroy, so events still reach the screen
        // while it is stopped in the background.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        // A finishSendInteraction message closes this screen at once; other messages are ignored.
        if (messageEvent.getMsg().equals("finishSendInteraction")) {
            finish();
        }

    }



    @Override
    protected void initData() {
        fragments.add(JobChooseAndSendInteractionFragment.newInstance());
        fragments.add(JobChooseAndSendFragment.newInstance());

        titles.add("班级");
        titles.add("小组");

        // The pager is set up before the week request, so the tabs appear without waiting for the
        // network.
        showData();

        queryWeeksByMap();
    }

    private void queryWeeksByMap() {
        showLoading();
        JSONObject dataobj = new JSONObject();

        try {
            // The week list is scoped to the current term. A JSONException here is only logged,
            // and the body is then sent without termId.
            dataobj.put("termId", Common.currentTermId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().queryWeeksByMap(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                Log.e("liub", "response.body() == " + response.body());
                Log.e("liub", "response.code() == " + response.code());
                showComplete();
                // A response without a body skips parsing and only shows a toast.
                if (null != response && null != response.body()) {
                    Type type = new TypeToken<BaseListBean<WeekBean>>() {
                    }.getType();

                    BaseListBean<WeekBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    if (code == 200) {

                        // No weeks: the picker keeps its previous list, the week label is left as
                        // is, and no event is sent.
                        if (null == bean.getData() || 0 == bean.getData().size()) {

                        } else {
                            options1TWItems = bean.getData();

                            // The picker is created in initTWOptionPicker and must exist before
                            // this callback runs, because it is refilled here.
                            twpvOptions.setPicker(options1TWItems);

                            if (options1TWItems.size() > 0) {
                                // The first week is the default. Its value is sent so the
                                // fragments load the same week the label shows.
                                tv_week.setText(options1TWItems.get(0).getLabel());

                                //通知消息重置周次数据
                                EventBus.getDefault().post(new MessageEvent("JobInteractionChooseAndSendFragment", options1TWItems.get(0).getValue()));
                            }
                        }
                    } else if (code == 500) {
                        toast(bean.getMsg());
                    }
                } else {
                    toast("");

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    private void showData() {

        // getItem returns the instances held in fragments, so the same fragment objects back the
        // pages each time the adapter asks for them.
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
        // Builds one tab per page and takes each tab's text from getPageTitle.
        tablayout.setupWithViewPager(viewpager);
    }


    @OnClick({R.id.iv_back, R.id.linear_week})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                //返回
                finish();
                break;

            case R.id.linear_week:
                //选择周次
                twpvOptions.show();
                break;
        }
    }

    private void initTWOptionPicker() {//条件选择器初始化
        twpvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Ignores an index outside the loaded list, such as a pick made while the list is
                // still empty.
                if (options1 < 0 || options1 >= options1TWItems.size()) {
                    return;
                }
                String tx = options1TWItems.get(options1).getPickerViewText();

                tv_week.setText(tx);

                // Example: picking the third entry (index 2) sets planWeek to "2"; picking the
                // first entry sets it to empty.
                if (options1 == 0) {
                    planWeek = "";
                } else {
                    planWeek = "" + options1;
                }

                //通知消息重置周次数据
                EventBus.getDefault().post(new MessageEvent("JobInteractionChooseAndSendFragment", options1TWItems.get(options1).getValue()));
            }
        }).setTitleText("选择教学周").build();

        twpvOptions.setPicker(options1TWItems);
    }

}
