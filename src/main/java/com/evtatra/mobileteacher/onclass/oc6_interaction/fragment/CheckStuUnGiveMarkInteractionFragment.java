/*
 * Runs the not-submitted list's loading with step "2", its own adapter and its own count event,
 * and adds row taps and an EventBus reload. It is registered from onStart until onDestroy, so it
 * still reloads when an answer is marked on a screen opened on top of it. A tap picks the detail
 * screen by Common.currentInteractionTypeId and passes it the row's detail id, name, account and
 * update time.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.CheckNoScorePersonalInteractionAnswerActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.CheckStuNoGiveMarkInteractionActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.adapter.CheckStuUnGiveMarkInteractionAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未评分: the students of the current send (Common.currentInteractionSendId) whose answer waits for
 * a score; after each reply the row count is posted as "refreshUnGiveMarkDetail". A row opens the
 * answer to mark: an exercise's (type "1") with its question, else the plain answer. The list
 * reloads once an answer is marked ("refreshUnScoreInteraction").
 */
public class CheckStuUnGiveMarkInteractionFragment extends CheckStuUnCommitInteractionFragment
        implements BaseRecyclerViewAdapter.OnItemClickListener {

    public static CheckStuUnGiveMarkInteractionFragment newInstance() {
        return new CheckStuUnGiveMarkInteractionFragment();
    }

    @Override
    MyRecyclerViewAdapter<StudentListBean> createAdapter() {
        CheckStuUnGiveMarkInteractionAdapter unscored = new CheckStuUnGiveMarkInteractionAdapter(getContext());
        // The listener is set before the adapter is returned, so it is already in place when the
        // base class attaches the adapter.
        unscored.setOnItemClickListener(this);
        return unscored;
    }

    /** The step asked for: "2" handed in, waiting for a score. */
    @Override
    String sendFlag() {
        return "2";
    }

    @Override
    String countEvent() {
        return "refreshUnGiveMarkDetail";
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the fragment returns to the foreground, and EventBus throws
        // if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // It unregisters in onDestroy rather than onStop, so the marking screen can still trigger
        // a reload while it covers this one.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUnGiveMarkList(MessageEvent messageEvent) {
        // Any other message on the bus is ignored.
        if ("refreshUnScoreInteraction".equals(messageEvent.getMsg())) {
            getStuInfo();
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // position indexes adapterList, the list last handed to the adapter, so the tapped row and
        // the student match.
        StudentListBean student = adapterList.get(position);
        // A type of "1" opens the screen that shows the answer with its question, and any other
        // type opens the plain answer screen; equals is called on Common.currentInteractionTypeId,
        // so it must be set before a row is tapped.
        Intent intent = new Intent(getContext(), Common.currentInteractionTypeId.equals("1")
                ? CheckNoScorePersonalInteractionAnswerActivity.class : CheckStuNoGiveMarkInteractionActivity.class);
        intent.putExtra("detailId", student.getDetailId());
        intent.putExtra("userName", student.getUserName());
        intent.putExtra("userAccount", student.getUserAccount());
        intent.putExtra("updateTime", student.getUpdateTime());
        startActivity(intent);
    }
}
