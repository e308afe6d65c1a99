/*
 * Holds the whole state of the desk and room booking/search screen as one immutable value: lists
 * to choose from, current selections, loading and search flags, settings, the chosen date and
 * time, colleague lists, panel-expansion flags and feature switches. Several fields come in
 * parallel unprefixed, rb and td variants that are stored and compared independently. equals,
 * hashCode and toString are written out by hand and replace the ones Kotlin would generate; each
 * covers every property in declaration order. hashCode folds each property into a running Int
 * through small private extension functions, each adding one property's hash, and multiplies by 31
 * between steps. A secondary constructor builds a starting state with booking type Desk, capacity
 * 1, apiVersion "0", hours and minutes set to Int.MIN_VALUE, and the desk panel expanded.
 */
package app.ui.state

import app.model.Country2
import app.model.DefaultSetting2
import app.model.DeskAttribute
import app.model.GroupDeskSettings
import app.model.Location2
import app.model.ProfileSectionsAndAttributes
import app.model.SystemSettings2
import app.model.WSType
import app.model.WSType2
import app.ui.popup.PopupViewState
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.model.WorkSpaceType
import java.util.Date
import org.threeten.bp.LocalDateTime

/**
 * State of the Booking/Search Desk/Room view.
 */
data class Options(
    val viewTitle: CharSequence,
    val canGoBack: Boolean,
    val selectedBookingType: WorkSpaceType,
    val capacity: Int,
    val countries: Collection<Country>,
    val rbCountries: Collection<Country2>,
    val selectedCountry: Country,
    val selectedRbCountry: Country2,
    val locations: Collection<Location>,
    val rbLocations: Collection<Location2>,
    val selectedLocation: Location,
    val selectedGroup: Group,
    val selectedFloor: Floor,
    val selectedRbLocation: Location2,
    val isLocationsLoading: Boolean,
    val isCountryLoading: Boolean,
    val workspaceTypes: Collection<WSType2>,
    val selectedWorkspaceType: WSType2,
    val rbWorkspaceTypes: Collection<WSType>,
    val selectedRbWorkspaceType: WSType,
    val profileSections: Set<ProfileSectionsAndAttributes>,
    val rbFloors: Collection<Floor>,
    val attributes: Set<DeskAttribute>,
    val rbAttributes: Collection<DeskAttribute>,
    val deskAttributes: Collection<DeskAttribute>,
    val selectedAttributes: Set<DeskAttribute>,
    val selectedRbAttributes: Set<DeskAttribute>,
    val isSearching: Boolean,
    val popupViewState: PopupViewState,
    val nonBlockingError: Pair<Int?, Int>?,
    val roomSystemSettings: SystemSettings2,
    val defaultSetting: DefaultSetting,
    val roomDefaultSetting: DefaultSetting2,
    val apiVersion: String,
    val selectedSlots: Set<String>,
    val systemSettings: SystemSettings,
    val groupDeskSettings: GroupDeskSettings,
    val nowTime: LocalDateTime,
    val bookingFor: Colleague,
    val title: CharSequence,
    val from: Date,
    val selectedDate: Date,
    val hours: Int,
    val minutes: Int,
    val recentColleagues: List<Colleague>,
    val foundColleagues: List<Colleague>,
    val isDeskExpand: Boolean,
    val isRoomExpand: Boolean,
    val moveBack: Boolean,
    val isLocationChanged: Boolean,
    val isSettingViewOpened: Boolean,
    val isNorteVexExpand: Boolean,
    val tdWSTypes: Collection<WSType2>,
    val tdSelectedWSType: WSType2,
    val tdAttributes: Collection<DeskAttribute>,
    val tdSelectedAttributes: Set<DeskAttribute>,
    val isRTOFeatureEnabled: Boolean,
    val isNorteVexEnabled: Boolean,
) : ScreenState() {
    // Two states are equal only when all properties match, so a newly emitted state that equals
    // the previous one looks unchanged to any caller comparing states. Checks run in declaration
    // order and stop at the first difference. When adding a property, also add it here, in
    // hashCode, in toString and in both constructors. If equals compares a field that hashCode
    // skips, or the reverse, the rule that equal objects share a hash code can break.
    override fun equals(other: Any?): Boolean {
        // Fast path for the same instance. It also makes a state equal to itself without calling
        // any property's equals.
        if (this === other) {
            return true
        }

        // Data classes cannot be open, so this matches only Options instances and rejects null.
        // Once past it, other is smart-cast, so the field reads below need no cast.
        if (other !is Options) {
            return false
        }

        // CharSequence equality comes from the runtime class. Two values with the same characters
        // but different classes, such as a String and another CharSequence type, are not
        // necessarily equal.
        if (viewTitle != other.viewTitle) {
            return false
        }
        if (canGoBack != other.canGoBack) {
            return false
        }
        if (selectedBookingType != other.selectedBookingType) {
            return false
        }
        if (capacity != other.capacity) {
            return false
        }
        // Collection-typed fields use the equals of their runtime class. Two Lists with the same
        // elements in a different order differ, a Set ignores order, and a List never equals a
        // Set.
        if (countries != other.countries) {
            return false
        }
        if (rbCountries != other.rbCountries) {
            return false
        }
        // Selected items are compared with their own equals, so whether two selections count as
        // the same depends on those types, not on this class.
        if (selectedCountry != other.selectedCountry) {
            return false
        }
        if (selectedRbCountry != other.selectedRbCountry) {
            return false
        }
        if (locations != other.locations) {
            return false
        }
        if (rbLocations != other.rbLocations) {
            return false
        }
        if (selectedLocation != other.selectedLocation) {
            return false
        }
        if (selectedGroup != other.selectedGroup) {
            return false
        }
        if (selectedFloor != other.selectedFloor) {
            return false
        }
        if (selectedRbLocation != other.selectedRbLocation) {
            return false
        }
        if (isLocationsLoading != other.isLocationsLoading) {
            return false
        }
        if (isCountryLoading != other.isCountryLoading) {
            return false
        }
        if (workspaceTypes != other.workspaceTypes) {
            return false
        }
        if (selectedWorkspaceType != other.selectedWorkspaceType) {
            return false
        }
        if (rbWorkspaceTypes != other.rbWorkspaceTypes) {
            return false
        }
        if (selectedRbWorkspaceType != other.selectedRbWorkspaceType) {
            return false
        }
        if (profileSections != other.profileSections) {
            return false
        }
        if (rbFloors != other.rbFloors) {
            return false
        }
        if (attributes != other.attributes) {
            return false
        }
        if (rbAttributes != other.rbAttributes) {
            return false
        }
        if (deskAttributes != other.deskAttributes) {
            return false
        }
        if (selectedAttributes != other.selectedAttributes) {
            return false
        }
        if (selectedRbAttributes != other.selectedRbAttributes) {
            return false
        }
        if (isSearching != other.isSearching) {
            return false
        }
        if (popupViewState != other.popupViewState) {
            return false
        }
        // nonBlockingError may be null. The != operator treats two nulls as equal and null as
        // unequal to any Pair. Pairs compare both components, and the first component can itself
        // be null.
        if (nonBlockingError != other.nonBlockingError) {
            return false
        }
        if (roomSystemSettings != other.roomSystemSettings) {
            return false
        }
        if (defaultSetting != other.defaultSetting) {
            return false
        }
        if (roomDefaultSetting != other.roomDefaultSetting) {
            return false
        }
        // apiVersion starts as "0" from the secondary constructor, so it differs from any other
        // version string once a real value is set.
        if (apiVersion != other.apiVersion) {
            return false
        }
        if (selectedSlots != other.selectedSlots) {
            return false
        }
        if (systemSettings != other.systemSettings) {
            return false
        }
        if (groupDeskSettings != other.groupDeskSettings) {
            return false
        }
        // LocalDateTime equality compares both the date and the time fields, so two states built a
        // moment apart usually differ here even when nothing else changed.
        if (nowTime != other.nowTime) {
            return false
        }
        if (bookingFor != other.bookingFor) {
            return false
        }
        if (title != other.title) {
            return false
        }
        // java.util.Date equality compares the millisecond instant, so from and selectedDate must
        // match to the millisecond.
        if (from != other.from) {
            return false
        }
        if (selectedDate != other.selectedDate) {
            return false
        }
        // hours and minutes start at Int.MIN_VALUE in the secondary constructor, so an unset time
        // never equals any real hour or minute value.
        if (hours != other.hours) {
            return false
        }
        if (minutes != other.minutes) {
            return false
        }
        // Colleague lists are order-sensitive. The same colleagues in a different order make the
        // states unequal.
        if (recentColleagues != other.recentColleagues) {
            return false
        }
        if (foundColleagues != other.foundColleagues) {
            return false
        }
        if (isDeskExpand != other.isDeskExpand) {
            return false
        }
        if (isRoomExpand != other.isRoomExpand) {
            return false
        }
        if (moveBack != other.moveBack) {
            return false
        }
        if (isLocationChanged != other.isLocationChanged) {
            return false
        }
        if (isSettingViewOpened != other.isSettingViewOpened) {
            return false
        }
        if (isNorteVexExpand != other.isNorteVexExpand) {
            return false
        }
        if (tdWSTypes != other.tdWSTypes) {
            return false
        }
        if (tdSelectedWSType != other.tdSelectedWSType) {
            return false
        }
        if (tdAttributes != other.tdAttributes) {
            return false
        }
        if (tdSelectedAttributes != other.tdSelectedAttributes) {
            return false
        }
        if (isRTOFeatureEnabled != other.isRTOFeatureEnabled) {
            return false
        }
        if (isNorteVexEnabled != other.isNorteVexEnabled) {
            return false
        }
        // Reached only when all properties have matched.
        return true
    }

    // Builds the hash with the usual 31-multiplier pattern. Each line adds one property's hash to
    // the accumulator and multiplies by 31. The last step adds without multiplying. Int arithmetic
    // wraps on overflow without throwing, so large intermediate values are expected. Reordering
    // lines changes the hash values but keeps equal objects hashing alike, as long as every field
    // compared in equals is still folded in.
    override fun hashCode(): Int {
        // Seeds the accumulator with the view title's hash. For example, a title hashing to 100
        // gives 3100.
        var result = viewTitle.hashCode() * 31
        // Continuing the example: 3100 plus 1237 (the JVM hash of false) is 4337, and 4337 times
        // 31 is 134447. Had canGoBack been true, the added value would be 1231.
        result = result.hashCodeCanGoBack(canGoBack) * 31
        result = result.hashCodeSelectedBookingType(selectedBookingType) * 31
        // Integer.hashCode returns the value itself, so a capacity of 1 adds exactly 1 before the
        // multiply.
        result = result.hashCodeCapacity(capacity) * 31
        result = result.hashCodeCountries(countries) * 31
        result = result.hashCodeRbCountries(rbCountries) * 31
        result = result.hashCodeSelectedCountry(selectedCountry) * 31
        result = result.hashCodeSelectedRbCountry(selectedRbCountry) * 31
        result = result.hashCodeLocations(locations) * 31
        result = result.hashCodeRbLocations(rbLocations) * 31
        result = result.hashCodeSelectedLocation(selectedLocation) * 31
        result = result.hashCodeSelectedGroup(selectedGroup) * 31
        // selectedFloor is a Floor, so overload resolution picks the Floor variant of
        // hashCodeSelectedLocation, not the Location one used two lines above. Both add the
        // argument's hashCode.
        result = result.hashCodeSelectedLocation(selectedFloor) * 31
        result = result.hashCodeSelectedRbLocation(selectedRbLocation) * 31
        result = result.hashCodeIsLocationsLoading(isLocationsLoading) * 31
        result = result.hashCodeIsCountryLoading(isCountryLoading) * 31
        result = result.hashCodeWorkspaceTypes(workspaceTypes) * 31
        result = result.hashCodeSelectedWorkspaceType(selectedWorkspaceType) * 31
        result = result.hashCodeRbWorkspaceTypes(rbWorkspaceTypes) * 31
        result = result.hashCodeSelectedRbWorkspaceType(selectedRbWorkspaceType) * 31
        result = result.hashCodeProfileSections(profileSections) * 31
        result = result.hashCodeRbFloors(rbFloors) * 31
        result = result.hashCodeAttributes(attributes) * 31
        result = result.hashCodeRbAttributes(rbAttributes) * 31
        result = result.hashCodeDeskAttributes(deskAttributes) * 31
        result = result.hashCodeSelectedAttributes(selectedAttributes) * 31
        result = result.hashCodeSelectedRbAttributes(selectedRbAttributes) * 31
        result = result.hashCodeIsSearching(isSearching) * 31
        result = result.hashCodePopupViewState(popupViewState) * 31
        // A null nonBlockingError adds 0, matching equals, where two nulls are equal.
        result = result.hashCodeNonBlockingError(nonBlockingError) * 31
        result = result.hashCodeRoomSystemSettings(roomSystemSettings) * 31
        result = result.hashCodeDefaultSetting(defaultSetting) * 31
        result = result.hashCodeRoomDefaultSetting(roomDefaultSetting) * 31
        result = result.hashCodeApiVersion(apiVersion) * 31
        result = result.hashCodeSelectedSlots(selectedSlots) * 31
        result = result.hashCodeSystemSettings(systemSettings) * 31
        result = result.hashCodeGroupDeskSettings(groupDeskSettings) * 31
        result = result.hashCodeNowTime(nowTime) * 31
        result = result.hashCodeBookingFor(bookingFor) * 31
        result = result.hashCodeTitle(title) * 31
        result = result.hashCodeFrom(from) * 31
        result = result.hashCodeSelectedDate(selectedDate) * 31
        // hours and minutes are added as raw Ints. With the Int.MIN_VALUE default, the sum wraps,
        // for example 10 + Int.MIN_VALUE = -2147483638.
        result = result.hashCodeHours(hours) * 31
        result = result.hashCodeMinutes(minutes) * 31
        result = result.hashCodeRecentColleagues(recentColleagues) * 31
        result = result.hashCodeFoundColleagues(foundColleagues) * 31
        result = result.hashCodeIsDeskExpand(isDeskExpand) * 31
        result = result.hashCodeIsRoomExpand(isRoomExpand) * 31
        result = result.hashCodeMoveBack(moveBack) * 31
        result = result.hashCodeIsLocationChanged(isLocationChanged) * 31
        result = result.hashCodeIsSettingViewOpened(isSettingViewOpened) * 31
        result = result.hashCodeIsNorteVexExpand(isNorteVexExpand) * 31
        result = result.hashCodeTdWSTypes(tdWSTypes) * 31
        result = result.hashCodeTdSelectedWSType(tdSelectedWSType) * 31
        result = result.hashCodeTdAttributes(tdAttributes) * 31
        result = result.hashCodeTdSelectedAttributes(tdSelectedAttributes) * 31
        result = result.hashCodeIsRtoFeatureEnabled(isRTOFeatureEnabled) * 31
        // The final property is added without the trailing multiply, so the result is the
        // accumulator exactly as it stands after this addition.
        result = result.hashCodeIsNorteVexEnabled(isNorteVexEnabled)
        // Returns the folded value. It is stable only while no property's own hash changes,
        // because each property contributes its current hashCode.
        return result
    }

    // Lists every property as name=value in declaration order, each using its own toString.
    // Collections and colleagues therefore print in full, and the output grows with their size.
    override fun toString() = buildString {
        // The prefix is written as a literal, so it does not follow a rename of the class.
        append("Options(")
        append("viewTitle=$viewTitle, ")
        append("canGoBack=$canGoBack, ")
        append("selectedBookingType=$selectedBookingType, ")
        append("capacity=$capacity, ")
        append("countries=$countries, ")
        append("rbCountries=$rbCountries, ")
        append("selectedCountry=$selectedCountry, ")
        append("selectedRbCountry=$selectedRbCountry, ")
        append("locations=$locations, ")
        append("rbLocations=$rbLocations, ")
        append("selectedLocation=$selectedLocation, ")
        append("selectedGroup=$selectedGroup, ")
        append("selectedFloor=$selectedFloor, ")
        append("selectedRbLocation=$selectedRbLocation, ")
        append("isLocationsLoading=$isLocationsLoading, ")
        append("isCountryLoading=$isCountryLoading, ")
        append("workspaceTypes=$workspaceTypes, ")
        append("selectedWorkspaceType=$selectedWorkspaceType, ")
        append("rbWorkspaceTypes=$rbWorkspaceTypes, ")
        append("selectedRbWorkspaceType=$selectedRbWorkspaceType, ")
        append("profileSections=$profileSections, ")
        append("rbFloors=$rbFloors, ")
        append("attributes=$attributes, ")
        append("rbAttributes=$rbAttributes, ")
        append("deskAttributes=$deskAttributes, ")
        append("selectedAttributes=$selectedAttributes, ")
        append("selectedRbAttributes=$selectedRbAttributes, ")
        append("isSearching=$isSearching, ")
        append("popupViewState=$popupViewState, ")
        append("nonBlockingError=$nonBlockingError, ")
        append("roomSystemSettings=$roomSystemSettings, ")
        append("defaultSetting=$defaultSetting, ")
        append("roomDefaultSetting=$roomDefaultSetting, ")
        append("apiVersion=$apiVersion, ")
        append("selectedSlots=$selectedSlots, ")
        append("systemSettings=$systemSettings, ")
        append("groupDeskSettings=$groupDeskSettings, ")
        append("nowTime=$nowTime, ")
        append("bookingFor=$bookingFor, ")
        append("title=$title, ")
        append("from=$from, ")
        append("selectedDate=$selectedDate, ")
        append("hours=$hours, ")
        append("minutes=$minutes, ")
        append("recentColleagues=$recentColleagues, ")
        append("foundColleagues=$foundColleagues, ")
        append("isDeskExpand=$isDeskExpand, ")
        append("isRoomExpand=$isRoomExpand, ")
        append("moveBack=$moveBack, ")
        append("isLocationChanged=$isLocationChanged, ")
        append("isSettingViewOpened=$isSettingViewOpened, ")
        append("isNorteVexExpand=$isNorteVexExpand, ")
        append("tdWSTypes=$tdWSTypes, ")
        append("tdSelectedWSType=$tdSelectedWSType, ")
        append("tdAttributes=$tdAttributes, ")
        append("tdSelectedAttributes=$tdSelectedAttributes, ")
        append("isRTOFeatureEnabled=$isRTOFeatureEnabled, ")
        // The last property has no trailing separator, so the closing parenthesis follows it
        // directly.
        append("isNorteVexEnabled=$isNorteVexEnabled")
        append(")")
    }

    // Initial state with default flags and an empty title
    @Suppress("LongParameterList")
    constructor(
        viewTitle: String,
        countries: Collection<Country>,
        rbCountries: Collection<Country2>,
        selectedCountry: Country,
        selectedRbCountry: Country2,
        locations: Collection<Location>,
        rbLocations: Collection<Location2>,
        selectedLocation: Location,
        selectedGroup: Group,
        selectedFloor: Floor,
        selectedRbLocation: Location2,
        workspaceTypes: Collection<WSType2>,
        selectedWorkspaceType: WSType2,
        rbWorkspaceTypes: Collection<WSType>,
        selectedRbWorkspaceType: WSType,
        profileSections: Set<ProfileSectionsAndAttributes>,
        rbFloors: Collection<Floor>,
        attributes: Set<DeskAttribute>,
        rbAttributes: Set<DeskAttribute>,
        deskAttributes: Collection<DeskAttribute>,
        selectedAttributes: Set<DeskAttribute>,
        selectedRbAttributes: Set<DeskAttribute>,
        roomSystemSettings: SystemSettings2,
        defaultSetting: DefaultSetting,
        roomDefaultSetting: DefaultSetting2,
        selectedSlots: Set<String>,
        systemSettings: SystemSettings,
        groupDeskSettings: GroupDeskSettings,
        nowTime: LocalDateTime,
        bookingFor: Colleague,
        from: Date,
        selectedDate: Date,
        recentColleagues: List<Colleague>,
        foundColleagues: List<Colleague>,
        tdWSTypes: Collection<WSType2>,
        tdSelectedWSType: WSType2,
        tdAttributes: Collection<DeskAttribute>,
        tdSelectedAttributes: Set<DeskAttribute>,
    ) : this(
        viewTitle, false, WorkSpaceType.Desk, 1, countries, rbCountries, selectedCountry,
        selectedRbCountry, locations, rbLocations, selectedLocation, selectedGroup,
        selectedFloor, selectedRbLocation,
        false, false, workspaceTypes, selectedWorkspaceType, rbWorkspaceTypes,
        selectedRbWorkspaceType, profileSections, rbFloors, attributes, rbAttributes,
        deskAttributes, selectedAttributes, selectedRbAttributes, false,
        UnspecifiedResult.INSTANCE, null, roomSystemSettings, defaultSetting, roomDefaultSetting, "0",
        selectedSlots, systemSettings, groupDeskSettings, nowTime, bookingFor, "", from,
        selectedDate, Int.MIN_VALUE, Int.MIN_VALUE, recentColleagues,
        foundColleagues, isDeskExpand = true, isRoomExpand = false, moveBack = false,
        isLocationChanged = true, isSettingViewOpened = false,
        isNorteVexExpand = false, tdWSTypes, tdSelectedWSType, tdAttributes, tdSelectedAttributes,
        isRTOFeatureEnabled = false, isNorteVexEnabled = false
    )
}

