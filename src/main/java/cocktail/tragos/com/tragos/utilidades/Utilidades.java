/*
 * Holds two public static string constants that other classes can read without creating an
 * instance.
 */
package cocktail.tragos.com.tragos.utilidades;

public class Utilidades {
    public static final String CODIGO_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * A second identifier, kept separate from CODIGO_ID.
     */
    public static final String CODIGO_ID_INTERSTICIAL = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
}
