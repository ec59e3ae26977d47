/*
 * Shows one student's attendance totals for a chosen term. The student comes from intent extras
 * (id, name, code, org id, photo path), and the term starts from the shared Common.currentTerm and
 * currentTermId. getStudentSignInfoFromServer posts term, student and org ids, and updateUI fills
 * the labels, the photo and the progress bar from the reply. Tapping the term row fetches the term
 * list, loads it into the picker and shows the picker. Picking a term writes it back to Common and
 * reloads the totals, so the choice also carries over to later screens.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.squareup.picasso.Picasso;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CenterSelectBean;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.TermInfoBean;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.model.StudentSignInfoModel;
import com.evtatra.mobileteacher.widget.HorzProgressView;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.TermBean;

import de.hdodenhof.circleimageview.CircleImageView;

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

public class StudentInfoActivity extends MyActivity {


    @BindView(R.id.horzProgressView)
    HorzProgressView horzProgressView;
    @BindView(R.id.signPercent)
    TextView tvSignPercent;
    @BindView(R.id.userPhoto)
    CircleImageView userPhoto;
    @BindView(R.id.studentName)
    TextView studentName;
    @BindView(R.id.studentCode)
    TextView studentCode;
    @BindView(R.id.academyName)
    TextView academyName;
    @BindView(R.id.className)
    TextView className;
    @BindView(R.id.instructorName)
    TextView instructorName;
    @BindView(R.id.latedCount)
    TextView latedCount;
    @BindView(R.id.leaveEarlyCount)
    TextView leaveEarlyCount;
    @BindView(R.id.majorName)
    TextView majorName;
    @BindView(R.id.truancyCount)
    TextView truancyCount;
    @BindView(R.id.leavePercent)
    TextView leavePercent;
    @BindView(R.id.perLeaveCount)
    TextView perLeaveCount;
    @BindView(R.id.publicLeaveCount)
    TextView publicLeaveCount;
    @BindView(R.id.sickLeaveCount)
    TextView sickLeaveCount;
    @BindView(R.id.titleTv)
    TitleBar titleTv;
    @BindView(R.id.rl_choose_class)
    RelativeLayout rlChooseClass;
    @BindView(R.id.tv_choose_term)
    TextView tvChooseTerm;
    /**
     * Filled from the intent in initData; mStudentPhoto may later be rewritten to a full address
     * by updateUI.
     */
    String mStudentId, mStudentName, mOrgId, mStudentPhoto, mStudentCode;
    /**
     * The term whose totals are shown; starts from Common.currentTermId and changes with each
     * pick.
     */
    private String termId;
    @BindView(R.id.tvText)
    TextView tvText;
    private List<CenterSelectBean> termList = new ArrayList<>();
    List<TermInfoBean> listBeans = new ArrayList<>();
    /**
     * The list the picker shows; the select listener indexes it with the picked position, so it
     * must be the same list last passed to setPicker.
     */
    List<TermBean> options1Items = new ArrayList<>();
    Gson gson = new Gson();
    private OptionsPickerView pvOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_info;
    }

    @Override
    protected void initView() {
        tvChooseTerm.setText(Common.currentTerm);
        // Builds the picker here so pvOptions exists before any tap on the term row can call
        // getTermInfo.
        initOptionPicker();
    }

    @Override
    protected void initData() {
        mStudentId = getIntent().getStringExtra("studentId");
        mStudentName = getIntent().getStringExtra("studentName");
        mOrgId = getIntent().getStringExtra("orgId");
        mStudentPhoto = getIntent().getStringExtra("studentPhoto");
        mStudentCode = getIntent().getStringExtra("studentCode");
        // Taken from the shared Common value, so the term last picked on any screen is the
        // starting term here.
        termId = Common.currentTermId;
        getStudentSignInfoFromServer();
    }


    @OnClick({R.id.rl_choose_class})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_class:
                getTermInfo();
                break;
        }


    }
    /**
     * 查询学期
     */
    private void getTermInfo() {
        showLoading();
        // No fields are put, so the body is the empty object "{}".
        JSONObject dataobj = new JSONObject();
        MyApplication.getInstance().getInterfaces().queryTermList(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if ((response != null) && (response.body() != null)) {
                    // showComplete runs on every path, including both handled codes and the
                    // failure callback, so the loading view is always dismissed.
                    showComplete();

                    Type type = new TypeToken<BaseListBean<TermBean>>() {
                    }.getType();
                    BaseListBean<TermBean> bean = gson.fromJson(response.body(), type);
                    switch (bean.getCode()) {
                        case 200: {
                            // An empty or null term list only shows the server's message and does
                            // not open the picker.
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                toast(bean.getMsg());
                            } else {
                                // The picker data and options1Items are replaced together before
                                // showing, keeping the indexes used by the listener valid.
                                options1Items = bean.getData();
                                pvOptions.setPicker(options1Items);
                                pvOptions.show();
                            }
                            break;
                        }
                        case 500: {
                            toast(bean.getMsg());
                            break;
                        }
                    }
                } else {
                    showComplete();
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

    /*
    初始化学期选择框
 */
    private void initOptionPicker() {
        // A single-level picker: only options1 is used, as an index into options1Items.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                Common.currentTerm = options1Items.get(options1).getPickerViewText();
                tvChooseTerm.setText(Common.currentTerm);
                termId = options1Items.get(options1).getTermId();
                Common.currentTermId = termId;
                getStudentSignInfoFromServer();
            }
        })
                .setTitleText("选择学期")
                .build();
        // Starts with an empty list; the real terms are set each time getTermInfo gets a non-empty
        // reply.
        pvOptions.setPicker(options1Items);
    }




    /*
    查询学生签到信息
 */
    private void getStudentSignInfoFromServer() {
        // Runs from initData and again after each term pick, each time with the current termId.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // Keys with null values are dropped by JSONObject.put, so a missing extra is simply
            // left out of the body.
            dataobj.put("termId", termId);
            dataobj.put("userId", mStudentId);
            dataobj.put("orgId", mOrgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().getStudentSignInfo(RequestBody.create(MediaType.parse("text/plain"), dataobj.toString())).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if ((response != null) && response.body() != null) {
                    showComplete();
                    StudentSignInfoModel studentSignInfoModel = gson.fromJson(response.body(), StudentSignInfoModel.class);
                    // Only code 200 updates the screen; any other code leaves the views showing
                    // their earlier values.
                    if (studentSignInfoModel.getCode() == 200) {
                        updateUI(studentSignInfoModel);
                    }
                } else {
                    toast("");
                    showComplete();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                showComplete();
                toast(throwable.getMessage());
            }
        });
    }

    private void updateUI(StudentSignInfoModel studentSignInfoModel) {
        studentName.setText(mStudentName);
        studentCode.setText(mStudentCode);
        academyName.setText(studentSignInfoModel.getData().getAcademyName());
        className.setText(studentSignInfoModel.getData().getClassName());
        instructorName.setText(studentSignInfoModel.getData().getInstructorName());
        // Each count is shown with "次" appended, so a count of 3 reads "3次".
        latedCount.setText(studentSignInfoModel.getData().getLatedCount() + "次");
        leaveEarlyCount.setText(studentSignInfoModel.getData().getLeaveEarlyCount() + "次");
        majorName.setText(studentSignInfoModel.getData().getMajorName());
        truancyCount.setText(studentSignInfoModel.getData().getTruancyCount() + "次");
        // A null leave percentage is shown as "0.0%" instead of an empty label.
        String leaPercent = studentSignInfoModel.getData().getLeavePercent();
        if (leaPercent != null) {
            leavePercent.setText(leaPercent);
        } else {
            leavePercent.setText("0.0%");
        }
        perLeaveCount.setText(studentSignInfoModel.getData().getPerLeaveCount() + "次");
        publicLeaveCount.setText(studentSignInfoModel.getData().getPublicLeaveCount() + "次");
        sickLeaveCount.setText(studentSignInfoModel.getData().getSickLeaveCount() + "次");

        // A relative path gets Common.WebSite put in front. For example, "/p/1.jpg" becomes
        // WebSite + "/p/1.jpg". Because the field is overwritten, later reloads see WebSite
        // already in it and do not add it a second time.
        if ((!TextUtils.isEmpty(mStudentPhoto)) && (!mStudentPhoto.contains(Common.WebSite))) {
            mStudentPhoto = Common.WebSite + mStudentPhoto;
        }
        // No photo path at all falls back to the bundled default icon.
        if (TextUtils.isEmpty(mStudentPhoto)) {
            Picasso.with(this).load(R.mipmap.photo_default_icon).into(userPhoto);
        } else {
            Picasso.with(this).load(mStudentPhoto).into(userPhoto);
        }

        // 设置签到进度
        String signPercent = studentSignInfoModel.getData().getSignPerCent();
        if (signPercent != null) {
            // The text before the first "%" is parsed as the bar value. For example, "85.5%"
            // splits to ["85.5"] and sets 85.5; a null percentage sets 0.0 instead.
            String[] arrSingPercent = signPercent.split("%");
            horzProgressView.setCurrentNum(Double.parseDouble(arrSingPercent[0]));

        } else {
            horzProgressView.setCurrentNum(0.0);
        }

        // The raw server text is shown as the label, separate from the number parsed for the bar.
        tvSignPercent.setText(signPercent);
    }
}
