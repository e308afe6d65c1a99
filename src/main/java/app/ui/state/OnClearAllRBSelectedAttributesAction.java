/*
 * A stateless UI event reachable through a shared static instance; since the class is final and
 * has no fields, equals reduces to a type check and every instance matches every other.
 */
package app.ui.state;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnClearAllRBSelectedAttributesAction extends UiEvent {
   @NotNull
   public static final OnClearAllRBSelectedAttributesAction instance = new OnClearAllRBSelectedAttributesAction();

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnClearAllRBSelectedAttributesAction)) {
         return false;
      } else {
         OnClearAllRBSelectedAttributesAction action = (OnClearAllRBSelectedAttributesAction)other;
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Constant hash kept in step with that type-only equality.
      return 1059188889;
   }

   @NotNull
   @Override
   public String toString() {
      return "OnClearAllRBSelectedAttributes";
   }
}
