package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for androidx's ConstraintLayout, which no reachable registry serves: a plain layout
 * that lines its children up as a LinearLayout does.
 */
public class ConstraintLayout extends LinearLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
