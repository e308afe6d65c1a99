package app.booking2

/** The booking screens' name for the feature set of the server's API version. */
typealias BookingFeatures = com.bumptech.glide.c_2
