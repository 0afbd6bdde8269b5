/*
 * Checks loading on launch: the launcher shows a progress dialog while an AsyncTask fills the
 * drinks table, then finishes and starts MainActivity. Later launches skip loading. A paused
 * executor holds the task so the screen can be inspected mid-load until runAll releases it.
 * Rotation during the load and a schema upgrade must still end with 66 drinks.
 */
package cocktail.tragos.com.tragos.tragos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;

import cocktail.tragos.com.tragos.App;
import cocktail.tragos.com.tragos.R;
import cocktail.tragos.com.tragos.database.DBhelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private ActivityController<LauncherActivity> controlador() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup drives the activity through create, start and resume.
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup();
    }

    private LauncherActivity lanzar() {
        return controlador().get();
    }

    @Test
    public void elPrimerArranqueCargaLosTragosYElSegundoSigueDeLargo() {
        PausedExecutorService tareas = new PausedExecutorService();
        // Unlike the inline executor in App.abrir, this keeps the task queued until runAll.
        ShadowPausedAsyncTask.overrideExecutor(tareas);
        LauncherActivity primero = lanzar();
        ProgressDialog progreso = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progreso.isShowing());
        assertEquals(primero.getString(R.string.insert_datos), shadowOf(progreso).getMessage());
        // Nothing is started while the task is pending.
        assertNull(shadowOf(primero).getNextStartedActivity());

        tareas.runAll();
        // runAll runs only the background part; esperar then runs the callbacks posted to the main
        // looper, after which the dialog is gone and MainActivity has been started.
        App.esperar();
        assertFalse(progreso.isShowing());
        assertTrue(primero.isFinishing());
        App.seguir(primero, MainActivity.class);

        DBhelper helper = new DBhelper(primero);
        Cursor tragos = helper.leer();
        assertEquals(66, tragos.getCount());
        tragos.moveToPosition(5);
        // Position 5 must hold drink 6, with t6 in column 3, iin6 in column 8 and flag "f" in
        // column 9.
        assertEquals("6", tragos.getString(0));
        assertEquals(primero.getString(R.string.t6), tragos.getString(3));
        assertEquals(primero.getString(R.string.iin6), tragos.getString(8));
        assertEquals("f", tragos.getString(9));
        Cursor comprobacion = helper.leerComprobacion();
        // Once the load is done, the table read by leerComprobacion holds exactly one row.
        assertEquals(1, comprobacion.getCount());

        LauncherActivity segundo = lanzar();
        assertTrue(segundo.isFinishing());
        App.seguir(segundo, MainActivity.class);
        // The latest dialog is still the first one, so the second launch showed no progress dialog
        // and added no rows.
        assertSame(progreso, ShadowDialog.getLatestDialog());
        assertEquals(66, helper.leer().getCount());
    }

    @Test
    public void girarLaPantallaMientrasCargaNoRepiteLosTragos() {
        PausedExecutorService tareas = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tareas);
        ActivityController<LauncherActivity> controlador = controlador();
        RuntimeEnvironment.setQualifiers("+land");
        // The activity is recreated while the task is still pending; running it afterwards must
        // give 66 rows, not a second set.
        controlador.configurationChange();
        tareas.runAll();
        App.esperar();

        // After configurationChange, get() returns the recreated activity.
        App.seguir(controlador.get(), MainActivity.class);
        assertEquals(66, new DBhelper(controlador.get()).leer().getCount());
    }

    @Test
    public void trasActualizarLaBaseElArranqueVuelveACargarLosTragos() {
        App.abrir();
        DBhelper helper = new DBhelper(RuntimeEnvironment.getApplication());
        // Calling onUpgrade from version 1 to 2 by hand must leave the drinks table empty.
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        assertEquals(0, helper.leer().getCount());

        App.abrir();
        // The next launch must load all 66 drinks again.
        assertEquals(66, helper.leer().getCount());
    }
}
