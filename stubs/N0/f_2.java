// Stand-in for material-dialogs 0.9's shrunk ListCallbackMultiChoice (served only on the old support library): told of each change of the checked items.
package N0;

import com.afollestad.materialdialogs.MaterialDialog;

public interface f_2 {
    boolean a(MaterialDialog dialog, Integer[] which, CharSequence[] text);
}
