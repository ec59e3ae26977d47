/*
 * Opens a swipeable full-screen image viewer. start() packs the image list and a start index into
 * the Intent, and initData() reads them back, gives the list to a pager adapter and then jumps to
 * the index. The adapter builds a fresh ImageView for each page the pager asks for and fills it
 * through Glide. It removes that view again when the pager lets go of the page.
 */
package com.evtatra.mobileteacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer: one image per page, swiped sideways, opened at the given position.
 */
public final class ImageActivity extends MyActivity {

    private static final String INTENT_KEY_URLS = "urls";
    private static final String INTENT_KEY_POSITION = "position";

    @BindView(R.id.vp_image_pager)
    ViewPager mViewPager;

    /**
     * @param urls     addresses (or file paths) of the images
     * @param position index in urls of the image shown first
     */
    public static void start(Context context, List<String> urls, int position) {
        Intent intent = new Intent(context, ImageActivity.class);
        // The extra needs an ArrayList, so any List is copied into one; later changes to the
        // caller's list don't reach the viewer.
        intent.putStringArrayListExtra(INTENT_KEY_URLS, new ArrayList<>(urls));
        intent.putExtra(INTENT_KEY_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        List<String> urls = getIntent().getStringArrayListExtra(INTENT_KEY_URLS);
        mViewPager.setAdapter(new ImagePagerAdapter(urls));
        // The position is applied after the adapter is set, since before that the pager has no
        // pages to move to; with no position extra it starts at 0.
        mViewPager.setCurrentItem(getIntent().getIntExtra(INTENT_KEY_POSITION, 0));
    }

    private static final class ImagePagerAdapter extends PagerAdapter {

        private final List<String> mUrls;

        ImagePagerAdapter(List<String> urls) {
            mUrls = urls;
        }

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a view matches its
            // key only by identity.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(imageView).load(mUrls.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the view added in instantiateItem, so removing it undoes that add.
            container.removeView((View) object);
        }
    }
}
