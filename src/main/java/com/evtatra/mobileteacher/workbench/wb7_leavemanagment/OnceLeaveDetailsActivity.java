/*
 * Shows one leave request in detail: initView reads the leave id and the sex code from the
 * launching intent and builds the photo adapter, then initData attaches that adapter to a
 * three-column grid and asks the server for the leave record. A successful reply is stored in
 * leaveDetailsBean, and updateUI copies its fields into the views, builds full image URLs and then
 * starts a second request for the number of courses the leave covers. That count is kept in
 * leaveCourseCount for the course-details link, and tapping a photo opens ImageActivity on the URL
 * list at the tapped position.
 */
package com.evtatra.mobileteacher.workbench.wb7_leavemanagment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.hjq.image.ImageLoader;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.ui.activity.ImageActivity;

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

/**
 * Registers itself as the adapter's item listener in initView, so photo taps come back to
 * onItemClick.
 */
public class OnceLeaveDetailsActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.iv_back)  ImageView ivBack;
    @BindView(R.id.rl_back)  RelativeLayout rlBack;
    @BindView(R.id.tv_course_task_title)  TextView tvCourseTaskTitle;
    @BindView(R.id.tv_leave_type)  TextView tvLeaveType;
    @BindView(R.id.rl_leave_type)  RelativeLayout rlLeaveType;
    @BindView(R.id.tv_leave_start_time)  TextView tvLeaveStartTime;
    @BindView(R.id.rl_leave_start_time)  RelativeLayout rlLeaveStartTime;
    @BindView(R.id.rl_my_update)  RelativeLayout rlMyUpdate;
    @BindView(R.id.tv_leave_end_time)  TextView tvLeaveEndTime;
    @BindView(R.id.rl_leave_end_time)  RelativeLayout rlLeaveEndTime;
    @BindView(R.id.tv_leave_span)  TextView tvLeaveSpan;
    @BindView(R.id.tv_course_leave_span)  TextView tvCourseLeaveSpan;
    @BindView(R.id.tv_check_leave_course_details)  TextView tvCheckLeaveCourseDetails;
    @BindView(R.id.rl_my_download)  RelativeLayout rlMyDownload;
    @BindView(R.id.tv_leave_reason)  TextView tvLeaveReason;
    @BindView(R.id.tv_current_content_length)  TextView tvCurrentContentLength;
    @BindView(R.id.gv_feedback_photos)  RecyclerView recyclerView;
    @BindView(R.id.iv_is_revoke)  ImageView ivIsRevoke;
    @BindView(R.id.tv_leave_pic_count)  TextView tvLeavePicCount;

    /**
     * Attachment records from the server; updateUI replaces this list with the one in the reply
     * before filling the grid.
     */
    public List<TabSdLeaveAnnexBean> mAskForLeavePics = new ArrayList<>();
    /**
     * Full image URLs in the same order as mAskForLeavePics, so a grid position indexes straight
     * into this list when ImageActivity is opened.
     */
    public ArrayList<String> mFeedBackPics = new ArrayList<>();
    AskForLeaveDetailsPhotosAdapter adapter;

    /**
     * Both values come from intent extras in initView; updateUI calls equals on userSex, so the
     * launching screen must supply "userSex".
     */
    String leaveId;
    String userSex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_once_leave_detail;
    }

    @Override
    protected void initView() {
        // Must run before initData, which attaches the adapter created here to the RecyclerView.
        Intent intent = getIntent();
        leaveId = intent.getStringExtra("leaveId");
        userSex = intent.getStringExtra("userSex");
        adapter = new AskForLeaveDetailsPhotosAdapter(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Three columns per row, scrolling vertically, for the attachment thumbnails.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Called after the adapter is attached so that setData in updateUI draws into a bound
        // grid.
        getOnceLeaveDetails();
    }

    /**
     * Posts {"leaveId": leaveId} as the request body; code 200 stores the data and calls updateUI,
     * any other code shows the server's message, and each branch clears the loading state.
     */
    private void getOnceLeaveDetails() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("leaveId",leaveId);
        } catch (JSONException e) {
            // On a put failure the stack trace is printed and the request is still sent with
            // whatever the object holds.
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryLeaveSingle(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    // The anonymous TypeToken keeps the generic argument, so Gson builds a
                    // LeaveDetailsBean for the data field rather than a plain map.
                    Type jsonType = new TypeToken<BaseDataBean<LeaveDetailsBean>>() {
                    }.getType();
                    BaseDataBean<LeaveDetailsBean> leaveDetailsBeanBaseDataBean = gson.fromJson(response.body(), jsonType);
                    if (leaveDetailsBeanBaseDataBean.getCode() == 200) {
                        leaveDetailsBean = leaveDetailsBeanBaseDataBean.getData();

                        updateUI();
                    } else {
                        toast(leaveDetailsBeanBaseDataBean.getMsg());
                    }
                } else {
                    showComplete();
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });

    }

    /**
     * Null until the first request succeeds; read by updateUI, calculationCourseLeaveSpan and the
     * course-details click handler.
     */
    LeaveDetailsBean leaveDetailsBean;

    @BindView(R.id.stuname)
    TextView stuname;
    @BindView(R.id.stuaccount)
    TextView stuaccount;
    @BindView(R.id.tv_leave_date)
    TextView tvLeaveDate;
    @BindView(R.id.rl_leave_record_bg)
    RelativeLayout rlLeaveRecordBg;
    @BindView(R.id.iv_student_photo)
    ImageView ivStudentPhoto;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    /**
     * Fills every detail view from leaveDetailsBean and then chains the course-count request,
     * which needs this record's student id and times.
     */
    private void updateUI() {
        tvLeaveType.setText(leaveDetailsBean.getLeaveTypeName());
        tvLeaveStartTime.setText(leaveDetailsBean.getStartTime());
        tvLeaveEndTime.setText(leaveDetailsBean.getEndTime());
        tvLeaveSpan.setText(leaveDetailsBean.getLeaveSpan());
        tvCourseLeaveSpan.setText(leaveDetailsBean.getCourseLeaveSpan());


        String leaveDate = leaveDetailsBean.getCreateTime();
        // Keeps the date part only, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy/MM/dd"; createTime must
        // be at least 10 characters long or substring throws.
        leaveDate = leaveDate.substring(0, 10);
        leaveDate = leaveDate.replace("-", "/");


        // The slashed forms overwrite the dash forms set a few lines above, so the dashed text is
        // never seen.
        String startTime = leaveDetailsBean.getStartTime().replace("-", "/");
        String endTime = leaveDetailsBean.getEndTime().replace("-", "/");

        tvLeaveDate.setText(leaveDate);
        stuname.setText(leaveDetailsBean.getStudentName());
        stuaccount.setText(leaveDetailsBean.getStudentId());
        tvLeaveStartTime.setText(startTime);
        tvLeaveEndTime.setText(endTime);
        tvClassName.setText(leaveDetailsBean.getClassName());

        // "1" and "2" pick a round default avatar; any other value leaves the image view as the
        // layout set it.
        if (userSex.equals("1")) {
            ImageLoader.with(this)
                    .circle()
                    .load(R.mipmap.my_default001)
                    .into(ivStudentPhoto);
        } else if (userSex.equals("2")) {
            ImageLoader.with(this)
                    .circle()
                    .load(R.mipmap.my_default002)
                    .into(ivStudentPhoto);
        }

        // status "0": leave is revoked, shown greyed out
        if (leaveDetailsBean.getLeaveStatus().equals("0")) {
            // setAlpha here takes 0 to 255, so 100 is roughly 40% opacity. The else branch
            // restores 255 and the darker colors so the active look is always set explicitly.
            rlLeaveRecordBg.setBackgroundResource(R.mipmap.job_bg012);
            ivIsRevoke.setVisibility(View.VISIBLE);
            ivStudentPhoto.setAlpha(100);
            stuname.setTextColor(getResources().getColor(R.color.text999));
            stuaccount.setTextColor(getResources().getColor(R.color.text999));
            tvLeaveStartTime.setTextColor(getResources().getColor(R.color.text999));
            tvLeaveEndTime.setTextColor(getResources().getColor(R.color.text999));
            tvClassName.setTextColor(getResources().getColor(R.color.text999));
        } else {
            rlLeaveRecordBg.setBackgroundResource(R.mipmap.job_bg010);
            ivIsRevoke.setVisibility(View.GONE);
            ivStudentPhoto.setAlpha(255);
            stuname.setTextColor(getResources().getColor(R.color.text333));
            stuaccount.setTextColor(getResources().getColor(R.color.text666));
            tvLeaveStartTime.setTextColor(getResources().getColor(R.color.text666));
            tvLeaveEndTime.setTextColor(getResources().getColor(R.color.text666));
            tvClassName.setTextColor(getResources().getColor(R.color.text666));
        }

        // Compares text, not numbers: only the exact string "0.00" hides the link, so "0" or "0.0"
        // would still show it.
        if (!leaveDetailsBean.getCourseLeaveSpan().equals("0.00")) {
            tvCheckLeaveCourseDetails.setVisibility(View.VISIBLE);
        } else {
            tvCheckLeaveCourseDetails.setVisibility(View.GONE);
        }
        tvLeaveReason.setText(leaveDetailsBean.getLeaveReason());
        // The counter shows the reason's length in UTF-16 chars, e.g. a 12-char reason shows "12".
        tvCurrentContentLength.setText("" + leaveDetailsBean.getLeaveReason().length());

        mAskForLeavePics = leaveDetailsBean.getTabSdLeaveAnnex();

        for (int i = 0; i < mAskForLeavePics.size(); i++) {
            // Each URL is the site root, a slash and the relative annexUri, so index i here
            // matches item i in the adapter.
            mFeedBackPics.add(Common.nWebSite + "/" + mAskForLeavePics.get(i).getAnnexUri());
        }
        tvLeavePicCount.setText(""+mAskForLeavePics.size());
        adapter.setData(mAskForLeavePics);

        // Runs only after a successful detail load, because its body is built from
        // leaveDetailsBean.
        calculationCourseLeaveSpan();
    }

    /**
     * Null until the second request succeeds; it is passed unchanged to LeaveCourseListActivity,
     * so a click before then passes null.
     */
    String leaveCourseCount;

    /**
     * Adds seconds to both bounds, e.g. "... 08:30" is sent as "... 08:30:00", matching the range
     * the course-details screen receives.
     */
    private void calculationCourseLeaveSpan() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("studentId",leaveDetailsBean.getStudentId());
            dataobj.put("startDate",leaveDetailsBean.getStartTime()+":00");
            dataobj.put("endDate",leaveDetailsBean.getEndTime()+":00");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryCourseLeaveSpan(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                Log.e("devtag","response."+response.body());
                if (response != null && response.body() != null) {
                    showComplete();
                    Type jsonType = new TypeToken<BaseDataBean<CourseLeaveSpanBean>>() {
                    }.getType();
                    BaseDataBean<CourseLeaveSpanBean> courseLeaveSpanBeanBaseDataBean = gson.fromJson(response.body(), jsonType);
                    if (courseLeaveSpanBeanBaseDataBean.getCode() == 200) {
                        CourseLeaveSpanBean courseLeaveSpanBean = courseLeaveSpanBeanBaseDataBean.getData();
                        // On success only the count is stored; no view shows it on this screen.
                        leaveCourseCount = String.valueOf(courseLeaveSpanBean.getLeaveCourseCount());
                    } else {
                        toast(courseLeaveSpanBeanBaseDataBean.getMsg());
                    }
                }else {
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });

    }

    /**
     * Both back views finish the activity. The details link forwards the same ":00"-suffixed
     * range, the course span, the stored count and the student id.
     */
    @OnClick({R.id.iv_back, R.id.rl_back, R.id.tv_check_leave_course_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_check_leave_course_details:
                Intent leaveIntent = new Intent(this, LeaveCourseListActivity.class);
                leaveIntent.putExtra("startDate",leaveDetailsBean.getStartTime()+":00");
                leaveIntent.putExtra("endDate",leaveDetailsBean.getEndTime()+":00");
                leaveIntent.putExtra("leaveSpan",leaveDetailsBean.getCourseLeaveSpan());
                leaveIntent.putExtra("leaveCourseCount",leaveCourseCount);
                leaveIntent.putExtra("studentId",leaveDetailsBean.getStudentId());
                startActivity(leaveIntent);
                break;
        }
    }
    /**
     * Shared by both callbacks; the field initializer runs at construction, before any request is
     * sent.
     */
    Gson gson = new Gson();
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        ImageActivity.start(this, mFeedBackPics, position);
    }
}
