/*
 * A UI event holding no data, used via one static instance; equals compares only the class, so
 * events built separately still match in collections or comparisons.
 */
package app.ui.state;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnClearRecentColleagueAction extends UiEvent {
   @NotNull
   public static final OnClearRecentColleagueAction instance = new OnClearRecentColleagueAction();

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnClearRecentColleagueAction)) {
         return false;
      } else {
         OnClearRecentColleagueAction action = (OnClearRecentColleagueAction)other;
         return true;
      }
   }

   @Override
   public int hashCode() {
      return 1581481578;
   }

   @NotNull
   @Override
   public String toString() {
      // String form omits the Action suffix of the class name.
      return "OnClearRecentColleague";
   }
}
