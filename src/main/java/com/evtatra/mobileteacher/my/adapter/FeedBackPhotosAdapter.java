/*
 * Shows the feedback screen's picked photos in a grid, reading and changing the static list
 * FeedBackActivity.mFeedBackPics directly and writing the photo count into
 * FeedBackActivity.tvFeedBackPicCount. The list holds image paths and, while more photos can be
 * added, one trailing "addPhoto" marker entry that is drawn as the add button. Tapping the marker
 * opens PhotoActivity, and its result replaces the marker with the chosen paths. Tapping a delete
 * icon removes that entry. Both handlers put the marker back where needed and call
 * notifyDataSetChanged so the grid rebuilds from the list.
 */
package com.evtatra.mobileteacher.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hjq.base.BaseActivity;
import com.hjq.image.ImageLoader;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.my.activity.FeedBackActivity;
import com.evtatra.mobileteacher.ui.activity.PhotoActivity;

import java.util.List;

public class FeedBackPhotosAdapter extends BaseAdapter {

    /**
     * Stored in the row view's tag so that a recycled row skips the findViewById lookups.
     */
    public final class ViewHolder {
        ImageView feedbackPhotoIV;//意见反馈界面Item中图片
        ImageView feedbackOptionDeleteIV;//意见反馈Item中删除按钮

    }

    Context context;

    public FeedBackPhotosAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is the size of the shared list, so the marker entry gets its own cell.
        return FeedBackActivity.mFeedBackPics.size();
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
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.feedback_gridviewitem, null);
            //实例化控件
            viewHolder.feedbackPhotoIV = (ImageView) convertView.findViewById(R.id.feedbackgridviewIV);
            viewHolder.feedbackOptionDeleteIV = (ImageView) convertView.findViewById(R.id.feedbackOptionDelete);

            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        // The marker row hides the delete icon and shows the add image, while every other entry is
        // loaded as an image path; both branches set the icon's visibility so a recycled row never
        // keeps the other state.
        if (FeedBackActivity.mFeedBackPics.get(position).equals("addPhoto")) {
            viewHolder.feedbackOptionDeleteIV.setVisibility(View.GONE);
            viewHolder.feedbackPhotoIV.setImageResource(R.mipmap.opinion_increase);
        } else {
            viewHolder.feedbackOptionDeleteIV.setVisibility(View.VISIBLE);


            ImageLoader.with(context)
                    .load(FeedBackActivity.mFeedBackPics.get(position)).into(viewHolder.feedbackPhotoIV);
        }
        viewHolder.feedbackPhotoIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the marker cell reacts to taps. The selection limit is 7 minus the list
                // size with the marker counted, so with only the marker present the limit is 6.
                if (FeedBackActivity.mFeedBackPics.get(position).equals("addPhoto")) {

                    // 选择图片
                    PhotoActivity.start((BaseActivity) context, 7 - FeedBackActivity.mFeedBackPics.size(), new PhotoActivity.OnPhotoSelectListener() {

                        @Override
                        public void onSelect(List<String> data) {
                            // The trailing marker is dropped before the picks are appended, so the
                            // count set next covers photos only; the marker is added back unless
                            // the list has reached 6.
                            FeedBackActivity.mFeedBackPics.remove(FeedBackActivity.mFeedBackPics.size() - 1);
                            FeedBackActivity.mFeedBackPics.addAll(data);
                            FeedBackActivity.tvFeedBackPicCount.setText(FeedBackActivity.mFeedBackPics.size()+"");
                            if (FeedBackActivity.mFeedBackPics.size() != 6)
                                FeedBackActivity.mFeedBackPics.add("addPhoto");
                            FeedBackPhotosAdapter.this.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });

        viewHolder.feedbackOptionDeleteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the marker is in the list, the shown count leaves it out. Otherwise the
                // list had no marker, so after the removal its size is the photo count, and the
                // marker is appended so that photos can be added again.
                if (FeedBackActivity.mFeedBackPics.contains("addPhoto")) {
                    FeedBackActivity.mFeedBackPics.remove(position);
                    FeedBackActivity.tvFeedBackPicCount.setText((FeedBackActivity.mFeedBackPics.size() - 1)+"");
                } else {
                    FeedBackActivity.mFeedBackPics.remove(position);
                    FeedBackActivity.tvFeedBackPicCount.setText((FeedBackActivity.mFeedBackPics.size())+"");
                    FeedBackActivity.mFeedBackPics.add("addPhoto");
                }

                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
