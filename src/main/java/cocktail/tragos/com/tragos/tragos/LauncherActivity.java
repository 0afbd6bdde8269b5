/*
 * Decides at startup whether the drink data still has to be loaded, then always ends in
 * MainActivity. onCreate calls helper.abrir() and asks leerComprobacion() for a check row. If a
 * row exists, it calls cerar() and starts MainActivity at once. Otherwise it runs the nested
 * InsertadorDatos task: the task shows a progress dialog on the UI thread, runs
 * insertarDatosDeTragos on a worker thread to pass 66 drinks' string resources and a check row to
 * the helper, then dismisses the dialog and starts MainActivity. The helper, cursor and dialog are
 * fields shared between the activity and the task.
 */
package cocktail.tragos.com.tragos.tragos;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import cocktail.tragos.com.tragos.R;
import cocktail.tragos.com.tragos.database.DBhelper;

/**
 * Acts only as a gate: both paths call finish() right after starting MainActivity, so this screen
 * is visible only during the check or during the load.
 */
public class LauncherActivity extends ActionBarActivity {
    /**
     * Opened once in onCreate and used again by the background task after onCreate has returned.
     * Exactly one cerar() call runs on each path: in onCreate on the fast path, or at the end of
     * insertarDatosDeTragos on the load path. Moving either call would leave the helper in the
     * wrong state for the code that runs after it.
     */
    DBhelper helper;
    /**
     * Kept as a field but read only inside onCreate. Both branches close it right after
     * moveToFirst, so no later code may use it.
     */
    Cursor cursorComprobacion;
    /**
     * Assigned in onPreExecute and dismissed in onPostExecute, and AsyncTask runs both on the UI
     * thread, so the worker thread never touches it. It stays null on the fast path, where the
     * task never starts.
     */
    ProgressDialog progressDialog;
    /**
     * Only the single check query runs here on the UI thread. The long series of insert calls is
     * handed to InsertadorDatos so the screen can show the dialog while they run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On the load path this layout stays behind the progress dialog for the whole insertion.
        // On the fast path it shows only until finish() takes effect.
        setContentView(R.layout.activity_launcher);
        // Built from the application context, so the helper is not tied to this activity instance,
        // even though the task keeps using it after onCreate returns.
        helper = new DBhelper(getApplicationContext());
        // Must run before leerComprobacion and before the task starts. The task reuses this same
        // helper after abrir() and never calls abrir() itself.
        helper.abrir();
        // A check row means the drinks were already inserted on an earlier launch
        cursorComprobacion = helper.leerComprobacion();
        // moveToFirst returns false when the cursor has no rows. For example, on a fresh install
        // with no check row, the load branch runs, and any non-empty result takes the fast branch.
        if(cursorComprobacion.moveToFirst()){
            // The cursor is closed before cerar() and before leaving the activity, so the query is
            // not left open once the helper is done.
            cursorComprobacion.close();
            // The fast path must call cerar() here, because insertarDatosDeTragos, which holds the
            // only other cerar() call, never runs on this path.
            helper.cerar();
            // The application context only names the target component. The intent is still started
            // through this activity's own startActivity.
            Intent i = new Intent(getApplicationContext(),MainActivity.class);
            startActivity(i);
            // Removes the launcher from the back stack, so pressing back in MainActivity does not
            // come back here and rerun the check.
            finish();
        } else {
            // The cursor is closed, but cerar() is not called here, because insertarDatosDeTragos
            // still needs the helper as abrir() left it.
            cursorComprobacion.close();
            // A fresh task object is created each time, since an AsyncTask instance can be
            // executed only once.
            InsertadorDatos insertadorDatos = new InsertadorDatos();
            // No arguments are passed, and doInBackground ignores its params anyway. onPreExecute
            // runs first on the UI thread, then the work moves to a worker thread.
            insertadorDatos.execute();
        }
    }

    /**
     * Called only from doInBackground, so it runs on a worker thread. For n from 1 to 66 it
     * passes, in order, im n, m n, t n, ti n, pre n, ipre n, in n, iin n and f1 to
     * insertarRegistroTragos. It then writes the check row and calls cerar(). To add a drink, add
     * one more call before the check row with a new n and matching string resources. Installs that
     * already have the check row skip this whole method, so they will not receive the new call.
     */
    private void insertarDatosDeTragos() {
        // Argument order must match insertarRegistroTragos's parameter order. getString resolves
        // through the activity's current configuration, so the text passed reflects the language
        // active on the first launch. A later locale change does not pass it again, because the
        // check row blocks a rerun.
        helper.insertarRegistroTragos(
                getString(R.string.im1),
                getString(R.string.m1),
                getString(R.string.t1),
                getString(R.string.ti1),
                getString(R.string.pre1),
                getString(R.string.ipre1),
                getString(R.string.in1),
                getString(R.string.iin1),
                getString(R.string.f1)
        );
        // Eight of the nine arguments advance with the drink number, while the ninth stays
        // R.string.f1 here and in every call after it. Drink 2, for example, passes im2 through
        // iin2 and then f1.
        helper.insertarRegistroTragos(
                getString(R.string.im2),
                getString(R.string.m2),
                getString(R.string.t2),
                getString(R.string.ti2),
                getString(R.string.pre2),
                getString(R.string.ipre2),
                getString(R.string.in2),
                getString(R.string.iin2),
                getString(R.string.f1)
        );
        // The calls run one after another with no wrapping shown here. If any call throws, the
        // rest of the calls and the check row never run, so the next launch starts over at drink
        // 1.
        helper.insertarRegistroTragos(
                getString(R.string.im3),
                getString(R.string.m3),
                getString(R.string.t3),
                getString(R.string.ti3),
                getString(R.string.pre3),
                getString(R.string.ipre3),
                getString(R.string.in3),
                getString(R.string.iin3),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im4),
                getString(R.string.m4),
                getString(R.string.t4),
                getString(R.string.ti4),
                getString(R.string.pre4),
                getString(R.string.ipre4),
                getString(R.string.in4),
                getString(R.string.iin4),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im5),
                getString(R.string.m5),
                getString(R.string.t5),
                getString(R.string.ti5),
                getString(R.string.pre5),
                getString(R.string.ipre5),
                getString(R.string.in5),
                getString(R.string.iin5),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im6),
                getString(R.string.m6),
                getString(R.string.t6),
                getString(R.string.ti6),
                getString(R.string.pre6),
                getString(R.string.ipre6),
                getString(R.string.in6),
                getString(R.string.iin6),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im7),
                getString(R.string.m7),
                getString(R.string.t7),
                getString(R.string.ti7),
                getString(R.string.pre7),
                getString(R.string.ipre7),
                getString(R.string.in7),
                getString(R.string.iin7),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im8),
                getString(R.string.m8),
                getString(R.string.t8),
                getString(R.string.ti8),
                getString(R.string.pre8),
                getString(R.string.ipre8),
                getString(R.string.in8),
                getString(R.string.iin8),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im9),
                getString(R.string.m9),
                getString(R.string.t9),
                getString(R.string.ti9),
                getString(R.string.pre9),
                getString(R.string.ipre9),
                getString(R.string.in9),
                getString(R.string.iin9),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im10),
                getString(R.string.m10),
                getString(R.string.t10),
                getString(R.string.ti10),
                getString(R.string.pre10),
                getString(R.string.ipre10),
                getString(R.string.in10),
                getString(R.string.iin10),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im11),
                getString(R.string.m11),
                getString(R.string.t11),
                getString(R.string.ti11),
                getString(R.string.pre11),
                getString(R.string.ipre11),
                getString(R.string.in11),
                getString(R.string.iin11),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im12),
                getString(R.string.m12),
                getString(R.string.t12),
                getString(R.string.ti12),
                getString(R.string.pre12),
                getString(R.string.ipre12),
                getString(R.string.in12),
                getString(R.string.iin12),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im13),
                getString(R.string.m13),
                getString(R.string.t13),
                getString(R.string.ti13),
                getString(R.string.pre13),
                getString(R.string.ipre13),
                getString(R.string.in13),
                getString(R.string.iin13),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im14),
                getString(R.string.m14),
                getString(R.string.t14),
                getString(R.string.ti14),
                getString(R.string.pre14),
                getString(R.string.ipre14),
                getString(R.string.in14),
                getString(R.string.iin14),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im15),
                getString(R.string.m15),
                getString(R.string.t15),
                getString(R.string.ti15),
                getString(R.string.pre15),
                getString(R.string.ipre15),
                getString(R.string.in15),
                getString(R.string.iin15),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im16),
                getString(R.string.m16),
                getString(R.string.t16),
                getString(R.string.ti16),
                getString(R.string.pre16),
                getString(R.string.ipre16),
                getString(R.string.in16),
                getString(R.string.iin16),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im17),
                getString(R.string.m17),
                getString(R.string.t17),
                getString(R.string.ti17),
                getString(R.string.pre17),
                getString(R.string.ipre17),
                getString(R.string.in17),
                getString(R.string.iin17),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im18),
                getString(R.string.m18),
                getString(R.string.t18),
                getString(R.string.ti18),
                getString(R.string.pre18),
                getString(R.string.ipre18),
                getString(R.string.in18),
                getString(R.string.iin18),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im19),
                getString(R.string.m19),
                getString(R.string.t19),
                getString(R.string.ti19),
                getString(R.string.pre19),
                getString(R.string.ipre19),
                getString(R.string.in19),
                getString(R.string.iin19),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im20),
                getString(R.string.m20),
                getString(R.string.t20),
                getString(R.string.ti20),
                getString(R.string.pre20),
                getString(R.string.ipre20),
                getString(R.string.in20),
                getString(R.string.iin20),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im21),
                getString(R.string.m21),
                getString(R.string.t21),
                getString(R.string.ti21),
                getString(R.string.pre21),
                getString(R.string.ipre21),
                getString(R.string.in21),
                getString(R.string.iin21),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im22),
                getString(R.string.m22),
                getString(R.string.t22),
                getString(R.string.ti22),
                getString(R.string.pre22),
                getString(R.string.ipre22),
                getString(R.string.in22),
                getString(R.string.iin22),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im23),
                getString(R.string.m23),
                getString(R.string.t23),
                getString(R.string.ti23),
                getString(R.string.pre23),
                getString(R.string.ipre23),
                getString(R.string.in23),
                getString(R.string.iin23),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im24),
                getString(R.string.m24),
                getString(R.string.t24),
                getString(R.string.ti24),
                getString(R.string.pre24),
                getString(R.string.ipre24),
                getString(R.string.in24),
                getString(R.string.iin24),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im25),
                getString(R.string.m25),
                getString(R.string.t25),
                getString(R.string.ti25),
                getString(R.string.pre25),
                getString(R.string.ipre25),
                getString(R.string.in25),
                getString(R.string.iin25),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im26),
                getString(R.string.m26),
                getString(R.string.t26),
                getString(R.string.ti26),
                getString(R.string.pre26),
                getString(R.string.ipre26),
                getString(R.string.in26),
                getString(R.string.iin26),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im27),
                getString(R.string.m27),
                getString(R.string.t27),
                getString(R.string.ti27),
                getString(R.string.pre27),
                getString(R.string.ipre27),
                getString(R.string.in27),
                getString(R.string.iin27),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im28),
                getString(R.string.m28),
                getString(R.string.t28),
                getString(R.string.ti28),
                getString(R.string.pre28),
                getString(R.string.ipre28),
                getString(R.string.in28),
                getString(R.string.iin28),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im29),
                getString(R.string.m29),
                getString(R.string.t29),
                getString(R.string.ti29),
                getString(R.string.pre29),
                getString(R.string.ipre29),
                getString(R.string.in29),
                getString(R.string.iin29),
                getString(R.string.f1)
        );
        // The calls run strictly in numeric order. By the end of this call, drinks 1 through 30
        // have been passed and 36 remain.
        helper.insertarRegistroTragos(
                getString(R.string.im30),
                getString(R.string.m30),
                getString(R.string.t30),
                getString(R.string.ti30),
                getString(R.string.pre30),
                getString(R.string.ipre30),
                getString(R.string.in30),
                getString(R.string.iin30),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im31),
                getString(R.string.m31),
                getString(R.string.t31),
                getString(R.string.ti31),
                getString(R.string.pre31),
                getString(R.string.ipre31),
                getString(R.string.in31),
                getString(R.string.iin31),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im32),
                getString(R.string.m32),
                getString(R.string.t32),
                getString(R.string.ti32),
                getString(R.string.pre32),
                getString(R.string.ipre32),
                getString(R.string.in32),
                getString(R.string.iin32),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im33),
                getString(R.string.m33),
                getString(R.string.t33),
                getString(R.string.ti33),
                getString(R.string.pre33),
                getString(R.string.ipre33),
                getString(R.string.in33),
                getString(R.string.iin33),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im34),
                getString(R.string.m34),
                getString(R.string.t34),
                getString(R.string.ti34),
                getString(R.string.pre34),
                getString(R.string.ipre34),
                getString(R.string.in34),
                getString(R.string.iin34),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im35),
                getString(R.string.m35),
                getString(R.string.t35),
                getString(R.string.ti35),
                getString(R.string.pre35),
                getString(R.string.ipre35),
                getString(R.string.in35),
                getString(R.string.iin35),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im36),
                getString(R.string.m36),
                getString(R.string.t36),
                getString(R.string.ti36),
                getString(R.string.pre36),
                getString(R.string.ipre36),
                getString(R.string.in36),
                getString(R.string.iin36),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im37),
                getString(R.string.m37),
                getString(R.string.t37),
                getString(R.string.ti37),
                getString(R.string.pre37),
                getString(R.string.ipre37),
                getString(R.string.in37),
                getString(R.string.iin37),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im38),
                getString(R.string.m38),
                getString(R.string.t38),
                getString(R.string.ti38),
                getString(R.string.pre38),
                getString(R.string.ipre38),
                getString(R.string.in38),
                getString(R.string.iin38),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im39),
                getString(R.string.m39),
                getString(R.string.t39),
                getString(R.string.ti39),
                getString(R.string.pre39),
                getString(R.string.ipre39),
                getString(R.string.in39),
                getString(R.string.iin39),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im40),
                getString(R.string.m40),
                getString(R.string.t40),
                getString(R.string.ti40),
                getString(R.string.pre40),
                getString(R.string.ipre40),
                getString(R.string.in40),
                getString(R.string.iin40),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im41),
                getString(R.string.m41),
                getString(R.string.t41),
                getString(R.string.ti41),
                getString(R.string.pre41),
                getString(R.string.ipre41),
                getString(R.string.in41),
                getString(R.string.iin41),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im42),
                getString(R.string.m42),
                getString(R.string.t42),
                getString(R.string.ti42),
                getString(R.string.pre42),
                getString(R.string.ipre42),
                getString(R.string.in42),
                getString(R.string.iin42),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im43),
                getString(R.string.m43),
                getString(R.string.t43),
                getString(R.string.ti43),
                getString(R.string.pre43),
                getString(R.string.ipre43),
                getString(R.string.in43),
                getString(R.string.iin43),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im44),
                getString(R.string.m44),
                getString(R.string.t44),
                getString(R.string.ti44),
                getString(R.string.pre44),
                getString(R.string.ipre44),
                getString(R.string.in44),
                getString(R.string.iin44),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im45),
                getString(R.string.m45),
                getString(R.string.t45),
                getString(R.string.ti45),
                getString(R.string.pre45),
                getString(R.string.ipre45),
                getString(R.string.in45),
                getString(R.string.iin45),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im46),
                getString(R.string.m46),
                getString(R.string.t46),
                getString(R.string.ti46),
                getString(R.string.pre46),
                getString(R.string.ipre46),
                getString(R.string.in46),
                getString(R.string.iin46),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im47),
                getString(R.string.m47),
                getString(R.string.t47),
                getString(R.string.ti47),
                getString(R.string.pre47),
                getString(R.string.ipre47),
                getString(R.string.in47),
                getString(R.string.iin47),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im48),
                getString(R.string.m48),
                getString(R.string.t48),
                getString(R.string.ti48),
                getString(R.string.pre48),
                getString(R.string.ipre48),
                getString(R.string.in48),
                getString(R.string.iin48),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im49),
                getString(R.string.m49),
                getString(R.string.t49),
                getString(R.string.ti49),
                getString(R.string.pre49),
                getString(R.string.ipre49),
                getString(R.string.in49),
                getString(R.string.iin49),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im50),
                getString(R.string.m50),
                getString(R.string.t50),
                getString(R.string.ti50),
                getString(R.string.pre50),
                getString(R.string.ipre50),
                getString(R.string.in50),
                getString(R.string.iin50),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im51),
                getString(R.string.m51),
                getString(R.string.t51),
                getString(R.string.ti51),
                getString(R.string.pre51),
                getString(R.string.ipre51),
                getString(R.string.in51),
                getString(R.string.iin51),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im52),
                getString(R.string.m52),
                getString(R.string.t52),
                getString(R.string.ti52),
                getString(R.string.pre52),
                getString(R.string.ipre52),
                getString(R.string.in52),
                getString(R.string.iin52),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im53),
                getString(R.string.m53),
                getString(R.string.t53),
                getString(R.string.ti53),
                getString(R.string.pre53),
                getString(R.string.ipre53),
                getString(R.string.in53),
                getString(R.string.iin53),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im54),
                getString(R.string.m54),
                getString(R.string.t54),
                getString(R.string.ti54),
                getString(R.string.pre54),
                getString(R.string.ipre54),
                getString(R.string.in54),
                getString(R.string.iin54),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im55),
                getString(R.string.m55),
                getString(R.string.t55),
                getString(R.string.ti55),
                getString(R.string.pre55),
                getString(R.string.ipre55),
                getString(R.string.in55),
                getString(R.string.iin55),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im56),
                getString(R.string.m56),
                getString(R.string.t56),
                getString(R.string.ti56),
                getString(R.string.pre56),
                getString(R.string.ipre56),
                getString(R.string.in56),
                getString(R.string.iin56),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im57),
                getString(R.string.m57),
                getString(R.string.t57),
                getString(R.string.ti57),
                getString(R.string.pre57),
                getString(R.string.ipre57),
                getString(R.string.in57),
                getString(R.string.iin57),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im58),
                getString(R.string.m58),
                getString(R.string.t58),
                getString(R.string.ti58),
                getString(R.string.pre58),
                getString(R.string.ipre58),
                getString(R.string.in58),
                getString(R.string.iin58),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im59),
                getString(R.string.m59),
                getString(R.string.t59),
                getString(R.string.ti59),
                getString(R.string.pre59),
                getString(R.string.ipre59),
                getString(R.string.in59),
                getString(R.string.iin59),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im60),
                getString(R.string.m60),
                getString(R.string.t60),
                getString(R.string.ti60),
                getString(R.string.pre60),
                getString(R.string.ipre60),
                getString(R.string.in60),
                getString(R.string.iin60),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im61),
                getString(R.string.m61),
                getString(R.string.t61),
                getString(R.string.ti61),
                getString(R.string.pre61),
                getString(R.string.ipre61),
                getString(R.string.in61),
                getString(R.string.iin61),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im62),
                getString(R.string.m62),
                getString(R.string.t62),
                getString(R.string.ti62),
                getString(R.string.pre62),
                getString(R.string.ipre62),
                getString(R.string.in62),
                getString(R.string.iin62),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im63),
                getString(R.string.m63),
                getString(R.string.t63),
                getString(R.string.ti63),
                getString(R.string.pre63),
                getString(R.string.ipre63),
                getString(R.string.in63),
                getString(R.string.iin63),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im64),
                getString(R.string.m64),
                getString(R.string.t64),
                getString(R.string.ti64),
                getString(R.string.pre64),
                getString(R.string.ipre64),
                getString(R.string.in64),
                getString(R.string.iin64),
                getString(R.string.f1)
        );
        helper.insertarRegistroTragos(
                getString(R.string.im65),
                getString(R.string.m65),
                getString(R.string.t65),
                getString(R.string.ti65),
                getString(R.string.pre65),
                getString(R.string.ipre65),
                getString(R.string.in65),
                getString(R.string.iin65),
                getString(R.string.f1)
        );
        // Drink 66 is the last numbered call. New drinks go between this call and the check row,
        // so that the check row is still written only after every drink.
        helper.insertarRegistroTragos(
                getString(R.string.im66),
                getString(R.string.m66),
                getString(R.string.t66),
                getString(R.string.ti66),
                getString(R.string.pre66),
                getString(R.string.ipre66),
                getString(R.string.in66),
                getString(R.string.iin66),
                getString(R.string.f1)
        );
        // Marks the data as loaded so later launches skip the insertion
        helper.insertarRegistrosComprobacion("comprobacion", "f");
        // Runs on the worker thread, after the check row is written. onPostExecute starts only
        // after this method returns, so MainActivity opens only after cerar() has completed.
        helper.cerar();
    }

    /**
     * A non-static inner class, so it can reach helper, progressDialog, getString,
     * insertarDatosDeTragos and LauncherActivity.this. Its type arguments are Object params
     * (unused), Void progress (publishProgress is never called, so the dialog shows only a
     * message) and Void result.
     */
    class InsertadorDatos extends AsyncTask<Object,Void,Void>{

        /**
         * Runs on the UI thread before doInBackground begins, so the dialog is already showing
         * before the first drink is passed.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Takes the activity context, not the application context, because a dialog needs an
            // activity window to attach to. Showing it with the application context fails.
            progressDialog = new ProgressDialog(LauncherActivity.this);
            // The text comes from the insert_datos resource. No style or progress value is set, so
            // the dialog keeps ProgressDialog's default spinner without a percentage.
            progressDialog.setMessage(getString(R.string.insert_datos));
            progressDialog.show();
        }

        /**
         * Runs on a worker thread. All 66 insertion calls, the check row and cerar() happen inside
         * this single call.
         */
        @Override
        protected Void doInBackground(Object... params) {
            insertarDatosDeTragos();
            // The result type is Void, so null is the only possible return value, and
            // onPostExecute ignores it.
            return null;
        }

        /**
         * AsyncTask calls this on the UI thread only after doInBackground returns normally. If an
         * exception is thrown mid-insertion, it is not reached, and neither is the navigation
         * below.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed before MainActivity starts and this activity finishes, so it
            // is not left attached to a window that is going away.
            progressDialog.dismiss();
            Intent miIntent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(miIntent);
            // Same reason as on the fast path: the launcher leaves the back stack, so back from
            // MainActivity does not rerun the check or the insertion.
            finish();
        }
    }
}