/**
 * Each helper below adds one argument's hash to the receiver accumulator and leaves the multiply
 * by 31 to hashCode. This keeps every step of the fold the same shape: the receiver is the running
 * total, and the return value is the new total.
 */
private fun Int.hashCodeSelectedGroup(
    groupRoom: Group
): Int {
    return this + groupRoom.hashCode()
}

private fun Int.hashCodeCapacity(
    capacity: Int
): Int {
    // For an Int, Integer.hashCode is the identity, so this is plain addition of the capacity,
    // wrapping on overflow.
    return this + Integer.hashCode(capacity)
}

private fun Int.hashCodeCanGoBack(
    canGoBack: Boolean
): Int {
    // Boolean.hashCode on the JVM yields 1231 for true and 1237 for false. So each flag changes
    // the accumulator even when it is false.
    return this + canGoBack.hashCode()
}

private fun Int.hashCodeCountries(countries: Collection<Country>): Int {
    return this + countries.hashCode()
}

private fun Int.hashCodeRbCountries(rbCountries: Collection<Country2>): Int {
    return this + rbCountries.hashCode()
}

private fun Int.hashCodeSelectedCountry(selectedCountry: Country): Int {
    return this + selectedCountry.hashCode()
}

private fun Int.hashCodeSelectedRbCountry(selectedRbCountry: Country2): Int {
    return this + selectedRbCountry.hashCode()
}

