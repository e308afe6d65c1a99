/*
 * A payload-free UI event shared as one static instance; equals returns true for the same
 * reference or any other object of this final class.
 */
package app.ui.state;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnBookForYourselfAction extends UiEvent {
   @NotNull
   public static final OnBookForYourselfAction instance = new OnBookForYourselfAction();

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnBookForYourselfAction)) {
         return false;
      } else {
         OnBookForYourselfAction action = (OnBookForYourselfAction)other;
         return true;
      }
   }

   @Override
   public int hashCode() {
      return 1420441724;
   }

   @NotNull
   @Override
   public String toString() {
      // Display label, which drops the Action suffix of the class name.
      return "OnBookForYourself";
   }
}
