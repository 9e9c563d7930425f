/*
 * Shows a modal help browser with a topic tree on the left and an HTML page on the right.
 * createNodes builds the tree from translated labels, and each leaf carries a NodoInfo holding a
 * classpath URL. Category nodes mostly hold plain strings, so the selection listener maps them
 * back to a page by comparing their label with bundle texts. initHelp resolves those category
 * pages into fields and loads the opening page. Every page reaches the JEditorPane through
 * displayURL, which is why htmlPane must exist before initHelp runs.
 */
package interfaz;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

public class DialogAyuda extends JDialog {

	private static final long serialVersionUID = -2436223850552257445L;
	
	//Componentes
	private JPanel contenedor;
	private JTree tree;
	private JButton botCerrar;
	private JEditorPane htmlPane;
	
	//Especificacion de la ayuda que decide si se debe imprimir (true) o no (false)
	private static boolean DEBUG = false;
	
	//Varible del tipo clase URL que apunta al DocumentBase de cada contenido
	private URL helpURL, fileURL, newURL, editURL, resURL, distanceURL, specialURL, selModosURL, configURL,
		zoomURL, languageURL, twinURL;
	/**
	 * Recurso en función del idioma
	 */
	private ResourceBundle messages;
	
	/**
	 * panel supplies the language bundle; initGUI builds the dialog and also shows it, blocking
	 * here until it is closed because the dialog is modal.
	 */
	public DialogAyuda(PanelCanvas panel)	{
		super();
		messages = panel.getMessages();
		this.initGUI();
	}
	
