/*
 * A UI event with no fields, handed out as a single static instance; equals is true for any object
 * of this class.
 */
package app.ui.state;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PullToRefreshAction extends UiEvent {
   @NotNull
   public static final PullToRefreshAction instance = new PullToRefreshAction();

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PullToRefreshAction)) {
         return false;
      } else {
         PullToRefreshAction action = (PullToRefreshAction)other;
         return true;
      }
   }

   @Override
   public int hashCode() {
      return -1339506973;
   }

   @NotNull
   @Override
   public String toString() {
      // Label keeps the Action suffix and so equals the simple class name.
      return "PullToRefreshAction";
   }
}
