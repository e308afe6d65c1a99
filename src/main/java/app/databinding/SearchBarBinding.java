/*
 * Abstract binding for a workspace search bar: an included clickable-text header, clear and search
 * buttons, a query field, a filters container, three filter cards, a display-options summary and a
 * contacts filter. It exposes public fields for a date-range view model and a handler object and
 * stores only the views. inflate() inflates room_best_match_dialog and casts it, so that layout's
 * binding has to extend this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ixrania.deskbooking.application.main.DateRangeFormatter;
import com.ixrania.deskbooking.application.main.SearchWorkspaceHandlers;

public abstract class SearchBarBinding extends androidx.databinding.l_2 {

    public static final int segment;
    public DateRangeFormatter mViewModel;
    public SearchWorkspaceHandlers mListener;
    /**
     * A child binding for an included layout rather than a plain view.
     */
    public final ClickableTextBinding includedHeader;
    public final ImageButton ivClear;
    public final ImageButton ivSearch;
    public final EditText queryInput;
    public final LinearLayout filters;
    /**
     * The date-range, floor and extra filters all use the same card binding type, so they differ
     * only in the layout slot they are bound from.
     */
    public final CardItemBinding3 dateRange;
    public final CardItemBinding3 floorFilter;
    public final CardItemBinding3 extraFilter;
    public final ItemSummaryBinding displayOptions;
    public final ProgressButtonBinding contactsFilter;

    static {
        // The value stays 0 and is assigned only here.
        segment = 0;
    }

    public SearchBarBinding(Object bindingComponent, View root
        , ClickableTextBinding includedHeader
        , ImageButton ivClear
        , ImageButton ivSearch
        , EditText queryInput
        , LinearLayout filters
        , CardItemBinding3 dateRange
        , CardItemBinding3 floorFilter
        , CardItemBinding3 extraFilter
        , ItemSummaryBinding displayOptions
        , ProgressButtonBinding contactsFilter
    ) {
        super(root, 11, bindingComponent);
        this.includedHeader = includedHeader;
        this.ivClear = ivClear;
        this.ivSearch = ivSearch;
        this.queryInput = queryInput;
        this.filters = filters;
        this.dateRange = dateRange;
        this.floorFilter = floorFilter;
        this.extraFilter = extraFilter;
        this.displayOptions = displayOptions;
        this.contactsFilter = contactsFilter;
    }

    public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated bar is added to root. No binding component is
        // passed.
        return (SearchBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_best_match_dialog, root, attachToRoot, null);
    }
}
