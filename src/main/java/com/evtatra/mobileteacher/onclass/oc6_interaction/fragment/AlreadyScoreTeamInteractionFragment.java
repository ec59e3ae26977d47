/*
 * Lazy fragment that lists rows in a RecyclerView, filled with ten empty CourseListBean
 * placeholders rather than fetched data. initView creates the adapter and registers this fragment
 * as its click listener; initData then fills the list and binds it. Tapping any row opens
 * CheckTeamInteractionMarkActivity.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.evtatra.mobileteacher.onclass.oc5_resource.adapter.AlreadyScoreTeamResourceAdapter;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.CheckTeamInteractionMarkActivity;

import java.util.ArrayList;
import java.util.List;

public class AlreadyScoreTeamInteractionFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener {

    AlreadyScoreTeamResourceAdapter adapter;

    public static AlreadyScoreTeamInteractionFragment newInstance() {
        return new AlreadyScoreTeamInteractionFragment();
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    List<CourseListBean> adapterList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_personal_message;
    }

    @Override
    protected void initView() {
        // initData uses this adapter, so initView has to run before initData.
        adapter = new AlreadyScoreTeamResourceAdapter(getContext());
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The list is never cleared, so each call to initData appends another ten placeholders.
        for (int i = 0; i < 10; i++) {
            adapterList.add(new CourseListBean());
        }
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The tapped position is ignored; every row opens the same screen with no extras.
        startActivity(CheckTeamInteractionMarkActivity.class);
    }
}
