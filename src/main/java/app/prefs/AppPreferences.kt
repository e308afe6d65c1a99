/*
 * Keeps the signed-in user's session and booking settings in an encrypted SharedPreferences store,
 * and exposes several of them as Rx streams. Setters stage writes through the SecurePrefs editor.
 * Where a value is streamed, the setter also pushes the new value into a PublishSubject. Each
 * observable starts with a deferred read of the stored value, so a subscriber first gets the
 * current state and then every later push. The default setting, the system settings and the SSO
 * token are stored as JSON strings: they are written with JSONObject and read back field by field
 * with JsonReader, using the companion's nested parsers.
 */
package app.prefs

import android.content.Context
import android.util.Base64
import android.util.JsonReader
import android.util.JsonToken
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.model.Preferences
import app.model.SampleData
import app.model.SelfCertificationStatusData
import app.model.WSType2
import app.prefs2.SecurePrefs
import com.bumptech.glide.c_2
import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.Model
import com.ixrania.condeco.domain.SelfCertificationStatus
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.remote.okhttp3.formatLocalDate
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.io.Serializable
import java.io.StringReader
import java.util.Date
import java.util.TimeZone
import org.json.JSONObject
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

/**
 * Every property getter reads the store on each access rather than keeping a copy in a field, so a
 * read always reflects the editor's latest applied state.
 */
class AppPreferences(context: Context) : Preferences {

    /**
     * Opens the encrypted file "secret_shared_prefs" under a master key using AES256_GCM. Pref
     * names are encrypted with AES256_SIV, which is deterministic, so the same name always finds
     * the same entry; values are encrypted with AES256_GCM. create returns SharedPreferences,
     * hence the cast.
     */
    val encryptedPrefs: EncryptedSharedPreferences = EncryptedSharedPreferences.create(
        context, "secret_shared_prefs",
        with(
            MasterKey.Builder(context)
        ) {
            setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            build()
        },
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    ) as EncryptedSharedPreferences
    /**
     * The SecurePrefs wrapper is built on the first access of preferences, and that one instance
     * then serves every getter, setter and observable in the class.
     */
    val prefsHolder = lazy { SecurePrefs(encryptedPrefs) }
    val preferences: SecurePrefs get() = prefsHolder.value

    val selfCertifiedSubject = PublishSubject.create<SelfCertificationStatusData>()
    /**
     * fromCallable defers the read, so each subscriber gets the status as stored when it
     * subscribes, then whatever the selfCertified setter pushes. PublishSubject replays nothing
     * that was pushed before the subscription.
     */
    val selfCertifiedObservable: Observable<SelfCertificationStatusData> = selfCertifiedSubject
        .startWith(Observable.fromCallable {
            val stringValue = preferences.getString("self_certified")

            // LocalDate.now() uses the device's default time zone, so a stored certification stops
            // matching at local midnight.
            val today = LocalDate.now()
            // The stored value must split on "|" into exactly two parts: the first equal to
            // today's date as formatLocalDate renders it, the second "Certified". For example,
            // "<today>|Certified" gives Certified. Yesterday's date, an empty string (one part) or
            // "<today>|Certified|x" (three parts) gives NotCertified.
            val isCertified =
                stringValue.split("|").run {
                    size == 2 && today.formatLocalDate() == get(0) && get(1) == "Certified"
                }
            val status =
                if (isCertified) SelfCertificationStatus.Certified else SelfCertificationStatus.NotCertified
            // Date() marks when the status was computed, not when it was stored.
            SelfCertificationStatusData(status, Date())
        })

    val defaultSettingSubject = PublishSubject.create<DefaultSetting>()
    /**
     * Falls back to SampleData.defaultSetting when nothing usable is stored, the same value the
     * setter pushes on null, so subscribers never receive null.
     */
    val defaultSettingObservable: Observable<DefaultSetting> = defaultSettingSubject
        .startWith(Observable.fromCallable { defaultSetting ?: SampleData.defaultSetting })

    val systemSettingsSubject = PublishSubject.create<SystemSettings>()

    /** The stored system settings first, then each value the setter pushes. */
    val systemSettingsObservable: Observable<SystemSettings> = systemSettingsSubject
            .startWith(Observable.fromCallable { systemSettings ?: SampleData.emptySystemSettings })

