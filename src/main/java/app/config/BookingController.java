/*
 * Implements several unrelated callbacks, with kind choosing each switch branch at call time:
 * crypto engine lookup, date-time queries, Boolean flag reads, default settings, task-failure
 * logging, and empty log and bundle sinks. Unlisted kinds take every default branch, so the
 * no-argument constructor's kind 13 gets MessageDigest, epoch-day LocalDate, the offset-fallback
 * zone lookup and flag h3_2.a. Methods without a switch act the same for all kinds.
 */
package app.config;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.K3_2;
import com.google.android.gms.internal.measurement.M3_2;
import com.google.android.gms.internal.measurement.Q3_2;
import com.google.android.gms.internal.measurement.S3_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.h4_2;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.gms.internal.measurement.p4_2;
import com.google.android.gms.internal.measurement.s3_2;
import com.google.android.gms.internal.measurement.u3_2;

import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.KeyAgreement;

import org.json.JSONObject;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.temporal.ChronoField;

public final class BookingController implements ValueSupplier, v4.EngineFactory, tasks.Continuation2, G4.BundleReceiver, J4.LogStore, O4.SettingsProvider, t7.DateTimeQuery {
    public static BookingController instance;
    // Selects which of the merged behaviours this instance implements.
    public int kind;

    public BookingController() {
        this(13);
    }

    public BookingController(int i) {
        this.kind = i;
    }

    public BookingController(int i, int variant) {
        this.kind = i;
        switch (i) {
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
                return;
            default:
                return;
        }
    }

    /**
     * Ignores the argument; kind 21 matches no case, so only default branches run.
     */
    public BookingController(Object obj) {
        this(21);
    }

    /**
     * Returns fixed settings that expire 3,600,000 ms (one hour) after now; parseSettings calls
     * it, so the JSON given there is never read.
     */
    public static O4.SettingsData createDefaultSettings(SettingsParser settingsParser) {
        T.DayOfWeekAdjuster dayOfWeekAdjuster = new T.DayOfWeekAdjuster(8, 4, 1);
        V0.FeatureFlags featureFlags = new V0.FeatureFlags(true, false, false);
        // Called only for the NullPointerException that a null parser raises.
        settingsParser.getClass();
        return new O4.SettingsData(System.currentTimeMillis() + 3600000, dayOfWeekAdjuster, featureFlags, 10.0d, 1.2d, 60);
    }

    @Override
    public void close() {
    }

    /**
     * Kind 16 yields a KeyAgreement, 17 a KeyPairGenerator and any other kind a MessageDigest; a
     * null provider lets JCA search the registered providers. For example, kind 13 with SHA-256
     * and a null provider returns MessageDigest.getInstance("SHA-256"), and an unknown algorithm
     * throws NoSuchAlgorithmException.
     */
    @Override
    public Object getInstance(String str, Provider provider) throws NoSuchAlgorithmException {
        switch (this.kind) {
            case 16:
                if (provider == null) {
                    return KeyAgreement.getInstance(str);
                }
                return KeyAgreement.getInstance(str, provider);
            case 17:
                if (provider == null) {
                    return KeyPairGenerator.getInstance(str);
                }
                return KeyPairGenerator.getInstance(str, provider);
            default:
                if (provider == null) {
                    return MessageDigest.getInstance(str);
                }
                return MessageDigest.getInstance(str, provider);
        }
    }

    /**
     * Together with writeLog, this stores nothing: writes are dropped and reads return null.
     */
    @Override
    public String readLog() {
        return null;
    }

    /**
     * Kinds 6 and 8 go to readZoneId, which branches on kind again; kind 7 passes this object as
     * the query and casts the answer. Other kinds convert EPOCH_DAY, so 0 gives the epoch's
     * LocalDate and 365 the same calendar day a year on; they return null when the field is
     * unsupported.
     */
    @Override
    public Object queryFrom(t7.DateTimeAccessor reader) {
        switch (this.kind) {
            case 6:
                return readZoneId(reader);
            case 7:
                return (org.threeten.bp.chrono.a_2) reader.query(this);
            case 8:
                return readZoneId(reader);
            default:
                ChronoField chronoField = ChronoField.EPOCH_DAY;
                if (reader.isSupported(chronoField)) {
                    return LocalDate.ofEpochDay(reader.getLong(chronoField));
                }
                return null;
        }
    }

    /**
     * Logs a failed task's exception at error level; both outcomes return null, so the
     * continuation yields no value.
     */
    @Override
    public Object continueWith(tasks.Task task) {
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
            return null;
        }
        return null;
    }

    @Override
    public O4.SettingsData parseSettings(SettingsParser jsonParser, JSONObject json) {
        return createDefaultSettings(jsonParser);
    }

    @Override
    public void onBundle(Bundle bundle) {
    }

    @Override
    public void writeLog(long j, String str) {
    }

    /**
     * ZoneOffset is a ZoneId subtype, so kind 6 rejects both fixed offsets and a missing zone and
     * returns only region ids. Other kinds, including 8 from queryFrom, fall back to the offset
     * query when no zone id exists, so an offset-only temporal such as +02:00 returns that offset.
     */
    public ZoneId readZoneId(t7.DateTimeAccessor accessor) {
        SettingsParser zoneIdQuery = t7.DateTimeQueries.zoneIdQuery;
        switch (this.kind) {
            case 6:
                ZoneId zoneId = (ZoneId) accessor.query(zoneIdQuery);
                if (zoneId == null || (zoneId instanceof ZoneOffset)) {
                    return null;
                }
                return zoneId;
            default:
                ZoneId zoneId2 = (ZoneId) accessor.query(zoneIdQuery);
                if (zoneId2 == null) {
                    return (ZoneId) accessor.query(t7.DateTimeQueries.offsetQuery);
                }
                return zoneId2;
        }
    }

    /**
     * Kinds 0 to 8 each read their own Boolean flag, and unlisted kinds read h3_2.a; kinds 0 to 2
     * share the j4_2 holder. Each getClass forces the supplier's get and throws
     * NullPointerException on a null result, which is then discarded.
     */
    @Override
    public Object getFlag() {
        switch (this.kind) {
            case 0:
                ((j4_2) h4_2.s.get()).getClass();
                return (Boolean) j4_2.f.a();
            case 1:
                ((j4_2) h4_2.s.get()).getClass();
                return (Boolean) j4_2.d.a();
            case 2:
                ((j4_2) h4_2.s.get()).getClass();
                return (Boolean) j4_2.h.a();
            case 3:
                ((p4_2) n4_2.s.get()).getClass();
                return (Boolean) p4_2.b.a();
            case 4:
                ((u3_2) s3_2.s.get()).getClass();
                return (Boolean) u3_2.b.a();
            case 5:
                ((o3_2) m3_2.s.get()).getClass();
                return (Boolean) o3_2.a.a();
            case 6:
                ((M3_2) K3_2.s.get()).getClass();
                return (Boolean) M3_2.a.a();
            case 7:
                ((S3_2) Q3_2.s.get()).getClass();
                return (Boolean) S3_2.a.a();
            case 8:
                ((h3_2) f3_2.s.get()).getClass();
                return (Boolean) h3_2.b.a();
            default:
                ((h3_2) f3_2.s.get()).getClass();
                return (Boolean) h3_2.a.a();
        }
    }
}
