// Stand-in for material-dialogs 0.9's shrunk MaterialDialog.Builder (served only on the old support library): a is the context, a(view) sets the custom view, A/B are cancelable and cancel-on-touch-outside, l the list items.
package N0;

import android.content.Context;
import android.view.View;

import java.util.List;

public class e_2 {
    public final Context a;
    public View customView;
    public boolean A = true;
    public boolean B = true;
    public List<CharSequence> l;
    public f_2 multiChoiceCallback;
    public Integer[] selectedIndices;

    public e_2(Context context) {
        this.a = context;
    }

    /** Shows the view as the dialog's content. */
    public e_2 a(View view) {
        this.customView = view;
        return this;
    }
}
