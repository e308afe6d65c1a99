// Stand-in for material-dialogs 0.9's shrunk SingleButtonCallback (served only on the old support library): told of a press of a dialog button.
package N0;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public interface g_2 {
    void a(MaterialDialog dialog, DialogAction action);
}
