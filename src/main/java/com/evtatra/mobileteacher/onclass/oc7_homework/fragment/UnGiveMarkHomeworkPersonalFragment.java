package com.evtatra.mobileteacher.onclass.oc7_homework.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.HomeworkGiveMarkDetailActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.adapter.CheckUnGiveMarkHomeworkAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未评分: the students of the sent homework (Common.currentHomeworkProgressId) whose homework waits
 * for marks (queryType "1"); after each reply the row count is posted as
 * "refreshPersonalUnScoreSize". A row opens the student's homework to mark
 * (HomeworkGiveMarkDetailActivity); the list reloads once a mark is given ("refreshUI").
 */
public class UnGiveMarkHomeworkPersonalFragment extends UnCommitHomeworkPersonalFragment
        implements BaseRecyclerViewAdapter.OnItemClickListener {

    public static UnGiveMarkHomeworkPersonalFragment newInstance() {
        return new UnGiveMarkHomeworkPersonalFragment();
    }

    @Override
    MyRecyclerViewAdapter<StudentListBean> createAdapter() {
        CheckUnGiveMarkHomeworkAdapter unmarked = new CheckUnGiveMarkHomeworkAdapter(getContext());
        unmarked.setOnItemClickListener(this);
        return unmarked;
    }

    /** The step asked for: "1" handed in, waiting for marks. */
    @Override
    String queryType() {
        return "1";
    }

    @Override
    String countEvent() {
        return "refreshPersonalUnScoreSize";
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStudentList(MessageEvent messageEvent) {
        if ("refreshUI".equals(messageEvent.getMsg())) {
            getStudentList();
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent(getContext(), HomeworkGiveMarkDetailActivity.class);
        intent.putExtra("commitStudentBean", adapterList.get(position));
        startActivity(intent);
    }
}
