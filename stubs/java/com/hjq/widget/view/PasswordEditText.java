// Stand-in for the com.hjq.widget library (not served by any registry): only the members this app calls.
package com.hjq.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Password field whose text is hidden; the eye icon at its end shows or hides it again.
 */
public class PasswordEditText extends AppCompatEditText {

    private final Drawable mEyeIcon;
    private boolean mShown;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEyeIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view).mutate();
        int size = (int) getTextSize();
        mEyeIcon.setBounds(0, 0, size, size);
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], mEyeIcon, drawables[3]);
        showPassword(false);
    }

    private void showPassword(boolean shown) {
        mShown = shown;
        int selection = getSelectionEnd();
        setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        mEyeIcon.setAlpha(shown ? 255 : 110);
        setSelection(Math.max(0, Math.min(selection, length())));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getX() >= getWidth() - getPaddingRight() - mEyeIcon.getBounds().width()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showPassword(!mShown);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
