/*
 * A screen that lets the user narrow three correction pages (resources, interactions, homework) by
 * term, course and class, chosen in a side drawer. On load it fetches the terms, ticks the first
 * one and fetches that term's courses. Tapping a course fetches its teaching classes. The chosen
 * ids live in courseId, classId and termId. Picking a term clears the course and class, and
 * picking a course clears the class, so an id is never left over from an earlier parent choice.
 * The drawer's confirm button posts the three ids as three EventBus messages, each with its own
 * tag.
 */
package com.evtatra.mobileteacher.workbench.wb6_correct;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.SendResourceFragment;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.JobCourseListBean;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.TermBean;
import com.evtatra.mobileteacher.workbench.wb4_sendinteraction.bean.TeachingClassBean;
import com.evtatra.mobileteacher.workbench.wb6_correct.adapter.TaskCorrectClassAdapter;
import com.evtatra.mobileteacher.workbench.wb6_correct.adapter.TaskCorrectCourseAdapter;
import com.evtatra.mobileteacher.workbench.wb6_correct.adapter.TaskCorrectTermAdapter;
import com.evtatra.mobileteacher.workbench.wb6_correct.fragment.SendInteractionNewFragment;
import com.evtatra.mobileteacher.workbench.wb6_correct.fragment.WorkUnCorrectHomeworkFragment;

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
 * Acts as the item-click listener for all three drawer lists; onItemClick tells them apart by
 * comparing the RecyclerView it receives with the bound views.
 */
