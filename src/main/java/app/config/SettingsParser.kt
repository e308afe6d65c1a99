/*
 * Gathers unrelated behaviours behind one class, with the integer kind choosing which branch each
 * interface method runs. readTemporal turns a temporal reader's fields into a zone, query result,
 * ZoneOffset or LocalTime. getFlag reads one of several stored values and returns it as Boolean or
 * Int. getInstance creates a Cipher, KeyFactory, Mac or Signature for an algorithm name, and
 * parseSettings builds SettingsData from a settings JSON object. Because kind is public and
 * mutable and is checked on every call, set it before calling; any unmatched value falls to each
 * method's else branch.
 */
package app.config

import app.tasks.DayOfWeekAdjuster
import features.FeatureFlags
import settings.SettingsData
import settings.SettingsProvider
import provider.FlagProvider
import temporal.ReadableTemporalQuery
import temporal.TemporalQuery
import temporal.TemporalReader
import util.CompletableUtils
import com.google.android.gms.internal.measurement.K3_2
import com.google.android.gms.internal.measurement.M3_2
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.m4_2
import com.google.android.gms.internal.measurement.n4_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.q3_2
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.gms.internal.measurement.s3_2
import com.google.android.gms.internal.measurement.t3_2
import com.google.android.gms.internal.measurement.u3_2
import com.google.android.gms.internal.measurement.v3_2
import com.google.firebase.sessions.SessionGenerator
import java.security.KeyFactory
import java.security.Provider
import java.security.Signature
import javax.crypto.Cipher
import javax.crypto.Mac
import org.json.JSONObject
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.temporal.ChronoField

class SettingsParser : ValueSupplier, FlagProvider, SettingsProvider, ReadableTemporalQuery {
    // Selects which behaviour the shared methods perform.
    var kind: Int

    /**
     * Kind 13 matches none of the when branches, so every method takes its else branch:
     * readTemporal yields a LocalTime and getInstance a Signature.
     */
    constructor() : this(13)

    constructor(i: Int) {
        this.kind = i
    }

    /**
     * The argument is not read; kind becomes 20, which, like 13, sends every method to its else
     * branch.
     */
    constructor(ignored: Any?) : this(20)

    override fun readTemporal(reader: TemporalReader): Any? {
        val current = kind
        val field: ChronoField?
        when (current) {
            6 -> {
                // Kinds 6 and 7 pass this object itself as the query, so the reader decides the
                // result; the cast throws if the reader returns a non-null value of another type.
                return reader.query(this) as ZoneId?
            }
            7 -> {
                return reader.query(this) as TemporalQuery?
            }
            8 -> {
                field = ChronoField.OFFSET_SECONDS
                // Returns null rather than throwing when the field is absent; for example, a
                // reader holding OFFSET_SECONDS of 3600 gives the offset +01:00.
                if (reader.isSupported(field)) {
                    return ZoneOffset.ofTotalSeconds(reader.get(field))
                }
                return null
            }
            else -> {
                field = ChronoField.NANO_OF_DAY
                // NANO_OF_DAY is read as a long because a day has 86,400,000,000,000 nanos, well
                // above Int range; for example, 3,600,000,000,000 gives 01:00.
                if (reader.isSupported(field)) {
                    return LocalTime.ofNanoOfDay(reader.getLong(field))
                }
                return null
            }
        }
    }

