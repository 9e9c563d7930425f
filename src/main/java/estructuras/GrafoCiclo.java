/*
 * Builds a cycle graph by placing numvert vertices evenly on a circle, starting from the top, and
 * then joining each vertex to the next one.
 */
package estructuras;

import java.awt.Dimension;
import java.awt.Point;

/**
 * El constructor creara un ciclo dado un número de nodos.
 *  dim es la dimensión del panel
 *
 */
public class GrafoCiclo extends Grafo
{
    public GrafoCiclo(int numvert, Dimension dim)
    {
        int rad = 80+5*numvert, x=400;
        if(x-(rad+50)<=0)
            x=dim.width/2;
        int y = 75;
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
            Vertice nodoi=(Vertice)vertices.get(i);
            // The modulo joins the last vertex back to vertex 0, so n vertices give n edges; with
            // 2 vertices both edges join the same pair.
            Vertice nodoj=(Vertice)vertices.get((i+1)%numvert);
            Arista ar = new Arista(nodoi, nodoj,getaId(), false);
            anadirArista(ar);
        }
    }
}
