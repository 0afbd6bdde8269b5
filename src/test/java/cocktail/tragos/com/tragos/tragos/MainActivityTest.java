/*
 * Tests the home screen: grid titles sorted in the current language, a tap opening the drink's
 * detail, the banner hidden when there is no network, drawer navigation, the share chooser on both
 * screens, and the rating flow. Expected titles come from strings.xml through App.recurso. The
 * rating answer is read back from column 2 of the single row in leerComprobacion. The web-page
 * fallback is forced by letting only the web intent resolve.
 */
package cocktail.tragos.com.tragos.tragos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cocktail.tragos.com.tragos.App;
import cocktail.tragos.com.tragos.R;
import cocktail.tragos.com.tragos.database.DBhelper;
import cocktail.tragos.com.tragos.modelos.Tragos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String TIENDA = "market://details?id=cocktail.tragos.com.tragos";
    /**
     * TIENDA is the store-app URI, and WEB is the page used when no app handles TIENDA; both carry
     * the app package.
     */
    private static final String WEB = "http://play.google.com/store/apps/details?id=cocktail.tragos.com.tragos";

    // Los titulos que muestra la grilla, en su orden
    private List<String> celdas(MainActivity main) {
        GridView grilla = (GridView) main.findViewById(R.id.gridView);
        List<String> titulos = new ArrayList<>();
        for (int i = 0; i < grilla.getCount(); i++) {
            // A fresh view per position, because only visible cells exist as children of the grid.
            View celda = grilla.getAdapter().getView(i, null, grilla);
            titulos.add(((TextView) celda.findViewById(R.id.textView_superior)).getText().toString());
        }
        return titulos;
    }

    private List<String> ordenados(String clave) {
        List<String> titulos = new ArrayList<>();
        // Drink ids run from 1 to 66, so keys such as ti1 to ti66 are collected; they are sorted
        // in natural String order, the order the grid must show.
        for (int n = 1; n <= 66; n++) {
            titulos.add(App.recurso(clave, String.valueOf(n)));
        }
        Collections.sort(titulos);
        return titulos;
    }

    @Test
    public void laGrillaOrdenaLosTragosPorTituloEnIngles() {
        List<String> celdas = celdas(App.abrir());
        assertEquals(ordenados("ti"), celdas);
        // This check proves the two languages sort differently, so the test can tell which key the
        // grid used.
        assertNotEquals(ordenados("t"), celdas);
    }

    @Test
    @Config(qualifiers = "es")
    public void laGrillaOrdenaLosTragosPorTituloEnEspanol() {
        List<String> celdas = celdas(App.abrir());
        assertEquals(66, celdas.size());
        assertEquals(ordenados("t"), celdas);
    }

    @Test
    public void tocarUnTragoAbreSuDetalleTrasElIntersticialYLuegoDirecto() {
        MainActivity main = App.abrir();
        GridView grilla = (GridView) main.findViewById(R.id.gridView);
        // Each click must start exactly one DetalleComida carrying that cell's id; the null check
        // shows no other activity was started.
        for (int posicion : new int[]{3, 40}) {
            grilla.performItemClick(null, posicion, 0);
            Intent detalle = shadowOf(main).getNextStartedActivity();
            assertEquals(DetalleComida.class.getName(), detalle.getComponent().getClassName());
            String id = ((Tragos) grilla.getItemAtPosition(posicion)).get_id();
            assertEquals(id, detalle.getStringExtra(MainActivity.TRAGO_ID));
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void elBannerSeOcultaSinRedEnVertical() {
        ConnectivityManager red = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi network is made active before the app opens.
        shadowOf(red).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity conRed = App.abrir();
        // The banner is the first child of layoutAd and is visible when there is a network.
        assertEquals(View.VISIBLE, ((LinearLayout) conRed.findViewById(R.id.layoutAd)).getChildAt(0).getVisibility());

        shadowOf(red).setActiveNetworkInfo(null);
        // The second MainActivity is built directly, without the launcher; the first open in this
        // test already loaded the data.
        MainActivity sinRed = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout anuncio = (LinearLayout) sinRed.findViewById(R.id.layoutAd);
        // Still one child: without a network the banner is hidden with GONE, not removed.
        assertEquals(1, anuncio.getChildCount());
        assertEquals(View.GONE, anuncio.getChildAt(0).getVisibility());
    }

    @Test
    public void elCajonLlevaAFavoritosYDeVueltaAlInicio() {
        MainActivity main = App.abrir();
        ((ListView) main.findViewById(R.id.lista_left_drawer)).performItemClick(null, 1, 1);
        // Drawer item 1 opens favourites; item 0 in that screen's drawer leads back to
        // MainActivity.
        ListaFavorito favoritos = App.seguir(main, ListaFavorito.class);
        ((ListView) favoritos.findViewById(R.id.lista_left_drawer)).performItemClick(null, 0, 0);
        App.seguir(favoritos, MainActivity.class);
    }

    @Test
    public void compartirEnviaElEnlaceDeLaAppDesdeAmbasPantallas() {
        MainActivity main = App.abrir();
        ((ListView) main.findViewById(R.id.lista_left_drawer)).performItemClick(null, 1, 1);
        // The same checks run on MainActivity and on the ListaFavorito opened by the drawer click
        // above.
        for (Activity pantalla : new Activity[]{main, App.seguir(main, ListaFavorito.class)}) {
            App.tocarMenu(pantalla, R.id.action_compartir);
            // The share is wrapped in a chooser; the ACTION_SEND intent is carried in its
            // EXTRA_INTENT.
            Intent selector = shadowOf(pantalla).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
            assertEquals(main.getString(R.string.titulo_chooser), selector.getStringExtra(Intent.EXTRA_TITLE));
            Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, envio.getAction());
            assertEquals("text/plain", envio.getType());
            assertEquals(main.getString(R.string.titulo_descarga), envio.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals(main.getString(R.string.titulo_descarga_extra), envio.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    private Menu menu(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.activity_my_toolbar)).getMenu();
    }

    private String puntuacion(MainActivity main) {
        Cursor fila = new DBhelper(main).leerComprobacion();
        fila.moveToFirst();
        // Column 2 holds the rating answer: "f" before rating and "v" after.
        return fila.getString(2);
    }

    private void responderPuntuar(MainActivity main, int boton) {
        // The heart item must show an alert; clicking one of its buttons runs that button's
        // handler, and esperar runs what the handler posts.
        App.tocarMenu(main, R.id.action_compartir_corazon);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(boton).performClick();
        App.esperar();
    }

    @Test
    public void puntuarAbreLaTiendaYSeRecuerda() {
        MainActivity main = App.abrir();
        responderPuntuar(main, AlertDialog.BUTTON_POSITIVE);
        // After a positive answer, the heart item is hidden right away.
        assertFalse(menu(main).findItem(R.id.action_compartir_corazon).isVisible());
        Intent tienda = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tienda.getAction());
        assertEquals(Uri.parse(TIENDA), tienda.getData());
        assertEquals("v", puntuacion(main));

        MainActivity despues = Robolectric.buildActivity(MainActivity.class).setup().get();
        App.esperar();
        // A new MainActivity reads the stored "v" and leaves the heart item out of the menu, while
        // share stays.
        assertNull(menu(despues).findItem(R.id.action_compartir_corazon));
        assertNotNull(menu(despues).findItem(R.id.action_compartir));
    }

    @Test
    public void sinAppDeTiendaPuntuarAbreLaPaginaWeb() {
        MainActivity main = App.abrir();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(WEB));
        ResolveInfo navegador = new ResolveInfo();
        navegador.activityInfo = new ActivityInfo();
        navegador.activityInfo.packageName = "navegador";
        navegador.activityInfo.name = "Navegador";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, navegador);
        // Only WEB resolves, and checkActivities makes startActivity fail for intents with no
        // activity, so the TIENDA intent fails and the app must fall back to WEB.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        responderPuntuar(main, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Uri.parse(WEB), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void cancelarLaPuntuacionNoCambiaNada() {
        MainActivity main = App.abrir();
        responderPuntuar(main, AlertDialog.BUTTON_NEGATIVE);
        // The negative button leaves the heart item visible, starts nothing and keeps "f".
        assertTrue(menu(main).findItem(R.id.action_compartir_corazon).isVisible());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("f", puntuacion(main));
    }
}
