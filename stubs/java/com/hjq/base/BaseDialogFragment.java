// Stand-in for the com.hjq.base library (not served by any registry): only the members this app calls.
package com.hjq.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * DialogFragment that hosts a {@link BaseDialog} made by its {@link Builder}, so the dialog follows
 * the activity's lifecycle.
 */
public class BaseDialogFragment extends DialogFragment {

    private static final String TAG = BaseDialogFragment.class.getName();

    private BaseDialog mDialog;

    void setBaseDialog(BaseDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mDialog == null) {
            // Brought back by the system without its builder: there is nothing to show.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return mDialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mDialog != null) {
            mDialog.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDialog != null) {
            mDialog.onDismiss(dialog);
        }
    }

    /**
     * Builds the dialog around a content view and shows it through a BaseDialogFragment.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final FragmentActivity mActivity;

        private View mContentView;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mCanceledOnTouchOutside = true;

        private final List<BaseDialog.OnShowListener> mShowListeners = new ArrayList<>();
        private final List<BaseDialog.OnCancelListener> mCancelListeners = new ArrayList<>();
        private final List<BaseDialog.OnDismissListener> mDismissListeners = new ArrayList<>();
        private BaseDialog.OnKeyListener mKeyListener;

        private BaseDialog mDialog;
        private BaseDialogFragment mDialogFragment;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        public B setContentView(@LayoutRes int id) {
            mContentView = LayoutInflater.from(mActivity).inflate(id, new FrameLayout(mActivity), false);
            return (B) this;
        }

        public B setHeight(int height) {
            mHeight = height;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return (B) this;
        }

        /** Calls the listener with the dialog when the view with this id in the content view is clicked. */
        public <V extends View> B setOnClickListener(@IdRes int id, BaseDialog.OnClickListener<V> listener) {
            View view = findViewById(id);
            view.setOnClickListener(v -> listener.onClick(mDialog, (V) v));
            return (B) this;
        }

        public B addOnShowListener(BaseDialog.OnShowListener listener) {
            mShowListeners.add(listener);
            return (B) this;
        }

        public B addOnCancelListener(BaseDialog.OnCancelListener listener) {
            mCancelListeners.add(listener);
            return (B) this;
        }

        public B addOnDismissListener(BaseDialog.OnDismissListener listener) {
            mDismissListeners.add(listener);
            return (B) this;
        }

        public B setOnKeyListener(BaseDialog.OnKeyListener listener) {
            mKeyListener = listener;
            return (B) this;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        public Context getContext() {
            return mActivity;
        }

        public Resources getResources() {
            return mActivity.getResources();
        }

        public <S> S getSystemService(@NonNull Class<S> serviceClass) {
            return ContextCompat.getSystemService(mActivity, serviceClass);
        }

        /** The dialog, once {@link #show()} has made it; null before. */
        public BaseDialog getDialog() {
            return mDialog;
        }

        public BaseDialogFragment getDialogFragment() {
            return mDialogFragment;
        }

        /** Makes the fragment that hosts the dialog; subclasses may host it in their own type. */
        protected BaseDialogFragment createDialogFragment() {
            return new BaseDialogFragment();
        }

        private BaseDialog create() {
            BaseDialog dialog = new BaseDialog(mActivity, 0);
            dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(mContentView);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            for (BaseDialog.OnShowListener listener : mShowListeners) {
                dialog.addOnShowListener(listener);
            }
            for (BaseDialog.OnCancelListener listener : mCancelListeners) {
                dialog.addOnCancelListener(listener);
            }
            for (BaseDialog.OnDismissListener listener : mDismissListeners) {
                dialog.addOnDismissListener(listener);
            }
            dialog.setOnKeyListener(mKeyListener);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.height = mHeight;
                window.setAttributes(params);
            }
            return dialog;
        }

        /** Shows the dialog through a BaseDialogFragment and returns it. */
        public BaseDialog show() {
            if (mDialog == null) {
                mDialog = create();
            }
            mDialogFragment = createDialogFragment();
            mDialogFragment.setBaseDialog(mDialog);
            mDialogFragment.show(mActivity.getSupportFragmentManager(), TAG);
            return mDialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }
}
