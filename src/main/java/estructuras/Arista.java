/*
 * An undirected edge between two Vertice objects, with an id, a selection flag and a weight that
 * starts at 1. It draws itself in one of two colours and decides whether a click hits it: the
 * point must be within 5 pixels of the line through both ends and inside their padded bounding
 * box.
 */
package estructuras;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class Arista
{
	private Vertice origen;
	private Vertice fin;
	private int id;
	private boolean sel;
	public int peso;
	
	public Arista(Vertice o, Vertice f, int i, boolean s)
	{
		origen = o;
		fin = f;
		id = i;
		sel = s;
		peso = 1;
	}
	
	public Vertice getNodoO() { return origen; }
	public Vertice getNodoF() { return fin; }
	public int getId() { return id; }
	public boolean getSeleccionada() { return sel; }
	
	public void PintarArista(Graphics g, Color c1, Color c2)
	{
		if(sel)
			g.setColor(c2);
		else
			g.setColor(c1);
		
		g.drawLine(origen.getPunto().x, origen.getPunto().y, fin.getPunto().x, fin.getPunto().y);
		g.setColor(Color.black);
	}
	
	public void setSelect(boolean s) { sel = s; }
	
	public boolean enRectangulo(int x, int y)
	{
		int cxo = origen.getPunto().x;
		int cyo = origen.getPunto().y;
		int cxd = fin.getPunto().x;
		int cyd = fin.getPunto().y;
		boolean estaEnRectangulo;
		
		// The box is padded by 5 pixels with strict comparisons, so a horizontal or vertical edge,
		// whose box has zero height or width, can still be hit.
		estaEnRectangulo = (cxo > cxd) ? ((cxo + 5) > x) && (((cxd - 5) < x)) : ((cxd + 5) > x) && ((cxo - 5) < x); 
		
		estaEnRectangulo = (cyo > cyd) ? estaEnRectangulo && ((cyo + 5) > y) && (((cyd - 5) < y)) : estaEnRectangulo && ((cyd + 5) > y) && ((cyo - 5) < y); 
		
		return estaEnRectangulo;
	}
	
	public boolean Distancia(Point p)
	{
		double xOrigen = origen.getPunto().x;
		double yOrigen = origen.getPunto().y;
		double xDestino = fin.getPunto().x;
		double yDestino = fin.getPunto().y;
		double m, v1, v2;
		double A, B, C;
		double num, den;
		double n1, n2;
		double distancia;
		
		if(yOrigen > yDestino)
			m = yOrigen - yDestino / xOrigen - xDestino;
		else
			m = Math.abs(yDestino - yOrigen / xDestino - xOrigen);

		// Distancia del punto a la recta que pasa por los dos vertices
		v1 = xDestino - xOrigen;
		v2 = yDestino - yOrigen;
		A = v2;
		B = -v1;
		n1 = -xOrigen * v2;
		n2 = -yOrigen * v1;
		C = n1 - n2;
		
		// Worked case: ends (0,0) and (10,0) with a click at (5,3) give A = 0, B = -10, C = 0 and
		// distance 30 / 10 = 3, a hit once the box test passes. Identical ends give 0/0, which is
		// NaN, so the comparison fails.
		num = Math.abs(A * p.x + B * p.y + C);
		den = Math.sqrt(Math.pow(A, 2) + Math.pow(B, 2));
		distancia = num / den;
		
		if((distancia < 5) && (enRectangulo(p.x, p.y)))
			return true;
		return false;
	}
}
