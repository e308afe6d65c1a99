package app.ui.state;

import app.model.RoomBooking;
import java.util.Iterator;
import mvp.MvpView;

/**
 * The bookings screen as its presenter drives it: progress, messages, the edit screen, the choice
 * dialogue and the host's title and back arrow (FragmentBookings).
 */
public interface ScreenEvent extends MvpView {

	void showProgress(String message, String announcedText);

	void hideProgress();

	void showSnackbar(String message);

	void showErrorSnackbar(String message);

	void showActivitySnackbar(String message);

	void showMessage(String message);

	void forceLogout(String methodName);

	void showEditBooking(RoomBooking booking);

	void stopRefreshing();

	void showChoiceDialog(Iterator<Object> iterator, String tag, String title, boolean cancelable);

	void setActivityTitle(String title);

	void setBackNavigationEnabled(boolean enabled);

	void logMethodCall(String methodName);
}
