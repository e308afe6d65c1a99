package app.runtime

/**
 * The data transport's runtime once initialised: its uploader sends a destination's stored events
 * (the attempt counts from 1).
 */
class TransportRegistry(val uploader: Uploader) {

    fun interface Uploader {
        fun upload(destination: TransportEvent, attempt: Int)
    }

    companion object {
        @Volatile
        private var instance: TransportRegistry? = null

        @JvmStatic
        fun initialize(uploader: Uploader) {
            instance = TransportRegistry(uploader)
        }

        @JvmStatic
        fun getInstance(): TransportRegistry = instance ?: throw IllegalStateException("Not initialized!")
    }
}
