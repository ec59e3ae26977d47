/*
 * Loads one teaching design from the server and shows it in a collapsing header above four tabbed
 * pages. Both initView and onResume call getInstructionDesign, which posts
 * Common.currentCourseBandDesignId and parses the reply with Gson. On code 200 it stores the bean
 * in Common.instructionalDesignBean and hands it to updateUI, which sets the header texts, colours
 * and action buttons from designStatus and designCanDel. initData builds the pager, and its page
 * listener reads that same shared bean to show or hide the tab-specific create button. The header
 * action buttons only show a toast. Back finishes the screen, and the change row opens the plan
 * chooser.
 */
package com.evtatra.mobileteacher.onclass.oc10_design.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc10_design.bean.InstructionalDesignBean;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment.InstructionalDesignHomeWorkFragment;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment.InstructionalDesignInteractionFragment;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment.InstructionalDesignResourceFragment;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment.OnClassInstructionalDesignFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnClassInstructionalDesignActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.ll_design_info)
    LinearLayout llDesignInfo;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rl_change_instructional_design)
    RelativeLayout rlChangeInstructionalDesign;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.iv_change_knowledge)
    ImageView ivChangeKnowledge;
    @BindView(R.id.tv_design_status)
    TextView tvDesignStatus;
    @BindView(R.id.tv_instructional_design_date)
    TextView tvInstructionalDesignDate;
    @BindView(R.id.tv_instructional_design_title)
    TextView tvInstructionalDesignTitle;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rl_bg_design_info)
    RelativeLayout rlBgDesignInfo;
    @BindView(R.id.iv_instructional_job_create)
    ImageView ivInstructionalJobCreate;
    @BindView(R.id.rl_instructional_job_create)
    RelativeLayout rlInstructionalJobCreate;
    @BindView(R.id.iv_instructional_job_edit)
    ImageView ivInstructionalJobEdit;
    @BindView(R.id.rl_instructional_job_edit)
    RelativeLayout rlInstructionalJobEdit;
    @BindView(R.id.iv_instructional_delete)
    ImageView ivInstructionalDelete;
    @BindView(R.id.rl_instructional_delete)
    RelativeLayout rlInstructionalDelete;
    @BindView(R.id.iv_instructional_disable)
    ImageView ivInstructionalDisable;
    @BindView(R.id.rl_instructional_disable)
    RelativeLayout rlInstructionalDisable;
    @BindView(R.id.rl_tab_bg)
    RelativeLayout rlTabBg;
    @BindView(R.id.iv_create)
    ImageView ivCreate;
    @BindView(R.id.rl_create)
    RelativeLayout rlCreate;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_instructional_design;
    }

    /**
     * Parallel lists. Index i of fragments is the page whose tab label is titles[i], because the
     * adapter reads both lists by the same position.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @Override
    protected void initView() {
        // Pads the toolbar so it sits below the status bar when the header scrolls under it.
        ImmersionBar.setTitleBar(this, mToolbar);
        // Registers this activity so onScrimsStateChange fires when the collapsing header folds or
        // unfolds.
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        //根据教学计划ID去服务器获取教学计划信息，获取成功调用updateUI更新数据。
        getInstructionDesign();
    }

    @Override
    protected void onResume() {
        // Refetching here means the header reflects a design picked in ChooseTeachPlanNewActivity,
        // or edited elsewhere, whenever this screen comes back to the front.
        super.onResume();
        //根据教学计划ID去服务器获取教学计划信息，获取成功调用updateUI更新数据。
        getInstructionDesign();
    }

    /**
     * 根据教学计划ID去服务器获取教学计划信息
     */
    private void getInstructionDesign() {
        // Each exit path of the callback below calls showComplete, so the loading state always
        // ends.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // A JSONException here is only printed, and the request is still sent with whatever
            // dataobj holds.
            dataobj.put("designId", Common.currentCourseBandDesignId);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The call is asynchronous. The UI is updated only from onResponse or onFailure, never on
        // this line's return.
        MyApplication.getInstance().getInterfaces().selectOne(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A missing response or body skips parsing altogether and shows an empty toast.
                if (response != null && response.body() != null) {
                    // The anonymous TypeToken subclass captures the full generic type, so Gson
                    // builds the data field as an InstructionalDesignBean rather than a generic
                    // map.
                    Type t = new TypeToken<BaseDataBean<InstructionalDesignBean>>() {
                    }.getType();
                    // The gson field is declared lower in the class but is initialised when the
                    // activity is constructed, so it is ready here.
                    BaseDataBean<InstructionalDesignBean> result = gson.fromJson(response.body(), t);
                    // Only code 200 updates the UI. Any other code shows the server's message and
                    // ends the loading state.
                    switch (result.getCode()) {
                        case 200://查询到了数据
                            //更新数据
                            Common.instructionalDesignBean = result.getData();
                            updateUI(Common.instructionalDesignBean);
                            showComplete();
                            break;
                        // Code 500 gets no special handling and shares the default branch.
                        case 500://查询异常
                        default:

                            toast(result.getMsg());
                            showComplete();
                            break;
                    }
                } else {

                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                // Network or conversion failures show the throwable's message.
                toast(t.getMessage());
                showComplete();
            }
        });

    }

    /**
     * 根据教学计划对象更新界面
     *
     * @param instructionalDesignBean 教学计划对象
     */
    private void updateUI(InstructionalDesignBean instructionalDesignBean) {
        //设置计划名称
        tvInstructionalDesignTitle.setText(instructionalDesignBean.getDesignName());
        // formatTime expects createTime to hold at least 11 characters. A shorter or null value
        // throws before the status styling below runs.
        tvInstructionalDesignDate.setText(formatTime(instructionalDesignBean.getCreateTime()));
        //0教学设计草稿1发布教学设计
        int designStatus = instructionalDesignBean.getDesignStatus();
        //      0不允许删除1允许删除
        int designCanDel = instructionalDesignBean.getDesignCanDel();
        // Status 1 is a published design: white text on the image background, with create, edit
        // and either delete or disable shown. Status 0 is a draft. Any other value leaves the
        // previous styling untouched.
        if (designStatus == 1) {
            iv.setImageResource(R.mipmap.job_design);
            ivDown.setImageResource(R.mipmap.job_under001);
            tvInstructionalDesignTitle.setTextColor(getResources().getColor(R.color.white));
            tvInstructionalDesignDate.setTextColor(getResources().getColor(R.color.white));
            rlBgDesignInfo.setBackgroundResource(R.mipmap.job_bg002);

            tvDesignStatus.setVisibility(View.GONE);
            // This is set on every refresh of a published design, whichever tab is selected at the
            // time.
            rlCreate.setVisibility(View.VISIBLE);  //显示创建按钮



            // designCanDel 0 shows the disable button in place of delete, and 1 shows delete in
            // place of disable. Any other value leaves all four action rows as they were.
            switch (designCanDel) {
                case 0://教学设计不能删除
                    rlInstructionalJobCreate.setVisibility(View.VISIBLE);
                    rlInstructionalJobEdit.setVisibility(View.VISIBLE);
                    rlInstructionalDelete.setVisibility(View.GONE);
                    rlInstructionalDisable.setVisibility(View.VISIBLE);
                    break;
                case 1://教学设计能删除
                    rlInstructionalJobCreate.setVisibility(View.VISIBLE);
                    rlInstructionalJobEdit.setVisibility(View.VISIBLE);
                    rlInstructionalDelete.setVisibility(View.VISIBLE);
                    rlInstructionalDisable.setVisibility(View.GONE);

                    rlCreate.setVisibility(View.VISIBLE);  //显示创建按钮
                    break;
            }

        } else if (designStatus == 0) {
            iv.setImageResource(R.mipmap.job_design001);
            ivDown.setImageResource(R.mipmap.job_under002);
            tvInstructionalDesignTitle.setTextColor(getResources().getColor(R.color.text999));
            tvInstructionalDesignDate.setTextColor(getResources().getColor(R.color.text999));
            rlBgDesignInfo.setBackgroundResource(R.drawable.bg_up_grey_kuang_half);
            tvDesignStatus.setVisibility(View.VISIBLE);
            rlInstructionalJobCreate.setVisibility(View.VISIBLE);
            rlInstructionalJobEdit.setVisibility(View.GONE);
            rlInstructionalDelete.setVisibility(View.GONE);
            rlInstructionalDisable.setVisibility(View.GONE);
            rlCreate.setVisibility(View.GONE);  //隐藏创建按钮

        }

    }

    /**
     * 工具方法 格式化时间
     */
    private String formatTime(String time) {
        // Keeps the first 11 characters, which is the date plus the character after it, and swaps
        // dashes for slashes. For example, "YYYY-MM-DD hh:mm" becomes "YYYY/MM/DD ".
        return time.substring(0, 11).replace("-", "/");
    }

    /**
     * 初始化Fragment集合
     */
    @Override
    protected void initData() {
        // The order here must match the titles order below, since tab labels and onPageSelected
        // both look up titles by page position.
        fragments.add(OnClassInstructionalDesignFragment.newInstance()); //教学设计界面
        fragments.add(InstructionalDesignResourceFragment.newInstance()); //资源界面
        fragments.add(InstructionalDesignInteractionFragment.newInstance()); //互动界面
        fragments.add(InstructionalDesignHomeWorkFragment.newInstance()); //作业界面


        titles.add("教学设计");
        titles.add("资源");
        titles.add("互动");
        titles.add("作业");

        // The adapter hands back the instances held in fragments instead of creating new ones, so
        // each page keeps the same fragment object.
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
        // Builds one tab per page and takes its text from getPageTitle.
        tablayout.setupWithViewPager(viewpager);
        // A limit of 7 exceeds the four pages, so every page stays attached once created instead
        // of being destroyed when off screen.
        viewpager.setOffscreenPageLimit(7);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Dispatches on the tab label string, so a change to any entry in titles needs the
                // matching case changed too. An unknown label changes nothing.
                switch (titles.get(position)) {
                    case "教学设计":
                        currentPager = "教学设计";
                        // The design tab never shows the create button, whatever the design
                        // status.
                        rlCreate.setVisibility(View.GONE);
                        break;
                    case "资源":
                        currentPager = "资源";
                        //0教学设计草稿1发布教学设计
                        int designStatus = Common.instructionalDesignBean.getDesignStatus();
                        if (designStatus == 0) {
                            //当前为草稿状态，创建按钮不显示
                            rlCreate.setVisibility(View.GONE);
                        } else {
                            rlCreate.setVisibility(View.VISIBLE);
                            // Each non-design tab sets its own create icon, so the button's image
                            // always follows the current tab.
                            ivCreate.setImageResource(R.mipmap.job_establish002);
                        }
                        break;
                    case "互动":
                        currentPager = "互动";
                        //0教学设计草稿1发布教学设计
                        int designStatus2 = Common.instructionalDesignBean.getDesignStatus();
                        if (designStatus2 == 0) {
                            //当前为草稿状态，创建按钮不显示
                            rlCreate.setVisibility(View.GONE);
                        } else {
                            rlCreate.setVisibility(View.VISIBLE);
                            ivCreate.setImageResource(R.mipmap.job_establish003);
                        }
                        break;
                    case "作业":
                        currentPager = "作业";
                        //0教学设计草稿1发布教学设计
                        int designStatus3 = Common.instructionalDesignBean.getDesignStatus();
                        if (designStatus3 == 0) {
                            //当前为草稿状态，创建按钮不显示
                            rlCreate.setVisibility(View.GONE);
                        } else {
                            rlCreate.setVisibility(View.VISIBLE);
                            ivCreate.setImageResource(R.mipmap.job_establish004);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    List<InstructionalDesignBean> options1Items = new ArrayList<>();
    Gson gson = new Gson();
    private OptionsPickerView pvOptions;
    String currentPager = "教学设计";

    @OnClick({R.id.iv_back, R.id.rl_change_instructional_design, R.id.iv_change_knowledge,
            R.id.rl_instructional_job_create,
            R.id.rl_instructional_job_edit,
            R.id.rl_instructional_delete,
            R.id.rl_instructional_disable, R.id.rl_create, R.id.iv_create})
    public void onClick(View view) {
        // The four header actions and the tab create icon all give the same toast instead of
        // changing anything, so design editing happens only on the lesson-preparation side.
        switch (view.getId()) {
            case R.id.iv_back://返回上一级
                finish();
                break;
            case R.id.rl_change_instructional_design://选择其他教学计划
                // No result is read back. When this screen returns, onResume fetches again with
                // whatever id Common.currentCourseBandDesignId then holds.
                startActivity(ChooseTeachPlanNewActivity.class);
                break;
            case R.id.iv_create://基于当前Tab的创建按钮
            case R.id.rl_instructional_job_create://新建教学设计
            case R.id.rl_instructional_job_edit://编辑教学设计
            case R.id.rl_instructional_delete://删除教学设计
            case R.id.rl_instructional_disable://不允许删除
                toast("请到备课中修改");

                break;
        }
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // shown is true once the header has collapsed. The tab strip turns white to stand alone,
        // and the design info becomes INVISIBLE rather than GONE, so it keeps its space and the
        // layout does not jump.
        if (shown) {//折叠
            rlTabBg.setBackgroundColor(getResources().getColor(R.color.white));
            llDesignInfo.setVisibility(View.INVISIBLE);
        } else {//展开
            rlTabBg.setBackgroundColor(getResources().getColor(R.color.bg_about));
            llDesignInfo.setVisibility(View.VISIBLE);
        }

    }
}
