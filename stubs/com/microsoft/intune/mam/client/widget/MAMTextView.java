// Stand-in for Intune MAM's MAMTextView (not served): the platform TextView.
package com.microsoft.intune.mam.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MAMTextView extends TextView {
    public MAMTextView(Context context) {
        super(context);
    }

    public MAMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
