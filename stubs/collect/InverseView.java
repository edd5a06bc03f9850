// Stand-in for a two-way map library's inverse view: from a value to its key.
package collect;

public final class InverseView {
    private final BiHashMap map;

    public InverseView(BiHashMap map) {
        this.map = map;
    }

    public Object get(Object value) {
        return map.backward.get(value);
    }
}
