package start;

import java.time.ZonedDateTime;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire's listener for every test (pom.xml): a test does not begin in the day's last three minutes. The tests seed
 * the server with bookings, attendance and team days for today (LocalDate.now(), the JVM's zone, UTC as the server's
 * today) and check what the app shows for its own today: a test that ran across midnight would seed one day and find
 * the app, and the server's status of a booking, on the next.
 */
public class DayGuard extends RunListener {
    @Override
    public void testStarted(Description description) throws InterruptedException {
        ZonedDateTime now = ZonedDateTime.now();
        long toMidnight = java.time.Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay(now.getZone())).toMillis();
        if (toMidnight < 180_000L) Thread.sleep(toMidnight + 1_000L);
    }
}
