/*
 * Abstract base that adds no fields and only forwards its constructor arguments upward.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.l_2;

public abstract class PlainBinding extends l_2 {

    public PlainBinding(View view, int i, Object obj) {
        super(view, i, obj);
    }
}
