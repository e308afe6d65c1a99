/*
 * Abstract base binding for a detail screen. It stores twenty-six views as public final fields,
 * set once in the constructor: loading indicators, progress bars, a zoomable image view, buttons,
 * a group and many text views. It keeps no dirty state of its own. Subclasses such as MainBinding
 * look the views up and pass them in by position.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.ixrania.deskbooking.aviloader.AVLoadingIndicatorView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class DetailBinding2 extends ViewDataBinding
{
    /**
     * Constant 0, assigned in the static block below rather than inline.
     */
    public static final int NONE;
    public final ExtendedFloatingActionButton detailActionButton;
    public final TextView detailCaption;
    public final TextView detailFootnote;
    public final Group detailGroup;
    public final TextView detailHint;

    static {
        NONE = 0;
    }

    /**
     * Parameter names do not line up with the fields they fill. button2 is stored in actionButton,
     * while the parameter named actionButton goes into secondaryButton. textView7 through
     * textView11 become detailCaption, detailFootnote, note, detailHint and counter. Callers must
     * therefore follow position, not name.
     */
    public DetailBinding2(Object object, View view,
                             TextView textView,
                             AVLoadingIndicatorView avLoadingIndicatorView,
                             ImageView imageView,
                             ImageView imageView2,
                             Button button2,
                             TextView textView2,
                             FrameLayout frameLayout,
                             TextView textView3,
                             TextView textView4,
                             ImageView imageView3,
                             TextView textView5,
                             FrameLayout frameLayout2,
                             ProgressBar progressBar,
                             ProgressBar progressBar2,
                             SubsamplingScaleImageView subsamplingScaleImageView,
                             ExtendedFloatingActionButton extendedFloatingActionButton,
                             Button actionButton,
                             TextView textView7,
                             TextView textView8,
                             Group group,
                             TextView textView9,
                             TextView textView10,
                             TextView textView11,
                             View mapLoadingView,
                             TextView loaderText,
                             TextView greeting)
    {
        // The 0 passed here pairs with subclasses whose m watches no field and always returns
        // false.
        super(view, 0, object);
        this.title = textView;
        this.loader = avLoadingIndicatorView;
        this.image = imageView;
        this.icon = imageView2;
        this.actionButton = button2;
        this.subtitle = textView2;
        this.container = frameLayout;
        this.price = textView3;
        this.date = textView4;
        this.badge = imageView3;
        this.status = textView5;
        this.overlay = frameLayout2;
        this.progress = progressBar;
        this.secondaryProgress = progressBar2;
        this.photo = subsamplingScaleImageView;
        // The extended floating action button becomes detailActionButton, while the two plain
        // Buttons become actionButton and secondaryButton.
        this.detailActionButton = extendedFloatingActionButton;
        this.secondaryButton = actionButton;
        this.detailCaption = textView7;
        this.detailFootnote = textView8;
        this.detailGroup = group;
        this.note = textView9;
        this.detailHint = textView10;
        this.counter = textView11;
        this.mapLoadingView = mapLoadingView;
        this.loaderText = loaderText;
        this.greeting = greeting;
    }

    /**
     * These fields are declared after the constructor but are still final and assigned exactly
     * once inside it.
     */
    public final TextView title;
    public final AVLoadingIndicatorView loader;
    public final ImageView image;
    public final ImageView icon;
    public final Button actionButton;
    public final TextView subtitle;
    public final FrameLayout container;
    public final TextView price;
    public final TextView date;
    public final ImageView badge;
    public final TextView status;
    public final FrameLayout overlay;
    public final ProgressBar progress;
    public final ProgressBar secondaryProgress;
    public final SubsamplingScaleImageView photo;
    public final Button secondaryButton;
    public final TextView note;
    public final TextView counter;
    /** The floor map's loading frame, its loading text, and the card's greeting. */
    public final View mapLoadingView;
    public final TextView loaderText;
    public final TextView greeting;

}
