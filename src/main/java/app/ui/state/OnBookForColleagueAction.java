/*
 * A UI event with no payload, kept as a single static instance; any OnBookForColleagueAction
 * equals any other, and a null or foreign object compares unequal.
 */
package app.ui.state;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnBookForColleagueAction extends UiEvent {
   @NotNull
   public static final OnBookForColleagueAction instance = new OnBookForColleagueAction();

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnBookForColleagueAction)) {
         return false;
      } else {
         OnBookForColleagueAction action = (OnBookForColleagueAction)other;
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Every instance hashes the same, matching the class-only equality rule.
      return -1684080430;
   }

   @NotNull
   @Override
   public String toString() {
      return "OnBookForColleague";
   }
}
