/*
 * Holds an int index, fixed at construction, in an ads SDK initialization-complete listener.
 */
package app.ui.listeners;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class IndexHolder implements OnInitializationCompleteListener {
    public final int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