private fun Int.hashCodeLocations(locations: Collection<Location>): Int {
    return this + locations.hashCode()
}

private fun Int.hashCodeRbLocations(rbLocations: Collection<Location2>): Int {
    return this + rbLocations.hashCode()
}

private fun Int.hashCodeSelectedLocation(selectedLocation: Location): Int {
    return this + selectedLocation.hashCode()
}

private fun Int.hashCodeSelectedRbLocation(
    selectedRbLocation: Location2
): Int {
    return this + selectedRbLocation.hashCode()
}

/**
 * Shares its name with the Location overload above and differs only in parameter type. A call
 * passing a Floor resolves here, and one passing a Location resolves to the other.
 */
private fun Int.hashCodeSelectedLocation(
    selectedLocation: Floor
): Int {
    return this + selectedLocation.hashCode()
}

private fun Int.hashCodeIsLocationsLoading(isLocationsLoading: Boolean): Int {
    return this + isLocationsLoading.hashCode()
}

private fun Int.hashCodeIsCountryLoading(isCountryLoading: Boolean): Int {
    return this + isCountryLoading.hashCode()
}

private fun Int.hashCodeSelectedBookingType(selectedBookingType: WorkSpaceType): Int {
    return this + selectedBookingType.hashCode()
}

private fun Int.hashCodeWorkspaceTypes(workspaceTypes: Collection<WSType2>): Int {
    return this + workspaceTypes.hashCode()
}

