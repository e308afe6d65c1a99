/*
 * A stateless UI event handed around as one static instance; equality is by class alone, so
 * comparing with equals or with instanceof gives the same answer.
 */
package app.ui.state;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnBookBestAvailableAction extends UiEvent {
   @NotNull
   public static final OnBookBestAvailableAction instance = new OnBookBestAvailableAction();

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnBookBestAvailableAction)) {
         return false;
      } else {
         OnBookBestAvailableAction action = (OnBookBestAvailableAction)other;
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Fixed hash, valid because every instance of this class is equal.
      return 1413321433;
   }

   @NotNull
   @Override
   public String toString() {
      return "OnBookBestAvailable";
   }
}
