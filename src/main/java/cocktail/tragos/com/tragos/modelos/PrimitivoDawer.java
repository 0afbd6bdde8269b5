package cocktail.tragos.com.tragos.modelos;

//Modelo de una entrada del desplegable izquierdo: su titulo y el nombre de su miniatura en drawables
public class PrimitivoDawer {

    private String titulo;
    private String miniatura;

    public PrimitivoDawer(String titulo, String miniatura){
        this.titulo = titulo;
        this.miniatura = miniatura;
    }

    public String get_titulo() {
        return titulo;
    }

    public String get_miniatura() {
        return miniatura;
    }
}
