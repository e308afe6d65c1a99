/*
 * Abstract base for the today's bookings binding; inflate() builds the view and always wraps it in
 * a FrameBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.l_2;

public abstract class EmptyStateBinding extends l_2 {

  public static final int DEFAULT_VALUE = 0;

  public EmptyStateBinding(View root, int localFieldCount, Object component) {
    super(root, localFieldCount, component);
  }

  /** Today's bookings screen (fragment_today_bookings): its content and dialog containers. */
  public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true; in that
    // case parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(app.R.layout.fragment_today_bookings, parent, false);
    if (attachToParent) parent.addView(root);
    return new FrameBinding(root);
  }
}
