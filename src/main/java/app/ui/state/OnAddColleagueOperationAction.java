/*
 * A data-free UI event exposed through a shared static instance; because it holds no state, equals
 * checks only identity or class and returns true for any OnAddColleagueOperationAction.
 */
package app.ui.state;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnAddColleagueOperationAction extends UiEvent {
   @NotNull
   public static final OnAddColleagueOperationAction instance = new OnAddColleagueOperationAction();

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnAddColleagueOperationAction)) {
         return false;
      } else {
         OnAddColleagueOperationAction action = (OnAddColleagueOperationAction)other;
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Constant hash matches the class-only equality above, so map and set lookups work.
      return 1575430412;
   }

   @NotNull
   @Override
   public String toString() {
      return "OnAddColleagueOperation";
   }
}
