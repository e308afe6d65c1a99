/*
 * A UI event without fields, used through its static instance; equals first short-circuits on
 * identity, then accepts any object of this class, making all instances interchangeable as keys or
 * in comparisons.
 */
package app.ui.state;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnAddTeamMemberOperationAction extends UiEvent {
   @NotNull
   public static final OnAddTeamMemberOperationAction instance = new OnAddTeamMemberOperationAction();

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnAddTeamMemberOperationAction)) {
         return false;
      } else {
         OnAddTeamMemberOperationAction action = (OnAddTeamMemberOperationAction)other;
         return true;
      }
   }

   @Override
   public int hashCode() {
      return 265856956;
   }

   @NotNull
   @Override
   public String toString() {
      // Label for logs and debugging; it is the class name minus the Action suffix.
      return "OnAddTeamMemberOperation";
   }
}
