/*
 * An access token and session GUID, parcelable so both travel together.
 */
package app.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginWithMagicLink(
    val accessToken: String,
    val sessionGuid: String,
) : Parcelable
