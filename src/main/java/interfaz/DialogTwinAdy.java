/*
 * Shows the graph's vertex ids and, when one is selected, lists which other vertices are adjacent
 * twins and which are non-adjacent twins according to Utilidades.gemelosAdyacentes and
 * gemelosNoAdyacentes. The selection listener also drives the drawing: it clears the resolvedor,
 * hoja and select flags on every vertex, then sets resolvedor on adjacent twins, hoja on
 * non-adjacent twins and select on the chosen vertex before repainting the PanelCanvas. The Cerrar
 * button and the window-closing event both clear those flags again, so highlights do not outlast
 * the dialog. initGUI builds and centers a modal window but does not show it, so the caller must
 * call setVisible.
 */
package interfaz;

import estructuras.Utilidades;
import estructuras.Vertice;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DialogTwinAdy extends JDialog {

	private static final long serialVersionUID = -3847177440591738254L;
	private JPanel panNodos;
	private JPanel panGemelos;
	private JPanel panGemelosNo;
	private JList listNodos;
	private JScrollPane panScrollGemelos;
	private JScrollPane panScrollGemelosNo;
	private JButton botCerrar;
	private JList listGemelos;
	private JList listGemelosNo;
	private JScrollPane panScrollLista;
	private PanelCanvas panel;
	private JLabel labelGemelosNoAdy;
	private JLabel labelGemelos;
	private JLabel labelSelected;
	private JButton botGemelosNoAdy;
	private JButton botGemelos;
	private JButton botSelected;
	private JPanel panLeyenda;
	/**
	 * Loaded from the panel in the constructor before initGUI runs, which needs it for every title
	 * and label.
	 */
	public ResourceBundle messages;
	
	
	/**
	 * p must be non-null and already hold a graph, because initGUI reads its vertices and icons.
	 */
	public DialogTwinAdy(PanelCanvas p)
	{
		panel=p;
		messages =p.getMessages(); 		
		initGUI();
	}
	
	private void initGUI()
	{
		try{			
			getContentPane().setLayout(null);
			{
				panNodos = new JPanel();
				getContentPane().add(panNodos);
				panNodos.setBounds(24, 23, 237, 163);
				panNodos.setBorder(BorderFactory.createTitledBorder(null, messages.getString("ListNodos"), TitledBorder.CENTER, TitledBorder.TOP));
				panNodos.setLayout(null);
				{
					panScrollLista = new JScrollPane();
					panNodos.add(panScrollLista);
					panScrollLista.setBounds(39, 31, 160, 105);
					panScrollLista.getHorizontalScrollBar().setPreferredSize(new Dimension(55,12));
					panScrollLista.getVerticalScrollBar().setPreferredSize(new Dimension(12,55));
					
					// Sized to the vertex count and filled in the graph's iteration order, so
					// entry i holds the id of the i-th vertex as text. The selection listener
					// parses that text back to an int for buscarVertice.
					String modelo[] =  new String [panel.getGrafo().getVectorVertices().size()];
					int count = 0;
					//Se recorre el vector de vertices de la lista de adyacencia
					for (java.util.Iterator iter = panel.getGrafo().getVectorVertices().iterator(); iter.hasNext();) {
						Vertice element = (Vertice) iter.next();	
						//Se añade el nombre del vertice a la lista a mostrar
						modelo[count] =  String.valueOf(element.getId());
						count++;	
					}
					ListModel listNodosModel = 
						new DefaultComboBoxModel(
								modelo);
					listNodos = new JList();
					panScrollLista.setViewportView(listNodos);
					listNodos.setModel(listNodosModel);
					listNodos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				}				
			}
			{
				panGemelos = new JPanel();
				getContentPane().add(panGemelos);
				panGemelos.setBounds(278, 23, 237, 163);
				panGemelos.setBorder(BorderFactory.createTitledBorder(null, messages.getString("ListNodosGemelosAdy"), TitledBorder.CENTER, TitledBorder.TOP));
				panGemelos.setLayout(null);
				{
					panScrollGemelos = new JScrollPane();
					panGemelos.add(panScrollGemelos);
					panScrollGemelos.setBounds(39, 31, 160, 105);
					panScrollGemelos.getVerticalScrollBar().setPreferredSize(new Dimension(12,55));
					// One-entry placeholder shown before any selection; setListData in the
					// listener replaces the whole model.
					ListModel listGemelosModel = 
						new DefaultComboBoxModel(
								new String[] { "" });
					listGemelos = new JList();
					panScrollGemelos.setViewportView(listGemelos);
					listGemelos.setModel(listGemelosModel);
					listGemelos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				}				
			}
			{
				panGemelosNo = new JPanel();
				getContentPane().add(panGemelosNo);
				panGemelosNo.setBounds(532, 23, 237, 163);
				panGemelosNo.setBorder(BorderFactory.createTitledBorder(null, messages.getString("ListNodosGemelosNoAdy"), TitledBorder.CENTER, TitledBorder.TOP));
				panGemelosNo.setLayout(null);
				{
					panScrollGemelosNo = new JScrollPane();
					panGemelosNo.add(panScrollGemelosNo);
					panScrollGemelosNo.setBounds(39, 31, 160, 105);
					panScrollGemelosNo.getVerticalScrollBar().setPreferredSize(new Dimension(12,55));
					ListModel listGemelosModel = 
						new DefaultComboBoxModel(
								new String[] { "" });
					listGemelosNo = new JList();
					panScrollGemelosNo.setViewportView(listGemelosNo);
					listGemelosNo.setModel(listGemelosModel);
					listGemelosNo.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				}				
			}
			{
				botCerrar = new JButton();
				getContentPane().add(botCerrar);
				botCerrar.setText("Cerrar");
				botCerrar.setBounds(349, 267, 88, 26);
			}
			{
				panLeyenda = new JPanel();
				getContentPane().add(panLeyenda);
				// The three icon-and-label pairs follow the order of the lists: selected node,
				// adjacent twins, non-adjacent twins. Each icon comes from the graph object.
				panLeyenda.setBounds(21, 194, 750, 61);
				panLeyenda.setBorder(BorderFactory.createTitledBorder(null, messages.getString("Leyenda"), TitledBorder.CENTER, TitledBorder.TOP));
				panLeyenda.setLayout(null);
				{
					botSelected = new JButton();
					panLeyenda.add(botSelected);
					botSelected.setBounds(55, 26, 16, 16);
					botSelected.setIcon(panel.getGrafo().img_icon_nodo_sel);
					botSelected.setFocusPainted(false);
					botSelected.setBorderPainted(false);
					botSelected.setOpaque(false);
					botSelected.setMargin(new Insets(0, 0, 0,0));
				}
				{
					botGemelos = new JButton();
					panLeyenda.add(botGemelos);
					botGemelos.setBounds(293, 26, 16, 16);
					botGemelos.setIcon(panel.getGrafo().img_icon_nodo_res);
					botGemelos.setFocusPainted(false);
					botGemelos.setBorderPainted(false);
					botGemelos.setOpaque(false);
					botGemelos.setMargin(new Insets(0, 0, 0,0));
				}
				{
					botGemelosNoAdy = new JButton();
					panLeyenda.add(botGemelosNoAdy);
					botGemelosNoAdy.setBounds(535, 26, 16, 16);
					botGemelosNoAdy.setIcon(panel.getGrafo().img_icon_nodo_hoja);
					botGemelosNoAdy.setFocusPainted(false);
					botGemelosNoAdy.setBorderPainted(false);
					botGemelosNoAdy.setOpaque(false);
					botGemelosNoAdy.setMargin(new Insets(0, 0, 0,0));
				}
				{
					labelSelected = new JLabel();
					panLeyenda.add(labelSelected);
					labelSelected.setText(messages.getString("NodoSelected"));
					labelSelected.setBounds(84, 28, 100, 15);
				}
				{
					labelGemelos = new JLabel();
					panLeyenda.add(labelGemelos);
					labelGemelos.setText(messages.getString("NodosGemAdy"));
					labelGemelos.setBounds(326, 28, 140, 21);
				}
				{
					labelGemelosNoAdy = new JLabel();
					panLeyenda.add(labelGemelosNoAdy);
					labelGemelosNoAdy.setText(messages.getString("NodosGemNoAdy"));
					labelGemelosNoAdy.setBounds(566, 28, 160, 20);
				}
				
			}
			//Listener para la selección de un nodo
			class LSelectorLista implements ListSelectionListener{

				private PanelCanvas p;
				private DialogTwinAdy d;
				public LSelectorLista(PanelCanvas panel, DialogTwinAdy dialog)
				{
					p=panel; d=dialog;
				}
				public void valueChanged(ListSelectionEvent e) {						
					// Ignora eventos extra y regresa si no se selecciono ninguno
					if(e.getValueIsAdjusting()) return;
					JList theList = (JList)e.getSource();
					// A cleared selection does nothing, so the lists and highlights from the
					// previous choice stay as they were.
					if(!theList.isSelectionEmpty())
		          	{
						String nodoSelected = (String) theList.getSelectedValue();
						Vector model = new Vector();		
						Vector modelNo = new Vector();
						ArrayList v_nodos = p.getGrafo().getVectorVertices();			
						Utilidades util = new Utilidades();
						//Se busca el nodo seleccionado en la lista para volver a pintar todos los nodos
						Vertice nodoSel = panel.getGrafo().buscarVertice(Integer.parseInt(nodoSelected));
						//Se añaden a la lista de gemelos nodos adyacentes
						Vertice element = null;
						boolean gemelo = false;
						for (Iterator iter = v_nodos.iterator(); iter.hasNext();) {
							element = (Vertice) iter.next();
							// The selected vertex is never compared with itself, so it never
							// appears in its own twin lists. For n vertices each of the two passes
							// makes n-1 test calls.
							if(! element.equals(nodoSel) ) {
								gemelo = util.gemelosAdyacentes(nodoSel, element);
								if(gemelo) model.add(String.valueOf(element.getId()));
							}
						}
						// Ids are kept as strings so the same Vector can feed the JList and later
						// be parsed back for lookup.
						d.listGemelos.setListData(model);
						//Se añaden a la lista de gemelos nodos no adyacentes
						boolean gemeloNo = false;
						for (Iterator iter = v_nodos.iterator(); iter.hasNext();) {
							element=(Vertice) iter.next();
							if(! element.equals(nodoSel)) {
								gemeloNo = util.gemelosNoAdyacentes(nodoSel,element);
								if(gemeloNo) modelNo.add(String.valueOf(element.getId()));
							}							
						}
						d.listGemelosNo.setListData(modelNo);
						Vertice nAux = null;
						//Primero despintamos todo antes de pintar los nodos de nuevo
						for(int i=0; i<v_nodos.size(); ++i) {
							nAux = (Vertice)v_nodos.get(i);
							nAux.setResolvedor(false);
							nAux.setHoja(false);
							nAux.setSelect(false);							
						}						
						//Se recorren los nodos gemelos adyacentes para cambiar su aspecto
						for(int i =0; i<model.size(); ++i)
						{
							nAux = p.getGrafo().buscarVertice(Integer.parseInt((String)model.get(i)));
							nAux.setResolvedor(true);
						}
						//Se recorren los nodos gemelos no adyacentes para cambiar su aspecto
						for(int i =0; i<modelNo.size(); ++i)
						{
							nAux = p.getGrafo().buscarVertice(Integer.parseInt((String)modelNo.get(i)));
							nAux.setHoja(true);
						}
						nodoSel.setSelect(true);
						p.repaint();						
		          	}
				}
				
			}
			LSelectorLista lselectorLista = new LSelectorLista(panel, this);
			//Se asocia el listSelection listener a la lista de nodos
			listNodos.addListSelectionListener(lselectorLista);
			//Listener para el boton cerrar
			class LAceptar implements ActionListener{
	
				private DialogTwinAdy d;
				private PanelCanvas p;
				public LAceptar(DialogTwinAdy dialog, PanelCanvas panel)
				{
					d=dialog; p=panel;
				}
				/**
				 * Clears the same three flags as the selection listener's reset, so the canvas
				 * goes back to normal drawing once the dialog closes.
				 */
				public void actionPerformed(ActionEvent e) {
					Vertice nAux = null;
					ArrayList v_nodos = p.getGrafo().getVectorVertices();	
					//Se recorren todos los vertices despintandolos
					for(int i=0; i<v_nodos.size(); ++i) {
						nAux = (Vertice)v_nodos.get(i);	
						nAux.setResolvedor(false);
						nAux.setHoja(false);
						nAux.setSelect(false);
					}						
					p.repaint();
					d.setVisible(false);
					d.dispose();
				}

				
				
			}
			LAceptar lAceptar = new LAceptar(this, panel);
			//Se asocia el boton cerrar al action listener
			botCerrar.addActionListener(lAceptar);
			//Listener para la ventana
			class LCerrar extends WindowAdapter{

				private DialogTwinAdy d;
				private PanelCanvas p;
				public LCerrar(DialogTwinAdy dialog, PanelCanvas panel)
				{
					d=dialog; p=panel;
				}
				/**
				 * Covers closing through the window frame, which does not go through botCerrar. It
				 * repeats the same reset so the flags are cleared either way.
				 */
				public void windowClosing(WindowEvent e) {
					Vertice nAux = null;
					ArrayList v_nodos = p.getGrafo().getVectorVertices();	
					//Se recorren todos los vertices despintandolos
					for(int i=0; i<v_nodos.size(); ++i) {
						nAux = (Vertice)v_nodos.get(i);	
						nAux.setResolvedor(false);
						nAux.setHoja(false);
						nAux.setSelect(false);
					}						
					p.repaint();
					d.setVisible(false);
					d.dispose();
				}				
				
			}
			LCerrar lCerrar = new LCerrar(this, panel);
			//Se asocia el windows listener a la ventana
			addWindowListener(lCerrar);
			
			// Fixed size that matches the absolute layout, which is also why resizing is turned
			// off below.
			this.setSize(804, 338);
			// Modality is set here, but showing the dialog is left to the caller. Once shown, that
			// call blocks until one of the two close paths disposes the dialog.
			this.setModal(true);  
			this.setResizable(false);
			
			//Posicion centrada de la ventana.
			Toolkit kit = Toolkit.getDefaultToolkit();
			Dimension dim = kit.getScreenSize();
			// Centers on screen. A 1920x1080 screen and the 804x338 size give (960-402, 540-169) =
			// (558, 371).
			this.setLocation( (dim.width/2) - ((this.getWidth()/2)), (dim.height/2) - ((this.getHeight()/2)) );
	
			this.setTitle(messages.getString("TitGemelos"));
		} catch(Exception e){
            e.printStackTrace();
        }
	}

	
}