    /**
     * Returns the one shared stream; each subscription runs its own read of the stored settings
     * before receiving pushes.
     */
    fun systemSettings(): Observable<SystemSettings> = systemSettingsObservable

    /**
     * What the settings screen shows, again on each change of the default setting, the system
     * settings or the auto check-in toggle: the settings pair, first and last name, server URL,
     * auto check-in, the user PIN and the user id (SettingsPresenterHandler mode 0 reads it).
     */
    fun settings(): Observable<Model.NTuple7<Pair<DefaultSetting, SystemSettings>, String, String, String, Boolean, String, String>> =
        Observable.combineLatest(defaultSettingObservable, systemSettingsObservable, autoCheckInObservable) { setting, system, autoCheckIn ->
            Model.NTuple7(Pair(setting, system), userFirstName, userLastName, serverUrl, autoCheckIn, preferences.getString("user_pin"), userId)
        }

    val autoCheckInSubject = PublishSubject.create<Boolean>()
    /**
     * Each subscriber first gets the stored toggle, then later values pushed by the autoCheckIn setter.
     */
    val autoCheckInObservable: Observable<Boolean> = autoCheckInSubject
        .startWith(Observable.fromCallable {
            // The autoCheckIn setter stores false by removing this key, so a toggle that is off
            // and one never set look the same here.
            preferences.getBoolean(keyAutoCheckInToggle)
        })

    /** Gets whether the user's office records turned RTO on, each time a sync stores it. */
    val rtoSubject = PublishSubject.create<Boolean>()
    /** Gets the team-day flag each time a sign-in stores it. */
    val teamDaySubject = PublishSubject.create<Boolean>()

    val firstMilestoneSubject = PublishSubject.create<String>()
    /**
     * Starts with the stored milestone, or "0" when none is stored. Later values come only from
     * pushes into firstMilestoneSubject.
     */
    val firstMilestoneObservable: Observable<String> = firstMilestoneSubject
        .startWith(Observable.fromCallable { preferences.getStringOrDefault(keyFirstMilestone, "0") })

    val secondMilestoneSubject = PublishSubject.create<String>()
    /**
     * Same pattern as the first milestone stream, over keySecondMilestone.
     */
    val secondMilestoneObservable: Observable<String> = secondMilestoneSubject
        .startWith(Observable.fromCallable { preferences.getStringOrDefault(keySecondMilestone, "0") })

    override val serverUrl: String get() = preferences.getString("server_url")
    override val apiVersion: String get() = preferences.getString("api_version")
    /** Whether the server's API version serves floor plans. */
    fun isFloorPlanEnabled(): Boolean = c_2.b(apiVersion).floorPlanEnabled
    override val userId: String get() = preferences.getString(keyUserId)
    override val isRtoEnabled: Boolean get() = preferences.getBoolean(keyIsRtoEnabled)
    /**
     * SharedPreferences.getBoolean throws ClassCastException when the key holds a value of another
     * type. The catch turns that, like a missing key, into false.
     */
    override fun isAiBookingEnabled(): Boolean {
        val prefs = preferences
        return try {
            prefs.sharedPreferences.getBoolean(pref_is_ai_booking_enabled, false)
        } catch (e: Exception) {
            false
        }
    }

    /** Whether the voice side of AI booking is on; a missing or non-boolean value reads as false. */
    val isVoiceAiEnabled: Boolean
        get() = try {
            preferences.sharedPreferences.getBoolean(pref_is_voice_ai_enabled, false)
        } catch (e: Exception) {
            false
        }

