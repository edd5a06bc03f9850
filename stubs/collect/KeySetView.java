// Stand-in for a two-way map library's key set.
package collect;

public final class KeySetView {
    final BiHashMap map;

    public KeySetView(BiHashMap map) {
        this.map = map;
    }
}
