/*
 * Abstract base binding for a card row with a button, title, subtitle, body text and a progress
 * bar; it only keeps these five views as public final fields for subclasses such as CardBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBinding2 extends ViewDataBinding
{
    public final Button cardButton;
    public final TextView cardSubtitle;
    public final TextView cardText;
    public final TextView cardTitle;
    public final ProgressBar buttonProgress;

    public ButtonRowBinding2(final Object object, final View view, final Button cardButton, final TextView cardTitle, final TextView cardSubtitle, final TextView cardText, final ProgressBar buttonProgress) {
        // The 1 passed here pairs with subclasses that watch one field id, 0, in m.
        super(view, 1, object);
        this.cardButton = cardButton;
        this.cardTitle = cardTitle;
        this.cardSubtitle = cardSubtitle;
        this.cardText = cardText;
        this.buttonProgress = buttonProgress;
    }
}
