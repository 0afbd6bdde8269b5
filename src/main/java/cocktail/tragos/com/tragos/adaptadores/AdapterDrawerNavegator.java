/*
 * Builds each row of the navigation drawer list from a PrimitivoDawer entry. getView inflates a
 * row layout, puts the entry's title in the text view, and turns the entry's thumbnail name into a
 * drawable resource id by looking the name up in the app package.
 */
package cocktail.tragos.com.tragos.adaptadores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cocktail.tragos.com.tragos.R;
import cocktail.tragos.com.tragos.modelos.PrimitivoDawer;

import java.util.ArrayList;
import java.util.Locale;

//Adaptador para la seccion de navegacion en el desplegable izquierdo de la pantalla principal
public class AdapterDrawerNavegator extends ArrayAdapter<PrimitivoDawer> {

    ArrayList<PrimitivoDawer> data;
    LayoutInflater inflater;
    private Context mContext;
    private ArrayList<Integer> mSelection = new ArrayList<>();

    String sigla = Locale.getDefault().getLanguage();

    //Contructor ===================================================================
    public AdapterDrawerNavegator(Context context, ArrayList<PrimitivoDawer>objetcs){
        // getView here never calls the superclass, so the -1 layout id is never inflated for this
        // list; the entries are also kept in data for direct indexing.
        super(context,-1,objetcs);
        this.data = objetcs;
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
    }
//getView ===================================================================
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not reused, so nothing from a
        // previously shown entry can carry over.
        View v = inflater.inflate(R.layout.drawer_list_item_con_miniatura, null);

        PrimitivoDawer entrada_actual = data.get(position);

        TextView titulo = (TextView) v.findViewById(R.id.textView_titulo_item_drawer);
        ImageView miniatura = (ImageView) v.findViewById(R.id.imageView1_drawer);

        //parseamos los string que contiene el nombre de la imagen en drwables
        String nombreImagen = entrada_actual.get_miniatura();
        // The name is looked up among drawable resources, so a thumbnail name "x" maps to
        // R.drawable.x and an unknown name gives 0.
        int idDrawable = mContext.getResources().getIdentifier(nombreImagen, "drawable", mContext.getPackageName());


        titulo.setText(entrada_actual.get_titulo());
        miniatura.setImageResource(idDrawable);

        return v;
    }
}
