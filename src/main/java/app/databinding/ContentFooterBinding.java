/*
 * Binds a footer layout; an image and a text view go to the base class, and the rest are only cast
 * in the constructor. Nothing is watched, because m always returns false. As a result dirtyFlags
 * changes only in the constructor, in i and in d.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ContentFooterBinding extends ContentFooterBaseBinding

{
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(2131362903, 1);
        VIEW_IDS.put(2131362057, 2);
        VIEW_IDS.put(2131362343, 3);
        VIEW_IDS.put(2131362345, 4);
        VIEW_IDS.put(2131362966, 5);
        VIEW_IDS.put(2131362344, 6);
        VIEW_IDS.put(2131362341, 7);
        VIEW_IDS.put(2131362342, 8);
        VIEW_IDS.put(2131362340, 9);
        VIEW_IDS.put(2131362365, 10);
    }

    public long dirtyFlags;

    public ContentFooterBinding(final View view) {
        // 11 covers slots 0 to 10, which matches the highest slot in VIEW_IDS and the indices the
        // private constructor reads.
        this(view, ViewDataBinding.k(view, 11, null, VIEW_IDS));
    }

    private ContentFooterBinding(final View view, Object[] array) {
        // Only slots 2 and 10 reach the base class; the other casts stay local to this
        // constructor.
        super(null, view, ((ImageView)array[2]), ((TextView)array[10]));
        final TextView bottomContentDate = (TextView)array[9];
        final TextView bottomContentPrice = (TextView)array[7];
        final TextView bottomContentTitle = (TextView)array[8];
        final TextView splashHeader = (TextView)array[3];
        final TextView splashSubtitle = (TextView)array[6];
        final TextView splashTitle = (TextView)array[4];
        final TextView textView2 = (TextView)array[1];
        final View view2 = (View)array[5];
        this.dirtyFlags = -1;
        ((ConstraintLayout)array[0]).setTag((Object)null);
        this.p(view);
        this.i();
    }

    @Override
    public final void d() {
        synchronized (this) {
            // No view update depends on the flags here, so clearing them is the whole pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return (this.dirtyFlags != 0L);
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            // Bit 0x1 is the only bit this binding uses, and g reports true until the next d
            // clears it.
            this.dirtyFlags = 1L;
        }
        this.n();
    }

    @Override
    public final boolean m(final int n, final int n2, final Object o) {
        return false;
    }
}
