/*
 * Handles dialog button clicks for the scoreboard and the saved-score list, choosing its action
 * from the kind fixed at construction. Kinds 0 to 17 cast the host to MainActivity, change its
 * match state fields directly and usually finish with refreshScoreboard. Any other kind casts the
 * host to ScoreList and deletes the selected saved entry. Kind 7 only stores the clicked item
 * index in tiebreakChoice, which kind 6 reads later, so the selection click must come before the
 * confirming click. Kind 6 may open a further dialog whose two buttons are wired to kinds 12 and
 * 13.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.galrolor.tennisscoreboard.MainActivity;
import com.galrolor.tennisscoreboard.R;
import com.galrolor.tennisscoreboard.ScoreList;

import adrequest.AdRequestBuilder;

import ads.AdLoadRequest;
import ads.BannerSize;

import java.util.Map;
import java.util.Stack;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    // selects which dialog button this listener handles
    public final int kind;
    /**
     * Its runtime type must match the kind: MainActivity for kinds 0 to 17 and ScoreList for any
     * other, or the cast in onClick throws ClassCastException.
     */
    public final AppCompatActivity host;

    public ActionClickListener(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                MainActivity main = (MainActivity) this.host;
                // The stored dialog is cancelled and both score views are made clickable again
                // only when one exists; the match reset below runs either way.
                if (main.currentDialog != null) {
                    main.currentDialog.cancel();
                    main.scoreLeft.setClickable(true);
                    main.scoreRight.setClickable(true);
                }
                main.resetMatch();
                // Set after resetMatch, so this false replaces whatever resetMatch leaves in
                // matchInProgress.
                main.matchInProgress = false;
                main.refreshScoreboard();
                break;
            }
            case 1: { // restores the last saved score snapshot
                MainActivity main = (MainActivity) this.host;
                Stack<Map<String, Object>> stack = main.undoStack;
                // With an empty stack nothing is restored and the click only redraws.
                if (!stack.isEmpty()) {
                    main.matchInProgress = true;
                    Map<String, Object> snap = (Map<String, Object>) stack.pop();
                    // canUndo falls to false once the last snapshot is popped; with one entry
                    // left, this pop empties the stack.
                    if (stack.isEmpty()) main.canUndo = false;
                    // Each snapshot must hold every key read below, with the type it is cast to.
                    main.points1 = (Integer) snap.get("score1");
                    main.points2 = (Integer) snap.get("score2");
                    main.gameNumber = (Integer) snap.get("games");
                    main.gamesWon1 = (Integer) snap.get("games1");
                    main.gamesWon2 = (Integer) snap.get("games2");
                    main.setNumber = (Integer) snap.get("sets");
                    main.setsWon1 = (Integer) snap.get("sets1");
                    main.setsWon2 = (Integer) snap.get("sets2");
                    main.player1Serving = (Boolean) snap.get("serve1");
                    main.sidesSwapped = (Boolean) snap.get("swap");
                    main.inTiebreak = (Boolean) snap.get("isTiebreak");
                    main.scoreHistory = (String) snap.get("scoreList");
                    main.scoreHistory2 = (String) snap.get("scoreList2");
                    // The player swaps are replayed by calling the swap methods when their flags
                    // are true, instead of being assigned; a missing flag would throw on unboxing.
                    if ((Boolean) snap.get("swap12")) main.swapPlayer1And2();
                    if ((Boolean) snap.get("swap34")) main.swapPlayer3And4();
                    // If the undone point had just ended a set, the newest scoreList row is
                    // removed and the score backgrounds are cleared; resetting setJustEnded keeps
                    // a second undo from deleting another row.
                    if (main.setJustEnded) {
                        SQLiteDatabase db = main.dbHelper.getReadableDatabase();
                        // The subquery picks the single highest id, so only the last inserted row
                        // is deleted.
                        db.execSQL("delete from scoreList where id IN (SELECT id from scoreList order by id desc limit 1)");
                        db.close();
                        main.scoreLeft.setBackground(null);
                        main.scoreRight.setBackground(null);
                        main.setJustEnded = false;
                    }
                }
                // Redraws whether or not a snapshot was restored.
                main.refreshScoreboard();
                break;
            }
            case 2: {
                MainActivity main = (MainActivity) this.host;
                int i = MainActivity.ZERO;
                main.showNewMatchDialog();
                break;
            }
            case 3: {
                MainActivity main = (MainActivity) this.host;
                int i = MainActivity.ZERO;
                main.refreshScoreboard();
                break;
            }
            case 4: {
                MainActivity main = (MainActivity) this.host;
                boolean cur = main.sidesSwapped;
                // Toggles sidesSwapped, so two clicks restore the original value.
                main.sidesSwapped = !cur;
                main.refreshScoreboard();
                break;
            }
            case 5: {
                MainActivity main = (MainActivity) this.host;
                int i = MainActivity.ZERO;
                main.refreshScoreboard();
                break;
            }
            case 6: {
                MainActivity main = (MainActivity) this.host;
                // tiebreakChoice holds the list position stored by kind 7: 0 sets a target of 6, 1
                // sets 9 and saves it under tiebreak_number, and any other value takes the last
                // branch.
                int choice = main.tiebreakChoice;
                if (choice == 0) {
                    main.inTiebreak = true;
                    main.tiebreakTarget = 6;
                    main.updateServeRotation();
                    main.refreshScoreboard();
                } else if (choice == 1) {
                    main.inTiebreak = true;
                    main.tiebreakTarget = 9;
                    main.prefs.edit().putInt("tiebreak_number", main.tiebreakTarget).apply();
                    main.updateServeRotation();
                    main.refreshScoreboard();
                } else {
                    // For other choices, an odd game number opens a follow-up dialog, while an
                    // even one just updates the serve rotation and redraws.
                    boolean odd = MainActivity.isOdd(main.gameNumber);
                    if (odd) {
                        // dialog with a banner ad
                        AdView ad = new AdView(main);
                        ad.setAdSize(BannerSize.BANNER);
                        ad.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                        AlertDialog.Builder dlg = new AlertDialog.Builder(main, R.style.translucentDialog);
                        dlg.setView(ad);
                        // Not cancelable, so the dialog closes only through its buttons: the
                        // positive one redraws through kind 12, and the neutral one toggles
                        // sidesSwapped through kind 13.
                        dlg.setCancelable(false);
                        String ssp = main.getResources().getString(R.string.ssp);
                        dlg.setPositiveButton(ssp, new ActionClickListener(main, 12));
                        dlg.setNeutralButton(R.string.no_change, new ActionClickListener(main, 13));
                        dlg.show();
                        int shown = main.launchCount;
                        // The banner ad loads only after launchCount exceeds 3, so from the
                        // fourth time on.
                        if (shown > 3) {
                            AdRequestBuilder listener = new AdRequestBuilder(11);
                            ad.loadAd(new AdLoadRequest(listener));
                        }
                        // No redraw here; the follow-up dialog's buttons do it, and this break
                        // skips the even-game path below.
                        main.updateServeRotation();
                        break;
                    }
                    main.updateServeRotation();
                    main.refreshScoreboard();
                }
                break;
            }
            case 7: {
                MainActivity main = (MainActivity) this.host;
                // which is the clicked item's position; it is only stored, and nothing redraws
                // until kind 6 runs.
                main.tiebreakChoice = which;
                break;
            }
            case 8: {
                MainActivity main = (MainActivity) this.host;
                int i = MainActivity.ZERO;
                main.refreshScoreboard();
                break;
            }
            case 9: {
                MainActivity main = (MainActivity) this.host;
                boolean cur = main.sidesSwapped;
                main.sidesSwapped = !cur;
                main.refreshScoreboard();
                break;
            }
            case 10: {
                MainActivity main = (MainActivity) this.host;
                int i = MainActivity.ZERO;
                main.refreshScoreboard();
                break;
            }
            case 11: {
                MainActivity main = (MainActivity) this.host;
                int i = MainActivity.ZERO;
                main.refreshScoreboard();
                break;
            }
            case 12: {
                MainActivity main = (MainActivity) this.host;
                int i = MainActivity.ZERO;
                main.refreshScoreboard();
                break;
            }
            case 13: {
                MainActivity main = (MainActivity) this.host;
                boolean cur = main.sidesSwapped;
                main.sidesSwapped = !cur;
                main.refreshScoreboard();
                break;
            }
            case 14: {
                MainActivity main = (MainActivity) this.host;
                int i = MainActivity.ZERO;
                main.refreshScoreboard();
                break;
            }
            case 15: {
                MainActivity main = (MainActivity) this.host;
                int i = MainActivity.ZERO;
                main.refreshScoreboard();
                break;
            }
            case 16: {
                MainActivity main = (MainActivity) this.host;
                boolean cur = main.sidesSwapped;
                main.sidesSwapped = !cur;
                main.refreshScoreboard();
                break;
            }
            case 17: {
                MainActivity main = (MainActivity) this.host;
                int i = MainActivity.ZERO;
                main.refreshScoreboard();
                break;
            }
            default: { // deletes the selected entry from the score list
                ScoreList list = (ScoreList) this.host;
                SQLiteDatabase db = list.dbHelper.getReadableDatabase();
                // With an empty selection the delete is skipped, but the list is still rebuilt and
                // the selection cleared.
                if (!list.selectedTitle.isEmpty()) {
                    // Deletes every row whose scoreList column equals the title, so entries
                    // sharing a title are removed together.
                    db.delete("scoreList", "scoreList=?", new String[]{list.selectedTitle});
                }
                db.close();
                // items is emptied before createAdapter builds a fresh adapter for the list
                // fragment.
                list.items.clear();
                list.listFragment.setListAdapter(list.createAdapter());
                // Cleared so a later click without a new selection deletes nothing.
                list.selectedTitle = "";
                break;
            }
        }
    }
}
