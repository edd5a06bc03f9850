/*
 * Drives MainActivity under Robolectric through real taps and dialog buttons, then checks the
 * board text, the public state fields, the setting preferences and the score.db rows. Helpers turn
 * short strings into points and games per player, allowing for changed ends, and read dialogs
 * through the latest one shown. Every tap drains the main looper, so posted work lands before the
 * assertions run.
 */
package com.galrolor.tennisscoreboard;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ads.BannerView;

import graphics.CourtBackgroundDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private SharedPreferences prefs;
    private MainActivity a;

    @Before
    public void setUp() {
        // This is the preferences file the activity reads and writes, so tests can seed a saved
        // match or a launch count and inspect the stored choices.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0);
    }

    private MainActivity launch() {
        // Each call builds a new activity and replaces a, so the helpers always act on the latest
        // one.
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        return a;
    }

    private void tap(int id) {
        // Clearing the static last-click time keeps the 600 ms double-tap guard from refusing
        // back-to-back taps.
        MainActivity.lastClickTime = 0;
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog dialog() {
        // The latest dialog may already be dismissed; tests compare identity with it to prove that
        // no new dialog appeared.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void press(int which) {
        dialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String title() {
        return text(dialog().getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle);
    }

    private String message() {
        return text(dialog().getWindow().getDecorView(), android.R.id.message);
    }

    private String score() {
        // trim drops the blank side during an advantage: left AD with an empty right gives AD.
        return (a.scoreLeft.getText() + " " + a.scoreRight.getText()).trim();
    }

    private String board() {
        // Points, games and sets each read left then right, so 30 00 30 00 means left at 30, three
        // games to none, and no sets.
        return score() + " " + a.gamesLeft.getText() + a.gamesRight.getText() + " " + a.setsLeft.getText() + a.setsRight.getText();
    }

    /** Opens the match dialog with the start button, clicks the given options, then Next and Start. */
    private void start(int... options) {
        launch();
        tap(R.id.id_start);
        for (int id : options) dialog().findViewById(id).performClick();
        press(BUTTON_POSITIVE);
        press(BUTTON_POSITIVE);
    }

    /** Each character is a point for side 1 or side 2, tapped on the side where it is drawn. */
    private void points(String sides) {
        // The != acts as xor: side 1 taps the left score unless the ends are swapped, and then it
        // taps the right.
        for (char side : sides.toCharArray()) tap((side == '1') != a.sidesSwapped ? R.id.id_score_left : R.id.id_score_right);
    }

    private void games(String sides) {
        // Four straight points win a game only when the game starts level at zero, which holds
        // between whole games.
        for (char side : sides.toCharArray()) points(String.valueOf(side).repeat(4));
    }

    private int rows() {
        // A second helper on the same score.db counts the rows, and try-with-resources closes it
        // after each count.
        try (SQLiteDatabase db = new ScoreDatabaseHelper(a, 0).getReadableDatabase()) {
            return (int) DatabaseUtils.queryNumEntries(db, "scoreList");
        }
    }

    private String savedRow() {
        // Sorting by id desc puts the most recently saved match first.
        try (SQLiteDatabase db = new ScoreDatabaseHelper(a, 0).getReadableDatabase();
             Cursor c = db.query("scoreList", new String[]{"title1", "scoreList"}, null, null, null, null, "id desc")) {
            c.moveToFirst();
            return c.getString(0) + " | " + c.getString(1);
        }
    }

    @Test
    public void launchShowsTheBoardAndCountsLaunches() {
        launch();
        assertEquals("00 00 00 00", board());
        assertEquals("Player 1", text(a.playerLeftBottom, R.id.id_player_left_bottom));
        assertEquals("Player 2", text(a.playerRightBottom, R.id.id_player_right_bottom));
        assertEquals(View.VISIBLE, a.serveLeftBottom.getVisibility());
        assertEquals(View.GONE, a.serveRightBottom.getVisibility());
        CourtBackgroundDrawable court = (CourtBackgroundDrawable) a.findViewById(R.id.id_main).getBackground();
        assertEquals(-11030053, court.leftColor);
        assertEquals(-11019391, court.rightColor);
        assertEquals(a.getString(R.string.tips), ShadowToast.getTextOfLatestToast());
        // The first launch shows the tip toast and stores a launch count of 1 under tip; the
        // banner test builds on that count.
        assertEquals(1, prefs.getInt("tip", 0));
    }

    @Test
    public void newMatchDialogsSaveTheChoicesAndStartTheMatch() {
        launch();
        // Tapping a score with no match running opens the new match dialog instead of scoring a
        // point.
        tap(R.id.id_score_left);
        for (int id : new int[]{R.id.id_double, R.id.id_five_set, R.id.id_no_ad, R.id.id_tiebreak}) dialog().findViewById(id).performClick();
        press(BUTTON_POSITIVE);
        assertEquals(a.getString(R.string.ng), title());
        ((EditText) dialog().findViewById(R.id.id_player1)).setText("Ann");
        press(BUTTON_POSITIVE);
        assertTrue(a.matchInProgress);
        // Choosing five sets stores bestOf 5, and clicking the tiebreak option clears isTi, the
        // no-tiebreak set that setNeedsSixGamesAndTwoAhead plays.
        assertEquals(5, prefs.getInt("bestOf", 0));
        assertTrue(prefs.getBoolean("isTwo", false) && prefs.getBoolean("noAd", false) && !prefs.getBoolean("isTi", true));
        // With doubles on, the typed name takes the top left place and the three defaults fill the
        // rest.
        assertEquals("Ann Player 2 Player 4 Player 3", a.playerLeftTop.getText() + " " + a.playerLeftBottom.getText() + " "
                + a.playerRightTop.getText() + " " + a.playerRightBottom.getText());
    }

    @Test
    public void pointsShowTennisScoresAndGamesChangeEndsAfterOddGames() {
        start();
        String shown = "";
        for (char side : "1112221212".toCharArray()) {
            points(String.valueOf(side));
            shown += score() + ",";
        }
        // Trace: three points to side 1 give 15, 30, 40; three to side 2 reach 40 40; then
        // alternating points swing between AD and deuce.
        assertEquals("15 00,30 00,40 00,40 15,40 30,40 40,AD,40 40,AD,40 40,", shown);
        points("11");
        assertEquals(a.getString(R.string.game_v) + "Player 1", title());
        press(BUTTON_POSITIVE);
        // Player 1's first game shows on the right, so the ends changed after that odd game.
        assertEquals("00 00 01 00", board());
        games("2");
        assertEquals(a.getString(R.string.continueB), dialog().getButton(BUTTON_POSITIVE).getText().toString());
        press(BUTTON_POSITIVE);
        assertEquals("00 00 11 00", board());
        games("1");
        press(BUTTON_NEUTRAL);
        // After the neutral button, player 1's two games still show on the right.
        assertEquals("00 00 12 00", board());
    }

    @Test
    public void noAdGameIsWonByTheFourthPoint() {
        start(R.id.id_no_ad);
        // Trace: 2221112 reaches 40 40 after six points, and with no advantage the seventh point
        // wins the game for side 2.
        points("2221112");
        assertEquals(1, a.gamesWon2);
        assertEquals(0, a.points2);
    }

    @Test
    public void setNeedsSixGamesAndTwoAhead() {
        start(R.id.id_tiebreak);
        // Ten alternating games make 5:5; without a tiebreak, 6:5, 6:6 and 7:6 decide nothing, and
        // only 8:6 wins the set.
        games("1212121212");
        games("1");
        assertEquals(0, a.setsWon1);
        games("2");
        games("1");
        assertEquals(0, a.setsWon1);
        assertFalse(a.inTiebreak);
        games("1");
        assertEquals(1, a.setsWon1);
        assertEquals(a.getString(R.string.set_v) + "Player 1", title());
        // Each finished set appends a space and the games won; the game counts then reset to zero.
        assertEquals(" 8:6", a.scoreHistory);
        assertEquals(0, a.gamesWon1 + a.gamesWon2);
    }

    @Test
    public void tiebreakAtSixAllChangesServeAndEnds() {
        start();
        // Twelve alternating games reach 6:6, which starts a tiebreak.
        games("121212121212");
        assertEquals("6:6 " + a.getString(R.string.tiebreak), title());
        assertTrue(a.inTiebreak);
        String serves = "";
        for (char side : "121212".toCharArray()) {
            boolean swapped = a.sidesSwapped;
            points(String.valueOf(side));
            serves += a.player1Serving ? "1" : "2";
            if (a.sidesSwapped != swapped) serves += "|";
        }
        // Trace 221122|: the serve passes to player 2 after the first point, then changes every
        // two points, and the ends change after six points.
        assertEquals("221122|", serves);
        assertEquals("3 3", score());
        // These five points end at 6:5, so there is no set yet; the next point makes 7:5.
        points("12121");
        assertEquals(0, a.setsWon1);
        points("1");
        assertEquals(1, a.setsWon1);
        assertEquals(" 7:6(7:5)", a.scoreHistory);
        // scoreHistory2 holds the same set from player 2's side, with the tiebreak points in
        // brackets.
        assertEquals(" 6:7(5:7)", a.scoreHistory2);
        assertFalse(a.inTiebreak);
        // Player 1 served the first tiebreak point, so player 2 serves next.
        assertFalse(a.player1Serving);
    }

    @Test
    public void decidingSetChoiceAtSixAll() {
        start(R.id.id_one_set);
        games("121212121212");
        assertEquals(a.getString(R.string.select66), title());
        ListView choices = dialog().getListView();
        // List item 1 plays a tiebreak to ten: twelve points give 7:5, and three more make 10:5
        // and end the one-set match.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        press(BUTTON_POSITIVE);
        assertTrue(a.inTiebreak);
        points("121212121211");
        assertEquals(0, a.setsWon1);
        points("111");
        assertTrue(savedRow().startsWith("1:0 Player 1 def. Player 2 |  7:6(10:5) | "));

        start(R.id.id_one_set);
        games("121212121212");
        choices = dialog().getListView();
        // List item 2 plays on without a tiebreak, so 7:7 decides nothing and side 2 needs 7:9.
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        press(BUTTON_POSITIVE);
        assertFalse(a.inTiebreak);
        games("12");
        assertEquals(0, a.setsWon1 + a.setsWon2);
        games("22");
        assertEquals(1, a.setsWon2);
    }

    @Test
    public void matchEndHighlightsTheWinnerAndSavesOneRow() {
        start(R.id.id_three_set);
        games("222222");
        games("222222");
        assertFalse(a.matchInProgress);
        // The winner's score view gets a background; which side that is depends on the ends after
        // the last game.
        View winner = a.sidesSwapped ? a.scoreLeft : a.scoreRight;
        assertNotNull(winner.getBackground());
        assertNull((a.sidesSwapped ? a.scoreRight : a.scoreLeft).getBackground());
        assertEquals("2 : 0", title());
        assertEquals("Player 2" + a.getString(R.string.wtg), message());
        assertEquals(1, rows());
        // Exactly one row is stored, its title holding sets and names and its scores beginning
        // with each set's games.
        assertTrue(savedRow().startsWith("2:0 Player 2 def. Player 1 |  6:0 6:0 | "));
    }

    @Test
    public void doublesRotateServersAndPartners() {
        start(R.id.id_double);
        // Before the first point, tapping the top left player swaps the left pair and shows the
        // swap toast.
        tap(R.id.id_player_left_top);
        assertEquals(a.getString(R.string.swap), ShadowToast.getTextOfLatestToast());
        assertEquals("Player 2", a.playerLeftTop.getText().toString());
        tap(R.id.id_player_left_top);
        String servers = a.player2Name;
        points("2");
        assertEquals("Player 2", a.playerLeftTop.getText().toString());
        assertFalse(a.playerLeftTop.isClickable());
        points("1111");
        for (char side : "2121".toCharArray()) {
            servers += "," + (a.player1Serving ? a.player2Name : a.partner2Name);
            // Each game gives the other side one point first, so the winner takes it 4:1; the
            // server is read before each game.
            points((side == '1' ? "2" : "1") + String.valueOf(side).repeat(4));
        }
        // The serve crosses to the other team each game and to the other partner on a team's next
        // turn, so it repeats after four games.
        assertEquals("Player 2,Player 4,Player 1,Player 3,Player 2", servers);
    }

    @Test
    public void serveMarkerSwitchesTheServerOnlyBeforeTheFirstPoint() {
        start();
        // Before any point, tapping the serve marker hands the serve to player 2, whose marker
        // then appears top right.
        tap(R.id.id_serve_left_bottom);
        assertFalse(a.player1Serving);
        assertEquals(View.VISIBLE, a.serveRightTop.getVisibility());
        points("1");
        assertFalse(a.serveRightTop.isClickable());
    }

    @Test
    public void undoRestoresTheLastPoint() {
        start();
        assertEquals(View.GONE, a.undoButton.getVisibility());
        points("1111");
        assertEquals(View.VISIBLE, a.undoButton.getVisibility());
        tap(R.id.id_undo);
        assertEquals(a.getString(R.string.undo), message());
        press(BUTTON_POSITIVE);
        assertEquals(3, a.points1);
        assertEquals(0, a.gamesWon1);
        // Undoing a game-winning point restores 40:0, the game count and the ends.
        assertFalse(a.sidesSwapped);
    }

    @Test
    public void undoOfTheMatchPointDeletesOnlyThatMatchRow() {
        start(R.id.id_one_set);
        games("111111");
        assertEquals(1, rows());
        tap(R.id.id_undo);
        press(BUTTON_POSITIVE);
        // Undoing the match point deletes the row that match saved and resumes play at 5:0.
        assertEquals(0, rows());
        assertTrue(a.matchInProgress);
        assertEquals(5, a.gamesWon1);
        points("1");
        tap(R.id.id_start);
        tap(R.id.id_start);
        press(BUTTON_POSITIVE);
        press(BUTTON_POSITIVE);
        assertEquals(1, rows());
        points("1");
        tap(R.id.id_undo);
        press(BUTTON_POSITIVE);
        // A tap and undo after the stopped match was saved leave its row in place.
        assertEquals(1, rows());
    }

    @Test
    public void stopMatchSavesTheChosenWinnerAndReason() {
        start();
        tap(R.id.id_start);
        assertEquals(a.getString(R.string.end_game), title());
        // The stop dialog names player 2 as winner and takes a free-text reason.
        dialog().findViewById(R.id.id_stop_player2).performClick();
        ((EditText) dialog().findViewById(R.id.id_reason)).setText("rain");
        press(BUTTON_POSITIVE);
        assertFalse(a.matchInProgress);
        assertTrue(savedRow().startsWith("0:0 Player 2 def. Player 1 | "));
        // The reason is stored in the scores column after the stop_reason label and a colon.
        assertTrue(savedRow().contains(" " + a.getString(R.string.stop_reason) + ":rain "));
        points("1");
        tap(R.id.id_start);
        tap(R.id.id_start);
        press(BUTTON_NEUTRAL);
        // Once the match is stopped, the start button leads back to the match options with the
        // best-of choice.
        assertNotNull(dialog().findViewById(R.id.id_best_of));
    }

    @Test
    public void settingsChooseAndRestoreColoursAndFont() {
        launch();
        tap(R.id.id_settings);
        RadioGroup left = dialog().findViewById(R.id.id_color_select);
        assertEquals(R.id.id_blue, left.getCheckedRadioButtonId());
        left.findViewById(R.id.id_red).performClick();
        ((RadioGroup) dialog().findViewById(R.id.id_color_select_right)).findViewById(R.id.id_cyan).performClick();
        dialog().findViewById(R.id.id_digit).performClick();
        press(BUTTON_POSITIVE);
        CourtBackgroundDrawable court = (CourtBackgroundDrawable) a.findViewById(R.id.id_main).getBackground();
        assertEquals(-3530716, court.leftColor);
        assertEquals(-11677471, court.rightColor);
        assertEquals("digit.ttf", prefs.getString("font", ""));
        launch();
        tap(R.id.id_settings);
        // A new activity reads the saved choices back into the settings dialog.
        assertEquals(R.id.id_red, ((RadioGroup) dialog().findViewById(R.id.id_color_select)).getCheckedRadioButtonId());
        assertEquals(R.id.id_digit, ((RadioGroup) dialog().findViewById(R.id.id_font_select)).getCheckedRadioButtonId());
    }

    @Test
    public void setHistoryShowsFinishedSetsFromTheLeftSide() {
        start();
        AlertDialog before = dialog();
        tap(R.id.id_set);
        // With no finished set, the set button opens no dialog, so the latest dialog is unchanged.
        assertSame(before, dialog());
        games("111111");
        games("11111");
        games("22222");
        games("11");
        tap(R.id.id_set);
        // The sets are 6:0 and 7:5 for player 1, shown from the left player's side and reversed
        // when the ends are swapped.
        assertEquals(a.sidesSwapped ? " 0:6 5:7" : " 6:0 7:5", message());
    }

    @Test
    public void resumeWithinFiftyMinutesAsksToContinue() {
        // A match saved 49 minutes ago with score1 2 and games1 3 is offered to continue.
        prefs.edit().putBoolean("isNew", true).putInt("score1", 2).putInt("games1", 3)
                .putLong("time", System.currentTimeMillis() - 49 * 60000).commit();
        launch();
        assertEquals(a.getString(R.string.continue_last_game), title());
        // Score index 2 shows as 30 and three games as 3, giving 30 00 30 00.
        assertEquals("30 00 30 00", board());
        press(BUTTON_NEGATIVE);
        assertEquals("00 00 00 00", board());
        assertFalse(a.matchInProgress);
        prefs.edit().putBoolean("isNew", true).putInt("score1", 2).putLong("time", System.currentTimeMillis() - 51 * 60000).commit();
        AlertDialog last = dialog();
        launch();
        // A match saved 51 minutes ago is dropped without a dialog, and the board starts at zero.
        assertSame(last, dialog());
        assertEquals("00 00 00 00", board());
    }

    @Test
    public void secondTapWithin600MsIsRefused() {
        start();
        points("1");
        // This click skips clearing lastClickTime, so it lands within 600 ms of the previous tap.
        a.findViewById(R.id.id_score_left).performClick();
        assertEquals(a.getString(R.string.accidental), ShadowToast.getTextOfLatestToast());
        assertEquals(1, a.points1);
    }

    @Test
    public void consentUpdateErrorsAreLogged() {
        launch();
        assertTrue(ShadowLog.getLogsForTag("ContentValues").isEmpty());
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Clearing the active network makes the second launch log under the ContentValues tag,
        // which the first launch never did.
        assertTrue(ShadowLog.getLogsForTag("ContentValues").get(0).msg.startsWith("2: "));
    }

    @Test
    public void bannersLoadFromTheFourthLaunchOn() {
        launch();
        tap(R.id.id_start);
        assertNull(((BannerView) dialog().findViewById(R.id.adView)).request);
        prefs.edit().putInt("tip", 4).commit();
        launch();
        tap(R.id.id_start);
        // After a stored count of 4, the next launch's match dialog banner gets an ad request; the
        // first launch's banner did not.
        assertNotNull(((BannerView) dialog().findViewById(R.id.adView)).request);
    }
}
