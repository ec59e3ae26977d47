package com.evtatra.mobileteacher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;

import java.util.List;

/**
 * Grid of the device's images (file paths); a ticked box marks the ones in the selected list.
 */
public final class PhotoAdapter extends MyRecyclerViewAdapter<String> {

    private final List<String> mSelectPhoto;

    /**
     * @param selectPhoto the paths chosen so far; the adapter reads it, the caller changes it
     */
    public PhotoAdapter(Context context, List<String> selectPhoto) {
        super(context);
        mSelectPhoto = selectPhoto;
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.iv_photo_image)
        ImageView ivPhotoImage;
        @BindView(R.id.cb_photo_check)
        CheckBox cbPhotoCheck;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(int position) {
            String path = getItem(position);
            Glide.with(getContext()).load(path).into(ivPhotoImage);
            cbPhotoCheck.setChecked(mSelectPhoto.contains(path));
        }
    }
}
