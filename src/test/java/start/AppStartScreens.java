package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import server.DeskServer;
import server.ServerTrust;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Run by AppStart once the start classes compile: opens the launcher against the replacement
 * server, types its address on the server screen, asks for a sign-in link for the seeded user,
 * opens the mailed link and the main screen, recording each screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The application starts with the launcher, after the device's key store is installed.
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartScreens {
    static final String USER = "alex.morgan@example.com";

    private final DeskServer server = new DeskServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void launcher() throws Exception {
        signIn(server, true);
    }

    /**
     * Starts the app as a user would, from the launcher, against the server: types its address,
     * asks for a sign-in link for the seeded user and opens the mailed link; returns the main
     * screen that the app opens. With record, each screen is saved and its texts printed.
     */
    public static Activity signIn(DeskServer server, boolean record) throws Exception {
        keystore.AndroidKeyStoreProvider.install();
        // Each test's application stands for a new process, as on a device: the database set-up that the last test's
        // application left in the process-wide RealmState is dropped, so this one opens its own store (reads made before
        // its set-up ended found the last test's bookings there).
        app.booking.RealmState.INSTANCE.getRealmReference().set(null);
        app.booking.RealmState.INSTANCE.getReady().set(null);
        // The native graphics runtime looks its NIO buffer classes up once, for the first buffer it is handed: here, on
        // the test's thread, before the app's background work (that lookup on another thread now and then aborted the JVM).
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        String url = server.start();
        ServerTrust.INSTANCE.trust(server.getRootCertificate().certificate());
        // The test device has no browser that offers custom tabs: binding to one fails, as it would.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        Class<? extends Activity> launcher = Class.forName(AppStart.START_CLASSES[1]).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        if (record) record(activity.getWindow().getDecorView(), "01-launcher", activity);

        // The splash gives way to the server screen; its address field takes the keyboard's done.
        EditText address = await(() -> first(activity.getWindow().getDecorView(), EditText.class));
        if (record) record(activity.getWindow().getDecorView(), "02-server", activity);
        address.setText(url.replaceFirst("^https://", ""));
        address.onEditorAction(EditorInfo.IME_ACTION_DONE);

        // The server offers sign-in by e-mail link: the e-mail screen opens; the link is sent.
        EditText email = await(() -> first(activity.getWindow().getDecorView(), EditText.class));
        if (record) record(activity.getWindow().getDecorView(), "03-e-mail", activity);
        email.setText(USER);
        first(activity.getWindow().getDecorView(), Button.class).performClick();
        await(() -> server.getOutbox().isEmpty() ? null : server.getOutbox().get(0));
        // The server's answer then brings the link-sent screen in place of the progress screen.
        await(() -> ((com.ixrania.deskbooking.application.startup.DeskStartupActivity) activity).getScreenSwitcher().hasTag("binding_email_sent_confirmation") ? true : null);
        if (record) record(activity.getWindow().getDecorView(), "04-link-sent", activity);

        // The mailed link opens the app, which signs in with its key and opens the main screen.
        String key = server.getOutbox().get(0).getSecond(), uniqueKey = server.getOutbox().get(0).getThird();
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://login?key=" + key + "&uniqueKey=" + uniqueKey));
        org.robolectric.android.controller.ActivityController<? extends Activity> linkScreen = Robolectric.buildActivity(launcher, link).setup();
        Activity linked = linkScreen.get();
        Intent main = await(() -> shadowOf(linked).getNextStartedActivity());
        // The start screen finished as it opened the main screen: the system destroys it, as a device does.
        if (linked.isFinishing()) linkScreen.pause().stop().destroy();
        Activity mainActivity = Robolectric.buildActivity(
                Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup().get();
        idle();
        // The main screen's start checks the settings in the background (its auto check-in prompt may go on top):
        // the tests go on once that check has ended, as the screen a user sees settles.
        if (mainActivity instanceof com.ixrania.deskbooking.application.main.MainActivity) await(() ->
                ((com.ixrania.deskbooking.application.main.AndroidMainPresenter) ((com.ixrania.deskbooking.application.main.MainActivity) mainActivity)
                        .getPresenter()).getFloorPlanLoader().getValue().isRunning() ? null : true);
        if (record) record(mainActivity.getWindow().getDecorView(), "05-main", mainActivity);
        return mainActivity;
    }

    /** Opens the main screen's Home tab and waits until its card shows today's booking. */
    public static com.ixrania.deskbooking.application.main.FragmentTodayBookingsList openTodayCard(androidx.fragment.app.FragmentActivity main) throws InterruptedException {
        androidx.fragment.app.FragmentManager fragments = main.getSupportFragmentManager();
        ((com.ixrania.deskbooking.application.main.FragmentMainTabsContainer) fragments.findFragmentByTag("tabbed_view"))
                .getBinding().tabLayout.getTabAt(2).view.performClick();
        com.ixrania.deskbooking.application.main.FragmentTodayBookingsList card = await(() -> {
            androidx.fragment.app.Fragment today = fragments.findFragmentByTag("today_view");
            return today == null ? null : (com.ixrania.deskbooking.application.main.FragmentTodayBookingsList)
                    today.getChildFragmentManager().findFragmentByTag("today_bookings");
        });
        await(() -> card.getBinding() != null && card.getBinding().price.getText().length() > 0 ? card : null);
        return card;
    }

    /** The view of the start's auto check-in prompt, once it shows over the main screen. */
    public static app.databinding.ProfileBinding autoCheckInPrompt(androidx.fragment.app.FragmentActivity main) throws InterruptedException {
        return await(() -> {
            androidx.fragment.app.Fragment prompt = main.getSupportFragmentManager().findFragmentByTag("auto_check_in_view");
            return prompt != null && prompt.isVisible() ? ((com.ixrania.deskbooking.application.main.FragmentAutoCheckIn) prompt).getBinding() : null;
        });
    }

    /** Idles the main looper, giving the app's background requests time, until value is there. */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            idle();
            T found = value.get();
            if (found != null) return found;
            Thread.sleep(100);
        }
        T found = value.get();
        assertNotNull("screen did not appear", found);
        return found;
    }

    /**
     * Ends the test's windows, as they end with the app on a device: their views detach, and a message still showing reports
     * itself hidden. Left open, it stays current in the app-wide snackbar queue for the next test in the JVM, whose first
     * message then waits behind it, held only weakly, and is lost if a garbage collection comes meanwhile.
     */
    public static void closeWindows() {
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) windows.removeView(windows.getRootView(name), true);
        ShadowLooper.idleMainLooper();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
        // The host draws no frames of its own: each shown window is drawn here, as a device draws its next frame (a view
        // that loads what it shows as it is drawn, such as the floor plan's image, goes on loading).
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root == null || !root.isShown() || root.getWidth() == 0 || root.getHeight() == 0) continue;
            if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight())
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(frame));
        }
    }

    /** The floor plan page among the activity's screens, once it shows its image and its desks' markers; its loading views (and the ring of a desk not shown) have gone. */
    public static void planShown(androidx.fragment.app.FragmentActivity activity) throws InterruptedException {
        app.databinding.MainScreenBinding plan = await(() -> loadedPlan(activity.getSupportFragmentManager())).getBinding();
        org.junit.Assert.assertFalse(plan.loadingBar.isShown() || plan.titleText.isShown() || plan.progressIndicator.isShown());
    }

    private static com.ixrania.deskbooking.application.desk.FragmentFloorPlan loadedPlan(androidx.fragment.app.FragmentManager manager) {
        for (androidx.fragment.app.Fragment page : manager.getFragments()) {
            app.databinding.MainScreenBinding binding = page instanceof com.ixrania.deskbooking.application.desk.FragmentFloorPlan
                ? ((com.ixrania.deskbooking.application.desk.FragmentFloorPlan) page).getBinding() : null;
            if (binding != null && binding.mapImage.isImageLoaded() && binding.contentFrame.getChildCount() > 0) return (com.ixrania.deskbooking.application.desk.FragmentFloorPlan) page;
            com.ixrania.deskbooking.application.desk.FragmentFloorPlan inner = loadedPlan(page.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** The text view that shows text in the page's list, which is dragged on until it does, as a user scrolls to a row below the screen. */
    public static TextView scrolledTo(View page, String text) throws InterruptedException {
        return await(() -> {
            TextView shown = all(page, TextView.class).stream().filter(it -> it.getText().toString().equals(text)).findFirst().orElse(null);
            androidx.recyclerview.widget.RecyclerView list = first(page, androidx.recyclerview.widget.RecyclerView.class);
            androidx.recyclerview.widget.RecyclerView.LayoutManager rows = list == null ? null : list.getLayoutManager();
            if (shown == null && rows != null)
                list.scrollBy(rows.canScrollHorizontally() ? list.getWidth() / 2 : 0, rows.canScrollVertically() ? list.getHeight() / 2 : 0);
            return shown;
        });
    }

    private static Bitmap frame;

    public static <T extends View> T first(View root, Class<T> type) {
        List<T> found = all(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (type.isInstance(view) && view.isEnabled()) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, out);
        }
    }

    public static void record(View root, String name, Activity activity) throws Exception {
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("screen " + name + " (" + activity.getClass().getSimpleName() + "):" + texts);
    }

    public static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.append("\n  ").append(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }
}
