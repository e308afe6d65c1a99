// Stand-in for material-dialogs 0.9's shrunk MaterialDialog constructor class (served only on the old support library): a MaterialDialog made from a builder.
package com.afollestad.materialdialogs;

import N0.e_2;

public class b_2 extends MaterialDialog {
    public b_2(e_2 builder) {
        super(builder);
    }
}
