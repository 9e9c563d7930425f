/*
 * Holds one graph vertex: its screen point, numeric id, selection flag and a list of neighbouring
 * vertices, plus public int fields that other code reads and writes directly. pintarVertice draws
 * the vertex as a 16-by-16 icon centred on its point, with the id as a label, and picks the icon
 * and label colour from the selection, hoja and resolvedor flags.
 */
package estructuras;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;

import javax.swing.ImageIcon;

public class Vertice
{
    private Point p;
    private int id;
    private boolean sel;
    /**
     * getAdyacentes returns this same list, so callers that add or remove through it change this
     * vertex's neighbours; setAdyacentes replaces the list outright.
     */
    private ArrayList adyacentes = new ArrayList();

    public int distaux;

    public int distancia;
    public int padre;
    public int isDead;

    private boolean resolvedor;
    private boolean hoja;


    public Vertice(Point x,int i,boolean s)
    {
        p=x;
        id=i;
        sel=s;
        distaux  = 0;
        resolvedor = false;
        hoja = false;
    }
    public Point getPunto()
    {
        return p;
    }
    public int getId()
    {
        return id;
    }
    public boolean GetSeleccionado()
    {
      return sel;
    }
    public ArrayList getAdyacentes()
    {
      return adyacentes;
    }
    public void setAdyacentes (ArrayList ad)
    {
      adyacentes = ad;
    }
    public void setSelect(boolean s)
    {
       sel = s;      
    }
    public void setPoint(Point punto)
    {
        p = punto;
    }
    public void setResolvedor (boolean estado)
    {
      resolvedor = estado;
    }
    public void setHoja (boolean estado)
    {
        hoja = estado;
    }
    public boolean getResolvedor()
    {
       return resolvedor; 
    }
    public void anadirAdyacente (Vertice n)
    {
      adyacentes.add(n);
    }
    public void borrarAdyacente (Vertice n)
    {
      adyacentes.remove(n);
    }
    
    public void pintarVertice (Graphics g,ImageIcon ruta1, ImageIcon ruta2, ImageIcon ruta3, ImageIcon ruta4)
    {
   	  // Salvo fuente antigua
   	  Font fuenteAntigua = g.getFont();
   	  Font fuenteNueva = new Font("Monospaced",Font.BOLD,13);

      // Establezco la fuente
   	  g.setFont(fuenteNueva);
   	  ImageIcon ruta;
   	  
      // Selection overrides the other flags, and hoja overrides resolvedor: an unselected vertex
      // with both hoja and resolvedor true gets ruta4 and a black label.
      if (sel == false)
      {
    	  if(resolvedor == true || hoja == true)
    	  {
    		  if(hoja == true)
        	  {
        		  ruta = ruta4;
        		  g.setColor(Color.black);
        	  }
        	  else
        	  {    		      			  
        		  ruta = ruta3;
        		  g.setColor(Color.RED);
          	  }               
    	  }
    	  else
          {
        	  ruta = ruta1;
        	  g.setColor(Color.black);
          }  	
    	  
      }
      else
      {
    	  ruta = ruta2;    	    	
    	  g.setColor(Color.ORANGE);
      }
      
      // The label starts 10 pixels right of and 5 above the point, and the icon's corner sits 8 up
      // and left, so the 16-pixel image is centred on the point.
      g.drawString(Integer.toString(id), p.x+10, p.y-5);
      g.drawImage(ruta.getImage(), p.x-8, p.y-8, 16 , 16,null);
      // The colour goes back to black and the saved font is restored, so later drawing on the same
      // Graphics is unaffected.
      g.setColor(Color.black);
      
      // Restauro la fuente que habia
      g.setFont(fuenteAntigua);
    }

}
