// Stand-in for the com.hjq.base library (not served by any registry): only the members this app calls.
package com.hjq.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog whose show, cancel, dismiss and key events are passed on with the dialog itself.
 */
public class BaseDialog extends AppCompatDialog implements DialogInterface.OnShowListener,
        DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, DialogInterface.OnKeyListener {

    public interface OnClickListener<V extends View> {

        void onClick(BaseDialog dialog, V view);
    }

    public interface OnShowListener {

        void onShow(BaseDialog dialog);
    }

    public interface OnCancelListener {

        void onCancel(BaseDialog dialog);
    }

    public interface OnDismissListener {

        void onDismiss(BaseDialog dialog);
    }

    public interface OnKeyListener {

        boolean onKey(BaseDialog dialog, KeyEvent event);
    }

    private final List<OnShowListener> mShowListeners = new ArrayList<>();
    private final List<OnCancelListener> mCancelListeners = new ArrayList<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();
    private OnKeyListener mKeyListener;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        super.setOnShowListener(this);
        super.setOnCancelListener(this);
        super.setOnDismissListener(this);
        super.setOnKeyListener(this);
    }

    void addOnShowListener(OnShowListener listener) {
        mShowListeners.add(listener);
    }

    void addOnCancelListener(OnCancelListener listener) {
        mCancelListeners.add(listener);
    }

    void addOnDismissListener(OnDismissListener listener) {
        mDismissListeners.add(listener);
    }

    void setOnKeyListener(OnKeyListener listener) {
        mKeyListener = listener;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        for (OnShowListener listener : new ArrayList<>(mShowListeners)) {
            listener.onShow(this);
        }
    }

    /** Also reached through BaseDialogFragment, which takes over the platform cancel listener. */
    @Override
    public void onCancel(DialogInterface dialog) {
        for (OnCancelListener listener : new ArrayList<>(mCancelListeners)) {
            listener.onCancel(this);
        }
    }

    /** Also reached through BaseDialogFragment, which takes over the platform dismiss listener. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.onDismiss(this);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return mKeyListener != null && mKeyListener.onKey(this, event);
    }
}
