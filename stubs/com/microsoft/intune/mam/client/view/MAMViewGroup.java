// Stand-in for Intune MAM's MAMViewGroup (not served): the platform ViewGroup.
package com.microsoft.intune.mam.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public abstract class MAMViewGroup extends ViewGroup {
    public MAMViewGroup(Context context) {
        super(context);
    }

    public MAMViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
