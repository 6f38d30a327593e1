/*
 * Drives SSMidlet end to end in MicroEmulator's headless mode. start launches a fresh MIDlet for
 * each test and takes its MainCanvas; the helpers send key codes through DisplayAccess and wait
 * for the event thread with sync. Results are read back from the canvas fields, as an 81-character
 * row-major board string with '.' for empty, and as pixels painted into an off-screen image. The
 * job tests walk whole user tasks, and the later tests pin the board rules those tasks rely on.
 */
package sudokusolver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Each test starts SSMidlet in MicroEmulator's headless mode and presses the keys a user would.
 */
public class SSMidletTest {
    static final String SOLVED =
            "534678912672195348198342567859761423426853791713924856961537284287419635345286179";
    // unique solution (SOLVED) that forced placement alone does not reach
    static final String UNIQUE =
            "53......267.....4..9....5....97.14......5.7....3..4....6...72......19635..528.17.";
    // the diagonal of SOLVED emptied: forced placement completes it
    static final String FORCED =
            ".346789126.219534819.342567859.614234268.379171392.856961537.842874196.534528617.";
    /**
     * Leaves a few cells open that admit exactly two completions; TWO_SOLUTIONS lists them in the
     * order the result view shows them.
     */
    static final String TWO =
            "53467891267219534819834256785976.42.42685.79.713924856961537284287419635345286179";
    static final String[] TWO_SOLUTIONS = {SOLVED,
            "534678912672195348198342567859763421426851793713924856961537284287419635345286179"};
    /**
     * Three completions, listed in the order the result view shows them, with SOLVED second.
     */
    static final String THREE =
            "5346.8..267219.34..98..25678.9.61423..6.53791713.24.56......28.2.7.196...45.86179";
    static final String[] THREE_SOLUTIONS = {
            "534678912672195348198342567859761423426853791713924856961437285287519634345286179",
            SOLVED,
            "534678912672195348198432567859761423426853791713924856961347285287519634345286179"};
    // cell 0 has no candidate
    static final String NO_CANDIDATE = ".123456789" + repeat('.', 71);
    // row 0 needs 7 in its block, which already has one: the search fails at once
    static final String UNSOLVABLE = "...1234567" + repeat('.', 71);
    // the same clash in the last block: the search runs on without a solution
    static final String LONG_UNSOLVABLE = repeat('.', 69) + "7..123456...";

    /**
     * Labels are compared with equals, so the combining marks in these escapes must match the
     * canvas text exactly; a precomposed spelling would not match.
     */
    static final String SOLVE = "Nh\u00e2\u0309m";
    static final String CLOSE = "\u0110\u00f3ng";
    static final String BACK = "Quay la\u0323i";
    static final String NEW = "M\u1edbi";
    static final String CANCEL_TITLE = "Hu\u0309y";
    static final String NO = "Kh\u00f4ng";

    /**
     * F1 acts on the left label and F2 on the right one, as the assertLabels checks around each
     * press show.
     */
    static final int F1 = MainCanvas.KEY_SOFT1;
    static final int F2 = MainCanvas.KEY_SOFT2;

    private MIDlet midlet;
    private MainCanvas canvas;
    private DisplayAccess keys;
    /**
     * Key codes the canvas maps to the arrow game actions, read again on each start.
     */
    private int left, right, up, down;

    @Before
    public void start() throws Exception {
        // Runs the MIDlet with an in-memory record store and the system class loader.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", SSMidlet.class.getName()});
        Displayable current = null;
        // Polls up to 500 times at 10 ms for the displayed MainCanvas; requiring it to differ from
        // the previous canvas makes a second call of start wait for the new MIDlet instead of
        // returning the old one.
        for (int i = 0; i < 500 && !(current instanceof MainCanvas && current != canvas); i++) {
            Thread.sleep(10);
            midlet = MIDletBridge.getCurrentMIDlet();
            current = midlet == null ? null : Display.getDisplay(midlet).getCurrent();
        }
        canvas = (MainCanvas) current;
        keys = MIDletBridge.getMIDletAccess().getDisplayAccess();
        left = canvas.getKeyCode(Canvas.LEFT);
        right = canvas.getKeyCode(Canvas.RIGHT);
        up = canvas.getKeyCode(Canvas.UP);
        down = canvas.getKeyCode(Canvas.DOWN);
    }

