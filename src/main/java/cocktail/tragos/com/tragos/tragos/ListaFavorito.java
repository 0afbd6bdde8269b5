/*
 * Shows the drinks marked as favorites and lets the user unmark several at once. onCreate reads
 * every row through DBhelper, keeps only flagged rows in arrayFavorito and hands that list to
 * AdapterFavoritosMiniatura; tapping a row opens DetalleComida with the drink id. A long press
 * starts a multi-choice action mode in which the adapter tracks checked positions, and the discard
 * action writes "f" for each checked drink through the helper given to setupActionBar, then
 * removes it from the adapter. A banner ad and a two-entry navigation drawer, whose first entry
 * returns to MainActivity, surround the list.
 */
package cocktail.tragos.com.tragos.tragos;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cocktail.tragos.com.tragos.R;
import cocktail.tragos.com.tragos.adaptadores.AdapterDrawerNavegator;
import cocktail.tragos.com.tragos.adaptadores.AdapterFavoritosMiniatura;
import cocktail.tragos.com.tragos.database.DBhelper;
import cocktail.tragos.com.tragos.modelos.PrimitivoDawer;
import cocktail.tragos.com.tragos.modelos.Tragos;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

public class ListaFavorito extends ActionBarActivity {
    AdapterFavoritosMiniatura adapterFavorito;
    ArrayList<Tragos> arrayFavorito = new ArrayList<Tragos>();
    ListView listaFavoritos;
    AdapterDrawerNavegator adapterDrawerNavegator;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    ArrayList<PrimitivoDawer> arrayListAdapter = new ArrayList<>();

