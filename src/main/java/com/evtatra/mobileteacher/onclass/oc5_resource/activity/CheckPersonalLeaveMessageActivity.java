/*
 * Shows the summary of one shared resource for a class and hosts three tab pages: students who
 * have not left a message, who are not scored, and who are scored. initView builds the three
 * fragments. initData puts them into a ViewPager linked to the TabLayout and sends two requests,
 * one for the resource details and one for the class name. The two requests run independently, and
 * each callback fills only its own views. While the activity is registered, between onStart and
 * onDestroy, EventBus messages update the tab counts, and one message re-runs the detail request.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.activity;

import android.util.Log;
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

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.ClassInfoBean;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.ResourceDetailsBean;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.AlreadyScorePersonalResourceFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.NoScorePersonalResourceFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.UnLeaveMessagePersonalFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.utils.PublicUtil;
import com.evtatra.mobileteacher.widget.CircularProgressView;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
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
 * 功能：展示个人的资源信息（同时加载班级学生信息，留言信息，评分信息），只需现实资源，班级，评分信息
 */
public class CheckPersonalLeaveMessageActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener {

    /**
     * Collapsing header; this activity listens to its scrim changes so it can swap the toolbar
     * title.
     */
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Toolbar title text, switched between the class name and a fixed label in
     * onScrimsStateChange.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Pager pages in tab order. Indexes 0, 1 and 2 are the tabs relabelled below, so this order
     * must match titles.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    /**
     * Tab labels parallel to fragments; getPageTitle reads the same index, so both lists must keep
     * the same length and order.
     */
    List<String> titles = new ArrayList<>();
    UnLeaveMessagePersonalFragment unLeaveMessagePersonalFragment;
    NoScorePersonalResourceFragment noScorePersonalResourceFragment;
    AlreadyScorePersonalResourceFragment alreadyScorePersonalResourceFragment;
    @BindView(R.id.rl_class_stu_count)
    RelativeLayout rlClassStuCount;
    @BindView(R.id.iv_select)
    ImageView iv_select;//资源类型图片
    @BindView(R.id.tv_teachplan_name)
    TextView tv_teachplan_name;//资源名称
    @BindView(R.id.tv_resource_size)
    TextView tv_resource_size;//资源大小
    @BindView(R.id.tv_create_resource_date)
    TextView tv_create_resource_date;//创建日期
    @BindView(R.id.tv_has_leave)
    TextView tv_has_leave;//已留言的数量
    @BindView(R.id.tv_has_look)
    TextView tv_has_look;//已查看的数量
    @BindView(R.id.tv_no_leave)
    TextView tv_no_leave;//未留言的数量
    @BindView(R.id.tv_no_look)
    TextView tv_no_look;//未查看的数量
    /**
     * Filled with the class name by queryClassKey; onScrimsStateChange copies whatever it holds.
     */
    @BindView(R.id.tv_class)//班级
            TextView tv_class;
    @BindView(R.id.tv_all_person)//所有人
            TextView tv_all_person;
    @BindView(R.id.cpv_leave)
    CircularProgressView cpv_leave;//已留言的进度条
    @BindView(R.id.cpv_look)
    CircularProgressView cpv_look;//已查看的进度条
    /**
     * One parser shared by both request callbacks.
     */
    Gson gson = new Gson();
    /**
     * Last successful detail payload; replaced on every 200 response, including refreshes
     * triggered by an EventBus message.
     */
    ResourceDetailsBean rdb;
    /**
     * Tapping this area opens ResourceDetailActivity through onClick.
     */
    @BindView(R.id.ll_resource_detail)
    LinearLayout llResourceDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_personal_leave_message2;
    }

    @Override
    protected void initView() {
        // Lets the immersion bar library offset the toolbar for the status bar so the title is not
        // drawn underneath it.
        ImmersionBar.setTitleBar(this, mToolbar);
        // Registers this activity for the scrim shown and hidden callbacks handled in
        // onScrimsStateChange.
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        // The fragments are created once here and reused as the pager items. initData must run
        // after this, or it would add null entries.
        unLeaveMessagePersonalFragment = UnLeaveMessagePersonalFragment.newInstance();
        noScorePersonalResourceFragment = NoScorePersonalResourceFragment.newInstance();
        alreadyScorePersonalResourceFragment = AlreadyScorePersonalResourceFragment.newInstance();
    }

    @Override
    protected void initData() {
        fragments.add(unLeaveMessagePersonalFragment);
        fragments.add(noScorePersonalResourceFragment);
        fragments.add(alreadyScorePersonalResourceFragment);
        // Placeholder labels, replaced later by showDataUI or by an EventBus message carrying the
        // real counts.
        titles.add("未留言(0)");
        titles.add("未评分(0)");
        titles.add("已评分(0)");
        // The adapter returns the prebuilt instances rather than creating new ones, so the fields
        // above keep pointing at the pages actually shown.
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
        // Creates one tab per page and takes each label from getPageTitle, so the tabs exist
        // before getTabAt is called later.
        tablayout.setupWithViewPager(viewpager);
        // Both requests are sent without waiting for each other, and each callback updates only
        // its own views.
        sdResourceDetailInfo();//获取资源的详细信息，同时数据显示在未留言界面
        queryClassKey();//查询班级详细信息

    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard prevents a second registration when onStart runs again after the activity
        // returns to the foreground. The subscription lasts until onDestroy.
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

    //接收EventBus发送过来的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        Log.e("dev", "refreshPersonalLeaveSize");
        // Messages are matched by their text. The first three carry a count in time and relabel
        // tab 0, 1 or 2; the last re-fetches everything; any other text is ignored.
        if (messageEvent.getMsg().equals("refreshPersonalNoLeaveSize")) {
            tablayout.getTabAt(0).setText("未留言（" + messageEvent.time + "）");
        } else if (messageEvent.getMsg().equals("refreshPersonalNoCommentSize")) {
            tablayout.getTabAt(1).setText("未评分（" + messageEvent.time + "）");
        } else if (messageEvent.getMsg().equals("refreshPersonalHasCommentSize")) {
            tablayout.getTabAt(2).setText("已评分（" + messageEvent.time + "）");
        } else if (messageEvent.getMsg().equals("sdResourceDetailMark")) {
            //刷新资源详细信息接口，并更新数据
            sdResourceDetailInfo();
        }
    }

    /**
     * 资源详细信息 详细信息页面的接口
     */
    private void sdResourceDetailInfo() {
        // Shows the loading state; each outcome of the callback below ends in showComplete.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // The id comes from the static Common field. A JSONException here is only logged, and
            // the request then carries an empty object.
            dataobj.put("resourceProgressId", Common.resourceProgressId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("dev", "dataobj == " + dataobj);
        MyApplication.getInstance().getInterfaces()
                .sdResourceDetailInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Log.e("dev", "1response.code() == " + response.code());
                        Log.e("dev", "1response.body() == " + response.body());
                        if (response != null && response.body() != null) {
                            if (response != null && response.body() != null) {
                                // TypeToken keeps the generic argument at runtime, so Gson builds
                                // a ResourceDetailsBean inside the wrapper instead of a plain map.
                                Type listType = new TypeToken<BaseDataBean<ResourceDetailsBean>>() {
                                }.getType();
                                BaseDataBean<ResourceDetailsBean> baseDataBean = (BaseDataBean<ResourceDetailsBean>)
                                        gson.fromJson(response.body(), listType);
                                // A body that parses to nothing just ends the loading state.
                                if (baseDataBean == null) {
                                    showComplete();
                                    return;
                                }
                                //返回的状态码
                                int responseCode = baseDataBean.getCode();
                                // Only 200 updates the screen. For 500 the server message is
                                // shown; for any other code nothing is shown and loading simply
                                // ends.
                                if (responseCode == 200) {
                                    rdb = baseDataBean.getData();
                                    showDataUI(rdb);
                                } else if (responseCode == 500) {
                                    CheckPersonalLeaveMessageActivity.this.toast(baseDataBean.getMsg());
                                }
                                showComplete();
                            } else {
                                CheckPersonalLeaveMessageActivity.this.toast("");
                                showComplete();
                            }
                        }
                        showComplete();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Network or conversion failure: the throwable's message is shown as a
                        // toast.
                        CheckPersonalLeaveMessageActivity.this.toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    /**
     * 显示上部分的总体数据信息
     */
    private void showDataUI(ResourceDetailsBean rdb) {
        // Chooses the type icon from the media id.
        PublicUtil.setResourceType(iv_select, rdb.getMediaId());
        tv_teachplan_name.setText(rdb.getResourceName());
        //资源大小
        double doubleKb = Double.parseDouble(rdb.getFileSize() + "") / Double.parseDouble("1024");
        String size;
        DecimalFormat df = new DecimalFormat("0.00");
        // The size is divided by 1024 until it falls below 1024 and is printed with two decimals.
        // For example, 500 gives "500.00B", 2048 gives "2.00KB", and 3145728 gives 3072, then 3,
        // so "3.00MB". Anything of 1024 MB or more is divided once more and shown as GB.
        if (rdb.getFileSize() < 1024 * 1l) {
            size = df.format(rdb.getFileSize());
            tv_resource_size.setText(size + "B");
        } else {
            double doubleMb = Double.parseDouble(rdb.getFileSize() + "") / Double.parseDouble("1024");
            if (doubleMb < 1024) {
                size = df.format(doubleMb);
                tv_resource_size.setText(size + "KB");
            } else {
                double doubleGb = Double.parseDouble(doubleMb + "") / Double.parseDouble("1024");
                if (doubleGb < 1024) {
                    size = df.format(doubleGb);
                    tv_resource_size.setText(size + "MB");
                } else {
                    double doubleTb = Double.parseDouble(doubleGb + "") / Double.parseDouble("1024");
                    size = df.format(doubleTb);
                    tv_resource_size.setText(size + "GB");
                }
            }
        }
        //创建资源的日期
        tv_create_resource_date.setText(rdb.getSendTime());
        //留言的数量
        tv_has_leave.setText(rdb.getFeedbackCount() + "");
        //查看的数量
        tv_has_look.setText(rdb.getCheckCount() + "");
        //未留言的数量 = 总得数量 - 留言的数量
        tv_no_leave.setText("未留言 "+(rdb.getAllCount()-rdb.getFeedbackCount()) + " 人");
        //未查看的数量 = 总得数量 - 查看的数量
        tv_no_look.setText("未查看 "+(rdb.getAllCount()-rdb.getCheckCount()) + " 人");
        //属于这个班级所有的人
        tv_all_person.setText("/共" + rdb.getAllCount() + "人");
        //更改已留言的细的进度条的数据
        double leaveCount = (double) rdb.getFeedbackCount() / (double) rdb.getAllCount();
        // The ratio becomes a truncated percentage: 7 of 30 gives 23.33, shown as 23. With an
        // all-count of 0 and no feedback the ratio is 0/0, which is NaN, and casts to 0.
        double leaveCount2 = leaveCount * 100;
        cpv_leave.setProgress((int) leaveCount2);
        //更改已查看的极细的进度条的数据
        double checkCount = (double) rdb.getCheckCount() / (double) rdb.getAllCount();
        double checkCount2 = checkCount * 100;
        // Same truncated percentage for the viewed count, drawn on the second ring.
        cpv_look.setProgress((int) checkCount2);
        //刷新留言详细界面数据
        tablayout.getTabAt(0).setText("未留言（" + rdb.getNoneFeedbackCount() + "）");
        // The tabs use the server's separate counters rather than the differences computed above
        // for the header.
        tablayout.getTabAt(1).setText("未评分（" + rdb.getNoneGiveMark() + "）");
        tablayout.getTabAt(2).setText("已评分（" + rdb.getCommentRankCount() + "）");
    }


    /**
     * 根据classId查询班级的具体资料（获取classKey）
     */
    private void queryClassKey() {
        // Shares the loading indicator with the detail request; each callback path calls
        // showComplete when it finishes.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // The class id comes from the static Common field; a JSONException leaves an empty
            // object.
            dataobj.put("classId", Common.classId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("dev", "dataobj == " + dataobj);
        MyApplication.getInstance().getInterfaces()
                .queryClassKey(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Log.e("dev", "2response.code() == " + response.code());
                        Log.e("dev", "2response.body() == " + response.body());
                        if (response != null && response.body() != null) {
                            if (response != null && response.body() != null) {
                                // The wrapper type is captured as with the detail request, here
                                // around ClassInfoBean.
                                Type listType = new TypeToken<BaseDataBean<ClassInfoBean>>() {
                                }.getType();
                                BaseDataBean<ClassInfoBean> baseDataBean = (BaseDataBean<ClassInfoBean>)
                                        gson.fromJson(response.body(), listType);
                                if (baseDataBean == null) return;
                                //返回的状态码
                                int responseCode = baseDataBean.getCode();
                                // Only 200 changes the class label; 500 shows the server message.
                                if (responseCode == 200) {
                                    ClassInfoBean cif = baseDataBean.getData();
                                    //更改班级名称显示
                                    if (tv_class != null) {
                                        // This text is also what the collapsed toolbar shows
                                        // through onScrimsStateChange.
                                        tv_class.setText(cif.getClassName());
                                    }
                                } else if (responseCode == 500) {
                                    CheckPersonalLeaveMessageActivity.this.toast(baseDataBean.getMsg());
                                }
                                showComplete();
                            } else {
                                CheckPersonalLeaveMessageActivity.this.toast("");
                                showComplete();
                            }
                        }
                        showComplete();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        CheckPersonalLeaveMessageActivity.this.toast(t.getMessage());
                        showComplete();
                    }
                });
    }


    @OnClick({R.id.ll_resource_detail})
    public void onClick(View view) {
        // Only this view is wired to the handler, through the debounced listener set in the
        // binding.
        if (view.getId() == R.id.ll_resource_detail) {
            // Opens the full resource detail page.
            startActivity(ResourceDetailActivity.class);
        }
    }


    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout collapsingToolbarLayout, boolean shown) {
        // When the scrim is shown, the toolbar copies tv_class as it is at that moment, so the
        // class name appears only after queryClassKey has set it.
        if (shown) {
            tvTitle.setText(tv_class.getText());
        } else {
            tvTitle.setText("查看留言");
        }
    }
}