    // ---------------------------------------------------------------- helpers

    static String repeat(char c, int n) {
        // A fresh char array is all '\0', so replacing that character fills it: repeat('.', 3)
        // gives three dots.
        return new String(new char[n]).replace('\0', c);
    }

    /** Presses and releases each key, then waits until the MIDlet has handled them. */
    private void press(int... codes) throws InterruptedException {
        // Each key is released at once and one sync follows the whole sequence, so the keys are
        // queued back to back.
        for (int code : codes) {
            keys.keyPressed(code);
            keys.keyReleased(code);
        }
        sync();
    }

    private void sync() throws InterruptedException {
        final Object done = new Object();
        final boolean[] ran = {false};
        // The runnable is queued on the event thread behind the key events sent before it, so once
        // it has run they have been handled; the one-element array lets it set the flag the
        // waiting thread reads.
        Display.getDisplay(midlet).callSerially(new Runnable() {
            public void run() {
                synchronized (done) {
                    ran[0] = true;
                    done.notifyAll();
                }
            }
        });
        synchronized (done) {
            long end = System.currentTimeMillis() + 10000;
            // Waits in 100 ms steps for at most 10 s; the flag is checked under the lock, so a
            // notify that comes before the wait is not missed.
            while (!ran[0] && System.currentTimeMillis() < end) {
                done.wait(100);
            }
        }
        assertTrue("key events handled", ran[0]);
    }

    /** Types a board from the selected cell 0, cell by cell; the selection ends on cell 0 again. */
    private void type(String board) throws InterruptedException {
        // Every cell ends with a right press, dots included, so 81 presses walk from cell 0
        // through cell 80 and wrap back to cell 0. A digit character is sent as its own key code,
        // '5' being the code of key 5.
        for (int i = 0; i < 81; i++) {
            if (board.charAt(i) != '.') {
                keys.keyPressed(board.charAt(i));
                keys.keyReleased(board.charAt(i));
            }
            keys.keyPressed(right);
            keys.keyReleased(right);
        }
        sync();
    }

    private String board() {
        StringBuffer s = new StringBuffer();
        // Reads row by row, so character 9 * row + column is that cell; 0 becomes '.', and 1 to 9
        // become their digit characters.
        for (byte row = 0; row < 9; row++) {
            byte[] values = canvas.getRowValues(row);
            for (int i = 0; i < 9; i++) {
                s.append(values[i] == 0 ? '.' : (char) ('0' + values[i]));
            }
        }
        return s.toString();
    }

    /**
     * Typing ends on cell 0, the right soft key starts the search, and awaitInput waits for it to
     * end.
     */
    private void solve(String puzzle) throws InterruptedException {
        type(puzzle);
        press(F2);
        awaitInput();
    }

    private void awaitInput() throws InterruptedException {
        // Polls inputEnabled for up to 30 s, as the canvas turns input off while solving; sync
        // then lets the event thread catch up.
        for (int i = 0; i < 3000 && !canvas.inputEnabled; i++) {
            Thread.sleep(10);
        }
        assertTrue("solving ended", canvas.inputEnabled);
        sync();
    }

    private int[] screen() {
        // Paints the canvas into a mutable image of its size and returns the ARGB pixels for
        // comparing or counting.
        Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
        canvas.paint(image.getGraphics());
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return pixels;
    }

    private int count(int[] pixels, int color) {
        int n = 0;
        for (int i = 0; i < pixels.length; i++) {
            // Drops the alpha byte: 0xFF123456 & 0xFFFFFF is 0x123456, so a 24-bit colour such as
            // testingNumbersColor can match.
            if ((pixels[i] & 0xFFFFFF) == color) {
                n++;
            }
        }
        return n;
    }

    private void assertLabels(String leftText, String rightText) {
        assertEquals(leftText, canvas.menuBar.leftMenu.text);
        assertEquals(rightText, canvas.menuBar.rightMenu.text);
    }

