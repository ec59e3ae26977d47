/*
 * Builds a message dialog on the shared base builder. The constructor adds the message view, the
 * setters fill the title, message and buttons, and onClick turns a button press into a listener
 * call.
 */
package com.evtatra.mobileteacher.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.evtatra.mobileteacher.R;

/**
 * Message with a title and two buttons. Either button closes the dialog and then reports to the
 * listener.
 */
public final class MessageDialog {

    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }

    public static final class Builder extends CommonDialog.Builder<Builder> {

        private OnListener mListener;

        private final TextView mMessageView;

        public Builder(FragmentActivity activity) {
            super(activity, R.layout.dialog_message);
            mMessageView = findViewById(R.id.tv_message_message);
        }

        /**
         * No message: only the title is shown.
         */
        public Builder setMessage() {
            // The GONE and VISIBLE calls make the two overloads undo each other, so whichever was
            // called last wins.
            mMessageView.setVisibility(View.GONE);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            mMessageView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Dismissed first, so a press closes the dialog even when no listener is set.
            dismiss();
            if (mListener == null) {
                return;
            }
            if (view == mConfirmView) {
                mListener.onConfirm(getDialog());
            } else if (view == mCancelView) {
                mListener.onCancel(getDialog());
            }
        }
    }
}
