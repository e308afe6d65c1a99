/*
 * Wraps a single TimeSlotSelectorView for the room-availability layout, storing it in the
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixrania.condeco.application.timeslotselectorview.TimeSlotSelectorView;

public abstract class TimeSlotSelectorBinding extends ViewDataBinding {
  public final TimeSlotSelectorView timeSlotSelector;

  public TimeSlotSelectorBinding(Object _bindingComponent, View _root,
      TimeSlotSelectorView timeSlotSelector) {
    super(_root, 0, _bindingComponent);
    this.timeSlotSelector = timeSlotSelector;
  }

  public static final int NO_INDEX = 0;

    /**
     * Inflation uses no parent and no attaching, so the caller must place the returned root in a
     * hierarchy.
     */
    public static TimeSlotSelectorBinding inflate(LayoutInflater inflater) {
        return (TimeSlotSelectorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_room_availability, null, false, null);
    }
}
