/*
 * A map that caches its hash code in f and clears the cache in each overridden mutating call, so
 * the next hashCode() computes it again.
 */
package sdk.pendo.io.i0;

import androidx.collection.l_2;

public final class b_2<K, V> extends androidx.collection.b_2<K, V> {

    // Cached hash code; 0 means it has to be computed again
    private int f;

    @Override
    public void clear() {
        f = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // When the real hash is 0 it can't be cached, so such a map computes it again on every
        // call.
        if (f == 0)
            f = super.hashCode();
        return f;
    }

    @Override
    public V put(K key, V data) {
        f = 0;
        return super.put(key, data);
    }

    @Override
    public void putAll(l_2<? extends K, ? extends V> array) {
        f = 0;
        super.putAll(array);
    }

    @Override
    public V removeAt(int index) {
        f = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        f = 0;
        return super.setValueAt(index, value);
    }
}
