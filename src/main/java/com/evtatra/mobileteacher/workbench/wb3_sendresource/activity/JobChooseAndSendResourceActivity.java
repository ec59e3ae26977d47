/*
 * Shows a two-tab pager of fragments under a week picker, loads the teaching weeks of the current
 * term, and broadcasts the chosen week's value over EventBus. initView builds the picker before
 * initData fills the pager and starts the week query, so the network reply can load weeks into a
 * picker that already exists. The week list is shared: the query callback replaces it and selects
 * entry 0, and the picker listener reads it by index. A RefreshEvent of type "finish" closes the
 * screen.
 */
package com.evtatra.mobileteacher.workbench.wb3_sendresource.activity;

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
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.RefreshEvent;
import com.evtatra.mobileteacher.workbench.wb3_sendresource.fragment.JobResourceChooseAndSendFragment;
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

public class JobChooseAndSendResourceActivity extends MyActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.linear_week)
    LinearLayout linear_week;

    /**
     * Pager pages in tab order; entry i is shown under titles entry i, so both lists must be
     * filled in the same order and to the same size.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    Gson gson = new Gson();

    /**
     * Week picker; created in initView and given new options once the week query succeeds.
     */
    private OptionsPickerView twpvOptions;
    /**
     * Empty when the first week is picked, otherwise the picked index as text, e.g. picking index
     * 3 gives "3".
     */
    String planWeek = "";
    /**
     * Weeks from the last successful query. It is empty until then, so opening the picker before
     * the reply offers nothing to select.
     */
    List<WeekBean> options1TWItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_choose_and_send_resource;
    }

    @Override
    protected void initView() {
        getStatusBarConfig()
                .statusBarDarkFont(false)
                .init();
        // Runs before initData, so twpvOptions is non-null by the time the week query's callback
        // calls setPicker on it.
        initTWOptionPicker();
    }

    @Override
    protected void initData() {
        // Fragments and titles are added pairwise so that tab label i names page i.
        fragments.add(JobResourceChooseAndSendFragment.newInstance());
        fragments.add(JobChooseAndSendFragment.newInstance());
        titles.add("班级");
        titles.add("小组");

        // The adapter and tabs are set up before the query is sent, so the pages exist before the
        // first week event is posted from the reply.
        showData();
        queryWeeksByMap();
    }
    /**
     * 注册EventBus
     */
    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times for one instance, such as on return from the background,
        // and EventBus rejects a second registration of the same subscriber, hence the check.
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

    /**
     * 收到 "finish" 通知时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  refreshSelectStudent(RefreshEvent refreshEvent){
        // Only the "finish" type closes the screen; any other type is ignored.
        if (refreshEvent.getType().equals("finish")){
            finish();
        }
    }

    private void showData() {
        // Returns the same fragment instances held in the list; pages scrolled away may be
        // destroyed and have their state saved by the state adapter.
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

        // Creates one tab per page, taking each label from getPageTitle.
        tablayout.setupWithViewPager(viewpager);
    }

    @OnClick({R.id.iv_back, R.id.linear_week})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.linear_week:
                // Shows whatever list was last passed to setPicker.
                twpvOptions.show();
                break;
        }
    }

    /**
     * 查询周次
     */
    private void queryWeeksByMap() {
        // Each callback below calls showComplete, so the loading indicator is closed on success
        // and on failure.
        showLoading();
        final JSONObject dataobj = new JSONObject();
        try {
            // The request body is a single-field object holding the current term id.
            dataobj.put("termId", Common.currentTermId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final RequestBody requestBody =
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString());

        MyApplication.getInstance().getInterfaces().queryWeeksByMap(requestBody)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Log.e("appdebug","response.body() == " + response.body());
                        Log.e("appdebug", "response.code() == " + response.code());
                        showComplete();
                        // Only a code 200 reply with at least one week changes the screen; code
                        // 500 shows the server message, and any other code leaves everything as it
                        // was.
                        if (response != null && response.body() != null){
                            Type type = new TypeToken<BaseListBean<WeekBean>>() {}.getType();
                            BaseListBean<WeekBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            if (code == 200){
                                if (bean.getData() != null && bean.getData().size() != 0){
                                    //默认选中第一项并通知列表
                                    options1TWItems = bean.getData();
                                    twpvOptions.setPicker(options1TWItems);
                                    if (options1TWItems.size() > 0){
                                        tv_week.setText(options1TWItems.get(0).getLabel());
                                        // The receiver is identified by the tag string, and the
                                        // payload is the value of the first week, which is chosen
                                        // by default.
                                        EventBus.getDefault().post(new MessageEvent("JobResourceChooseAndSendFragment",options1TWItems.get(0).getValue()));
                                    }
                                }
                            }else if (code == 500){
                                toast(bean.getMsg());
                            }
                        }else{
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

    /**
     * 初始化选择周次
     */
    private void initTWOptionPicker() {//条件选择器初始化
        twpvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 < 0 || options1 >= options1TWItems.size()) {
                    return;
                }
                String tx = options1TWItems.get(options1).getPickerViewText();
                tv_week.setText(tx);
                // Index 0 leaves planWeek empty; any other index stores its number as text.
                if (options1 == 0){
                    planWeek = "";
                }else{
                    planWeek = options1+"";
                }
                // Posts the same event as the default selection in queryWeeksByMap, so receivers
                // handle a pick and the initial week the same way.
                EventBus.getDefault().post(new MessageEvent("JobResourceChooseAndSendFragment",options1TWItems.get(options1).getValue()));
            }
        }).setTitleText("选择教学周").build();
        twpvOptions.setPicker(options1TWItems);
    }

}
