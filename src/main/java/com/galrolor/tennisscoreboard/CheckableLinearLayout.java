/*
 * Layout that implements Checkable by tinting its own background, showing translucent cyan when
 * checked and a transparent background when not.
 */
package com.galrolor.tennisscoreboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

public class CheckableLinearLayout extends ConstraintLayout implements Checkable {
    /**
     * The field is public, but writing it directly skips updateBackground; only setChecked and
     * toggle keep the tint in step with the flag.
     */
    public boolean checked = false;
    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateBackground(checked);
    }

    @Override
    public final void toggle() {
        checked = !checked;
        updateBackground(checked);
    }
    public final void updateBackground(boolean checked) {
        if (checked) {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cyan));
            // setAlpha changes the drawable that setBackgroundColor has just installed, so it must
            // come after it; 81 out of 255 is about 32% opacity.
            getBackground().setAlpha(81);
        } else
            setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
    }
    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
