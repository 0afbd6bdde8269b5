/*
 * Fills the rows of the drinks list and reuses recycled row views. The first time a row is built,
 * its title and image views are looked up once and stored in a ViewHolder set as the view's tag;
 * later calls read them back from that tag. Each call then writes the title, in Spanish or English
 * depending on the language read at construction, and the thumbnail found by drawable name.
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

//Adaptador para los items de la seccion Tragos
public class CustonAdapter extends ArrayAdapter<Tragos> {

    ArrayList<Tragos> data;
    LayoutInflater inflater;
    private Context mContext;
    String sigla = Locale.getDefault().getLanguage();


    public CustonAdapter(Context context, ArrayList<Tragos>objetcs){
        super(context,-1,objetcs);
        this.data = objetcs;
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        Tragos trago_actual = data.get(position);

        // convertView is null when the list has no recycled row to hand over; otherwise it is a
        // row built earlier by this method, so its tag is a ViewHolder.
        if( convertView == null ) {

            convertView = inflater.inflate( R.layout.entrada, null );

            holder = new ViewHolder();

            holder.titulo = (TextView) convertView.findViewById( R.id.textView_superior );
            holder.miniatura = (ImageView) convertView.findViewById( R.id.imageView_imagen );


            convertView.setTag( holder );

        } else {

            holder = (ViewHolder) convertView.getTag();

        }

        //parseamos los string que contiene el nombre de la imagen en drwables
        String nombreImagen = trago_actual.get_miniatura();
        int idDrawable = mContext.getResources().getIdentifier(nombreImagen, "drawable", mContext.getPackageName());
        // Title and image are written on every call because a recycled row still shows the
        // previous drink until they are overwritten.
        if (sigla.equals("es")) {
            holder.titulo.setText(trago_actual.get_titulo());
        }else{
            holder.titulo.setText(trago_actual.get_titulo_ingles());
        }

        holder.miniatura.setImageResource(idDrawable);




        return convertView;
    }

    /**
     * Being static, the holder keeps no reference to the adapter and only caches the two child
     * views.
     */
    private static class ViewHolder {

        public TextView titulo;
        public ImageView miniatura;



    }


}
