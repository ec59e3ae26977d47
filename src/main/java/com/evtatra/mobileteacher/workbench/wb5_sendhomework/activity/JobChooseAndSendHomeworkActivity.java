/*
 * Hosts a two-page pager (a JobChooseAndSendHomeworkFragment page and a JobChooseAndSendFragment
 * page) under tabs, with a teaching-week picker in the header. initView builds the picker with an
 * empty list. initData then adds the pages and their titles in matching order, binds the pager,
 * and requests the weeks for Common.currentTermId. When the weeks arrive, the first one is shown
 * and its value is posted over EventBus with the tag "JobHomeworkChooseAndSendFragment". Picking
 * another week posts that week's value the same way. A "finishSendHomework" event closes the
 * activity.
 */
package com.evtatra.mobileteacher.workbench.wb5_sendhomework.activity;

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
import com.evtatra.mobileteacher.workbench.wb5_sendhomework.bean.WeekBean;
import com.evtatra.mobileteacher.workbench.wb5_sendhomework.fragment.JobChooseAndSendHomeworkFragment;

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

public class JobChooseAndSendHomeworkActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.linear_week)
    LinearLayout linear_week;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * fragments and titles are parallel lists: titles at index i labels the page at index i,
     * because getPageTitle indexes titles by the same pager position that getItem uses on
     * fragments.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Set only by the picker: empty for the first option, otherwise the option index as text, e.g.
     * choosing index 2 gives "2".
     */
    String planWeek = "";
    /**
     * Starts empty, so the picker built in initView has no options until queryWeeksByMap succeeds
     * and replaces this list with the server's list.
     */
    List<WeekBean> options1TWItems = new ArrayList<>();
    private OptionsPickerView twpvOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_choose_and_send_homework;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(false).init();
        // The picker must exist before the week query's callback calls setPicker on it and before
        // linear_week can be tapped.
        initTWOptionPicker();
    }

    @Override
    protected void initData() {
        fragments.add(JobChooseAndSendHomeworkFragment.newInstance());
        fragments.add(JobChooseAndSendFragment.newInstance());
        titles.add("班级");
        titles.add("小组");
        showData();
        queryWeeksByMap();
    }

    private void queryWeeksByMap() {
        //获取教学周列表
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("termId", Common.currentTermId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is asynchronous; on Android, Retrofit delivers the callback on the main
        // thread, so it can update views and hide the loading indicator directly.
        MyApplication.getInstance().getInterfaces().queryWeeksByMap(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("liub", "response.body() == " + response.body());
                Log.e("liub", "response.code() == " + response.code());
                showComplete();
                // With no body, an empty toast is shown and nothing changes; the loading indicator
                // was already hidden above.
                if (response == null || response.body() == null) {
                    toast("");
                    return;
                }
                Type type = new TypeToken<BaseListBean<WeekBean>>() {}.getType();
                BaseListBean<WeekBean> bean = gson.fromJson(response.body(), type);
                // Codes other than 200 and 500 fall through silently and leave the current weeks
                // untouched.
                switch (bean.getCode()) {
                    case 200:
                        // A missing or empty list keeps the previous picker options and label.
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            options1TWItems = bean.getData();
                            twpvOptions.setPicker(options1TWItems);
                            if (options1TWItems.size() > 0) {
                                tv_week.setText(options1TWItems.get(0).getLabel());
                                // Announces the default week (index 0) with the same tag and
                                // payload that a picker selection posts, so listeners get a value
                                // without the user opening the picker.
                                EventBus.getDefault().post(new MessageEvent("JobHomeworkChooseAndSendFragment", options1TWItems.get(0).getValue()));
                            }
                        }
                        break;
                    case 500:
                        toast(bean.getMsg());
                        break;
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
        // The adapter serves pages and titles straight from the two lists, and the page count
        // comes from fragments alone.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            @NonNull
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
        // Builds one tab per page, using the titles from getPageTitle.
        tablayout.setupWithViewPager(viewpager);
    }

    @OnClick({R.id.iv_back, R.id.linear_week})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.linear_week:
                twpvOptions.show();
                break;
            default:
        }
    }

    /**
     * 教学周选择器
     */
    private void initTWOptionPicker() {//条件选择器初始化
        twpvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Ignores an out-of-range index, e.g. a confirmed selection while the week list is
                // still empty (index 0, size 0).
                if (options1 < 0 || options1 >= options1TWItems.size()) {
                    return;
                }
                String tx = options1TWItems.get(options1).getPickerViewText();
                tv_week.setText(tx);
                // Index 0 clears planWeek; any other index stores its position.
                if (options1 == 0) {
                    planWeek = "";
                } else {
                    planWeek = "" + options1;
                }
                EventBus.getDefault().post(new MessageEvent("JobHomeworkChooseAndSendFragment", options1TWItems.get(options1).getValue()));
            }
        })
                .setTitleText("选择教学周")
                .build();
        twpvOptions.setPicker(options1TWItems);//添加数据
    }

    /**
     * The isRegistered check keeps repeated onStart calls from registering twice, because EventBus
     * throws on a duplicate register.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens only in onDestroy, so events are still received while the activity
        // is stopped.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);//反注册EventBus
    }


    /**
     * Runs on the main thread and closes this screen when another screen posts
     * "finishSendHomework"; other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("finishSendHomework")) {
            finish();
        }
    }
}
