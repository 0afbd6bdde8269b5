package cocktail.tragos.com.tragos.fragmentos;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cocktail.tragos.com.tragos.R;
import cocktail.tragos.com.tragos.database.DBhelper;
import cocktail.tragos.com.tragos.tragos.MainActivity;

import java.util.Locale;

//Fragmento donde se visualiza la imagen en el pager de descripcion del trago
public class ImagenFragment extends Fragment {

    ImageView imagen;
    TextView titulo;
    TextView ingredientes;

    String sigla = Locale.getDefault().getLanguage();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view =  inflater.inflate(R.layout.fragment_imagen,null);

        titulo = (TextView)view.findViewById(R.id.tex_nombre_plato);
        ingredientes = (TextView)view.findViewById(R.id.ingredientes);
        imagen = (ImageView)view.findViewById(R.id.imagen_plato);

        return view;
    }

    //Metodo para recoger los datos de la activiy
    @Override
    public void onActivityCreated(Bundle savedInstanceState){

        // This runs after onCreateView, so the views assigned there are already set.
        super.onActivityCreated(savedInstanceState);

        // The hosting activity's intent must carry the drink id under TRAGO_ID; with no extras,
        // getExtras returns null and this line throws.
        String id = getActivity().getIntent().getExtras().getString(MainActivity.TRAGO_ID);

        DBhelper helper = new DBhelper(getActivity());
        Cursor registro = helper.leerUno(id);

        if (sigla.equals("es")) {
            // Indexes follow columnaTragos: 3 tituloespanol and 7 ingredientesespanol, with 4 and
            // 8 as the English columns.
            titulo.setText(registro.getString(3));
            ingredientes.setText(registro.getString(7));
        }else{
            titulo.setText(registro.getString(4));
            ingredientes.setText(registro.getString(8));
        }


        //parseamos los string que contiene el nombre de la imagen en drwables
        String nombreImagen = registro.getString(1);
        // An unknown image name gives id 0 and leaves the image empty.
        int idDrawable = getResources().getIdentifier(nombreImagen, "drawable", getActivity().getPackageName());
        imagen.setImageResource(idDrawable);
        registro.close();
        // Every value is read from registro before the helper is closed.
        helper.cerar();

    }

}
