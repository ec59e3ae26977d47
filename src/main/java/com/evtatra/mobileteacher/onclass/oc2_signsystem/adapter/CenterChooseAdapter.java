/*
 * Supplies the row layout and the holder factory to its BaseAdapter base; each holder copies one
 * CenterSelectBean into its row and reports taps on that row to the shared listener.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CenterSelectBean;

/**
 * The choices of ChooseCenterListDialog: each row shows its text, ticked when selected; a tap
 * hands the choice to the item listener.
 */
public class CenterChooseAdapter extends BaseAdapter<CenterSelectBean, CenterChooseAdapter.ViewHolder> {

    public CenterChooseAdapter(Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_choose_center;
    }

    @Override
    protected ViewHolder viewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<CenterSelectBean> {

        private final CheckedTextView content;

        ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void loadDatas(final CenterSelectBean data) {
            content.setText(data.getContent());
            // The tick is set from the bean on every bind, so the row always shows the bean's
            // current selected value.
            content.setChecked(data.isSelected());
            // The click listener is replaced on each bind and captures this bean, so a tap reports
            // the choice the row now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener a tap does nothing; selected is not changed here, so
                    // ticking is left to whoever handles the click.
                    if (listener != null) {
                        listener.onItemClick(data);
                    }
                }
            });
        }
    }
}
