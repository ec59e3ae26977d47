package com.evtatra.mobileteacher.common;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Base of the app's fragments. The layout is inflated and bound with ButterKnife when the view is
 * made; initView and initData run once per view, the first time the fragment is resumed while
 * visible to the user (for pages of a ViewPager: when the page is first shown).
 *
 * @param <A> the activity the fragment is attached to
 */
public abstract class MyLazyFragment<A extends MyActivity> extends LazyFragment {

    private A mActivity;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (A) requireActivity();
    }

    public A getAttachActivity() {
        return mActivity;
    }

    @Override
    MyActivity getMyActivity() {
        return mActivity;
    }
}
