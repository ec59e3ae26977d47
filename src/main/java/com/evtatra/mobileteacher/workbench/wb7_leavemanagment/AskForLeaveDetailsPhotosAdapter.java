/*
 * Shows the photos attached to a leave request as a list. Each row inflates item_ask_for_leave.
 * Binding a row reads that position's TabSdLeaveAnnexBean and loads its image from the server into
 * the row's ImageView, building the address from the site base and the annex path.
 */
package com.evtatra.mobileteacher.workbench.wb7_leavemanagment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.hjq.image.ImageLoader;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;

public class AskForLeaveDetailsPhotosAdapter extends MyRecyclerViewAdapter<TabSdLeaveAnnexBean> {

    public AskForLeaveDetailsPhotosAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The RecyclerView is passed as the parent only so the root gets matching layout params.
        // attachToRoot is false because the RecyclerView adds item views itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_ask_for_leave, getRecyclerView(), false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        private final View root;
        @BindView(R.id.feedbackgridviewIV)
        ImageView feedbackgridviewIV;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
        }

        @Override
        public void onBindView(int position) {
            TabSdLeaveAnnexBean leaveAnnexList = getItem(position);
            // The address is the base, a slash, then the annex path. A base "site" and path
            // "a.jpg" give "site/a.jpg". A path that already starts with a slash would produce a
            // double slash.
            ImageLoader.with(getContext())
                    .load(Common.nWebSite + "/" + leaveAnnexList.getAnnexUri())
                    .into(feedbackgridviewIV);
        }
    }

}
