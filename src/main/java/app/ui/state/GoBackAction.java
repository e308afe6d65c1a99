/*
 * A UI event carrying no data, offered as a single static instance; equals matches by class, so a
 * separately created GoBackAction also equals it.
 */
package app.ui.state;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GoBackAction extends UiEvent {
   @NotNull
   public static final GoBackAction instance = new GoBackAction();

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GoBackAction)) {
         return false;
      } else {
         GoBackAction action = (GoBackAction)other;
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Returning a constant keeps hash-based lookups consistent with that equals.
      return 2060009213;
   }

   @NotNull
   @Override
   public String toString() {
      return "GoBack";
   }
}
