/*
 * Stores the desk-booking app's settings and session data in a private SharedPreferences file and
 * implements AppPreferences over it. Plain values are kept as strings, booleans, ints and longs.
 * Structured settings and the SSO token are written as JSON text and read back field by field with
 * JsonReader onto default objects. A few values are Java-serialized and Base64-encoded, and the
 * forms credentials, SSO client id and session GUID are also encrypted with the injected
 * EncryptionDecryption. Writes to default settings, system settings and self-certification push
 * the new value to a subject whose observable first emits a value computed on subscription.
 */
package com.ixrania.deskbooking.application

import android.content.Context
import android.util.Base64
import android.util.JsonReader
import android.util.JsonToken

import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Country
import com.ixrania.condeco.domain.DefaultSetting
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Group
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.Model.FormsCredentials
import com.ixrania.condeco.domain.Model.SSOChallenge
import com.ixrania.condeco.domain.Model.SSOToken
import com.ixrania.condeco.domain.Model.SortBy
import com.ixrania.condeco.domain.SelfCertificationStatus
import com.ixrania.condeco.domain.SystemSettings

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.io.StringReader
import java.util.Date
import java.util.TimeZone

import a4.PreferencesWrapper
import c4.SettingsDefaultsProvider
import m3.AppPreferences
import m3.AuthConfig
import m3.BookingDefaults
import m3.DefaultValues
import m3.SelfCertificationState
import m3.WorkspaceType
import s3.DateFormats
import x2.EncryptionDecryption

import org.json.JSONObject
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

/**
 * Each setting lives under a fixed key string, and a getter and its setter must use the same key:
 * for example, userLastName reads "user_last_name" directly and writes it through USER_LAST_NAME.
 */
