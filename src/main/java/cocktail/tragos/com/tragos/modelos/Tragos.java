package cocktail.tragos.com.tragos.modelos;

//Modelo de un trago tal como se muestra en la grilla y en la lista de favoritos
public class Tragos {

    private String id;
    private String titulo;
    private String tituloIngles;
    private String miniatura;

    public Tragos(String id, String titulo, String tituloIngles, String miniatura, String favorito){
        this.id = id;
        this.titulo = titulo;
        this.tituloIngles = tituloIngles;
        this.miniatura = miniatura;
    }

    public String get_id() {
        return id;
    }

    public String get_titulo() {
        return titulo;
    }

    public String get_titulo_ingles() {
        return tituloIngles;
    }

    public String get_miniatura() {
        return miniatura;
    }
}
