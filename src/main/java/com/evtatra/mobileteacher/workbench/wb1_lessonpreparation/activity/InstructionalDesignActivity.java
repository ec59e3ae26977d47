/*
 * Shows one lesson plan's instructional designs: a collapsing header for the current design, and
 * four tab pages of fragments below it. The list request posts the intent's sdPlanId, fills the
 * design picker and stores the chosen design in the static Common.instructionalDesignBean. The
 * header, the picker, the dialogs and every request read that static field. updateUI sets the
 * header's look and action buttons from planStatus plus the design's designStatus and
 * designCanDel, while the page listener and openTask drive the floating create button from the
 * selected tab. After a successful create, rename, disable or delete, the list is requested again,
 * which redraws the header.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc10_design.bean.InstructionalDesignBean;
import com.evtatra.mobileteacher.ui.dialog.InputDialog;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment.InstructionalDesignFragment;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment.InstructionalDesignHomeWorkFragment;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment.InstructionalDesignInteractionFragment;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment.InstructionalDesignResourceFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own scrim listener, so the header swaps its look when the toolbar collapses. It is
 * also the long-click listener of the title text, which shows the current design's name in a
 * dialog.
 */
public class InstructionalDesignActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener, View.OnLongClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_instructional_design_title)
    TextView tvInstructionalDesignTitle;
    @BindView(R.id.tv_instructional_design_date)
    TextView tvInstructionalDesignDate;
    @BindView(R.id.iv_change_knowledge)
    ImageView ivChangeKnowledge;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.rl_change_instructional_design)
    RelativeLayout rlChangeInstructionalDesign;
    @BindView(R.id.rl_bg_design_info)
    RelativeLayout rlBgDesignInfo;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rl_create)
    RelativeLayout rlCreate;
    @BindView(R.id.iv_create)
    ImageView ivCreate;
    /**
     * Filled in initData and kept in the same order as titles, so index i of one list matches
     * index i of the other; the pager adapter serves these exact instances.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    /**
     * Tab titles, matched by text in onPageSelected and openTask, so changing one of these strings
     * means changing the matching case labels too.
     */
    List<String> titles = new ArrayList<>();
    @BindView(R.id.rl_tab_bg)
    RelativeLayout rlTabBg;
    @BindView(R.id.ll_design_info)
    LinearLayout llDesignInfo;
    @BindView(R.id.iv_instructional_delete)
    ImageView ivInstructionalDelete;
    @BindView(R.id.rl_instructional_delete)
    RelativeLayout rlInstructionalDelete;
    @BindView(R.id.tv_design_status)
    TextView tvDesignStatus;
    @BindView(R.id.iv_instructional_disable)
    ImageView ivInstructionalDisable;
    @BindView(R.id.rl_instructional_disable)
    RelativeLayout rlInstructionalDisable;
    @BindView(R.id.iv_instructional_job_create)
    ImageView ivInstructionalJobCreate;
    @BindView(R.id.rl_instructional_job_create)
    RelativeLayout rlInstructionalJobCreate;
    @BindView(R.id.iv_instructional_job_edit)
    ImageView ivInstructionalJobEdit;
    @BindView(R.id.rl_instructional_job_edit)
    RelativeLayout rlInstructionalJobEdit;

    /**
     * Read from the intent extra and posted only by the list query; the other requests take
     * sdPlanId from the current design bean instead.
     */
    String sdPlanId;
    /**
     * Picker data, replaced by each successful list load. It is empty only before the first load,
     * and getInstructionDesignList uses that to tell a first load from a reload.
     */
    List<InstructionalDesignBean> options1Items = new ArrayList<>();
    /**
     * Built in initOptionPicker, which initView calls before the first list request, because the
     * list response calls setPicker on it.
     */
    private OptionsPickerView pvOptions;
    /**
     * Intent extra compared with "0" and "1"; updateUI and onPageSelected change nothing for any
     * other value.
     */
    String planStatus;
    /**
     * Title of the selected tab, read by openTask and updateUI. It starts at the first title
     * because the page listener is not called for the page shown at start.
     */
    String currentPager = "教学设计";
    /**
     * Intent extra with -1 as its default. Delete and create send this value, while rename and
     * disable send Common.oneOrTwo.
     */
    int oneOrTwo;
    /**
     * One Gson instance, shared by every response callback to parse the string bodies.
     */
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instructional_design;
    }

    /**
     * Reads the intent extras, wires the listeners, sets the create button's first visibility and
     * starts the first list load.
     */
    @Override
    protected void initView() {
        tvInstructionalDesignTitle.setOnLongClickListener(this);
        ImmersionBar.setTitleBar(this, mToolbar);
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        sdPlanId = getIntent().getStringExtra("sdPlanId");
        planStatus = getIntent().getStringExtra("planStatus");
        oneOrTwo = getIntent().getIntExtra("oneOrTwo", -1);
        // First visibility of the floating create button, set before any design is known. updateUI
        // and onPageSelected overwrite it once data arrives or the tab changes.
        if (planStatus.equals("0")) {
            rlCreate.setVisibility(View.GONE);
        } else if (planStatus.equals("1")) {
            rlCreate.setVisibility(View.VISIBLE);
        }
        // The picker has to exist before the request below, since its response callback hands the
        // list to pvOptions.
        initOptionPicker();
        getInstructionDesignList();
    }

    /**
     * 获取教学设计列表，判断教学设计展示
     */
    private void getInstructionDesignList() {
        // Posts {"sdPlanId": ...} and parses the body as a BaseListBean of designs; showComplete
        // ends the loading state on every path.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("sdPlanId", sdPlanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryInstructionDesignBySdPlanId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A missing body leaves the list, the picker and the current design as they were.
                if (response == null || response.body() == null) {
                    toast("");
                    showComplete();
                    return;
                }
                Type type = new TypeToken<BaseListBean<InstructionalDesignBean>>() {
                }.getType();
                BaseListBean<InstructionalDesignBean> bean = gson.fromJson(response.body(), type);
                // Only code 200 is success; any other code shows the server's msg and changes no
                // state.
                int code = bean.getCode();
                if (code == 200) {
                    if (bean.getData() == null || bean.getData().size() == 0) {
                        //本课的教学设计都被删除时，提示并关闭当前页面
                        toast("教学设计都已被删除，请重新创建");
                        // An empty or missing list closes the screen. Delete reaches this when it
                        // removes the last design.
                        finish();
                        showComplete();
                        return;
                    }
                    // Taken before options1Items is replaced. On the first load the list is empty,
                    // so reload is false and the first entry wins even if
                    // Common.instructionalDesignBean already holds a design from another screen.
                    boolean reload = !options1Items.isEmpty();
                    options1Items = bean.getData();
                    // The picker gets the same list instance as options1Items, so a selected
                    // position in onOptionsSelect indexes the list the user saw.
                    pvOptions.setPicker(options1Items);
                    // The first load shows the first entry. A reload keeps the current design when
                    // it is still in the list, matched by designId, and falls back to the first
                    // entry otherwise.
                    InstructionalDesignBean current = bean.getData().get(0);
                    for (InstructionalDesignBean item : options1Items) {
                        if (reload && Common.instructionalDesignBean != null && TextUtils.equals(item.getDesignId(), Common.instructionalDesignBean.getDesignId())) {
                            current = item;
                            break;
                        }
                    }
                    // The static field is the single source for the design's ids and name in every
                    // dialog and request below.
                    Common.instructionalDesignBean = current;
                    updateUI(Common.instructionalDesignBean);//刷新UI
                    showComplete();
                } else {
                    toast(bean.getMsg());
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
     * Redraws the header for one design. With planStatus "1" and designStatus 1, designCanDel 0
     * shows create, rename and disable, and designCanDel 1 shows create, rename and delete. With
     * designStatus 0 only create stays visible. With planStatus "0" all four actions are hidden
     * for both statuses. A status or designCanDel outside these cases leaves the earlier
     * visibilities in place.
     */
    private void updateUI(InstructionalDesignBean instructionalDesignBean) {
        tvInstructionalDesignTitle.setText(instructionalDesignBean.getDesignName());
        // Shows only the date part of createTime through formatTime.
        tvInstructionalDesignDate.setText(formatTime(instructionalDesignBean.getCreateTime()));
        int designStatus = instructionalDesignBean.getDesignStatus();
        int designCanDel = instructionalDesignBean.getDesignCanDel();
        // Example: planStatus "1", designStatus 1, designCanDel 1 and the resource tab selected
        // gives white text, the create button shown, and create, rename and delete shown with
        // disable hidden.
        if (planStatus.equals("0")) {
            if (designStatus == 1) {
                iv.setImageResource(R.mipmap.job_design);
                ivDown.setImageResource(R.mipmap.job_under001);
                tvInstructionalDesignTitle.setTextColor(getResources().getColor(R.color.white));
                tvInstructionalDesignDate.setTextColor(getResources().getColor(R.color.white));
                rlBgDesignInfo.setBackgroundResource(R.mipmap.job_bg002);
                tvDesignStatus.setVisibility(View.GONE);
                rlCreate.setVisibility(View.GONE);
                // Both cases hide every action; a designCanDel value other than 0 or 1 keeps
                // whatever the previous design left visible.
                switch (designCanDel) {
                    case 0:
                    case 1:
                        rlInstructionalJobCreate.setVisibility(View.GONE);
                        rlInstructionalJobEdit.setVisibility(View.GONE);
                        rlInstructionalDelete.setVisibility(View.GONE);
                        rlInstructionalDisable.setVisibility(View.GONE);
                        break;
                }
            } else if (designStatus == 0) {
                iv.setImageResource(R.mipmap.job_design001);
                ivDown.setImageResource(R.mipmap.job_under002);
                tvInstructionalDesignTitle.setTextColor(getResources().getColor(R.color.text999));
                tvInstructionalDesignDate.setTextColor(getResources().getColor(R.color.text999));
                rlBgDesignInfo.setBackgroundResource(R.drawable.bg_up_grey_kuang_half);
                tvDesignStatus.setVisibility(View.VISIBLE);
                rlInstructionalJobCreate.setVisibility(View.GONE);
                rlInstructionalJobEdit.setVisibility(View.GONE);
                rlInstructionalDelete.setVisibility(View.GONE);
                rlInstructionalDisable.setVisibility(View.GONE);
                rlCreate.setVisibility(View.GONE);
            }
        } else if (planStatus.equals("1")) {
            // Plan status "1" allows editing. Which buttons appear then depends on designStatus
            // and designCanDel.
            if (designStatus == 1) {
                iv.setImageResource(R.mipmap.job_design);
                ivDown.setImageResource(R.mipmap.job_under001);
                tvInstructionalDesignTitle.setTextColor(getResources().getColor(R.color.white));
                tvInstructionalDesignDate.setTextColor(getResources().getColor(R.color.white));
                rlBgDesignInfo.setBackgroundResource(R.mipmap.job_bg002);
                tvDesignStatus.setVisibility(View.GONE);
                // The floating create button stays hidden on the design tab, matching
                // onPageSelected, and is shown on the other tabs.
                rlCreate.setVisibility("教学设计".equals(currentPager) ? View.GONE : View.VISIBLE);
                switch (designCanDel) {
                    case 0:
                        rlInstructionalJobCreate.setVisibility(View.VISIBLE);
                        rlInstructionalJobEdit.setVisibility(View.VISIBLE);
                        rlInstructionalDelete.setVisibility(View.GONE);
                        rlInstructionalDisable.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        rlInstructionalJobCreate.setVisibility(View.VISIBLE);
                        rlInstructionalJobEdit.setVisibility(View.VISIBLE);
                        rlInstructionalDelete.setVisibility(View.VISIBLE);
                        rlInstructionalDisable.setVisibility(View.GONE);
                        rlCreate.setVisibility("教学设计".equals(currentPager) ? View.GONE : View.VISIBLE);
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
                rlCreate.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Keeps the first 11 characters and turns every '-' into '/'; createTime needs at least 11
     * characters, or substring throws.
     */
    private String formatTime(String time) {
        return time.substring(0, 11).replace("-", "/");
    }

    @Override
    protected void initData() {
        // Order fixes the tab order: design, resource, interaction, homework. It must match the
        // titles added below.
        fragments.add(InstructionalDesignFragment.newInstance());
        fragments.add(InstructionalDesignResourceFragment.newInstance());
        fragments.add(InstructionalDesignInteractionFragment.newInstance());
        fragments.add(InstructionalDesignHomeWorkFragment.newInstance());
        titles.add("教学设计");
        titles.add("资源");
        titles.add("互动");
        titles.add("作业");
        // Returns the prebuilt fragments from the list rather than creating new ones per position.
        // getCount and getPageTitle read the same two lists.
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
                // Only defers to the superclass; the fragment stays in the list and getItem hands
                // back the same instance later.
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Tabs are built from the adapter's page titles, so their labels come from titles.
        tablayout.setupWithViewPager(viewpager);
        // The limit exceeds the three other pages, so all four pages stay alive while switching
        // tabs.
        viewpager.setOffscreenPageLimit(7);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (planStatus.equals("1")) {
                    switch (titles.get(position)) {
                        case "教学设计":
                            currentPager = "教学设计";
                            rlCreate.setVisibility(View.GONE);
                            break;
                        case "资源":
                            currentPager = "资源";
                            // Reads the static current design, so the check follows whatever
                            // design the picker or the last load selected.
                            if (Common.instructionalDesignBean.getDesignStatus() == 0) {
                                rlCreate.setVisibility(View.GONE);
                            } else {
                                rlCreate.setVisibility(View.VISIBLE);
                                ivCreate.setImageResource(R.mipmap.job_establish002);
                            }
                            break;
                        case "互动":
                            currentPager = "互动";
                            if (Common.instructionalDesignBean.getDesignStatus() == 0) {
                                rlCreate.setVisibility(View.GONE);
                            } else {
                                rlCreate.setVisibility(View.VISIBLE);
                                ivCreate.setImageResource(R.mipmap.job_establish003);
                            }
                            break;
                        case "作业":
                            currentPager = "作业";
                            if (Common.instructionalDesignBean.getDesignStatus() == 0) {
                                rlCreate.setVisibility(View.GONE);
                            } else {
                                rlCreate.setVisibility(View.VISIBLE);
                                ivCreate.setImageResource(R.mipmap.job_establish004);
                            }
                            break;
                    }
                } else if (planStatus.equals("0")) {
                    rlCreate.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * 初始化条件选择器
     */
    private void initOptionPicker() {
        // The callback runs when the user confirms a choice; only the first-level position is
        // used, since the picker is given one flat list.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                Common.instructionalDesignBean = options1Items.get(options1);
                //修改UI
                updateUI(Common.instructionalDesignBean);
                // Posts a "refresh" event carrying the new designId to EventBus subscribers.
                EventBus.getDefault().post(new MessageEvent("refresh", Common.instructionalDesignBean.getDesignId()));
                // Selecting the first tab runs onPageSelected when another tab was showing, which
                // resets currentPager and hides the create button when planStatus is "1".
                tablayout.getTabAt(0).select();
            }
        }).setTitleText("选择教学设计").build();
        pvOptions.setPicker(options1Items);

    }

    @OnClick({R.id.iv_back, R.id.iv_create, R.id.rl_change_instructional_design, R.id.rl_instructional_delete
            , R.id.rl_instructional_disable, R.id.rl_instructional_job_create
            , R.id.rl_instructional_job_edit, R.id.iv_down, R.id.iv_change_knowledge})
    public void onClick(View view) {
        // Routes each bound view to its action. The edit actions read
        // Common.instructionalDesignBean, so they act on the design shown in the header.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_create:
                openTask();
                break;
            case R.id.rl_change_instructional_design://选择教学设计
                // Lists the designs from the latest successful load.
                pvOptions.show();
                break;
            case R.id.rl_instructional_delete://删除教学设计
                // Asks for confirmation and shows the design's name; the delete request then sends
                // the current design's designId.
                new MessageDialog.Builder(this)
                        .setTitle("删除教学设计")
                        .setMessage(Common.instructionalDesignBean.getDesignName())
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                deleteInstructionalDesign(Common.instructionalDesignBean.getDesignId());
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.rl_instructional_disable://停用教学设计
                // The dialog is passed into the request, which dismisses it only after a 200
                // response, so a failure leaves it open.
                new MessageDialog.Builder(this)
                        .setTitle("停用教学设计")
                        .setMessage(Common.instructionalDesignBean.getDesignName())
                        // 确定按钮文本
                        .setConfirm("确定")
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                disableInstructionalDesignStatus(Common.instructionalDesignBean, dialog);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.rl_instructional_job_create://新建教学设计
                new InputDialog.Builder(this)
                        .setTitle("新建教学设计")
                        .setHint("请输入教学设计名称")
                        // 确定按钮文本
                        .setConfirm("确定")
                        .setListener(new InputDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog, String content) {
                                // Only an empty name is rejected here, with no length check,
                                // unlike the rename dialog.
                                if (TextUtils.isEmpty(content)) {
                                    toast("请输入教学设计名称");
                                } else {
                                    // On success the request itself dismisses the dialog; on
                                    // failure the dialog stays open with its text.
                                    createInstructionalDesign(content, dialog);
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.rl_instructional_job_edit://编辑教学设计名称
                new InputDialog.Builder(this)
                        .setTitle("编辑教学设计名称")
                        .setContent(Common.instructionalDesignBean.getDesignName())
                        // 确定按钮文本
                        .setConfirm("确定")
                        .setListener(new InputDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog, String content) {
                                // The length must be 2 to 30 inclusive: one character is rejected,
                                // 30 characters are accepted and 31 are rejected.
                                if (TextUtils.isEmpty(content) || content.length() > 30 || content.length() < 2) {
                                    toast("请输入教学设计名称2～30");
                                } else {
                                    changeInstructionalDesignName(content, dialog);
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * 根据当前所在Fragment去创建数据
     */
    private void openTask() {
        // Chooses the action from the tab recorded in currentPager. The first tab does nothing;
        // the create button is hidden there when planStatus is "1".
        switch (currentPager) {
            case "教学设计":
                break;
            case "资源":
                //跳转到资源库
                startActivity(ResourceLibraryInDesignActivity.class);
                break;
            case "互动":
                //跳转到新建互动
                Intent intent = new Intent(this, InstructionDesignCreateInteractionActivity.class);
                // Shows a chooser for four interaction kinds. Each starts the create screen with
                // its own interactionName and an interactionType from "1" to "4", then closes the
                // chooser.
                new BaseDialogFragment.Builder<>(getActivity())
                        .setContentView(R.layout.dialog_create_interaction)
                        .setOnClickListener(R.id.iv_update_close, new BaseDialog.OnClickListener<ImageView>() {
                            @Override
                            public void onClick(BaseDialog dialog, ImageView view) {
                                dialog.dismiss();
                            }
                        })
                        .setOnClickListener(R.id.rl_create_discuss, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                //习题
                                intent.putExtra("interactionName", "习题");
                                intent.putExtra("interactionType", "1");
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .setOnClickListener(R.id.rl_create_answer, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                //答疑讨论
                                intent.putExtra("interactionName", "答疑讨论");
                                intent.putExtra("interactionType", "2");
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .setOnClickListener(R.id.rl_create_task, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                //任务
                                intent.putExtra("interactionName", "任务");
                                intent.putExtra("interactionType", "3");
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .setOnClickListener(R.id.rl_create_mind, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                //头脑风暴
                                intent.putExtra("interactionName", "头脑风暴");
                                intent.putExtra("interactionType", "4");
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .addOnShowListener(new BaseDialog.OnShowListener() {
                            @Override
                            public void onShow(BaseDialog dialog) {
                            }
                        })
                        .addOnCancelListener(new BaseDialog.OnCancelListener() {
                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .addOnDismissListener(new BaseDialog.OnDismissListener() {
                            @Override
                            public void onDismiss(BaseDialog dialog) {
                            }
                        })
                        .setOnKeyListener(new BaseDialog.OnKeyListener() {
                            @Override
                            public boolean onKey(BaseDialog dialog, KeyEvent event) {
                                return false;
                            }
                        })
                        .show();
                break;
            case "作业":
                //跳转到作业库
                startActivity(HomeworkLibraryActivity.class);
                break;
        }
    }


    /**
     * 停用教学设计状态
     */
    private void disableInstructionalDesignStatus(InstructionalDesignBean instructionalDesignBean, BaseDialog dialog) {
        // Sends the design's name, ids, course and term with operationType "DISABLE" and a fixed
        // prepareLessonsStatus of 2. It takes them from the bean passed in, which the caller sets
        // to the current design.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designName", instructionalDesignBean.getDesignName());
            dataobj.put("designId", instructionalDesignBean.getDesignId());
            dataobj.put("sdPlanId", instructionalDesignBean.getSdPlanId());
            dataobj.put("courseId", instructionalDesignBean.getCourseId());
            dataobj.put("termId", instructionalDesignBean.getTermId());
            dataobj.put("prepareLessonsStatus", 2);
            dataobj.put("operationType", "DISABLE");
            // Unlike delete and create, this sends the static Common.oneOrTwo, not the intent's
            // oneOrTwo.
            dataobj.put("oneOrTwo", Common.oneOrTwo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().disableInstructionalDesign(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null || response.body() == null) {
                    toast("");
                    showComplete();
                    return;
                }
                // Loading ends before parsing; the reload below starts its own loading state.
                showComplete();
                Type type = new TypeToken<BaseDataBean>() {
                }.getType();
                BaseDataBean bean = gson.fromJson(response.body(), type);
                if (bean.getCode() == 200) {
                    toast("停用成功");
                    // Reloading keeps the current design while it is still listed, so the header
                    // then reflects the disabled state.
                    getInstructionDesignList();
                    // Dismissed only on success; on an error code the confirmation dialog keeps
                    // showing next to the error toast.
                    dialog.dismiss();
                } else {
                    toast(bean.getMsg());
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
     * 删除教学设计
     */
    private void deleteInstructionalDesign(String designId) {
        // Sends designId, the current design's sdPlanId and the intent's oneOrTwo.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designId", designId);
            dataobj.put("sdPlanId", Common.instructionalDesignBean.getSdPlanId());
            dataobj.put("oneOrTwo", oneOrTwo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().deleteInstructionalDesign(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null || response.body() == null) {
                    toast("");
                    showComplete();
                    return;
                }
                showComplete();
                Type type = new TypeToken<BaseDataBean>() {
                }.getType();
                BaseDataBean bean = gson.fromJson(response.body(), type);
                if (bean.getCode() == 200) {
                    toast("删除成功");
                    // The reload no longer finds the deleted designId, so it falls back to the
                    // first entry. Example: deleting one of three designs shows the first of the
                    // remaining two. If none remain, the reload closes the screen.
                    getInstructionDesignList();
                } else {
                    toast(bean.getMsg());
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
     * 修改教学设计名称
     */
    private void changeInstructionalDesignName(String content, BaseDialog dialog) {
        // Sends the new name with the current design's ids and a fixed prepareLessonsStatus of 2.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designName", content);
            dataobj.put("sdPlanId", Common.instructionalDesignBean.getSdPlanId());
            dataobj.put("designId", Common.instructionalDesignBean.getDesignId());
            dataobj.put("courseId", Common.instructionalDesignBean.getCourseId());
            dataobj.put("termId", Common.instructionalDesignBean.getTermId());
            dataobj.put("prepareLessonsStatus", 2);
            dataobj.put("oneOrTwo", Common.oneOrTwo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().updateInstructionalDesignInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null || response.body() == null) {
                    toast("");
                    showComplete();
                    return;
                }
                showComplete();
                Type type = new TypeToken<BaseDataBean>() {
                }.getType();
                BaseDataBean bean = gson.fromJson(response.body(), type);
                if (bean.getCode() == 200) {
                    toast("修改成功");
                    // The reload matches the same designId, so the header stays on this design and
                    // shows the new name.
                    getInstructionDesignList();
                    // Closes the input dialog only after success, so a rejected name can be
                    // corrected in place.
                    dialog.dismiss();
                } else {
                    toast(bean.getMsg());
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
     * 后台创建教学设计
     */
    private void createInstructionalDesign(String designName, BaseDialog dialog) {
        // Copies sdPlanId, course and term from the current design, and adds the user id from
        // Common, the intent's oneOrTwo and fixed designIndex and prepareLessonsStatus values.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designName", designName);
            dataobj.put("sdPlanId", Common.instructionalDesignBean.getSdPlanId());
            dataobj.put("courseId", Common.instructionalDesignBean.getCourseId());
            dataobj.put("termId", Common.instructionalDesignBean.getTermId());
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("oneOrTwo", oneOrTwo);
            dataobj.put("prepareLessonsStatus", 2);
            dataobj.put("designIndex", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().createInstructionalDesign(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null || response.body() == null) {
                    toast("");
                    showComplete();
                    return;
                }
                showComplete();
                Type type = new TypeToken<BaseDataBean<InstructionalDesignBean>>() {
                }.getType();
                // Parses the body as a BaseDataBean holding the created design.
                BaseDataBean<InstructionalDesignBean> bean = gson.fromJson(response.body(), type);
                if (bean.getCode() == 200) {
                    toast("创建成功");
                    // The returned design becomes current and the refresh event is posted with
                    // its designId. The reload right after it keeps it current once it is listed.
                    Common.instructionalDesignBean = bean.getData();
                    EventBus.getDefault().post(new MessageEvent("refresh", Common.instructionalDesignBean.getDesignId()));
                    getInstructionDesignList();
                    dialog.dismiss();
                } else {
                    toast(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        if (shown) {//吸附顶部
            rlTabBg.setBackgroundColor(getResources().getColor(R.color.white));
            llDesignInfo.setVisibility(View.INVISIBLE);
        } else {
            rlTabBg.setBackgroundColor(getResources().getColor(R.color.bg_about));
            llDesignInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Shows the current design's name in a dialog whose buttons run no extra action.
        new MessageDialog.Builder(getActivity())
                .setTitle("教学设计名称")
                .setMessage(Common.instructionalDesignBean.getDesignName())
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
        // Returning false reports the long press as not consumed.
        return false;
    }
}
