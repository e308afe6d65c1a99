/*
 * A field-free UI event reached through one shared static instance; any two ErrorReadAction
 * objects compare equal, so it behaves as a value.
 */
package app.ui.state;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ErrorReadAction extends UiEvent {
   @NotNull
   public static final ErrorReadAction instance = new ErrorReadAction();

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ErrorReadAction)) {
         return false;
      } else {
         ErrorReadAction action = (ErrorReadAction)other;
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Fixed value so equal instances, which here means all instances, share one hash.
      return -735302672;
   }

   @NotNull
   @Override
   public String toString() {
      return "ErrorRead";
   }
}
