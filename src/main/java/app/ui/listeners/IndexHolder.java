package app.ui.listeners;

/**
 * Immutable holder for one int index, fixed at construction.
 */
public final class IndexHolder implements k2.c_2 {
    public final int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
