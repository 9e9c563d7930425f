/*
 * Holds the graph model: vertex and edge lists with matching counters, id generators, the selected
 * vertex or edge, display settings and the tree-mode flag. Edges go through anadirArista, which
 * rejects duplicates and links both vertices as adjacent. In tree mode it removes the edge again
 * if the graph stops being connected or becomes cyclic. Deleting a vertex first deletes every
 * incident edge, and hit testing and painting walk the lists in insertion order.
 */
package estructuras;

import interfaz.PanelCanvas;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class Grafo 
{
	/**
	 * Raw lists shared with subclasses. numVertices and numAristas stay in step with them only
	 * through anadirVertice, borrarVertice, anadirArista and BorrarArista.
	 */
	protected ArrayList vertices = new ArrayList();
	protected ArrayList aristas = new ArrayList();
	private int numVertices;
	private int numAristas;
	private Vertice vertice_select;
	private Arista arista_select;
	private int nId;
	private int aId;
	public ImageIcon img_icon_nodo = new ImageIcon(getClass().getClassLoader().getResource("iconos/web copia16.png"));
	public ImageIcon img_icon_nodo_sel = new ImageIcon(getClass().getClassLoader().getResource("iconos/indesign copia16.png"));
	public ImageIcon img_icon_nodo_res = new ImageIcon(getClass().getClassLoader().getResource("iconos/red-ball copia16.png"));
	public ImageIcon img_icon_nodo_hoja = new ImageIcon(getClass().getClassLoader().getResource("iconos/Bittorrent copia16.png"));
	public Color color_arista = Color.GREEN;
	public Color color_arista_sel = Color.RED;
	public boolean readOnly = false;
	private boolean arbol = false;
	private ResourceBundle messages;
	/**
	 * Read by ModificarModo, which toggles read-only mode only while this is 1.
	 */
	private double zoom = 1;
	public String RUTA_LOG = "C:/";
	public boolean MODE = false;
	
	
	public Grafo()
	{
		numVertices = 0;
		numAristas = 0;
		vertice_select = null;
		arista_select = null;
		nId = 1;
		aId = 1;
	}
	
	public int getNumVertices() { return numVertices; }
	public int getNumAristas() { return numAristas; }
	/**
	 * Post-increment: ids start at 1, so the first call returns 1 and the next returns 2. setNId
	 * and setAId can move the counters.
	 */
	public int getnId() { return nId++; }
	public int getaId() { return aId++; }
	public ArrayList getVectorVertices() { return vertices; }
	public ArrayList getVectorAristas() { return aristas; }
	public Vertice getVerticeSelect() { return vertice_select; }
	public Arista getAristaSelect() { return arista_select; }
	
	/**
	 * Keeps at most one vertex flagged as selected: the old vertex is unflagged before the new one
	 * is flagged, and passing null clears it. Picking a vertex when none was selected also clears
	 * the selected edge's flag, but arista_select itself keeps its value.
	 */
	public void setVerticeSelect(Vertice n)
	{
		if((vertice_select != null) && (n != null))
		{
			vertice_select.setSelect(false);
			vertice_select = n;
			n.setSelect(true);	
		}
		if((vertice_select == null) && (n != null))
		{
			vertice_select = n;
			vertice_select.setSelect(true);
			if(arista_select != null)
				arista_select.setSelect(false);
		}
		if((vertice_select == null) && (n == null))
		{
			vertice_select = n;
		}
		if((vertice_select != null) && (n == null))
		{
			vertice_select.setSelect(false);
			vertice_select = n;
		}
	}
	
	/**
	 * Mirror of setVerticeSelect for edges. When no edge was selected, the selected vertex's flag
	 * is cleared while vertice_select stays set.
	 */
	public void setAristaSelect(Arista a)
	{
		if((arista_select != null) && (a != null))
		{
			arista_select.setSelect(false);
			arista_select = a;
			a.setSelect(true);	
		}
		if((arista_select == null) && (a != null))
		{
			arista_select = a;
			arista_select.setSelect(true);
			if(vertice_select != null)
				vertice_select.setSelect(false);
		}
		if((arista_select == null) && (a == null))
		{
			arista_select = a;
		}
		if((arista_select != null) && (a == null))
		{
			arista_select.setSelect(false);
			arista_select = a;
		}
	}
		
	public void anadirVertice(Vertice v)
	{
		vertices.add(v);
		numVertices++;
	}
	
	public void borrarVertice(Vertice n)
	{
		
		Arista aAux = null;
		Iterator it = aristas.iterator();
		it = aristas.iterator();
		// Incident edges are collected first and removed afterwards, because removing them during
		// iteration would break the iterator.
		ArrayList aBorrar = new ArrayList();
		while(!aristas.isEmpty() && it.hasNext())
		{
			aAux = (Arista)it.next();
			if(((aAux.getNodoO() == n) || (aAux.getNodoF() == n)))
				aBorrar.add(aAux);
		}
		for(int i = 0; i < aBorrar.size(); i++)
			this.BorrarArista((Arista)aBorrar.get(i));
		aBorrar = null;
		vertices.remove(n);
		numVertices--;
	}
	
	/**
	 * Undirected lookup by vertex id: both (1,2) and (2,1) find an edge from vertex 1 to vertex 2.
	 */
	public boolean esta_ya(int num1, int num2)
	{
		Arista aAux = null;
		boolean encontrado = false;
		
		Iterator it = aristas.iterator();
		it = aristas.iterator();
		while(!aristas.isEmpty() && it.hasNext() && !encontrado)
		{
			aAux = (Arista)it.next();
			if(((aAux.getNodoO().getId() == num1) && (aAux.getNodoF().getId() == num2)) || ((aAux.getNodoO().getId() == num2) && (aAux.getNodoF().getId() == num1)))
			{
				encontrado = true;
			}
		}
		return encontrado;
	}
	
	public void anadirArista(Arista a)
	{
		// Duplicates are refused with text from messages, which must already be set with
		// setMessages; the same bundle supplies the tree-mode errors below.
		if(!esta_ya(a.getNodoO().getId(), a.getNodoF().getId()))
		{
			aristas.add(a);
			numAristas++;
			
			a.getNodoO().anadirAdyacente(a.getNodoF());
			a.getNodoF().anadirAdyacente(a.getNodoO());
			
			// En modo arbol se deshace la arista si el grafo deja de ser conexo o tiene ciclos
			if(arbol)
			{
				// Same connectivity test as ModificarModo: any zero off the diagonal of the matrix
				// filled by Utilidades counts as a failure. The edge has already been stored and
				// linked, so BorrarArista undoes both before the message appears.
				int laMatriz[][] = new int[numVertices][numVertices];
				Utilidades util = new Utilidades();
				util.CalcularMatriz(laMatriz, this);
				try
				{
					for(int f = 0; f < laMatriz.length; f++)
						for(int c = 0; c < laMatriz.length; c++)
							if((laMatriz[f][c] == 0) && (f != c))
								throw new Exception();
				}
				catch(Exception exc)
				{
					laMatriz = null;
					BorrarArista(a);
					javax.swing.JOptionPane.showMessageDialog(null, messages.getString("NoConexoNoArbol"), "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
				try
				{
					if(util.esGrafoCiclico(this))
						throw new Exception();
				}
				catch(Exception exc2)
				{
					BorrarArista(a);
					JOptionPane.showMessageDialog(null, messages.getString("CiclosNoArbol"), "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
		}
		else
			JOptionPane.showMessageDialog(null, messages.getString("YaExisteAris"), "Error", JOptionPane.ERROR_MESSAGE);
	}
	
	public void BorrarArista(Arista a)
	{
		// Unlinks the adjacency both ways and decrements the counter without checking that the
		// edge is in the list, so callers pass only edges already added.
		a.getNodoO().borrarAdyacente(a.getNodoF());
		a.getNodoF().borrarAdyacente(a.getNodoO());
		aristas.remove(a);
		numAristas--;
	}
	
	public Vertice buscarVertice(int id)
	{
		
		Vertice nAux = null;
		boolean encontrado = false;
		Iterator it = vertices.iterator();
		it = vertices.iterator();
		while(!vertices.isEmpty() && it.hasNext() && !encontrado)
		{
			nAux = (Vertice)it.next();
			if(nAux.getId() == id)
				encontrado = true;
		}
		if(encontrado)
			return nAux;
		else 
			return null;
	}
	
	/**
	 * Returns the zero-based list position of the vertex with this id, or -1 if there is none. Ids
	 * and positions can differ once vertices have been deleted.
	 */
	public int buscarIndiceVertice(int id)
	{
		
		Vertice nAux = null;
		int res = -1;
		int count = 0;
		
		boolean encontrado = false;
		Iterator it = vertices.iterator();
		it = vertices.iterator();
		while(!vertices.isEmpty() && it.hasNext() && !encontrado)
		{
			nAux = (Vertice)it.next();
			if(nAux.getId() == id)
			{
				encontrado = true;
				res = count;
			}
			count++;
		}
		return res;
	}
	
	public Vertice CompruebaClick(Point p)
	{
		Vertice nAux = null;
		boolean encontrado = false;
		Iterator it = vertices.iterator();
		it = vertices.iterator();
		while(!vertices.isEmpty() && it.hasNext() && !encontrado)
		{
			nAux = (Vertice)it.next();
			// A hit is a 17-by-17-pixel square centred on the vertex (±8, inclusive). When
			// vertices overlap, the earliest in the list wins.
			if((p.x <= (nAux.getPunto().x + 8) && (p.x >= (nAux.getPunto().x - 8)) && (p.y <= (nAux.getPunto().y + 8)) && (p.y >= (nAux.getPunto().y - 8))))
				encontrado = true;
		}
		if(encontrado)
			return nAux;
		else 
			return null;
	}
	
	public Arista CompruebaClickA(Point p)
	{
		Arista aAux = null;
		boolean encontrado = false;
		Iterator it = aristas.iterator();
		it = aristas.iterator();
		while(!aristas.isEmpty() && it.hasNext() && !encontrado)
		{
			aAux = (Arista)it.next();
			// Returns the first edge, in list order, whose Distancia test accepts the point.
			encontrado = aAux.Distancia(p);
		}
		if(encontrado)
			return aAux;
		else 
			return null;
	}
	
	public void setAId(int a) { aId = a; }
	
	public void setNId(int n) { nId = n; }
	
	public void setArbol(boolean b) { arbol = b; }
	
	public double getZoom() { return zoom; }
	
	public void setZoom(double z) { zoom = z; }
	
	public void setMessages(ResourceBundle m) { messages = m; }
	
	public boolean getArbol() { return arbol; }
	
	
	public void MatrizDistancias(PanelCanvas panel, int x, int y)
	{
		JPanel matriz = new JPanel();
		matriz.setLayout(new GridLayout(numVertices, numVertices));
		
	}
	
	public Arista NumArista(int n1, int n2)
	{
		Arista arista;
		// The loop is bounded by numAristas rather than the list size, so it relies on the counter
		// matching the list.
		for(int i = 0; i < numAristas; i++)
		{
			arista = (Arista)aristas.get(i);
			if(((arista.getNodoO().getId() == n1) && (arista.getNodoF().getId() == n2)) || 
					((arista.getNodoO().getId() == n2) && (arista.getNodoF().getId() == n1)))
			{
				return arista;
			}
		}
		return null;
	}
	
	public void ReadOnlyG()
	{
		readOnly = true;
		this.setVerticeSelect(null);
		this.setAristaSelect(null);
	}
	
	public void PintarGrafo(Graphics g)
	{
		int i = 0;
		int j = 0;
		Vertice nAux = null;
		Arista aAux = null;
		
		// Edges are drawn before vertices so the vertex icons cover the line ends.
		if(aristas.size() > 0)
		{
			for(j = 0; j < aristas.size(); j++)
			{
				aAux = (Arista)aristas.get(j);
				aAux.PintarArista(g, color_arista, color_arista_sel);
			}
		}
		
		if(vertices.size() > 0)
		{
			for(i = 0; i < vertices.size(); i++)
			{
				nAux = (Vertice)vertices.get(i);
				nAux.pintarVertice(g, img_icon_nodo, img_icon_nodo_sel, img_icon_nodo_res, img_icon_nodo_hoja);
			}
		}
	}
}
