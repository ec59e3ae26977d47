/*
 * Shows a team list through CheckTeamLeaveMessageAdapter, filled with ten blank CourseListBean
 * placeholder rows and no network request.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.evtatra.mobileteacher.onclass.oc5_resource.adapter.CheckTeamLeaveMessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class UnLeaveMessageTeamFragment extends MyLazyFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    CheckTeamLeaveMessageAdapter adapter;
    List<CourseListBean> adapterList = new ArrayList<>();

    public static UnLeaveMessageTeamFragment newInstance() {
        UnLeaveMessageTeamFragment fragment = new UnLeaveMessageTeamFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Shares the personal fragment's layout, but only the RecyclerView is bound here, so
        // pull-to-refresh has no listener.
        return R.layout.fragment_check_personal_message;
    }

    @Override
    protected void initView() {
        adapter = new CheckTeamLeaveMessageAdapter(getContext());

    }

    @Override
    protected void initData() {

        // Appends ten empty beans on each call and never clears first. A second initData call
        // would therefore show twenty rows.
        for (int i = 0; i < 10; i++) {
            adapterList.add(new CourseListBean());
        }
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

}
