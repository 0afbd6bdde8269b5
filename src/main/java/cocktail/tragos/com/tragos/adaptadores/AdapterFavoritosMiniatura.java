/*
 * Adapter for the favourites list that also tracks multiple selection. setNewSelection,
 * removeSelection and clearSelection change the positions held in mSelection, and each calls
 * notifyDataSetChanged so the list redraws. getView then tints every row whose position is in that
 * list. Titles are in Spanish when the language read at construction is "es" and in English
 * otherwise, and the thumbnail is found by drawable name.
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
import cocktail.tragos.com.tragos.modelos.Tragos;

import java.util.ArrayList;
import java.util.Locale;

//Adaptador para los Items de la seccion Favoritos
public class AdapterFavoritosMiniatura extends ArrayAdapter<Tragos> {

    ArrayList<Tragos> data;
    LayoutInflater inflater;
    private Context mContext;
    String c;
    /**
     * Stores list positions, not items, so it stops matching the rows if data is reordered or
     * shortened.
     */
    private ArrayList<Integer> mSelection = new ArrayList<>();
    String sigla = Locale.getDefault().getLanguage();


    //Constructor
    public AdapterFavoritosMiniatura(Context context, ArrayList<Tragos>objetcs){
        super(context,-1,objetcs);
        this.data = objetcs;
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

//Metodos auxiliares para la seleccion multiple.
    public void setNewSelection(int position) {
        // There is no duplicate check: selecting position 3 twice stores 3 twice,
        // getSelectionCount returns 2, and one removeSelection(3) leaves one copy.
        mSelection.add(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; after clearSelection, a list returned earlier still holds
     * the old positions because a new list replaces it.
     */
    public ArrayList<Integer> getCurrentCheckedPosition() {
        return mSelection;
    }

    public void removeSelection(int position) {
        // Integer.valueOf makes this call remove(Object), which deletes the value; remove(int)
        // would delete by index instead, so removing 5 from [5] would throw.
        mSelection.remove(Integer.valueOf(position));
        notifyDataSetChanged();
    }

    public void clearSelection() {
        mSelection = new ArrayList<Integer>();
        notifyDataSetChanged();
    }

    public int getSelectionCount(){
        return mSelection.size();
    }

//getView ===================================================================
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = inflater.inflate(R.layout.elemento_ejercicios_miniatura, null);

        // Every row is freshly inflated, so rows that are not selected keep the layout's default
        // background without any reset.
        if (mSelection.contains(position))
        {
            v.setBackgroundColor(getContext().getResources().getColor(R.color.seleccion_multiple_favorito));
        }

        Tragos trago_actual = data.get(position);

        TextView titulo = (TextView) v.findViewById(R.id.textView_titulo);
        ImageView miniatura = (ImageView) v.findViewById(R.id.imageViewMiniatura);

        // Any language other than "es", such as "en" or "fr", gets the English title.
        if (sigla.equals("es")) {
            titulo.setText(trago_actual.get_titulo());
        }else{
            titulo.setText(trago_actual.get_titulo_ingles());
        }

        //parseamos los string que contiene el nombre de la imagen en drwables
        String nombreImagen = trago_actual.get_miniatura();
        int idDrawable = mContext.getResources().getIdentifier(nombreImagen, "drawable", mContext.getPackageName());
        miniatura.setImageResource(idDrawable);


        return v;
    }
}
