package search

import androidx.appcompat.widget.SearchView
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * Emits the text of the desk-selection search field each time the user types or submits it; the
 * field's listener is removed when the subscription ends. kind is the caller's tag for the field.
 */
class ViewSearchOnSubscribe(val view: SearchView, val kind: Int) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                emitter.onNext(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                emitter.onNext(newText)
                return true
            }
        })
        emitter.setCancellable { view.setOnQueryTextListener(null) }
    }
}
