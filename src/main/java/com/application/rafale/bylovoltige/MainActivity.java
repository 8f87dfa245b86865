/*
 * Drives the main screen, which swaps four contents under a bottom navigation bar: a two-column
 * grid of figures, an introduction page built in code, and three full-screen program images. Each
 * tab case toggles the visibility of the RecyclerView, the linearviewconteneur container, its
 * linearviewbase block and imageViewinfo, then fills the visible part. The home case rebuilds the
 * figure list from the Titre and coeff arrays plus indeximage and attaches a new adapter. It also
 * adds a touch listener that opens AProximiteDetail with the tapped position. onCreate selects the
 * base tab at start, so the first page is built by the same listener.
 */
package com.application.rafale.bylovoltige;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {


    // Déclaration des données relatives à la recycler View
    MyAdapter myAdapter;
    /**
     * The same list instance is handed to each new adapter; it is cleared and refilled rather than
     * replaced.
     */
    private List<MyObject> figures = new ArrayList<>();
    /**
     * Grid thumbnails; the tapped position becomes an index into AProximiteDetail's arrays, so
     * this order must match Titre, coeff and the detail picture table.
     */
    int[] indeximage = {R.drawable.boucle, R.drawable.tonneau, R.drawable.voldos, R.drawable.renversement, R.drawable.boucleinv, R.drawable.immelman,
            R.drawable.huitcubain, R.drawable.humptybump, R.drawable.voltranche, R.drawable.vrille};

    // Gestion du clic dans la recycler View
    RecyclerView.OnItemTouchListener listener;


    private TextView mTextMessage;


    /**
     * Returning true marks the tapped item as selected in the bar; false, for an unmatched id,
     * leaves the previous selection shown.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        // Only silences lint's WrongViewCast check for this method; it changes nothing at runtime.
        @SuppressLint("WrongViewCast")
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                // The three program cases differ only in title and drawable: each hides the grid
                // and the text container and shows the single full-screen image.
                case R.id.programme_1:




                    RecyclerView recyclerView = findViewById(R.id.recyclerView);
                    recyclerView.setVisibility(View.GONE);
                    View linearLayoutcontener = findViewById(R.id.linearviewconteneur);
                    linearLayoutcontener.setVisibility(View.GONE);
                    ImageView imageViewinfo = findViewById(R.id.imageViewinfo);
                    imageViewinfo.setVisibility(View.VISIBLE);

                    setTitle(R.string.title_20);
                    imageViewinfo.setImageResource(R.drawable.promotion);
                    return true;
                case R.id.programme_2:

                    recyclerView = findViewById(R.id.recyclerView);
                    recyclerView.setVisibility(View.GONE);
                    linearLayoutcontener = findViewById(R.id.linearviewconteneur);
                    linearLayoutcontener.setVisibility(View.GONE);
                    imageViewinfo = findViewById(R.id.imageViewinfo);
                    imageViewinfo.setVisibility(View.VISIBLE);

                    setTitle(R.string.title_2);

                    imageViewinfo.setImageResource(R.drawable.brevet_a_aresti);
                    return true;
                case R.id.programme_3:

                    recyclerView = findViewById(R.id.recyclerView);
                    recyclerView.setVisibility(View.GONE);
                    linearLayoutcontener = findViewById(R.id.linearviewconteneur);
                    linearLayoutcontener.setVisibility(View.GONE);
                    imageViewinfo = findViewById(R.id.imageViewinfo);
                    imageViewinfo.setVisibility(View.VISIBLE);

                    setTitle(R.string.title_3);

                    imageViewinfo.setImageResource(R.drawable.brevet_b_aresti);
                    return true;
                // Shows the container but hides the base text block inside it, so only the grid is
                // visible.
                case R.id.navigation_home:

                    setTitle(R.string.title_home);

                    View linearLayoutPrincipal = findViewById(R.id.linearviewconteneur);
                    linearLayoutPrincipal.setVisibility(View.VISIBLE);
                    LinearLayout linearLayoutBase = findViewById(R.id.linearviewbase);
                    linearLayoutBase.setVisibility(View.GONE);


                    recyclerView = findViewById(R.id.recyclerView);
                    recyclerView.setVisibility(View.VISIBLE);

                    imageViewinfo = findViewById(R.id.imageViewinfo);
                    imageViewinfo.setVisibility(View.GONE);


                    // Génération de la liste des figures de voltige dans la recycler view
                    String titres[] = getResources().getStringArray(R.array.Titre);
                    // Read on each home selection, so resource changes such as a locale switch are
                    // picked up on the next visit.
                    String coeff[] = getResources().getStringArray(R.array.coeff);


                    // Clearing first keeps repeated home selections from appending a second copy
                    // of every figure.
                    figures.clear();


                    // Titre and coeff need at least as many entries as indeximage.
                    for (int i = 0; i < indeximage.length; i++) {

                        // With ten drawables this reads indices 0 to 9 of all three tables.
                        figures.add(new MyObject(titres[i], indeximage[i], coeff[i]));
                    }


                    // Suppression des onTouch si besoin pour ne pas avoir plusieurs clics en fonction du nombre de fois que la liste a été instanciée
                    if (recyclerView.getChildCount() > 0) {
                        // Drops the listener added on the previous visit; without this, each visit
                        // would stack another listener and one tap would start the detail screen
                        // several times. On the first visit the grid has no children and listener
                        // is still null, so the block is skipped.
                        recyclerView.removeAllViews();
                        recyclerView.removeOnItemTouchListener(listener);
                    }

                    // Two columns: ten figures lay out as five rows.
                    recyclerView.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
                    myAdapter = new MyAdapter(figures);
                    recyclerView.setAdapter(myAdapter);


                    // Ouverture de la page de détail de la figure choisie
                    listener = new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {

                        @Override
                        public void onClick(View view, int position) {


                            // The position given by the touch listener is passed on unchanged as
                            // "positem", which the detail screen uses directly as an array index.
                            Intent detail = new Intent(view.getContext(), AProximiteDetail.class);
                            detail.putExtra("positem", position);
                            startActivityForResult(detail, 0);

                        }

                        // Long presses are deliberately ignored.
                        @Override
                        public void onLongClick(View view, int position) {

                        }
                    });
                    // The listener is kept in the field so the next home selection can remove it.
                    recyclerView.addOnItemTouchListener(listener);



                    return true;
                // Builds the introduction page in code: three image and text pairs appended in
                // order to linearviewbase.
                case R.id.navigation_base:

                    setTitle(R.string.title_base);

                    recyclerView = findViewById(R.id.recyclerView);
                    recyclerView.setVisibility(View.GONE);
                    linearLayoutPrincipal = findViewById(R.id.linearviewconteneur);
                    linearLayoutPrincipal.setVisibility(View.VISIBLE);
                    linearLayoutBase = findViewById(R.id.linearviewbase);
                    linearLayoutBase.setVisibility(View.VISIBLE);
                    imageViewinfo = findViewById(R.id.imageViewinfo);
                    imageViewinfo.setVisibility(View.GONE);

                    // Repeated selection of this tab would otherwise append a second set of images
                    // and texts below the first.
                    if (linearLayoutBase.getChildCount() > 0) {
                        linearLayoutBase.removeAllViews();
                    }

                    // Afficher les objectifs de l'application
                    ImageView imageView = new ImageView(getApplicationContext());



                    // Views are created with the application context and added before their
                    // content is set; FIT_CENTER keeps each picture's proportions.
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    linearLayoutBase.addView(imageView);
                    imageView.setImageResource(R.drawable.objectif);




                    TextView textView = new TextView(getApplicationContext());
                    String details = "<big><b>Objectifs</b></big><br /><br />Le but de cette application est d'apporter un peu de th\u00e9orie et de conseil sur l'ex\u00e9cution des figures de voltige dans le but de pouvoir ex\u00e9cuter un programme de voltige plus ou moins complexe. A ce sujet plusieurs programmes de voltige avion sont \u00e0 disposition dans l'application.<br />";
                    textView.setText(Html.fromHtml(details));


                    // MATCH_PARENT width with WRAP_CONTENT height lets the paragraph wrap to the
                    // screen and grow as tall as needed.
                    textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    linearLayoutBase.addView(textView);



                    // Afficher la présentation du code ARESTI
                    ImageView imageView1 = new ImageView(getApplicationContext());



                    imageView1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    linearLayoutBase.addView(imageView1);
                    imageView1.setImageResource(R.drawable.aresti);




                    TextView textView1 = new TextView(getApplicationContext());
                    // Same HTML treatment as the first paragraph; the leading br adds a gap after
                    // the previous picture.
                    String detailsaresti = "<br /><big><b>Le code ARESTI</b></big><br /><br />Afin de normaliser les figures de voltige et d'\u00e9tablir des programmes de voltige qui soient lisible par tous, une notation a \u00e9t\u00e9 con\u00e7u par un aviateur espagnol : Jose Louis de Aresti Aguirre.<br /><br />Le but de cette notation est de repr\u00e9senter chaque figure par des lignes, des fl\u00e8ches, des courbes permettant de comprendre la forme id\u00e9ale de la figure.<br /><br />Les lignes noires repr\u00e9sentent des trajectoires \u00e0 facteur de charge positif (ou en r\u00e9sum\u00e9 le pilote est maintenu par les forces assis dans son si\u00e8ge, ce qui ne signifie pas pour autant la t\u00eate en haut !) et les lignes hachur\u00e9es et g\u00e9n\u00e9ralement de couleur rouge repr\u00e9sentent les parties de trajectoire \u00e0 facteur de charge n\u00e9gatif (o\u00f9 le pilote est suspendu dans le harnais). Les fl\u00e8ches repr\u00e9sentent des fractions de tonneau et les triangles repr\u00e9sentent des trajectoires en vrille ou en d\u00e9clench\u00e9. Chaque figure est repr\u00e9sent\u00e9e s\u00e9par\u00e9ment, l'ordre \u00e9tant not\u00e9.<br /><br />Chaque figure a un facteur de difficult\u00e9 \"K\". Le K de la figure est la somme des \u00e9l\u00e9ments issus d'une famille de figure cod\u00e9s la constituant. Par exemple, une boucle positive simple est cod\u00e9e 7.5.1 et son K=10. Une boucle avec \u00e0 son sommet un tonneau complet (boucle chinoise) est la somme de la boucle (7.5.1 K=10 et d'un tonneau 9.1.3.4 K=8 soit un total de K=18). En comp\u00e9tition, chaque juge attribue une note sur 10 pour chaque figure prise s\u00e9par\u00e9ment. La note totale de la figure pour un juge est la note sur 10 multipli\u00e9e par le K de la figure. Ainsi notre boucle not\u00e9e 8,5/10 apporte 85 points \u00e0 son pilote. Certaines figures complexes ou comprenant plusieurs combinaisons ont des K croissant rapidement. Exemple un renversement avec dans la mont\u00e9e deux huiti\u00e8mes de tonneau a un K=24 alors que le K de la figure de base (renversement sans rotations) est de 17.";
                    textView1.setText(Html.fromHtml(detailsaresti));


                    textView1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    linearLayoutBase.addView(textView1);



                    // Afficher la position des figures dans un programme
                    ImageView imageViewseq = new ImageView(getApplicationContext());



                    imageViewseq.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    linearLayoutBase.addView(imageViewseq);
                    imageViewseq.setImageResource(R.drawable.programe);




                    TextView textViewseq = new TextView(getApplicationContext());
                    // Third section, again rendered through fromHtml and added last, so it appears
                    // at the bottom of the page.
                    String detailsseq = "<big><b>Position des figures</b></big><br /><br />Un programme de voltige est toujours compos\u00e9 d'une succession de figure de milieu et de figure d'extr\u00e9mit\u00e9.<br /><br />Les figures de milieu sont g\u00e9n\u00e9ralement compos\u00e9 de boucle, de tonneaux, boucle carr\u00e9e, ... L'avion sort de la figure dans le m\u00eame sens qu'il y est rentr\u00e9.<br /><br /> Les figures d'extr\u00e9mit\u00e9s vont permettre de repositionner l'avion dans la zone de vol, on sort de la figure dans le sens oppos\u00e9 \u00e0 l'entr\u00e9e, elles seront compos\u00e9s de renversement, immelmann, retournement. La difficult\u00e9 c'est d'encha\u00eener les figures, une sortie rat\u00e9e sur une figure milieu peut compromettre l'ex\u00e9cution de la figure d'extr\u00e9mit\u00e9.";
                    textViewseq.setText(Html.fromHtml(detailsseq));


                    textViewseq.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    linearLayoutBase.addView(textViewseq);




                    return true;
            }
            // Reached only for ids not listed above.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // The theme must be applied before super.onCreate and before any view is inflated, or the
        // window keeps the manifest theme.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);


        try {
            // Blocks the UI thread for 2000 ms before the layout is set, so during that time only
            // what the theme draws is on screen.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        setContentView(R.layout.activity_main);

        BottomNavigationView navView = findViewById(R.id.navigation);
        // The listener has to be registered before the initial selection is made, so that
        // selection runs the base case and fills the page.
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);


        // Afficher la page de base au démarrage
        navView.setSelectedItemId(R.id.navigation_base);

    }



}
