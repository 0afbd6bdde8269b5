/*
 * Tests the favourites list. Drinks are marked by tapping the favourite menu item in their detail
 * screen, then the list is opened from drawer item 1 and its rows are compared with the marked ids
 * in numeric order. Other tests cover the toast for an empty list, opening a detail from the list,
 * the reload on restart, deleting checked rows through the multi-choice action mode, and going
 * back home.
 */
package cocktail.tragos.com.tragos.tragos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ActionMode;
import android.widget.GridView;
import android.widget.ListView;

import cocktail.tragos.com.tragos.App;
import cocktail.tragos.com.tragos.R;
import cocktail.tragos.com.tragos.database.DBhelper;
import cocktail.tragos.com.tragos.modelos.Tragos;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ListaFavoritoTest {

    /**
     * Each test sets this before the helpers use it.
     */
    private MainActivity main;

    // Marca como favoritos los tragos de esas celdas desde su detalle y devuelve sus ids
    private List<String> marcar(int... posiciones) {
        List<String> ids = new ArrayList<>();
        for (int posicion : posiciones) {
            // Each detail is opened from the same main screen; each drink starts with flag "f", so
            // one tap marks it.
            DetalleComida detalle = App.abrirTrago(main, posicion);
            App.tocarMenu(detalle, R.id.action_favorito);
            ids.add(detalle.getIntent().getStringExtra(MainActivity.TRAGO_ID));
        }
        return ids;
    }

    private ListaFavorito abrirFavoritos() {
        ((ListView) main.findViewById(R.id.lista_left_drawer)).performItemClick(null, 1, 1);
        // Drawer item 1 is expected to start ListaFavorito.
        return App.seguir(main, ListaFavorito.class);
    }

    private ListView lista(ListaFavorito favoritos) {
        return (ListView) favoritos.findViewById(R.id.lista_de_favoritos);
    }

    private List<String> idsEnLista(ListaFavorito favoritos) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < lista(favoritos).getCount(); i++) {
            // Rows are Tragos items; only their ids are compared.
            ids.add(((Tragos) lista(favoritos).getItemAtPosition(i)).get_id());
        }
        return ids;
    }

    @Test
    @Config(qualifiers = "es")
    public void laListaMuestraSoloLosFavoritosEnElIdiomaDelTelefono() {
        main = App.abrir();
        List<String> ids = marcar(30, 2);
        // Ids are sorted as numbers, because a string sort puts "30" before "4"; the list must
        // show ascending numeric ids.
        ids.sort((a, b) -> Integer.parseInt(a) - Integer.parseInt(b));
        ListaFavorito favoritos = abrirFavoritos();
        assertEquals(ids, idsEnLista(favoritos));
        ListView lista = lista(favoritos);
        // In Spanish the row shows resource t plus the id.
        assertEquals(App.recurso("t", ids.get(0)), App.texto(lista.getAdapter().getView(0, null, lista), R.id.textView_titulo));
        // No toast appears when there are favourites.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void sinFavoritosLoAvisa() {
        main = App.abrir();
        ListaFavorito favoritos = abrirFavoritos();
        assertEquals(0, lista(favoritos).getCount());
        // An empty list still opens, with no rows and the no_hay_favoritos toast.
        assertEquals(favoritos.getString(R.string.no_hay_favoritos), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tocarUnFavoritoAbreSuDetalleYAlVolverSeRecarga() {
        main = App.abrir();
        String id = marcar(5).get(0);
        ListaFavorito favoritos = abrirFavoritos();
        ListView lista = lista(favoritos);
        // In the default locale the row shows the English title, ti plus the id.
        assertEquals(App.recurso("ti", id), App.texto(lista.getAdapter().getView(0, null, lista), R.id.textView_titulo));

        lista.performItemClick(null, 0, 0);
        DetalleComida detalle = App.seguir(favoritos, DetalleComida.class);
        assertEquals(id, detalle.getIntent().getStringExtra(MainActivity.TRAGO_ID));
        // This tap unmarks the drink.
        App.tocarMenu(detalle, R.id.action_favorito);

        // onRestart is called through reflection; the list is expected to start ListaFavorito
        // again, and the new list is empty.
        ReflectionHelpers.callInstanceMethod(favoritos, "onRestart");
        ListaFavorito recargada = App.seguir(favoritos, ListaFavorito.class);
        assertEquals(0, lista(recargada).getCount());
    }

    @Test
    public void eliminarLosSeleccionadosLosQuitaDeFavoritos() {
        main = App.abrir();
        List<String> ids = marcar(1, 4, 9);
        ids.sort((a, b) -> Integer.parseInt(a) - Integer.parseInt(b));
        ListaFavorito favoritos = abrirFavoritos();
        ListView lista = lista(favoritos);

        lista.setItemChecked(2, true);
        // Checking a row starts the action mode, which the ListView keeps in its private field
        // mChoiceActionMode.
        ActionMode modo = ReflectionHelpers.getField(lista, "mChoiceActionMode");
        // The title counts checked rows and switches between the singular and plural form: 1 item,
        // then 2 items.
        assertEquals("1 item seleccionado", modo.getTitle());
        lista.setItemChecked(0, true);
        assertEquals("2 items seleccionados", modo.getTitle());
        ColorDrawable fondo = (ColorDrawable) lista.getAdapter().getView(0, null, lista).getBackground();
        // A checked row is drawn with the seleccion_multiple_favorito colour.
        assertEquals(favoritos.getColor(R.color.seleccion_multiple_favorito), fondo.getColor());

        // Rows 2 and 0 are checked. With ids sorted as a, b, c, only b must stay listed, and the
        // stored flags become f, v, f.
        modo.getMenu().performIdentifierAction(R.id.discard, 0);
        App.esperar();
        // The toast counts the deleted rows.
        assertEquals("2 items eliminados", ShadowToast.getTextOfLatestToast());
        assertEquals(ids.subList(1, 2), idsEnLista(favoritos));
        DBhelper helper = new DBhelper(favoritos);
        assertEquals("f", helper.leerFavorito(ids.get(0)));
        assertEquals("v", helper.leerFavorito(ids.get(1)));
        assertEquals("f", helper.leerFavorito(ids.get(2)));
    }

    @Test
    public void atrasVuelveAlInicio() {
        main = App.abrir();
        ListaFavorito favoritos = abrirFavoritos();
        favoritos.onBackPressed();
        Intent inicio = shadowOf(favoritos).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), inicio.getComponent().getClassName());
        // The flag is masked because the intent may carry other flags too.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, inicio.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
