/*
 * Builds a modal Swing dialog over the graph held by a PanelCanvas. It computes a distance matrix,
 * refuses graphs with unreachable vertex pairs, and shows three tabs: resolving sets found by a
 * background MiHiloArbol, lists of classified vertices, and a tolerant set found by
 * MiHiloArbolTol. The constructor fills shared public state (matrizDistancias, diametro, the three
 * vertex lists, maxTamConjunto) before initGUI lays out fixed-position components and wires local
 * listener classes. Selection listeners clear every vertex's resolvedor and hoja flags, set them
 * for the chosen vertices and repaint the canvas. Close buttons and window closing stop any
 * running thread, clear the flags and dispose the dialog.
 */
package interfaz;

import estructuras.MiHiloArbol;
import estructuras.MiHiloArbolTol;
import estructuras.Utilidades;
import estructuras.Vertice;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class DialogResolverArbol extends JDialog {
	
	private static final long serialVersionUID = 8238657845195908825L;
	private JTabbedPane jTabbedPane1;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel panelTamConj;
	private JScrollPane scrollPanLista;
	private JScrollPane scrollPanDetalleDist;
	/**
	 * Public and replaced by a new JTable each time a set is selected in listaConj, so a reference
	 * held elsewhere can point at a table no longer on screen.
	 */
	public JTable tablaDistancias;
	private JPanel panelDetalleDist;
	public JList listaConj;
	private JButton botCerrar;
	private JButton botCerrarTol;
	private JButton botTodosElem;
	private JButton botNumElem;
	private JPanel panelTodosConj;
	public JTextField textTotal;
	private JTextField textTamConjunto;
	private JPanel panelInfoConjunto;
	private JPanel panelBotPie;
	private JPanel panelBotPieTol;
	private JPanel panelListaConj;
	private JLabel jLabel1;
	public JFormattedTextField textNumElem;
	private PanelCanvas p;
	/**
	 * All-pairs matrix indexed by position in the graph's vertex vector; stays null when the graph
	 * is rejected, and is set back to null when the dialog closes.
	 */
	public int[][] matrizDistancias;
	public JButton botKillHilo;
	public JButton botKillHiloTol;
	private JButton botMajorVert;
	public JList listResTol;
	public JTextField textTotalResTol;
	private JScrollPane panScrollTol;
	private JPanel panListResTol;
	public JTextField textCardResTol;
	private JPanel panCardResTol;
	private JButton botCalcResTol;
	private JPanel panCardResTol1;
	private JPanel jPanel3;
	private JLabel labelMajorVertex;
	private JLabel labelExteriorMajorVert;
	private JButton botEndVertex;
	private JPanel panLeyenda;
	private JTextField textTotalMV;
	private JButton botCerrarTab2;
	private JPanel panAceptar;
	private JList listMajorVertex;
	private JScrollPane scrollMajorVertex;
	private JTextField textNumEndVertex;
	private JPanel panContMV;
	private JList listExtMajorVertex;
	private JScrollPane scrollExtMajorVertex;
	private JTextField textNumExtMajorVertex;
	private JPanel panContEMV;
	private JTextField textTotalExtMajV;
	private JPanel panNodosExtMajor;
	private JPanel panNodosMajor;
	/**
	 * Computed once in the constructor by DiametroMatriz from matrizDistancias.
	 */
	public int diametro;	
	public Utilidades util;
	public ResourceBundle messages;
	/**
	 * Holds Vertice objects; initGUI turns their ids into the strings shown in listExtMajorVertex.
	 */
	public ArrayList listaExteriorMajorVertex;
	/**
	 * Holds Vertice objects; initGUI turns their ids into the strings shown in listMajorVertex.
	 */
	public ArrayList listaMajorVertex;
	/**
	 * Read by position: entry i must be the list of Vertice for the vertex at index i of
	 * getVectorVertices, because the major-vertex listener indexes it with indexOf on that vector.
	 */
	public ArrayList listaEndVertex;
	/**
	 * Starts at 0 and is read after calcularMinConjResArbol, which receives this dialog, to derive
	 * the tolerant set size shown in textCardResTol.
	 */
	public int totalHojas;
	/**
	 * Subtracted from totalHojas in the tolerant size formula; a difference of 0 makes the formula
	 * fall back to the minimum set size plus one.
	 */
	public int caminos;
	/**
	 * Shown as the minimum resolving set size and added to the exterior major vertex count for the
	 * sum field; the default of 1 is overwritten by the constructor whenever the graph passes the
	 * connectivity check.
	 */
	private int maxTamConjunto = 1;
	public JProgressBar barraProgreso;
	public JProgressBar barraProgresoTol;
	/**
	 * At most one run is started at a time by LBotElem, which refuses a new run while this thread
	 * is alive.
	 */
	public MiHiloArbol hilo;
	/**
	 * Checked together with hilo before a tolerant run starts, so neither thread can be started
	 * while the other is alive.
	 */
	public MiHiloArbolTol hiloTol;
	
	/**
	 * Work is ordered: the matrix must exist before diametro and the set search, and the lists
	 * must exist before initGUI reads them; initGUI also shows the modal dialog, so this
	 * constructor only returns once the dialog is closed.
	 */
	public DialogResolverArbol(PanelCanvas pan){
		super();
		p = pan;
		messages = p.getMessages();
		matrizDistancias = null;
		hilo = null;
		hiloTol = null;
		caminos = 0;
		totalHojas = 0;
		
		// Square n by n array, n being the vertex count, filled in place by CalcularMatriz.
		int[][] laMatriz = new int [p.getGrafo().getNumVertices()][p.getGrafo().getNumVertices()];
		util = new Utilidades();
		util.CalcularMatriz(laMatriz, p.getGrafo());
		
		// A zero distance between two different vertices means the graph is not connected
		try{
			// The thrown exception serves only to leave both loops at once on the first
			// off-diagonal zero; the diagonal is skipped because a vertex's distance to itself is
			// zero.
			for(int f=0; f< laMatriz.length; f++){
				for(int c=0; c< laMatriz.length; c++){
					if(laMatriz[f][c]==0 && f!=c){
						throw new Exception();
					}
				} 
			}
		} catch(Exception exc){
			// On rejection initGUI is never called, so no components or listeners exist and
			// matrizDistancias stays null.
			laMatriz=null;
			JOptionPane.showMessageDialog(null, messages.getString("NoConexo"), "Error",JOptionPane.ERROR_MESSAGE);
			this.setVisible(false);
			this.dispose();
			return;
		}
		
		matrizDistancias = laMatriz;	
		// Only reached with a matrix that passed the zero check.
		diametro = util.DiametroMatriz(matrizDistancias);	
	
		// Created empty before calcularMinConjResArbol receives this dialog; initGUI later reads
		// them to fill the list models and the exterior count.
		listaExteriorMajorVertex = new ArrayList();
		listaMajorVertex = new ArrayList();
		listaEndVertex = new ArrayList();
		
		// Receives the dialog itself, so it can reach its public fields; its return value becomes
		// the minimum size shown in textTamConjunto.
		maxTamConjunto = util.calcularMinConjResArbol(p.getGrafo(),this);
		
		initGUI();

	}
	
	/**
	 * Absolute positions are used throughout, so every component's bounds must be kept in step
	 * with the fixed 794 by 427 dialog size set at the end. Any exception during construction is
	 * printed and the dialog is left as built so far.
	 */
	private void initGUI() {
		try {
			{
				// A null layout means each child is placed only by its setBounds call; a child
				// without bounds is not shown.
				getContentPane().setLayout(null);
				this.setTitle(messages.getString("ResArbol"));
				this.setFocusTraversalKeysEnabled(false);
				{
					jTabbedPane1 = new JTabbedPane();
					getContentPane().add(jTabbedPane1);
					// Tabs are added in the order shown to the user: the resolving set tab, the
					// classification tab, then the tolerant set tab, even though the first tab's
					// contents are built after the others.
					jTabbedPane1.setBounds(0, 0, 786, 393);
					{
						jPanel1 = new JPanel();
						jTabbedPane1.addTab(messages.getString("ResArbol"), null, jPanel1, null);
						jPanel1.setLayout(null);
					}
					{
						jPanel2 = new JPanel();
						jTabbedPane1.addTab(messages.getString("ClasNodos"), null, jPanel2, null);
						jPanel2.setLayout(null);
						{
							panNodosMajor = new JPanel();
							jPanel2.add(panNodosMajor);
							panNodosMajor.setBounds(18, 19, 366, 195);
							panNodosMajor.setBorder(BorderFactory.createTitledBorder(messages.getString("MajVertex")));
							panNodosMajor.setLayout(null);
							{
								panContMV = new JPanel();
								panNodosMajor.add(panContMV);
								panContMV.setBounds(25, 26, 314, 147);
								panContMV.setLayout(null);
								panContMV.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
								{
									textNumEndVertex = new JTextField();
									panContMV.add(textNumEndVertex);
									// Holds "0" until a vertex is picked; the shared selection
									// listener then puts the leaf count here or resets it to "0".
									textNumEndVertex.setText("0");
									textNumEndVertex.setBounds(161, 42, 133, 52);
									textNumEndVertex.setBorder(BorderFactory.createTitledBorder(null, messages.getString("NumEndV"), TitledBorder.CENTER, TitledBorder.TOP));
									textNumEndVertex.setOpaque(false);									
									textNumEndVertex.setHorizontalAlignment(SwingConstants.CENTER);
									textNumEndVertex.setFont(new java.awt.Font("Tahoma",1,11));
								}
								{
									scrollMajorVertex = new JScrollPane();
									panContMV.add(scrollMajorVertex);
									scrollMajorVertex.setBounds(18, 15, 125, 115);
									{
										// The list shows ids as strings; the selection listener
										// turns them back into ints with parseInt to find the
										// vertex, so entries must stay numeric text.
										Vector vConj2 = new Vector();
										int vMax2 = listaMajorVertex.size();
										Vertice nodi2 = null;
										for (int i=0; i<vMax2; i++){
											nodi2 = (Vertice)listaMajorVertex.get(i);
											vConj2.add(String.valueOf(nodi2.getId()));
										}
										ListModel listMajorVertexModel = 
											new DefaultComboBoxModel(vConj2);
										listMajorVertex = new JList();
										scrollMajorVertex.setViewportView(listMajorVertex);
										listMajorVertex.setModel(listMajorVertexModel);
										listMajorVertex.setName("ListaMV");											
									}
								}								
							}
						}
						{
							panNodosExtMajor = new JPanel();
							jPanel2.add(panNodosExtMajor);
							panNodosExtMajor.setBounds(395, 19, 366, 262);
							panNodosExtMajor.setBorder(BorderFactory.createTitledBorder(messages.getString("ExtMajVertex")));
							panNodosExtMajor.setLayout(null);
							{
								textTotalExtMajV = new JTextField();
								panNodosExtMajor.add(textTotalExtMajV);
								// Reads the list size once while building, so later changes to
								// listaExteriorMajorVertex do not update this field.
								textTotalExtMajV.setText(String.valueOf(listaExteriorMajorVertex.size()));
								textTotalExtMajV.setBounds(193, 193, 108, 52);
								textTotalExtMajV.setBorder(BorderFactory.createTitledBorder(null, messages.getString("ExtG"), TitledBorder.CENTER, TitledBorder.TOP));
								textTotalExtMajV.setOpaque(false);																
								textTotalExtMajV.setFont(new java.awt.Font("Tahoma",1,11));
								textTotalExtMajV.setHorizontalAlignment(SwingConstants.CENTER);
								textTotalExtMajV.setToolTipText(messages.getString("TotExtV"));								
							}							
							{
								panContEMV = new JPanel();
								panNodosExtMajor.add(panContEMV);
								panContEMV.setBounds(24, 26, 314, 147);
								panContEMV.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
								panContEMV.setLayout(null);
								{
									textNumExtMajorVertex = new JTextField();
									panContEMV.add(textNumExtMajorVertex);
									textNumExtMajorVertex.setText("0");
									textNumExtMajorVertex.setBounds(161, 42, 133, 52);
									textNumExtMajorVertex.setBorder(BorderFactory.createTitledBorder(null, messages.getString("NumEndV"), TitledBorder.CENTER, TitledBorder.TOP));
									textNumExtMajorVertex.setOpaque(false);									
									textNumExtMajorVertex.setFont(new java.awt.Font("Tahoma",1,11));
									textNumExtMajorVertex.setHorizontalAlignment(SwingConstants.CENTER);
								}
								{
									scrollExtMajorVertex = new JScrollPane();
									panContEMV.add(scrollExtMajorVertex);
									scrollExtMajorVertex.setBounds(19, 16, 125, 115);
									{
										Vector vConj = new Vector();
										int vMax = listaExteriorMajorVertex.size();
										Vertice nodi = null;
										for (int i=0; i<vMax; i++){
											nodi = (Vertice)listaExteriorMajorVertex.get(i);
											vConj.add(String.valueOf(nodi.getId()));
										}
										ListModel listExtMajorVertexModel = 
											new DefaultComboBoxModel(vConj);
										listExtMajorVertex = new JList();
										scrollExtMajorVertex.setViewportView(listExtMajorVertex);
										listExtMajorVertex.setModel(listExtMajorVertexModel);
										listExtMajorVertex.setName("ListaEMV");											
									}
								}						
							}
							{
								textTotalMV = new JTextField();
								panNodosExtMajor.add(textTotalMV);
								// Sum of the minimum set size and the exterior major vertex count,
								// e.g. a minimum size of 2 with 3 exterior major vertices shows
								// "5".
								textTotalMV.setText(String.valueOf(maxTamConjunto+listaExteriorMajorVertex.size()));
								textTotalMV.setBounds(61, 193, 108, 52);
								textTotalMV.setBorder(BorderFactory.createTitledBorder(null, messages.getString("Sigma"), TitledBorder.CENTER, TitledBorder.TOP));
								textTotalMV.setToolTipText(messages.getString("SumatorioTerm"));								
								textTotalMV.setHorizontalAlignment(SwingConstants.CENTER);
								textTotalMV.setOpaque(false);
								textTotalMV.setFont(new java.awt.Font("Tahoma",1,11));
							}
							// One instance serves both major-vertex lists, which it tells apart by
							// component name; it highlights the selected vertex and the leaves
							// stored for it in listaEndVertex.
							class LSelectorListaMajorVertex implements ListSelectionListener{
								private PanelCanvas p;
								private DialogResolverArbol d;
								
								public LSelectorListaMajorVertex(PanelCanvas panel,DialogResolverArbol dialog){
									p = panel;
									d = dialog;
								}
								
								public void valueChanged(ListSelectionEvent e){
						            // Skips the intermediate events fired while a selection is
						            // still being dragged, so the canvas is redrawn once per final
						            // choice.
						            if (e.getValueIsAdjusting()) {
						                return;
						            }
						            
						            JList theList = (JList)e.getSource();
						            if (!theList.isSelectionEmpty()) {
						                String select = (String)theList.getSelectedValue();
						                
										// Every vertex is cleared first so only the new selection
										// and its leaves remain highlighted.
										ArrayList v_nodos = p.getGrafo().getVectorVertices();
										Vertice nAux = null;
										for(int i=0;i<v_nodos.size();i++){
											nAux = (Vertice)v_nodos.get(i);
											nAux.setResolvedor(false);
											nAux.setHoja(false);
										}

										// The selected string is an id produced from getId when
										// the list was filled, so it parses back to the same id
										// for buscarVertice.
										int intSelect = Integer.parseInt(select);
										nAux = p.getGrafo().buscarVertice(intSelect);
										nAux.setResolvedor(true);	
										// Position of the vertex in the graph's vector, used as
										// the index into listaEndVertex; this relies on both
										// sharing the same order.
										int maxi = v_nodos.indexOf(nAux);
										
										ArrayList laux = new ArrayList();
											laux = (ArrayList)d.listaEndVertex.get(maxi);
										for(int i=0;i<laux.size();i++){
											nAux = (Vertice)laux.get(i);
											nAux.setHoja(true);
										}

										// Clearing the other list fires this listener again with
										// an empty selection, which falls through to the early
										// return without touching the flags.
										if(theList.getName().trim().equals("ListaEMV")){
											listMajorVertex.clearSelection();
											d.textNumExtMajorVertex.setText(String.valueOf(laux.size()));
											d.textNumEndVertex.setText("0");
										} else {	
											listExtMajorVertex.clearSelection();
											d.textNumEndVertex.setText(String.valueOf(laux.size()));
											d.textNumExtMajorVertex.setText("0");
										}
										
										p.repaint();
						            } else {
						            	return;
						            }
								}
							}
							// Registered on both lists, so the name check above decides which
							// count field receives the leaf count.
							LSelectorListaMajorVertex lSelectorListaMajorVertex = new LSelectorListaMajorVertex(p,this);
							listExtMajorVertex.addListSelectionListener(lSelectorListaMajorVertex);
							listMajorVertex.addListSelectionListener(lSelectorListaMajorVertex);						
						}						
						{
							panAceptar = new JPanel();
							jPanel2.add(panAceptar);
							panAceptar.setBounds(18, 295, 743, 61);
							panAceptar.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
							panAceptar.setLayout(null);
							{
								botCerrarTab2 = new JButton();
								panAceptar.add(botCerrarTab2);
								botCerrarTab2.setText(messages.getString("Cerrar"));
								botCerrarTab2.setBounds(319, 18, 90, 27);
							}							
						}	
						{
							panLeyenda = new JPanel();
							jPanel2.add(panLeyenda);
							panLeyenda.setBounds(18, 219, 366, 63);
							panLeyenda.setLayout(null);
							panLeyenda.setBorder(BorderFactory.createTitledBorder(messages.getString("Leyenda")));
							{
								this.botMajorVert = new JButton();
								panLeyenda.add(botMajorVert);
								botMajorVert.setBounds(60, 25, 16, 16);
								// The legend icons come from the graph so they match what the
								// canvas draws for resolving and leaf vertices.
								botMajorVert.setIcon(p.getGrafo().img_icon_nodo_res);
								botMajorVert.setToolTipText(messages.getString("DescNodoMajor"));								
								botMajorVert.setFocusPainted(false);
								botMajorVert.setBorderPainted(false);
								botMajorVert.setOpaque(false);
								botMajorVert.setMargin(new Insets(0, 0, 0, 0));									
							}							
							{
								botEndVertex = new JButton();
								panLeyenda.add(botEndVertex);
								botEndVertex.setBounds(213, 25, 16, 16);
								botEndVertex.setIcon(p.getGrafo().img_icon_nodo_hoja);
								botEndVertex.setToolTipText(messages.getString("NodoHoja"));
								botEndVertex.setFocusPainted(false);
								botEndVertex.setBorderPainted(false);
								botEndVertex.setOpaque(false);
								botEndVertex.setMargin(new Insets(0, 0, 0, 0));									
							}
							{
								labelExteriorMajorVert = new JLabel();
								panLeyenda.add(labelExteriorMajorVert);
								labelExteriorMajorVert.setText(messages.getString("NodoHoja"));
								labelExteriorMajorVert.setBounds(241, 25, 76, 18);
								labelExteriorMajorVert.setFont(new java.awt.Font("Tahoma",2,11));
							}
							{
								labelMajorVertex = new JLabel();
								panLeyenda.add(labelMajorVertex);
								labelMajorVertex.setText(messages.getString("MajVertex"));
								labelMajorVertex.setBounds(89, 25, 91, 16);
								labelMajorVertex.setFont(new java.awt.Font("Tahoma",2,11));
							}														
						}							
					}
					{ 
						jPanel3 = new JPanel();
						jTabbedPane1.addTab(messages.getString("ConjResTol"), null, jPanel3, null);
						jPanel3.setLayout(null);
						{
							panCardResTol1 = new JPanel();
							jPanel3.add(panCardResTol1);
							panCardResTol1.setBounds(18, 26, 317, 120);
							panCardResTol1.setBorder(BorderFactory.createTitledBorder(null, messages.getString("CalcConjResTol"), TitledBorder.CENTER, TitledBorder.TOP));
							panCardResTol1.setLayout(null);
							{
								botCalcResTol = new JButton();
								panCardResTol1.add(botCalcResTol);
								// LBotElemTol starts the tolerant thread only when the source
								// button carries exactly this name.
								botCalcResTol.setName("CalcularTolerancia");
								botCalcResTol.setText(">>");
								botCalcResTol.setBounds(131, 62, 55, 21);
							}
						}
						{
							panCardResTol = new JPanel();
							jPanel3.add(panCardResTol);
							panCardResTol.setBounds(18, 158, 317, 122);
							panCardResTol.setBorder(BorderFactory.createTitledBorder(null, messages.getString("MinCardConjResTol"), TitledBorder.CENTER, TitledBorder.TOP));
							panCardResTol.setLayout(null);
							{
								textCardResTol = new JTextField();
								panCardResTol.add(textCardResTol);
								textCardResTol.setBounds(106, 41, 107, 56);
								textCardResTol.setBorder(BorderFactory.createTitledBorder(null, messages.getString("Tamaño"), TitledBorder.CENTER, TitledBorder.BOTTOM));
								textCardResTol.setEditable(false);
								textCardResTol.setHorizontalAlignment(SwingConstants.CENTER);
								textCardResTol.setFont(new java.awt.Font("Tahoma",1,11));
								textCardResTol.setEnabled(false);
							}
						}
						{
							panListResTol = new JPanel();
							jPanel3.add(panListResTol);
							panListResTol.setBounds(353, 26, 408, 254);
							panListResTol.setBorder(BorderFactory.createTitledBorder(null, messages.getString("ListConj"), TitledBorder.CENTER, TitledBorder.TOP));
							panListResTol.setLayout(null);
							{
								panScrollTol = new JScrollPane();
								panListResTol.add(panScrollTol);
								panScrollTol.setBounds(37, 40, 324, 141);
								{
									// A single blank String entry fills the list before any run;
									// LSelectorListaTol skips it because it is not an ArrayList.
									ListModel listResTolModel = 
										new DefaultComboBoxModel(
												new String[] { ""});
									listResTol = new JList();
									panScrollTol.setViewportView(listResTol);
									listResTol.setModel(listResTolModel);										
								}
								{
									// Highlights the vertices of the chosen tolerant set on the
									// canvas, reading each member as an Integer id.
									class LSelectorListaTol implements ListSelectionListener{
										private PanelCanvas p;
										private DialogResolverArbol d;
										
										public LSelectorListaTol(PanelCanvas panel,DialogResolverArbol dialog){
											p = panel;
											d = dialog;
										}
										
										public void valueChanged(ListSelectionEvent e){
								            if (e.getValueIsAdjusting()) {
								                return;
								            }
								            
								            JList theList = (JList)e.getSource();
								            if (!theList.isSelectionEmpty() && theList.getSelectedValue() instanceof ArrayList) {
								                // Entries of listResTol are ArrayLists of Integer
								                // vertex ids, as in listaConj; the blank placeholder
								                // is skipped.
								                ArrayList conjunto = (ArrayList)theList.getSelectedValue();
								                
												// Every vertex is cleared before marking, so
												// switching sets leaves no stale highlights.
												ArrayList v_nodos = p.getGrafo().getVectorVertices();
												Vertice nAux = null;
												for(int i=0;i<v_nodos.size();i++){
													nAux = (Vertice)v_nodos.get(i);
													nAux.setResolvedor(false);
													nAux.setHoja(false);
												}
												
												// Each id is resolved with buscarVertice; hoja flags
												// stay cleared in this tab.
												for(int i=0;i<conjunto.size();i++){
													nAux = p.getGrafo().buscarVertice((Integer)conjunto.get(i));
													nAux.setResolvedor(true);
												}												
												
												p.repaint();
								            } else {
								            	return;
								            }
										}
									}
									// Only listResTol gets this listener.
									LSelectorListaTol lselectorListaTol = new LSelectorListaTol(p,this);
									listResTol.addListSelectionListener(lselectorListaTol);									
								}								
							}
							{
								textTotalResTol = new JTextField();
								panListResTol.add(textTotalResTol);
								textTotalResTol.setBounds(160, 194, 89, 50);
								textTotalResTol.setBorder(BorderFactory.createTitledBorder(null, messages.getString("Total"), TitledBorder.CENTER, TitledBorder.BOTTOM));
								textTotalResTol.setEditable(false);
								textTotalResTol.setHorizontalAlignment(SwingConstants.CENTER);
								textTotalResTol.setFont(new java.awt.Font("Tahoma",1,11));
								textTotalResTol.setEnabled(false);
							}
							{
								this.botKillHiloTol = new JButton();
								panListResTol.add(botKillHiloTol);
								botKillHiloTol.setBounds(249, 210, 21, 20);
								botKillHiloTol.setContentAreaFilled(false);
								botKillHiloTol.setFocusPainted(false);
								botKillHiloTol.setToolTipText(messages.getString("KillProcess"));	
								botKillHiloTol.setOpaque(false);
								botKillHiloTol.setMargin(new Insets(0, 0, 0, 0));
								botKillHiloTol.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iconos/cancel.png")));
								// Shown only while the tolerant thread runs, in place of
								// textTotalResTol.
								botKillHiloTol.setVisible(false);
							}
							{
								barraProgresoTol = new JProgressBar();
								// Indeterminate mode animates without a known amount of work.
								barraProgresoTol.setIndeterminate(true);
								panListResTol.add(barraProgresoTol);
								barraProgresoTol.setBounds(136, 202, 90, 27);
								barraProgresoTol.setVisible(false);
								barraProgresoTol.setBorderPainted(true);
								barraProgresoTol.setForeground(Color.RED);
								barraProgresoTol.setBorder(BorderFactory.createTitledBorder(null, messages.getString("Calculando"), TitledBorder.CENTER, TitledBorder.TOP, new Font("Tahoma",Font.BOLD,8),new Color(128,128,0)));
							}								
						}
						{
							panelBotPieTol = new JPanel();
							jPanel3.add(panelBotPieTol);
							panelBotPieTol.setBounds(18, 295, 743, 61);
							panelBotPieTol.setLayout(null);
							panelBotPieTol.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
							
							panelBotPieTol.setFocusable(false);
							{
								botCerrarTol = new JButton();
								panelBotPieTol.add(botCerrarTol);
								botCerrarTol.setText(messages.getString("Cerrar"));
								botCerrarTol.setBounds(319, 18, 90, 27);
							}							
						}							
					}
							// Built here at this depth but added to jPanel1, the first tab.
							panelTamConj = new JPanel();
							jPanel1.add(panelTamConj);
							panelTamConj.setBounds(18, 17, 191, 98);
							panelTamConj.setLayout(null);
							panelTamConj.setBorder(BorderFactory.createTitledBorder(null, messages.getString("TamConj"), TitledBorder.LEADING, TitledBorder.TOP,new java.awt.Font("Tahoma",1,11), new java.awt.Color(128,128,64)));
							{
								// Read as text by LBotElem when the "Número elementos" button is
								// pressed; the same field is public on the dialog passed to the
								// thread.
								textNumElem = new JFormattedTextField();
								panelTamConj.add(textNumElem);
								textNumElem.setBounds(124, 34, 43, 22);
							}
							{
								jLabel1 = new JLabel();
								panelTamConj.add(jLabel1);
								jLabel1.setText(messages.getString("NumElem"));
								jLabel1.setBounds(11, 34, 106, 20);
							}
								botNumElem = new JButton();
								// LBotElem compares the trimmed name with this exact string to
								// choose the run mode, so both must change together.
								botNumElem.setName("Número elementos");
								botNumElem.setToolTipText(messages.getString("NumElem"));
								panelTamConj.add(botNumElem);
								botNumElem.setText(">>");
								botNumElem.setBounds(77, 66, 55, 21);
								// Shared by the set-size button and the all-sets button; the
								// source button's name decides whether the size in textNumElem is
								// validated and whether MiHiloArbol is started with 0 or 1.
								class LBotElem implements ActionListener{
									private PanelCanvas p;
									DialogResolverArbol d;
									
									public LBotElem(PanelCanvas panel,DialogResolverArbol dialog){
										p = panel;
										d = dialog;
									}
									
									public void actionPerformed(ActionEvent e){
										// Refuses a second run while hilo is alive.
										if(hilo!=null && hilo.isAlive()){
											JOptionPane.showMessageDialog(null, messages.getString("ExistExec"), "Error",JOptionPane.ERROR_MESSAGE);
											return;
										}
										// Graphs above 12 vertices require explicit confirmation;
										// any answer other than Yes, including No, Cancel or
										// closing the prompt, aborts.
										if(p.getGrafo().getNumVertices()>12){
											int opt = JOptionPane.showConfirmDialog(
													null,
													messages.getString("PuedeTardar"),
													messages.getString("Info"),
													JOptionPane.YES_NO_CANCEL_OPTION);
											if(opt!=JOptionPane.YES_OPTION){
												return;
											}
										}
										
										
										// Only the set-size button, named "Número elementos",
										// carries this name; any other source takes the else
										// branch with mode 1.
										if(((JButton)e.getSource()).getName().trim().equals("Número elementos")){
											int num_nodos = p.getGrafo().getNumVertices();
											String num = d.textNumElem.getText();
											try{
												// Empty text or exactly "0" gets its own message
												// before parsing.
												if(num==null || num.trim().equals("") || num.trim().equals("0")){
								                	JOptionPane.showMessageDialog(null, messages.getString("RelleneElemCorrect"), "Error",JOptionPane.ERROR_MESSAGE);
								                	return;
								                }
												// A negative number is thrown into the catch below,
												// so it shows the same message as non-numeric text,
												// whose parseInt failure also lands there.
												if(Integer.parseInt(num)<0) throw new Exception();
												// Larger than the vertex count is rejected, e.g. "7"
												// on a 6-vertex graph; the vertex count itself is
												// accepted.
												if(Integer.parseInt(num)>num_nodos){
								                	JOptionPane.showMessageDialog(null, messages.getString("NumElemMayorGrafo"), "Error",JOptionPane.ERROR_MESSAGE);
								                	return;													
												}
											} catch(Exception ex){
												JOptionPane.showMessageDialog(null, messages.getString("NumElemNoPositivo"), "Error",JOptionPane.ERROR_MESSAGE);
												return;
											}
											
											// Mode 0 is started only after the size passes every
											// check above.
											hilo = new MiHiloArbol(p,d,0);
											hilo.start();
											// Swaps the total field for the progress bar and
											// cancel button while the thread runs; LKillProceso
											// reverses this swap.
											textTotal.setVisible(false);
											botKillHilo.setVisible(true);
											barraProgreso.setVisible(true);
											p.repaint();
										} else {
											// Mode 1 skips validation of textNumElem.
											hilo = new MiHiloArbol(p,d,1);
											hilo.start();
											textTotal.setVisible(false);
											botKillHilo.setVisible(true);
											barraProgreso.setVisible(true);
											p.repaint();
										}	
										
									}
								}
								// The same instance is later attached to botTodosElem as well.
								LBotElem lbotElem = new LBotElem(p,this);
								botNumElem.addActionListener(lbotElem);
								
								// Starts MiHiloArbolTol from botCalcResTol after the same busy and
								// size checks as LBotElem.
								class LBotElemTol implements ActionListener{
									private PanelCanvas p;
									DialogResolverArbol d;
									
									public LBotElemTol(PanelCanvas panel,DialogResolverArbol dialog){
										p = panel;
										d = dialog;
									}
									
									public void actionPerformed(ActionEvent e){
										// Blocks a tolerant run while either worker thread is
										// alive.
										if((hilo!=null && hilo.isAlive())||(hiloTol!=null && hiloTol.isAlive())){
											JOptionPane.showMessageDialog(null, messages.getString("ExistExec"), "Error",JOptionPane.ERROR_MESSAGE);
											return;
										}
										// Same 12-vertex threshold and Yes-only rule as LBotElem.
										if(p.getGrafo().getNumVertices()>12){
											int opt = JOptionPane.showConfirmDialog(
													null,
													messages.getString("PuedeTardar"),
													messages.getString("Info"),
													JOptionPane.YES_NO_CANCEL_OPTION);
											if(opt!=JOptionPane.YES_OPTION){
												return;
											}
										}										
										
										// Matched against the name set on botCalcResTol.
										if(((JButton)e.getSource()).getName().trim().equals("CalcularTolerancia")){
											hiloTol = new MiHiloArbolTol(p,d);
											hiloTol.start();											
											// Mirrors the swap in LBotElem for the tolerant tab;
											// LKillProcesoTol or LKillProceso reverses it.
											textTotalResTol.setVisible(false);
											botKillHiloTol.setVisible(true);
											barraProgresoTol.setVisible(true);
											p.repaint();
										}
									}
								}
								LBotElemTol lbotCalcResTol = new LBotElemTol(p,this);
								botCalcResTol.addActionListener(lbotCalcResTol);
						{
							panelListaConj = new JPanel();
							jPanel1.add(panelListaConj);
							panelListaConj.setBounds(218, 17, 199, 266);
							panelListaConj.setLayout(null);
							panelListaConj.setBorder(BorderFactory.createTitledBorder(null, messages.getString("ListConj"), TitledBorder.LEADING, TitledBorder.TOP,new java.awt.Font("Tahoma",1,11), new java.awt.Color(128,128,64)));
							{
								// The vertical scrollbar is always shown; the horizontal one
								// appears only when entries are wider than the view.
								scrollPanLista = new JScrollPane(
										JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
										JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
								panelListaConj.add(scrollPanLista);
								scrollPanLista.setBounds(24, 17, 153, 187);
								scrollPanLista.getHorizontalScrollBar().setPreferredSize(new Dimension(55,12));
								scrollPanLista.getVerticalScrollBar().setPreferredSize(new Dimension(12,55));
							}
							{
								textTotal = new JTextField();
								panelListaConj.add(textTotal);
								textTotal.setBounds(71, 212, 62, 43);
								// Disabled and not editable, so the total is display only.
								textTotal.setEnabled(false);
								textTotal.setBorder(BorderFactory.createTitledBorder(null, messages.getString("Total"), TitledBorder.CENTER, TitledBorder.BOTTOM,new java.awt.Font("Tahoma",1,11), new java.awt.Color(128,128,0)));
								textTotal.setToolTipText(messages.getString("NumTotalConjRes"));
								textTotal.setEditable(false);
								textTotal.setHorizontalAlignment(SwingConstants.CENTER);
								textTotal.setFont(new java.awt.Font("Tahoma",1,11));
							}
							{
									// Hidden until LBotElem starts a run.
									botKillHilo = new JButton();
									panelListaConj.add(botKillHilo);
									botKillHilo.setBounds(140, 221, 20, 19);
									botKillHilo.setContentAreaFilled(false);
									botKillHilo.setFocusPainted(false);
									botKillHilo.setToolTipText(messages.getString("KillProcess"));	
									botKillHilo.setOpaque(false);
									botKillHilo.setMargin(new Insets(0, 0, 0, 0));
									botKillHilo.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iconos/cancel.png")));
									botKillHilo.setVisible(false);
							}
							{
								// Sits over the same area as textTotal; only one of the two is
								// visible at a time.
								barraProgreso = new JProgressBar();
								barraProgreso.setIndeterminate(true);
								panelListaConj.add(barraProgreso);
								barraProgreso.setBounds(40, 212, 90, 30);
								barraProgreso.setVisible(false);
								barraProgreso.setBorderPainted(true);
								barraProgreso.setForeground(Color.RED);
								barraProgreso.setBorder(BorderFactory.createTitledBorder(null, messages.getString("Calculando"), TitledBorder.CENTER, TitledBorder.TOP, new Font("Tahoma",Font.BOLD,8),new Color(128,128,0)));
							}
							{
								// Starts with one blank String entry that LSelectorLista skips.
								ListModel jList1Model = 
									new DefaultComboBoxModel(
											new String[] { "" });
								listaConj = new JList();
								scrollPanLista.setViewportView(listaConj);
								listaConj.setModel(jList1Model);
								// Single selection makes getSelectedValue the one chosen set.
								listaConj.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
								// When a set is chosen, fills the distance table with one row per
								// vertex and highlights the set's members on the canvas.
								class LSelectorLista implements ListSelectionListener{
									private PanelCanvas p;
									private DialogResolverArbol d;
									
									public LSelectorLista(PanelCanvas panel,DialogResolverArbol dialog){
										p = panel;
										d = dialog;
									}
									
									public void valueChanged(ListSelectionEvent e){
							            if (e.getValueIsAdjusting()) {
							                return;
							            }
							            
							            JList theList = (JList)e.getSource();
							            if (!theList.isSelectionEmpty() && theList.getSelectedValue() instanceof ArrayList) {
							                // Entries of listaConj are ArrayLists of Integer vertex
							                // ids, and the blank placeholder is skipped. Each id is
							                // looked up with buscarVertice below.
							                ArrayList conjunto = (ArrayList)theList.getSelectedValue();
											// This first array is replaced by the result of
											// rVector on every row of the loop.
											int[] medidas = new int[conjunto.size()];				
											ArrayList v_nodos = p.getGrafo().getVectorVertices();
											String medidasString = "";
											// One row per vertex: column 0 holds the id, column 1
											// the formatted vector.
											String[][] resultado = new String[v_nodos.size()][2];
											for (int x=0; x<v_nodos.size(); x++){				
												// Row x uses the vertex at index x of the graph's
												// vector, the same index order as matrizDistancias.
												medidas = d.util.rVector(x,conjunto,p,d.matrizDistancias);
												resultado[x][0] = String.valueOf(((Vertice)v_nodos.get(x)).getId());
												// Formats the array as a bracketed, comma-separated
												// list, e.g. {2,0,3} becomes "[2,0,3]" and an empty
												// array becomes "[]".
												medidasString = "[";
												for(int i=0;i<medidas.length;i++){
													medidasString += String.valueOf(medidas[i]);
													if((i+1)!=medidas.length) medidasString += ",";
												}
												medidasString += "]";
												resultado[x][1] = medidasString;
											}
											TableModel jTable2Model = 
												new DefaultTableModel(
														resultado,
														new String [] {
																messages.getString("Nodo"), messages.getString("Distancia")});
											// A new table replaces the previous one in the scroll
											// pane each time, and column widths are set again
											// because they belong to the new table.
											tablaDistancias = new JTable();
											scrollPanDetalleDist.setViewportView(tablaDistancias);
											tablaDistancias.setModel(jTable2Model);	
											// Columns are looked up by their localized header
											// text, so these keys must match the ones given to the
											// model.
											tablaDistancias.getColumn(messages.getString("Nodo")).setMaxWidth(40);
											tablaDistancias.getColumn(messages.getString("Nodo")).setMinWidth(40);
											tablaDistancias.getColumn(messages.getString("Distancia")).setMinWidth(239);
											tablaDistancias.getColumn(messages.getString("Distancia")).setMaxWidth(800);
											tablaDistancias.setSize(275, 50);
											tablaDistancias.setCellSelectionEnabled(true);
											tablaDistancias.setEnabled(true);
											tablaDistancias.getTableHeader().setDoubleBuffered(false);
											tablaDistancias.getTableHeader().setBounds(0, 0, 287, 18);
											tablaDistancias.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
											
											// Highlights are reset after the table is built, then
											// set for the set's members.
											Vertice nAux = null;
											for(int i=0;i<v_nodos.size();i++){
												nAux = (Vertice)v_nodos.get(i);
												nAux.setResolvedor(false);
												nAux.setHoja(false);
											}
											
											for(int i=0;i<conjunto.size();i++){
												nAux = p.getGrafo().buscarVertice((Integer)conjunto.get(i));
												nAux.setResolvedor(true);
											}											

											p.repaint();								            	
							            } else {
							            	return;
							            }
									}
								}
								LSelectorLista lselectorLista = new LSelectorLista(p,this);
								listaConj.addListSelectionListener(lselectorLista);
							}
					}
					{
						// Footer of the first tab with its close button.
						panelBotPie = new JPanel();
						jPanel1.add(panelBotPie);
						panelBotPie.setBounds(18, 295, 743, 61);
						panelBotPie.setLayout(null);
						panelBotPie.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
						
						panelBotPie.setFocusable(false);
						{
							botCerrar = new JButton();
							panelBotPie.add(botCerrar);
							botCerrar.setText(messages.getString("Cerrar"));
							botCerrar.setBounds(319, 18, 90, 27);
						}						
							// Shared by the close buttons of all three tabs; it performs the same
							// teardown as LCerrar does for the window close box.
							class LAceptar implements ActionListener{
								private DialogResolverArbol d;
								private PanelCanvas p;
								public LAceptar(DialogResolverArbol dialog, PanelCanvas panel){
									this.d = dialog;
									this.p = panel;
								}
								
								public void actionPerformed(ActionEvent arg0) {
									// Stops each worker only if it exists and is still alive.
									if(d.hilo!=null && d.hilo.isAlive()){
										hilo.stop();										
									}
									if(d.hiloTol!=null && d.hiloTol.isAlive()){
										hiloTol.stop();										
									}									
									
									// Clears every highlight so the canvas shows no leftover marks
									// after the dialog is gone.
									Vertice nAux = null;
									ArrayList v_nodos = p.getGrafo().getVectorVertices();
									for(int i=0;i<v_nodos.size();i++){
										nAux = (Vertice)v_nodos.get(i);
										nAux.setResolvedor(false);
										nAux.setHoja(false);
									}
									// Dropping the matrix marks the results as no longer valid
									// once the dialog closes.
									d.matrizDistancias=null;
									p.repaint();
									d.setVisible(false);
									d.dispose();
								}
							}
							// Created after botCerrarTab2 and botCerrarTol exist, since those were
							// built in earlier blocks.
							LAceptar lAceptar = new LAceptar(this,p);
							botCerrar.addActionListener(lAceptar);
							botCerrarTab2.addActionListener(lAceptar);
							botCerrarTol.addActionListener(lAceptar);
							{
								// Cancel for the first tab; it also stops the tolerant thread and
								// restores its tab's fields if that thread is alive.
								class LKillProceso implements ActionListener{
									private DialogResolverArbol d;
									public LKillProceso(DialogResolverArbol dialog){
										this.d = dialog;
									}
									
									/**
									 * The first tab's bar, cancel button and total field are
									 * restored whether or not a thread was running.
									 */
									public void actionPerformed(ActionEvent arg0) {
										if(d.hilo!=null && d.hilo.isAlive()){
											hilo.stop();										
										}
										if(d.hiloTol!=null && d.hiloTol.isAlive()){
											hiloTol.stop();										
											d.barraProgresoTol.setVisible(false);
											botKillHiloTol.setVisible(false);
											d.textTotalResTol.setVisible(true);
										}										
										// Restoring textTotal makes it visible again in place of
										// the progress bar.
										d.barraProgreso.setVisible(false);
										botKillHilo.setVisible(false);
										d.textTotal.setVisible(true);
									}
								}
								LKillProceso lKillProceso = new LKillProceso(this);
								botKillHilo.addActionListener(lKillProceso);
							}
							{
								// Cancel for the tolerant tab; it touches only hiloTol and that
								// tab's fields.
								class LKillProcesoTol implements ActionListener{
									private DialogResolverArbol d;
									public LKillProcesoTol(DialogResolverArbol dialog){
										this.d = dialog;
									}
									
									public void actionPerformed(ActionEvent arg0) {
										// The fields below are reset even when no thread was
										// alive.
										if(d.hiloTol!=null && d.hiloTol.isAlive()){
											hiloTol.stop();										
										}										
										d.barraProgresoTol.setVisible(false);
										botKillHiloTol.setVisible(false);
										d.textTotalResTol.setVisible(true);
									}
								}
								LKillProcesoTol lKillProcesoTol = new LKillProcesoTol(this);
								botKillHiloTol.addActionListener(lKillProcesoTol);
							}							
					}
					{
						// Panel holding the button that starts a run over all sets.
						panelTodosConj = new JPanel();
						jPanel1.add(panelTodosConj);
						panelTodosConj.setBounds(18, 211, 192, 72);
						panelTodosConj.setBorder(BorderFactory.createTitledBorder(null, messages.getString("TodosConj"), TitledBorder.LEADING, TitledBorder.TOP,new java.awt.Font("Tahoma",1,11), new java.awt.Color(128,128,64)));
						panelTodosConj.setLayout(null);
						{
							botTodosElem = new JButton();
							botTodosElem.setToolTipText(messages.getString("TodosElem"));
							botTodosElem.setName("Todos los elementos");
							panelTodosConj.add(botTodosElem);
							botTodosElem.setText(">>");
							botTodosElem.setBounds(76, 25, 55, 21);
							botTodosElem.addActionListener(lbotElem);
						}
					}
					{
						// Holds the distance table that LSelectorLista refills.
						panelDetalleDist = new JPanel();
						jPanel1.add(panelDetalleDist);
						panelDetalleDist.setBounds(426, 17, 335, 266);
						panelDetalleDist.setOpaque(false);
						panelDetalleDist.setBorder(BorderFactory.createTitledBorder(null, messages.getString("DetalleDist"), TitledBorder.LEADING, TitledBorder.TOP,new java.awt.Font("Tahoma",1,11), new java.awt.Color(128,128,64)));
						panelDetalleDist.setLayout(null);
						{
							// Built inside this block but added to jPanel1, not to
							// panelDetalleDist.
							panelInfoConjunto = new JPanel();
							jPanel1.add(panelInfoConjunto);
							panelInfoConjunto.setBounds(18, 121, 188, 83);
							panelInfoConjunto.setBorder(BorderFactory.createTitledBorder(null, messages.getString("MinConjRes"), TitledBorder.LEADING, TitledBorder.TOP,new java.awt.Font("Tahoma",1,11), new java.awt.Color(128,128,64)));
							panelInfoConjunto.setLayout(null);
							{
								textTamConjunto = new JTextField();
								panelInfoConjunto.add(textTamConjunto);
								textTamConjunto.setBounds(49, 28, 95, 44);
								textTamConjunto.setBorder(BorderFactory.createTitledBorder(null, messages.getString("Tamaño"), TitledBorder.CENTER, TitledBorder.BOTTOM,new java.awt.Font("Tahoma",1,11), new java.awt.Color(128,128,64)));
								textTamConjunto.setEnabled(false);
								textTamConjunto.setEditable(false);
								textTamConjunto.setHorizontalAlignment(SwingConstants.CENTER);
								textTamConjunto.setFont(new java.awt.Font("Tahoma",1,11));
								// textCardResTol's fallback below parses this text, so it must
								// stay a plain integer.
								textTamConjunto.setText(String.valueOf(maxTamConjunto));
							}
						}
						{
							// Same scrollbar policy as the set list, so wide vectors scroll
							// sideways.
							scrollPanDetalleDist = new JScrollPane(
									JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
									JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
							panelDetalleDist.add(scrollPanDetalleDist);
							scrollPanDetalleDist.setBounds(26, 31, 294, 209);
							scrollPanDetalleDist.getVerticalScrollBar().setMaximum(100);
							scrollPanDetalleDist.getHorizontalScrollBar().setMaximum(100);
							scrollPanDetalleDist.getVerticalScrollBar().setVisible(true);
							scrollPanDetalleDist.getHorizontalScrollBar().setPreferredSize(new Dimension(55,12));
							scrollPanDetalleDist.getVerticalScrollBar().setPreferredSize(new Dimension(12,55));
							{
								// Starts empty with the two localized headers; rows appear only
								// after a set is selected.
								TableModel jTable1Model = 
									new DefaultTableModel(
											new String[][] {},
											new String[] {
													messages.getString("Nodo"), messages.getString("Distancia")});
								tablaDistancias = new JTable();
								scrollPanDetalleDist.setViewportView(tablaDistancias);
								tablaDistancias.setModel(jTable1Model);	
								tablaDistancias.getColumn(messages.getString("Nodo")).setMaxWidth(40);
								tablaDistancias.getColumn(messages.getString("Nodo")).setMinWidth(40);
								tablaDistancias.getColumn(messages.getString("Distancia")).setMinWidth(239);
								tablaDistancias.getColumn(messages.getString("Distancia")).setMaxWidth(800);
								tablaDistancias.setCellSelectionEnabled(true);
								tablaDistancias.setEnabled(true);
								tablaDistancias.getTableHeader().setDoubleBuffered(false);
								tablaDistancias.getTableHeader().setBounds(0, 0, 287, 18);
								tablaDistancias.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
							}						
						}					
					}
				}
			}
			{
				// Tolerant set size: leaves minus paths, otherwise the minimum set size plus one
				String tol = "";
				// Examples: 5 leaves and 2 paths give "3"; a difference of 0 on a graph with
				// several vertices gives the minimum size plus one, e.g. 2 gives "3"; a
				// single-vertex graph gives "0".
				if(totalHojas-caminos!=0){
					tol = String.valueOf(totalHojas-caminos);
				} else if(p.getGrafo().getNumVertices()!=1){
					tol = String.valueOf(Integer.parseInt(textTamConjunto.getText())+1);
				} else {
					tol = "0";
				}
				textCardResTol.setText(tol);
			}			
			{
					// Handles the window close box with the same teardown as LAceptar.
					class LCerrar extends WindowAdapter{
						private DialogResolverArbol d;
						private PanelCanvas p;
						public LCerrar(DialogResolverArbol dialog, PanelCanvas panel){
							this.d = dialog;
							this.p = panel;
						}
						
						/**
						 * Runs only on a user close request; dispose from the buttons does not
						 * pass through here.
						 */
						public void windowClosing(WindowEvent e) {
							if(d.hilo!=null && d.hilo.isAlive()){
								hilo.stop();										
							}
							if(d.hiloTol!=null && d.hiloTol.isAlive()){
								hiloTol.stop();										
							}							
							
							Vertice nAux = null;
							ArrayList v_nodos = p.getGrafo().getVectorVertices();
							for(int i=0;i<v_nodos.size();i++){
								nAux = (Vertice)v_nodos.get(i);
								nAux.setResolvedor(false);
								nAux.setHoja(false);
							}
							d.matrizDistancias=null;
							p.repaint();
							d.setVisible(false);
							d.dispose();
						}
					}
					// Registered before setVisible, because the modal call below does not return
					// until the dialog is hidden.
					LCerrar lCerrar = new LCerrar(this,p);
					this.addWindowListener(lCerrar);			
			}
			// Fixed size matching the tabbed pane bounds plus window decorations; resizing is
			// turned off so the absolute layout stays aligned.
			this.setSize(794, 427);
			// Modal, so setVisible(true) blocks the caller, and with it the constructor, until the
			// dialog is hidden.
			this.setModal(true);
			this.setResizable(false);
			Toolkit kit = Toolkit.getDefaultToolkit();
			Dimension dim = kit.getScreenSize();
			// Centers on the screen, e.g. on a 1920 by 1080 screen the origin is (960 - 397, 540 -
			// 213) = (563, 327).
			this.setLocation(dim.width/2 - this.getWidth()/2, dim.height/2- this.getHeight()/2);
			this.setVisible(true);		
					
		} catch (Exception e) {
			// Any failure while building the GUI is printed and otherwise ignored.
			e.printStackTrace();
		}
	}
	
}
