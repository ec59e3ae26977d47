/*
 * Lets the user type feedback with a live character count, shows a photo grid and takes a contact.
 * Submitting checks the two text fields, shows loading for two seconds, then toasts and closes.
 * The photo lists and the count label are static, so they outlive each instance and other classes
 * can reach them. initData seeds the list with an "addPhoto" entry before building
 * FeedBackPhotosAdapter. The collapsing toolbar reports scrim changes back through
 * onScrimsStateChange, which switches between the small and large titles.
 */
package com.evtatra.mobileteacher.my.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.my.adapter.FeedBackPhotosAdapter;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;

import java.util.ArrayList;

/**
 * 意见反馈
 */
public class FeedBackActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener {

    FeedBackPhotosAdapter adapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.gv_feedback_photos)
    GridView gvFeedbackPhotos;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.tv_big_title_en)
    TextView tvBigTitleEn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.abl_test_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.tv_current_content_length)
    TextView tvCurrentContentLength;
    @BindView(R.id.et_feedback_phone)
    EditText etFeedbackPhone;
    @BindView(R.id.btn_modify)
    AppCompatButton btnModify;
    /**
     * Static, so the contents persist across visits to this screen; initData adds the "addPhoto"
     * marker only if it is absent.
     */
    public static ArrayList<String> mFeedBackPics = new ArrayList<>();
    public static ArrayList<String> mSubmitPicList = new ArrayList<>();
    /**
     * Holds the count label of the live screen; initView sets it and onDestroy clears it.
     */
    public static TextView tvFeedBackPicCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onDestroy() {
        // The label is cleared only if it still refers to this activity's view. A newer instance
        // that has already stored its own label keeps it when an older one is destroyed.
        if (tvFeedBackPicCount != null && tvFeedBackPicCount == findViewById(R.id.tv_feeback_pic_count)) {
            tvFeedBackPicCount = null;
        }
        super.onDestroy();
    }


    @Override
    protected void initView() {
        tvFeedBackPicCount = (TextView) findViewById(R.id.tv_feeback_pic_count);
        etFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String contentLength = etFeedbackContent.getText().toString();
                // Shows the length of the whole text after each edit; for example, typing "abc"
                // shows 3.
                tvCurrentContentLength.setText("" + contentLength.length());
            }
        });


        // 设置适配状态栏
        ImmersionBar.setTitleBar(this, mToolbar);
        // Collapsing or expanding the toolbar then calls onScrimsStateChange on this activity.
        mCollapsingToolbarLayout.setOnScrimsListener(this);
    }


    @Override
    protected void initData() {

        // The contains check stops a repeat visit from appending a second marker to the static
        // list.
        if (!mFeedBackPics.contains("addPhoto")) {
            mFeedBackPics.add("addPhoto");
        }

        adapter = new FeedBackPhotosAdapter(this);
        gvFeedbackPhotos.setAdapter(adapter);
    }

    Gson gson = new Gson();

    @OnClick({R.id.iv_back, R.id.btn_modify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_modify:
                submitFeedBackInfo();
                break;

        }
    }

    private void submitFeedBackInfo() {
        String content = etFeedbackContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            toast("请输入反馈内容");
            return;
        }

        String wxPhone = etFeedbackPhone.getText().toString();
        if (TextUtils.isEmpty(wxPhone)) {
            toast("请输入微信号或者手机号");
            return;
        }
        showLoading();

        // After 2000 ms the loading state ends, a success toast shows and the screen finishes.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showComplete();
                toast("提交成功");
                finish();
            }
        }, 2000);

    }

    /**
     * 切换状态的时候触发
     *
     * @param collapsingToolbarLayout 顶部的控件
     * @param shown                   是否折叠收缩
     */
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout collapsingToolbarLayout, boolean shown) {
        // When the scrim shows (collapsed), only the small title is set. When it hides, the large
        // Chinese and English titles are filled and the small title is emptied, so the two titles
        // don't appear together.
        if (shown) {
            tvTitle.setText("意见反馈");
        } else {
            tvBigTitle.setText("意见反馈");
            tvBigTitleEn.setText("FEEDBACK");
            tvTitle.setText("");
        }
    }

}
