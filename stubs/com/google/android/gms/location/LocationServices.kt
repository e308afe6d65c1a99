// Stand-in for Play services location's LocationServices (its clients talk to Google Play services, which does not run under Robolectric): hands out the device's geofencing client.
package com.google.android.gms.location

import android.content.Context

object LocationServices {
    @JvmStatic
    fun getGeofencingClient(context: Context): GeofencingClient = DeviceGeofencingClient.of(context)
}
