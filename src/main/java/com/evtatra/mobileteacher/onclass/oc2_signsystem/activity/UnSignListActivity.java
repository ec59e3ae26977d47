/*
 * Shows the students who have not signed in for one sign-in record. The teacher can filter them by
 * name, tick some or all, and open a screen that updates their sign status as a batch. The record
 * id arrives as the msgId extra; queryOnceSignDetail posts it with signStatus 0 and the current
 * name filter, then replaces the list shown by the adapter. Ticked students are tracked by user id
 * in the static willQiandaoList: selectAll and onChildClick edit it, and batchUpdateStudentSign
 * turns it into sign ids for UpdateSignDialogActivity.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.adapter.UnSignListAdapter;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.BatchUpdateSianBean;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.OnceSignInfoBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @Description: 学生未签到列表
 */
public class UnSignListActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {

    @BindView(R.id.et_student_name)
    EditText etStudentName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.batchUpdateStudentSign)
    Button batchUpdateStudentSign;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    Gson gson = new Gson();
    /**
     * Backing list for the adapter and for position lookups in the click handlers. A successful
     * query replaces this reference with the list from the server.
     */
    List<OnceSignInfoBean> adapterList = new ArrayList<>();
    UnSignListAdapter adapter;
    /**
     * Only selectAll toggles this flag; ticking single rows changes the select-all icon but leaves
     * the flag unchanged.
     */
    boolean isSelectAll = false;                //全选改变状态

    String msgId;
    String className;
    String userName;
    /**
     * Static, so the ticked user ids outlive this activity and are shared by every instance of it.
     */
    public static List<String> willQiandaoList = new ArrayList<>();
        @Override
    protected int getLayoutId() {
        return R.layout.activity_unsigned_list;
    }

    @Override
    protected void initView() {
        msgId = getIntent().getStringExtra("msgId");

        ivSelectAll.setBackgroundResource(R.mipmap.yuan_white);
        adapter = new UnSignListAdapter(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnChildClickListener(R.id.unsigned_check_box, this);

        //输入框内容改变监听器
        etStudentName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancelling the pending search before posting a new one means only the last edit
                // within 300 ms runs. For example, typing a, b, c quickly sends a single query
                // with userName abc.
                if (runnable != null)
                    handler.removeCallbacks(runnable);

                //延迟搜索
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Reads the text when the runnable runs, not when it was posted, so the
                        // latest contents of the box are used.
                        userName = s.toString();

                        queryOnceSignDetail();
                    }
                };
                handler.postDelayed(runnable, 300);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, so the list picks up sign
        // changes made on the screen opened by batchUpdateStudentSign.
        queryOnceSignDetail();
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);

        queryOnceSignDetail();
    }


    private void queryOnceSignDetail() {
        JSONObject dataobj = new JSONObject();
        try {
            // JSONObject.put drops a key whose value is null. Before any search, userName is null,
            // so the request carries no name filter.
            dataobj.put("msgId", msgId);
            dataobj.put("signStatus", "0");
            dataobj.put("userName", userName);
            dataobj.put("className", className);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance()
                .getInterfaces()
                .queryOnceSign(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Retrofit delivers this callback on the main thread, so the adapter can
                        // be updated directly here.
                        if (response == null || response.body() == null) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            toast("");
                            showComplete();
                            return;
                        }

                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds OnceSignInfoBean objects instead of untyped maps.
                        Type type = new TypeToken<BaseListBean<OnceSignInfoBean>>() {
                        }.getType();
                        BaseListBean<OnceSignInfoBean> bean = gson.fromJson(response.body(), type);

                        int code = bean.getCode();

                        if (code == 200) {
                            if (bean.getData() == null || bean.getData().size() == 0) {//没数据
                                adapterList.clear();
                                adapter.setData(adapterList);
                                showComplete();
                                return;
                            }

                            // The list is replaced, not merged. Ids in willQiandaoList for
                            // students no longer listed stay ticked, but batchUpdateStudentSign
                            // ignores them.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            showComplete();

                        } else if (code == 500) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            toast(bean.getMsg());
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


    @OnClick({R.id.batchUpdateStudentSign, R.id.iv_select_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.batchUpdateStudentSign:
                batchUpdateStudentSign();
                break;
            case R.id.iv_select_all:
                selectAll();
                break;
        }
    }

    /**
     * 批量修改学生签到状态
     */
    private void batchUpdateStudentSign() {

        // Selection is kept by user id, but the update needs sign ids. Ticked ids are therefore
        // matched against the rows currently shown, and ids with no row are skipped. If none
        // match, the same prompt appears as for an empty selection.
        if (willQiandaoList.size() > 0) {
            List<OnceSignInfoBean> osbList = new ArrayList<>();
            for (int i = 0; i < adapterList.size(); i++) {
                if (willQiandaoList.contains(adapterList.get(i).getUserId())) {
                    osbList.add(adapterList.get(i));
                }
            }
            if (osbList.isEmpty()) {
                toast("还没选择学生");
                return;
            }

            BatchUpdateSianBean batchUpdateSianBean = new BatchUpdateSianBean();
            // The batch carries a single record id, taken from the first matched row.
            batchUpdateSianBean.setMsgId(osbList.get(0).getMsgId());

            List<BatchUpdateSianBean.DetailsListBean> list = new ArrayList<>();
            for (int i = 0; i < osbList.size(); i++) {
                BatchUpdateSianBean.DetailsListBean detailsListBean = new BatchUpdateSianBean.DetailsListBean();
                detailsListBean.setSignId(osbList.get(i).getSignId());
                list.add(detailsListBean);
            }
            batchUpdateSianBean.setDetailsList(list);

            Intent intent = new Intent(UnSignListActivity.this, UpdateSignDialogActivity.class);
            intent.putExtra("updateData", batchUpdateSianBean);
            intent.putExtra("type", "unSigned");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            toast("还没选择学生");
        }
    }



    /**
     * 跳转到详情界面
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The position indexes adapterList, the list last handed to the adapter, so the row tapped
        // is the row read.
        OnceSignInfoBean onceSignInfoBean = adapterList.get(position);

        Intent intent = new Intent(UnSignListActivity.this, StudentInfoActivity.class);
        intent.putExtra("studentId", onceSignInfoBean.getUserId());
        intent.putExtra("studentName", onceSignInfoBean.getUserName());
        intent.putExtra("studentCode", onceSignInfoBean.getUserCode());
        intent.putExtra("orgId", onceSignInfoBean.getOrgId());
        intent.putExtra("studentPhoto", onceSignInfoBean.getUserPhoto());
        startActivity(intent);
    }

    /**
     * 全选或取消全选
     */
    private void selectAll() {
        if (isSelectAll) {
            ivSelectAll.setBackgroundResource(R.mipmap.yuan_white);
            // Clearing empties the whole static list, including ids ticked for students outside
            // the current filter.
            willQiandaoList.clear();
        } else {
            ivSelectAll.setBackgroundResource(R.mipmap.yuan_lv);
            for (int i = 0; i < adapterList.size(); i++) {
                // The contains check keeps ids unique, so rows ticked by hand before select-all
                // are not added twice.
                if (!willQiandaoList.contains(adapterList.get(i).getUserId())) {
                    willQiandaoList.add(adapterList.get(i).getUserId());
                }
            }
        }

        isSelectAll = !isSelectAll;
        // Handing the same list back to the adapter refreshes the rows after the selection has
        // changed.
        adapter.setData(adapterList);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        OnceSignInfoBean osb = adapterList.get(position);
        switch (childView.getId()) {
            case R.id.unsigned_check_box:
                // A click toggles the row's id. The select-all icon turns green when the number of
                // ticked ids equals the number of rows, as when ticking the third of three rows,
                // and turns white once they differ.
                if (willQiandaoList.contains(osb.getUserId())) {
                    willQiandaoList.remove(osb.getUserId());
                    if (willQiandaoList.size() != adapterList.size()) {
                        ivSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                    }
                } else {
                    willQiandaoList.add(osb.getUserId());
                    if (willQiandaoList.size() == adapterList.size()) {
                        ivSelectAll.setBackgroundResource(R.mipmap.yuan_lv);
                    }
                }
                adapter.setData(adapterList);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Removing every queued runnable stops a search posted within the last 300 ms from running
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    Runnable runnable;
    /**
     * Created together with the activity on the main thread, so the delayed search runnables run
     * there too. Its handleMessage does nothing, since only runnables are posted.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
                    break;
            }
        }
    };
}
