/*
 * Provides static helpers in the companion object: a lazily found and cached class loader taken
 * from a dedicated background thread, a calendar day comparison, and drawable loading with
 * fallbacks. getDynamiteClassLoader finds or creates a named thread group and a named thread under
 * the main thread's group. It records that thread in loaderThread, then caches the thread's
 * context class loader in dynamiteClassLoader. getDrawable tries loadVectorDrawable first and,
 * depending on the exception thrown, falls back to DrawableCompatHelper or ContextCompat.
 * resourcesCompatEnabled is shared volatile state that turns the first path off for all later
 * calls.
 */
package app.compat

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import androidx.core.content.ContextCompat as ContextDrawables
import compat.DrawableCompatHelper
import utils.FragmentUtils
import themes.ThemedContext
import java.util.Calendar

/**
 * Holds drawable loading helpers, a calendar day comparison and the lookup of the dynamite class loader.
 */
abstract class DrawableLoader(data: Bundle, type: String) {
    companion object {
        /**
         * Starts true, and getDrawable sets it false for good after a NoClassDefFoundError;
         * volatile so the change is seen by other threads.
         */
        @JvmField
        @Volatile
        var resourcesCompatEnabled = true
        @JvmField
        var loaderName: String? = null
        @JvmField
        var loaderInitialized = false
        /**
         * Set only by getDynamiteClassLoader, and possibly to null, in which case the next call
         * searches again.
         */
        @JvmField
        var loaderThread: Thread? = null
        /**
         * Cached result; while it stays null, every call repeats the lookup.
         */
        @JvmField
        var dynamiteClassLoader: ClassLoader? = null

        private const val THREAD_NAME = "dynamiteLoader"
        private const val PROVIDER_NAME = "GmsDynamite"

        /**
         * Synchronized on the companion, so only one caller runs the lookup at a time. The
         * returned loader is whatever the thread's context class loader is when it is read, and a
         * newly created thread has it set to null just before it starts.
         */
        @JvmStatic
        @Synchronized
        fun getDynamiteClassLoader(): ClassLoader? {
            if (dynamiteClassLoader == null) {
                var thread = loaderThread
                var loader: ClassLoader? = null
                if (thread == null) {
                    val root: ThreadGroup? = Looper.getMainLooper().thread.threadGroup
                    // Thread.getThreadGroup returns null once the main thread has died; then no
                    // thread is found, the loader stays null, and a later call retries.
                    if (root == null) {
                        thread = null
                    } else {
                        synchronized(Void::class.java) {
                            var error: SecurityException? = null
                            var group: ThreadGroup? = null
                            try {
                                // enumerate(ThreadGroup[]) also collects nested subgroups, and the
                                // first group named THREAD_NAME is taken.
                                val activeGroupCount = root.activeGroupCount()
                                val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                                root.enumerate(groups)
                                for (i in 0 until activeGroupCount) {
                                    if (THREAD_NAME == groups[i]!!.name) {
                                        group = groups[i]
                                        break
                                    }
                                }
                                // Creates the group under root when none exists, so later lookups
                                // find it by name.
                                if (group == null) {
                                    group = ThreadGroup(root, THREAD_NAME)
                                }
                                // Reuses a thread named PROVIDER_NAME that is already running in
                                // the group, instead of starting another one.
                                val activeCount = group.activeCount()
                                val threads = arrayOfNulls<Thread>(activeCount)
                                group.enumerate(threads)
                                for (i in 0 until activeCount) {
                                    if (PROVIDER_NAME == threads[i]!!.name) {
                                        thread = threads[i]
                                        break
                                    }
                                }
                            } catch (e: SecurityException) {
                                error = e
                                thread = null
                            }
                            // No existing loader thread was found: create and start one
                            if (error == null && thread == null) {
                                try {
                                    thread = DynamiteThread(group, PROVIDER_NAME)
                                } catch (e: SecurityException) {
                                    error = e
                                }
                                if (error == null) {
                                    try {
                                        thread!!.contextClassLoader = null
                                        thread!!.start()
                                    } catch (e: SecurityException) {
                                        error = e
                                    }
                                }
                            }
                            error?.message
                        }
                    }
                    // Stores the outcome even when it is null, so a failed lookup is retried on
                    // the next call.
                    loaderThread = thread
                }
                // Reads the loader under the thread's monitor; with a null thread the loader stays
                // null.
                thread?.let {
                    synchronized(it) {
                        try {
                            loader = loaderThread!!.contextClassLoader
                        } catch (e: SecurityException) {
                            e.message
                        }
                    }
                }
                dynamiteClassLoader = loader
            }
            return dynamiteClassLoader
        }

        /**
         * Determines whether two calendar days are in the same year and on the same day of year.
         */
        @JvmStatic
        fun isSameDay(day1: Calendar, day2: Calendar): Boolean {
            // Time of day is ignored. Day 45 of two different years gives false, because
            // DAY_OF_YEAR matches but YEAR does not.
            return day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR) && day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)
        }

        /**
         * Order of attempts: while resourcesCompatEnabled is true, loadVectorDrawable's result is
         * returned, even when it is null. NoClassDefFoundError disables that path and
         * Resources.NotFoundException skips it; both fall through to DrawableCompatHelper.
         * IllegalStateException is rethrown when both contexts share a package name, and otherwise
         * ContextCompat loads the drawable without the given theme.
         */
        @JvmStatic
        fun getDrawable(context: Context, resourceContext: Context, resourceId: Int, theme: Resources.Theme?): Drawable? {

            try {
                if (resourcesCompatEnabled) {
                    return loadVectorDrawable(resourceContext, resourceId, theme)
                }
            } catch (e: NoClassDefFoundError) {
                resourcesCompatEnabled = false
            } catch (e: IllegalStateException) {
                if (context.packageName == resourceContext.packageName) {
                    throw e
                }
                return ContextDrawables.getDrawable(resourceContext, resourceId)
            } catch (e: Resources.NotFoundException) {
            }

            // Without a given theme, resourceContext's own theme is used.
            val currentTheme = theme ?: resourceContext.theme
            val res = resourceContext.resources
            return DrawableCompatHelper.getDrawable(res, resourceId, currentTheme)
        }

        /**
         * With a theme, the context is wrapped in a ThemedContext that carries the configuration
         * of the theme's resources; without one, the plain context is used.
         */
        @JvmStatic
        fun loadVectorDrawable(context: Context, resourceId: Int, theme: Resources.Theme?): Drawable? {
            var context: Context = context
            if (theme != null) {
                context = ThemedContext(context, theme)
                context.applyOverrideConfiguration(theme.resources.configuration)
            }
            return FragmentUtils.loadDrawable(context, resourceId)
        }
    }

}
