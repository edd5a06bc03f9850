// Stand-in for a two-way map library, handing on to java.util.HashMap: each key has one value and
// each value one key.
package collect;

import java.util.HashMap;

public final class BiHashMap {
    final HashMap<Object, Object> forward = new HashMap<>();
    final HashMap<Object, Object> backward = new HashMap<>();
    public InverseView inverse;

    public Object put(Object key, Object value) {
        Object old = forward.put(key, value);
        backward.remove(old);
        backward.put(value, key);
        return old;
    }

    public Object get(Object key) {
        return forward.get(key);
    }

    public KeySetView keySet() {
        return new KeySetView(this);
    }
}
