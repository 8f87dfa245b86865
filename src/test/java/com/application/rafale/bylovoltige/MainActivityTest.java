/*
 * Robolectric tests for MainActivity's bottom navigation. Each test starts a fresh activity,
 * switches tabs by clicking them, and checks which of the base blocks, programme image and figure
 * grid is visible and what they show. Other tests check how taps and drags on the grid behave. The
 * newGlide and idleUntil helpers are also used by AProximiteDetailTest.
 */
package com.application.rafale.bylovoltige;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Rebuilt before every test by start(), so no state carries over between tests.
     */
    private MainActivity activity;

    @Before
    public void start() throws ReflectiveOperationException {
        // Glide is reset before the activity exists, so its first image loads go to a new
        // instance.
        newGlide();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets startup work posted to the main looper finish before a test reads any view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Glide keeps one engine for the JVM. A load still running when an earlier test ended posts its
     * result to that test's looper, which Robolectric clears, and a new request for the same image
     * would wait on it forever.
     */
    static void newGlide() throws ReflectiveOperationException {
        // The static field is cleared by reflection, so the next Glide.get builds a new instance
        // with a new engine.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
    }

    /** Lets the main looper run until the condition holds, as Glide loads on its own threads. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 50 ms for Glide's threads, then advances the looper 50 ms to deliver
        // their results. 100 rounds give about five seconds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The condition is checked again so that one which never held fails the test instead of
        // ending the loop silently.
        assertTrue(condition.getAsBoolean());
    }

    private void choose(int tab) {
        // Idling after the click makes the tab listener's view changes and layout visible to the
        // assertions.
        activity.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertBaseBlocks() {
        LinearLayout base = activity.findViewById(R.id.linearviewbase);
        assertEquals(View.VISIBLE, base.getVisibility());
        assertEquals(6, base.getChildCount());
        // Children alternate image and text, and i steps 0, 2, 4: for i = 2, child 2 must have a
        // drawable and child 3 non-empty text.
        for (int i = 0; i < 6; i += 2) {
            assertNotNull(((ImageView) base.getChildAt(i)).getDrawable());
            assertTrue(((TextView) base.getChildAt(i + 1)).length() > 0);
        }
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.recyclerView);
    }

    /** A finger down on the view's centre, moved up by dy in four steps, then lifted. */
    private void touch(View view, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is taken in window coordinates because the events are dispatched to the decor
        // view.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            // The finger moves up by dy/4 at each step, 10 ms apart. With dy = 150, y drops by
            // 37.5, 75, 112.5 and 150. With dy = 0 the finger stays still, which makes a tap.
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x, y - dy * step / 4f, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y - dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnBaseWithThreeBlocks() {
        assertEquals(activity.getString(R.string.title_base), activity.getSupportActionBar().getTitle());
        assertBaseBlocks();
    }

    @Test
    public void choosingBaseAgainKeepsThreeBlocks() {
        choose(R.id.navigation_home);
        choose(R.id.navigation_base);
        // After Figures and back to Base, the grid must be hidden again and the three blocks
        // restored.
        assertEquals(View.GONE, grid().getVisibility());
        assertBaseBlocks();
    }

    @Test
    public void programmeTabsShowTheirImage() {
        // Each row holds a tab id, the expected title string and the drawable that tab must show.
        int[][] tabs = {{R.id.programme_1, R.string.title_20, R.drawable.promotion},
                {R.id.programme_2, R.string.title_2, R.drawable.brevet_a_aresti},
                {R.id.programme_3, R.string.title_3, R.drawable.brevet_b_aresti}};
        for (int[] tab : tabs) {
            choose(tab[0]);
            ImageView info = activity.findViewById(R.id.imageViewinfo);
            assertEquals(activity.getString(tab[1]), activity.getSupportActionBar().getTitle());
            assertEquals(View.VISIBLE, info.getVisibility());
            // Drawables are compared by constant state because two Drawable objects loaded from
            // the same resource are distinct but share that state.
            assertEquals(activity.getDrawable(tab[2]).getConstantState(), info.getDrawable().getConstantState());
            assertEquals(View.GONE, grid().getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.linearviewconteneur).getVisibility());
        }
    }

    @Test
    public void figuresTabShowsTheGridInOrder() throws InterruptedException {
        choose(R.id.navigation_home);
        String[] titles = activity.getResources().getStringArray(R.array.Titre);
        String[] coeff = activity.getResources().getStringArray(R.array.coeff);
        RecyclerView grid = grid();
        assertEquals(activity.getString(R.string.title_home), activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linearviewbase).getVisibility());
        // At least four cells means at least two full rows, so the row checks below have something
        // to compare.
        assertTrue(grid.getChildCount() >= 4);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            assertEquals(i, grid.getChildAdapterPosition(cell));
            assertEquals(titles[i], ((TextView) cell.findViewById(R.id.text)).getText().toString());
            assertEquals(coeff[i], ((TextView) cell.findViewById(R.id.textViewcoef)).getText().toString());
            // The grid has two columns, so even cells sit at left 0 and odd ones at half the
            // width. For a width of 400 and i = 3: 3 % 2 = 1, and 1 * 400 / 2 = 200.
            assertEquals(i % 2 * grid.getWidth() / 2, cell.getLeft());
            // An odd cell must share its top with the even cell before it: i = 3 compares with
            // child 3 - 1 = 2.
            assertEquals(grid.getChildAt(i - i % 2).getTop(), cell.getTop());
            ImageView image = cell.findViewById(R.id.image);
            idleUntil(() -> image.getDrawable() != null);
        }

        choose(R.id.navigation_home);
        // Choosing the tab again must leave exactly ten items in the adapter.
        assertEquals(10, grid().getAdapter().getItemCount());
    }

    @Test
    public void tapOnAFigureOpensItsDetailOnce() {
        choose(R.id.navigation_home);
        // A still touch on child 3 is a tap, and the detail must receive position 3 as positem.
        touch(grid().getChildAt(3), 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AProximiteDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("positem", -1));
        // A second null shows that one tap started exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The second tap, on child 1, must also open exactly one detail, this time with positem 1.
        choose(R.id.navigation_home);
        touch(grid().getChildAt(1), 0);
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("positem", -1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void dragOnTheGridScrollsAndOpensNothing() {
        choose(R.id.navigation_home);
        // A 150-pixel drag must scroll the grid and, since the detector reports no tap, start no
        // activity.
        touch(grid().getChildAt(2), 150);
        assertTrue(grid().computeVerticalScrollOffset() > 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
