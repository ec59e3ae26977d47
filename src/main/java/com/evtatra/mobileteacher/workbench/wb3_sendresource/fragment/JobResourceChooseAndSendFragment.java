/*
 * Lets the user pick students from a three-level tree and send one resource to them. The tree is a
 * list of TeachingClassBean rows, each holding XingZhengClassBean groups, each holding
 * StudentListBean students, and all of it lives in adapterList. An EventBus MessageEvent named
 * after this fragment sets weekId and loads the tree with queryStudentByWeek. Each click handler
 * then changes selection flags in place, derives the parent flags and the bottom select-all state,
 * pushes adapterList back into both adapters and recounts the send button. send() turns every
 * selected student into a sendList entry for sdResourceSend. currentTeachingClassNumber picks the
 * row whose groups the right list shows.
 */
package com.evtatra.mobileteacher.workbench.wb3_sendresource.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.RefreshEvent;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.workbench.wb4_sendinteraction.bean.TeachingClassBean;
import com.evtatra.mobileteacher.workbench.wb4_sendinteraction.bean.XingZhengClassBean;
import com.evtatra.mobileteacher.workbench.wb5_sendhomework.adapter.LeftRecycleViewAdapter;
import com.evtatra.mobileteacher.workbench.wb5_sendhomework.adapter.RightRecycleViewAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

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

public class JobResourceChooseAndSendFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {

    @BindView(R.id.leftRecyclerview)
    RecyclerView leftRecyclerview;
    @BindView(R.id.rightRecyclerview)
    RecyclerView rightRecyclerview;
    @BindView(R.id.iv_bottom_select_all)
    ImageView ivBottomSelectAll;
    @BindView(R.id.tv_bottom_select_all)
    TextView tvBottomSelectAll;
    @BindView(R.id.tv_last_step)
    TextView tvLastStep;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * The one model tree behind both lists. Handlers change its beans in place and then call
     * setData again, so every flag is kept here and not in the adapters. Each successful load
     * replaces the whole list.
     */
    List<TeachingClassBean> adapterList = new ArrayList<>();
    /**
     * The group list now shown on the right. onChildLongClick reads it by adapter position, so
     * every handler that gives rightAdapter a different row's groups also sets this field.
     */
    List<XingZhengClassBean> xingZhengClassBeanList = new ArrayList<>();
    LeftRecycleViewAdapter leftAdapter;

    RightRecycleViewAdapter rightAdapter;

    /**
     * Index into adapterList of the row shown on the right. refreshRightSelectStudent and
     * right-side clicks act only on this row.
     */
    int currentTeachingClassNumber = 0;//当前选中班级的序号，默认是0；

    Gson gson = new Gson();

    /**
     * True when every row in adapterList is fully selected. It is recomputed after each per-row
     * change and drives the bottom icon: yuan_lan when true, yuan_white when false.
     */
    boolean isSelectAll;

    @BindView(R.id.rl_select_all_student)
    RelativeLayout rlSelectAllStudent;

    /**
     * Scratch counter used only inside updateSendStudent, where it is set back to 0 after each
     * count.
     */
    int sendStudentCount;
    /**
     * Sent as "weekId" in the student query. It can be set by setWeekId or by the load event.
     */
    private String weekId;

    /**
     * Only stores the value. No request is made until the load event arrives.
     */
    public void setWeekId(String weekId){
        this.weekId=weekId;
    }

    /**
     * Takes no arguments, so the week id must be supplied later through setWeekId or the load
     * event.
     */
    public static JobResourceChooseAndSendFragment newInstance() {
        JobResourceChooseAndSendFragment fragment = new JobResourceChooseAndSendFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job_resource_choose_and_send;
    }

