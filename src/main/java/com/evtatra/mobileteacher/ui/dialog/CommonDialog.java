/*
 * Provides the base builder that the dialog builders extend. Its constructor inflates the given
 * layout, finds the shared title and button views, and sends both button clicks to the subclass's
 * onClick. The self type B lets the setters return the subclass builder, so calls chain into
 * subclass methods.
 */
package com.evtatra.mobileteacher.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyDialogFragment;

/**
 * The title and the cancel / confirm buttons shared by the date, input and message dialogs; their
 * layouts include {@code dialog_buttons}.
 */
final class CommonDialog {

    abstract static class Builder<B extends Builder<B>>
            extends MyDialogFragment.Builder<B> implements View.OnClickListener {

        final TextView mTitleView;
        final TextView mCancelView;
        final TextView mConfirmView;

        Builder(FragmentActivity activity, @LayoutRes int layoutId) {
            super(activity);
            // The content view must be set before the findViewById calls, which look inside it,
            // and the layout must contain all three ids.
            setContentView(layoutId);
            mTitleView = findViewById(R.id.tv_dialog_title);
            mCancelView = findViewById(R.id.tv_dialog_cancel);
            mConfirmView = findViewById(R.id.tv_dialog_confirm);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        @SuppressWarnings("unchecked")
        public B setTitle(CharSequence text) {
            mTitleView.setText(text);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setCancel(CharSequence text) {
            mCancelView.setText(text);
            return (B) this;
        }
    }
}
