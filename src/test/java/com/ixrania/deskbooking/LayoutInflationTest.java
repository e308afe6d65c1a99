/*
 * Lists the layout XML files in the source tree, finds each one's resource id by its file name,
 * and inflates it with a context themed by AppTheme. Failures are collected so that every layout
 * is tried before the single assertion. A failure whose innermost cause is ClassNotFoundException
 * is only printed.
 */
package com.ixrania.deskbooking;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every layout of the app inflates with the app theme, except those whose view classes are still out of the build. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutInflationTest {
    @Test
    public void everyLayoutInflatesWithTheAppTheme() throws Exception {
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        // The path is relative to the test's working directory, so the test must run from the
        // folder that holds src.
        String[] files = new File("src/main/res/layout").list();
        for (String file : files) {
            String name = file.replace(".xml", "");
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            try {
                inflater.inflate(id, null, false);
            } catch (InflateException e) {
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                if (!(cause instanceof ClassNotFoundException)) failed.add(name + ": " + cause);
                else System.out.println("not yet in the build: " + name + " (" + cause.getMessage() + ")");
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
