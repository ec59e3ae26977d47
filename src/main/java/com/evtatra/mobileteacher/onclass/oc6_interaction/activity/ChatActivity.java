/*
 * Runs the question-and-answer chat for one interaction send, using the ids and a mode string
 * taken from the launching Intent. Every request is a JSON body posted through MyApplication's
 * interfaces. The message list comes from queryDiscussContent and is reloaded on each resume,
 * after the participant lookup, after each successful send, and on a matching EventBus event. Each
 * reload replaces mMsgList and the adapter's data as a whole rather than appending. The
 * application chat refresh timer starts while the list is set up and stops in onDestroy, and the
 * EventBus subscription lasts from onStart until onDestroy.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.FirstEvent;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;
import com.evtatra.mobileteacher.onclass.oc6_interaction.adapter.ChatAdapter;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.Message;

import java.lang.reflect.Type;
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
 * description：答疑Chat界面
 */
public class ChatActivity extends AppCompatActivity {

    /**
     * ButterKnife fills these views during the bind call in onCreate, so they are null before
     * setContentView and bind run.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_dayi_stu)
    ImageView ivDayiStu;
    @BindView(R.id.rv_chat_list)
    RecyclerView mRvChat;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.dayi_sendBtn)
    Button mBtnSend;
    @BindView(R.id.ll_chat_bottom)
    LinearLayout llChatBottom;

    @BindView(R.id.llContent)
    LinearLayout mLlContent;
    private ChatAdapter mAdapter;
    /**
     * The two ids go into every request body; type only decides whether the input bar is shown.
     */
    String interactionId, interactionSendId, type;
    /**
     * Holds the last non-empty list the server returned, and the adapter is given this same list.
     */
    List<Message> mMsgList = new ArrayList<>();
    Gson gson = new Gson();
    String chatContent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        // The extras are read before any request starts, because every request body is built from
        // them.
        interactionId = getIntent().getStringExtra("interactionId");
        interactionSendId = getIntent().getStringExtra("interactionSendId");
        type = getIntent().getStringExtra("type");
        // A "finish" mode hides the input bar, so a closed discussion can be read but not
        // answered.
        if (type.equals("finish")) {
            llChatBottom.setVisibility(View.GONE);
        } else {
            llChatBottom.setVisibility(View.VISIBLE);
        }
        // The adapter must exist before getPartakeStuList, because its callback calls initData,
        // which uses mAdapter.
        initContent();
        getPartakeStuList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list when the user returns, for example from
        // PartakeAnswerStuActivity.
        initData();
    }

    private void initData() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionId", interactionId);
            dataobj.put("interactionSendId", interactionSendId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryDiscussContent(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    Type type = new TypeToken<BaseListBean<Message>>() {
                    }.getType();
                    BaseListBean<Message> bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        // A missing or empty list leaves the shown messages in place rather than
                        // clearing them.
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            mMsgList = bean.getData();
                            mAdapter.replaceData(mMsgList);
                            // Jumps to the newest message: with 5 messages the position is 4.
                            mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    private void initContent() {
        ButterKnife.bind(this);
        mAdapter = new ChatAdapter(this, new ArrayList<Message>());
        LinearLayoutManager mLinearLayout = new LinearLayoutManager(this);
        mRvChat.setLayoutManager(mLinearLayout);
        mRvChat.setAdapter(mAdapter);
        initChatUi();
    }

    private void initChatUi() {
        // This timer is stopped in onDestroy, so each created activity starts it once and stops it
        // once.
        MyApplication.getInstance().startRefreshChatTimer();
        mRvChat.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                // The bottom edge moves up when the list gets shorter, as when the soft keyboard
                // opens. Posting the scroll lets the new layout finish first, so the last message
                // stays in view.
                if (bottom < oldBottom) {
                    mRvChat.post(new Runnable() {
                        @Override
                        public void run() {
                            // Guards the empty list, where the position would be -1.
                            if (mAdapter.getItemCount() > 0) {
                                mRvChat.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });
        // A touch on the list hides the keyboard and drops focus from the input. Returning false
        // lets the RecyclerView still handle the touch for scrolling.
        mRvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardUtils.hideSoftInput(ChatActivity.this);
                mEtContent.clearFocus();
                return false;
            }
        });
    }

    /**
     * description：获取当前讨论参与数量
     */
    private void getPartakeStuList() {

        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionSendId", interactionSendId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryStuDiscussDetail(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    Type type = new TypeToken<BaseListBean<StudentListBean>>() {
                    }.getType();
                    BaseListBean<StudentListBean> bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        // With 3 participants the title reads "答疑（3）". An empty list leaves the
                        // title unchanged and skips this extra initData call.
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            initData();
                            tvTitle.setText("答疑（" + bean.getData().size() + "）");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }


    /**
     * One handler serves the send button, the back arrow and the participants icon, told apart by
     * view id.
     */
    @OnClick({R.id.dayi_sendBtn, R.id.iv_back, R.id.iv_dayi_stu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_dayi_stu:
                // The participants screen gets only interactionSendId, the same key this screen
                // uses for the count.
                Intent intent = new Intent(this, PartakeAnswerStuActivity.class);
                intent.putExtra("interactionSendId", interactionSendId);
                startActivity(intent);
                break;
            case R.id.dayi_sendBtn:
                sendTextMsg();
                // The field is cleared only after sendTextMsg has copied its text into
                // chatContent, so this order must stay.
                mEtContent.setText("");
                break;
        }
    }

    /**
     * description：发送消息
     */
    private void sendTextMsg() {
        chatContent = mEtContent.getText().toString();
        // Empty input sends nothing. Text made only of spaces is not equal to "" and is sent.
        if (chatContent == null || chatContent.equals("")) {
            return;
        }
        JSONObject dataobj = new JSONObject();
        try {
            // The sender id comes from the signed-in user held in Common.
            dataobj.put("discusserId", Common.currentUserId);
            dataobj.put("discusserType", 0);
            dataobj.put("discussContent", chatContent);
            dataobj.put("interactionId", interactionId);
            dataobj.put("interactionSendId", interactionSendId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().sendDiscussContent(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    // On success the whole list is fetched again with scrolling, so the new
                    // message appears at the bottom.
                    if (bean.getCode() == 200) {
                        initData();
                    } else {
                        ToastUtils.showShort(bean.getMsg());
                    }
                } else {
                    ToastUtils.showShort("");
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtils.showShort(t.getMessage());
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshChat(FirstEvent event) {
        // Only events naming this class by its simple name and carrying the type "refreshChatList"
        // trigger a reload.
        if (ChatActivity.class.getSimpleName().equals(event.getClassName())) {
            if ("refreshChatList".equals(event.getType())) {
                // A refresh without scrolling leaves the reader's position where it is.
                initDataNoScroll();
            }
        }
    }

    /**
     * Same request and handling as initData, except that the list is not scrolled after the data
     * is replaced.
     */
    private void initDataNoScroll() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionId", interactionId);
            dataobj.put("interactionSendId", interactionSendId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryDiscussContent(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    Type type = new TypeToken<BaseListBean<Message>>() {
                    }.getType();
                    BaseListBean<Message> bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            mMsgList = bean.getData();
                            mAdapter.replaceData(mMsgList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, and onStart can run again after
        // onStop. That is why registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onStop keeps events arriving while the screen is
        // stopped but not destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MyApplication.getInstance().stopRefreshChatTimer();
    }
}
