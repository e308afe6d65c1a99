/*
 * Holds two static int lookup tables for switches over the zzff$zzd$zza and zzff$zzf$zza enums,
 * each sized to its enum's value count. The static block fills slots 1 to 4 and slots 1 to 6 with
 * their own index. Slot 0 and any slot beyond those keep the int default 0.
 */
package app.config;

import com.google.android.gms.internal.measurement.zzff$zzd$zza;
import com.google.android.gms.internal.measurement.zzff$zzf$zza;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzd$zza = new int[zzff$zzd$zza.values().length];
    /**
     * Left without an initializer so that the static block creates it after the first table's
     * entries, at the point where the second enum's size is read.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzf$zza;

    static {
        try {
            // Each assignment has its own try, so a NoSuchFieldError in one does not stop the
            // rest.
            $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzd$zza[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzd$zza[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzd$zza[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzd$zza[4] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzf$zza = new int[zzff$zzf$zza.values().length];
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzf$zza[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzf$zza[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzf$zza[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzf$zza[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzf$zza[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzf$zza[6] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
