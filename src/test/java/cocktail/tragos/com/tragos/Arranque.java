/*
 * Prints the toolbar title, the number of grid cells and each cell's title after opening the app
 * through App.abrir, without asserting anything.
 */
package cocktail.tragos.com.tragos;

import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.TextView;

import cocktail.tragos.com.tragos.tragos.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The README's start command: opens the app as the launcher does and prints the home screen.
@RunWith(RobolectricTestRunner.class)
public class Arranque {

    @Test
    public void arrancar() {
        MainActivity main = App.abrir();
        GridView grilla = (GridView) main.findViewById(R.id.gridView);
        System.out.println(((Toolbar) main.findViewById(R.id.activity_my_toolbar)).getTitle());
        System.out.println(grilla.getCount() + " tragos");
        for (int i = 0; i < grilla.getCount(); i++) {
            // getView with a null convertView inflates a fresh cell for each position, so cells
            // that are off screen are read too.
            TextView titulo = (TextView) grilla.getAdapter().getView(i, null, grilla).findViewById(R.id.textView_superior);
            System.out.println(titulo.getText());
        }
    }
}
