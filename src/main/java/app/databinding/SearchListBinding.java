/*
 * Holds a search screen's title, subtitle, result list and search box as final views, with
 * primaryButton as a plain field that a subclass fills after this constructor returns. inflate
 * builds the fragment_find_colleague_to_book_for layout with no parent, detached, and casts the
 * binding to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.R;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchListBinding extends ViewDataBinding {
   public static final int BINDING_MODE_DEFAULT = 0;
   public final TextView mTitle;
   public final TextView mSubtitle;
   public final RecyclerView mList;
   public final SearchView mSearch;
   /** Clears the recent colleagues; set by the layout's binding. */
   public View primaryButton;

   public SearchListBinding(Object bindingComponent, View root, TextView title, TextView subtitle, RecyclerView list, SearchView search) {
      // Zero observed slots, so no model property can mark this binding dirty.
      super(root, 0, bindingComponent);
      this.mTitle = title;
      this.mSubtitle = subtitle;
      this.mList = list;
      this.mSearch = search;
   }

    public static SearchListBinding inflate(LayoutInflater inflater) {
        return (SearchListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_find_colleague_to_book_for, null, false, null);
    }
}
