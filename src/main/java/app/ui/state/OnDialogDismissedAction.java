/*
 * A field-free UI event exposed as a single shared instance; two objects of this class are always
 * equal, and anything else, including null, is not.
 */
package app.ui.state;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnDialogDismissedAction extends UiEvent {
   @NotNull
   public static final OnDialogDismissedAction instance = new OnDialogDismissedAction();

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnDialogDismissedAction)) {
         return false;
      } else {
         OnDialogDismissedAction action = (OnDialogDismissedAction)other;
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A fixed hash stays consistent with that all-equal rule.
      return -1891296898;
   }

   @NotNull
   @Override
   public String toString() {
      return "OnDialogDismissed";
   }
}