    /**
     * Same read-with-fallback as isAiBookingEnabled, for the "is_password_less_auth" key.
     */
    override fun isPasswordLessAuth(): Boolean {
        val prefs = preferences
        return try {
            prefs.sharedPreferences.getBoolean("is_password_less_auth", false)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The stored text has the form "<date>|Certified", the same form selfCertifiedObservable
     * checks.
     */
    override var selfCertified: String
        get() = preferences.getString("self_certified")
        set(value) {
            val today = LocalDate.now()
            // With no "|" in the value, substringBefore and substringAfter both return the whole
            // string, so that string would have to equal today's formatted date and "Certified" at
            // once. Everything after the first "|" must be exactly "Certified", so
            // "<today>|Certified|x" is not certified.
            val isCertified =
                today.formatLocalDate() == value.substringBefore("|") && value.substringAfter("|") == "Certified"
            val status =
                if (isCertified) SelfCertificationStatus.Certified else SelfCertificationStatus.NotCertified
            // Subscribers are told before the value reaches the editor, and the edit is applied
            // only when applyChanges runs.
            selfCertifiedSubject.onNext(SelfCertificationStatusData(status, Date()))
            preferences.editor().putString("self_certified", value)
        }

    override var defaultSetting: DefaultSetting?
        get() {
            // An empty stored string means no setting, so the getter returns null.
            val defaultSetting = preferences.getString(keyDefaultSetting)
            if (defaultSetting.isEmpty()) {
                return null
            }
            // Starts from a setting whose country is SampleData.emptyCountry, then copies in each
            // nested object it finds. A nested value that is not a JSON object is skipped by its
            // parser and leaves that field unchanged.
            try {
                var setting = DefaultSetting(SampleData.emptyCountry, null, null, null, null)
                val reader = JsonReader(StringReader(defaultSetting))
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "wsType" -> parseWorkspaceType(reader)?.let { setting = setting.copy(wsType = it) }
                        "floor" -> parseFloor(reader)?.let { setting = setting.copy(floor = it) }
                        "group" -> parseGroup(reader)?.let { setting = setting.copy(group = it) }
                        "country" -> parseCountry(reader)?.let { setting = setting.copy(country = it) }
                        "location" -> parseLocation(reader)?.let { setting = setting.copy(location = it) }
                    }
                }
                reader.endObject()
                reader.close()
                // A setting without a stored country counts as not set.
                if (setting.country != SampleData.emptyCountry) {
                    return setting
                }
            } catch (e: Throwable) {
            }
            // Reached when parsing throws (malformed JSON or an unexpected token type) or when no
            // country was stored. The caller gets null in both cases.
            return null
        }
        set(value) {
            // Compares against the value parsed back from storage. Assigning a setting equal to
            // the stored one therefore neither writes nor pushes to defaultSettingSubject.
            if (defaultSetting == value) {
                return
            }
            // Removes the key and pushes SampleData.defaultSetting, the same fallback
            // defaultSettingObservable starts with.
            if (value == null) {
                setSerializable(keyDefaultSetting, null)
                defaultSettingSubject.onNext(SampleData.defaultSetting)
            } else {
                // Each nested object embeds the one built before it: location holds country and wsType
                // holds location. That is why they are built in this order. The group and floor embed
                // the values held inside them.
                val country = JSONObject(mapOf(
                    "id" to value.country.id,
                    "name" to value.country.name
                ))
                // The location embeds the setting's top-level country object, not
                // location.country. After a read, the location's country is therefore the
                // setting's own country.
                val location = value.location?.let { location ->
                    JSONObject(mapOf(
                        "id" to location.id,
                        "name" to location.name,
                        "timezone" to location.timeZone.id,
                        "country" to country,
                        "LocationLatitude" to location.latitude,
                        "LocationLongitude" to location.longitude,
                        "EnableSelfCertification" to location.enableSelfCertification
                    ))
                }
                // The workspace type embeds the top-level location built just above, not
                // wstype.location. The stored workspace type therefore carries the setting's
                // location.
                val wsType = value.wsType?.let { wstype ->
                    JSONObject(mapOf(
                        "id" to wstype.id,
                        "name" to wstype.name,
                        "isWorkplace" to wstype.isWorkplace,
                        "location" to location
                    ))
                }
                val group = value.group?.let { group ->
                    JSONObject(mapOf(
                        "id" to group.id,
                        "name" to group.name,
                        "wsType" to wsTypeJson(group.wsType)
                    ))
                }
                // floornum is the key parseFloor reads back into floorNum. The floor's group is
                // written in full, down to its workspace type's location and country.
                val floor = value.floor?.let { floor ->
                    JSONObject(mapOf(
                        "id" to floor.id,
                        "name" to floor.name,
                        "floornum" to floor.floorNum,
                        "group" to groupJson(floor.group)
                    ))
                }
                // The top-level keys match the names the getter dispatches on, and the getter
                // accepts them in any order.
                val json = JSONObject(mapOf(
                    "country" to country,
                    "location" to location,
                    "group" to group,
                    "floor" to floor,
                    "wsType" to wsType
                ))
                // The edit is only staged here and the push follows at once, so subscribers see
                // the new setting before applyChanges persists it.
                setString(keyDefaultSetting, json.toString())
                defaultSettingSubject.onNext(value)
            }
        }

