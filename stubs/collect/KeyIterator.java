// Stand-in for a two-way map library's key iterator.
package collect;

import java.util.Iterator;

public final class KeyIterator {
    private final Iterator<Object> keys;

    public KeyIterator(KeySetView view) {
        this.keys = view.map.forward.keySet().iterator();
    }

    public boolean hasNext() {
        return keys.hasNext();
    }

    public Object next() {
        return keys.next();
    }
}
