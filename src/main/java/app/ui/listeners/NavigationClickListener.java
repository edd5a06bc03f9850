/*
 * Routes a view click by its numeric kind. Only kind 4 acts, by finishing the target as an
 * Activity, and any other kind leaves the click with no effect.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

/**
 * Click listener whose kind chooses the action; kind 4 closes the activity it was given.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavigationClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 4) {
            ((Activity) this.target).finish();
        }
    }
}
