package cocktail.tragos.com.tragos.fragmentos;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cocktail.tragos.com.tragos.R;
import cocktail.tragos.com.tragos.database.DBhelper;
import cocktail.tragos.com.tragos.tragos.MainActivity;

import java.util.Locale;

//Fragmento donde se visualiza la preparacion en el pager de descripcion del trago
public class PreparacionFragment extends Fragment {

    TextView preparacion;
    /**
     * The language is taken once when the fragment object is created.
     */
    String sigla = Locale.getDefault().getLanguage();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view =  inflater.inflate(R.layout.fragment_preparacion,null);

        preparacion = (TextView)view.findViewById(R.id.preparacion);

        return view;
    }

    //Metodo para recoger los datos de la activiy
    @Override
    public void onActivityCreated(Bundle savedInstanceState){

        super.onActivityCreated(savedInstanceState);
        // Requires the activity intent to hold the drink id under TRAGO_ID; the same id drives
        // ImagenFragment.
        String id = getActivity().getIntent().getExtras().getString(MainActivity.TRAGO_ID);

        DBhelper helper = new DBhelper(getActivity());
        Cursor registro = helper.leerUno(id);

        if (sigla.equals("es")) {
            // Index 5 is preparacionespanol and 6 preparacioningles, following columnaTragos.
            preparacion.setText(registro.getString(5));
        }else{
            preparacion.setText(registro.getString(6));
        }
        registro.close();
        helper.cerar();


    }

}
