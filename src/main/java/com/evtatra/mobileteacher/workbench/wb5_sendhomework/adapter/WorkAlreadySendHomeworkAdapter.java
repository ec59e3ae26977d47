/*
 * Backs a ListView of homework already sent, with one row per detail bean in the supplied list.
 * `getView` reuses rows through a tag-stored holder and formats the time span. It shows action
 * buttons according to the homework status and re-attaches the click handlers for the current
 * bean. Taps open the check screen or the homework detail screen. Long-presses, end taps and stop
 * taps are not handled here; they are posted as `MessageEvent` objects on the default EventBus for
 * a subscriber elsewhere. The constructor's `location` value travels unchanged in the end and stop
 * events.
 */
package com.evtatra.mobileteacher.workbench.wb5_sendhomework.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.CheckPersonalHomeworkActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.HomeworkDetailActivity;
import com.evtatra.mobileteacher.workbench.wb5_sendhomework.bean.WorkSendHomeworkDetailBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description：已布置作业列表
 **/
public class WorkAlreadySendHomeworkAdapter extends BaseAdapter {
    /*
     * LayoutInflater:将我们定义的XML布局文件初始化为View对象
     */
    private LayoutInflater lif;
    /**
     * Fixed at construction and sent with every end or stop event, so the receiver can tell which
     * list the event came from.
     */
    private int location;

    /**
     * Read directly by `getCount` and `getView`. Changes to it show only after the ListView
     * redraws.
     */
    List<WorkSendHomeworkDetailBean> list;

    private Context context;

    public WorkAlreadySendHomeworkAdapter(Context context, List<WorkSendHomeworkDetailBean> list, int location) {
        super();
        // Cache the LayoutInflate to avoid asking for a new one each time.
        lif = LayoutInflater.from(context); //初始化XML布局
        this.list = list;
        this.location = location;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Rows are not fetched through here, because `getView` indexes `list` itself.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuse the holder when the ListView hands back a recycled row. Otherwise, inflate a new
        // row and look up its views only once.
        ViewHolder viewHolder = null;
        final WorkSendHomeworkDetailBean bean = list.get(position);
        if (convertView == null) {
            //creates a ViewHolder so we do not need to re-init the properties of listview elements
            viewHolder = new ViewHolder();
            //load the listview layout
            convertView = lif.inflate(R.layout.item_work_already_send_homework_list, null);
            //init the elements of the listview item
            viewHolder.tv_homework_name = convertView.findViewById(R.id.tv_homework_name);
            viewHolder.tv_create_homework_date = convertView.findViewById(R.id.tv_create_homework_date);
            viewHolder.tv_check = convertView.findViewById(R.id.tv_check);
            viewHolder.tv_homework_end = convertView.findViewById(R.id.tv_homework_end);
            viewHolder.tv_homework_stop = convertView.findViewById(R.id.tv_homework_stop);
            viewHolder.tv_class_name = convertView.findViewById(R.id.tv_class_name);
            viewHolder.rl_whole_item = convertView.findViewById(R.id.rl_whole_item);
            //set the view holder of this listview item
            convertView.setTag(viewHolder);
        } else {
            // The tag was set when this row was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each time string must contain a space followed by a time part of at least five
        // characters, or the split and substring throw.
        String startTime = bean.getStartTime();
        String endTime = bean.getEndTime();
        String[] arrClassTime1 = startTime.split(" ");
        String[] arrClassTime2 = endTime.split(" ");
        // Keeps the start date and cuts both times to hours and minutes. For example, "D 08:00:00"
        // and "D 09:30:00" give "D 08:00-09:30".
        String courseTime = arrClassTime1[0] + " " + arrClassTime1[1].substring(0, 5) + "-" + arrClassTime2[1].substring(0, 5);
        // Status 0 shows only the check button. Any status other than 0 or 1 leaves the visibility
        // set by whichever row last used this view.
        switch (bean.getStatus()) {
            case 0:
                viewHolder.tv_homework_end.setVisibility(View.GONE);
                viewHolder.tv_homework_stop.setVisibility(View.GONE);
                viewHolder.tv_check.setVisibility(View.VISIBLE);
                break;
            case 1:
                // For status 1, the end button appears only while no end-send time is recorded.
                // Stop and check are shown either way.
                if (bean.getEndSendTime() == null) {
                    viewHolder.tv_homework_end.setVisibility(View.VISIBLE);
                    viewHolder.tv_homework_stop.setVisibility(View.VISIBLE);
                    viewHolder.tv_check.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_homework_end.setVisibility(View.GONE);
                    viewHolder.tv_homework_stop.setVisibility(View.VISIBLE);
                    viewHolder.tv_check.setVisibility(View.VISIBLE);
                }
                break;
        }
        //set the component value
        viewHolder.tv_homework_name.setText(bean.getHomeworkName());
        viewHolder.tv_create_homework_date.setText(courseTime);
        viewHolder.tv_class_name.setText(bean.getClassName());

        // Listeners are set on every call, so a recycled row always acts on the bean at its
        // current position.
        viewHolder.tv_homework_name.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EventBus.getDefault().post(new MessageEvent("longClick", bean.getHomeworkName()));
                // Returning false leaves the long-press unconsumed.
                return false;
            }
        });

        viewHolder.tv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress id goes into a shared static before the activity starts, rather
                // than into the intent. The opened screen depends on this order.
                Common.currentHomeworkProgressId = bean.getHomeworkProgressId();
                Intent intent = new Intent(context, CheckPersonalHomeworkActivity.class);
                intent.putExtra("homeWorkId", bean.getHomeworkId());
                intent.putExtra("homeworkName", bean.getHomeworkName());
                intent.putExtra("homeworkSendTime", bean.getSendTime());
                intent.putExtra("className", bean.getClassName());
                context.startActivity(intent);
            }
        });
        viewHolder.tv_homework_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送消息
                EventBus.getDefault().post(new MessageEvent("endHomework", bean.getHomeworkProgressId(), location));
            }
        });
        viewHolder.tv_homework_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent("stopHomework", bean.getHomeworkProgressId(), location));
            }
        });
        // Tapping anywhere on the row opens the homework detail screen with only the homework id.
        viewHolder.rl_whole_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String homeworkId = bean.getHomeworkId();
                Intent intent = new Intent(context, HomeworkDetailActivity.class);
                intent.putExtra("homeWorkId", homeworkId);
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    /*class for handing the tags  */
    class ViewHolder {
        TextView tv_homework_name; //作业名称
        TextView tv_create_homework_date; //作业时间
        TextView tv_check; //查看
        TextView tv_homework_end; // 结束作业
        TextView tv_homework_stop; // 停止作业
        TextView tv_class_name;//班级名称
        RelativeLayout rl_whole_item;
    }

}
