package cocktail.tragos.com.tragos;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.TextView;

import cocktail.tragos.com.tragos.tragos.LauncherActivity;
import cocktail.tragos.com.tragos.tragos.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

// The README's start command: opens the app as the launcher does and prints the home screen.
@RunWith(RobolectricTestRunner.class)
public class Arranque {

    @Test
    public void arrancar() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Intent lanzar = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, lanzar).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent siguiente = shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, siguiente).setup().get();

        Toolbar toolbar = (Toolbar) main.findViewById(R.id.activity_my_toolbar);
        GridView grilla = (GridView) main.findViewById(R.id.gridView);
        System.out.println(toolbar.getTitle());
        System.out.println(grilla.getCount() + " tragos");
        for (int i = 0; i < grilla.getCount(); i++) {
            TextView titulo = (TextView) grilla.getAdapter().getView(i, null, grilla).findViewById(R.id.textView_superior);
            System.out.println(titulo.getText());
        }
    }
}
