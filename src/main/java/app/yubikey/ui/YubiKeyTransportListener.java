/*
 * Receives a transport device object through OtpCallback for a YubiKeyPromptActivity; action
 * decides whether the object is cast to the NFC or the USB device type. In the USB branch, f0 is
 * incremented and paired with a PromptRunnable of action 0 that decrements it again. That branch
 * also hands the action 1 text update to the UI thread.
 */
package app.yubikey.ui;

import com.yubico.yubikit.android.ui.YubiKeyPromptActivity;

import callback.OtpCallback;

public final class YubiKeyTransportListener implements OtpCallback {
    // Selects whether an NFC (0) or a USB device is handled.
    public final int action;
    public final YubiKeyPromptActivity activity;

    @Override
    public final void invoke(final Object o) {
        switch (this.action) {
            case 0: {
                final YubiKeyPromptActivity yubiKeyPromptActivity = this.activity;
                final com.yubico.yubikit.android.transport.nfc.c_2 device = (com.yubico.yubikit.android.transport.nfc.c_2) o;
                yubiKeyPromptActivity.getIntent().getExtras();
                throw null;
            }
            default: {
                final YubiKeyPromptActivity yubiKeyPromptActivity = this.activity;
                final com.yubico.yubikit.android.transport.usb.f_2 device = (com.yubico.yubikit.android.transport.usb.f_2) o;
                ++yubiKeyPromptActivity.f0;
                final PromptRunnable promptRunnable = new PromptRunnable(yubiKeyPromptActivity, 0);
                // If device.f reports terminated, the matching decrement runs at once; otherwise
                // the runnable is stored in device.v0 and is not run here.
                if (device.f.isTerminated()) {
                    promptRunnable.run();
                }
                else {
                    device.v0 = promptRunnable;
                }
                yubiKeyPromptActivity.runOnUiThread(new PromptRunnable(yubiKeyPromptActivity, 1));
                yubiKeyPromptActivity.getIntent().getExtras();
                throw null;
            }
        }
    }

    public YubiKeyTransportListener(final YubiKeyPromptActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
}