	private void initGUI() {
		try {	
			getContentPane().setLayout(null);
			this.setTitle(messages.getString("Ayuda"));
			// The size is set early because the centring step near the end reads
			// getWidth/getHeight.
			this.setSize(756, 492);
			//Creación del nodo raíz
			DefaultMutableTreeNode top = new DefaultMutableTreeNode(messages.getString("Ayuda"));
			// The whole node hierarchy is built before the JTree is created, so the tree model
			// starts out complete.
			createNodes(top);
				 
			//Creacion de un JTree que usa un DefaultTreeModel para su modelo y el nodo raiz "top"
			tree = new JTree(top);		
			// With single selection, each event's path ends at exactly one node, which the
			// listener reads as the node just chosen.
			tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
				 
			//Escucha al evento de selección de los nodos del árbol
			//Dependiendo del nodo su selección cargará un fichero html u otro
			tree.addTreeSelectionListener(new TreeSelectionListener() {
					@Override
					public void valueChanged(TreeSelectionEvent e) 
					{
						// The cast holds because createNodes builds every node as a
						// DefaultMutableTreeNode.
						DefaultMutableTreeNode node =(DefaultMutableTreeNode) e.getPath().getLastPathComponent();
						Object nodeInfo = node.getUserObject();
						
						//Si es un nodo hoja (documento) entonces cargamos directamente su documento correspondiente
						if (node.isLeaf()) 
						{
							// createNodes gives every leaf a NodoInfo, so for the tree it builds
							// this cast succeeds and the leaf's own URL is shown.
							NodoInfo nodo = (NodoInfo)nodeInfo;
							displayURL(nodo.nodoURL);
							if (DEBUG) 
								System.out.print(nodo.nodoURL + ":  \n    ");
						} 
						else //Si es un nodo contenido entonces tenemos que ver su URL dependiendo de nombre de nodo que tenga asignado 
						{
							// Non-leaf nodes are matched by their shown label. The "Nuevo" node
							// holds a NodoInfo but has children, so it arrives here and its
							// toString label picks newURL. The first equal text in the chain wins,
							// and a label with no match leaves the current page on screen.
							String sNode = nodeInfo.toString();
							if (sNode.equals(messages.getString("Ayuda")))
								displayURL(helpURL);
							else if (sNode.equals(messages.getString("Archivo")))
								displayURL(fileURL);
							else if (sNode.equals(messages.getString("Nuevo")))
								displayURL(newURL);
							else if (sNode.equals(messages.getString("Editar")))
								displayURL(editURL);
							else if (sNode.equals(messages.getString("Resolver")))
								displayURL(resURL);
							else if (sNode.equals(messages.getString("DistMétrica")))
								displayURL(distanceURL);
							else if (sNode.equals(messages.getString("GEspec")))
								displayURL(specialURL);
							else if (sNode.equals(messages.getString("SelModos")))
								displayURL(selModosURL);
							else if (sNode.equals(messages.getString("Preferencias"))) 
								displayURL(configURL);
							else if (sNode.equals(messages.getString("Zoom")))
								displayURL(zoomURL);
							else if (sNode.equals(messages.getString("CambioIdioma")))
								displayURL(languageURL);
							else if (sNode.equals(messages.getString("GemelosAdy")))
								displayURL(twinURL);
						}
						// This runs for leaves and categories alike, after the page has been
						// requested.
						if (DEBUG) 
							System.out.println(nodeInfo.toString());
					}
			});
				 
			//Creacion del componente donde se cargará el contenido y la ventana con el contenido
			contenedor = new JPanel();
			// contenedor is placed by the content pane's null layout at these bounds, inside the
			// 756x492 window.
			contenedor.setBounds(20, 12, 705, 391);
			JScrollPane treeView = new JScrollPane(tree);
			htmlPane = new JEditorPane();
			htmlPane.setEditable(false);
			// Must come after htmlPane is created, because initHelp ends by calling displayURL,
			// which writes into htmlPane.
			initHelp();
			JScrollPane htmlView = new JScrollPane(htmlPane);
						
			JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
			// In a horizontal split the "top" component is the left side and the "bottom" one is
			// the right, so the tree sits left and the page right.
			splitPane.setTopComponent(treeView);
			splitPane.setBottomComponent(htmlView);
			Dimension minimumSize = new Dimension(100, 50);
			htmlView.setMinimumSize(minimumSize);
			htmlView.setPreferredSize(new Dimension(189, 256));
			treeView.setMinimumSize(minimumSize);
			treeView.setPreferredSize(new Dimension(179, 252));
			// The divider starts 200 pixels from the left edge, which is wider than the tree's
			// preferred width of 179.
			splitPane.setDividerLocation(200);
			splitPane.setDividerSize(20);
			contenedor.add(splitPane);
			// JDialog.add forwards to the content pane, so this panel sits beside the close button
			// under the same null layout.
			add(contenedor);
			contenedor.setBorder(BorderFactory.createTitledBorder(messages.getString("ÍndiceCont")));
			splitPane.setBounds(11, 12, 567, 241);
			splitPane.setFocusTraversalPolicyProvider(true);
			splitPane.setPreferredSize(new java.awt.Dimension(669, 350));
	    
			{
				botCerrar = new JButton();
				getContentPane().add(botCerrar);
				botCerrar.setText(messages.getString("Cerrar"));
				botCerrar.setBounds(323, 420, 90, 26);
				class LCerrar implements ActionListener{
					private DialogAyuda d;
					public LCerrar(DialogAyuda dialog){
						this.d = dialog;
					}
					@Override
					public void actionPerformed(ActionEvent e) {
						d.setVisible(false);
						d.dispose();
						
					}
				
				}
				LCerrar lCerrar = new LCerrar(this);
				botCerrar.addActionListener(lCerrar);
			}
			
			this.setModal(true);
			this.setResizable(false);
			Toolkit kit = Toolkit.getDefaultToolkit();
			Dimension dim = kit.getScreenSize();
			// Centres using the size set earlier; on a 1920x1080 screen this gives (960-378,
			// 540-246) = (582, 294).
			this.setLocation(dim.width/2-this.getWidth()/2,dim.height/2-this.getHeight()/2);
			this.setVisible(true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Resolves each category page against the classpath root through the class loader, then loads
	 * the root help page into the pane.
	 */
	private void initHelp(){
		String s = null;
		try {
			helpURL = this.getClass().getClassLoader().getResource("ayuda/ayuda.html");
			fileURL = this.getClass().getClassLoader().getResource("ayuda/archivo.html");
			newURL = this.getClass().getClassLoader().getResource("ayuda/nuevo.html");
			editURL = this.getClass().getClassLoader().getResource("ayuda/editar.html");
			resURL = this.getClass().getClassLoader().getResource("ayuda/res.html");
			distanceURL = this.getClass().getClassLoader().getResource("ayuda/distance.html");
			specialURL = this.getClass().getClassLoader().getResource("ayuda/special.html");
			selModosURL = this.getClass().getClassLoader().getResource("ayuda/selModos.html");
			configURL = this.getClass().getClassLoader().getResource("ayuda/preferencias.html");
			zoomURL = this.getClass().getClassLoader().getResource("ayuda/zoom.html");
			languageURL = this.getClass().getClassLoader().getResource("ayuda/cambioIdioma.html");
			twinURL = this.getClass().getClassLoader().getResource("ayuda/gemelos.html");
			
			// The pane opens on the root topic page before any tree node is selected.
			displayURL(helpURL);
		} 
		catch (Exception e) {
			System.err.println("Couldn't create help URL: " + s);
		}
	}
	
	/**
	 * The single place that loads a page. A read failure is reported on standard error, and the
	 * pane keeps whatever it showed before.
	 */
	private void displayURL(URL url)
	{
		try 
		{
			htmlPane.setPage(url);
		} catch (IOException e) 
		{
			System.err.println("Attempted to read a bad URL: " + url);
		}
	}
	
	/**
	 * Clase auxiliar para dar valores al DefaultTreeModel
	 * nodoName campo con el nombre del nodo que va a aparecer
	 * nodoUrl campo con la dirección del documento html 
	 */
	private class NodoInfo 
	{
		/**
		 * Label shown in the tree; toString returns it, so it is also the text the selection
		 * listener compares.
		 */
		public String nodoName;
		public URL nodoURL;
		public String prefix = "file:" + System.getProperty("user.dir") +  System.getProperty("file.separator"); 


		public NodoInfo(String nodo, String filename) 
		{
			nodoName = nodo;
			// getClass() here is NodoInfo, so the file is looked up through the same class loader
			// as in initHelp, relative to the classpath root.
			nodoURL = this.getClass().getClassLoader().getResource(filename);
		}


		/**
		 * JTree renders a node by calling toString on its user object, so this makes the
		 * translated name appear instead of the object's default text.
		 */
		@Override
		public String toString() 
		{
			return nodoName;
		}
	}
	
	/**
	 * Método para crear los nodos del árbol
	 * Organiza los temas de la ayuda a través de nodos del árbol
	 * Añade a un nodo simpre su correspondiente contenido
	 * Cada contenido será variable html => NodoInfo(String nombre, String URL)
	 * @param top nodo raíz del árbol
	 */
	private void createNodes(DefaultMutableTreeNode top) 
	{
		// Builds the following shape: the root has ten categories in display order, each with at
		// least one leaf, and "Archivo" has an extra inner level, "Nuevo", with three leaves. A
		// category label must also appear in the listener's comparison chain for its page to load.
		DefaultMutableTreeNode categoria = null;
		DefaultMutableTreeNode nodo = null;
		DefaultMutableTreeNode subcategoria = null;
		
		  //Categoría 1
		   categoria = new DefaultMutableTreeNode(messages.getString("Archivo"));
		   top.add(categoria);
		
		   //De categoría 1 : Categoría 2
		   subcategoria = new DefaultMutableTreeNode(new NodoInfo(messages.getString("Nuevo"),"ayuda/nuevo.html"));
		   categoria.add(subcategoria);
		   
		   //De categoría 1 / categoría 2: leaves
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("NuevoM"),"ayuda/nuevoM.html"));
		   subcategoria.add(nodo);
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("NuevoA"),"ayuda/nuevoA.html"));
		   subcategoria.add(nodo);
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("NuevoÁrbol"),"ayuda/nuevoAr.html"));
		   subcategoria.add(nodo);
		
		   //De categoría 1: leaves
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("Abrir"),"ayuda/abrir.html"));
		   categoria.add(nodo);
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("Guardar"),"ayuda/guardar.html"));
		   categoria.add(nodo);
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("Salir"),"ayuda/salir.html"));
		   categoria.add(nodo);
		
		  //Categoría 1
		   categoria = new DefaultMutableTreeNode(messages.getString("Editar"));
		   top.add(categoria);
		
		   //De categoría 1 : leaves
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("Mover"),"ayuda/mover.html"));
		   categoria.add(nodo);
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("Borrar"),"ayuda/borrar.html"));
		   categoria.add(nodo);
		
		  //Categoría 1
		   categoria = new DefaultMutableTreeNode(messages.getString("Resolver"));
		   top.add(categoria);
		
		   //De categoría 1 : leaves
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("ResGrafo"),"ayuda/res_grafo.html"));
		   categoria.add(nodo);
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("ResÁrbol"),"ayuda/res_arbol.html"));
		   categoria.add(nodo);
		
		 //Categoría 1
		   categoria = new DefaultMutableTreeNode(messages.getString("DistMétrica"));
		   top.add(categoria);
		
		   //De categoría 1 : leaves
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("MatrizDist"), "ayuda/matriz.html"));
		   categoria.add(nodo);
		   
		 //Categoría 1
		   categoria = new DefaultMutableTreeNode(messages.getString("GemelosAdy"));
		   top.add(categoria);
		
		   //De categoría 1 : leaves
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("GemelosAdy"), "ayuda/gemelos.html"));
		   categoria.add(nodo);
		   		
		 //Categoría 1
		   categoria = new DefaultMutableTreeNode(messages.getString("GEspec"));
		   top.add(categoria);
		
		   //De categoría 1 : leaves
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("GComp"), "ayuda/completo.html"));
		   categoria.add(nodo);
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("GCícl"), "ayuda/ciclico.html"));
		   categoria.add(nodo);
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("GRueda"), "ayuda/gRueda.html"));
		   categoria.add(nodo);
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("Árbol"), "ayuda/arbol.html"));
		   categoria.add(nodo);
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("GEstrella"), "ayuda/gEstrella.html"));
		   categoria.add(nodo);
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("GCartesiano"), "ayuda/gCartesiano.html"));
		   categoria.add(nodo);
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("GPetersen"), "ayuda/gPetersen.html"));
		   categoria.add(nodo);
		
		 //Categoría 1
		   categoria = new DefaultMutableTreeNode(messages.getString("SelModos"));
		   top.add(categoria);
		
		   //De categoría 1 : leaves
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("ModEscLect"), "ayuda/modEscLect.html"));
		   categoria.add(nodo);
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("ModGrafoArbol"), "ayuda/modGrafoArbol.html"));
		   categoria.add(nodo);
		   
		 //Categoría 1
		   categoria = new DefaultMutableTreeNode(messages.getString("Preferencias"));
		   top.add(categoria);
		
		   //De categoría 1 : leaves
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("CambIconos"), "ayuda/cambiaIconos.html"));
		   categoria.add(nodo);
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("CambLog"), "ayuda/cambiaLog.html"));
		   categoria.add(nodo);
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("CambColorArista"), "ayuda/camColAris.html"));
		   categoria.add(nodo);
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("CambColorAristaSel"), "ayuda/cambColArisSel.html"));
		   categoria.add(nodo);
		
		 //Categoría 1
		   categoria = new DefaultMutableTreeNode(messages.getString("Zoom"));
		   top.add(categoria);
		
		   //De categoría 1 : leaves
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("UtilZoom"), "ayuda/utilzoom.html"));
		   categoria.add(nodo);
		   
		 //Categoría 1
		   categoria = new DefaultMutableTreeNode(messages.getString("CambioIdioma"));
		   top.add(categoria);
		
		   //De categoría 1 : leaves
		   nodo = new DefaultMutableTreeNode(new NodoInfo(messages.getString("UtilIdioma"), "ayuda/utilIdioma.html"));
		   categoria.add(nodo);
	 }
}
