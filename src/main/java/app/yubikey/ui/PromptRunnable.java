/*
 * Performs one UI step on a YubiKeyPromptActivity, chosen by action. Action 0 decrements f0 and,
 * when it reaches zero, hands action 3 to runOnUiThread. Actions 1, 3 and 4 call w0.setText with
 * fixed ids, and action 3 picks between two ids by A. Any other action, such as 2, finishes the
 * activity only if t0 is true. YubiKeyTransportListener creates actions 0 and 1 for USB devices.
 */
package app.yubikey.ui;

import com.yubico.yubikit.android.ui.YubiKeyPromptActivity;

public final class PromptRunnable implements Runnable {
    // Selects which step this runnable performs.
    public final int action;
    public final YubiKeyPromptActivity activity;

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                final YubiKeyPromptActivity yubiKeyPromptActivity = this.activity;
                // The pre-decrement queues the text update only at the step from 1 to 0; a count
                // already at or below zero goes negative without queuing it.
                if (--yubiKeyPromptActivity.f0 == 0) {
                    yubiKeyPromptActivity.runOnUiThread(new PromptRunnable(yubiKeyPromptActivity, 3));
                    break;
                }
                break;
            }
            case 1: {
                final YubiKeyPromptActivity yubiKeyPromptActivity = this.activity;
                yubiKeyPromptActivity.w0.setText(2131952846);
                break;
            }
            case 3: {
                final YubiKeyPromptActivity yubiKeyPromptActivity = this.activity;
                yubiKeyPromptActivity.w0.setText(yubiKeyPromptActivity.A ? 2131952843 : 2131952842);
                break;
            }
            case 4: {
                final YubiKeyPromptActivity yubiKeyPromptActivity = this.activity;
                yubiKeyPromptActivity.w0.setText(2131952844);
                break;
            }
            default: {
                final YubiKeyPromptActivity yubiKeyPromptActivity = this.activity;
                if (yubiKeyPromptActivity.t0) {
                    yubiKeyPromptActivity.finish();
                    break;
                }
                break;
            }
        }
    }

    public PromptRunnable(final YubiKeyPromptActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
