/*
 * Holds a session GUID, two nullable settings and two untyped collections.
 */
package app.model

data class LoginInfo(
    val sessionGuid: String,
    val systemSettings: SystemSettings2?,
    val defaultSetting: DefaultSetting2?,
    val floors: Collection<*>,
    val searchableAttributes: Collection<*>,
)
