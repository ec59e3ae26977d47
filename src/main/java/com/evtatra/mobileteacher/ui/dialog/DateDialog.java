package com.evtatra.mobileteacher.ui.dialog;

import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.evtatra.mobileteacher.R;

/**
 * Date picker (year, month, day wheels) with a title and two buttons. It starts at today unless
 * {@link Builder#setDate(String)} gives another day. Either button closes the dialog and then
 * reports to the listener.
 */
public final class DateDialog {

    public interface OnListener {

        /**
         * 选择完日期后回调，month 从 1 开始（1 到 12）
         */
        void onSelected(BaseDialog dialog, int year, int month, int day);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }

    public static final class Builder extends CommonDialog.Builder<Builder> {

        private OnListener mListener;

        private final DatePicker mDatePicker;

        public Builder(FragmentActivity activity) {
            super(activity, R.layout.dialog_date);
            mDatePicker = findViewById(R.id.dp_date_picker);
        }

        /**
         * The day shown first, written "yyyy-MM-dd" (e.g. "2020-03-09").
         */
        public Builder setDate(String date) {
            String[] parts = date.split("-");
            mDatePicker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1,
                    Integer.parseInt(parts[2]));
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Takes in a value still being typed into a wheel.
            mDatePicker.clearFocus();
            dismiss();
            if (mListener == null) {
                return;
            }
            if (view == mConfirmView) {
                // DatePicker months start at 0.
                mListener.onSelected(getDialog(), mDatePicker.getYear(), mDatePicker.getMonth() + 1,
                        mDatePicker.getDayOfMonth());
            } else if (view == mCancelView) {
                mListener.onCancel(getDialog());
            }
        }
    }
}
