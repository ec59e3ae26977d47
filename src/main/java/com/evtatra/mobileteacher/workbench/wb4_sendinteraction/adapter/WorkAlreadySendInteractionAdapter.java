/*
 * Adapts a list of sent interactions into list rows showing the name, class, a bracketed type
 * label and a start-to-end time span, with action buttons whose visibility follows each item's
 * send status. getView reuses a cached ViewHolder per row, then formats the row and attaches fresh
 * listeners on every bind. Tapping check opens either a chat screen or a per-person results screen
 * depending on the type id. Tapping the row container opens the detail screen. End, stop and
 * long-click actions are posted as MessageEvent objects on the default EventBus, with end and stop
 * carrying the location value given to the constructor.
 */
package com.evtatra.mobileteacher.workbench.wb4_sendinteraction.adapter;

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
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.ChatActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.CheckPersonalInteractionActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.InteractionDetailActivity;
import com.evtatra.mobileteacher.workbench.wb4_sendinteraction.bean.WorkSendInteractionDetailBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorkAlreadySendInteractionAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater lif;
    List<WorkSendInteractionDetailBean> list;
    /**
     * Passed unchanged into the endInteraction and stopInteraction events so their receiver gets
     * the value supplied when this adapter was built.
     */
    int location;

    public WorkAlreadySendInteractionAdapter(Context context, List<WorkSendInteractionDetailBean> list, int location){
        lif = LayoutInflater.from(context);
        this.list = list;
        this.location = location;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final WorkSendInteractionDetailBean bean = list.get(position);
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered, and its looked-up views are
        // stored as the tag so later binds skip findViewById.
        if(convertView==null){
            viewHolder = new ViewHolder();
            convertView = lif.inflate(R.layout.item_work_already_send_interaction_list,null);
            viewHolder.tv_intertion_name = convertView.findViewById(R.id.tv_intertion_name);
            viewHolder.tv_create_interaction_date = convertView.findViewById(R.id.tv_create_interaction_date);
            viewHolder.tv_interaction_type = convertView.findViewById(R.id.tv_interaction_type);
            viewHolder.tv_check = convertView.findViewById(R.id.tv_check);
            viewHolder.tv_interaction_end = convertView.findViewById(R.id.tv_interaction_end);
            viewHolder.tv_interaction_stop = convertView.findViewById(R.id.tv_interaction_stop);
            viewHolder.tv_class_name = convertView.findViewById(R.id.tv_class_name);
            viewHolder.rl_whole_item = convertView.findViewById(R.id.rl_whole_item);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String startTime = bean.getStartTime();
        String endTime = bean.getEndTime();

        // Both times must hold a date part, a space, then a time of at least five characters, or
        // indexing and substring throw. For example, "D 08:30:00" and "D 09:15:00" give "D
        // 08:30-09:15"; only the start's date part is shown.
        String[] arrClassTime1 = startTime.split(" ");
        String[] arrClassTime2 = endTime.split(" ");

        String courseTime = arrClassTime1[0] + " " +
                arrClassTime1[1].substring(0, 5) + "-" +
                arrClassTime2[1].substring(0, 5) ;

        // Status 0 shows only check. Status 1 shows check and stop, and also end when no end send
        // time is set. Any other status changes no visibility, so the row keeps whatever its
        // previous bind set.
        switch(bean.getInteractionSendStatus()){
            case 0:
                viewHolder.tv_interaction_end.setVisibility(View.GONE);
                viewHolder.tv_interaction_stop.setVisibility(View.GONE);
                viewHolder.tv_check.setVisibility(View.VISIBLE);
                break;
            case 1:  //已开始
                if(bean.getEndSendTime() == null){
                    viewHolder.tv_interaction_end.setVisibility(View.VISIBLE);
                    viewHolder.tv_interaction_stop.setVisibility(View.VISIBLE);
                    viewHolder.tv_check.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.tv_interaction_end.setVisibility(View.GONE);
                    viewHolder.tv_interaction_stop.setVisibility(View.VISIBLE);
                    viewHolder.tv_check.setVisibility(View.VISIBLE);
                }
                break;
        }

        viewHolder.tv_intertion_name.setText(bean.getInteractionName());
        viewHolder.tv_create_interaction_date.setText(courseTime);
        viewHolder.tv_class_name.setText(bean.getClassName());


        String interactionTypeId = bean.getInteractionTypeId();
        // Type ids "1" to "4" become the exercise, Q&A discussion, task and brainstorm labels. Any
        // other id leaves the previous text, and a null id throws NullPointerException when
        // switched on.
        switch(interactionTypeId){
            case "1":
                viewHolder.tv_interaction_type.setText("[习题]");
                break;
            case "2":
                viewHolder.tv_interaction_type.setText("[答疑讨论]");
                break;
            case "3":
                viewHolder.tv_interaction_type.setText("[任务]");
                break;
            case "4":
                viewHolder.tv_interaction_type.setText("[头脑风暴]");
                break;
        }

        // Returning false leaves the long click unconsumed, so the view's normal long-click
        // handling can still follow the posted event.
        viewHolder.tv_intertion_name.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EventBus.getDefault().post(new MessageEvent("longClickInteraction", bean.getInteractionName()));
                return false;
            }
        });

        viewHolder.tv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These shared static fields are overwritten on every check tap, so they always
                // hold the most recently tapped row.
                Common.currentInteractionSendId = bean.getInteractionSendId();
                Common.currentInteractionTypeId = bean.getInteractionTypeId();

                //打开聊天界面
                if (Common.currentInteractionTypeId.equals("2")){

                    Intent intent = new Intent(context, ChatActivity.class);

                    if (bean.getInteractionSendStatus() == 1) {
                        if(bean.getEndSendTime() == null){
                            intent.putExtra("type", "unfinish");
                            intent.putExtra("interactionId", bean.getInteractionId());
                            intent.putExtra("interactionSendId", bean.getInteractionSendId());
                            context.startActivity(intent);
                        }else{
                            intent.putExtra("type", "finish");
                            intent.putExtra("interactionId", bean.getInteractionId());
                            intent.putExtra("interactionSendId", bean.getInteractionSendId());
                            context.startActivity(intent);
                        }
                    }

                    //打开习题、任务、头脑风暴界面
                }else{
                    // Exercise, task, brainstorm and any other type open the per-person screen,
                    // with the start time passed as "sendTime".
                    Intent intent = new Intent(context, CheckPersonalInteractionActivity.class);

                    intent.putExtra("interactionTypeId", bean.getInteractionTypeId());
                    intent.putExtra("interactionName", bean.getInteractionName());
                    intent.putExtra("sendTime", bean.getStartTime());
                    intent.putExtra("interactionId", bean.getInteractionId());

                    context.startActivity(intent);
                }
            }
        });

        viewHolder.tv_interaction_end.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the event is posted here; ending the interaction and refreshing the list
                // depend on whoever subscribes to "endInteraction".
                EventBus.getDefault().post(new MessageEvent("endInteraction", bean.getInteractionSendId(), location));


            }
        });

        viewHolder.tv_interaction_stop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent("stopInteraction", bean.getInteractionSendId(), location));
            }
        });

        // Clicks on the child text views that have their own listeners go to those listeners, so
        // this handler serves taps on the rest of the row.
        viewHolder.rl_whole_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String interactionId = bean.getInteractionId();
                Intent intent = new Intent(context, InteractionDetailActivity.class);
                intent.putExtra("interactionId", interactionId);
                context.startActivity(intent);

            }
        });
        return convertView;
    }

    /**
     * Holds the row's looked-up views, stored as the row's tag so a recycled view is rebound
     * without searching its hierarchy again.
     */
    class ViewHolder{
        TextView tv_intertion_name;
        TextView tv_create_interaction_date;
        TextView tv_class_name;
        TextView tv_interaction_type;
        TextView tv_interaction_end;
        TextView tv_interaction_stop;
        TextView tv_check;
        RelativeLayout rl_whole_item;
    }
}
