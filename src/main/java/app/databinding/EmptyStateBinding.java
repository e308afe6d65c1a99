package app.databinding;

import android.view.View;

import androidx.databinding.l_2;

/**
 * Base that passes the local field count through unchanged.
 */
public abstract class EmptyStateBinding extends l_2 {

  public static final int DEFAULT_VALUE = 0;

  public EmptyStateBinding(View root, int localFieldCount, Object component) {
    super(root, localFieldCount, component);
  }
}
