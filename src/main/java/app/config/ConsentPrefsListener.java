/*
 * Listens for shared-preference changes and acts only when the key is IABTCF_TCString: it logs a
 * debug line and schedules the owning MeasurementImpl's tcfRefresher with a 500 ms delay. Every
 * other key is ignored.
 */
package app.config;

import android.content.SharedPreferences;

public final class ConsentPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public MeasurementImpl owner;

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // owner must be assigned before registration, since getClass throws on null.
        MeasurementImpl measurement = this.owner;
        measurement.getClass();
        if ("IABTCF_TCString".equals(str)) {
            measurement.logger().debug.log("IABTCF_TCString change picked up in listener.");
            BookingListBottomSheetBinding bookingListBottomSheetBinding = measurement.tcfRefresher;
            F5.TeamMemberRepository.checkNotNull(bookingListBottomSheetBinding);
            bookingListBottomSheetBinding.schedule(500L);
        }
    }
}