public class CourseTasksCorrectActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.tv_choose_course_task)
    TextView tvChooseCourseTask;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_course_task_title)
    TextView tvCourseTaskTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.main_drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.main_left_drawer_layout)
    LinearLayout main_left_drawer_layout;
    @BindView(R.id.courseRecyclerView)
    RecyclerView tabRecyclerView;
    @BindView(R.id.classRecyclerView)
    RecyclerView classRecyclerView;
    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;
    @BindView(R.id.termRecyclerView)
    RecyclerView termRecyclerView;
    /**
     * Drawer adapters for courses, classes and terms; their rows are rebuilt with setData whenever
     * the backing list or its check flags change.
     */
    TaskCorrectCourseAdapter adapter;
    TaskCorrectClassAdapter classAdapter;
    TaskCorrectTermAdapter termAdapter;
    /**
     * Index of the tab to open first, read from the intent and defaulting to 0; it must be 0, 1 or
     * 2, because getTabAt returns null for any other index and the select call would then throw.
     */
    int whichTab;
    /**
     * fragments and titles are parallel lists: the label at index i in titles names the page at
     * index i in fragments.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * These lists are replaced by the server's list or cleared in place; onItemClick indexes them
     * with the tapped position, so they must match what the matching adapter currently shows.
     */
    List<JobCourseListBean> adapterList = new ArrayList<>();
    List<TeachingClassBean> classList = new ArrayList<TeachingClassBean>();
    List<TermBean> termList = new ArrayList<TermBean>();
    private int pageIndex = 0;
    Gson gson = new Gson();
    /**
     * An empty string means nothing is chosen at that level, and the confirm button posts it
     * unchanged.
     */
    String courseId = "";
    String classId = "";
    String termId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_tasks_correct;
    }

    @Override
    protected void initView() {
        // statusBarDarkFont(false) keeps the status bar icons light over this screen's header.
        getStatusBarConfig().statusBarDarkFont(false).init();
        // The taskType extra is the initial title. A page change later replaces it with that tab's
        // label plus a suffix.
        String taskType = getIntent().getStringExtra("taskType");
        whichTab = getIntent().getIntExtra("whichTab", 0);
        tvCourseTaskTitle.setText(taskType);
        adapter = new TaskCorrectCourseAdapter(this);
        classAdapter = new TaskCorrectClassAdapter(this);
        termAdapter = new TaskCorrectTermAdapter(this);
        // One listener serves all three lists, so every tap goes through onItemClick.
        adapter.setOnItemClickListener(this);
        classAdapter.setOnItemClickListener(this);
        termAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        SendResourceFragment sendResourceFragment = SendResourceFragment.newInstance();
        sendResourceFragment.setPageIndex(1);
        tabRecyclerView.setAdapter(adapter);
        classRecyclerView.setAdapter(classAdapter);
        termRecyclerView.setAdapter(termAdapter);

        // The order here fixes the tab order, so whichTab 0 opens resources, 1 interactions and 2
        // homework; titles are added in the same order to stay aligned.
        fragments.add(sendResourceFragment);
        fragments.add(SendInteractionNewFragment.newInstance());
        fragments.add(WorkUnCorrectHomeworkFragment.newInstance());
        titles.add("资源");
        titles.add("互动");
        titles.add("作业");
        // All three pages are kept, so each one receives the drawer's confirm.
        viewpager.setOffscreenPageLimit(2);
        // getItem hands back the instances already built in fragments rather than creating new
        // ones, so each page is the same object for as long as this adapter lives.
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

        // setupWithViewPager builds the tabs from getPageTitle, so the tab selection below must
        // come after it; selecting a tab moves the pager to that page.
        tablayout.setupWithViewPager(viewpager);
        tablayout.getTabAt(whichTab).select();

        // This listener is added after the initial tab selection, so that selection does not
        // trigger it; the title stays taskType until the user changes page.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageIndex = position;
                // For example, moving to position 2 sets the title to the homework label with the
                // suffix appended.
                tvCourseTaskTitle.setText(titles.get(position) + "批改");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts the request chain: terms first, then courses for the first term once the terms
        // arrive.
        getTermInfo();

    }

    /**
     * Posts an empty JSON body. With code 200 and a non-empty list, the list becomes termList, its
     * first entry is ticked, and that term id is stored both in Common and in termId before the
     * course query starts. For example, with terms A and B, A is ticked and A's courses are
     * requested. An empty list, code 500 or a network failure leaves an empty term list.
     */
    private void getTermInfo() {
        JSONObject dataobj = new JSONObject();
        MyApplication.getInstance().getInterfaces().queryTermList(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            // The anonymous TypeToken subclass captures the full generic type, so
                            // Gson can build BaseListBean<TermBean> rather than a raw list of
                            // maps.
                            Type type = new TypeToken<BaseListBean<TermBean>>() {
                            }.getType();
                            BaseListBean<TermBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            if (code == 200) {
                                if (bean.getData() != null && bean.getData().size() != 0) {
                                    // termList now refers to the server's list, so later clear
                                    // calls and ticks act on that same object.
                                    termList = bean.getData();
                                    termList.get(0).setCheck(true);
                                    Common.currentCourseTasksCorrectTermId = termList.get(0).getTermId();
                                    termId = Common.currentCourseTasksCorrectTermId;
                                    termAdapter.setData(termList);
                                    // getCourseInfo reads termId, so termId must be set on the
                                    // line above before this call.
                                    getCourseInfo();
                                    showComplete();
                                } else {
                                    termList.clear();
                                    termAdapter.setData(termList);
                                    showComplete();
                                }
                            } else if (code == 500) {
                                termList.clear();
                                termAdapter.setData(termList);
                                toast(bean.getMsg());
                                showComplete();
                            }
                        } else {
                            toast("");
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        termList.clear();
                        termAdapter.setData(termList);
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    /**
     * Asks for the current user's courses in the selected term, using the termId field at the
     * moment of the call. Code 200 replaces adapterList with the result, or empties it when the
     * result is empty or null. Code 500 and failures empty the list. Any other code only shows the
     * message and keeps the courses already listed.
     */
    private void getCourseInfo() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        // put only throws JSONException for invalid values; the catch just logs it, so the request
        // still goes out with whatever keys were added.
        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("termId", termId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryCourseListByUserId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            Type type = new TypeToken<BaseListBean<JobCourseListBean>>() {
                            }.getType();
                            BaseListBean<JobCourseListBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            if (code == 200) {
                                if (bean.getData() != null && bean.getData().size() != 0) {
                                    // The list is swapped rather than copied, and onItemClick then
                                    // indexes this new list.
                                    adapterList = bean.getData();
                                    adapter.setData(adapterList);
                                    showComplete();
                                } else {
                                    adapterList.clear();
                                    adapter.setData(adapterList);
                                    showComplete();
                                }
                            } else if (code == 500) {
                                adapterList.clear();
                                adapter.setData(adapterList);
                                toast(bean.getMsg());
                                showComplete();
                            } else {
                                toast(bean.getMsg());
                                showComplete();
                            }
                        } else {
                            toast("");
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    /**
     * Butter Knife routes taps on these four views here.
     */
    @OnClick({R.id.tv_choose_course_task, R.id.tv_reset, R.id.iv_back, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // Closes the drawer, then posts the same three ids under three tags. Empty ids reach
            // the receivers as empty strings, meaning no choice at that level.
            case R.id.btn_confirm:
                drawerLayout.closeDrawer(main_left_drawer_layout);
                EventBus.getDefault().post(new MessageEvent("SendResourceFragment"
                        , courseId
                        , classId
                        , termId));
                EventBus.getDefault().post(new MessageEvent("refreshCorrectHomework"
                        , courseId
                        , classId
                        , termId));
                EventBus.getDefault().post(new MessageEvent("refreshCorrectInteraction"
                        , courseId
                        , classId
                        , termId));
                break;
            case R.id.tv_choose_course_task:
                // The filter label toggles the drawer: it closes it when open and opens it
                // otherwise.
                if (drawerLayout.isDrawerOpen(main_left_drawer_layout)) {
                    drawerLayout.closeDrawer(main_left_drawer_layout);
                } else {
                    drawerLayout.openDrawer(main_left_drawer_layout);
                }
                break;
            case R.id.tv_reset:
                reset();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Unticks every term but keeps the term rows, empties the course and class lists, and blanks
     * all three ids. No request is sent, so the course list stays empty until a term is tapped
     * again.
     */
    private void reset() {
        for (int i = 0; i < termList.size(); i++) {
            termList.get(i).setCheck(false);
        }
        termAdapter.setData(termList);
        adapterList.clear();
        classList.clear();
        adapter.setData(adapterList);
        classAdapter.setData(classList);

        courseId = "";
        classId = "";
        termId = "";
    }

    /**
     * Each branch makes its list single-select by ticking only the tapped position and unticking
     * the rest. For example, tapping index 1 of three terms unticks 0 and 2, ticks 1, and takes
     * termId from entry 1. It then records the id and clears every choice below that level.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (recyclerView == tabRecyclerView) {
            for (int i = 0; i < adapterList.size(); i++) {
                if (position == i) {
                    adapterList.get(i).setCheck(true);
                } else {
                    adapterList.get(i).setCheck(false);
                }
            }
            adapter.setData(adapterList);
            // A class belongs to a course, so changing the course blanks classId before the new
            // course's classes are fetched. The old class rows stay visible until the response
            // replaces or clears them.
            courseId = adapterList.get(position).getCourseId();
            classId = "";
            getTeachingClassByCourse(courseId);

        } else if (recyclerView == classRecyclerView) {
            for (int i = 0; i < classList.size(); i++) {
                if (position == i) {
                    classList.get(i).setSelected(true);
                } else {
                    classList.get(i).setSelected(false);
                }
            }
            classAdapter.setData(classList);
            // Choosing a class only records its id; nothing is sent until confirm is pressed.
            classId = classList.get(position).getClassId();
        } else if (recyclerView == termRecyclerView) {
            for (int i = 0; i < termList.size(); i++) {
                if (position == i) {
                    termList.get(i).setCheck(true);
                } else {
                    termList.get(i).setCheck(false);
                }
            }
            termAdapter.setData(termList);
            termId = termList.get(position).getTermId();
            // A new term invalidates both the course and the class, so both ids are blanked and
            // the class list is emptied before the term's courses are requested.
            classList.clear();
            classAdapter.setData(classList);
            courseId = "";
            classId = "";
            getCourseInfo();
        }
    }

    /**
     * The courseId parameter hides the field of the same name; the only call passes the field's
     * value, which is set just before. The body carries the user, course and current termId. Code
     * 200 with data replaces classList. An empty result, any other code or a failure empties it,
     * unlike the course query, which keeps its list on unknown codes.
     */
    private void getTeachingClassByCourse(String courseId) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("courseId", courseId);
            dataobj.put("termId", termId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryTeachClassByCourseId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            Type type = new TypeToken<BaseListBean<TeachingClassBean>>() {
                            }.getType();
                            BaseListBean<TeachingClassBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            if (code == 200) {
                                if (bean.getData() != null && bean.getData().size() != 0) {
                                    // classList is swapped for the server's list, so class taps
                                    // index the rows now shown.
                                    classList = bean.getData();
                                    classAdapter.setData(classList);
                                    showComplete();
                                } else {
                                    classList.clear();
                                    classAdapter.setData(classList);
                                    showComplete();
                                }
                            } else if (code == 500) {
                                classList.clear();
                                classAdapter.setData(classList);
                                toast(bean.getMsg());
                                showComplete();
                            } else {
                                classList.clear();
                                classAdapter.setData(classList);
                                toast(bean.getMsg());
                                showComplete();
                            }
                        } else {
                            toast("");
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        classList.clear();
                        classAdapter.setData(classList);
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }
}
