package estructuras;

import java.awt.Color;

/**
 * Variables y constantes de la clase Grafo
 *
 */
class IConstantes
{
    /* Variables */
    public static String RUTA_ICON_NODO="./iconos/sport_basketball.png"; //Ruta del icono de los nodos.
    /**
     * These fields are static but not final, so any class in the package can reassign them at run
     * time.
     */
    public static String RUTA_ICON_NODO_SEL="./iconos/sport_tennis.png"; //Ruta del icono de los nodos cuando se selecciona uno.
    public static String RUTA_ICON_NODO_RES="./iconos/sport_football.png"; //Ruta del icono de los nodos del solucionador.
    
    public static Color COLOR_ARISTA= Color.GREEN; //Color de las líneas de los vertices y sus flechas.
    public static Color COLOR_ARISTA_SEL= Color.RED; //Color de las líneas de los vertices y sus flechas cuando pasen por encima del ratón.

    public static String RUTA_ICON_ARIS="./iconos/chart_line.png"; //Ruta del icono de las aristas.
    public static String RUTA_ICON_ARIS_SEL="./iconos/chart_line_add.png"; //Ruta del icono de las aristas cuando se seleccionan.

    /**
     * This is an absolute path, while the icon paths are relative to the working directory.
     */
    public static String RUTA_LOG="C:/logGrafos2.txt";
    public static String MODE = "LOG";     
}
