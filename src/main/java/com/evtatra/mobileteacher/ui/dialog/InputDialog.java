package com.evtatra.mobileteacher.ui.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.evtatra.mobileteacher.R;

/**
 * A one-line text input with a title and two buttons. The buttons only report to the listener:
 * the dialog stays open until the listener dismisses it, so a rejected entry can be corrected.
 */
public final class InputDialog {

    public interface OnListener {

        /**
         * 点击确定时回调，content 为输入框中的文字
         */
        void onConfirm(BaseDialog dialog, String content);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }

    public static final class Builder extends CommonDialog.Builder<Builder> {

        private OnListener mListener;

        private final EditText mInputView;

        public Builder(FragmentActivity activity) {
            super(activity, R.layout.dialog_input);
            mInputView = findViewById(R.id.et_input_message);
        }

        public Builder setHint(CharSequence text) {
            mInputView.setHint(text);
            return this;
        }

        /**
         * Text already in the box, with the cursor after it.
         */
        public Builder setContent(CharSequence text) {
            mInputView.setText(text);
            mInputView.setSelection(mInputView.getText().length());
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (mListener == null) {
                return;
            }
            if (view == mConfirmView) {
                mListener.onConfirm(getDialog(), mInputView.getText().toString());
            } else if (view == mCancelView) {
                mListener.onCancel(getDialog());
            }
        }
    }
}
