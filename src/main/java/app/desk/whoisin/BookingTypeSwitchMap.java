package app.desk.whoisin;

import com.ixrania.condeco.domain.model.BookingStatus;

/**
 * Case numbers of the booking sheet's switches on a booking's status, indexed by the status
 * ordinal: 1 for a booking that is checked in (ReadyToRelease), 0 for every other.
 */
public final class BookingTypeSwitchMap {
    public static final int[] $SwitchMap$com$ixrania$condeco$domain$model$BookingType = new int[BookingStatus.values().length];

    static {
        $SwitchMap$com$ixrania$condeco$domain$model$BookingType[BookingStatus.ReadyToRelease.ordinal()] = 1;
    }

    private BookingTypeSwitchMap() {
    }
}
