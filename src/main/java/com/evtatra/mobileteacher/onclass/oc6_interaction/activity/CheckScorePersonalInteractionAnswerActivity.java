/*
 * Shows one student's submitted answer to a classroom interaction question next to the correct
 * answer and the score. initView reads the detail id, student name, account, time and score from
 * the launching Intent and fills the header, and initData attaches the option adapter and starts
 * getInteractionDetail. On a reply with code 200, the callback stores the question, pads its
 * option list according to the type id, and calls initInteraction, which marks each option as
 * checked or correct and sets the labels. The fields currentQuestion, interactionDetailsBean and
 * optionDetailBeanList are written by that callback and read by initInteraction, so
 * initInteraction can only run after a successful response. For picture answers, listImage backs
 * both the grid adapter adapter111 and the full-screen banner dialog built by showView.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc6_interaction.adapter.InteractionOptionListAdapter;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionDetailsBean;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionQuestionBean;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.QuestionDetailsBean;
import com.evtatra.mobileteacher.rtw.adapter.MyViewHolder;
import com.evtatra.mobileteacher.ui.activity.ImageActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * initData uses the adapter that initView creates, so initView has to run before initData for the
 * option list to be attached.
 */
public class CheckScorePersonalInteractionAnswerActivity extends MyActivity {

    @BindView(R.id.ll_interaction_stem)
    LinearLayout llInteractionStem;
    @BindView(R.id.stuname)
    TextView stuname;
    @BindView(R.id.stuaccount)
    TextView stuaccount;
    @BindView(R.id.rl_homework_stu_answer)
    RelativeLayout rlHomeworkStuAnswer;
    @BindView(R.id.tv_stu_answer)
    TextView tvStuAnswer;
    @BindView(R.id.rl_homework_correct_answer)
    RelativeLayout rlHomeworkCorrectAnswer;
    @BindView(R.id.tv_corret_answer)
    TextView tvCorretAnswer;
    @BindView(R.id.ll_knowledge)
    LinearLayout llKnowledge;
    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;
    @BindView(R.id.ll_all_view)
    LinearLayout llAllView;
    @BindView(R.id.tv_leave_message_date)
    TextView tvLeaveMessageDate;
    @BindView(R.id.tv_interaction_score)
    TextView tvInteractionScore;
    @BindView(R.id.tv_question_stem)
    TextView tvQuestionStem;
    @BindView(R.id.optionRecyclerView)
    RecyclerView optionRecyclerView;
    @BindView(R.id.tv_zhuguan_stu_answer)
    TextView tvZhuguanStuAnswer;
    @BindView(R.id.iv_groupmember_user_photo)
    ImageView ivGroupmemberUserPhoto;
    @BindView(R.id.rl_question_option)
    RelativeLayout rlQuestionOption;
    @BindView(R.id.tv_stu_score)
    TextView tvStuScore;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Parses the raw String body of the detail response into BaseDataBean and
     * InteractionDetailsBean.
     */
    Gson gson =  new Gson();
    /**
     * Filled from Intent extras in initView; strScore is shown as text only and is never compared
     * with the score field.
     */
    String detailId,userName,userAccount,createTime,strScore;
    InteractionOptionListAdapter adapter;
    /**
     * Taken from the question in the response and changed in place: padding entries are appended,
     * and initInteraction overwrites their checked, correct and content values.
     */
    List<QuestionDetailsBean> optionDetailBeanList;
    InteractionQuestionBean currentQuestion;
    InteractionDetailsBean interactionDetailsBean;
    String questionType, questionTrunk;
    String resourceUri, questionAnswer;

    /**
     * Comes from the response rather than from strScore; a value of 0 or 10 picks the background
     * and correctness flags, and any other value leaves them at their defaults.
     */
    int score;
    /**
     * Raw student answer. Its format depends on the type: an option index or a string of indices,
     * blanks joined by "#", free text, or "1" or "2" for the two-option type.
     */
    String stuAnswer;

    /**
     * Looked up by hand in initView rather than bound, and only set up in case "4".
     */
    RecyclerView recycler_view;

