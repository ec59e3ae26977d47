/*
 * Runs the picker flow, which start() launches for a result and then turns into onSelect or
 * onCancel on the listener. initView sets up a three-column grid whose adapter reads the same
 * mSelectPhoto list that taps change. initData checks the read-images permission, and once it is
 * granted, loadPhotos queries MediaStore on a worker thread and hands the paths to the adapter on
 * the UI thread. Each tap updates mSelectPhoto, redraws that cell and refreshes the confirm
 * button, and confirming returns the list as the result.
 */
package com.evtatra.mobileteacher.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseActivity;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.ui.adapter.PhotoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to a given number of the device's images (newest first, from MediaStore). Tapping an
 * image ticks or unticks it; the confirm button returns the file paths in the order they were
 * ticked. Leaving without confirming counts as cancelling.
 */
public final class PhotoActivity extends MyActivity
        implements BaseRecyclerViewAdapter.OnItemClickListener, View.OnClickListener {

    private static final String INTENT_KEY_AMOUNT = "amount";
    private static final String INTENT_KEY_PICTURE = "picture";
    private static final int REQUEST_CODE_PERMISSION = 1;

    public interface OnPhotoSelectListener {

        /**
         * 选择完成，data 为图片的文件路径
         */
        void onSelect(List<String> data);

        /**
         * 没有选择就返回
         */
        void onCancel();
    }

    @BindView(R.id.rv_photo_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_photo_empty)
    TextView mEmptyView;
    @BindView(R.id.tv_photo_confirm)
    TextView mConfirmView;

    /**
     * Upper bound on mSelectPhoto's size, from the intent; 1 when the caller gave none.
     */
    private int mMaxSelect;
    /**
     * Ticked paths in tick order, shared with PhotoAdapter, which reads it to draw check boxes; it
     * is changed in place and never replaced, so both sides keep seeing the same list.
     */
    private final ArrayList<String> mSelectPhoto = new ArrayList<>();
    private PhotoAdapter mAdapter;

    /**
     * @param max how many images may be picked at most
     */
    public static void start(BaseActivity activity, int max, OnPhotoSelectListener listener) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        intent.putExtra(INTENT_KEY_AMOUNT, max);
        activity.startActivityForResult(intent, (resultCode, data) -> {
            // Leaving with Back sets no RESULT_OK, so it lands in onCancel; only a confirmed
            // result carries the path list.
            if (resultCode == RESULT_OK && data != null) {
                listener.onSelect(data.getStringArrayListExtra(INTENT_KEY_PICTURE));
            } else {
                listener.onCancel();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initView() {
        mMaxSelect = getIntent().getIntExtra(INTENT_KEY_AMOUNT, 1);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new PhotoAdapter(this, mSelectPhoto);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mConfirmView.setOnClickListener(this);
        // Runs once before any tap, so the button starts disabled and shows 0 of the maximum.
        updateConfirm();
    }

    @Override
    protected void initData() {
        String permission = readPermission();
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_CODE_PERMISSION);
        }
    }

    /** Reading other apps' images needs READ_MEDIA_IMAGES from Android 13 on. */
    private static String readPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes go only to the superclass.
        if (requestCode != REQUEST_CODE_PERMISSION) {
            return;
        }
        // An empty grant array counts as a refusal, like a denial, which shows a hint and closes
        // the picker.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            toast(R.string.photo_permission_hint);
            finish();
        }
    }

    /** Reads the image list off the main thread, then shows it. */
    private void loadPhotos() {
        // The loading state is ended in the UI-thread step, after the query has finished.
        showLoading();
        new Thread(() -> {
            List<String> photos = queryPhotos();
            runOnUiThread(() -> {
                showComplete();
                mAdapter.setData(photos);
                // The empty-state text shows only when the query found no usable path.
                mEmptyView.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
            });
        }).start();
    }

    private List<String> queryPhotos() {
        List<String> photos = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor is treated like no images, so the grid shows as empty.
        if (cursor == null) {
            return photos;
        }
        int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        while (cursor.moveToNext()) {
            String path = cursor.getString(dataColumn);
            // Rows with no file path are skipped, as there is nothing to load or return for them.
            if (!TextUtils.isEmpty(path)) {
                photos.add(path);
            }
        }
        cursor.close();
        return photos;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        String path = mAdapter.getItem(position);
        // A ticked path is unticked whatever the count, and a new path is added only below the
        // cap; for example, with a cap of 3 and 3 ticked, a fourth tap shows the hint and changes
        // nothing.
        if (mSelectPhoto.contains(path)) {
            mSelectPhoto.remove(path);
        } else if (mSelectPhoto.size() < mMaxSelect) {
            mSelectPhoto.add(path);
        } else {
            toast(getString(R.string.photo_max_hint, mMaxSelect));
            return;
        }
        // Only this cell is rebound, which redraws its check box from mSelectPhoto.
        mAdapter.notifyItemChanged(position);
        updateConfirm();
    }

    private void updateConfirm() {
        mConfirmView.setText(getString(R.string.photo_confirm, mSelectPhoto.size(), mMaxSelect));
        // Confirm is enabled only with at least one tick, so a confirmed result is never empty.
        mConfirmView.setEnabled(!mSelectPhoto.isEmpty());
    }

    @Override
    public void onClick(View view) {
        if (view == mConfirmView) {
            Intent data = new Intent();
            // The list goes out in tick order.
            data.putStringArrayListExtra(INTENT_KEY_PICTURE, mSelectPhoto);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
