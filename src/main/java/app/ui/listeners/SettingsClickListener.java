/*
 * Drives the two dialog steps that start a new match, with the mode chosen at construction. Mode 0
 * reads the settings controls, stores the set count and three flags on MainActivity and in
 * SharedPreferences, then shows a names dialog whose Start button gets a mode 1 listener built
 * from its four name fields. Any other mode copies the non-empty names into MainActivity, saves
 * all four and resets the match. The container and three TextView fields mean different views in
 * each mode, so callers must pass the types that mode casts to.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.galrolor.tennisscoreboard.MainActivity;
import com.galrolor.tennisscoreboard.R;

import adrequest.AdRequestBuilder;

import ads.AdLoadRequest;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MainActivity activity;
    /**
     * Typed as View and TextView so one class fits both modes: mode 0 expects a RadioGroup, two
     * CheckBoxes and a RadioButton, and other modes expect four EditTexts.
     */
    public final View container;
    public final TextView field1;
    public final TextView field2;
    public final TextView field3;

    public SettingsClickListener(MainActivity activity, View container, TextView field1, TextView field2, TextView field3, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.container = container;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity main = this.activity;
        View container = this.container;
        TextView field1 = this.field1;
        TextView field2 = this.field2;
        TextView field3 = this.field3;
        switch (this.mode) {
            case 0: { // applies match settings, then opens the player names dialog
                RadioGroup setGroup = (RadioGroup) container;
                CheckBox ads = (CheckBox) field1;
                CheckBox tiebreak = (CheckBox) field2;
                RadioButton singles = (RadioButton) field3;
                int i = MainActivity.ZERO;
                int val;
                // If none of the three ids is checked, for example -1 when the group has no
                // selection, bestOf keeps its previous value.
                int checked = setGroup.getCheckedRadioButtonId();
                if (checked == R.id.id_one_set) {
                    val = 1;
                    main.bestOf = val;
                } else if (checked == R.id.id_three_set) {
                    main.bestOf = 3;
                } else if (checked == R.id.id_five_set) {
                    val = 5;
                    main.bestOf = val;
                }
                main.adsDisabled = ads.isChecked();
                main.tiebreakEnabled = tiebreak.isChecked();
                // isDoubles takes the third view's checked state and also chooses which names
                // layout is inflated below.
                main.isDoubles = singles.isChecked();
                main.refreshScoreboard();
                SharedPreferences.Editor ed = main.prefs.edit();
                ed.putBoolean("isTwo", main.isDoubles);
                ed.putInt("bestOf", main.bestOf);
                ed.putBoolean("noAd", main.adsDisabled);
                ed.putBoolean("isTi", main.tiebreakEnabled);
                ed.apply();
                AlertDialog.Builder dlg = new AlertDialog.Builder(main, R.style.translucentDialog);
                // Both layouts must contain adView and all four player ids, because each found
                // view is used without a null check.
                View dialogView = View.inflate(main, main.isDoubles ? R.layout.new_doubles : R.layout.new_single, null);
                AdView ad = dialogView.findViewById(R.id.adView);
                EditText nameA = dialogView.findViewById(R.id.id_player1);
                EditText nameB = dialogView.findViewById(R.id.id_player2);
                EditText partnerA = dialogView.findViewById(R.id.id_player3);
                EditText partnerB = dialogView.findViewById(R.id.id_player4);
                // The current names are shown as hints, so a field left empty in mode 1 keeps the
                // existing name.
                nameA.setHint(main.player1Name);
                nameB.setHint(main.player2Name);
                partnerA.setHint(main.partner1Name);
                partnerB.setHint(main.partner2Name);
                dlg.setView(dialogView);
                dlg.setTitle(R.string.ng);
                String startLabel = main.getResources().getString(R.string.start);
                // The argument order makes nameA the container and the other three fields field1
                // to field3, which matches the casts in the default branch.
                dlg.setPositiveButton(startLabel, new SettingsClickListener(main, nameA, nameB, partnerA, partnerB, 1));
                // Kept as currentDialog so ActionClickListener kind 0 can cancel it.
                main.currentDialog = dlg.show();
                int shown = main.launchCount;
                // The ad loads only once launchCount exceeds 3.
                if (shown > 3) {
                    AdRequestBuilder listener = new AdRequestBuilder(11);
                    ad.loadAd(new AdLoadRequest(listener));
                }
                break;
            }
            default: { // saves player names
                EditText nameA = (EditText) container;
                EditText nameB = (EditText) field1;
                EditText partnerA = (EditText) field2;
                EditText partnerB = (EditText) field3;
                // Score view backgrounds are cleared before the new match starts.
                main.scoreLeft.setBackground(null);
                main.scoreRight.setBackground(null);
                // Empty input keeps the old value; typing a name replaces it, while an empty first
                // field leaves player1Name unchanged.
                main.player1Name = nameA.getText().toString().isEmpty() ? main.player1Name : nameA.getText().toString();
                main.player2Name = nameB.getText().toString().isEmpty() ? main.player2Name : nameB.getText().toString();
                // Partner names change only in doubles, but all four names are saved below either
                // way.
                if (main.isDoubles) {
                    main.partner1Name = partnerA.getText().toString().isEmpty() ? main.partner1Name : partnerA.getText().toString();
                    main.partner2Name = partnerB.getText().toString().isEmpty() ? main.partner2Name : partnerB.getText().toString();
                }
                SharedPreferences.Editor ed = main.prefs.edit();
                ed.putString("player1", main.player1Name);
                ed.putString("player2", main.player2Name);
                ed.putString("player3", main.partner1Name);
                ed.putString("player4", main.partner2Name);
                ed.apply();
                // The match resets only after the names are saved, then the scoreboard redraws
                // with the new names.
                main.resetMatch();
                main.refreshScoreboard();
                break;
            }
        }
    }
}