    /**
     * Rebuilt on every image tap so that it holds full URLs matching the current listImage.
     */
    public ArrayList<String> mFeedBackPics = new ArrayList<>();

    /**
     * Three-column grid of answer pictures over listImage, where each cell loads Common.nWebSite +
     * "/" + the relative path.
     */
    RecyclerView.Adapter adapter111 = new RecyclerView.Adapter() {
        // Holds only the most recently inflated cell, so onBindViewHolder looks up its own
        // ImageView from the holder instead of using this field.
        ImageView imageView;
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = View.inflate(CheckScorePersonalInteractionAnswerActivity.this, R.layout.item4,null);
            imageView = view.findViewById(R.id.img);

            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // The position is captured as final for the click listener, and the lint warning about
            // that is suppressed; the captured value is refreshed each time the cell is bound
            // again.
            ImageView imageView = holder.itemView.findViewById(R.id.img);

            Log.e("图片地址",Common.nWebSite + "/" + listImage.get(position));

            Glide.with(CheckScorePersonalInteractionAnswerActivity.this).load(Common.nWebSite + "/" + listImage.get(position)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The full URL list and the tapped position are passed together, so
                    // ImageActivity opens on the picture that was tapped. For example, tapping the
                    // second of three pictures passes all three URLs with position 1.
                    mFeedBackPics.clear();
                    for (int i = 0; i < listImage.size(); i++) {
                        mFeedBackPics.add(Common.nWebSite + "/" + listImage.get(i));
                    }
                    ImageActivity.start(CheckScorePersonalInteractionAnswerActivity.this, mFeedBackPics, position);

                }
            });
        }

        @Override
        public int getItemCount() {
            // listImage starts empty, so the grid shows nothing until case "4" replaces the list.
            return listImage.size();
        }
    };
    /**
     * Created in showView and dismissed from the banner's item click.
     */
    private AlertDialog dialog_sbjc = null;
    /**
     * In case "4" this is replaced by a fixed-size list from Arrays.asList, so after that it must
     * be reassigned rather than added to or cleared.
     */
    List<String> listImage = new ArrayList<>();
    /**
     * dataImage and dataBody are parallel lists for the banner and are kept the same length, with
     * one empty caption per picture.
     */
    List<String> dataImage = new ArrayList<>();
    List<String> dataBody = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_score_personal_interaction_answer;
    }

    @Override
    protected void initView() {
        recycler_view = findViewById(R.id.recycler_view);
        detailId = getIntent().getStringExtra("detailId");
        userName = getIntent().getStringExtra("userName");
        userAccount = getIntent().getStringExtra("userAccount");
        createTime = getIntent().getStringExtra("createTime");
        strScore = getIntent().getStringExtra("strScore");
        adapter = new InteractionOptionListAdapter(this);
        stuname.setText(userName);
        stuaccount.setText(userAccount);
        tvLeaveMessageDate.setText(createTime);
        tvInteractionScore.setText(strScore+"分");
    }

    @Override
    protected void initData() {
        optionRecyclerView.setAdapter(adapter);
        getInteractionDetail();
    }



    /**
     * Posts a JSON body of the form {"detailId": ...} and handles the reply on the main thread
     * through the Retrofit callback. Each callback branch calls showComplete to end the loading
     * state opened here.
     */
    private void getInteractionDetail() {
        showLoading();

        JSONObject dataobj = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever the object
        // holds.
        try {
            dataobj.put("detailId", detailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().queryStuInteractionCommitAndScoreInfo(
                RequestBody.create(MediaType.parse("json/plain"),
                        dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // InteractionDetailsBean as the data instead of a plain map.
                    Type type11 = new TypeToken<BaseDataBean<InteractionDetailsBean>>() {
                    }.getType();
                    BaseDataBean<InteractionDetailsBean> bean = gson.fromJson(response.body(), type11);
                    // Any code other than 200 hides the whole content area and shows the server
                    // message.
                    if (bean.getCode() == 200) {
                        llAllView.setVisibility(View.VISIBLE);
                        interactionDetailsBean = bean.getData();
                        currentQuestion = interactionDetailsBean.getQuestion();
                        optionDetailBeanList = currentQuestion.getQuestionDetails();
                        String typeId = currentQuestion.getTypeId();
                        // Appends two unchecked options. Case "6" in initInteraction reads entries
                        // 0 and 1, so these appended items are the ones it marks only when the
                        // server sent no options of its own.
                        if (typeId.equals("6")){
                            // 判断题：补上“对”“错”两个选项
                            QuestionDetailsBean questionDetailsBean = new QuestionDetailsBean();
                            questionDetailsBean.setResourceContent("对");
                            questionDetailsBean.setStuChecked(0);
                            QuestionDetailsBean questionDetailsBean2 = new QuestionDetailsBean();
                            questionDetailsBean2.setResourceContent("错");
                            questionDetailsBean2.setStuChecked(0);
                            optionDetailBeanList.add(questionDetailsBean);
                            optionDetailBeanList.add(questionDetailsBean2);
                        }else if (typeId.equals("4")){
                            QuestionDetailsBean questionDetailsBean = new QuestionDetailsBean();
                            questionDetailsBean.setResourceContent("");
                            optionDetailBeanList.add(questionDetailsBean);
                        }else if (typeId.equals("2") || typeId .equals("3")){
                            //非选择题
                            if ( optionDetailBeanList.size() == 0){
                                QuestionDetailsBean questionDetailsBean = new QuestionDetailsBean();
                                questionDetailsBean.setResourceContent("");
                                optionDetailBeanList.add(questionDetailsBean);
                            }
                        }


                        // The only caller of initInteraction, reached after all the shared fields
                        // have been set.
                        initInteraction();

                    } else {
                        llAllView.setVisibility(View.GONE);
                        toast(bean.getMsg());
                    }

                } else {
                    llAllView.setVisibility(View.GONE);
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure only shows the error message and leaves the visibility of
                // llAllView unchanged.
                toast(t.getMessage());
                showComplete();
            }
        });

    }

    /**
     * Strips HTML from the question text and the key with Html.fromHtml, then removes tabs and
     * newlines. For example, a key "<p>B</p>" comes out as "B", so the exact comparisons in cases
     * "0" to "3" and "6" see bare text.
     */
    private void initInteraction() {

        questionType = currentQuestion.getTypeId();
        questionTrunk = currentQuestion.getQuestionTrunk();
        questionTrunk = Html.fromHtml(questionTrunk).toString();
        questionTrunk = questionTrunk.replace("\t", "");
        questionTrunk = questionTrunk.replace("\n", "");
        score = interactionDetailsBean.getScore();
        stuAnswer = interactionDetailsBean.getInteractionAnswer();
        resourceUri = interactionDetailsBean.getResourceUri();

        questionAnswer = currentQuestion.getAnswer();
        questionAnswer = Html.fromHtml(questionAnswer).toString();
        questionAnswer = questionAnswer.replace("\t", "");
        questionAnswer = questionAnswer.replace("\n", "");
        // Only 0 and 10 change the frame; case "4" later forces the white frame whatever the
        // score.
        if (score == 0){
            llInteractionStem.setBackgroundResource(R.drawable.bg_interaction_answer_error);
        }else if (score == 10){
            llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
        }
        switch (questionType) {
            // Only the option whose optionIndex equals stuAnswer exactly is checked, and all
            // options get the same correct flag, taken from score. For example, stuAnswer "B" with
            // options A to D checks only B.
            case "0":
                for (int i = 0; i < optionDetailBeanList.size(); i++) {
                    String optionIndex = optionDetailBeanList.get(i).getOptionIndex();
                    if (optionIndex.equals(stuAnswer )){
                        optionDetailBeanList.get(i).setStuChecked(1);
                    }else {
                        optionDetailBeanList.get(i).setStuChecked(0);
                    }
                    if (score == 0) {
                        optionDetailBeanList.get(i).setCorrect(false);
                    }else if (score == 10) {
                        optionDetailBeanList.get(i).setCorrect(true);
                    }
                }
                tvQuestionStem.setText("【单选题】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(optionDetailBeanList, questionType);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                tvStuScore.setText(strScore+"分");
                tvRemark.setVisibility(View.GONE);

                break;
            case "1":
                for (int i = 0; i < optionDetailBeanList.size(); i++) {
                    String optionIndex = optionDetailBeanList.get(i).getOptionIndex();
                    // Matching is by substring containment, so the separators between indices do
                    // not matter. For example, with student "AC" and key "AB", A is checked and
                    // correct, C is checked but not correct, and B is neither.
                    if (stuAnswer.contains(optionIndex) &&
                            questionAnswer.contains(optionIndex)){
                        //对
                        optionDetailBeanList.get(i).setCorrect(true);
                    }else {
                        //错
                        optionDetailBeanList.get(i).setCorrect(false);
                    }
                    if (stuAnswer.contains(optionIndex)) {
                        // 学生选过了
                        optionDetailBeanList.get(i).setStuChecked(1);
                    }else {
                        optionDetailBeanList.get(i).setStuChecked(0);
                    }
                }
                tvQuestionStem.setText("【多选题】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(optionDetailBeanList, questionType);
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                tvStuScore.setText(strScore+"分");
                tvRemark.setVisibility(View.GONE);
                break;
            case "2":
                // 填空题
                String[] stuTianKon = stuAnswer.split("#", -1);
                String[] ansTianKon = questionAnswer.split(",");
                for (int i = 0; i < optionDetailBeanList.size(); i++) {
                    // Rows beyond the student's parts get "" and are written back as the displayed
                    // content; rows beyond the length of the key are always marked wrong.
                    String stuBlank = i < stuTianKon.length ? stuTianKon[i] : "";
                    optionDetailBeanList.get(i).setResourceContent(stuBlank);
                    if (i < ansTianKon.length && stuBlank.equals(ansTianKon[i])){
                        optionDetailBeanList.get(i).setCorrect(true);
                    }else {
                        optionDetailBeanList.get(i).setCorrect(false);
                    }
                }

                tvQuestionStem.setText("【填空题】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                optionRecyclerView.setVisibility(View.VISIBLE);

                adapter.setData(optionDetailBeanList, questionType);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                tvStuScore.setText(strScore+"分");
                tvRemark.setVisibility(View.GONE);
                break;
            case "3":
                // 填空无序题
                String[] stuTianKonWuXu = stuAnswer.split("#", -1);
                // Order does not matter here. A blank is correct when it equals any part of the key,
                // split on "," or "，". For example, key "苹果,香蕉" and student "香蕉#苹果" mark
                // both blanks correct.
                for (int i = 0; i < optionDetailBeanList.size(); i++) {
                    String stuBlank = i < stuTianKonWuXu.length ? stuTianKonWuXu[i] : "";
                    optionDetailBeanList.get(i).setResourceContent(stuBlank);
                    // Each blank is checked against the whole key set, so repeats all pass. For
                    // example, student "苹果#苹果" against key "苹果,香蕉" marks both blanks correct. An
                    // empty blank passes only when the key contains an empty field, as in "a,,b".
                    if(Arrays.asList(questionAnswer.split("[,，]")).contains(stuBlank)){
                        optionDetailBeanList.get(i).setCorrect(true);
                    }else {
                        optionDetailBeanList.get(i).setCorrect(false);
                    }
                }

                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);

                tvQuestionStem.setText("【填空题】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(optionDetailBeanList, questionType);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                tvStuScore.setText(strScore+"分");
                tvRemark.setVisibility(View.GONE);
                break;
            case "4":
                //主观题
                String strZhuGuanTi = resourceUri;
                // resourceUri holds comma-separated relative paths. An empty string still splits
                // into one empty entry, which is why visibility is decided by the string's length
                // and not by the size of the list.
                listImage =  Arrays.asList(strZhuGuanTi.split(","));
                recycler_view.setLayoutManager(new GridLayoutManager(this,3));
                recycler_view.setAdapter(adapter111);
                if (strZhuGuanTi.length()>0){
                    recycler_view.setVisibility(View.VISIBLE);
                }else {
                    recycler_view.setVisibility(View.GONE);
                }
                tvQuestionStem.setText("【主观题】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.VISIBLE);
                // The free-text answer is shown as plain text, and the option list is hidden for
                // this type.
                tvZhuguanStuAnswer.setText("【学生答案】" + stuAnswer);
                optionRecyclerView.setVisibility(View.GONE);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);

                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                tvStuScore.setText(strScore+"分");
                tvRemark.setVisibility(View.GONE);
                break;
            case "6":
                //判断题
                if (stuAnswer.equals("")){
                    optionDetailBeanList.get(0).setStuChecked(0);
                    optionDetailBeanList.get(1).setStuChecked(0);
                }else if (stuAnswer .equals("1")){
                    if (score == 0){
                        optionDetailBeanList.get(0).setStuChecked(1);
                        optionDetailBeanList.get(0).setCorrect(false);
                        optionDetailBeanList.get(1).setStuChecked(0);
                    }else if (score == 10){
                        optionDetailBeanList.get(0).setStuChecked(1);
                        optionDetailBeanList.get(0).setCorrect(true);
                        optionDetailBeanList.get(1).setStuChecked(0);
                    }
                }else if (stuAnswer .equals("2")){
                    if (score == 0){
                        optionDetailBeanList.get(0).setStuChecked(0);
                        optionDetailBeanList.get(1).setCorrect(false);
                        optionDetailBeanList.get(1).setStuChecked(1);
                    }else if (score == 10){
                        optionDetailBeanList.get(0).setStuChecked(0);
                        optionDetailBeanList.get(1).setCorrect(true);
                        optionDetailBeanList.get(1).setStuChecked(1);
                    }
                }
                tvQuestionStem.setText("【判断题】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(optionDetailBeanList, questionType);
                // A key other than "1" or "2" leaves the correct-answer label as it was.
                if (questionAnswer.equals("1")){
                    tvCorretAnswer.setText("【正确答案】 对");
                }else if (questionAnswer.equals("2")){
                    tvCorretAnswer.setText("【正确答案】 错");
                }

                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvStuScore.setText(strScore+"分");
                tvRemark.setVisibility(View.GONE);
                break;
        }

    }

    @OnClick({R.id.ll_analysis,
            R.id.ll_knowledge
    })
    public void onClick(View v){
        // Both tiles only show a placeholder toast.
        switch (v.getId()){
            case R.id.ll_analysis:
            case R.id.ll_knowledge:
                toast("功能持续更新中");
                break;
        }
    }
    /**
     * Builds a full-screen banner dialog over listImage, using the same URL prefix as the grid.
     */
    private void showView(final String url) {
        getLayoutInflater();
        final View view_dialog = LayoutInflater.from(this).inflate(R.layout.dialog_select_goods, null);
        // The lists are cleared before refilling, so calling this again does not add duplicate
        // pictures.
        dataImage.clear();
        dataBody.clear();
        for (int i = 0; i < listImage.size(); i++) {
            dataImage.add(Common.nWebSite + "/" + listImage.get(i));
            dataBody.add("");
        }

        BGABanner mContentBanner = (BGABanner) view_dialog.findViewById(R.id.banner_guide_content);

        mContentBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {

            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Log.e("加载地址", model);
                Glide.with(CheckScorePersonalInteractionAnswerActivity.this)
                        .load(model)
                        .centerCrop()
                        .dontAnimate()
                        .into(itemView);
            }
        });
        mContentBanner.setData(dataImage, dataBody);
        // Tapping any picture in the banner closes the dialog.
        mContentBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                dialog_sbjc.dismiss();
            }
        });

        // Window changes come after the first show, once the dialog has been created, so
        // setContentView swaps in the banner layout and the MATCH_PARENT size applies to the
        // window that is shown.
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
