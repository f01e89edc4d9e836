/*
 * Robolectric tests for the puzzle screen: solving a shuffled board by taps, and the sliding panel
 * with its drag, auto-hide and menu. Puzzles start with image 2 and extras built the way the grid
 * builds them. Taps are dispatched as down and up touch events rather than performClick, because
 * ImagePuzzle.onClick acts on lastTouchedView, not on the view passed in. The looper is idled
 * after each tap so posted work runs.
 */
package com.fenlatra.games.puzzle.nicebirds.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;

import com.fenlatra.games.puzzle.nicebirds.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import lib.puzzle.game.base.core.util.AdManager;

@RunWith(RobolectricTestRunner.class)
public class ImagePuzzleTest {
    /**
     * Zero lets the first panel show request a banner; the toggle test counts that single request.
     */
    @Before
    public void resetBannerThrottle() {
        AdManager.getInstance().setLastBannerRequestTime(0);
    }

    /** Started as GridItemClickListener starts it. */
    private static ImagePuzzle start(ModesActivity.Difficulty mode) {
        Intent puzzle = new Intent(RuntimeEnvironment.getApplication(), ImagePuzzle.class);
        Bundle b = new Bundle();
        b.putString("mode", mode.toString());
        b.putInt("imageNum", 2);
        puzzle.putExtras(b);
        return Robolectric.buildActivity(ImagePuzzle.class, puzzle).setup().get();
    }

    private static void touch(View view, int action, float x) {
        // Sends a touch at (x, 0) with no meta state; every event shares downTime 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 0, 0));
    }

    private static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 0);
        touch(view, MotionEvent.ACTION_UP, 0);
        shadowOf(getMainLooper()).idle();
    }

    private static int pieceIn(GridLayout board, int slot) {
        return (Integer) board.getChildAt(slot).getTag();
    }

    @Test
    public void swappingEachPieceIntoPlaceSolvesThePuzzleOnce() {
        // XXXHard is the sixth mode, so its side is 5 + 3 = 8 and the board has 64 pieces; Easy is
        // ordinal 0, giving 3 x 3 = 9.
        assertEquals(64, ((GridLayout) start(ModesActivity.Difficulty.XXXHard).findViewById(R.id.board)).getChildCount());
        ImagePuzzle puzzle = start(ModesActivity.Difficulty.Easy);
        GridLayout board = (GridLayout) puzzle.findViewById(R.id.board);
        assertEquals(9, board.getChildCount());

        boolean shuffled = false;
        // Sorts the board by swaps. For each slot, the test searches onward for the piece that
        // belongs there and swaps the two with two taps. Earlier slots are already fixed, so the
        // search only looks ahead and always ends.
        for (int slot = 0; slot < 9; slot++) {
            int misplaced = slot;
            while (pieceIn(board, misplaced) != slot) {
                misplaced++;
            }
            // createBoard reshuffles until the board is unsolved, so at least one swap must
            // happen, and no toast may appear before the last one.
            if (misplaced != slot) {
                shuffled = true;
                assertNull(ShadowToast.getTextOfLatestToast());
                tap(board.getChildAt(slot));
                tap(board.getChildAt(misplaced));
            }
        }
        assertTrue(shuffled);
        assertEquals(puzzle.getString(R.string.puzzle_solved), ShadowToast.getTextOfLatestToast());
        assertTrue(GameTest.events().contains("GamePlayEvent | Easy | Completed | Image: 2"));

        // Once the board is solved, trackTouch is false, so taps change nothing: pieces stay in
        // place and none is dimmed as selected.
        tap(board.getChildAt(0));
        tap(board.getChildAt(1));
        assertEquals(0, pieceIn(board, 0));
        assertEquals(1, pieceIn(board, 1));
        assertEquals(1f, board.getChildAt(0).getAlpha(), 0f);
    }

    @Test
    public void toggleButtonSlidesThePanelAndADragOnlyMovesIt() {
        ImagePuzzle puzzle = start(ModesActivity.Difficulty.Easy);
        // Two rounds show that taps alternate the panel. Showing makes the controls and banner
        // visible; hiding makes the controls invisible and the banner gone.
        for (int round = 0; round < 2; round++) {
            tap(puzzle.toggleButton);
            assertTrue(puzzle.panelShown);
            assertEquals(View.VISIBLE, puzzle.controlsView.getVisibility());
            assertEquals(View.VISIBLE, puzzle.bannerView.getVisibility());
            tap(puzzle.toggleButton);
            assertFalse(puzzle.panelShown);
            assertEquals(View.INVISIBLE, puzzle.controlsView.getVisibility());
            assertEquals(View.GONE, puzzle.bannerView.getVisibility());
        }
        // Over both shows, only one banner request is logged, because the 30 s banner throttle
        // blocks the second.
        assertEquals(1, ShadowLog.getLogsForTag("Puzzle").stream().filter(log -> log.msg.equals("BannerAdRequested: Now")).count());

        float x = puzzle.toggleButton.getX();
        // Eight moves to the middle of the root layout must move the button without toggling the
        // panel; a plain tap afterwards still shows it.
        touch(puzzle.toggleButton, MotionEvent.ACTION_DOWN, 0);
        for (int move = 0; move < 8; move++) {
            touch(puzzle.toggleButton, MotionEvent.ACTION_MOVE, puzzle.rootLayout.getWidth() / 2f);
        }
        touch(puzzle.toggleButton, MotionEvent.ACTION_UP, puzzle.rootLayout.getWidth() / 2f);
        assertNotEquals(x, puzzle.toggleButton.getX(), 1f);
        assertEquals(View.INVISIBLE, puzzle.controlsView.getVisibility());
        assertFalse(puzzle.panelShown);
        tap(puzzle.toggleButton);
        assertTrue(puzzle.panelShown);
        // Five seconds of looper time reaches AUTO_HIDE_DELAY and hides the panel opened by the
        // tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(puzzle.panelShown);
        assertEquals(View.INVISIBLE, puzzle.controlsView.getVisibility());

        // The menu button shows the menu panel, and the close button removes it with GONE.
        puzzle.findViewById(R.id.btnMenu).performClick();
        assertEquals(View.VISIBLE, puzzle.menuPanel.getVisibility());
        puzzle.findViewById(R.id.btnCloseMenu).performClick();
        assertEquals(View.GONE, puzzle.menuPanel.getVisibility());
    }
}
