package firebase.installation

/**
 * Firebase Installation value object.
 *
 * @param fid The firebase installation id [kotlin.String]
 * @param authToken The authentication token from firebase [kotlin.String]
 */
internal data class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?
)
