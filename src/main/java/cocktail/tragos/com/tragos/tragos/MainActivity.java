/*
 * Home screen that loads every drink from DBhelper into a grid sorted by title and opens
 * DetalleComida for the tapped drink. When an interstitial ad is ready, the tap shows it first and
 * stores the id in idTrago so the ad's close callback can start the detail screen; otherwise the
 * detail screen opens at once. A value read at startup chooses between two option menus, and the
 * positive answer in DialogoConfirmacion hides the menu item, writes "v" through the helper and
 * opens the app's store page. A banner ad and a two-entry drawer leading to ListaFavorito complete
 * the screen.
 */
package cocktail.tragos.com.tragos.tragos;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cocktail.tragos.com.tragos.R;
import cocktail.tragos.com.tragos.adaptadores.AdapterDrawerNavegator;
import cocktail.tragos.com.tragos.adaptadores.CustonAdapter;
import cocktail.tragos.com.tragos.database.DBhelper;
import cocktail.tragos.com.tragos.dialogos.DialogoConfirmacion;
import cocktail.tragos.com.tragos.modelos.PrimitivoDawer;
import cocktail.tragos.com.tragos.modelos.Tragos;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements DialogoConfirmacion.NoticeDialogListener {
    GridView grilla;
    ArrayList<Tragos> arrayGrillaTragos = new ArrayList<Tragos>();
    /**
     * Language code captured when the activity is constructed; the sort uses the first title when
     * it is "es" and the second title for every other language.
     */
    String sigla = Locale.getDefault().getLanguage();
    CustonAdapter adaptadorGrilla;
    DBhelper helper;
    /**
     * Intent extra key for the drink id, read by DetalleComida and its fragments and also used by
     * ListaFavorito.
     */
    public final static String TRAGO_ID = "extraId";
    AdapterDrawerNavegator adapterDrawerNavegator;
    /**
     * Keeps "casa" when the check cursor has no rows; only the value "v" selects menu_main.
     */
    String vof = "casa";
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    ArrayList<PrimitivoDawer> arrayListAdapter = new ArrayList<>();
    private InterstitialAd interstitial;
    private AdView adView;
    /**
     * Set only when menu_main_dos is inflated; onDialogPositiveClick reaches the rating item
     * through it.
     */
    Menu globalMenu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_my_toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        interstitial = new InterstitialAd(this);

// Insert the Ad Unit ID
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // The close callback reads idTrago, so the click handler must set it before calling show.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(getApplicationContext(), DetalleComida.class);
                intent.putExtra(MainActivity.TRAGO_ID, idTrago);
                startActivity(intent);
            }
        });

