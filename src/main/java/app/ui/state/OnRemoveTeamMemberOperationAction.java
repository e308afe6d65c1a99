/*
 * A data-free UI event published through one static instance; beyond the identity shortcut,
 * equality is a class check, so every OnRemoveTeamMemberOperationAction equals the shared one.
 */
package app.ui.state;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnRemoveTeamMemberOperationAction extends UiEvent {
   @NotNull
   public static final OnRemoveTeamMemberOperationAction instance = new OnRemoveTeamMemberOperationAction();

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnRemoveTeamMemberOperationAction)) {
         return false;
      } else {
         OnRemoveTeamMemberOperationAction action = (OnRemoveTeamMemberOperationAction)other;
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Returning one fixed hash for all instances matches the class-only equals, keeping hashed
      // collections correct.
      return 2030314303;
   }

   @NotNull
   @Override
   public String toString() {
      return "OnRemoveTeamMemberOperation";
   }
}
