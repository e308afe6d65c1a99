/*
 * Bundles a session GUID and the user's first and last names with collections of country info,
 * bookings, profile sections, searchable attributes and work space types, plus nullable system and
 * default settings.
 */
package app.model

import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.SystemSettings

/**
 * bookings is a star-projected collection, so its elements come out as Any? and readers must cast
 * them.
 */
data class LoginInfo2(
    val sessionGuid: String,
    val countiesInfos: Collection<CountryInfo>,
    val systemSettings: SystemSettings?,
    val defaultSetting: DefaultSetting?,
    val bookings: Collection<*>,
    val userFirstName: String,
    val userLastName: String,
    val profileSections: Collection<ProfileSections>,
    val searchableAttributes: Collection<SearchableAttributes>,
    val workSpaceTypes: Collection<SubWorkSpaceTypes>,
    val userName: String?,
) {
    /**
     * The output is labelled LoginInfo, and userName prints as uName.
     */
    override fun toString(): String =
        "LoginInfo(sessionGuid=$sessionGuid, countiesInfos=$countiesInfos, systemSettings=$systemSettings, " +
            "defaultSetting=$defaultSetting, bookings=$bookings, userFirstName=$userFirstName, " +
            "userLastName=$userLastName, profileSections=$profileSections, " +
            "searchableAttributes=$searchableAttributes, workSpaceTypes=$workSpaceTypes, uName=$userName)"
}
