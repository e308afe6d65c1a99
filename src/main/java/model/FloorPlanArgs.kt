package model

import android.os.Bundle
import androidx.core.os.BundleCompat
import app.model.FloorPlan

/** Typed read of a floor plan screen's floor plan argument; null when missing or of another type. */
object FloorPlanArgs {
    @JvmStatic
    fun getFloorPlan(arguments: Bundle): FloorPlan? =
        BundleCompat.getParcelable(arguments, "arg_floor_plan", FloorPlan::class.java)
}