private fun Int.hashCodeSelectedWorkspaceType(
    selectedWorkspaceType: WSType2
): Int {
    return this + selectedWorkspaceType.hashCode()
}

private fun Int.hashCodeRbWorkspaceTypes(rbWorkspaceTypes: Collection<WSType>): Int {
    return this + rbWorkspaceTypes.hashCode()
}

private fun Int.hashCodeSelectedRbWorkspaceType(
    selectedRbWorkspaceType: WSType
): Int {
    return this + selectedRbWorkspaceType.hashCode()
}

private fun Int.hashCodeProfileSections(profileSections: Set<ProfileSectionsAndAttributes>): Int {
    return this + profileSections.hashCode()
}

private fun Int.hashCodeRbFloors(rbFloors: Collection<Floor>): Int {
    return this + rbFloors.hashCode()
}

private fun Int.hashCodeAttributes(attributes: Set<DeskAttribute>): Int {
    return this + attributes.hashCode()
}

private fun Int.hashCodeRbAttributes(attributes: Collection<DeskAttribute>): Int {
    return this + attributes.hashCode()
}

private fun Int.hashCodeDeskAttributes(deskAttributes: Collection<DeskAttribute>): Int {
    return this + deskAttributes.hashCode()
}

private fun Int.hashCodeSelectedAttributes(
    selectedAttributes: Set<DeskAttribute>
): Int {
    return this + selectedAttributes.hashCode()
}

