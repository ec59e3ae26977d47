package com.evtatra.mobileteacher.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * The part of {@link MyLazyFragment} that does not depend on its type parameter. Most fragments
 * extend MyLazyFragment raw, and the generic methods here ({@link #findViewById},
 * {@link #findActivityViewById}) keep their type parameter only when declared in a class without
 * one.
 */
abstract class LazyFragment extends Fragment {

    private View mRootView;
    private boolean mInitialized;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInitialized = false;
        mRootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        initFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            initFragment();
        }
    }

    /** Runs initView and initData once per view, when the fragment is resumed and visible. */
    private void initFragment() {
        if (!mInitialized && mRootView != null && getUserVisibleHint()) {
            mInitialized = true;
            initView();
            initData();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /** The attached activity as the app's activity type. */
    abstract MyActivity getMyActivity();

    /** A view of this fragment's layout. */
    public <V extends View> V findViewById(@IdRes int id) {
        return mRootView.findViewById(id);
    }

    /** A view of the attached activity's layout. */
    public <V extends View> V findActivityViewById(@IdRes int id) {
        return getMyActivity().findViewById(id);
    }

    public void toast(CharSequence text) {
        if (getMyActivity() != null) {
            getMyActivity().toast(text);
        }
    }

    public void showLoading() {
        showLoading(null);
    }

    /**
     * Shows the activity's loading dialog; none before the fragment is attached (a pager makes its
     * new current page visible, which starts some pages' loading, before it adds the page).
     */
    public void showLoading(String text) {
        if (getMyActivity() != null) {
            getMyActivity().showLoading(text);
        }
    }

    public void showComplete() {
        if (getMyActivity() != null) {
            getMyActivity().showComplete();
        }
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    /** Finishes the attached activity. */
    public void finish() {
        getMyActivity().finish();
    }
}
