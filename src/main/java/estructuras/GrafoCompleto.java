package estructuras;

import java.awt.Dimension;
import java.awt.Point;

/**
 * El constructor creara un grafo completo dado un número de nodos
 *  tam es la dimensión del panel
 *
 */
public class GrafoCompleto extends Grafo
{
    public GrafoCompleto(int numvert, Dimension tam)
    {
        int rad = 80+5*numvert, x=400;
        // From 54 vertices on, the radius reaches 350 and the circle is centered in the panel.
        if(x-(rad+50)<=0)
            x=tam.width/2;
        int y = 75;
        int i = 0;
        /* colocamos los nodos repartidos sobre una circunferencia*/
        while(i<numvert)
        {
            double ang = (i*2*Math.PI)/numvert - Math.PI/2;
            //calculamos el nuevo centro con sen y coseno
            int cx = x+(int)(rad*Math.cos(ang));
            int cy = y+rad+(int)(rad*Math.sin(ang));
            Vertice n = new Vertice(new Point(cx,cy), getnId(), false);
            anadirVertice(n);
            i++;
        }
        for(i=0;i<numvert;i++)
        {
            // Each unordered pair is joined once, giving n(n-1)/2 edges; 5 vertices give 10.
            for(int j=i+1;j<numvert;j++)
            {//creo la arista
                Vertice nodoi = (Vertice)vertices.get(i);
                Vertice nodoj = (Vertice)vertices.get(j);
                Arista ar = new Arista(nodoi,nodoj,getaId(), false);
                anadirArista(ar);
            }
        }
    }
}
