// Stand-in for the ad SDK's dialog builder, handing on to androidx's AlertDialog.Builder. The same
// class carries the consent SDK's error: code i and message j.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import compat.DialogParams;

public final class do0 {
    public final int i;
    public final Object j;
    private final AlertDialog.Builder builder;

    public do0(Context context, int themeId) {
        this.i = 0;
        this.j = new DialogParams(context);
        this.builder = new AlertDialog.Builder(context, themeId);
    }

    public do0(int code, String message) {
        this.i = code;
        this.j = message;
        this.builder = null;
    }

    public void n(View view) {
        builder.setView(view);
    }

    public void d() {
        builder.setCancelable(false);
    }

    public void m(CharSequence title) {
        ((DialogParams) j).title = title;
    }

    public void l(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
    }

    public void k(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
    }

    public void j(int textId, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(textId, listener);
    }

    public void e(DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(android.R.string.cancel, listener);
    }

    public AlertDialog p() {
        DialogParams params = (DialogParams) j;
        builder.setTitle(params.title).setMessage(params.message);
        if (params.singleChoice) {
            builder.setSingleChoiceItems(params.items, params.checkedItem, params.itemClickListener);
        }
        return builder.show();
    }
}