// Create ad request for interstitial.
        requestNewInterstitial();


        adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.BANNER);
        LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAd);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);
        if (!isOnline()
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            adView.setVisibility(View.GONE);
        }


        drawerList = (ListView) findViewById(R.id.lista_left_drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        arrayListAdapter.add(new PrimitivoDawer(getString(R.string.nombre_entrada_draewer_home), getString(R.string.nombre_imagen_home_drawable)));
        arrayListAdapter.add(new PrimitivoDawer(getString(R.string.nombre_entrada_draewer_favorito), getString(R.string.nombre_imagen_favorito_drawable)));
        adapterDrawerNavegator = new AdapterDrawerNavegator(this, arrayListAdapter);
        drawerList.setAdapter(adapterDrawerNavegator);

        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> arg0, View arg1, int pocicion, long arg3) {
                // Entry 0 is this screen, so it only closes the drawer; entry 1 starts
                // ListaFavorito with CLEAR_TOP.
                switch (pocicion) {
                    case 0:
                        drawerLayout.closeDrawer(drawerList);
                        drawerList.setItemChecked(0, false);
                        break;
                    case 1:
                        Intent i = new Intent(getApplicationContext(), ListaFavorito.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        drawerLayout.closeDrawer(drawerList);
                        drawerList.setItemChecked(1, false);
                        break;

                }

            }
        });

        drawerList.setItemChecked(0, false);


        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_abrir, R.string.drawer_cerrar);
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.setDrawerListener(drawerToggle);

        // The helper is opened with the application context, used for the check row and all drink
        // rows, and closed before sorting.
        helper = new DBhelper(getApplicationContext());
        helper.abrir();

        Cursor puntuacion = helper.leerComprobacion();
        if (puntuacion.moveToFirst()) {
            // Column 2 of the first check row decides which option menu is inflated.
            vof = puntuacion.getString(2);
        }
        puntuacion.close();

        grilla = (GridView) findViewById(R.id.gridView);

        Cursor cursorGrilla = helper.leer();
        if (cursorGrilla.moveToFirst()) {
            do {
                addToGrilla(cursorGrilla);
            } while (cursorGrilla.moveToNext());
        }
        cursorGrilla.close();
        helper.cerar();
        ordenarArrayAlfabeticamente();
        adaptadorGrilla = new CustonAdapter(this, arrayGrillaTragos);
        grilla.setAdapter(adaptadorGrilla);

        grilla.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> grilla, View arg1, int pocicion, long arg3) {
                Tragos tragoClickeado = (Tragos) grilla.getItemAtPosition(pocicion);
                // When an ad is ready, the detail screen opens from onAdClosed; otherwise it opens
                // directly with the same extra key.
                if (interstitial.isLoaded()) {
                    idTrago = tragoClickeado.get_id();
                    interstitial.show();
                } else {
                    Intent intent = new Intent(getApplicationContext(), DetalleComida.class);
                    intent.putExtra(MainActivity.TRAGO_ID, tragoClickeado.get_id());
                    startActivity(intent);
                }
            }
        });
    }

    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Uses the same column indexes as ListaFavorito, but adds every row whatever its flag.
     */
    private void addToGrilla(Cursor cursorGrilla) {
        String idGrilla = cursorGrilla.getString(0);
        String tituloGrilla = cursorGrilla.getString(3);
        String tituloGrillaIngles = cursorGrilla.getString(4);
        String miniaturaGrilla = cursorGrilla.getString(2);
        String favorito = cursorGrilla.getString(9);
        arrayGrillaTragos.add(new Tragos(idGrilla, tituloGrilla, tituloGrillaIngles, miniaturaGrilla, favorito));
    }

    /**
     * Carries the tapped drink's id from the grid click to the interstitial close callback.
     */
    String idTrago;

    /**
     * String.compareTo is case-sensitive, so "Zombie" sorts before "mojito" because uppercase code
     * points come first.
     */
    private void ordenarArrayAlfabeticamente() {
        Collections.sort(arrayGrillaTragos, new Comparator<Tragos>() {
            @Override
            public int compare(Tragos E1, Tragos E2) {
                if (sigla.equals("es")) {
                    return E1.get_titulo().compareTo(E2.get_titulo());
                } else {
                    return E1.get_titulo_ingles().compareTo(E2.get_titulo_ingles());
                }
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (vof.equals("v")) {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_main_dos, menu);
            globalMenu = menu;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Shows the confirmation dialog; its answer comes back through onDialogPositiveClick
            // or onDialogNegativeClick.
            case R.id.action_compartir_corazon:
                DialogFragment dialog = new DialogoConfirmacion();
                dialog.show(getFragmentManager(), "NoticeDialogFragment");

                return true;

            case R.id.action_compartir:
                Intent intentCompartir = new Intent(Intent.ACTION_SEND);
                intentCompartir.setType("text/plain");

                intentCompartir.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.titulo_descarga));

                intentCompartir.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.titulo_descarga_extra));

                startActivity(Intent.createChooser(intentCompartir, getResources().getString(R.string.titulo_chooser)));

                return true;
            case android.R.id.home:
                super.onBackPressed();

                return true;
        }
        return super.onOptionsItemSelected(item);


    }

    /**
     * Requests the interstitial once, at creation; each grid tap checks isLoaded before using it.
     */
    private void requestNewInterstitial() {
        AdRequest adRequestIntersticial = new AdRequest.Builder()

                .build();

        interstitial.loadAd(adRequestIntersticial);
    }

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();

    }

    @Override
    public void onResume() {

        super.onResume();
        adView.resume();
        if (!isOnline()
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {

        adView.destroy();
        super.onDestroy();
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    @Override
    public void onDialogPositiveClick() {
        // The item is hidden and "v" is stored first, so the next launch inflates menu_main
        // instead of menu_main_dos.
        globalMenu.findItem(R.id.action_compartir_corazon).setVisible(false);
        helper.actualizarPuntuacion("v");
        try {
            // When no app handles the market scheme, startActivity throws
            // ActivityNotFoundException and the web page for the same package is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=cocktail.tragos.com.tragos")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=cocktail.tragos.com.tragos")));
        }
    }

    @Override
    public void onDialogNegativeClick() {

    }
}
