package colleagues

import androidx.appcompat.widget.SearchView
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * Emits a search field's query text as it is typed or submitted; the field's listener is removed
 * when the subscription ends. The colleague search screens (kind 0: find colleagues, kind 1: book
 * for a colleague) debounce and filter what it emits.
 */
class SearchViewEmitter(private val searchView: SearchView, val kind: Int) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                emitter.onNext(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                emitter.onNext(newText)
                return true
            }
        })
        emitter.setCancellable { searchView.setOnQueryTextListener(null) }
    }
}