    override fun getFlag(): Any {
        // Kinds 1, 5 and 7 read a Long and narrow it with toInt, which keeps only the low 32 bits
        // of values outside Int range; the other kinds return a Boolean. Each leading get() result
        // is cast but not kept.
        when (kind) {
            0 -> {
                h4_2.s.get() as g4_2 as j4_2
                return j4_2.b.a() as Boolean
            }
            1 -> {
                a3_2.s.get() as d3_2 as c3_2
                return (c3_2.U.a() as Long).toInt()
            }
            2 -> {
                h4_2.s.get() as g4_2 as j4_2
                return j4_2.c.a() as Boolean
            }
            3 -> {
                h4_2.s.get() as g4_2 as j4_2
                return j4_2.a.a() as Boolean
            }
            4 -> {
                n4_2.s.get() as m4_2 as p4_2
                return p4_2.a.a() as Boolean
            }
            5 -> {
                a3_2.s.get() as d3_2 as c3_2
                return (c3_2.N.a() as Long).toInt()
            }
            6 -> {
                s3_2.s.get() as v3_2 as u3_2
                return u3_2.a.a() as Boolean
            }
            7 -> {
                a3_2.s.get() as d3_2 as c3_2
                return (c3_2.L.a() as Long).toInt()
            }
            8 -> {
                K3_2.s.get() as N3_2 as M3_2
                return M3_2.b.a() as Boolean
            }
            else -> {
                r3_2.s.get() as q3_2 as t3_2
                return t3_2.a.a() as Boolean
            }
        }
    }

    fun scale(v: Float, base: Float): Float {
        return 1f
    }

    /**
     * A null provider selects the overload without a provider, letting the platform choose; an
     * unsupported name throws NoSuchAlgorithmException, and Cipher can also throw
     * NoSuchPaddingException.
     */
    override fun getInstance(str: String, provider: Provider?): Any {
        when (kind) {
            16 -> {
                return if (provider == null) Cipher.getInstance(str) else Cipher.getInstance(str, provider)
            }
            17 -> {
                return if (provider == null) KeyFactory.getInstance(str) else KeyFactory.getInstance(str, provider)
            }
            18 -> {
                return if (provider == null) Mac.getInstance(str) else Mac.getInstance(str, provider)
            }
            else -> {
                return if (provider == null) Signature.getInstance(str) else Signature.getInstance(str, provider)
            }
        }
    }

    override fun parseSettings(parser: SettingsParser, json: JSONObject): SettingsData {
        val expiresAt: Long
        json.optInt("settings_version", 0)
        // Missing keys take these defaults: a 3600-second cache, 10 uploads a minute, a backoff
        // base of 1.2 and 60-second steps.
        val cacheDuration = json.optInt("cache_duration", 3600)
        val uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffStepDuration = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        val eventSettings: DayOfWeekAdjuster
        // Without a session object, the count falls back to 8; the other two DayOfWeekAdjuster
        // arguments are 4 and 1 in both branches.
        if (json.has("session")) {
            val maxCustomExceptionEvents = json.getJSONObject("session").optInt("max_custom_exception_events", 8)
            eventSettings = DayOfWeekAdjuster(maxCustomExceptionEvents, 4, 1)
        } else {
            val maxCustomExceptionEvents = JSONObject().optInt("max_custom_exception_events", 8)
            eventSettings = DayOfWeekAdjuster(maxCustomExceptionEvents, 4, 1)
        }
        // Unlike the other keys, features is required: getJSONObject throws JSONException when it
        // is absent.
        val featuresJson = json.getJSONObject("features")
        val featureFlags = FeatureFlags(
            featuresJson.optBoolean("collect_reports", true),
            featuresJson.optBoolean("collect_anrs", false),
            featuresJson.optBoolean("collect_build_ids", false))
        val cacheDurationSeconds = cacheDuration.toLong()
        // Without expires_at, expiry is now plus cache_duration seconds in milliseconds; for
        // example, the default 3600 adds 3,600,000 ms. The Int is widened to Long first, so
        // multiplying by 1000 cannot overflow Int.
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at")
        } else {
            expiresAt = System.currentTimeMillis() + cacheDurationSeconds * 1000
        }
        return SettingsData(expiresAt, eventSettings, featureFlags, uploadRate, backoffBase, backoffStepDuration)
    }

    companion object {
        @JvmStatic
        fun getSessionGenerator(): SessionGenerator {
            // Looks up the SessionGenerator component on the app from
            // CompletableUtils.firebaseApp(); the cast to a non-null type throws if get returns
            // null.
            return CompletableUtils.firebaseApp().get(SessionGenerator::class.java) as SessionGenerator
        }
    }
}