    /** "Menu" on the left; the right label and the menu's solve item both read text. */
    private void assertSolveLabels(String text) {
        assertLabels("Menu", text);
        assertEquals(text, canvas.solveMenuItem.text);
    }

    // ---------------------------------------------------------------- one test a job

    @Test
    public void job01StartShowsAnEmptyFullScreenBoard() throws Exception {
        // A new canvas is empty, in the normal view and 220 pixels high, and the selection starts
        // on cell 0, where the first digit lands.
        assertEquals(repeat('.', 81), board());
        assertLabels("Menu", SOLVE);
        assertEquals(MainCanvas.VIEW_MODE_NORMAL, canvas.viewMode);
        assertEquals(220, canvas.getHeight());
        press('4');
        assertEquals('4', board().charAt(0));
    }

    @Test
    public void job02ArrowsMoveTheSelection() throws Exception {
        // right -> cell 1, down -> 10, left -> 9, up -> 0, so cells 0, 1, 9 and 10 hold 4, 1, 3
        // and 2.
        press(right, '1', down, '2', left, '3', up, '4');
        assertEquals("41" + repeat('.', 7) + "32" + repeat('.', 70), board());
    }

    @Test
    public void job03DigitStandsAndAClashIsRefusedAndShown() throws Exception {
        press('5', right, right, '3');
        int[] before = screen();
        // 5 on cell 2 clashes with the 5 in cell 0 of the same row: the cell keeps its 3, but the
        // screen changes to show the clash.
        press('5');
        assertEquals("5.3" + repeat('.', 78), board());
        int[] refused = screen();
        assertFalse("clash coloured and reported", Arrays.equals(before, refused));
        // Any next key, here '#', restores the screen pixel for pixel.
        press('#');
        assertArrayEquals("colours and message gone at the next key", before, screen());
    }

    @Test
    public void job04ZeroAndClearEmptyTheCell() throws Exception {
        type(SOLVED);
        assertLabels("Menu", BACK);
        // Typing ended on cell 0, so clear empties it; the board is no longer complete and the
        // label returns to SOLVE.
        press(MainCanvas.KEY_CLEAR);
        assertEquals("." + SOLVED.substring(1), board());
        assertSolveLabels(SOLVE);
        // '0' empties a cell just as clear does: 5 is set, then removed.
        press('5', '0');
        assertEquals("." + SOLVED.substring(1), board());
        assertLabels("Menu", SOLVE);
    }

    @Test
    public void job05LastDigitByHandCompletesTheBoard() throws Exception {
        type(SOLVED.substring(0, 80) + ".");
        assertFalse(canvas.isCompleted());
        assertLabels("Menu", SOLVE);
        // Left from cell 0 wraps to cell 80, the only empty cell; its 9 completes the board and
        // relabels the solve key BACK.
        press(left, '9');
        assertTrue(canvas.isCompleted());
        assertSolveLabels(BACK);
    }

    @Test
    public void job06SolveFillsTheBoardAndShowsTheResult() throws Exception {
        solve(UNIQUE);
        assertEquals(SOLVED, board());
        assertEquals(MainCanvas.VIEW_MODE_RESULT, canvas.viewMode);
        assertEquals(1, canvas.solvedValuesCollections.size());
        assertSolveLabels(BACK);
    }

    @Test
    public void job07ArrowsBrowseTheResults() throws Exception {
        solve(THREE);
        assertEquals(THREE_SOLUTIONS[0], board());
        // shown traces the index: right and up step to the next solution, left and down to the
        // previous one, wrapping (0 -> 1 -> 0 -> 2 -> 0 -> 1 -> 0 -> 2).
        int[] steps = {right, left, left, up, up, down, down};
        int[] shown = {1, 0, 2, 0, 1, 0, 2};
        for (int i = 0; i < steps.length; i++) {
            press(steps[i]);
            assertEquals("step " + i, THREE_SOLUTIONS[shown[i]], board());
        }
    }

