/*
 * Abstract holder for a calendar screen's views: the calendar itself, a today button, an emptyText
 * view, a pull-to-refresh layout and a card, plus two nested bindings for the header and footer.
 * The constructor only stores each reference in a final field. It passes 2 to ViewDataBinding,
 * where the other abstract holders in these files pass 0 or 1.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kizitonwose.calendarview.CalendarView;

public abstract class CalendarFragmentBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
	// views
	public final CalendarView calendarView;
	public final app.databinding.FrameListBinding headerView;
	public final Button todayButton;
	public final app.databinding.LinearLayoutBinding footerView;
	public final TextView emptyText;
	public final SwipeRefreshLayout refreshLayout;
	public final CardView cardView;

    static {
        DEFAULT_VALUE = 0;
    }

    public CalendarFragmentBinding(
    		Object _bindingComponent,
  View _root, CalendarView calendarView, app.databinding.FrameListBinding headerView, Button todayButton, app.databinding.LinearLayoutBinding footerView, TextView emptyText, SwipeRefreshLayout refreshLayout, CardView cardView) {
        super(_root, 2, _bindingComponent);
        this.calendarView = calendarView;
        this.headerView = headerView;
        this.todayButton = todayButton;
        this.footerView = footerView;
        this.emptyText = emptyText;
        this.refreshLayout = refreshLayout;
        this.cardView = cardView;
    }
}
