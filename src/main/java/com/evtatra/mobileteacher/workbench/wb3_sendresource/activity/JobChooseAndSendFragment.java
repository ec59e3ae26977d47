/*
 * Lets the user pick which students receive the current homework and then sends it. The left list
 * holds the teaching classes loaded for a week. The right list holds the org list of the teaching
 * class in focus. Each click handler sets flags on the bean tree in adapterList (teaching class,
 * then org entries, then students), recomputes the parent flags and the bottom toggle, and pushes
 * the lists back into both adapters. The weekId comes in by EventBus, and loading waits until
 * initView has created the adapters. send walks the same tree and posts only the org entries that
 * have at least one selected student.
 */
package com.evtatra.mobileteacher.workbench.wb3_sendresource.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;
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

public class JobChooseAndSendFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.leftRecyclerview)
    RecyclerView leftRecyclerview;
    @BindView(R.id.rightRecyclerview)
    RecyclerView rightRecyclerview;
    //左边教学班列表的adapter
    LeftRecycleViewAdapter leftAdapter;
    //右边行政班列表的adapter
    RightRecycleViewAdapter rightAdapter;

    @BindView(R.id.iv_bottom_select_all)
    ImageView ivBottomSelectAll;
    @BindView(R.id.tv_bottom_select_all)
    TextView tvBottomSelectAll;
    @BindView(R.id.rl_select_all_student)
    RelativeLayout rlSelectAllStudent;
    @BindView(R.id.tv_last_step)
    TextView tvLastStep;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * send reads the selection only from these beans, so every handler must update the flags here
     * and not just the adapters. "checked" marks the one teaching class in focus, while "selected"
     * marks inclusion in the send.
     */
    List<TeachingClassBean> adapterList=new ArrayList<>();
    List<XingZhengClassBean> xingZhengClassBeanList=new ArrayList<>();
    /**
     * Shown by the bottom icon. It is true only when every teaching class is selected, is
     * recomputed after each per-row change, and is flipped directly by the bottom toggle.
     */
    boolean isSelectAll;
    /**
     * Index into adapterList of the focused teaching class. The right list, the right-row toggles
     * and the refresh events all work on this entry.
     */
    int currentTeachingClassNumber=0;
    Gson gson=new Gson();
    /**
     * Set only from an EventBus event. While it is null, initData sends no request.
     */
    private String weekId;
    public static JobChooseAndSendFragment newInstance() {
        JobChooseAndSendFragment fragment = new JobChooseAndSendFragment();
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job_choose_and_send;
    }

    @Override
    protected void initView() {
        leftAdapter =new LeftRecycleViewAdapter(getContext());
        rightAdapter =new RightRecycleViewAdapter(getContext());
        // Paints the bottom icon from the current flag, green (yuan_lv) when on and white
        // otherwise.
        if (isSelectAll){
            ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lv);
        }else {
            ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
        }
        leftAdapter.setOnItemClickListener(this);
        // Both adapters report taps on the same child id, and onChildClick tells them apart by the
        // RecyclerView that raised them. Only the left adapter reports whole-row clicks.
        leftAdapter.setOnChildClickListener(R.id.iv_class_select_all,this);
        rightAdapter.setOnChildClickListener(R.id.iv_class_select_all,this);
    }

    @Override
    protected void initData() {
        leftRecyclerview.setAdapter(leftAdapter);
        rightRecyclerview.setAdapter(rightAdapter);
        // A load needs both a weekId and the adapters. Whichever arrives second triggers it:
        // initData here, or the week event through its leftAdapter check.
        if (weekId != null) getClassStudnet();
    }
    /**
     * 获取该周学生列表
     * */
    private void getClassStudnet(){
        showLoading();
        // The body carries weekId plus the user and course held in Common. A JSONException is only
        // printed, and the request still goes out with the fields that were put.
        JSONObject dataobj=new JSONObject();
        try{
            dataobj.put("weekId",weekId);
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("courseId",Common.currentCourseId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryStudentByWeek(RequestBody.create(MediaType.parse("json/plain"),dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Every exit path calls showComplete to end the loading state started above.
                if (response==null||response.body()==null) {
                    toast("");
                    showComplete();
                    return;
                }
                showComplete();
                Type type=new TypeToken<BaseListBean<TeachingClassBean>>(){}.getType();
                // Codes other than 200 and 500 fall through with no message.
                BaseListBean<TeachingClassBean> bean=gson.fromJson(response.body(),type);
                int code=bean.getCode();
                switch (code){
                    case 200:
                        // currentTeachingClassNumber is kept from before while still in range, so the
                        // reloaded list refocuses the same index. An empty list clears both adapters.
                        adapterList=bean.getData();
                        // Example: if the index was 2 and the reload returns 2 classes, it resets
                        // to 0, so class 0 becomes checked and its org list fills the right side.
                        if (currentTeachingClassNumber>=adapterList.size()) currentTeachingClassNumber=0;
                        if (adapterList.size()>0){
                            adapterList.get(currentTeachingClassNumber).setChecked(true);
                            leftAdapter.setData(adapterList);
                            rightAdapter.setData(adapterList.get(currentTeachingClassNumber).getOrgList());
                        }else {
                            leftAdapter.setData(adapterList);
                            rightAdapter.setData(new ArrayList<>());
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
    /**
     * 刷新右端勾选班级和学生
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRightSelectStudent(MessageEvent messageEvent){
        // For "refreshRightChooseStudent" events getMsgType carries the student id.
        // adapterList must be non-empty, since the current teaching class is read by index.
        if (messageEvent.getMsg().equals("refreshRightChooseStudent")){
            String studentId = messageEvent.getMsgType();
            List<XingZhengClassBean> xingZhengClassBeans = adapterList.get(currentTeachingClassNumber).getOrgList();
            //xingzheng班级的勾选数量
            int xingZhengSelectCount = 0;
            //学生的勾选数量
            int stuSelectCount = 0;
            // Flips the student whose userId matches and, in the same pass, recounts each org
            // entry. An entry is selected only when all its students are, so an entry with no
            // students counts as selected (0 == 0).
            for (int i = 0; i < xingZhengClassBeans.size(); i++) {
                stuSelectCount = 0;
                List<StudentListBean> studentListBeans = xingZhengClassBeans.get(i).getUserList();
                for (int k = 0; k < studentListBeans.size(); k++) {
                    StudentListBean studentListBean = studentListBeans.get(k);
                    if (studentListBean.getUserId().equals(studentId)) {
                        studentListBean.setSelected(!studentListBean.isSelected());
                    }
                    if (studentListBean.isSelected()) {
                        stuSelectCount += 1;
                    }
                }
                //判断选中了班级还是取消了班级
                if (stuSelectCount == studentListBeans.size()) {
                    xingZhengClassBeans.get(i).setSelected(true);
                } else {
                    xingZhengClassBeans.get(i).setSelected(false);
                }
                if (xingZhengClassBeans.get(i).isSelected()) {
                    xingZhengSelectCount += 1;
                }
            }
            // The same rule one level up: with 3 org entries of which 2 are selected, the current
            // teaching class becomes unselected.
            if (xingZhengSelectCount == xingZhengClassBeans.size()) {
                adapterList.get(currentTeachingClassNumber).setSelected(true);
            } else {
                adapterList.get(currentTeachingClassNumber).setSelected(false);
            }
            //右下角数量
            int selectCount = 0;
            for (int i = 0; i < adapterList.size(); i++) {
                if (adapterList.get(i).isSelected()) {
                    selectCount += 1;
                }
            }
            // The bottom toggle is on only if every teaching class is selected.
            isSelectAll = selectCount == adapterList.size();
            if (isSelectAll) {
                ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lv);
            } else {
                ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
            }
            leftAdapter.setData(adapterList);
            xingZhengClassBeanList = adapterList.get(currentTeachingClassNumber).getOrgList();
            rightAdapter.setData(xingZhengClassBeanList);
        } else if (messageEvent.getMsg().endsWith("ChooseAndSendFragment")) {
            // The week its host picked (the hosts name their 班级 page); msgType carries the weekId.
            // The page loads it once its views are set up (initData).
            weekId = messageEvent.getMsgType();
            // A non-null leftAdapter means initView has already run, so a later week choice
            // reloads at once.
            if (leftAdapter != null) getClassStudnet();
        }
    }
    /**
     * 全选和发送
     * */
    @OnClick({R.id.iv_bottom_select_all,R.id.tv_send})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_bottom_select_all:
                // Unlike the per-row toggles, this cascades the one value to every teaching class,
                // org entry and student. It leaves focus and the checked flags unchanged.
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lv);
                } else {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                }
                for (int i = 0; i < adapterList.size(); i++) {
                    TeachingClassBean teachingClassBean = adapterList.get(i);
                    teachingClassBean.setSelected(isSelectAll);
                    List<XingZhengClassBean> xingZhengClassBeans = teachingClassBean.getOrgList();
                    for (int k = 0; k < xingZhengClassBeans.size(); k++) {
                        xingZhengClassBeans.get(k).setSelected(isSelectAll);
                        List<StudentListBean> studentList = xingZhengClassBeans.get(k).getUserList();
                        for (int g = 0; g < studentList.size(); g++) {
                            studentList.get(g).setSelected(isSelectAll);
                        }
                    }
                }
                leftAdapter.setData(adapterList);
                // Reads the current teaching class only when adapterList is non-empty.
                if (adapterList.size()>0)
                    rightAdapter.setData(adapterList.get(currentTeachingClassNumber).getOrgList());
                return;
            case R.id.tv_send:
                send();
                return;
        }
    }
    /**
     * 发送作业到选中的行政班
     * */
    private void send(){
        JSONObject dataobj=new JSONObject();
        JSONArray jsonArraySendList=new JSONArray();
        JSONArray jsonArraySdSends = new JSONArray();
        try{
            dataobj.put("sdHomeworkId", Common.currentSdHomeWorkId);
            dataobj.put("termId",Common.currentTermId);

            // Adds one sendList entry per org entry that has selected students, tagged with the
            // courseTimeId and classId of its teaching class. Two such entries under one teaching
            // class therefore carry the same ids.
            for (int i = 0; i < adapterList.size(); i++) {
                TeachingClassBean teachingClassBean = adapterList.get(i);
                List<XingZhengClassBean> xingZhengClassBeanList = teachingClassBean.getOrgList();
                //循环行政班级
                for (int a = 0; a < xingZhengClassBeanList.size(); a++) {
                    // A fresh array for each org entry keeps one entry's receivers out of the
                    // next.
                    jsonArraySdSends = new JSONArray();
                    int stuSelect =0;
                    List<StudentListBean> studentListBeanList = xingZhengClassBeanList.get(a).getUserList();
                    //循环该行政班级下面的学生
                    for (int s = 0; s < studentListBeanList.size(); s++) {
                        if (studentListBeanList.get(s).isSelected()) {
                            JSONObject receiverIdObj=new JSONObject();
                            receiverIdObj.put("receiverId",studentListBeanList.get(s).getUserId());
                            jsonArraySdSends.put(receiverIdObj);
                            stuSelect+=1;
                        }
                    }
                    // Skipping entries with no selected student means every sdSends array that is
                    // sent is non-empty.
                    if (stuSelect == 0) {
                        continue;
                    }
                    JSONObject dataSendListObj=new JSONObject();
                    dataSendListObj.put("courseTimeId",teachingClassBean.getCourseTimeId());
                    dataSendListObj.put("classId",teachingClassBean.getClassId());
                    dataSendListObj.put("sdSends",jsonArraySdSends);
                    jsonArraySendList.put(dataSendListObj);
                }
            }
            dataobj.put("sendList",jsonArraySendList);
            // No request is made when no student is selected anywhere.
            if (jsonArraySendList.length()==0){
                showComplete();
                toast("还没有选择学生");
               return;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        // The body holds sdHomeworkId, termId and the sendList built above.
        MyApplication.getInstance().getInterfaces().sendSdHomeWork(RequestBody.create(MediaType.parse("json/plain"),dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response==null||response.body()==null){
                    return;
                }
                showComplete();
                Type type=new TypeToken<BaseDataBean>(){}.getType();
                BaseDataBean bean=gson.fromJson(response.body(),type);
                // On success, broadcasts finishSendHomework on EventBus. Any other code shows the
                // server's message.
                if (bean.getCode()==200){
                    toast("发送成功");
                    EventBus.getDefault().post(new MessageEvent("finishSendHomework"));
                }else {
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
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // A left icon tap does two things: it moves focus to that teaching class and inverts its
        // selected flag down through all its org entries and students.
        if (recyclerView == leftRecyclerview) {
            if (childView.getId() == R.id.iv_class_select_all) {
                TeachingClassBean teachingClassBean=adapterList.get(position);
                List<XingZhengClassBean> xingZhengClassBeans=teachingClassBean.getOrgList();
                boolean isSelectAllXingZhengClass=teachingClassBean.isSelected();
                isSelectAllXingZhengClass = !isSelectAllXingZhengClass;
                // Focus moves here as well, so the right list then shows the class whose icon was
                // tapped.
                currentTeachingClassNumber=position;
                for (int a=0;a<adapterList.size();a++){
                    if (position==a){
                        adapterList.get(a).setChecked(true);
                    }else {
                        adapterList.get(a).setChecked(false);
                    }
                }
                teachingClassBean.setSelected(isSelectAllXingZhengClass);
                for (int b=0;b<xingZhengClassBeans.size();b++){
                    xingZhengClassBeans.get(b).setSelected(isSelectAllXingZhengClass);
                    List<StudentListBean> studentListBeans=xingZhengClassBeans.get(b).getUserList();
                    for (int c=0;c<studentListBeans.size();c++){
                        studentListBeans.get(c).setSelected(isSelectAllXingZhengClass);
                    }
                }
                int bottomSelectAllCount=0;
                for (int q=0;q<adapterList.size();q++){
                    if (adapterList.get(q).isSelected()){
                        bottomSelectAllCount+=1;
                    }
                }
                // Recomputes the bottom toggle from the teaching-class flags, exactly as the event
                // handler does.
                isSelectAll=bottomSelectAllCount==adapterList.size();
                if (isSelectAll){
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lv);
                }else {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                }
                leftAdapter.setData(adapterList);
                // xingZhengClassBeans is the tapped class's org list, which is now the current
                // one.
                rightAdapter.setData(xingZhengClassBeans);
            }
        } else if(recyclerView == rightRecyclerview){
            if (childView.getId()==R.id.iv_class_select_all){
                // position indexes the org list of the focused teaching class, which is what the
                // right adapter was last given.
                XingZhengClassBean xingZhengClassBean=adapterList.get(currentTeachingClassNumber).getOrgList().get(position);
                boolean isSelectAllClass=xingZhengClassBean.isSelected();
                isSelectAllClass = !isSelectAllClass;
                xingZhengClassBean.setSelected(isSelectAllClass);
                List<StudentListBean> studentListBeans=xingZhengClassBean.getUserList();
                for (int a=0;a<studentListBeans.size();a++){
                    studentListBeans.get(a).setSelected(isSelectAllClass);
                }

                //右边该行政班级是否都选了,来决定教学班是否选上
                int selectAllXingZhengCount=0;
                // The teaching class becomes selected only when all its org entries are, matching
                // the rule in refreshRightSelectStudent.
                for (int s=0;s<adapterList.get(currentTeachingClassNumber).getOrgList().size();s++){
                    if (adapterList.get(currentTeachingClassNumber).getOrgList().get(s).isSelected()){
                        selectAllXingZhengCount+=1;
                    }
                }
                if (selectAllXingZhengCount==adapterList.get(currentTeachingClassNumber).getOrgList().size()){
                    adapterList.get(currentTeachingClassNumber).setSelected(true);
                }else {
                    adapterList.get(currentTeachingClassNumber).setSelected(false);
                }
                //右下角布局中全选是否应该选上
                int selectAllTeachingCount=0;
                for (int t=0;t<adapterList.size();t++){
                    if (adapterList.get(t).isSelected()){
                        selectAllTeachingCount+=1;
                    }
                }
                isSelectAll=selectAllTeachingCount==adapterList.size();
                if (isSelectAll){
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lv);
                }else {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                }
                leftAdapter.setData(adapterList);
                rightAdapter.setData(adapterList.get(currentTeachingClassNumber).getOrgList());
            }
        }
    }
    /**
     * A row tap only moves focus: exactly one teaching class ends up checked, and no selected flag
     * changes.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        currentTeachingClassNumber=position;
        for (int a=0;a<adapterList.size();a++){
            if (position == a){
                adapterList.get(a).setChecked(true);
            }else {
                adapterList.get(a).setChecked(false);
            }
        }
        leftAdapter.setData(adapterList);
        xingZhengClassBeanList=adapterList.get(position).getOrgList();
        rightAdapter.setData(xingZhengClassBeanList);
    }


    /**
     * Registers on every start, with a guard so a repeated start does not register twice.
     * Unregistering happens only in onDestroy, so events keep arriving while the fragment is
     * stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
