package estructuras;

import interfaz.PanelCanvas;

import java.awt.Point;

import javax.swing.JOptionPane;

/**
 * El constructor creará el grafo de Petersen
 * 
 *  p es el panel en el que vamos a pintar el grafo
 *  ratio es la relación que guardarán las aristas del ciclo interior, por ejemplo
 *  siendo Numvertices = 10 tenemos esto:
 *  0-1, 1-2, 2-3, 3-4, 4-0. Un ciclo.
 *  
 *  Los nodos del 5 al 9 forman la estrella interior, unidos según el ratio.
 *
 */
public class GrafoPetersen extends Grafo
{
    private PanelCanvas p;
    
    /**
     * Todos los casos para que no de error y sea el de Petersen SON DOS:
     * - Numvertices = 10, ratio = 2
     * - Numvertices = 10, ratio = 3
     * Se sabe que el ratio tiene que ser 2 o 3 para que sea el de Petersen.
     * @param numvert número de nodos
     * @param ratio salto entre los nodos unidos del ciclo interior
     * @param pan panel en el que se pinta el grafo
     */
    public GrafoPetersen(int numvert, int ratio, PanelCanvas pan)
    {
        p=pan; //es el panel en el que vamos a pintar el grafo.
        
        try
        {
            int rad = 100+8*numvert, x=400;
            if(x-(rad+50)<=0)
                 x=p.getSize().width/2;
            int y = 75;
            int i = 0, xIni = x;
            // The outer circle holds the first numvert/2 vertices, which are joined into a cycle.
            while(i<(numvert/2))
            {
                double ang = (i*2*Math.PI)/(numvert/2) - Math.PI/2;
                //calculamos el nuevo centro con sen y coseno
                int cx = x+(int)(rad*Math.cos(ang));
                int cy = y+rad+(int)(rad*Math.sin(ang));
                Vertice n = new Vertice(new Point(cx,cy), getnId(), false);
                anadirVertice(n);
                i++;
            }
            
            for(i=0;i<(numvert/2);i++)
            {
                Vertice nodoi=(Vertice)vertices.get(i);
                Vertice nodoj=(Vertice)vertices.get((i+1)%(numvert/2));
                Arista ar = new Arista(nodoi, nodoj,getaId(), false);
                anadirArista(ar);
            }
            int rad2 = rad;
            rad = 100+2*numvert;
            //resto la x de nuevo al principio
            x = xIni;
            if(x-(rad+50)<=0)
                x=p.getSize().width/2;
            //en el momento que realizo el desplazamiento también resto el alto
            y = 75+rad2-rad;
            // With odd numvert, the inner circle gets one vertex more than the outer one, and that
            // last vertex gets no edges.
            i = (numvert/2);
            while(i<numvert)
            {
                // i starts at numvert/2, so the extra full turn puts inner vertex k on the same
                // ray as outer vertex k.
                double ang = (i*2*Math.PI)/(numvert/2) - Math.PI/2;
                //calculamos el nuevo centro con sen y coseno
                int cx = x+(int)(rad*Math.cos(ang));
                int cy = y+rad+(int)(rad*Math.sin(ang));
                Vertice n = new Vertice(new Point(cx,cy), getnId(), false);
                anadirVertice(n);
                i++;
            }
            
            for(i=0;i<(numvert/2);i++)
            {
                Vertice nodoi=(Vertice)vertices.get(i+(numvert/2));
                // Inner vertex k is joined to ((k+ratio) mod h)+h, where h=numvert/2. With 10
                // vertices and ratio 2 this gives 5-7, 6-8, 7-9, 8-5, 9-6; ratio 3 gives the same
                // pairs.
                Vertice nodoj=(Vertice)vertices.get(
                        ((i+(numvert/2)+ratio)%(numvert/2))+(numvert/2));
                
                Arista ar = new Arista(nodoi, nodoj,getaId(), false);
                anadirArista(ar);
            }
            
            //las aristas entre el ciclo exterior y el interior:
            for(i=0;i<(numvert/2);i++)
            {
                Vertice nodoi = (Vertice)vertices.get(i);
                Vertice nodoj = (Vertice)vertices.get(i+(numvert/2));
                Arista ar = new Arista(nodoi,nodoj,getaId(), false);
                anadirArista(ar);
            }
            // The panel only receives the graph when no exception was thrown.
            this.p.setGrafo(this);
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(null, p.getMessages().getString("ErrorPetersen"),"Error",JOptionPane.ERROR_MESSAGE);

        }
    }
}
