/*
 * Lists marked team entries and opens the team marking screen on any tap. The rows come from ten
 * newly constructed CourseListBean objects rather than from a request.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.CheckTeamMarkActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.adapter.AlreadyScoreTeamResourceAdapter;

import java.util.ArrayList;
import java.util.List;

public class AlreadyScoreTeamResourceFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    AlreadyScoreTeamResourceAdapter adapter;
    List<CourseListBean> adapterList = new ArrayList<>();

    public static AlreadyScoreTeamResourceFragment newInstance() {
        AlreadyScoreTeamResourceFragment fragment = new AlreadyScoreTeamResourceFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_personal_message;
    }

    @Override
    protected void initView() {
        // The adapter is created here but attached only in initData, so initData relies on
        // initView having run first.
        adapter = new AlreadyScoreTeamResourceAdapter(getContext());
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Adds ten default-constructed beans every time initData runs, so a second call would
        // append ten more.
        for (int i = 0; i < 10; i++) {
            adapterList.add(new CourseListBean());
        }
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Ignores position and passes no extras, so every row opens the same screen.
        startActivity(CheckTeamMarkActivity.class);
    }
}
