/*
 * Builds a random graph by placing numvert vertices evenly on a circle, then adding an edge for
 * each unordered pair of vertices with a chance of prob percent. Vertices are created before any
 * edge because the edge loop reads them back from the vertex list by index.
 */
package estructuras;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Random;

/**
 * El constructor creara un grafo aleatorio dado un número de nodos y una probabilidad
 *  dim es la dimensión del panel
 *
 */
public class GrafoAutomatico extends Grafo
{
    public GrafoAutomatico(int numvert, Dimension dim, int prob)
    {
       int rad = 80+5*numvert, x=400;
       // The circle is centred at x=400 unless its radius plus a margin of 50 reaches that far:
       // with numvert=54, rad=350 and 400-400=0, so the circle is centred on the panel width
       // instead.
       if(x-(rad+50)<=0)
            x=dim.width/2;
       int y = 75;
       Random ale= new Random();
       int i = 0;
       while(i<numvert)
       {
            double ang = (i*2*Math.PI)/numvert - Math.PI/2;
            int cx = x+(int)(rad*Math.cos(ang));
            int cy = y+rad+(int)(rad*Math.sin(ang));
            Vertice n = new Vertice(new Point(cx,cy), getnId(), false);
            anadirVertice(n);
            i++;
       }
       for(i=0;i<numvert;i++)
       {
           for(int j=i+1;j<numvert;j++)
           {
                // The draw falls in 1..100, so a prob of 100 or more joins every pair and a prob
                // of 0 or less joins none.
                int numero=Math.abs(ale.nextInt()) % 100 + 1;
                if(numero <= prob)
                {//creo la arista
                    Vertice nodoi=(Vertice)vertices.get(i);
                    Vertice nodoj=(Vertice)vertices.get(j);
                    Arista ar = new Arista(nodoi, nodoj,getaId(), false);
                    anadirArista(ar);
                }
           }
       }
    }
}