    /**
     * Creates the adapters that initData attaches, so this must run first. A fresh instance has
     * isSelectAll false, so the bottom icon starts as yuan_white.
     */
    @Override
    protected void initView() {
        leftAdapter = new LeftRecycleViewAdapter(getContext());
        rightAdapter = new RightRecycleViewAdapter(getContext());
        if (isSelectAll) {
            ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
        } else {
            ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
        }
        // All listeners point at this fragment, and the handlers tell the two lists apart by
        // comparing recyclerView with the bound fields. Left row taps and left select-all ticks go
        // to onItemClick and onChildClick. Right select-all ticks and long presses on a group name
        // go to onChildClick and onChildLongClick.
        leftAdapter.setOnItemClickListener(this);
        leftAdapter.setOnChildClickListener(R.id.iv_class_select_all, this);
        rightAdapter.setOnChildClickListener(R.id.iv_class_select_all, this);
        rightAdapter.setOnChildLongClickListener(R.id.orgName, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times for one fragment, and EventBus throws when the same
        // subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here rather than in onStop keeps events, including the load request,
        // arriving while the fragment is stopped but not yet destroyed.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//解除注册
        }
    }

    @Override
    protected void initData() {
        // Attaches the adapters once. Later updates only replace their data.
        leftRecyclerview.setAdapter(leftAdapter);
        rightRecyclerview.setAdapter(rightAdapter);
    }


