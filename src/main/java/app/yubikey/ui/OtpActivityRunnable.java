/*
 * Runs one UI step on an OtpActivity, chosen by action. Action 0 decrements B0 and, only when that
 * reaches exactly zero, hands action 2 to runOnUiThread. Action 1 calls w0.setText with a fixed
 * id. Any other value calls w0.setText with one of two ids, chosen by A.
 */
package app.yubikey.ui;

import com.yubico.yubikit.android.ui.OtpActivity;

public final class OtpActivityRunnable implements Runnable {
    // Selects which step this runnable performs.
    public final int action;
    public final OtpActivity activity;

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                final OtpActivity otpActivity = this.activity;
                // Because the decrement comes first, the follow-up is queued only on the step from
                // 1 to 0.
                if (--otpActivity.B0 == 0) {
                    otpActivity.runOnUiThread(new OtpActivityRunnable(otpActivity, 2));
                }
                break;
            }
            case 1: {
                final OtpActivity otpActivity = this.activity;
                otpActivity.w0.setText(2131952838);
                break;
            }
            default: {
                final OtpActivity otpActivity = this.activity;
                otpActivity.w0.setText(otpActivity.A ? 2131952843 : 2131952842);
                break;
            }
        }
    }

    public OtpActivityRunnable(final OtpActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
}
