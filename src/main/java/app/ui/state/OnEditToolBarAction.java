/*
 * A stateless UI event offered as one static instance, with equality decided purely by class
 * membership.
 */
package app.ui.state;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnEditToolBarAction extends UiEvent {
   @NotNull
   public static final OnEditToolBarAction instance = new OnEditToolBarAction();

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnEditToolBarAction)) {
         return false;
      } else {
         OnEditToolBarAction action = (OnEditToolBarAction)other;
         return true;
      }
   }

   @Override
   public int hashCode() {
      return 511456538;
   }

   @NotNull
   @Override
   public String toString() {
      // Unlike the shorter labels of several sibling events, this string keeps the Action suffix,
      // matching the class name exactly.
      return "OnEditToolBarAction";
   }
}
