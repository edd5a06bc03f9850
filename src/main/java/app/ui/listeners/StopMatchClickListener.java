/*
 * Ends a match from the stop dialog. It builds a result label from the checked radio button and a
 * reason from a fixed string plus any typed text, then passes both to saveMatchRecord. Finally it
 * marks the match finished, disables undo and redraws.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioButton;

import com.galrolor.tennisscoreboard.MainActivity;
import com.galrolor.tennisscoreboard.R;

public final class StopMatchClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final RadioButton singleRadio;
    public final RadioButton doubleRadio;
    public final EditText reasonEdit;

    public StopMatchClickListener(MainActivity activity, RadioButton singleRadio, RadioButton doubleRadio, EditText reasonEdit) {
        this.activity = activity;
        this.singleRadio = singleRadio;
        this.doubleRadio = doubleRadio;
        this.reasonEdit = reasonEdit;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = MainActivity.ZERO;
        MainActivity main = this.activity;
        RadioButton single = this.singleRadio;
        RadioButton doublesBtn = this.doubleRadio;
        EditText reason = this.reasonEdit;
        String result;
        String reasonStr;
        // When the first button is unchecked, the second button's label is used, whether or not it
        // is checked.
        result = single.isChecked() ? single.getText().toString() : doublesBtn.getText().toString();
        reasonStr = main.getResources().getString(R.string.stop_reason);
        // Typed text is appended after a colon, so typing rain gives the stop_reason string
        // followed by :rain; an empty field adds nothing.
        reasonStr += reason.getText().toString().isEmpty() ? "" : ":" + reason.getText().toString();
        main.saveMatchRecord(result, reasonStr);
        main.matchInProgress = false;
        main.canUndo = false;
        main.refreshScoreboard();
    }
}
