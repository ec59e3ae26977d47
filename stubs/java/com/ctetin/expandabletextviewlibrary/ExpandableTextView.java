// Stand-in for the expandable text view library (com.ctetin.expandabletextviewlibrary, not served by
// any registry): only the members this app calls.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose content shows folded to a few lines, ending in an ellipsis; a tap unfolds it
 * and a second tap folds it again.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int FOLDED_LINES = 4;

    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(FOLDED_LINES);
        setOnClickListener(view -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
        });
    }

    /** Shows the text, folded. */
    public void setContent(String content) {
        expanded = false;
        setMaxLines(FOLDED_LINES);
        setText(content);
    }
}