private fun Int.hashCodeSelectedRbAttributes(
    attributes: Set<DeskAttribute>
): Int {
    return this + attributes.hashCode()
}

private fun Int.hashCodeIsSearching(isSearching: Boolean): Int {
    return this + isSearching.hashCode()
}

private fun Int.hashCodePopupViewState(popupViewState: PopupViewState): Int {
    return this + popupViewState.hashCode()
}

private fun Int.hashCodeNonBlockingError(nonBlockingError: Pair<Int?, Int>?): Int {
    // A null Pair contributes 0. Otherwise the Pair's hash combines both components, with a null
    // first component counting as 0.
    return this + (nonBlockingError?.hashCode() ?: 0)
}

private fun Int.hashCodeRoomSystemSettings(roomSystemSettings: SystemSettings2): Int {
    return this + roomSystemSettings.hashCode()
}

private fun Int.hashCodeTitle(title: CharSequence): Int {
    return this + title.hashCode()
}

private fun Int.hashCodeDefaultSetting(defaultSetting: DefaultSetting): Int {
    return this + defaultSetting.hashCode()
}

private fun Int.hashCodeApiVersion(apiVersion: String): Int {
    return this + apiVersion.hashCode()
}

private fun Int.hashCodeSelectedSlots(selectedSlots: Set<String>): Int {
    return this + selectedSlots.hashCode()
}

