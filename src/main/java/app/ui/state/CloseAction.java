/*
 * A stateless UI event with no fields, published as one shared instance so senders need not
 * allocate; equality depends only on the class.
 */
package app.ui.state;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CloseAction extends UiEvent {
   @NotNull
   public static final CloseAction instance = new CloseAction();

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CloseAction)) {
         return false;
      } else {
         CloseAction action = (CloseAction)other;
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Constant hash, consistent with equals treating every CloseAction as equal.
      return -630024406;
   }

   @NotNull
   @Override
   public String toString() {
      return "Close";
   }
}
