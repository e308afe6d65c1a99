/*
 * A UI event without state, exposed as one static instance, whose equals treats all of its
 * instances as the same value.
 */
package app.ui.state;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnCanGoBackAction extends UiEvent {
   @NotNull
   public static final OnCanGoBackAction instance = new OnCanGoBackAction();

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnCanGoBackAction)) {
         return false;
      } else {
         OnCanGoBackAction action = (OnCanGoBackAction)other;
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Any fixed number satisfies the hashCode contract here, since all instances are equal.
      return -464104228;
   }

   @NotNull
   @Override
   public String toString() {
      return "OnCanGoBack";
   }
}
