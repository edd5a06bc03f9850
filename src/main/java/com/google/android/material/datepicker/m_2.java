package com.google.android.material.datepicker;

import android.app.Activity;
import android.view.View;

/**
 * Click listener whose kind chooses the action; kind 4 closes the activity it was given.
 */
public final class m_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public m_2(int kind, Object target) {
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
