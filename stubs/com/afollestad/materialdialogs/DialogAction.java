// Stand-in for material-dialogs 0.9's DialogAction (served only on the old support library): the dialog's three buttons.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
