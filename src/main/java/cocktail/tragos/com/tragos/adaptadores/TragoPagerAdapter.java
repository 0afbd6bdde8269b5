/*
 * Supplies the two tabs of a drink's detail screen: position 0 is the image and ingredients
 * fragment and position 1 is the preparation fragment. Their titles are read from string resources
 * in the constructor. getCount takes its value from TITLES, so TITLES and fragmentos must keep the
 * same length and order.
 */
package cocktail.tragos.com.tragos.adaptadores;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cocktail.tragos.com.tragos.R;
import cocktail.tragos.com.tragos.fragmentos.ImagenFragment;
import cocktail.tragos.com.tragos.fragmentos.PreparacionFragment;

//Adaptador para las pestañas en el contenido de la vista de cada trago
public class TragoPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Both fragments are created once along with the adapter, and getItem returns these same
     * instances rather than new ones.
     */
    private Fragment[] fragmentos = new Fragment[]{
            new ImagenFragment(),
            new PreparacionFragment()
    };

    private String[] TITLES ;

    public TragoPagerAdapter(FragmentManager fm, Context nContext) {
        super(fm);
        TITLES = new String[]{
                nContext.getString(R.string.tab_imagen),
                nContext.getString(R.string.tab_descripcion)};
    }

    @Override
    public CharSequence getPageTitle(int position){

        return TITLES[position];
    }


    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Fragment getItem(int position){
        return fragmentos[position];
    }

}
