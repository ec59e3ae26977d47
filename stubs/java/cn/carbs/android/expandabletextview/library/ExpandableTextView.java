// Stand-in for the expandable text view library (cn.carbs.android:ExpandableTextView, not served by
// any registry): only the members this app uses.
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text view whose content shows folded to a few lines, a tap unfolding it: the same view as the
 * other expandable text stand-in, under this library's name.
 */
public class ExpandableTextView extends com.ctetin.expandabletextviewlibrary.ExpandableTextView {

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
