/*
 * Holds the search field, result list, progress bar and message text of the find-colleagues
 * layout, and inflates that layout into a typed binding. The constructor only stores the views; a
 * subclass such as SearchListBindingImpl supplies them from the inflated hierarchy.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.R;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchListBinding2 extends ViewDataBinding {
    public static final int sNoIdsFlag;
    public final TextView messageText;
    public final ProgressBar progressBar;
    public final RecyclerView resultList;
    public final SearchView searchView;
    
    static {
        sNoIdsFlag = 0;
    }
    
    public SearchListBinding2(final Object o, final View view, final TextView messageText, final ProgressBar progressBar, final RecyclerView resultList, final SearchView searchView) {
        super(view, 0, o);
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.resultList = resultList;
        this.searchView = searchView;
    }

    /**
     * The cast requires the layout to map to a SearchListBinding2; attachToRoot decides whether
     * root receives the view.
     */
    public static SearchListBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (SearchListBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_find_colleagues, root, attachToRoot, null);
    }
}
