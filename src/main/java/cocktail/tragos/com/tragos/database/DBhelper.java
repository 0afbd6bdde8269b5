package cocktail.tragos.com.tragos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

//Clase que crea, actualiza y consulta las bases de datos.
public class DBhelper extends SQLiteOpenHelper {
    // ============================VARIABLES==============================
    private static final String tragos = "CREATE TABLE tragos (_id INTEGER PRIMARY KEY AUTOINCREMENT, imagen TEXT, miniatura TEXT, tituloespanol TEXT, tituloingles TEXT, preparacionespanol TEXT, preparacioningles TEXT, ingredientesespanol TEXT, ingredientesingles TEXT, favorito TEXT );";
    /**
     * puntuacion is stored as TEXT, so callers pass and receive scores as strings.
     */
    private static final String comprobacion = "CREATE TABLE comprobacion (_id INTEGER PRIMARY KEY AUTOINCREMENT, titulo TEXT, puntuacion TEXT);";

    /**
     * Order matches the CREATE statement; the fragments read by index: 1 imagen, 3 and 4 titles, 5
     * and 6 preparation, 7 and 8 ingredients.
     */
    private static final String[] columnaTragos = new String[]{"_id","imagen","miniatura","tituloespanol","tituloingles","preparacionespanol","preparacioningles","ingredientesespanol","ingredientesingles","favorito"};
    private static final String[] columnasComprobacion = new String[]{"_id","titulo","puntuacion"};

    // ===========================CONSTRUCTOR=============================
    public DBhelper(Context context){
        // Raising the version number makes SQLiteOpenHelper call onUpgrade on existing installs.
        super(context, "MiBase", null, 1);
    }

    // ===========================onCreate================================
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(tragos);
        db.execSQL(comprobacion);

    }

    // ===========================onUpgrade===============================
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("TAG ACTUALIZA BD", "actualiza base de datos");
        // Dropping both tables discards every drink row, including the stored favorito values,
        // and the check row, so the next launch inserts the drinks again.
        db.execSQL("DROP TABLE IF EXISTS tragos");
        db.execSQL("DROP TABLE IF EXISTS comprobacion");
        onCreate(db);

    }

    // Metodo para introducir un registro en la BD ====================================================================
    public void insertarRegistroTragos(String imagen, String miniatura,
                                   String tituloespanol, String tituloingles, String preparacionespanol,
                                   String preparacioningles, String ingredientesespanol,String ingredientesingles, String favorito){

        ContentValues valores = new ContentValues();

        valores.put("imagen", imagen);
        valores.put("miniatura", miniatura);
        valores.put("tituloespanol", tituloespanol);
        valores.put("tituloingles", tituloingles);
        valores.put("preparacionespanol", preparacionespanol);
        valores.put("preparacioningles", preparacioningles);
        valores.put("ingredientesespanol", ingredientesespanol);
        valores.put("ingredientesingles", ingredientesingles);
        valores.put("favorito", favorito);

        getWritableDatabase().insert("tragos", null, valores);


    }

    // Metodo para introducir un registro en la BD ====================================================================
    public void insertarRegistrosComprobacion(String titulo, String puntuacion){

        ContentValues valores = new ContentValues();

        valores.put("titulo", titulo);
        valores.put("puntuacion", puntuacion);
        getWritableDatabase().insert("comprobacion", null, valores);


    }

    // Metodo para leer todos los registros en la BD ===================================================================
    public Cursor leer(){

        return getReadableDatabase().query("tragos",columnaTragos, null, null, null, null, null);
    }

    // Metodo para leer uno solo registro en la BD por Id ===================================================================
    public Cursor leerUno(String idd){

        String [] argumentos = new String[]{idd};

        // The id is bound as an argument rather than concatenated; if no row matches, moveToFirst
        // leaves the cursor before the first row and reading a column throws.
        Cursor c = getReadableDatabase().query("tragos",columnaTragos, "_id=?", argumentos, null, null, null);
        //Nos situamos en el primer registro
        c.moveToFirst();

        return c;
    }

    // Metodo para leer el valor de favorito de un registro en la BD por Id ===================================================================
    public String leerFavorito(String cadena_Id){

        String [] argumentos = new String[]{cadena_Id};

        Cursor cursorFavorito = getReadableDatabase().query("tragos", columnaTragos, "_id=?", argumentos, null, null, null);

        int indiceFavorito = cursorFavorito.getColumnIndex("favorito");

        //Nos situamos en el primer registro
        cursorFavorito.moveToFirst();

        // Precondition: cadena_Id must exist in tragos, or this read fails on the empty cursor.
        String vof = cursorFavorito.getString(indiceFavorito);
        cursorFavorito.close();

        return vof;
    }

    // Metodo para leer todos los registros de comprobacion en la BD ===================================================================
    public Cursor leerComprobacion(){

        return getReadableDatabase().query("comprobacion",columnasComprobacion, null, null, null, null, null);
    }

    // Metodo para actualizar un Favorito Dado su ID. ===================================================================
    public void actualizarFavoritos(String entrada, String cadena_Id){

        ContentValues valoress = new ContentValues();
        valoress.put("favorito", entrada);

        String [] args = new String[] {cadena_Id};

        // If no row has this _id, nothing changes and no error is raised.
        getWritableDatabase().update("tragos",valoress,"_id=?", args);

    }

    // Metodo para actualizar la puntuación. ===================================================================
    public void actualizarPuntuacion(String entrada){

        ContentValues valoress = new ContentValues();
        valoress.put("puntuacion", entrada);

        // The score always lives in row _id 1, so comprobacion is used as a single row; until a
        // row is inserted this update affects nothing.
        String [] args = new String[] {"1"};

        getWritableDatabase().update("comprobacion",valoress,"_id=?", args);

    }



    public void abrir(){

        // Opening here creates the file and runs onCreate or onUpgrade if needed.
        getWritableDatabase();
    }

    public void cerar(){

        close();
    }

}