    @Test
    public void job08HashTogglesTheTrialDigitsWhileSolving() throws Exception {
        // LONG_UNSOLVABLE keeps the search running so the trial digits can be watched; each 200 ms
        // sleep lets the solver repaint before the screen is read.
        type(LONG_UNSOLVABLE);
        press(F2);
        Thread.sleep(200);
        assertEquals(0, count(screen(), MainCanvas.testingNumbersColor));
        // '#' switches the drawing of on-trial digits on, and the next '#' switches it off.
        press('#');
        Thread.sleep(200);
        assertTrue("trial digits drawn", count(screen(), MainCanvas.testingNumbersColor) > 0);
        press('#');
        Thread.sleep(200);
        assertEquals(0, count(screen(), MainCanvas.testingNumbersColor));
        // The right soft key asks to cancel and the left one answers Ok, which stops the search
        // and turns input back on.
        press(F2, F1);
        assertTrue(canvas.inputEnabled);
    }

    @Test
    public void job09CancelAsksThenStopsTheSearch() throws Exception {
        type(LONG_UNSOLVABLE);
        press(F2);
        assertFalse(canvas.inputEnabled);
        assertLabels("Menu", CLOSE);
        assertEquals(CANCEL_TITLE, canvas.solveMenuItem.text);

        // The alert asked from the right soft key puts Ok on the left and No on the right, so this
        // F2 answers No and the search goes on.
        press(F2);
        assertTrue(canvas.alert.visible);
        assertEquals(CANCEL_TITLE, canvas.alert.title);
        assertEquals("H\u1ee7y nh\u00e2\u0309m?", canvas.alert.text);
        assertLabels("Ok", NO);
        press(F2);
        assertFalse(canvas.alert.visible);
        assertFalse("still solving", canvas.inputEnabled);
        assertLabels("Menu", CLOSE);

        // Menu, then select: the highlighted item is the cancel item at index 2. This alert has No
        // on the left and Ok on the right, so F2 now confirms.
        press(F1, F1);
        assertTrue(canvas.alert.visible);
        assertLabels(NO, "Ok");
        press(F2);
        assertTrue(canvas.inputEnabled);
        assertFalse(canvas.alert.visible);
        // Cancelling without a solution keeps the entered board, returns to the normal view and
        // offers NEW.
        assertEquals(LONG_UNSOLVABLE, board());
        assertEquals(MainCanvas.VIEW_MODE_NORMAL, canvas.viewMode);
        assertSolveLabels(NEW);
    }

    @Test
    public void job10BackLeavesTheShownSolutionOnTheBoard() throws Exception {
        solve(TWO);
        // right shows the second solution, and BACK keeps that one on the board in the normal
        // view.
        press(right, F2);
        assertEquals(MainCanvas.VIEW_MODE_NORMAL, canvas.viewMode);
        assertEquals(TWO_SOLUTIONS[1], board());
        assertSolveLabels(NEW);
    }

    @Test
    public void job11NewAsksThenEmptiesTheBoard() throws Exception {
        type(NO_CANDIDATE);
        // right only moves the selection; F2 solves, and as cell 0 has no candidate the label
        // turns to NEW.
        press(right, F2);
        awaitInput();
        assertLabels("Menu", NEW);
        press(F2);
        assertTrue(canvas.alert.visible);
        assertEquals("La\u0300m m\u01a1\u0301i?", canvas.alert.text);
        // F2 answers No, so the board is kept.
        press(F2);
        assertFalse(canvas.alert.visible);
        assertEquals(NO_CANDIDATE, board());

        // F1 answers Ok: the board empties, the label reads SOLVE again and the selection is back
        // on cell 0, though it was on cell 1.
        press(F2, F1);
        assertEquals(repeat('.', 81), board());
        assertSolveLabels(SOLVE);
        press('7');
        assertEquals('7', board().charAt(0));
    }

