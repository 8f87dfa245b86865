/*
 * Robolectric tests for AProximiteDetail, opened with a "positem" extra as MainActivity sends it.
 * They check that the screen shows the title, HTML detail text and image of the figure at that
 * index, and that only the up arrow finishes it.
 */
package com.application.rafale.bylovoltige;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AProximiteDetailTest {

    private AProximiteDetail open(int position) throws ReflectiveOperationException {
        // A new Glide instance first, so an image load left over from an earlier test cannot block
        // this one.
        MainActivityTest.newGlide();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AProximiteDetail.class).putExtra("positem", position);
        // setup() runs the activity through create, start, resume and visible, so the action bar
        // and views exist before they are read.
        return Robolectric.buildActivity(AProximiteDetail.class, intent).setup().get();
    }

    @Test
    public void showsTheFigureAtPositem() throws ReflectiveOperationException, InterruptedException {
        AProximiteDetail detail = open(3);
        LinearLayout content = detail.findViewById(R.id.LinearLayoutAProximiteVierge);
        // The test relies on the layout order: the image is child 0 and the text is child 1.
        TextView text = (TextView) content.getChildAt(1);
        ImageView image = (ImageView) content.getChildAt(0);

        assertEquals(detail.getResources().getStringArray(R.array.Titre)[3], detail.getSupportActionBar().getTitle());
        // The expected string goes through Html.fromHtml because the view shows the rendered entry
        // with its tags stripped.
        assertEquals(Html.fromHtml(detail.getResources().getStringArray(R.array.Detail)[3]).toString(), text.getText().toString());
        assertTrue(text.getText().toString().startsWith("Renversement"));
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        // The image arrives from Glide's threads, so the test waits up to about five seconds
        // instead of checking at once.
        MainActivityTest.idleUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void onlyTheBackArrowCloses() throws ReflectiveOperationException {
        AProximiteDetail detail = open(0);
        // navigation_home is accepted as a menu item but must leave the detail open.
        assertTrue(shadowOf(detail).clickMenuItem(R.id.navigation_home));
        assertFalse(detail.isFinishing());
        assertTrue(shadowOf(detail).clickMenuItem(android.R.id.home));
        assertTrue(detail.isFinishing());
    }
}
