/*
 * Handles clicks for a YubiKeyPromptActivity. Action 0 sets result code 0 and finishes the
 * activity. Any other action starts the system NFC settings screen, using the activity as the
 * Context.
 */
package app.yubikey.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yubico.yubikit.android.ui.YubiKeyPromptActivity;

public final class PromptClickListener implements View.OnClickListener {
    // 0 cancels the prompt, any other value opens the NFC settings.
    public final int action;
    public final YubiKeyPromptActivity activity;

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                final YubiKeyPromptActivity yubiKeyPromptActivity = this.activity;
                synchronized (yubiKeyPromptActivity.f) {
                }
                // Result code 0 is Activity.RESULT_CANCELED, so the caller receives a cancelled
                // result.
                yubiKeyPromptActivity.setResult(0);
                yubiKeyPromptActivity.finish();
                return;
            }
            default: {
                final Context context = this.activity;
                // The action string matches the platform's Settings.ACTION_NFC_SETTINGS.
                context.startActivity(new Intent("android.settings.NFC_SETTINGS"));
                return;
            }
        }
    }

    public PromptClickListener(final YubiKeyPromptActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
}