    private fun countryJson(country: Country): JSONObject = JSONObject(mapOf(
        "id" to country.id,
        "name" to country.name
    ))

    /**
     * Builds the same shape the defaultSetting setter writes for a location, except that the
     * country comes from location.country.
     */
    private fun locationJson(location: Location): JSONObject = JSONObject(mapOf(
        "id" to location.id,
        "name" to location.name,
        "timezone" to location.timeZone.id,
        "country" to countryJson(location.country),
        "LocationLatitude" to location.latitude,
        "LocationLongitude" to location.longitude,
        "EnableSelfCertification" to location.enableSelfCertification
    ))

    /**
     * Each helper nests the one below it. wsTypeJson therefore emits the workspace type, its
     * location and that location's country as one object, the shape parseWorkspaceType reads back.
     */
    private fun wsTypeJson(wsType: WSType2): JSONObject = JSONObject(mapOf(
        "id" to wsType.id,
        "name" to wsType.name,
        "isWorkplace" to wsType.isWorkplace,
        "location" to locationJson(wsType.location)
    ))

    private fun groupJson(group: Group): JSONObject = JSONObject(mapOf(
        "id" to group.id,
        "name" to group.name,
        "wsType" to wsTypeJson(group.wsType)
    ))

    override val sessionGuid: String
        get() = preferences.getString("session_guid_desk")

    /** The session guid, which the session-restore and booking requests send as their login token. */
    fun loginToken(): String = sessionGuid

    /** The encrypted store behind these preferences. */
    fun securePrefs(): SecurePrefs = preferences

    /** The booking server's address, which the API clients are built for. */
    fun baseUrl(): String = serverUrl

    /**
     * Goes through setString, so a blank guid removes the key instead of being stored.
     */
    override fun setSessionGuid(value: String) {
        setString("session_guid_desk", value)
    }

    override val userFirstName: String
        get() = preferences.getString("user_first_name")

    override val userLastName: String
        get() = preferences.getString("user_last_name")

    override val userEmail: String
        get() = preferences.getString("user_email")

    /** The signed-in user's e-mail, which the bookings screen pairs with a floor plan (PrefsStateMapper). */
    fun currentValue(): String = userEmail

    /** The signed-in user's name; a blank name removes the key. */
    fun setUserName(value: String) = setString("user_name", value)

    /** The user's token; null while none is stored (sign-out removes it). */
    var storedToken: String?
        get() = if (preferences.contains("user_token")) preferences.getString("user_token") else null
        set(value) {
            // Unlike setString, a non-null value is stored even when blank, so an empty token
            // later reads back as "" rather than null.
            if (value == null) preferences.editor().remove("user_token") else preferences.editor().putString("user_token", value)
        }

    /**
     * Same as assigning storedToken: null removes the key.
     */
    fun setUserToken(value: String?) {
        storedToken = value
    }