private fun Int.hashCodeSystemSettings(systemSettings: SystemSettings): Int {
    return this + systemSettings.hashCode()
}

private fun Int.hashCodeGroupDeskSettings(settings: GroupDeskSettings): Int {
    return this + settings.hashCode()
}

private fun Int.hashCodeRoomDefaultSetting(roomDefaultSetting: DefaultSetting2): Int {
    return this + roomDefaultSetting.hashCode()
}

private fun Int.hashCodeNowTime(nowTime: LocalDateTime): Int {
    return this + nowTime.hashCode()
}

private fun Int.hashCodeFrom(from: Date): Int {
    return this + from.hashCode()
}

private fun Int.hashCodeBookingFor(bookingFor: Colleague): Int {
    return this + bookingFor.hashCode()
}

private fun Int.hashCodeSelectedDate(selectedDate: Date): Int {
    return this + selectedDate.hashCode()
}

private fun Int.hashCodeHours(hours: Int): Int {
    // Adds the hours value directly instead of calling hashCode, which gives the same number for
    // an Int, including negative and Int.MIN_VALUE values.
    return this + hours
}

private fun Int.hashCodeMinutes(minutes: Int): Int {
    // Same as hours: the raw minute value is added, so an unset Int.MIN_VALUE wraps the sum.
    return this + minutes
}

