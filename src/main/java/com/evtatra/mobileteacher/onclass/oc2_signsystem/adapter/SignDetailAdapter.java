/*
 * Shows one row of attendance totals for a sign-in session for each SignDetailInfoBean held by the
 * shared list adapter. onCreateViewHolder inflates the item_sign_detail layout and wraps it in the
 * inner ViewHolder, whose @BindView fields match those set by
 * SignDetailAdapter$ViewHolder_ViewBinding. onBindView then reads the bean at the requested
 * position and writes into those fields six counts, the clock part of the sign-in window, and the
 * sign percentage, which also drives the horizontal progress view.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.SignDetailInfoBean;
import com.evtatra.mobileteacher.widget.HorzProgressView;

public class SignDetailAdapter extends MyRecyclerViewAdapter<SignDetailInfoBean> {

    public SignDetailAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The adapter's RecyclerView is passed as the parent only to supply layout parameters;
        // attachToRoot is false because the RecyclerView adds the returned item view itself.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.item_sign_detail, this.getRecyclerView(), false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        private final View root;

        @BindView(R.id.enableSignTimeStart)
        TextView enableSignTimeStart;
        @BindView(R.id.enableSignTimeEnd)
        TextView enableSignTimeEnd;
        @BindView(R.id.line1)
        View line1;
        @BindView(R.id.signedCount)
        TextView signedCount;
        @BindView(R.id.rl_signed)
        RelativeLayout rlSigned;
        @BindView(R.id.unSignedCount)
        TextView unSignedCount;
        @BindView(R.id.rl_unSigned)
        RelativeLayout rlUnSigned;
        @BindView(R.id.lateCount)
        TextView lateCount;
        @BindView(R.id.rl_late)
        RelativeLayout rlLate;
        @BindView(R.id.leaveEarlyCount)
        TextView leaveEarlyCount;
        @BindView(R.id.rl_leaveEarly)
        RelativeLayout rlLeaveEarly;
        @BindView(R.id.truancyCount)
        TextView truancyCount;
        @BindView(R.id.rl_truancy)
        RelativeLayout rlTruancy;
        @BindView(R.id.leaveCount)
        TextView leaveCount;
        @BindView(R.id.rl_leave)
        RelativeLayout rlLeave;
        @BindView(R.id.horzProgressView)
        HorzProgressView hpv;
        @BindView(R.id.signPercent)
        TextView percent;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
        }

        @Override
        public void onBindView(int position) {
            SignDetailInfoBean bean = SignDetailAdapter.this.getItem(position);

            // Appending an empty string turns each count into text, so setText never receives a
            // bare number, which TextView would read as a string resource id.
            lateCount.setText(bean.getLatedCount() + "");
            leaveCount.setText(bean.getLeaveCount() + "");
            leaveEarlyCount.setText(bean.getLeaveEarlyCount() + "");
            signedCount.setText(bean.getSignedCount() + "");
            truancyCount.setText(bean.getTruancyCount() + "");
            unSignedCount.setText(bean.getUnSignedCount() + "");

            String startTime = bean.getEnableSignTimeStart();
            String endTime = bean.getEnableSignTimeEnd();
            // Both sign window times must contain a space, and only the part after the first space
            // is shown: a value like "D 08:30:00" gives "08:30:00". A value with no space makes
            // index 1 out of range and throws.
            String[] arrClassTime1 = startTime.split(" ");
            String[] arrClassTime2 = endTime.split(" ");
            enableSignTimeStart.setText(arrClassTime1[1]);
            enableSignTimeEnd.setText(arrClassTime2[1]);

            String signPercent = bean.getSignPercent();
            percent.setText(signPercent);
            if (signPercent != null) {
                // Text such as "92.5%" splits into ["92.5"], so the progress view gets 92.5. Text
                // that is empty or not a number before the percent sign makes parseDouble throw
                // NumberFormatException.
                String[] arrSingPercent = signPercent.split("%");
                hpv.setCurrentNum(Double.parseDouble(arrSingPercent[0]));
            } else {
                // With no percentage the label is cleared by setText(null) and the bar is reset to
                // zero, so a recycled row does not keep the previous item's progress.
                hpv.setCurrentNum(0.0);
            }


        }
    }

}
