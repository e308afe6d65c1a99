/*
 * Provides stateless top-level helpers that join strings, step a rolling hash, reject non-null
 * views with ClassCastException, start an animated fragment transaction, chain an Rx completable
 * and format a short localized time. The ViewUtils object forwards to some of these under static
 * names and adds screen-size and TalkBack checks. A null String part is written as the text
 * "null", both by Kotlin's nullable plus and by StringBuilder.append.
 */
package app.databinding

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.ScrollView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.FragmentManager
import themes.ThemedContext
import com.ixrania.condeco.domain.Floor
import com.microsoft.identity.common.java.logging.LogSession
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.Scheduler
import java.security.GeneralSecurityException
import org.threeten.bp.LocalTime

/**
 * Returns normally only for null; any non-null view throws ClassCastException.
 */
fun failScrollViewCast(view: ScrollView?) {
  if (view != null) {
    throw ClassCastException()
  }
}

/**
 * Concatenating two nullable strings writes "null" for a null part, e.g. null and "x" give
 * "nullx", and that text is logged under tag and method.
 */
fun logMethodCallConcat(prefix: String?,
    suffix: String?,
    companion: LogSession.Companion,
    tag: String,
    method: String) {
  companion.logMethodCall(tag, method, prefix + suffix)
}

fun appendFour(builder: StringBuilder,
    first: String?,
    second: String?,
    third: String?,
    fourth: String?) {
  builder.append(first)
  builder.append(second)
  builder.append(third)
  builder.append(fourth)
}

fun concat(first: String?,
    second: String?): String = first + second

/**
 * One step of a rolling hash: with hash 1, a floor hash code of 2 and multiplier 31, the result is
 * (2 + 1) * 31 = 93. Int overflow wraps around without an error.
 */
fun floorHashStep(floor: Floor,
    hash: Int,
    multiplier: Int): Int = (floor.hashCode() + hash) * multiplier

fun listHashStep(list: List<*>,
    hash: Int,
    multiplier: Int): Int = (list.hashCode() + hash) * multiplier

/**
 * A new ThemedContext is created on every call.
 */
fun themeOf(context: Context,
    themeResId: Int): Resources.Theme = ThemedContext(context, themeResId).theme

// checkedManager is only required to be non-null
fun beginTransaction(checkedManager: FragmentManager,
    manager: FragmentManager,
    first: Int,
    second: Int): androidx.fragment.app.FragmentTransaction {
  val transaction = manager.beginTransaction()
  // first and second are the enter and exit animation resources; they apply only to the
  // transaction from manager, which is returned without being committed.
  transaction.setCustomAnimations(first, second)
  return transaction
}

// expression is the text reported when the scheduled completable is null
fun chainCompletable(
  completable: Completable,
  scheduler: Scheduler,
  expression: String,
  operator: CompletableTransformer
): Completable {
  // subscribeOn is applied before operator, so the transformer receives the already scheduled
  // completable, and wrap turns its result back into a Completable.
  val scheduled: Completable = completable.subscribeOn(scheduler)
  return Completable.wrap(operator.apply(scheduled))
}

/**
 * Counts from the end: with size 5, offset 1 gives index 4, the last element, and offset 2 gives
 * index 3. An offset of 0 or above the size is out of range and throws.
 */
fun <E> elementFromEnd(list: List<E>,
    offset: Int): E = list[list.size - offset]

/**
 * Each join helper starts a fresh builder from its first argument and appends the rest in order,
 * so a null String part adds "null".
 */
fun joinInt(prefix: String,
    value: Int): String {
  val sb = StringBuilder(prefix)
  sb.append(value)
  return sb.toString()
}

fun joinIntString(prefix: String,
    value: Int,
    suffix: String?): String {
  val sb = StringBuilder(prefix)
  sb.append(value)
  sb.append(suffix)
  return sb.toString()
}

/**
 * For example, "a", 1, "-", 2 gives "a1-2".
 */
fun joinIntStringInt(prefix: String,
    first: Int,
    middle: String?,
    second: Int): String {
  val sb = StringBuilder(prefix)
  sb.append(first)
  sb.append(middle)
  sb.append(second)
  return sb.toString()
}

fun joinLong(prefix: String,
    value: Long): String {
  val sb = StringBuilder(prefix)
  sb.append(value)
  return sb.toString()
}

fun joinTwo(first: String,
    second: String?): String {
  val sb = StringBuilder(first)
  sb.append(second)
  return sb.toString()
}

fun joinThree(first: String,
    second: String?,
    third: String?): String {
  val sb = StringBuilder(first)
  sb.append(second)
  sb.append(third)
  return sb.toString()
}

fun joinFour(first: String,
    second: String?,
    third: String?,
    fourth: String?): String {
  val sb = StringBuilder(first)
  sb.append(second)
  sb.append(third)
  sb.append(fourth)
  return sb.toString()
}

fun joinFive(first: String,
    second: String?,
    third: String?,
    fourth: String?,
    fifth: String?): String {
  val sb = StringBuilder(first)
  sb.append(second)
  sb.append(third)
  sb.append(fourth)
  sb.append(fifth)
  return sb.toString()
}

