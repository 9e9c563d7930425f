package estructuras;

import java.awt.Dimension;
import java.awt.Point;

/**
 * El constructor creara una rueda con un paño de ciclo y conectado cada nodo con el centro.
 *  dim es la dimensión del panel
 *
 */
public class GrafoRueda extends Grafo
{
    public GrafoRueda(int numvert, Dimension dim)
    {
        //Lo hacemos con el mismo patrón que el Ciclo:
        int rad = 80+5*numvert, x=400;
        if(x-(rad+50)<=0)
            x=dim.width/2;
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
        
        // With 2 rim vertices the modulo would add the same edge twice, so only one is created.
        if(numvert != 2)
        {
            for(i=0;i<numvert;i++)
            {
                Vertice nodoi=(Vertice)vertices.get(i);
                Vertice nodoj=(Vertice)vertices.get((i+1)%numvert);
                Arista ar = new Arista(nodoi, nodoj,getaId(), false);
                anadirArista(ar);
            }
        }
        else //si son 2 solo creamos una arista entre ellos.
        {
            Vertice nodoi = (Vertice)vertices.get(0);
            Vertice nodoj = (Vertice)vertices.get(1);
            Arista ar = new Arista(nodoi,nodoj,getaId(), false);
            anadirArista(ar);
        }
        
        //nodo del centro y sus respectivas aristas (hasta el ciclo)
        Vertice n = new Vertice(new Point(x,y+rad), getnId(), false);
        // The hub sits at the circle center and is added after the rim, so its index is numvert
        // and the loop below only visits rim vertices.
        anadirVertice(n);
            
        // For n≥3 the wheel has 2n edges, so 6 rim vertices give 12.
        for(int j=0;j<numvert;j++)
        {
            Vertice nodoj=(Vertice)vertices.get(j);
            Arista ar = new Arista(n, nodoj,getaId(), false);
            anadirArista(ar);
        }
    }
}
