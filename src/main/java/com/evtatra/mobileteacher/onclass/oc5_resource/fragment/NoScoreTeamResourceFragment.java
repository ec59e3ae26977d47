/*
 * Fills a list with ten empty CourseListBean rows and makes no network request. Tapping any row
 * opens CheckNoScoreTeamLeaveMessageActivity without passing which row was tapped.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.CheckNoScoreTeamLeaveMessageActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.adapter.NoScoreTeamResourceAdapter;

import java.util.ArrayList;
import java.util.List;

public class NoScoreTeamResourceFragment extends MyLazyFragment
        implements BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    NoScoreTeamResourceAdapter adapter;
    List<CourseListBean> adapterList = new ArrayList<>();

    public static NoScoreTeamResourceFragment newInstance() {
        NoScoreTeamResourceFragment fragment = new NoScoreTeamResourceFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_personal_message;
    }

    @Override
    protected void initView() {
        adapter = new NoScoreTeamResourceAdapter(getContext());
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Ten empty beans are appended to the list without clearing it first, so each run of
        // initData adds ten more rows.
        for (int i = 0; i < 10; i++) {
            adapterList.add(new CourseListBean());
        }
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The position is ignored, so every row opens the same screen with no row data.
        startActivity(CheckNoScoreTeamLeaveMessageActivity.class);
    }
}
