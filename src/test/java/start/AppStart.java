package start;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import static org.junit.Assert.assertTrue;

/**
 * The README's start command: {@code mvn -B test -Dtest=AppStart}. Boots ReleaseApplication and the
 * launcher DeskStartupActivity under Robolectric (AppStartScreens), saves a PNG of each screen it
 * reaches in target/screens and prints the visible texts. Until the start classes compile, it says
 * which of them are still out of the build.
 */
public class AppStart {
    static final String[] START_CLASSES = {
        "com.ixrania.condeco.application.ReleaseApplication",
        "com.ixrania.deskbooking.application.startup.DeskStartupActivity",
    };

    @Test
    public void start() throws Exception {
        List<String> missing = new ArrayList<>();
        for (String name : START_CLASSES) {
            try {
                Class.forName(name, false, getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                missing.add(name);
            }
        }
        if (!missing.isEmpty()) {
            System.out.println("start: not in the build yet: " + String.join(", ", missing));
            return;
        }
        Result result = JUnitCore.runClasses(Class.forName("start.AppStartScreens"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        assertTrue(result.wasSuccessful());
    }
}
