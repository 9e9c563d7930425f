package estructuras;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;

/**
 * Árbol en el que cada nodo tiene como mucho un número dado de hijos.
 */
public class GrafoArbol extends Grafo
{
    /**
     * El constructor creará un árbol dado un número de nodos, un grado y la dimensión del panel
     *
     * @param numvert número de nodos
     * @param grado grado de la raiz
     * @param d dimensión del panel donde se dibuja
     */
    public GrafoArbol(int numvert,int grado, Dimension d)
    {
        // Layout pass: vertices are placed in breadth-first order, one row per level, with rows 70
        // px apart and siblings 30 px apart.
        int nivel=1;
        double finNivel=Math.pow(grado,nivel)+(nivel-1)*grado;
        int w=d.width,dist=30,nX=500,nivelMax,wTotal;
        nivelMax=NivelF(numvert,grado);
        /* Si el dibujo va a exceder demasiado la ventana lo desplazo a un lado*/
        w=((int)Math.pow(grado,nivelMax)*dist)/2;
        if(nX-(w+30)<0)
             nX=d.width/2;
        int nY=100; /* Ponemos la coordenada y del nodo inicial siempre a 100*/
/* ----- Creo las posiciones de todos los vertices del grafo uno por uno*/
        wTotal=(dist*(((int)Math.pow(grado,nivel))-1))/2;
        int nXPadre=nX;
        Vertice n = new Vertice(new Point(nX,nY), getnId(), false);
        anadirVertice(n);
        nY+=70;
        for(int i=1;i<numvert;i++)
        {
            // finNivel is the index of the last vertex in the current row. A row of grado^nivel
            // vertices starting at i ends at i+grado^nivel-1.
            if (i>finNivel)
            {   nY+=70;
                nivel++;
                finNivel=Math.pow(grado,nivel)+(i-1);
                wTotal=dist*(((int)Math.pow(grado,nivel))-1)/2;
                // Each row is centered under the root. With grado 2, the second row of 4 nodes
                // starts 30*(4-1)/2 = 45 px left of the root.
                nX=nXPadre-wTotal;
                if(nX<=0)
                     nX=15;
            }
            else if(i==1)
            {
               wTotal=(dist*(((int)Math.pow(grado,nivel))-1))/2;
               nX=nX-wTotal;
               if(nX<=0)
                    nX=15;
            }
            else
            {
                // This equals dist whenever grado^nivel is nonzero, so each sibling moves 30 px
                // right.
                wTotal=(dist*((int)Math.pow(grado,nivel)))/(int)Math.pow(grado,nivel);
                nX=nX+wTotal;              
            }
            n = new Vertice(new Point(nX,nY), getnId(), false);
            anadirVertice(n);
        }
        /* ----- Creo las aristas enre pares de vertices */
        /* El primero tiene una arista al 1 , otra al 2 y si hubiera más otra al 3 y así hasta la que salga del último (n)*/
        /* El segundo tiene una arista al (n+1) ,otra al (n+2) y otra al (n+3) */
        nivel=0;
        finNivel=F(nivel,grado)+(nivel-1)*grado;;
        for(int i=0;i<getNumVertices();i++)
        {
            if (i>finNivel)
            {   nivel++;
                finNivel=F(nivel,grado)+(i-1);
            }
            Vertice nO = (Vertice)getVectorVertices().get(i);
            // The level terms cancel, so nx is always grado*i+1. With grado 3, vertex 2 gets
            // children 7, 8 and 9, and every vertex but 0 gets exactly one parent.
            int nx=F(nivel+1,grado)+grado*(i-F(nivel,grado));
            for(int j=0;j<grado;j++)
            {
                // Children are assigned in index order. Once nx reaches the vertex count, all
                // remaining vertices are leaves.
                if(nx==getNumVertices())
                {
                    this.setArbol(true);
                    return;
                }
                Vertice nF = (Vertice)getVectorVertices().get(nx);
                Arista a = new Arista(nO,nF,getaId(),false);
                anadirArista(a);
                nx++;
            }
        }
         this.setArbol(true);
    }
    
    /**
     * This is the vertex count of a full tree with levels 0..nivel, for example F(2,3)=1+3+9=13.
     */
    public int F(int nivel,int grado)
    { 
        int res=0;
        for(int i=0;i<=nivel;i++)
            res+=Math.pow(grado,i);
        return res;
    }
    
    /**
     * Returns the smallest i≥1 with F(i,grado)≥numver; numver=7 with grado=2 gives 2.
     */
    public int NivelF(int numver,int grado)
    {
        int i=1;
        boolean acaba=false;
        while(!acaba)
        {
            if(F(i,grado)<numver)
                i++;
            else
                acaba=true;
        }
        return i;
    }
    
    /**
     * Devuelve los nodos que son padres de otros.
     * @return lista de los nodos padre
     */
    public ArrayList nodosPadre()
    {
        ArrayList resultado = new ArrayList();
        // With fewer than 3 vertices, the first vertex is returned as the only parent.
        if (this.getNumVertices() >= 3)
        {
            Utilidades util = new Utilidades();
            Vertice n = null;
            int[][] distancias = new int[getNumVertices()][getNumVertices()];
            util.CalcularMatriz(distancias, this);
            for(int i = 0; i < vertices.size();i++)
            {
                n =(Vertice) vertices.get(i);
                // The root (first vertex) has no parent, so one neighbour is enough for it.
                if (n.getAdyacentes().size()>1 || i==0)
                {
                    if (nodoPadre(n,distancias, this.vertices) == true)
                        resultado.add(n);
                }
            }
        }
        else
            resultado.add(this.vertices.get(0));
        return resultado;
    }
    
    /**
     * Devuelve si un nodo es padre de algún otro.
     * @param n nodo a comprobar
     * @param distancias matriz de distancias entre nodos
     * @param nodos lista de nodos del grafo
     * @return true si todos sus adyacentes están a distancia 1
     */
    public boolean nodoPadre(Vertice n, int [][]distancias, ArrayList nodos)
    {
        boolean esPadre = true;
        Vertice nAux = null;
        
            // Returns false at the first neighbour whose distance entry is not 1. A vertex with no
            // neighbours yields true.
            for(int k = 0; k < n.getAdyacentes().size(); k++)
            {
               nAux =(Vertice) n.getAdyacentes().get(k);
               if (distancias[nodos.indexOf(n)][nodos.indexOf(nAux)] != 1)
                   return false;
            }
        
        return esPadre;
    }
}