    private AdView adView;
    /**
     * Number of checked rows as last reported by the adapter; it is updated on every check change
     * and is also read by the discard toast, so it still holds the count from before the removal.
     */
    int cantidad;
    /**
     * Plural labels for the action-mode title and the discard toast; the singular pair below is
     * used only when the count is exactly 1.
     */
    String seleccionados, eliminados;
    String unSeleccionado, unEliminado;
    int posi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_favorito);

        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_my_toolbar);
        toolbar.setTitle(R.string.title_activity_lista_favorito);
        setSupportActionBar(toolbar);


        adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.BANNER);
        LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAd);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();


        adView.loadAd(adRequest);
        // The banner is hidden only when there is no active connection and the screen is in
        // portrait; offline in landscape it stays visible.
        if (!isOnline()
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            adView.setVisibility(View.GONE);
        }

        seleccionados = "items seleccionados";
        eliminados = "items eliminados";
        unSeleccionado = "item seleccionado";
        unEliminado = "item eliminado";

        drawerList = (ListView) findViewById(R.id.lista_left_drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        final TextView view1 = (TextView) findViewById(R.id.textView_sin_favoritos);

        listaFavoritos = (ListView) findViewById(R.id.lista_de_favoritos);
        drawerLayout.closeDrawer(drawerList);


        // Drawer entries in this order: index 0 is home and index 1 is favorites, and the click
        // handler below switches on exactly these indices.
        arrayListAdapter.add(new PrimitivoDawer(getString(R.string.nombre_entrada_draewer_home), getString(R.string.nombre_imagen_home_drawable)));
        arrayListAdapter.add(new PrimitivoDawer(getString(R.string.nombre_entrada_draewer_favorito), getString(R.string.nombre_imagen_favorito_drawable)));
        adapterDrawerNavegator = new AdapterDrawerNavegator(this, arrayListAdapter);
        drawerList.setAdapter(adapterDrawerNavegator);

        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> arg0, View arg1, int pocicion, long arg3) {
                // Entry 0 starts MainActivity with CLEAR_TOP, so an existing instance higher in
                // the task is reused and the activities above it are dropped; entry 1 is this
                // screen, so it only closes the drawer.
                switch (pocicion){
                    case 0:
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        drawerLayout.closeDrawer(drawerList);
                        drawerList.setItemChecked(2, true);
                        break;
                    case 1:
                        drawerLayout.closeDrawer(drawerList);
                        drawerList.setItemChecked(2, true);
                        break;
                }
            }
        });
        drawerList.setItemChecked(3, true);
        // The toggle ties the toolbar's navigation icon to the drawer; to stay consistent it is
        // also synced in onPostCreate and given configuration changes and menu clicks further
        // down.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_abrir, R.string.drawer_cerrar);
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.setDrawerListener(drawerToggle);

        // Favorites are loaded once, here: the helper is opened, every row is walked, then the
        // cursor and the helper are closed before the adapter is built.
        DBhelper Helperfavorito = new DBhelper(this);
        Helperfavorito.abrir();
        Cursor curFav = Helperfavorito.leer();
        if (curFav.moveToFirst()) {
            do {
                addToListaFavorito(curFav);
            } while (curFav.moveToNext());
        }
        curFav.close();

        Helperfavorito.cerar();

        final int entradas = arrayFavorito.size();
        // An empty result only shows a toast; the adapter is still created with the empty list.
        if (entradas == 0) {
            Toast.makeText(this, R.string.no_hay_favoritos, Toast.LENGTH_SHORT).show();
        }
        adapterFavorito = new AdapterFavoritosMiniatura(this, arrayFavorito);
        listaFavoritos.setAdapter(adapterFavorito);

        // The same helper instance is captured by the action-mode listener and used later for the
        // discard writes.
        setupActionBar(Helperfavorito);
        listaFavoritos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the list's adapter, so the position maps directly onto the
                // drinks currently shown.
                Tragos tragoClickeado = (Tragos) listaFavoritos.getItemAtPosition(position);

                Intent intent = new Intent(getApplicationContext(), DetalleComida.class);
                intent.putExtra(MainActivity.TRAGO_ID, tragoClickeado.get_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Builds one Tragos from the cursor's current row using fixed column indexes: 0 is the id, 2
     * the thumbnail, 3 and 4 the two titles in that order, and 9 the flag. Only rows whose flag
     * equals "v" are added, and column 9 must not be null or equals throws.
     */
    public void addToListaFavorito(Cursor cur) {
        String idFavorito = cur.getString(0);
        String tituloFavoritoEspa = cur.getString(3);
        String tituloFavoritoIngles = cur.getString(4);
        String favorito = cur.getString(9);
        String miniaturaFavorito = cur.getString(2);
        if (favorito.equals("v")) {
            arrayFavorito.add(new Tragos(idFavorito, tituloFavoritoEspa, tituloFavoritoIngles, miniaturaFavorito, favorito));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer indicator with the drawer's open or closed state once the activity's
        // saved state has been restored.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        // The drawer toggle gets first pick, so a tap on the navigation icon opens or closes the
        // drawer; only items it does not consume reach the switch.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        } else {
            switch (item.getItemId()) {
                case android.R.id.home:
                    super.onBackPressed();

                    break;
                // Shares the app's download text as a plain-text send intent through a system
                // chooser.
                case R.id.action_compartir:
                    Intent intentCompartir = new Intent(Intent.ACTION_SEND);
                    intentCompartir.setType("text/plain");

                    intentCompartir.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.titulo_descarga));

                    intentCompartir.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.titulo_descarga_extra));

                    startActivity(Intent.createChooser(intentCompartir, getResources().getString(R.string.titulo_chooser)));

                    break;
                default:
                    handled = super.onOptionsItemSelected(item);
                    break;
            }
        }
        return handled;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lista_favorito, menu);
        return true;
    }

    /**
     * Enables long-press multi-selection on the list. The listener keeps the adapter's selection
     * set in step with the list's checked states and uses helperfavorito to persist removals.
     */
    private void setupActionBar(final DBhelper helperfavorito) {

        listaFavoritos.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listaFavoritos.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                posi = position;
                if (checked) {
                    adapterFavorito.setNewSelection(position);
                } else {
                    adapterFavorito.removeSelection(position);
                }
                // The count comes from the adapter's selection set: a count of 1 gives the
                // singular label, while 0 or 3 give the plural one.
                cantidad = adapterFavorito.getSelectionCount();
                if (cantidad == 1) {
                    mode.setTitle(cantidad + " " + unSeleccionado);
                } else {
                    mode.setTitle(cantidad + " " + seleccionados);
                }
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu was not changed after it was
                // created.
                return false;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.main_cab, menu);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

                // The checked positions are copied into a new list before sorting, so the
                // adapter's own list keeps its order.
                ArrayList<Integer> listaDeSeleccionados = adapterFavorito.getCurrentCheckedPosition();
                ArrayList<Integer> posicionesOrdenadas = new ArrayList<>();
                for (int i = 0; i < listaDeSeleccionados.size(); i++) {
                    posicionesOrdenadas.add(listaDeSeleccionados.get(i));
                }
                Collections.sort(posicionesOrdenadas);

                switch (item.getItemId()) {
                    case R.id.discard:
                        // positions are sorted, so each earlier removal shifts the later ones down by one
                        for (int i = 0; i < posicionesOrdenadas.size(); i++) {
                            int e = posicionesOrdenadas.get(i);
                            // For checked positions 1, 4 and 2, sorted to 1, 2, 4, the removed
                            // indexes are 1, 2-1=1 and 4-2=2, which hit the same three drinks they
                            // pointed to before any removal.
                            int c = e - i;
                            Tragos itemTrago = adapterFavorito.getItem(c);
                            String idTrago = itemTrago.get_id();
                            // The database row is set to "f" before the adapter drops the item, so
                            // the drink no longer passes the "v" filter in addToListaFavorito on
                            // the next load.
                            helperfavorito.actualizarFavoritos("f", idTrago);
                            adapterFavorito.remove(adapterFavorito.getItem(c));
                        }
                        // cantidad still holds the count from the last check change, so the toast
                        // reports how many were selected, not how many remain.
                        if (cantidad == 1) {
                            Toast.makeText(ListaFavorito.this, cantidad + " " + unEliminado, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ListaFavorito.this, cantidad + " " + eliminados, Toast.LENGTH_LONG).show();
                        }
                        adapterFavorito.notifyDataSetChanged();
                        // Clears the adapter's selection and ends the mode; onDestroyActionMode
                        // clears it again on any exit, including when the user dismisses the mode
                        // without deleting.
                        adapterFavorito.clearSelection();
                        mode.finish();
                        return true;
                    default:
                        return false;
                }

            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                adapterFavorito.clearSelection();
            }
        });

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        Intent i = new Intent(getApplicationContext(), ListaFavorito.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
    @Override
    public void onPause() {
        // The ad view is paused before and resumed after the superclass calls, and destroyed in
        // onDestroy, so it follows the activity's lifecycle.
        adView.pause();
        super.onPause();

    }

    @Override
    public void onResume() {

        super.onResume();
        adView.resume();
        // Connectivity is checked again on each resume; this branch can only hide the banner and
        // never makes it visible again.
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
    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
