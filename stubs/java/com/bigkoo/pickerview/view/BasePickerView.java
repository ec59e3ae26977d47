// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served by any registry):
// only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * The frame both pickers share: a panel with cancel, title and confirm above a row of wheels.
 * Without {@link PickerOptions#isDialog} the panel is laid over the bottom of the activity's
 * content on a dimmed background (a tap on the dimmed part or Back closes it); with it, the panel
 * sits in a {@link Dialog} of its own.
 */
public abstract class BasePickerView {

    private static final int TEXT_COLOR_CONFIRM = 0xFF057DFF;
    private static final int TEXT_COLOR_TITLE = 0xFF000000;
    private static final int TITLE_BAR_COLOR = 0xFFF5F5F5;
    private static final int DIM_COLOR = 0x60000000;

    protected final Context context;
    protected final PickerOptions options;
    /** Holds the wheels, side by side. */
    protected final LinearLayout wheelRow;

    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private Dialog dialog;
    private boolean showing;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        // Taps on the panel stay there and do not reach the dimmed background.
        contentContainer.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(TITLE_BAR_COLOR);
        TextView cancel = barText("取消", options.textColorCancel);
        cancel.setOnClickListener(v -> {
            if (options.cancelListener != null) {
                options.cancelListener.onClick(v);
            }
            dismiss();
        });
        TextView title = barText(options.textContentTitle, TEXT_COLOR_TITLE);
        title.setGravity(Gravity.CENTER);
        TextView confirm = barText("确定", TEXT_COLOR_CONFIRM);
        confirm.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        titleBar.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        wheelRow.setPadding(dp(8), dp(8), dp(8), dp(8));
        contentContainer.addView(wheelRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rootView = new FrameLayout(context);
        if (options.isDialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            params.leftMargin = dp(30);
            params.rightMargin = dp(30);
            rootView.addView(contentContainer, params);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            rootView.setBackgroundColor(DIM_COLOR);
            rootView.setOnClickListener(v -> dismiss());
            rootView.setFocusableInTouchMode(true);
            rootView.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dismiss();
                    return true;
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            });
        }
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    protected int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    /** Tells the listener what the wheels show; called when the user confirms. */
    protected abstract void returnData();

    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        if (showing) {
            return;
        }
        // The panel is added to the activity's content view, whereas the library by default adds
        // it to the activity's whole decor view.
        ViewGroup content = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        content.addView(rootView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.requestFocus();
        Animation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        slideIn.setDuration(200);
        contentContainer.startAnimation(slideIn);
        showing = true;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            return;
        }
        if (!showing) {
            return;
        }
        // The panel is removed at once with no slide-out. The library's dismiss first animates the
        // panel out and only removes it when that animation ends.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        showing = false;
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : showing;
    }

    /** The dialog the picker shows in, or null when it is not built as a dialog. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The panel itself (title bar and wheels); its parent is a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
