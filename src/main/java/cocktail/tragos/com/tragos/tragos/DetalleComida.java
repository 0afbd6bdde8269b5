package cocktail.tragos.com.tragos.tragos;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import cocktail.tragos.com.tragos.R;
import cocktail.tragos.com.tragos.adaptadores.TragoPagerAdapter;
import cocktail.tragos.com.tragos.database.DBhelper;

/**
 * Detail of one drink in two tabs, image and preparation. The fragments read the drink id from
 * this activity's intent; the menu adds the drink to the favourites or takes it out.
 */
public class DetalleComida extends AppCompatActivity {
    DBhelper helper;
    String idTrago;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_comida);

        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        idTrago = getIntent().getStringExtra(MainActivity.TRAGO_ID);
        helper = new DBhelper(getApplicationContext());

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new TragoPagerAdapter(getSupportFragmentManager(), this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detalle_comida, menu);
        tituloFavorito(menu.findItem(R.id.action_favorito), helper.leerFavorito(idTrago));
        return true;
    }

    // El titulo dice lo que hara el item: agregar el trago a favoritos o quitarlo
    private void tituloFavorito(MenuItem item, String favorito) {
        if (favorito.equals("v")) {
            item.setTitle(R.string.quitar_favorito);
        } else {
            item.setTitle(R.string.agregar_favorito);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favorito:
                String favorito = helper.leerFavorito(idTrago).equals("v") ? "f" : "v";
                helper.actualizarFavoritos(favorito, idTrago);
                tituloFavorito(item, favorito);
                return true;
            case android.R.id.home:
                super.onBackPressed();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        helper.cerar();
        super.onDestroy();
    }
}