    @Test
    public void job12MenuOpensMovesAndCloses() throws Exception {
        press(F1);
        assertEquals(MainCanvas.VIEW_MODE_MENU, canvas.viewMode);
        assertLabels("Ch\u1ecdn", CLOSE);
        assertEquals("Ra", canvas.leftMenu.menuItemAt(0).text);
        assertEquals("Th\u00f4ng tin", canvas.leftMenu.menuItemAt(1).text);
        assertEquals(SOLVE, canvas.leftMenu.menuItemAt(2).text);
        assertEquals(2, canvas.leftMenu.currentItemIndex);
        // Up from item 2 lands on 0 and down from 0 back on 2, so moves wrap round the three
        // items.
        press(up);
        assertEquals(0, canvas.leftMenu.currentItemIndex);
        press(down);
        assertEquals(2, canvas.leftMenu.currentItemIndex);
        press(F2);
        assertFalse(canvas.leftMenu.isOpened);
        assertEquals(MainCanvas.VIEW_MODE_NORMAL, canvas.viewMode);
        assertLabels("Menu", SOLVE);

        // Down from item 2 reaches item 1, which the middle key selects: the menu closes and the
        // about screen shows.
        press(F1, down, MainCanvas.KEY_MIDDLE);
        assertFalse(canvas.leftMenu.isOpened);
        assertEquals(MainCanvas.VIEW_MODE_ABOUT_SCREEN, canvas.viewMode);
    }

    @Test
    public void job13AboutScreenShowsUntilASoftKey() throws Exception {
        int[] board = screen();
        press(F1, down, F1);
        assertEquals(MainCanvas.VIEW_MODE_ABOUT_SCREEN, canvas.viewMode);
        int[] about = screen();
        assertFalse(Arrays.equals(board, about));
        // A digit and an arrow leave the about screen unchanged pixel for pixel.
        press('5', right);
        assertArrayEquals("only the soft keys act", about, screen());
        press(F2);
        assertEquals(MainCanvas.VIEW_MODE_NORMAL, canvas.viewMode);
        assertArrayEquals(board, screen());
        // The left soft key closes the about screen too, and the board stays empty.
        press(F1, down, F1, F1);
        assertEquals(MainCanvas.VIEW_MODE_NORMAL, canvas.viewMode);
        assertEquals(repeat('.', 81), board());
    }

    @Test
    public void job14ExitAsksThenEndsTheMidlet() throws Exception {
        // Two downs from item 2 reach item 0, the exit item.
        press(F1, down, down, F1);
        assertTrue(canvas.alert.visible);
        assertEquals("Thoa\u0301t?", canvas.alert.title);
        assertLabels(NO, "Ok");
        // This alert has No on the left, so F1 keeps the MIDlet running.
        press(F1);
        assertFalse(canvas.alert.visible);
        assertEquals(midlet, MIDletBridge.getCurrentMIDlet());

        press(F1, down, down, F1);
        // F2 confirms; the key is only pressed, with no release or sync, and the loop polls up to
        // 5 s for the current MIDlet to change.
        keys.keyPressed(F2);
        for (int i = 0; i < 500 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(10);
        }
        assertNotEquals(midlet, MIDletBridge.getCurrentMIDlet());
    }

    // ---------------------------------------------------------------- the rules the jobs rest on

    @Test
    public void digitClashingInRowColumnOrBlockIsRefused() throws Exception {
        press('5');
        press(right, right, right, right, right, right, right, right, '5'); // cell 8: same row
        press(right, down, down, down, down, down, down, down, '5'); // cell 72: same column
        // From cell 72, down goes to cell 1 at the top of the next column, then right, down and
        // down reach cells 2, 11 and 20.
        press(down, right, down, down, '5'); // cell 20: same block
        assertEquals("5" + repeat('.', 80), board());

        // 20 -> 11 -> 2 -> 1 -> 0 brings the selection back onto the 5.
        press(up, up, left, left);
        int[] selected = screen();
        press('5'); // the same digit again is taken, nothing is reported
        assertArrayEquals(selected, screen());
        assertEquals("5" + repeat('.', 80), board());
        press('0');
        assertEquals(repeat('.', 81), board());
    }

    @Test
    public void selectionWrapsAtTheEdges() throws Exception {
        // Up from the top row goes to the bottom of the previous column and down from the bottom
        // row to the top of the next one, so the selection runs through all 81 cells as one ring.
        press(left, '1', right, '2'); // 0 left -> 80, 80 right -> 0
        // The two '0' presses empty cells 80 and 0 again.
        press(up, '0', down, '0'); // 0 up -> 80, 80 down -> 0
        press(right, up, '3', down, '4'); // 1 up -> 72, 72 down -> 1
        assertEquals("." + "4" + repeat('.', 70) + "3" + repeat('.', 8), board());
    }

