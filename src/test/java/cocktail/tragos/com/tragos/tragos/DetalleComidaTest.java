/*
 * Checks the drink detail screen: its tabs show the chosen drink's strings.xml texts in the
 * current locale, its menu item flips the stored favourite flag and its own title, and
 * leerFavorito closes the cursor it opens. Expected texts come from App.recurso, which builds
 * resource names from a key plus the drink id.
 */
package cocktail.tragos.com.tragos.tragos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import cocktail.tragos.com.tragos.App;
import cocktail.tragos.com.tragos.R;
import cocktail.tragos.com.tragos.database.DBhelper;
import cocktail.tragos.com.tragos.modelos.Tragos;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DetalleComidaTest {

    // Abre el trago de la celda 10 y comprueba sus dos pestañas con los textos de strings.xml
    private void compruebaDetalle(String titulo, String ingredientes, String preparacion) {
        MainActivity main = App.abrir();
        // The id is read before the click because resource names use ids, not positions; the grid
        // is sorted by title, so cell 10 need not hold drink 10.
        String id = ((Tragos) ((GridView) main.findViewById(R.id.gridView)).getItemAtPosition(10)).get_id();
        DetalleComida detalle = App.abrirTrago(main, 10);
        // Searching from the window's root lets the lookups reach views inside the pager's
        // fragments.
        View raiz = detalle.getWindow().getDecorView();

        // For key "t" and id "6", the expected title is resource t6.
        assertEquals(App.recurso(titulo, id), App.texto(raiz, R.id.tex_nombre_plato));
        assertEquals(App.recurso(ingredientes, id), App.texto(raiz, R.id.ingredientes));
        assertEquals(App.recurso(preparacion, id), App.texto(raiz, R.id.preparacion));
        ImageView imagen = (ImageView) detalle.findViewById(R.id.imagen_plato);
        // getCreatedFromResId names the resource the drawable was built from; this drink must show
        // imagen_trago.
        assertEquals(R.drawable.imagen_trago, shadowOf(imagen.getDrawable()).getCreatedFromResId());
        ViewPager pager = (ViewPager) detalle.findViewById(R.id.pager);
        // Page 1 is the second tab, whose title must be tab_descripcion.
        assertEquals(detalle.getString(R.string.tab_descripcion), pager.getAdapter().getPageTitle(1));
    }

    @Test
    @Config(qualifiers = "es")
    public void elDetalleMuestraElTragoEnEspanol() {
        // The es qualifier selects the Spanish keys.
        compruebaDetalle("t", "in", "pre");
    }

    @Test
    public void elDetalleMuestraElTragoEnIngles() {
        // With no qualifier the default locale applies, so the English keys ti, iin and ipre are
        // expected.
        compruebaDetalle("ti", "iin", "ipre");
    }

    @Test
    public void elMenuAgregaYQuitaElFavorito() {
        MainActivity main = App.abrir();
        DetalleComida detalle = App.abrirTrago(main, 0);
        String id = detalle.getIntent().getStringExtra(MainActivity.TRAGO_ID);
        MenuItem item = ((Toolbar) detalle.findViewById(R.id.activity_my_toolbar)).getMenu().findItem(R.id.action_favorito);
        DBhelper helper = new DBhelper(detalle);
        // After a fresh load the drink's flag is "f", so the item offers to add it.
        assertEquals(detalle.getString(R.string.agregar_favorito), item.getTitle());

        // Each tap flips the stored flag between "v" and "f" and switches the title to the
        // opposite action.
        App.tocarMenu(detalle, R.id.action_favorito);
        assertEquals("v", helper.leerFavorito(id));
        assertEquals(detalle.getString(R.string.quitar_favorito), item.getTitle());

        App.tocarMenu(detalle, R.id.action_favorito);
        assertEquals("f", helper.leerFavorito(id));
        assertEquals(detalle.getString(R.string.agregar_favorito), item.getTitle());

        // The home item calls onBackPressed, which finishes the detail.
        shadowOf(detalle).clickMenuItem(android.R.id.home);
        assertTrue(detalle.isFinishing());
    }

    @Test
    public void leerElFavoritoCierraSuCursor() {
        List<Cursor> cursores = new ArrayList<>();
        DBhelper helper = new DBhelper(RuntimeEnvironment.getApplication());
        // The factory records every cursor the helper's database creates; it is set before the
        // insert, so the database opens with it.
        helper.setOpenParams(new SQLiteDatabase.OpenParams.Builder().setCursorFactory((db, driver, tabla, consulta) -> {
            Cursor cursor = new SQLiteCursor(driver, tabla, consulta);
            cursores.add(cursor);
            return cursor;
        }).build());
        // The test database starts empty, so this row is expected under id "1".
        helper.insertarRegistroTragos("im", "m", "t", "ti", "pre", "ipre", "in", "iin", "f");

        assertEquals("f", helper.leerFavorito("1"));
        // Only leerFavorito's query should create a cursor, and it must already be closed when the
        // method returns.
        assertEquals(1, cursores.size());
        assertTrue(cursores.get(0).isClosed());
    }
}