    /**
     * Replaces adapterList with the server result, discarding all earlier selection state. When
     * the returned list is empty, both adapters are cleared. Codes other than 200 and 500 show
     * nothing.
     */
    private void getClassStudnet() {
        // Every branch of both callbacks calls showComplete to end this loading state.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("weekId", weekId);
            // org.json drops a key whose value is null, so a null weekId leaves "weekId" out of
            // the body.
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("courseId", Common.currentCourseId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("debug", "dataobj == " + dataobj);
        // The call is enqueued, not run on the spot. Retrofit on Android runs the callbacks on the
        // main thread, which lets them touch views and adapters directly.
        MyApplication.getInstance().getInterfaces().queryStudentByWeek(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {

                Log.e("debug", "body == " + response.body());
                if (response != null && response.body() != null) {
                    showComplete();
                    // 获得Json 的方法：
                    Type type = new TypeToken<BaseListBean<TeachingClassBean>>() {
                    }.getType();
                    BaseListBean<TeachingClassBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    switch (code) {
                        case 200:
                            adapterList = bean.getData();
                            if (adapterList.size() > 0) {
                                // currentTeachingClassNumber is reused when it still indexes into
                                // the new list, else it falls back to 0. The highlight is set
                                // before the list reaches the adapter.
                                if (currentTeachingClassNumber >= adapterList.size()) {
                                    currentTeachingClassNumber = 0;
                                }
                                adapterList.get(currentTeachingClassNumber).setChecked(true);
                                leftAdapter.setData(adapterList);
                                rightAdapter.setData(adapterList.get(currentTeachingClassNumber).getOrgList());
                                xingZhengClassBeanList = adapterList.get(currentTeachingClassNumber).getOrgList();
                            } else {
                                leftAdapter.setData(adapterList);
                                xingZhengClassBeanList = new ArrayList<>();
                                rightAdapter.setData(xingZhengClassBeanList);
                            }
                            break;
                        case 500:
                            // Shows the server's own message for a 500 code.
                            toast(bean.getMsg());
                            break;
                    }
                } else {
                    // A null body shows an empty toast and clears loading.
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Covers network and conversion failures, which never reach onResponse.
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * MAIN delivery lets this handler touch views no matter which thread posted the event.
     * getMsg() picks the action, and getMsgType() carries a student id for the first kind and a
     * week id for the second.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRightSelectStudent(MessageEvent messageEvent) {
            if (messageEvent.getMsg().equals("refreshRightChooseStudent")){
                String studentId = messageEvent.getMsgType();
                // Only the row now shown on the right is searched, so a matching id in another row
                // is left unchanged.
                List<XingZhengClassBean> xingZhengClassBeans = adapterList.get(currentTeachingClassNumber).getOrgList();
                int stuSelectCount = 0;//记录选中学生的个数
                int xingZhengSelectCount = 0;//记录全选的行政班
                int teachingClassSelectCount = 0;//记录所选的教学班
                for (int i = 0; i < xingZhengClassBeans.size(); i++) {
                    //每个行政班单独计数
                    stuSelectCount = 0;
                    List<StudentListBean> studentListBeans = xingZhengClassBeans.get(i).getUserList();
                    for (int j = 0; j < studentListBeans.size(); j++) {
                        StudentListBean studentListBean = studentListBeans.get(j);
                        // Flips every student in the group whose id matches. The count on the next
                        // lines runs after the flip, so it already sees the new state.
                        if (studentListBean.getUserId().equals(studentId)) {//如果是先选择的发生事件的学生
                            boolean isStudentSelect=studentListBean.isSelected();//获取当前学生位置的选中状态
                            isStudentSelect=!isStudentSelect;
                            studentListBean.setSelected(isStudentSelect);
                        }
                        //当前行政班级中找有没有有选中的学生
                        if (studentListBean.isSelected()) {//注意：不是有全选的学生，而是有选中的学生
                            stuSelectCount++;
                        }
                    }
                    //如果当前班级被全部选中(条件怎么确定？当前班级中所选取的同学数等于返回来的学生Id数组数)
                    if (stuSelectCount == studentListBeans.size()) {
                        xingZhengClassBeans.get(i).setSelected(true);
                    }else {
                        xingZhengClassBeans.get(i).setSelected(false);

                    }
                    //如果行政班级选取后就会检查一下现在的选中的行政班级是否跟总的行政班级列表长度相同
                    if (xingZhengClassBeans.get(i).isSelected()) {
                        xingZhengSelectCount++;
                    }
                }//遍历当前教学班的行政班级列表
                // The same rule one level up. For example, with 3 groups of which 2 are fully
                // selected, the row becomes unselected.
                if (xingZhengSelectCount==xingZhengClassBeans.size()){//如果全选的行政班级个数等于所有进来的行政班级个数
                    adapterList.get(currentTeachingClassNumber).setSelected(true);
                }else {
                    adapterList.get(currentTeachingClassNumber).setSelected(false);
                }

                //遍历教学班级，统计全选的教学班级个数，用于决定底部全选的标志

                for (int s=0;s<adapterList.size();s++){
                    if (adapterList.get(s).isSelected()){
                        teachingClassSelectCount=teachingClassSelectCount+1;
                    }
                }

                // For example, with 4 rows all selected this is 4 == 4, so the bottom icon turns
                // yuan_lan. With 3 of 4 selected it turns yuan_white.
                isSelectAll = teachingClassSelectCount == adapterList.size();
                if (isSelectAll){
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);

                }else {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                }
                // Rebinds both lists from the changed model and recounts the send button.
                leftAdapter.setData(adapterList);
                xingZhengClassBeanList = adapterList.get(currentTeachingClassNumber).getOrgList();
                rightAdapter.setData(xingZhengClassBeanList);
                updateSendStudent();
            } else if (messageEvent.getMsg().equals("JobResourceChooseAndSendFragment")){
                // A load request: the week id comes in msgType and replaces the stored one before
                // the reload.
                weekId = messageEvent.getMsgType();
                getClassStudnet();
            }

    }


    @OnClick({R.id.iv_bottom_select_all, R.id.tv_last_step, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bottom_select_all:
                if (adapterList.size() >= 0) {
                    // Flips the global flag and writes it down through every row, group and
                    // student, so all three levels agree afterwards. For example, 2 rows of 2
                    // groups each end up with 2 + 4 flags plus every student set to the same
                    // value.
                    isSelectAll = !isSelectAll;
                    if (isSelectAll) {
                        ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
                    } else {
                        ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                    }
                    for (int m = 0; m < adapterList.size(); m++) {
                        TeachingClassBean teachingClassBean = adapterList.get(m);
                        teachingClassBean.setSelected(isSelectAll);
                        List<XingZhengClassBean> xingZhengClassBeans = teachingClassBean.getOrgList();
                        for (int j = 0; j < xingZhengClassBeans.size(); j++) {
                            XingZhengClassBean xingZhengClassBean = xingZhengClassBeans.get(j);
                            xingZhengClassBean.setSelected(isSelectAll);
                            List<StudentListBean> studentListBeans = xingZhengClassBeans.get(j).getUserList();
                            for (int k = 0; k < studentListBeans.size(); k++) {
                                StudentListBean studentListBean = studentListBeans.get(k);
                                studentListBean.setSelected(isSelectAll);
                            }
                        }
                    }
                    leftAdapter.setData(adapterList);
                    // The current index may point past the list, for example when the list is
                    // empty. In that case the right list is left as it is.
                    if (currentTeachingClassNumber < adapterList.size()) {
                        rightAdapter.setData(adapterList.get(currentTeachingClassNumber).getOrgList());
                    }
                }
                // Recounts after the bulk change so the send label matches.
                updateSendStudent();
                break;
            case R.id.tv_last_step:
                finish();
                break;
            case R.id.tv_send:
                send();
                break;
        }
    }

    /**
     * Builds the send body from every row in adapterList, not only the row on the right.
     */
    private void send() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        JSONArray jsonArraySendList = new JSONArray();
        try {
            dataobj.put("termId", Common.currentTermId);

            for (int i = 0; i < adapterList.size(); i++) {
                TeachingClassBean teachingClassBean = adapterList.get(i);
                List<XingZhengClassBean> xingZhengClassBeanList = teachingClassBean.getOrgList();
                for (int j = 0; j < xingZhengClassBeanList.size(); j++) {
                    List<StudentListBean> studentListBeanList = xingZhengClassBeanList.get(j).getUserList();
                    // Students are collected group by group, each group into its own sdSends
                    // array.
                    int selectStudentCount = 0;
                    JSONArray jsonArraySdSends = new JSONArray();
                    for (int k = 0; k < studentListBeanList.size(); k++) {
                        if (studentListBeanList.get(k).isSelected()) {
                            JSONObject receiverIdObj = new JSONObject();
                            receiverIdObj.put("receiverId", studentListBeanList.get(k).getUserId());
                            jsonArraySdSends.put(receiverIdObj);
                            selectStudentCount++;
                        }
                    }
                    // Each group with at least one selected student becomes one sendList entry
                    // carrying its row's courseTimeId and classId. For example, a row with 2
                    // groups holding 3 and 1 selected students gives 2 entries with the same ids
                    // and sdSends of length 3 and 1. Groups with none selected are skipped.
                    if (selectStudentCount != 0) {
                        JSONObject dataSendListObj = new JSONObject();
                        dataSendListObj.put("courseTimeId", teachingClassBean.getCourseTimeId());
                        dataSendListObj.put("classId", teachingClassBean.getClassId());
                        dataSendListObj.put("sdSends", jsonArraySdSends);
                        jsonArraySendList.put(dataSendListObj);
                    }
                }
            }
            dataobj.put("sendList", jsonArraySendList);
            JSONArray sdArray = new JSONArray();
            JSONObject sdJson = new JSONObject();
            sdJson.put("sdResourceId", Common.sdResourceId);
            sdArray.put(sdJson);
            // The body always names a single resource, Common.sdResourceId.
            dataobj.put("sdResourceIdList", sdArray);
            // If no group had a selected student, the request is not sent. showComplete undoes the
            // earlier showLoading and a toast tells the user.
            if (jsonArraySendList.length() == 0) {
                showComplete();
                toast("还没有选择学生");
                return;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("debug", "dataobj == " + dataobj);

        // Posts the body built above. It is read only after the JSON steps finish.
        MyApplication.getInstance().getInterfaces().sdResourceSend(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                Log.e("debug", "response.code() == " + response.code());
                Log.e("debug", "response.body() == " + response.body());
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    // On code 200, a RefreshEvent "finish" is posted for other subscribers. Any
                    // other code shows the server message.
                    if (bean.getCode() == 200) {
                        toast("发送成功");
                        EventBus.getDefault().post(new RefreshEvent("finish", 0 ,0));
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    showComplete();
                    // A null body shows the HTTP status message from the response.
                    toast(response.message());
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
     * Handles select-all ticks from both lists. Either branch ends by recomputing parent flags and
     * isSelectAll, rebinding and recounting.
     */
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        //注意点击事件用来接收不同RecyclerView内部包含的Item里面的点击位置
        //左边RecyclerView调用的所有指令，如果左边对应的班级中包含的行政班级内容全部是勾选的话，那么左边的RecyclerView教学班级应该就是全选的状态
        //所选择安排的学习发生变换后也要及时调整相关的实际发送得学生人数（可以算下各个行政班级中学生勾选的人数）
        if (recyclerView == leftRecyclerview) {//如果是左边有东西发生的事件
            if (childView.getId() == R.id.iv_class_select_all) {//如果发生事件的是全选的按钮
                //获取单次点击发生的教学班
                TeachingClassBean teachingClassBean = adapterList.get(position);
                //获取当前教学班对应的行政班集合
                List<XingZhengClassBean> xingZhengClassBeans = teachingClassBean.getOrgList();
                //获取当前教学班级对应的是否全选的状态
                boolean isSelectAllXingZhengClass = teachingClassBean.isSelected();
                //刚开始点击是全选，再次点击变为没有全选
                isSelectAllXingZhengClass = !isSelectAllXingZhengClass;
                //获取位置
                currentTeachingClassNumber = position;
                // checked marks the one row that is highlighted and shown on the right. selected
                // marks rows that are fully chosen. The two flags are separate, and only checked
                // is exclusive.
                for (int n = 0; n < adapterList.size(); n++) {
                    if (position == n) {
                        adapterList.get(n).setChecked(true);
                    } else {
                        adapterList.get(n).setChecked(false);
                    }
                }

                //所选择的教学班必须要有判断对应的是否是全选的状态并且给予赋值
                teachingClassBean.setSelected(isSelectAllXingZhengClass);

                //设置当前教学班中各行政班级的全选状态
                for (int i = 0; i < xingZhengClassBeans.size(); i++) {
                    XingZhengClassBean xingZhengClassBean = xingZhengClassBeans.get(i);
                    //设置行政班级的全选状态
                    xingZhengClassBean.setSelected(isSelectAllXingZhengClass);
                    //获取当前所有行政班级对应的学生集合
                    List<StudentListBean> studentListBeans = xingZhengClassBeans.get(i).getUserList();
                    for (int j = 0; j < studentListBeans.size(); j++) {
                        StudentListBean studentListBean = studentListBeans.get(j);
                        //将获取到的每个学生的选取状态进行赋值，根据点击的状态变化
                        studentListBean.setSelected(isSelectAllXingZhengClass);
                    }
                }
                //遍历教学班级对应的是否是全选的状态，看有几个是所有被全选（教学班级对应的是否全选才可用于判断）
                int selectTeachingClassCount = 0;
                // Only the row flags are counted here, because the cascade above has already made
                // the clicked row's children match it.
                for (int p = 0; p < adapterList.size(); p++) {
                    if (adapterList.get(p).isSelected()) {
                        selectTeachingClassCount = selectTeachingClassCount + 1;
                    }
                }
                //如果所选择的教学班级的全选个数等于左侧所有教学班级的个数，那么底部显示为全选
                isSelectAll = selectTeachingClassCount == adapterList.size();
                if (isSelectAll) {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);

                } else {

                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                }
                //左侧的教学班对应设置好数据和选取状态之后用adapterList承载再向adapter中放置数据
                leftAdapter.setData(adapterList);
                //右侧显示当前教学班的行政班级
                xingZhengClassBeanList = xingZhengClassBeans;
                rightAdapter.setData(xingZhengClassBeans);
                //再根据选取的状态更新发送学生的人数
                updateSendStudent();
            }
        } else if (recyclerView == rightRecyclerview) {//如果是右侧RecyclerView中有点击事件的发生
            if (childView.getId() == R.id.iv_class_select_all) {//如果是右侧有事件发生,首先是获取选取的行政班级是第几个集合
                // position indexes the current row's group list, which is the list rightAdapter
                // displays.
                XingZhengClassBean xingZhengClassBean = adapterList.get(currentTeachingClassNumber).getOrgList().get(position);
                boolean isSelectAllClass = xingZhengClassBean.isSelected();
                isSelectAllClass = !isSelectAllClass;
                xingZhengClassBean.setSelected(isSelectAllClass);
                //获取当前行政班级集合中而对应的学生名单集合
                List<StudentListBean> studentListBeans = xingZhengClassBean.getUserList();
                for (int i = 0; i < studentListBeans.size(); i++) {
                    StudentListBean studentListBean = studentListBeans.get(i);
                    studentListBean.setSelected(isSelectAllClass);
                }

                //检测所有行政班级是否全选，如果是的话,也就是相当于遍历最左边教学班级所包含的子集
                int selectXingZhengCount = 0;//记录全选的行政班级个数
                int selectTeachingCount = 0;//记录全选的教学班级的个数
                // Recounts the current row's groups to derive the row flag. For example, 2 groups
                // with 1 selected leaves the row unselected.
                for (int i = 0; i < adapterList.get(currentTeachingClassNumber).getOrgList().size(); i++) {
                    if (adapterList.get(currentTeachingClassNumber).getOrgList().get(i).isSelected()) {//如果所获取最左侧Recyler教学班级对应的行政班级中还有全选的行政班级
                        selectXingZhengCount = selectXingZhengCount + 1;

                    }
                }
                //记完个数之后，就要判断当前行政班级集合全选的数目跟所点击左侧RecyclerView最左侧包含的长度之间的关系
                if (selectXingZhengCount == adapterList.get(currentTeachingClassNumber).getOrgList().size()) {
                    //对应的当前的教学班级全选状态传递对应的值即可，然后存进adapterList，用于设置数据
                    adapterList.get(currentTeachingClassNumber).setSelected(true);
                } else {
                    adapterList.get(currentTeachingClassNumber).setSelected(false);
                }

                // The bottom state depends on all rows, so every row is counted again, not only
                // the changed one.
                for (int m = 0; m < adapterList.size(); m++) {
                    if (adapterList.get(m).isSelected()) {
                        selectTeachingCount = selectTeachingCount + 1;
                    }
                }
                //判断下选取的教学班级数目和显示的左侧教学班级个数
                isSelectAll = selectTeachingCount == adapterList.size();
                if (isSelectAll) {
                    //则说明所有内容全部选中
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);

                } else {

                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                }
                leftAdapter.setData(adapterList);
                // The current row is unchanged here, so xingZhengClassBeanList already refers to
                // this same list.
                rightAdapter.setData(adapterList.get(currentTeachingClassNumber).getOrgList());
                updateSendStudent();
            }
        }
    }

    /**
     * Counts every selected student in every row and group and writes the total into the send
     * button. For example, 3 selected in one row and 2 in another show 5. The counter is reset at
     * the end so the next call starts from zero.
     */
    private void updateSendStudent() {
        for (int i = 0; i < adapterList.size(); i++) {
            List<XingZhengClassBean> xingZhengClassBeans = adapterList.get(i).getOrgList();
            for (int j = 0; j < xingZhengClassBeans.size(); j++) {
                List<StudentListBean> studentListBeans = xingZhengClassBeans.get(j).getUserList();
                for (int k = 0; k < studentListBeans.size(); k++) {
                    if (studentListBeans.get(k).isSelected()) {//统计所有教学班级中选中的学生个数
                        sendStudentCount = sendStudentCount + 1;
                    }
                }
            }
        }
        tvSend.setText("发送(" + sendStudentCount + ")");
        sendStudentCount = 0;//最后需要将计数的初始置为0，不然点击一次数目就多加一次
    }

    /**
     * Switches which row is shown and highlighted without changing any selection flag or the send
     * count.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        currentTeachingClassNumber = position;
        //同时设置背景颜色跟着点击发生变化
        for (int i = 0; i < adapterList.size(); i++) {
            if (position == i) {
                adapterList.get(i).setChecked(true);
            } else {
                adapterList.get(i).setChecked(false);
            }
        }
        leftAdapter.setData(adapterList);
        // The field is reassigned along with the adapter so long presses read from the row now
        // shown.
        xingZhengClassBeanList = adapterList.get(position).getOrgList();
        rightAdapter.setData(xingZhengClassBeanList);
    }

    /**
     * Opens a dialog showing the full group name for the long-pressed position, read from
     * xingZhengClassBeanList. Both dialog listeners are empty, so neither button does anything
     * more.
     */
    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        if (childView.getId() == R.id.orgName) {
            new MessageDialog.Builder(getActivity())
                    .setTitle("行政班名称")
                    .setMessage(xingZhengClassBeanList.get(position).getOrgName())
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
        }
    }
}
