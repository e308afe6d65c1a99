/*
 * Builds int tables in its static initializer, indexed by enum ordinal, that turn a DeskState into
 * a small case number. An ordinal left unset reads 0, which falls to a switch's default branch.
 */
package app.desk.floorplan;

import com.ixrania.condeco.domain.DeskState;
import com.ixrania.condeco.domain.NorteVexDeskStatus;
import com.ixrania.condeco.domain.model.BookingType;

// Ordinal lookup tables used by switches over the domain enums.
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$ixrania$condeco$domain$DeskState;

    static {
        // The table is sized from the enum's value count, so every ordinal is in range. Ordinal 0
        // maps to case 1 and ordinal 2 to case 2, while ordinal 1 stays 0.
        int[] deskStates = new int[DeskState.values().length];
        try {
            deskStates[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            deskStates[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        int[] bookingTypes = new int[BookingType.values().length];
        try {
            bookingTypes[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            bookingTypes[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // The DeskState table is the only one published, and only after its entries are filled.
        $SwitchMap$com$ixrania$condeco$domain$DeskState = deskStates;
        int[] norteVexDeskStatuses = new int[NorteVexDeskStatus.values().length];
        try {
            norteVexDeskStatuses[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            norteVexDeskStatuses[3] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            norteVexDeskStatuses[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
