package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.l_2;

/**
 * Base for the list of weekday options: the switch panel, one included row per weekday, the holiday
 * and extra rows, and their container. Ten local fields, one per included binding.
 */
public abstract class OptionsBindingBase extends l_2 {
    public final PanelBinding dayOfWeekSwitch;
    public final OptionItemBinding mondayRow;
    public final OptionItemBinding tuesdayRow;
    public final OptionItemBinding wednesdayRow;
    public final OptionItemBinding thursdayRow;
    public final OptionItemBinding fridayRow;
    public final OptionItemBinding saturdayRow;
    public final OptionItemBinding sundayRow;
    public final OptionItemBinding holidayRow;
    public final OptionItemBinding extraRow;
    public final LinearLayout container;

    /** Rows come in slot order 4, 5, 11, 8, 7, 6, 3, 10, 12 (slots 3 to 8 run Monday to Saturday). */
    public OptionsBindingBase(Object component, View root, PanelBinding dayOfWeekSwitch, OptionItemBinding tuesdayRow,
            OptionItemBinding wednesdayRow, OptionItemBinding holidayRow, OptionItemBinding saturdayRow, OptionItemBinding fridayRow,
            OptionItemBinding thursdayRow, OptionItemBinding mondayRow, OptionItemBinding sundayRow, OptionItemBinding extraRow,
            LinearLayout container) {
        super(root, 10, component);
        this.dayOfWeekSwitch = dayOfWeekSwitch;
        this.mondayRow = mondayRow;
        this.tuesdayRow = tuesdayRow;
        this.wednesdayRow = wednesdayRow;
        this.thursdayRow = thursdayRow;
        this.fridayRow = fridayRow;
        this.saturdayRow = saturdayRow;
        this.sundayRow = sundayRow;
        this.holidayRow = holidayRow;
        this.extraRow = extraRow;
        this.container = container;
    }
}