/**
 * The finish helpers append to the caller's builder, changing it, and return its whole text, not
 * only the part they appended.
 */
fun finishIntChar(sb: StringBuilder,
    i: Int,
    c: Char): String {
  sb.append(i)
  sb.append(c)
  return sb.toString()
}

fun finishLongString(sb: StringBuilder,
    l: Long,
    s: String?): String {
  sb.append(l)
  sb.append(s)
  return sb.toString()
}

fun finishFourStrings(sb: StringBuilder,
    s1: String?,
    s2: String?,
    s3: String?,
    s4: String?): String {
  sb.append(s1)
  sb.append(s2)
  sb.append(s3)
  sb.append(s4)
  return sb.toString()
}

fun finishListChar(sb: StringBuilder,
    l: List<*>?,
    c: Char): String {
  // The cast to Any? selects the Object overload, so the list's toString is appended, or "null"
  // for a null list.
  sb.append(l as Any?)
  sb.append(c)
  return sb.toString()
}

fun finishListString(sb: StringBuilder,
    l: List<*>?,
    s: String?): String {
  sb.append(l as Any?)
  sb.append(s)
  return sb.toString()
}

fun finishBooleanChar(sb: StringBuilder,
    b: Boolean,
    c: Char): String {
  sb.append(b)
  sb.append(c)
  return sb.toString()
}

fun finishWithMessage(e: GeneralSecurityException, sb: StringBuilder): String {
  // A null message appends "null".
  sb.append(e.message)
  return sb.toString()
}

// expression is the text reported when the formatted time is null
fun formatTimeAndTransform(checkedTime: LocalTime,
    time: LocalTime,
    expression: String,
    first: String,
    second: String): String {
  // The SHORT localized pattern depends on the formatter's default locale; replace then swaps
  // every occurrence of first for second in the formatted text.
  val formatter = org.threeten.bp.format.DateTimeFormatter.ofLocalizedTime(org.threeten.bp.format.FormatStyle.SHORT)
  val formatted: String = formatter.format(time)
  return formatted.replace(first, second)
}

fun builderOf(s: String?): StringBuilder = StringBuilder().append(s)

/**
 * For example, "a", 1, "b", 2, "c" builds "a1b2c".
 */
fun builderIntStringIntString(s: String,
    i: Int,
    s2: String?,
    i2: Int,
    s3: String?): StringBuilder = StringBuilder(s).append(i).append(s2).append(i2).append(s3)

fun builderOfTwo(first: String?,
    second: String?): StringBuilder = StringBuilder().append(first).append(second)

/**
 * Like the ScrollView variant, null passes and any view throws ClassCastException.
 */
fun failViewCast(view: View?) {
  if (view != null) {
    throw ClassCastException()
  }
}

/**
 * The helpers under the names their callers use; the string and cast helpers are the ones above.
 */
object ViewUtils {
  @JvmStatic
  fun createTransaction(checkedManager: FragmentManager, manager: FragmentManager, first: Int, second: Int) =
    beginTransaction(checkedManager, manager, first, second)

  @JvmStatic
  fun checkView(view: View?) = failViewCast(view)

  @JvmStatic
  fun checkScrollView(view: ScrollView?) = failScrollViewCast(view)

  /**
   * The package-qualified name is needed because a bare concat here would resolve to this member
   * itself and recurse.
   */
  @JvmStatic
  fun concat(first: String?, second: String?): String = app.databinding.concat(first, second)

  @JvmStatic
  fun concatInt(prefix: String, value: Int): String = joinInt(prefix, value)

  @JvmStatic
  fun concatFive(first: String, second: String?, third: String?, fourth: String?, fifth: String?): String =
    joinFive(first, second, third, fourth, fifth)

  @JvmStatic
  fun appendAndClose(sb: StringBuilder, b: Boolean, c: Char): String = finishBooleanChar(sb, b, c)

  /** Tablets are screens at least 600dp wide at their narrowest. */
  @JvmStatic
  fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

  /**
   * The result is nullable, so callers must handle a drawable that could not be loaded.
   */
  @JvmStatic
  fun iconFor(context: Context, drawableRes: Int): Drawable? = AppCompatResources.getDrawable(context, drawableRes)

  /** TalkBack is on when accessibility and touch exploration both are. */
  @JvmStatic
  fun isTalkbackEnabled(context: Context): Boolean {
    // A missing accessibility service counts as TalkBack off.
    val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
    return manager != null && manager.isEnabled && manager.isTouchExplorationEnabled
  }

  @JvmStatic
  fun sendTalkbackAccessibilityEvent(context: Context, view: View, eventType: Int) {
    // When TalkBack is off, no event is sent.
    if (isTalkbackEnabled(context)) view.sendAccessibilityEvent(eventType)
  }

  /** TalkBack reads label as what a double tap on view does. */
  @JvmStatic
  fun setFocusErase(view: View, label: CharSequence?) {
    ViewCompat.replaceAccessibilityAction(view, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK, label, null)
  }
}
