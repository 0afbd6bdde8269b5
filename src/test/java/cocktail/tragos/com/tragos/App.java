/*
 * Drives Robolectric activities step by step: each step reads the intent the current activity last
 * started, checks its target class, and builds that activity from it. AsyncTasks run inline, and
 * esperar drains the main looper after each step, so work posted by one screen is done before the
 * next assertion reads it.
 */
package cocktail.tragos.com.tragos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cocktail.tragos.com.tragos.tragos.DetalleComida;
import cocktail.tragos.com.tragos.tragos.LauncherActivity;
import cocktail.tragos.com.tragos.tragos.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

// Lleva las pruebas por la app como la abre Android: desde LauncherActivity, pantalla a pantalla.
public final class App {

    public static MainActivity abrir() {
        // With an inline executor, any AsyncTask the launcher starts runs on the calling thread,
        // so loading finishes during setup instead of staying queued.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Intent lanzar = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, lanzar).setup().get();
        esperar();
        // The launcher must have started MainActivity, or seguir fails the test.
        return seguir(launcher, MainActivity.class);
    }

    // Abre la activity que la anterior acaba de iniciar
    public static <T extends Activity> T seguir(Activity desde, Class<T> clase) {
        // getNextStartedActivity consumes the intent, so each started activity can be followed
        // only once; a null here makes the next line throw.
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        // Building from the same intent hands its extras, such as the drink id, to the new
        // activity.
        T activity = Robolectric.buildActivity(clase, intent).setup().get();
        esperar();
        return activity;
    }

    public static void tocarMenu(Activity activity, int id) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.activity_my_toolbar);
        // performIdentifierAction returns false when no item has that id, which fails the test.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        esperar();
    }

    public static DetalleComida abrirTrago(MainActivity main, int posicion) {
        GridView grilla = (GridView) main.findViewById(R.id.gridView);
        // With a null view, this still fires the grid's item click listener for that position.
        grilla.performItemClick(null, posicion, 0);
        return seguir(main, DetalleComida.class);
    }

    public static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    // El texto de un trago en strings.xml, por ejemplo recurso("ti", 6)
    public static String recurso(String nombre, String n) {
        Context c = RuntimeEnvironment.getApplication();
        // The resource name is nombre followed by n, so "in" and "12" give in12; an unknown name
        // gives id 0 and getString then throws.
        return c.getString(c.getResources().getIdentifier(nombre + n, "string", c.getPackageName()));
    }

    public static void esperar() {
        // Runs the tasks already due on the paused main looper, including callbacks posted by the
        // last step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
