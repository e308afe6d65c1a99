/*
 * Gathers one-line static wrappers around typed Android calls, API 33 and later, and around Java
 * EdEC key-spec constructors. The Bundle and Intent readers each pull one fixed key with an
 * expected class and return the result as Object or a raw type for the caller to cast. Callers
 * must only reach these on devices at API 33 or above, where the typed overloads exist.
 */
package com.ixrania.deskbooking.application.qrscanner;

import app.model.RoomBooking;
import app.model.SelfCertificationStatusData;
import app.model.GroupDeskSettings;
import app.model.Booking;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;


import com.ixrania.condeco.domain.Floor;

/**
 * Thin wrappers around typed Android and EdEC API calls.
 */
public abstract class IntentBundleHelpers {

    /* === Helpers for Bundle.getParcelable(key, clazz) (API 33 overload) === */

    public static Object getSelfCertifyStatus(android.os.Bundle intent) {
        // The typed overload yields null when the key is absent or the stored value is not of the
        // given class.
        return intent.getParcelable("self_certify_status", SelfCertificationStatusData.class);
    }

    public static Object getArgBooking(android.os.Bundle argBundle) {
        return argBundle.getParcelable("arg_booking", Booking.class);
    }

    public static Object getRoomBooking(android.os.Bundle argBundle) {
        return argBundle.getParcelable("room_booking", RoomBooking.class);
    }

    public static Object getGroupSettings(android.os.Bundle groupSettings) {
        return groupSettings.getParcelable("groupSettings", GroupDeskSettings.class);
    }

    public static Object getSelectedFloor(android.os.Bundle arguments) {
        return arguments.getParcelable("arg_selected_floor", Floor.class);
    }

    /* === Android 33+ type-safe API wrappers === */

    public static java.io.Serializable getActionClass(android.os.Bundle result) {
        // The stored value must itself be a Class object, since it is checked against Class.class.
        return result.getSerializable("ACTION_CLASS", Class.class);
    }

    public static Object getClientCallbackMessenger(android.content.Intent data) {
        return data.getParcelableExtra("ClientCallbackMessenger", android.os.Messenger.class);
    }

    public static Object getUsbDevice(android.content.Intent intent) {
        // UsbManager.EXTRA_DEVICE carries the UsbDevice in USB attach and detach intents.
        return intent.getParcelableExtra(UsbManager.EXTRA_DEVICE, UsbDevice.class);
    }

    public static void registerBackCallback(android.window.OnBackInvokedDispatcher dispatcher,
                                            android.window.OnBackInvokedCallback callback) {
        // Signature: registerOnBackInvokedCallback(int priority, OnBackInvokedCallback)
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static android.window.OnBackInvokedCallback asBackCallback(Object o) {
        // Unchecked cast: a non-callback argument throws ClassCastException, while null passes
        // through.
        return (android.window.OnBackInvokedCallback) o;
    }

    /* === EdEC key spec constructors === */

    public static java.security.spec.NamedParameterSpec newNamedParameterSpec(String name) {
        // The name is a standard curve name such as Ed25519 or Ed448.
        return new java.security.spec.NamedParameterSpec(name);
    }

    public static java.security.spec.EdECPrivateKeySpec newEdECPrivateKeySpec(
            java.security.spec.NamedParameterSpec params, byte[] seed) {
        return new java.security.spec.EdECPrivateKeySpec(params, seed);
    }

    public static java.security.spec.EdECPoint newEdECPoint(boolean xOdd, java.math.BigInteger y) {
        // An EdEC point is encoded by its y coordinate plus whether x is odd, which is enough to
        // recover x.
        return new java.security.spec.EdECPoint(xOdd, y);
    }

    public static java.security.spec.EdECPublicKeySpec newEdECPublicKeySpec(
            java.security.spec.NamedParameterSpec params, java.security.spec.EdECPoint w) {
        return new java.security.spec.EdECPublicKeySpec(params, w);
    }

    public static java.util.ArrayList getBookingsExtra(android.content.Intent data) {
        // Returns null when the extra is missing; elements are read as RoomBooking.
        return data.getParcelableArrayListExtra("extra_bookings", RoomBooking.class);
    }

    public static void noOp() {
    }
}
