/*
 * Shows one student's answer to a subjective interaction question and lets the teacher score it.
 * initView reads the detail id and the student labels from the launching Intent, and initData
 * requests the detail from the server. On a 200 code the reply fills currentInteractionDetailsBean
 * and currentInteractionQuestionBean, which initInteraction renders and submitZhuGuanMark later
 * reads back. The answer's attached images come from a comma-separated resource string stored in
 * listImage; the grid adapter and the banner dialog both turn each entry into a full URL by
 * prefixing Common.nWebSite and a slash. A successful score submission posts a refresh event and
 * closes the screen.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionDetailsBean;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionQuestionBean;
import com.evtatra.mobileteacher.rtw.adapter.MyViewHolder;
import com.evtatra.mobileteacher.ui.activity.ImageActivity;
import com.evtatra.mobileteacher.ui.dialog.HomeworkGiveMarkDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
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
 * 描述：查看主观题个人答案
 */
public class CheckNoScorePersonalInteractionAnswerActivity extends MyActivity {

    @BindView(R.id.iv_groupmember_user_photo)
    ImageView ivGroupmemberUserPhoto;
    @BindView(R.id.stuname)
    TextView stuname;
    @BindView(R.id.stuaccount)
    TextView stuaccount;
    @BindView(R.id.tv_leave_message_date)
    TextView tvLeaveMessageDate;
    @BindView(R.id.tv_question_stem)
    TextView tvQuestionStem;
    @BindView(R.id.ll_interaction_stem)
    LinearLayout llInteractionStem;
    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;
    @BindView(R.id.ll_knowledge)
    LinearLayout llKnowledge;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_corret_answer)
    TextView tvCorretAnswer;
    @BindView(R.id.rl_interaction_answer)
    RelativeLayout rlInteractionAnswer;
    @BindView(R.id.ll_all_view)
    LinearLayout llAllView;
    @BindView(R.id.tv_zhuguan_stu_answer)
    ExpandableTextView tvZhuguanStuAnswer;

    /**
     * Shared by both request callbacks to parse the String response bodies.
     */
    Gson gson = new Gson();
    /**
     * Read in initView from the launching Intent. Only detailId is sent to the server, in both the
     * detail query and the score submission.
     */
    String detailId, userName, userAccount, updateTime;
    RecyclerView recycler_view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_no_score_personal_interaction_answer;
    }

    @Override
    protected void initView() {
        detailId = getIntent().getStringExtra("detailId");
        userName = getIntent().getStringExtra("userName");
        userAccount = getIntent().getStringExtra("userAccount");
        updateTime = getIntent().getStringExtra("updateTime");
        stuname.setText(userName);
        stuaccount.setText(userAccount);
        tvLeaveMessageDate.setText(updateTime);

        recycler_view = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        getInteractionDetail();
    }

    /**
     * 描述：教师获取指定详情试题信息
     */
    private void getInteractionDetail() {
        // Every callback path calls showComplete to end this loading state, including the
        // null-body and failure branches.
        showLoading();
        JSONObject dataobj = new JSONObject();
        // A failed put is only logged, and the request is still sent without that key.
        try {
            dataobj.put("detailId", detailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryStuInteractionCommitAndScoreInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // An empty reply hides the whole content area rather than showing a half-filled
                // page.
                if (response == null || response.body() == null) {
                    llAllView.setVisibility(View.GONE);
                    toast("");
                    showComplete();
                    return;
                }
                showComplete();
                // The TypeToken keeps the generic argument, so Gson builds an
                // InteractionDetailsBean for the data field.
                Type type = new TypeToken<BaseDataBean<InteractionDetailsBean>>() {
                }.getType();
                BaseDataBean<InteractionDetailsBean> bean = gson.fromJson(response.body(), type);
                // Only code 200 shows content. Any other code hides the content and shows the
                // server's message.
                if (bean.getCode() == 200) {
                    llAllView.setVisibility(View.VISIBLE);
                    currentInteractionDetailsBean = bean.getData();
                    currentInteractionQuestionBean = currentInteractionDetailsBean.getQuestion();
                    initInteraction();
                } else {
                    llAllView.setVisibility(View.GONE);
                    toast(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                llAllView.setVisibility(View.GONE);
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * Set only after a successful detail query. initInteraction and submitZhuGuanMark both read
     * these, so both need that query to have succeeded first.
     */
    InteractionDetailsBean currentInteractionDetailsBean;
    InteractionQuestionBean currentInteractionQuestionBean;

    /**
     * The stem and the reference answer are converted from HTML to plain text, then their tabs and
     * newlines are removed so each reads as one run. The student's answer is shown as received, in
     * an expandable text view.
     */
    private void initInteraction() {
        String questionTrunk = Html.fromHtml(currentInteractionQuestionBean.getQuestionTrunk()).toString();
        questionTrunk = questionTrunk.replace("\t", "").replace("\n", "");
        String questionAnswer = Html.fromHtml(currentInteractionQuestionBean.getAnswer()).toString();
        questionAnswer = questionAnswer.replace("\t", "").replace("\n", "");

        tvQuestionStem.setText("【主观题】" + questionTrunk);
        tvZhuguanStuAnswer.setContent("【学生答案】" + currentInteractionDetailsBean.getInteractionAnswer());
        tvCorretAnswer.setText("【正确答案】 " + questionAnswer);

        // The resource URI holds relative paths separated by commas, so "a.jpg,b.jpg" gives two
        // grid cells. An empty string still splits into one empty element, so the adapter reports
        // one item and the length check hides the grid in that case.
        String str = currentInteractionDetailsBean.getResourceUri();
        listImage = Arrays.asList(str.split(","));
        recycler_view.setLayoutManager(new GridLayoutManager(this, 3));
        recycler_view.setAdapter(adapter111);
        if (str.length() > 0) {
            recycler_view.setVisibility(View.VISIBLE);
        } else {
            recycler_view.setVisibility(View.GONE);
        }
    }

    /**
     * Taps on analysis and knowledge only show a toast. The score label opens the mark dialog, and
     * the mark chosen there is passed to submitZhuGuanMark together with the dialog.
     */
    @OnClick({R.id.tv_score, R.id.ll_analysis, R.id.ll_knowledge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_analysis:
            case R.id.ll_knowledge:
                toast("功能持续更新中");
                break;
            case R.id.tv_score:
                new HomeworkGiveMarkDialog.Builder(this).setListener(new HomeworkGiveMarkDialog.OnListener() {

                    @Override
                    public void onGiveMark(BaseDialog dialog, float mark) {
                        submitZhuGuanMark(mark, dialog);
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * 描述：提交学生的主观题评分和答案信息
     */
    private void submitZhuGuanMark(float mark, BaseDialog dialog) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("detailId", detailId);
            // status is always "3", and interactionAnswer is sent back unchanged from the loaded
            // detail.
            dataobj.put("status", "3");
            dataobj.put("interactionAnswer", currentInteractionDetailsBean.getInteractionAnswer());
            // The cast truncates the mark, so 4.5 is sent as 4.
            dataobj.put("score", (int) mark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().commitInteractionAnswerByStu(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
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
                // On success the refreshUnScoreInteraction event is posted before finish, so any
                // EventBus subscriber to MessageEvent can refresh its data.
                if (bean.getCode() == 200) {
                    toast("评分成功");
                    EventBus.getDefault().post(new MessageEvent("refreshUnScoreInteraction"));
                    finish();
                } else {
                    // On a non-200 code the screen stays open and shows the server's message.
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
     * Rebuilt with full URLs on every image tap, so ImageActivity receives the whole set and opens
     * at the tapped position.
     */
    public ArrayList<String> mFeedBackPics = new ArrayList<>();
    /**
     * Grid adapter over listImage. Each cell loads Common.nWebSite, then "/", then the relative
     * path, using Glide.
     */
    RecyclerView.Adapter adapter111 = new RecyclerView.Adapter() {
        ImageView imageView;
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(CheckNoScorePersonalInteractionAnswerActivity.this, R.layout.item4, null);
            imageView = view.findViewById(R.id.img);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The image view is looked up from the holder's own itemView because cells are
            // recycled, so each bind must target its own view.
            ImageView imageView = holder.itemView.findViewById(R.id.img);
            Log.e("图片地址",Common.nWebSite + "/" + listImage.get(position));
            Glide.with(CheckNoScorePersonalInteractionAnswerActivity.this)
                    .load(Common.nWebSite + "/" +listImage.get(position))
                    .into(imageView);
            // position is captured when the cell is bound, and a tap opens the gallery at that
            // index.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFeedBackPics.clear();
                    for (int i =0;i<listImage.size();i++){
                        mFeedBackPics.add(Common.nWebSite + "/" +listImage.get(i));
                    }
                    ImageActivity.start(CheckNoScorePersonalInteractionAnswerActivity.this, mFeedBackPics,position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads listImage directly, so it follows the list assigned in initInteraction.
            return listImage.size();
        }
    };

    private AlertDialog dialog_sbjc = null;
    /**
     * Starts empty, so getItemCount returns 0 before the detail loads.
     */
    List<String> listImage = new ArrayList<>();
    List<String> dataImage = new ArrayList<>();
    List<String> dataBody = new ArrayList<>();

    /**
     * Builds a full-screen banner from the same image URLs. dataBody gets one empty caption per
     * image, so the two lists passed to setData have the same length. Tapping any banner item
     * dismisses the dialog.
     */
    private void showView(String mHeadImg) {
        getLayoutInflater();
        View view_dialog = LayoutInflater.from(this).inflate(R.layout.dialog_select_goods, null);
        dataImage.clear();
        dataBody.clear();
        for (int i = 0; i < listImage.size(); i++) {
            dataImage.add(Common.nWebSite + "/" +listImage.get(i));
            dataBody.add("");
        }
        BGABanner mContentBanner = view_dialog.findViewById(R.id.banner_guide_content);
        mContentBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Log.e("加载地址", model);
                Glide.with(CheckNoScorePersonalInteractionAnswerActivity.this)
                        .load(model)
                        .centerCrop()
                        .dontAnimate()
                        .into(itemView);
            }
        });
        mContentBanner.setData(dataImage, dataBody);
        mContentBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                dialog_sbjc.dismiss();
            }
        });
        // The dialog is shown first and then its window is set to MATCH_PARENT in both directions
        // and given the banner view, so it covers the screen. It is then shown again.
        dialog_sbjc = new AlertDialog.Builder(this, R.style.dialog_fine).create();
        dialog_sbjc.show();
        dialog_sbjc.setCancelable(true);
        Window window = dialog_sbjc.getWindow();
        WindowManager.LayoutParams lp = dialog_sbjc.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setContentView(view_dialog);
        dialog_sbjc.show();
    }


}