    override var ssoToken: Model.SSOToken?
        get() {
            // An empty stored string reads as no token.
            val value = preferences.getString("sso_token_desk")
            if (value.isEmpty()) {
                return null
            }
            return try {
                // Fields absent from the JSON keep their SampleData.emptySsoToken values. For
                // example, {"accessToken":"a"} yields a token whose idToken and refreshToken come
                // from emptySsoToken.
                var token = SampleData.emptySsoToken
                val reader = JsonReader(StringReader(value))
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "idToken" -> token = token.copy(idToken = reader.nextString())
                        "refreshToken" -> token = token.copy(refreshToken = reader.nextString())
                        "accessToken" -> token = token.copy(accessToken = reader.nextString())
                    }
                }
                reader.endObject()
                reader.close()
                token
            } catch (e: Throwable) {
                // A malformed string, or a field whose value is neither a string nor a number,
                // discards the whole token.
                null
            }
        }
        set(value) {
            // setSerializable with null only removes the key.
            if (value == null) {
                setSerializable("sso_token_desk", null)
            } else {
                // Written under the three keys the getter reads back.
                val string = JSONObject(mapOf(
                    "accessToken" to value.accessToken,
                    "refreshToken" to value.refreshToken,
                    "idToken" to value.idToken
                )).toString()
                setString("sso_token_desk", string)
            }
        }

    /**
     * A null result passes the cast to a nullable type. A stored object of another class makes the
     * cast throw ClassCastException.
     */
    override val formsCredentials: Model.FormsCredentials?
        get() = preferences.getSerializable("forms_credentials_desk") as Model.FormsCredentials?

    override var autoCheckIn: Boolean
        get() = preferences.getBoolean(keyAutoCheckInToggle)
        set(value) {
            // putBoolean stores true and removes the key for false. The push then reaches
            // autoCheckInObservable subscribers, including the settings() combination.
            putBoolean(keyAutoCheckInToggle, value)
            autoCheckInSubject.onNext(value)
        }

    override var firstMilestone: String
        get() = preferences.getStringOrDefault(keyFirstMilestone, "0")
        set(value) {
            // A blank milestone removes the key rather than being stored, and the getter then
            // reads with its "0" default.
            setString(keyFirstMilestone, value)
        }

    override var secondMilestone: String
        get() = preferences.getStringOrDefault(keySecondMilestone, "0")
        set(value) {
            // Same write as the first milestone, under keySecondMilestone.
            setString(keySecondMilestone, value)
        }

    override var systemSettings: SystemSettings?
        get() {
            val systemSettings = preferences.getString(keySystemSettings)
            if (systemSettings.isEmpty()) {
                return null
            }
            return try {
                // Starts from SampleData.emptySystemSettings, so any field missing from the JSON
                // keeps that value.
                var settings = SampleData.emptySystemSettings
                val reader = JsonReader(StringReader(systemSettings))
                reader.beginObject()
                while (reader.hasNext()) {
                    // weekStart is the ISO day number (1 = Monday through 7 = Sunday), and
                    // DayOfWeek.of throws outside 1 to 7. bookingPeriod 1 reads as AllDay, and any
                    // other integer, such as 0, reads as HalfDay.
                    when (reader.nextName()) {
                        "weekStart" -> settings = settings.copy(weekStart = DayOfWeek.of(reader.nextInt()))
                        "deskBookingAllowed" -> settings = settings.copy(deskBookingAllowed = reader.nextBoolean())
                        "bookingPeriod" -> settings = settings.copy(
                            bookingPeriod = if (reader.nextInt() == 1) BookingPeriod.AllDay else BookingPeriod.HalfDay
                        )
                        "canBookForOthersGlobal" -> settings =
                            settings.copy(canBookForOthersGlobal = reader.nextBoolean())
                        "numberOfSlots" -> settings = settings.copy(numberOfSlots = reader.nextInt())
                        "numberOfWeeks" -> settings = settings.copy(numberOfWeeks = reader.nextInt())
                        "disableDeskDefaultLocation" -> settings =
                            settings.copy(disableDeskDefaultLocation = reader.nextBoolean())
                        "numberOfDays" -> settings = settings.copy(numberOfDays = reader.nextInt())
                        "includeWeekends" -> settings = settings.copy(includeWeekends = reader.nextBoolean())
                        "isMultiDeskAllowed" -> settings = settings.copy(isMultiDeskAllowed = reader.nextBoolean())
                    }
                }
                reader.endObject()
                reader.close()
                settings
            } catch (e: Throwable) {
                // One bad field, such as weekStart 8, turns the whole read into null rather than a
                // partial result.
                null
            }
        }
        set(value) {
            // Null removes the key and pushes SampleData.emptySystemSettings, the same fallback
            // systemSettingsObservable starts with.
            if (value == null) {
                setSerializable(keySystemSettings, null)
                systemSettingsSubject.onNext(SampleData.emptySystemSettings)
            } else {
                // Each field is stored under the key the getter parses. bookingPeriod is written
                // as 1 for AllDay and 0 otherwise, and weekStart as DayOfWeek.value, so both
                // round-trip through the getter.
                val json = JSONObject(mapOf(
                    "bookingPeriod" to if (value.bookingPeriod == BookingPeriod.AllDay) 1 else 0,
                    "includeWeekends" to value.includeWeekends,
                    "isMultiDeskAllowed" to value.isMultiDeskAllowed,
                    "numberOfDays" to value.numberOfDays,
                    "numberOfSlots" to value.numberOfSlots,
                    "numberOfWeeks" to value.numberOfWeeks,
                    "weekStart" to value.weekStart.value,
                    "disableDeskDefaultLocation" to value.disableDeskDefaultLocation,
                    "deskBookingAllowed" to value.deskBookingAllowed,
                    "canBookForOthersGlobal" to value.canBookForOthersGlobal
                )).toString()
                setString(keySystemSettings, json)
                // Pushed right after staging, before applyChanges persists the edit.
                systemSettingsSubject.onNext(value)
            }
        }


    // Applies the edits staged by the setters.
    fun applyChanges(): AppPreferences {
        // getAndSet(null) takes the pending editor and empties the slot in one step. The same
        // editor is never applied twice, and a call with nothing pending does nothing.
        val editor = preferences.pendingEditor.getAndSet(null)
        editor?.apply()
        // Returns this so a call can be chained after a setter.
        return this
    }

    /** applyChanges under the name the session and search code use. */
    fun applyEdits(): AppPreferences = applyChanges()

    fun setSerializable(key: String, value: Serializable?) {
        if (value == null) {
            preferences.editor().remove(key)
        } else {
            val prefs = preferences
            try {
                // Java-serializes the value into memory, then stores it as Base64 text.
                // Base64.DEFAULT inserts line breaks into long output, and the stored string keeps
                // them.
                val stream = ByteArrayOutputStream(1024)
                ObjectOutputStream(stream).writeObject(value)
                // The editor is fetched only after writeObject succeeds. An IOException, such as
                // NotSerializableException for a field that cannot be serialized, therefore leaves
                // the stored value unchanged.
                val editor = prefs.editor()
                val encoded = Base64.encode(stream.toByteArray(), Base64.DEFAULT)
                editor.putString(key, String(encoded, Charsets.UTF_8))
            } catch (e: IOException) {
            }
        }
    }

    /** The store the values are kept in, for the callers that read or edit keys directly. */
    fun store(): SecurePrefs = preferences

    fun saveSessionGuid(value: String) = setSessionGuid(value)

    /**
     * Shares setString's rule that a blank value removes the key.
     */
    fun putString(key: String, value: String) = setString(key, value)

    /** A null value removes the key, as a blank one does. */
    fun putNullableString(key: String, value: String?) = setString(key, value.orEmpty())

    /**
     * Blank means empty or whitespace only, so "  " removes the key. Any other value, surrounding
     * spaces included, is stored as given.
     */
    fun setString(key: String, value: String) {
        if (value.isBlank()) {
            preferences.editor().remove(key)
        } else {
            preferences.editor().putString(key, value)
        }
    }

    /**
     * Stores true and removes the key for false. A stored false and a key that was never set
     * therefore look the same to later reads.
     */
    fun putBoolean(key: String, value: Boolean) {
        val prefs = preferences
        // The stored value is read but not used.
        try {
            prefs.sharedPreferences.getBoolean(key, false)
        } catch (e: Exception) {
        }
        if (value) {
            preferences.putBoolean(key, true)
        } else {
            preferences.editor().remove(key)
        }
    }

    /**
     * Key names for the store. Several keys are read or written only through these constants, so
     * renaming one orphans any value already stored under the old name.
     */
    companion object {
        private const val keyUserId = "key_user_id"
        private const val keyIsRtoEnabled = "key_is_rto_enabled"
        private const val keySystemSettings = "system_settings"
        private const val keyAutoCheckInToggle = "key_auto_check_in_toggle"
        private const val keyFirstMilestone = "key_first_milestone"
        private const val keySecondMilestone = "key_second_milestone"
        private const val keyDefaultSetting = "default_settings"
        private const val pref_is_ai_booking_enabled = "pref_is_ai_booking_enabled"
        private const val pref_is_voice_ai_enabled = "pref_is_voice_ai_enabled"

        /**
         * Each parser expects the reader to be positioned at a value. An object is read to its end
         * and returned; anything else, JSON null included, is skipped and gives null. Either way,
         * the caller's reader is left at its next name.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun parseCountry(reader: JsonReader): Country? {
            if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                reader.beginObject()
                // Missing id or name keep the SampleData.emptyCountry values. The defaultSetting
                // getter treats a country still equal to emptyCountry as unset, so a usable stored
                // country needs at least one field that differs.
                var country = SampleData.emptyCountry
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "id" -> country = country.copy(id = reader.nextInt())
                        "name" -> country = country.copy(name = reader.nextString())
                    }
                }
                reader.endObject()
                return country
            }
            reader.skipValue()
            return null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseFloor(reader: JsonReader): Floor? {
            if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                reader.beginObject()
                // The parsers recurse from floor to group to workspace type to location to
                // country. A nested value that is not an object falls back to the matching
                // SampleData empty value rather than null.
                var floor = SampleData.emptyFloor
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "floornum" -> floor = floor.copy(floorNum = reader.nextInt())
                        "group" -> floor = floor.copy(group = parseGroup(reader) ?: SampleData.emptyGroup)
                        "name" -> floor = floor.copy(name = reader.nextString())
                        "id" -> floor = floor.copy(id = reader.nextInt())
                    }
                }
                reader.endObject()
                return floor
            }
            reader.skipValue()
            return null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseGroup(reader: JsonReader): Group? {
            if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                reader.beginObject()
                // A group's workspace type falls back to SampleData.emptyBuilding, the same
                // starting value parseWorkspaceType uses.
                var group = SampleData.emptyGroup
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "name" -> group = group.copy(name = reader.nextString())
                        "id" -> group = group.copy(id = reader.nextInt())
                        "wsType" -> group =
                            group.copy(wsType = parseWorkspaceType(reader) ?: SampleData.emptyBuilding)
                    }
                }
                reader.endObject()
                return group
            }
            reader.skipValue()
            return null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseLocation(reader: JsonReader): Location? {
            if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                reader.beginObject()
                // TimeZone.getTimeZone returns GMT for an id it does not recognise, so a bad
                // timezone string yields GMT instead of failing. Latitude and longitude are read
                // with nextString, which also accepts a JSON number and returns its text.
                var location = SampleData.emptyLocation
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "LocationLatitude" -> location = location.copy(latitude = reader.nextString())
                        "timezone" -> location =
                            location.copy(timeZone = TimeZone.getTimeZone(reader.nextString()))
                        "EnableSelfCertification" -> location =
                            location.copy(enableSelfCertification = reader.nextBoolean())
                        "id" -> location = location.copy(id = reader.nextInt())
                        "name" -> location = location.copy(name = reader.nextString())
                        "country" -> location =
                            location.copy(country = parseCountry(reader) ?: SampleData.emptyCountry)
                        "LocationLongitude" -> location = location.copy(longitude = reader.nextString())
                    }
                }
                reader.endObject()
                return location
            }
            reader.skipValue()
            return null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseWorkspaceType(reader: JsonReader): WSType2? {
            if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                reader.beginObject()
                // Starts from SampleData.emptyBuilding. A location that is not an object falls
                // back to SampleData.emptyLocation.
                var wsType = SampleData.emptyBuilding
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "location" -> wsType =
                            wsType.copy(location = parseLocation(reader) ?: SampleData.emptyLocation)
                        "name" -> wsType = wsType.copy(name = reader.nextString())
                        "id" -> wsType = wsType.copy(id = reader.nextInt())
                        "isWorkplace" -> wsType = wsType.copy(isWorkplace = reader.nextBoolean())
                    }
                }
                reader.endObject()
                return wsType
            }
            reader.skipValue()
            return null
        }
    }
}
