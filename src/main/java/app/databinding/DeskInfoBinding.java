/*
 * Gives the who-is-in plan typed references to eighteen views of view_room_detail and keeps the
 * binding's dirty state, but binds no data. The constructor builds an array of 19 entries from the
 * root, casts entries 1 to 18 into the fields and clears the tag of entry 0. The pass, the pending
 * check and the invalidation all work on one flag guarded by the object's lock.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * view_room_detail: the desk's details as the who-is-in plan shows them. Each view is found by its
 * binding tag, binding_1 to binding_18 in field order; the plan only shows, hides and fills them.
 */
public class DeskInfoBinding extends ViewDataBinding {
    public final View justDeskDetailsLayout;
    public final View maybeDeskDetailsLayout;
    public final View reservationDeskCancelMarkingLayout;
    public final View reservationDeskEditMarkingLayout;
    public final View reservationDeskMarkingAsPresentLayout;
    public final View reservationDeskMarkingAsWfhOrAwayLayout;
    public final View sectionName;
    public final View sectionNameSecondHalf;
    public final View sectionNfc;
    public final View sectionOccupancies;
    public final View sectionTimes;
    public final View textManagerTitle;
    public final View textManagerTitleSecondHalf;
    public final TextView textHeader;
    public final TextView textHeaderSecondHalf;
    public final TextView textNameValue;
    public final TextView textStatus;
    public final TextView textStatusSecondHalf;
    /**
     * Starts at -1 so the binding reads as pending until the first pass; invalidateAll then sets
     * it to 1 and executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;

    public DeskInfoBinding(View root) {
        // There are nineteen slots: entry 0 plus the 18 fields. Adding a view means raising this
        // count and extending the casts below to match.
        this(root, k(root, 19, null, null));
    }

    private DeskInfoBinding(View root, Object[] bindings) {
        super(root, 0, null);
        justDeskDetailsLayout = (View) bindings[1];
        maybeDeskDetailsLayout = (View) bindings[2];
        reservationDeskCancelMarkingLayout = (View) bindings[3];
        reservationDeskEditMarkingLayout = (View) bindings[4];
        reservationDeskMarkingAsPresentLayout = (View) bindings[5];
        reservationDeskMarkingAsWfhOrAwayLayout = (View) bindings[6];
        sectionName = (View) bindings[7];
        sectionNameSecondHalf = (View) bindings[8];
        sectionNfc = (View) bindings[9];
        sectionOccupancies = (View) bindings[10];
        sectionTimes = (View) bindings[11];
        textManagerTitle = (View) bindings[12];
        textManagerTitleSecondHalf = (View) bindings[13];
        textHeader = (TextView) bindings[14];
        textHeaderSecondHalf = (TextView) bindings[15];
        textNameValue = (TextView) bindings[16];
        textStatus = (TextView) bindings[17];
        textStatusSecondHalf = (TextView) bindings[18];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // This only clears the flag. No view is written here, so text and visibility come from the
        // code that holds the fields.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
