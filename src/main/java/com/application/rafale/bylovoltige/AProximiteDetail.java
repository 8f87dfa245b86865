/*
 * Shows the detail screen for one figure picked in the grid. It reads the "positem" extra and uses
 * that number as one shared index into the Titre string array, the Detail string array and the
 * local indeximage drawable table. With it the code sets the title, loads the picture with Glide
 * and appends the HTML-formatted text below it, all inside the empty LinearLayoutAProximiteVierge
 * container. The Up arrow in the action bar closes the activity and returns to the grid.
 */
package com.application.rafale.bylovoltige;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class AProximiteDetail extends AppCompatActivity {

    /**
     * Detail pictures in the same order as the Titre and Detail arrays and as MainActivity's
     * thumbnail table, because grid position n selects element n here; reordering one table
     * without the others pairs a title with the wrong picture.
     */
    int[] indeximage = {R.drawable.boucle_det, R.drawable.tonneau_det, R.drawable.voldos_det, R.drawable.renversement_det, R.drawable.boucleinv_det,
            R.drawable.immelman_det, R.drawable.huitcubain_det, R.drawable.humptybump_det, R.drawable.voltranche_det, R.drawable.vrille_det};



    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);


        // getSupportActionBar() returns null when the theme supplies no action bar, so these calls
        // depend on the theme providing one.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true); // Enable the action bar back button
        actionBar.setDisplayShowHomeEnabled(true); // Enable Home Enabled in ActionBar
        actionBar.setDisplayHomeAsUpEnabled(true); // Add the back button



        // On récupère l'item cliqué
        Intent i = getIntent();
        // The -1 default only applies when the extra is absent; titres[-1] would then throw
        // ArrayIndexOutOfBoundsException, so callers must always pass "positem".
        int positem = i.getIntExtra("positem", -1);


        // The layout must be inflated before findViewById below, otherwise container is null.
        setContentView(R.layout.item_detail);

        String[] titres = getResources().getStringArray(R.array.Titre);
        setTitle(titres[positem]);


        LinearLayout container = findViewById(R.id.LinearLayoutAProximiteVierge);
        ImageView imageView = new ImageView(this);

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        container.addView(imageView);
        // Glide loads the resource id off the UI thread and sizes it to the view; FIT_CENTER keeps
        // the picture's aspect ratio.
        Glide.with(this).load(indeximage[positem]).into(imageView);

        //Ajouter le texte
        TextView textView = new TextView(this);
        String[] details = getResources().getStringArray(R.array.Detail);
        textView.setText(Html.fromHtml(details[positem]));
        textView.setTextColor(Color.BLACK);

        // MATCH_PARENT width makes the text wrap at the container's width instead of running off
        // screen.
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        container.addView(textView);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the Up arrow is handled; the method still returns true for every item, so no other
        // handler receives it.
        if (id == android.R.id.home) {
            this.finish();
        }
        return true;
    }




}