private fun Int.hashCodeRecentColleagues(recentColleagues: List<Colleague>): Int {
    return this + recentColleagues.hashCode()
}

private fun Int.hashCodeFoundColleagues(foundColleagues: List<Colleague>): Int {
    return this + foundColleagues.hashCode()
}

private fun Int.hashCodeIsDeskExpand(isDeskExpand: Boolean): Int {
    return this + isDeskExpand.hashCode()
}

private fun Int.hashCodeIsRoomExpand(isRoomExpand: Boolean): Int {
    return this + isRoomExpand.hashCode()
}

private fun Int.hashCodeMoveBack(moveBack: Boolean): Int {
    return this + moveBack.hashCode()
}

private fun Int.hashCodeIsLocationChanged(isLocationChanged: Boolean): Int {
    return this + isLocationChanged.hashCode()
}

private fun Int.hashCodeIsSettingViewOpened(isSettingViewOpened: Boolean): Int {
    return this + isSettingViewOpened.hashCode()
}

private fun Int.hashCodeIsNorteVexExpand(isNorteVexExpand: Boolean): Int {
    return this + isNorteVexExpand.hashCode()
}

private fun Int.hashCodeTdWSTypes(tdWSTypes: Collection<WSType2>): Int {
    return this + tdWSTypes.hashCode()
}

private fun Int.hashCodeTdSelectedWSType(tdSelectedWSType: WSType2): Int {
    return this + tdSelectedWSType.hashCode()
}

private fun Int.hashCodeTdAttributes(tdAttributes: Collection<DeskAttribute>): Int {
    return this + tdAttributes.hashCode()
}

private fun Int.hashCodeTdSelectedAttributes(tdSelectedAttributes: Set<DeskAttribute>): Int {
    return this + tdSelectedAttributes.hashCode()
}

private fun Int.hashCodeIsRtoFeatureEnabled(isRTOEnabled: Boolean): Int {
    // The parameter name differs from the property passed in hashCode, but it receives
    // isRTOFeatureEnabled. As with the other flags, it adds 1231 or 1237.
    return this + isRTOEnabled.hashCode()
}

private fun Int.hashCodeIsNorteVexEnabled(isNorteVexEnabled: Boolean): Int {
    // The last step of the fold, which hashCode adds without multiplying. As with the other flags,
    // this adds 1231 or 1237.
    return this + isNorteVexEnabled.hashCode()
}
