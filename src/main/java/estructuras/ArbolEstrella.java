/*
 * Builds a star-shaped tree: numvert vertices evenly spaced on a circle of radius 80 + 5*numvert,
 * starting from the top, plus a centre vertex joined to each of them. For numvert = 4, rad = 100
 * and the centre sits at (400, 175).
 */
package estructuras;

import java.awt.Dimension;
import java.awt.Point;


public class ArbolEstrella extends Grafo
{
	public ArbolEstrella(int numvert, Dimension dim)
	{
		double ang;
		int cx, cy, rad, x, y;
		Vertice n;
		Arista ar;
		
		rad = 80 + (5*numvert);
		x = 400;
		if(((400 - (rad+50)) <= 0))
			x = dim.width / 2;
		y = 75;
		
		for(int i = 0; i < numvert; i++)
		{
			ang = ((i * 2 * Math.PI) / ((double)numvert)) - (Math.PI/2);
			cx = x + (int)(rad * Math.cos(ang));
			cy = y + rad + (int)(rad * Math.sin(ang));
			n = new Vertice(new Point(cx, cy), getnId(), false);
			anadirVertice(n);
		}
		
		// Vertice central al que se unen todos los demas
		n = new Vertice(new Point(x, y + rad), getnId(), false);
		anadirVertice(n);
		
		for(int j = 0; j < numvert; j++)
		{
			Vertice nodoj = (Vertice)vertices.get(j);
			ar = new Arista(n, nodoj, this.getaId(), false);
			anadirArista(ar);
		}
		
		// Tree mode is set last, so the edges above are added without the connectivity and cycle
		// checks.
		this.setArbol(true);
	}

}