    @Test
    public void forcedPlacementCompletesWithoutTheSearch() throws Exception {
        solve(FORCED);
        assertEquals(SOLVED, board());
        // The nine emptied diagonal cells are recorded as determined, and the search stores no
        // solution.
        assertEquals(0, canvas.solvedValuesCollections.size());
        assertEquals(9, canvas.determinedValues.size());
        assertEquals(MainCanvas.VIEW_MODE_RESULT, canvas.viewMode);
        assertLabels("Menu", BACK);
    }

    @Test
    public void twoSolutionsAreBothShownAndBrowsingWraps() throws Exception {
        solve(TWO);
        assertEquals(TWO_SOLUTIONS[0], board());
        // With two solutions, right from the second wraps to the first, and left from the first
        // wraps to the second.
        press(right);
        assertEquals(TWO_SOLUTIONS[1], board());
        press(right);
        assertEquals(TWO_SOLUTIONS[0], board());
        press(left);
        assertEquals(TWO_SOLUTIONS[1], board());
    }

    @Test
    public void boardsWithoutSolutionEndWithNew() throws Exception {
        String[] boards = {NO_CANDIDATE, UNSOLVABLE};
        for (int i = 0; i < boards.length; i++) {
            if (i > 0) {
                // A second board needs a fresh MIDlet; start waits for its new canvas.
                start();
            }
            solve(boards[i]);
            assertEquals(boards[i], board());
            // only a board that passes the candidate check has its digits recorded for the search
            assertEquals(i == 0 ? 0 : 7, canvas.enteredValues.size());
            assertEquals(MainCanvas.VIEW_MODE_NORMAL, canvas.viewMode);
            assertSolveLabels(NEW);
        }
    }

    @Test
    public void cancelAfterASolutionShowsWhatWasFound() throws Exception {
        // The search starts on an empty board; the loop waits up to 5 s for its first solution.
        press(F2);
        for (int i = 0; i < 500 && canvas.solvedValuesCollections.isEmpty(); i++) {
            Thread.sleep(10);
        }
        // Cancelling once a solution exists shows it as a completed board in the result view, with
        // BACK.
        press(F2, F1);
        assertTrue(canvas.inputEnabled);
        assertEquals(MainCanvas.VIEW_MODE_RESULT, canvas.viewMode);
        assertTrue(canvas.isCompleted());
        assertLabels("Menu", BACK);
    }

    @Test
    public void heldDownKeepsSteppingThroughThreeSolutions() throws Exception {
        solve(THREE);
        // Holds down for 1.5 s, then right for 1.5 s, and keeps the distinct boards seen while
        // right is held.
        hold(down, 1500);
        Set seen = hold(right, 1500);
        assertTrue("a held arrow still steps", seen.size() > 1);
        for (Iterator i = seen.iterator(); i.hasNext();) {
            assertTrue(Arrays.asList(THREE_SOLUTIONS).contains(i.next()));
        }
    }

    /** Holds an arrow in the result view; returns the boards shown after the first second. */
    private Set hold(int code, long millis) throws InterruptedException {
        // The key is only pressed here; its release comes after sampling, so it stays down for
        // about millis.
        keys.keyPressed(code);
        long end = System.currentTimeMillis() + millis;
        // Skips the first 1.2 s, so with millis 1500 about 0.3 s of samples remain.
        Thread.sleep(1200);
        Set seen = new HashSet();
        while (System.currentTimeMillis() < end) {
            synchronized (canvas) {
                // The viewer writes the cells unlocked, then waits here in repaintCanvas: give it
                // time to finish, so the board read is the one it paints.
                Thread.sleep(2);
                seen.add(board());
            }
            Thread.sleep(5);
        }
        // Releases the key, waits for the event thread, then waits 50 ms more before returning.
        keys.keyReleased(code);
        sync();
        Thread.sleep(50);
        return seen;
    }
}