class AndroidPreferences(
  context: Context,
  private val encryptionDecryption: EncryptionDecryption,
) : AppPreferences {

  /**
   * Built on first use rather than in the constructor, so the file is opened only when a setting
   * is first read or written. packageName + "_preferences" is the file name Android uses for an
   * app's default shared preferences.
   */
  private val applicationPreferences: PreferencesWrapper by lazy {
    val sharedPreferences =
      context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    PreferencesWrapper(sharedPreferences)
  }

  /**
   * The single access point used by the methods below; it always returns the same lazily built
   * wrapper.
   */
  private val preferences: PreferencesWrapper
    get() = applicationPreferences

  /**
   * Reverses putEncryptedPreference: the stored text is Base64-decoded, decrypted, then
   * Java-deserialized. A missing key gives null. Any failure along the way, such as bad Base64, a
   * decryption error or a class that no longer deserializes, is swallowed and also gives null, so
   * callers cannot tell an absent value from an unreadable one.
   */
  @Suppress("UNCHECKED_CAST")
  private fun <T : Serializable> getEncryptedPreference(key: String): T? =
    preferences.sharedPreferences.getString(key, null)
      ?.let {
        try {
          val encryptedObject = Base64.decode(it, Base64.DEFAULT)
          val decryptedObject = encryptionDecryption.decrypt(encryptedObject)
          val readObject = ObjectInputStream(ByteArrayInputStream(decryptedObject)).readObject()
          (readObject as? Serializable) as T?
        } catch (ignored: Exception) {
          null
        }
      }

  /**
   * A PublishSubject only delivers to current subscribers, so startWith prepends a value from the
   * SettingsDefaultsProvider callable, which fromCallable runs at subscription time. A subscriber
   * first sees that value, then each value setDefaultSettings pushes.
   */
  private val defaultSettingsSubject: Subject<DefaultSetting> = PublishSubject.create<DefaultSetting>()
  override val defaultSettingsObservable: Observable<DefaultSetting> =
    defaultSettingsSubject.startWith(Observable.fromCallable(SettingsDefaultsProvider(this, 0)))

  /**
   * Same pattern for system settings; setSystemSettings is the only method here that pushes to it.
   */
  private val systemSettingsSubject: Subject<SystemSettings> = PublishSubject.create<SystemSettings>()
  override val systemSettingsObservable: Observable<SystemSettings> =
    systemSettingsSubject.startWith(Observable.fromCallable(SettingsDefaultsProvider(this, 1)))

  /**
   * Same pattern; it is fed only by the selfCertified setter.
   */
  private val selfCertificationSubject: Subject<SelfCertificationState> =
    PublishSubject.create<SelfCertificationState>()
  override val selfCertificationObservable: Observable<SelfCertificationState> =
    selfCertificationSubject.startWith(Observable.fromCallable(SettingsDefaultsProvider(this, 2)))

  override var selfCertified: String
    get() {
      return preferences.getString("self_certified")
    }
    set(value) {
      // Stored as "<status>|<date>"; it only counts as certified for today's date.
      val isCertified = value.substringAfter("|") == DateFormats.formatDate(LocalDate.now()) &&
          value.substringBefore("|") == "Certified"
      // The state is pushed before the value is written, dated with the current time. Example:
      // "Certified|<today formatted>" gives Certified, while "Certified|<another date>" or
      // "Pending|<today>" gives NotCertified. A value with no "|" compares the whole string on
      // both sides, so it is never Certified.
      selfCertificationSubject.onNext(
        SelfCertificationState(
          if (isCertified) SelfCertificationStatus.Certified else SelfCertificationStatus.NotCertified,
          Date()
        )
      )
      preferences.editor().putString("self_certified", value)
    }

  override var serverUrl: String
    get() = preferences.getString("server_url")
    set(value) {
      // A blank URL removes the key instead of storing an empty string (see putStringPreference).
      putStringPreference("server_url", value)
    }

  override var isIntuneEnabled: Boolean
    get() = preferences.getBoolean("is_intune_enable")
    set(value) {
      // false is stored by removing the key.
      putBooleanPreference("is_intune_enable", value)
    }

  override var refreshTime: String?
    get() = preferences.getObject("is_refresh_time") as String?
    set(value) {
      // Stored Java-serialized and Base64-encoded; assigning null removes the key.
      putSerializable("is_refresh_time", value)
    }
  override var setDefaultSettingsShown: Boolean
    get() = preferences.getBoolean("def_settings_shown")
    set(value) {
      // Unlike putBooleanPreference, this writes false explicitly instead of removing the key.
      preferences.editor().putBoolean("def_settings_shown", value)
    }
  override val bookingDefaults: BookingDefaults
    get() {
      val bookingLength = let {
        try {
          // getInt throws ClassCastException when the key holds a value of another type, so the
          // catch and the ?: both fall back to 30. Example: a stored string "45" yields 30.
          preferences.sharedPreferences.getInt("default_booking_length", 30)
        } catch (e: Exception) {
          null
        } ?: 30
      }
      // A missing key yields "List All".
      val view = preferences.sharedPreferences.getString("default_view", "List All") ?: ""
      return BookingDefaults(
        bookingLength,
        view,
      )
    }

  override var userLastName: String
    get() = preferences.getString("user_last_name")
    set(value) {
      // USER_LAST_NAME holds the same "user_last_name" key that the getter reads.
      putStringPreference(USER_LAST_NAME, value)
    }
  override val ssoToken: SSOToken?
    get() {
      val token = preferences.getString("sso_token_desk")

      // An empty stored string means there is no token.
      return if (token.isEmpty())
        null
      else runCatching {
        // Parsing starts from defaultSsoToken and copies in each of the three fields it finds, so
        // a missing field keeps its default. Any parse failure inside runCatching yields null
        // instead of throwing.
        var result = DefaultValues.defaultSsoToken
        JsonReader(StringReader(token)).use { reader ->
          reader.beginObject()
          while (reader.hasNext()) {
            when (reader.nextName()) {
              "accessToken" -> result = result.copy(accessToken = reader.nextString())
              "refreshToken" -> result = result.copy(refreshToken = reader.nextString())
              "idToken" -> result = result.copy(idToken = reader.nextString())
              else -> continue
            }
          }
          reader.endObject()
        }
        result
      }.getOrNull()
    }
  override val appVersion: String get() = preferences.getString("app_version")
  override fun setApiVersion(value: String) {
    putStringPreference("api_version", value)
  }
  override val userFirstName: String get() = preferences.getString("user_first_name")
  override fun setUserFirstName(value: String) {
    putStringPreference("user_first_name", value)
  }
  override fun setMamAaid(value: String) {
    putStringPreference("mam_aaid", value)
  }


  override fun setMaxBookedDate(date: Date?) {
    // null is stored as 0, the value that maxBookedDate treats as "no date".
    preferences.editor().putLong("max_booked_date", date?.time ?: 0L)
  }

  override val maxBookedDate: Date?
    get() {
      val time = try {
        preferences.sharedPreferences.getLong("max_booked_date", 0L)
      } catch (e: Exception) {
        0L
      }
      // Example: a stored 86400000 returns Date(86400000), while 0, a negative value or a key
      // holding another type returns null.
      return if (time > 0L) Date(time) else null
    }

  override fun setUserLogout(value: Boolean) {
    // Writes false explicitly rather than removing the key.
    preferences.editor().putBoolean("is_user_logout", value)
  }

  override fun setGeofenceRegistered(value: Boolean) {
    preferences.editor().putBoolean("is_geofence_registered", value)
  }

  override val isShowServerWarning: Boolean get() = preferences.getBoolean("show_server_warning")

  override fun setSessionGuid(value: String) {
    // A blank GUID removes the key; any other value is serialized and encrypted.
    putEncryptedPreference("session_guid_desk", if (value.isBlank()) null else value)
  }

  override val sessionGuid: String
    get() = getEncryptedPreference<String>("session_guid_desk") ?: ""

  override val ssoChallenge: SSOChallenge?
    get() = preferences.getObject("sso_challenge") as SSOChallenge?

  override fun setForceLogoutUser(value: Boolean) {
    putBooleanPreference("is_force_logout_user", value)
  }

  override val isForceLogoutUser: Boolean
    get() = preferences.getBoolean("is_force_logout_user")

  override fun setSsoChallenge(challenge: SSOChallenge?) {
    // Stored through putSerializable; null removes the key.
    putSerializable("sso_challenge", challenge)
  }

  override fun setSystemSettings(settings: SystemSettings?) {
    // Clearing removes the key and pushes defaultSystemSettings, so observers get defaults instead
    // of null.
    if (settings == null) {
      putSerializable("system_settings", settings)
      systemSettingsSubject.onNext(DefaultValues.defaultSystemSettings)
    } else {
      // bookingPeriod is encoded as 1 for AllDay and 0 for any other period, and weekStart as the
      // ISO day number (1 = Monday to 7 = Sunday). The getter reverses both, so any period other
      // than AllDay reads back as HalfDay.
      val json = JSONObject(
        mapOf(
          "bookingPeriod" to if (settings.bookingPeriod == BookingPeriod.AllDay) 1 else 0,
          "includeWeekends" to settings.includeWeekends,
          "isMultiDeskAllowed" to settings.isMultiDeskAllowed,
          "numberOfDays" to settings.numberOfDays,
          "numberOfSlots" to settings.numberOfSlots,
          "numberOfWeeks" to settings.numberOfWeeks,
          "weekStart" to settings.weekStart.value,
          "disableDeskDefaultLocation" to settings.disableDeskDefaultLocation,
          "deskBookingAllowed" to settings.deskBookingAllowed,
          "canBookForOthersGlobal" to settings.canBookForOthersGlobal,
        )
      ).toString()
      putStringPreference("system_settings", json)
      // Pushed only after the JSON has been stored.
      systemSettingsSubject.onNext(settings)
    }
  }

  override fun setSortBy(value: SortBy) {
    // Stored by ordinal, so its meaning depends on the declaration order of SortBy.
    preferences.editor().putInt("sort_by", value.ordinal)
  }

  override val systemSettings: SystemSettings?
    get() {
      val settings = preferences.getString("system_settings")
      return if (settings.isEmpty()) null
      else runCatching {
        // Fields present in the JSON are copied onto defaultSystemSettings, so a key absent from
        // the text keeps its default. Example: text holding only {"weekStart":7} yields the
        // defaults with weekStart SUNDAY. Any reader or conversion error returns null.
        var systemSettings = DefaultValues.defaultSystemSettings
        JsonReader(StringReader(settings)).use { reader ->
          reader.beginObject()
          while (reader.hasNext()) {
            when (reader.nextName()) {
              "weekStart" -> systemSettings = systemSettings.copy(weekStart = DayOfWeek.of(reader.nextInt()))
              "deskBookingAllowed" -> systemSettings =
                systemSettings.copy(deskBookingAllowed = reader.nextBoolean())
              "bookingPeriod" -> systemSettings = systemSettings.copy(
                bookingPeriod = if (reader.nextInt() == 1) BookingPeriod.AllDay else BookingPeriod.HalfDay
              )

              "canBookForOthersGlobal" -> systemSettings = systemSettings.copy(
                canBookForOthersGlobal = reader.nextBoolean()
              )

              "numberOfSlots" -> systemSettings = systemSettings.copy(numberOfSlots = reader.nextInt())
              "numberOfWeeks" -> systemSettings = systemSettings.copy(numberOfWeeks = reader.nextInt())
              "disableDeskDefaultLocation" -> systemSettings = systemSettings.copy(
                disableDeskDefaultLocation = reader.nextBoolean()
              )

              "numberOfDays" -> systemSettings = systemSettings.copy(numberOfDays = reader.nextInt())
              "includeWeekends" -> systemSettings =
                systemSettings.copy(includeWeekends = reader.nextBoolean())
              "isMultiDeskAllowed" -> systemSettings =
                systemSettings.copy(isMultiDeskAllowed = reader.nextBoolean())
              else -> continue
            }
          }
          reader.endObject()
        }
        systemSettings
      }.getOrNull()
    }

  override val sortBy: SortBy
    get() {
      val value = let {
        try {
          // A stored value that is not an int falls back to 0.
          preferences.sharedPreferences.getInt("sort_by", 0)
        } catch (
          e: Exception,
        ) {
          null
        }
      } ?: 0
      // The stored ordinal indexes values(); an index outside the enum's range throws here.
      return SortBy.values()[value]
    }

  override fun setSsoToken(token: SSOToken?) {
    // null removes the key through putSerializable. Otherwise the three token strings are stored
    // as one JSON object, which ssoToken parses back.
    if (token == null) {
      putSerializable("sso_token_desk", token)
    } else {
      val json = JSONObject(
        mapOf(
          "accessToken" to token.accessToken,
          "refreshToken" to token.refreshToken,
          "idToken" to token.idToken,
        )
      ).toString()
      putStringPreference("sso_token_desk", json)
    }
  }

  override fun setPushAgreed(value: Boolean) {
    preferences.editor().putBoolean("pref_push_agreed", value)
  }

  override val isUserLogout: Boolean
    get() = preferences.getBoolean("is_user_logout", false)

  override fun setDefaultSettings(setting: DefaultSetting?) {
    // Compares against the decoded current value, so an unchanged setting causes neither a write
    // nor an emission. The stored JSON is parsed on every call.
    if (defaultSettings == setting) return
    // Clearing removes the key and pushes DefaultValues.defaultSetting.
    if (setting == null) {
      putSerializable("default_settings", setting)
      defaultSettingsSubject.onNext(DefaultValues.defaultSetting)
    } else {
      // Each child's object nests its parent: location holds country, wsType holds location, group
      // holds wsType and floor holds group. Each part also appears at the top level, so
      // defaultSettings can restore each one on its own.
      val country = JSONObject(
        mapOf(
          "id" to setting.country.id,
          "name" to setting.country.name,
        )
      )
      val location =
        setting.location?.let {
          JSONObject(
            mapOf(
              "id" to it.id,
              "name" to it.name,
              "timezone" to it.timeZone.id,
              "country" to country,
              "LocationLatitude" to it.latitude,
              "LocationLongitude" to it.longitude,
              "EnableSelfCertification" to it.enableSelfCertification,
            )
          )
        }
      val workspaceType =
        setting.wsType?.let {
          JSONObject(
            mapOf(
              "id" to it.id,
              "name" to it.name,
              "isWorkplace" to it.isWorkplace,
              "location" to location,
            )
          )
        }
      val group =
        setting.group?.let {
          JSONObject(
            mapOf(
              "id" to it.id,
              "name" to it.name,
              "wsType" to workspaceType,
            )
          )
        }
      val floor =
        setting.floor?.let {
          JSONObject(
            mapOf(
              "id" to it.id,
              "name" to it.name,
              "floornum" to it.floornum,
              "group" to group,
            )
          )
        }

      // Optional parts that are null go into the map as null. The parse helpers skip any value
      // that is not an object, so these parts read back as null.
      val json = JSONObject(mapOf(
        "country" to country,
        "location" to location,
        "group" to group,
        "floor" to floor,
        "wsType" to workspaceType,
      )).toString()
      putStringPreference("default_settings", json)
      // Pushed only after the JSON has been stored.
      defaultSettingsSubject.onNext(setting)
    }
  }

  override val defaultSettings: DefaultSetting?
    get() {
      val settings = preferences.getString("default_settings")

      return if (settings.isEmpty()) null
      else runCatching {
        // Parsing starts with defaultCountry and no optional parts, then copies in each top-level
        // object it can parse.
        var setting =
          DefaultSetting(DefaultValues.defaultCountry, null, null, null, null)
        JsonReader(StringReader(settings)).use { reader ->
          reader.beginObject()
          while (reader.hasNext()) {
            when (reader.nextName()) {
              "wsType" -> reader.parseWorkspaceType()?.let { workspaceType ->
                setting = setting.copy(wsType = workspaceType)
              }

              "floor" -> reader.parseFloor()
                ?.let { floor -> setting = setting.copy(floor = floor) }

              "group" -> reader.parseGroup()
                ?.let { group -> setting = setting.copy(group = group) }

              "country" -> reader.parseCountry()
                ?.let { country -> setting = setting.copy(country = country) }

              "location" -> reader.parseLocation()
                ?.let { location -> setting = setting.copy(location = location) }
            }
          }
          reader.endObject()
        }

        // A result whose country equals defaultCountry counts as no setting. For example, text
        // without a "country" key reads back as null.
        setting.takeUnless { s -> s.country == DefaultValues.defaultCountry }
      }.getOrNull()
    }

  /**
   * Each parse helper reads one object onto a DefaultValues instance and copies only the fields it
   * recognises. If the current token is not an object, such as JSON null, the helper skips that
   * value and returns null, leaving the reader at the next name.
   */
  private fun JsonReader.parseCountry(): Country? {
    return if (peek() == JsonToken.BEGIN_OBJECT) {
      beginObject()
      var country =
        DefaultValues.defaultCountry
      while (hasNext()) {
        when (nextName()) {
          "id" -> country = country.copy(id = nextInt())
          "name" -> country = country.copy(name = nextString())
        }
      }
      endObject()
      country
    } else null.also { skipValue() }
  }

  /**
   * A nested location that is null or not an object falls back to defaultLocation rather than
   * null.
   */
  private fun JsonReader.parseWorkspaceType(): WorkspaceType? {
    return if (peek() == JsonToken.BEGIN_OBJECT) {
      beginObject()
      var workspaceType =
        DefaultValues.defaultWorkspaceType
      while (hasNext()) {
        when (nextName()) {
          "id" -> workspaceType = workspaceType.copy(id = nextInt())
          "name" -> workspaceType = workspaceType.copy(name = nextString())
          "isWorkplace" -> workspaceType = workspaceType.copy(
            isWorkplace = nextBoolean()
          )

          "location" -> workspaceType = workspaceType.copy(
            location = parseLocation() ?: DefaultValues.defaultLocation
          )
        }
      }
      endObject()
      workspaceType
    } else null.also { skipValue() }
  }

  /**
   * A nested wsType that does not parse falls back to defaultWorkspaceType.
   */
  private fun JsonReader.parseGroup(): Group? {
    return if (peek() == JsonToken.BEGIN_OBJECT) {
      beginObject()
      var group = DefaultValues.defaultGroup
      while (hasNext()) {
        when (nextName()) {
          "id" -> group = group.copy(id = nextInt())
          "name" -> group = group.copy(name = nextString())
          "wsType" -> group = group.copy(
            wsType = parseWorkspaceType() ?: DefaultValues.defaultWorkspaceType
          )
        }
      }
      endObject()
      group
    } else null.also { skipValue() }
  }

  /**
   * floornum is read as an int; a group that does not parse falls back to defaultGroup.
   */
  private fun JsonReader.parseFloor(): Floor? {
    return if (peek() == JsonToken.BEGIN_OBJECT) {
      beginObject()
      var floor = DefaultValues.defaultFloor

      while (hasNext()) {
        when (nextName()) {
          "id" -> floor = floor.copy(id = nextInt())
          "name" -> floor = floor.copy(name = nextString())
          "floornum" -> floor = floor.copy(floornum = nextInt())
          "group" -> floor =
            floor.copy(group = parseGroup() ?: DefaultValues.defaultGroup)
        }
      }
      endObject()
      floor
    } else null.also { skipValue() }
  }

  private fun JsonReader.parseLocation(): Location? {
    return if (peek() == JsonToken.BEGIN_OBJECT) {
      beginObject()
      var location =
        DefaultValues.defaultLocation
      while (hasNext()) {
        when (nextName()) {
          "id" -> location = location.copy(id = nextInt())
          "name" -> location = location.copy(name = nextString())
          "country" -> location = location.copy(
            country = parseCountry() ?: DefaultValues.defaultCountry
          )

          "timezone" -> location =
            location.copy(timeZone = TimeZone.getTimeZone(nextString()))

          "LocationLatitude" -> location =
            location.copy(latitude = nextString())

          "LocationLongitude" -> location =
            location.copy(longitude = nextString())

          "EnableSelfCertification" -> location =
            location.copy(enableSelfCertification = nextBoolean())
        }
      }
      endObject()
      location
    } else null.also { skipValue() }
  }

  override var isRegisterForIntune: Boolean
    get() = preferences.getBoolean("is_register_for_intune")
    set(value) {
      putBooleanPreference("is_register_for_intune", value)
    }

  /**
   * Stored encrypted; null removes the key, and unreadable data reads back as null.
   */
  override var formsCredentials: FormsCredentials?
    get() = getEncryptedPreference("forms_credentials_desk")
    set(value) {
      putEncryptedPreference("forms_credentials_desk", value)
    }

  /**
   * Serializes the value to bytes, encrypts them and stores the Base64 text. Only IOException is
   * caught: an object that cannot be serialized (NotSerializableException) leaves the key
   * untouched, while an exception from encrypt reaches the caller. Returns this for chaining.
   */
  private fun putEncryptedPreference(key: String, value: Serializable?): AndroidPreferences {
    if (value == null) {
      preferences.remove(key)
    } else {
      val prefs = preferences
      try {
        val byteArrayOutputStream = ByteArrayOutputStream(1024)
        ObjectOutputStream(byteArrayOutputStream).use {
          it.writeObject(value)
          prefs.editor().putString(
            key,
            encryptionDecryption.encrypt(byteArrayOutputStream.toByteArray())
              .let { bytes -> Base64.encodeToString(bytes, Base64.DEFAULT) }
          )
        }
      } catch (ignored: IOException) {
      }
    }
    return this
  }

  /**
   * getAndSet takes the pending editor out of the wrapper and clears it in one atomic step, so two
   * commits cannot apply the same editor. With nothing pending, this does nothing.
   */
  override fun commit() = this.also { preferences.pendingEditor.getAndSet(null)?.apply() }

  override fun setShowServerWarning(value: Boolean) {
    putBooleanPreference("show_server_warning", value)
  }

  override fun setAppVersion(value: String) {
    putStringPreference("app_version", value)
  }

  override fun clearLastTimeDataRetrieved(date: Date?) {
    // Removes the stored last-retrieval time.
    putSerializable("last_time_data_retrieved", null)
  }

  override val apiVersion: String get() = preferences.getString("api_version")
  override fun setPasswordLessAuth(value: Boolean) {
    preferences.editor().putBoolean("is_password_less_auth", value)
  }

  override val isPasswordLessAuth: Boolean
    get() = preferences.getBoolean("is_password_less_auth", false)

  override fun setKeyAuthRefreshSecs(secs: Int) {
    // The Int is boxed and stored Java-serialized, like the other putSerializable values.
    putSerializable("key_auth_refresh_secs", secs)
  }

  override fun setMamTenant(value: String) {
    putStringPreference("mam_tenant", value)
  }

  override fun setMamUpn(value: String) {
    putStringPreference("mam_upn", value)
  }

  override fun setSsoConfig(config: AuthConfig.SsoConfig?) {
    // A null config clears both entries: putStringPreference removes the empty URL, and
    // putEncryptedPreference removes the null client id.
    putStringPreference(SSO_URL, config?.url.orEmpty())
    putEncryptedPreference(SSO_CLIENT_ID, config?.clientId)
  }

  /**
   * Works like putEncryptedPreference without the encryption: Java serialization, then Base64,
   * then stored as text. null removes the key, and an IOException leaves it unchanged.
   */
  private fun putSerializable(key: String, value: Serializable?): AndroidPreferences {
    if (value == null) {
      preferences.remove(key)
    } else {
      val prefs = preferences
      try {
        val byteArrayOutputStream = ByteArrayOutputStream(1024)
        ObjectOutputStream(byteArrayOutputStream).use {
          it.writeObject(value)
          prefs.editor()
            .putString(
              key, Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
                .toString(Charsets.UTF_8)
            )
        }
      } catch (ignored: IOException) {
      }
    }
    return this
  }

  /**
   * Blank values, including whitespace-only ones such as "  ", remove the key instead of being
   * stored. This helper is public, unlike the other put helpers.
   */
  fun putStringPreference(key: String, value: String): AndroidPreferences =
    if (value.isBlank()) {
      preferences.remove(key)
      this
    } else {
      preferences.editor().putString(key, value)
      this
    }

  /**
   * true is stored; false removes the key, so a reader sees whatever default it passes to
   * getBoolean.
   */
  private fun putBooleanPreference(key: String, value: Boolean) = apply {
    preferences.getBoolean(key, false)
    if (value) {
      preferences.setBoolean(key, true)
    } else {
      preferences.remove(key)
    }
  }

  companion object {
    private const val USER_LAST_NAME = "user_last_name"
    /**
     * In this class, SSO_URL and SSO_CLIENT_ID are written only by setSsoConfig.
     */
    private const val SSO_URL = "sso_url_desk"
    private const val SSO_CLIENT_ID = "sso_client_id_desk"
  }
}
