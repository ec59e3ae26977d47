package com.evtatra.mobileteacher.common;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialogFragment;

/**
 * The app's dialog fragment; its {@link Builder} is the base of the dialogs in ui/dialog.
 */
public final class MyDialogFragment extends BaseDialogFragment {

    public static class Builder<B extends Builder> extends BaseDialogFragment.Builder<B> {

        public Builder(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected BaseDialogFragment createDialogFragment() {
            return new MyDialogFragment();
        }
    }
}
