/*
 * A UI event with no payload, kept as a shared static instance; its equals accepts the same
 * reference or any other instance of this final class, so all copies are one value.
 */
package app.ui.state;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnRemoveColleagueOperationAction extends UiEvent {
   @NotNull
   public static final OnRemoveColleagueOperationAction instance = new OnRemoveColleagueOperationAction();

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnRemoveColleagueOperationAction)) {
         return false;
      } else {
         OnRemoveColleagueOperationAction action = (OnRemoveColleagueOperationAction)other;
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Constant hash agrees with that rule.
      return -445861591;
   }

   @NotNull
   @Override
   public String toString() {
      return "OnRemoveColleagueOperation";
   }
}
