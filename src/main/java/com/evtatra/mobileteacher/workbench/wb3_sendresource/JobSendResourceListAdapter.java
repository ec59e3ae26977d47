/*
 * Feeds an expandable list in which each group is a ResourceListBean and its children come from
 * that bean's getChildList. Group rows show a date, course name, id and an up or down arrow. Child
 * rows show the resource name, the class name, a time range, and end and stop buttons whose
 * visibility follows status and sendStatus. The adapter acts on no tap itself: each tap posts a
 * RefreshEvent on EventBus carrying a tag and the group and child positions, and a long press
 * posts the resource name instead. setData replaces the list and redraws.
 */
package com.evtatra.mobileteacher.workbench.wb3_sendresource;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.RefreshEvent;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.ResourceListBean;
import com.evtatra.mobileteacher.onclass.oc5_resource.utils.PublicUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JobSendResourceListAdapter extends BaseExpandableListAdapter {
    /**
     * setData stores the caller's list itself, so a later change made to that list shows after the
     * next notifyDataSetChanged.
     */
    List<ResourceListBean> adapterList = new ArrayList<>();

    public void JobSendResourceListAdapter() {
    }

    public void setData(List<ResourceListBean> list) {
        this.adapterList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return adapterList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's getChildList must be non-null, or counting its children throws.
        return adapterList.get(groupPosition).getChildList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * Every id is 0 and hasStableIds returns false, so the list does not use ids to match rows
     * across data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup viewHolder = null;
        // A recycled row already carries its holder in the tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolderGroup();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job_send_resource_list_group, parent, false);
            viewHolder.tvDate = convertView.findViewById(R.id.tv_date);
            viewHolder.tvName = convertView.findViewById(R.id.tv_course_name3);
            viewHolder.tvId = convertView.findViewById(R.id.tv_id);
            viewHolder.ivOpen = convertView.findViewById(R.id.iv_open);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderGroup) convertView.getTag();
        }
        ResourceListBean bean = adapterList.get(groupPosition);
        viewHolder.tvDate.setText(bean.getCreateDate());
        viewHolder.tvName.setText(bean.getCourseName());
        viewHolder.tvId.setText(bean.getCourseId());
        // The arrow follows the bean's isOpen flag rather than the isExpanded argument, so whoever
        // expands groups must keep that flag in step.
        if (bean.isOpen()) {
            viewHolder.ivOpen.setImageResource(R.mipmap.resource_up);
        } else {
            viewHolder.ivOpen.setImageResource(R.mipmap.resource_down);
        }
        return convertView;
    }

    class ViewHolderGroup {
        TextView tvDate, tvName, tvId;
        ImageView ivOpen;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolderChild();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job_send_resource_list_child, parent, false);
            viewHolder.iv_select = convertView.findViewById(R.id.iv_select);
            viewHolder.tv_teachplan_name = convertView.findViewById(R.id.tv_teachplan_name);
            viewHolder.tv_instructional_design_name = convertView.findViewById(R.id.tv_instructional_design_name);
            viewHolder.tv_create_resource_date = convertView.findViewById(R.id.tv_create_resource_date);
            viewHolder.tv_leave_meassage = convertView.findViewById(R.id.tv_leave_meassage);
            viewHolder.tv_resource_end = convertView.findViewById(R.id.tv_resource_end);
            viewHolder.tv_resource_stop = convertView.findViewById(R.id.tv_resource_stop);
            viewHolder.rl_send_resource_bg = convertView.findViewById(R.id.rl_send_resource_bg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderChild) convertView.getTag();
        }
        ResourceListBean bean = adapterList.get(groupPosition).getChildList().get(childPosition);
        viewHolder.tv_teachplan_name.setText(bean.getResourceName());
        viewHolder.tv_instructional_design_name.setText(bean.getClassName());

        // shown as "date HH:mm-HH:mm"
        String startTime = bean.getCountStartTime();
        String endTime = bean.getCountEndTime();
        // Both times need a space followed by a time of at least five characters, or the indexing
        // throws. The day comes only from the start time: for example, "D 08:00:00" and "D
        // 09:45:00" give "D 08:00-09:45".
        String[] arrClassTime1 = startTime.split(" ");
        String[] arrClassTime2 = endTime.split(" ");
        String courseTime = arrClassTime1[0] + " " + arrClassTime1[1].substring(0, 5) + "-" + arrClassTime2[1].substring(0, 5);
        viewHolder.tv_create_resource_date.setText(courseTime);

        // A recycled row may still show the buttons of another item, so both are hidden first and
        // then shown again only where needed.
        viewHolder.tv_resource_end.setVisibility(View.GONE);
        viewHolder.tv_resource_stop.setVisibility(View.GONE);

        PublicUtil.setResourceType(viewHolder.iv_select, bean.getMediaId());
        // If status is 0, both buttons stay hidden. If status is nonzero, a sendStatus of 0 shows
        // both, a sendStatus of 1 shows only stop, and any other value shows neither.
        if (bean.getStatus() != 0) {
            if (bean.getSendStatus() == 0) {
                viewHolder.tv_resource_end.setVisibility(View.VISIBLE);
                viewHolder.tv_resource_stop.setVisibility(View.VISIBLE);
            } else if (1 == (bean.getSendStatus())) {
                viewHolder.tv_resource_stop.setVisibility(View.VISIBLE);
            }
        }

        // Listeners are set again on each bind, replacing those of the row's previous item, so a
        // tap on a recycled row posts the current positions.
        viewHolder.rl_send_resource_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument names the tapped view, which is how a subscriber tells the
                // four taps apart.
                EventBus.getDefault().post(new RefreshEvent("rl_send_resource_bg", groupPosition, childPosition));
            }
        });
        viewHolder.tv_leave_meassage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new RefreshEvent("tv_leave_meassage", groupPosition, childPosition));
            }
        });
        viewHolder.tv_resource_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new RefreshEvent("tv_resource_end", groupPosition, childPosition));
            }
        });
        viewHolder.tv_resource_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new RefreshEvent("tv_resource_stop", groupPosition, childPosition));
            }
        });
        viewHolder.tv_teachplan_name.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // This uses the RefreshEvent constructor that takes a name instead of positions.
                // Returning false leaves the long press unconsumed.
                EventBus.getDefault().post(new RefreshEvent("longClickResource", bean.getResourceName()));
                return false;
            }
        });

        return convertView;
    }

    class ViewHolderChild {
        ImageView iv_select;
        TextView tv_teachplan_name, tv_instructional_design_name, tv_create_resource_date, tv_leave_meassage, tv_resource_end, tv_resource_stop;
        RelativeLayout rl_send_resource_bg;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected, so child taps reach subscribers only through the listeners
        // set in getChildView.
        return false;
    }
}
