/*
 * Shows a modal dialog for the graph held by a PanelCanvas, built only if every pair of distinct
 * vertices has a nonzero entry in the distance matrix computed by Utilidades. It offers two tabs:
 * one starts a MiHiloGrafo worker in mode 0 (sets of a typed size), 1 (all sets) or 2 (metric
 * dimension), and the other starts a MiHiloGrafoTol worker for a typed size of tolerant resolving
 * sets. Both workers get the panel and this dialog, and while one runs, a progress bar and cancel
 * button take the place of its tab's total field. Picking a set in either list marks its vertices
 * with setResolvedor(true) and repaints the panel; the first tab also fills a table with each
 * vertex's distance vector. Each closing path stops any live worker, clears the marks, nulls the
 * matrix and disposes the dialog.
 */
package interfaz;

import estructuras.MiHiloGrafo;
import estructuras.MiHiloGrafoTol;
import estructuras.Utilidades;
import estructuras.Vertice;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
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

/**
 * Every widget is placed with absolute bounds on null layouts. The listener classes are local
 * classes inside initGUI, so they read and write this dialog's fields, both directly and through
 * the dialog reference they are given.
 */
public class DialogResolverGrafo extends javax.swing.JDialog {
	
	private JTabbedPane jTabbedPane1;
	private JPanel jPanel1;
	private JPanel jPanel3;
	private JPanel panelTamConj;
	private JScrollPane scrollPanLista;
	private JScrollPane scrollPanDetalleDist;
	public JTable tablaDistancias;
	private JPanel panelDetalleDist;
	public JList listaConj;
	private JButton botCerrar;
	private JButton botTodosElem;
	private JButton botNumElem;
	private JPanel panelTodosConj;
	public JTextField textTotal;
	public JTextField textMaxConjunto;
	private JTextField textMinConjunto;
	private JPanel panelInfoConjunto;
	private JPanel panelBotPie;
	private JPanel panelListaConj;
	private JLabel jLabel1;
	/**
	 * No formatter is installed, so getText returns exactly what was typed; LBotElem validates
	 * that text before starting a size-limited search.
	 */
	public JFormattedTextField textNumElem;
	/**
	 * Source of the graph, the message bundle and the canvas that is repainted after vertex flags
	 * change; vertex marks set in this dialog appear only after p.repaint().
	 */
	public PanelCanvas p;
	/**
	 * Square matrix indexed by vertex position in the graph's vertex list; its length is the
	 * vertex count. It stays null when the graph is rejected as disconnected, and it is set back
	 * to null by both close handlers.
	 */
	public int[][] matrizDistancias;
	private JButton botDimMetrica;
	private JLabel labelIntroElemTol;
	public JButton botKillHilo;
	/**
	 * Computed once in the constructor from matrizDistancias; the bounds panel uses it to show the
	 * minimum and maximum set sizes.
	 */
	public int diametro;
	public Utilidades util;
	public ResourceBundle messages;
	public JProgressBar barraProgreso;
	/**
	 * The first tab's worker; each start button replaces it with a new thread, and isAlive on the
	 * old one decides whether a new search may begin.
	 */
	public MiHiloGrafo hilo;
	public JList listResTol;
	public JTextField textTotalResTol;
	private JScrollPane panScrollTol;
	private JPanel panListResTol;
	public JTextField textCardResTol;
	private JPanel panCardResTol;
	private JButton botCalcResTol;
	private JPanel panCardResTol1;
	public JButton botKillHiloTol;
	private JPanel panelBotPieTol;
	private JButton botCerrarTol;
	public JProgressBar barraProgresoTol;
	/**
	 * The tolerant tab's worker; it is checked and stopped separately from hilo.
	 */
	public MiHiloGrafoTol hiloTol;
	private static final long serialVersionUID = 5248297568249515421L;

	/**
	 * The graph must be checked and its matrix built before initGUI runs, because the bounds
	 * fields read matrizDistancias.length and diametro while the widgets are being created.
	 */
	public DialogResolverGrafo(PanelCanvas pan) {
		
		p=pan;		
		messages=p.getMessages();
		matrizDistancias=null;
		hilo=null;
		// Sized n by n from the current vertex count, so a graph with no vertices yields a 0 by 0
		// matrix that passes the check below.
		int [][]laMatriz= new int[p.getGrafo().getNumVertices()][p.getGrafo().getNumVertices()];
		util = new Utilidades();
		// util.CalcularMatriz fills laMatriz in place for this graph; the check below reads the
		// result.
		util.CalcularMatriz(laMatriz, p.getGrafo());
		
		// Any zero off the diagonal counts as an unreachable pair. For example, with three
		// vertices, laMatriz[0][2]==0 throws on the first such cell and jumps to the catch; zeros
		// at [f][f] are allowed because f!=c excludes them.
		try {
			for (int f=0;f<laMatriz.length;f++)
		        for (int c=0;c<laMatriz.length;c++)
		    	    if ((laMatriz[f][c]==0) && (f!=c))	
		    	    	throw new Exception();
		    	    
		} 
		catch(Exception exc) {		
			// On rejection the dialog is disposed and the constructor returns before initGUI, so
			// the caller gets an object whose matrizDistancias is null and that has no widgets.
			laMatriz=null;
			JOptionPane.showMessageDialog(null, messages.getString("NoConexo"), "Error", 0);
			this.setVisible(false);
			dispose();
			return;
		}
		
		matrizDistancias=laMatriz;
		// The diameter comes from the accepted matrix only, so it is never computed for a rejected
		// graph.
		diametro=util.DiametroMatriz(matrizDistancias);
		
		// Reached only for a graph that passed the zero check; initGUI ends by showing the modal
		// dialog.
		initGUI();		
		
	}
	
	/**
	 * Builds both tabs, wires every listener, then sizes, centres and shows the dialog; the single
	 * try means any exception during construction is printed and the dialog never becomes visible,
	 * since setVisible is the last step.
	 */
	private void initGUI() {
		try {
			// One LBotElem instance is shared by the count button, the all-sets button and the
			// metric-dimension button; actionPerformed tells them apart by component name.
			ActionListener lbotElem;
			
			// With a null layout, every child must get explicit bounds or it will not appear.
			getContentPane().setLayout(null);
			this.setTitle(messages.getString("ResGrafo"));
			this.setFocusTraversalKeysEnabled(false);
			
			{//jTabbedPane1
				jTabbedPane1 = new JTabbedPane();
				getContentPane().add(jTabbedPane1);
				jTabbedPane1.setBounds(0, 0, 786, 444);
				{//jpanel1 de conjuntos resolventes
								
                    jPanel1 = new JPanel();
                    jTabbedPane1.addTab(messages.getString("ResGrafo"),null, jPanel1, null);
                    jPanel1.setLayout(null);
                    jPanel1.setPreferredSize(new java.awt.Dimension(781, 410));
                    {//panelTamConj
							
                    	    panelTamConj = new JPanel();
                    	    jPanel1.add(panelTamConj);
							panelTamConj.setBounds(12, 17, 197, 98);
							panelTamConj.setLayout(null);
							panelTamConj.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), messages.getString("TamConj"), TitledBorder.LEADING, TitledBorder.TOP, new java.awt.Font("Tahoma",1,11), new java.awt.Color(128,128,64)));
							{//textNumElem
                    	    	
                    	    	textNumElem = new JFormattedTextField();
								panelTamConj.add(textNumElem);
								textNumElem.setBounds(124, 34, 43, 22);
                    	    }
							{//etiqueta
							    jLabel1 = new JLabel();
							    panelTamConj.add(jLabel1);
							    jLabel1.setText(messages.getString("NumElem"));
							    jLabel1.setBounds(11, 34, 106, 20);
							}
							{//Botón número elementos
								
								botNumElem = new JButton();
								// This name is the key LBotElem compares against, so it must match
								// the string literal in actionPerformed exactly.
								botNumElem.setName("Número elementos");
								botNumElem.setToolTipText(messages.getString("NumElem"));
								panelTamConj.add(botNumElem);
								botNumElem.setText(">>");
								botNumElem.setBounds(77, 66, 55, 21);	
								
								/* Attach a listener to the button */
								
								class LBotElem implements ActionListener {
									private PanelCanvas p;
									DialogResolverGrafo d;
									public LBotElem(PanelCanvas panel,DialogResolverGrafo dialog) {
										
									    p=panel;
									    d=dialog;
									}
									/**
									 * Checks run in order: busy worker, confirmation on large
									 * graphs, then the dispatch by button name, where only the
									 * count button validates textNumElem. Each start path hides
									 * textTotal and shows the cancel button and progress bar in
									 * the same spot until LKillProceso reverses the swap.
									 */
									public void actionPerformed(ActionEvent e) {
										
										// Only hilo is checked here, so a live hiloTol does not
										// stop these three buttons from starting a search.
										if ((hilo!=null) && (hilo.isAlive())) {
											JOptionPane.showMessageDialog(null, messages.getString("ExistExec"), "Error", 0);
											return;
										}
																			
										
										// Graphs with more than 12 vertices require confirmation;
										// closing the prompt or choosing cancel returns without
										// starting anything.
										if (p.getGrafo().getNumVertices()>12) {										
											int opt=JOptionPane.showConfirmDialog(null,messages.getString("PuedeTardar"),messages.getString("Info"),JOptionPane.OK_CANCEL_OPTION);
										    if (opt!=JOptionPane.OK_OPTION)
										    	return;
										}
										
										// All three sources are JButtons whose names are set
										// before the listener is attached, so getName is never
										// null here.
										if  ((((JButton)e.getSource()).getName().trim()).equals("Número elementos")) {
																						
											int num_nodos=p.getGrafo().getNumVertices();
											String num=d.textNumElem.getText();
											
											try {										
	
												// Empty, blank or exactly "0" input is rejected with
												// its own message; the checks below parse the
												// untrimmed text, so input with surrounding spaces
												// fails in parseInt and reaches the catch.
												if ((num==null) || (num.trim().equals("")) || (num.trim().equals("0"))) {
													JOptionPane.showMessageDialog(null, messages.getString("RelleneElemCorrect"), "Error", 0);
													return;	
												}
												
												else {
													// A negative number and any text parseInt cannot
													// read both end in the catch with the same message.
													if (Integer.parseInt(num)<0)
												        throw new Exception();
													else
														if (Integer.parseInt(num)>num_nodos) {
														    JOptionPane.showMessageDialog(null,messages.getString("NumElemMayorGrafo"), "Error", 0);
														    return;	
														}
												}
						                  }
							              catch (Exception ex) {										
							                JOptionPane.showMessageDialog(null,messages.getString("NumElemNoPositivo"), "Error", 0);
									        return;
										}	
											
										  //generamos todos los conjuntos de conjuntos con el valor dado e imprimimos esos conjuntos en la lista
											
										  hilo=new MiHiloGrafo(p,d,0);									
										  // The worker gets this dialog and the panel; mode 0 is
										  // the count-limited search that follows the validation
										  // above.
										  hilo.start();
										  
										  // textTotal is hidden because the progress bar occupies
										  // the same area of panelListaConj.
										  textTotal.setVisible(false);
										  botKillHilo.setVisible(true);
										  barraProgreso.setVisible(true);
										  p.repaint();
										  										  
										}
									
										else
											if  ((((JButton)e.getSource()).getName().trim()).equals("CalcDimMetrica")) {	
											
												// Mode 2 reads no count, so it skips the validation
												// that the count branch does.
												hilo=new MiHiloGrafo(p,d,2);									
										        hilo.start();
										  
										        textTotal.setVisible(false);
										        botKillHilo.setVisible(true);
										        barraProgreso.setVisible(true);
										        p.repaint();	
											    
											}
									        else { 	//generamos todos los conjuntos resolventes y los imprimimos en la lista
														
											        // Reached for the all-sets button, the only other
											        // source sharing this listener; mode 1 also ignores
											        // textNumElem.
											        hilo=new MiHiloGrafo(p,d,1);			
											  	    hilo.start();				   
											  
											   textTotal.setVisible(false);
											   botKillHilo.setVisible(true);
											   barraProgreso.setVisible(true);
											   p.repaint();	
										
											}
									}
								}			
								// The same instance is attached later to botTodosElem and
								// botDimMetrica through lbotElem.
								lbotElem=new LBotElem(p,this);
								botNumElem.addActionListener(lbotElem);
							}
						}
						{
							panelListaConj = new JPanel();
							jPanel1.add(panelListaConj);
							panelListaConj.setBounds(218, 17, 199, 336);
							panelListaConj.setLayout(null);
							panelListaConj.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), messages.getString("ListConj"), TitledBorder.LEADING, TitledBorder.TOP, new java.awt.Font("Tahoma",1,11), new java.awt.Color(128,128,64)));							
						    {    
							         // The vertical bar is always shown and the horizontal one
							         // appears only when rows are wider than the view.
							         scrollPanLista = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
								     panelListaConj.add(scrollPanLista);
								     scrollPanLista.setBounds(23, 32, 153, 206);
								     scrollPanLista.getHorizontalScrollBar().setPreferredSize(new Dimension(55,12));
								     scrollPanLista.getVerticalScrollBar().setPreferredSize(new Dimension(12,55));								
							}
                            {    
                                    // Disabled and not editable, so the field only displays a
                                    // count and never takes input.
                                    textTotal = new JTextField();
                                    panelListaConj.add(textTotal);
                                    textTotal.setBounds(71, 264, 62, 43);
                                    textTotal.setEnabled(false);
                                    textTotal.setBorder(BorderFactory.createTitledBorder(null, messages.getString("Total"), TitledBorder.CENTER, TitledBorder.BOTTOM, new java.awt.Font("Tahoma",1,11), new java.awt.Color(128,128,0)));
                                    textTotal.setToolTipText(messages.getString("NumTotalConjRes"));
                                    textTotal.setEditable(false);
                                    textTotal.setHorizontalAlignment(SwingConstants.CENTER);
                                    textTotal.setFont(new java.awt.Font("Tahoma",1,11));
                            }
                            {//boton para matar el hilo
                                    // Starts hidden; the start paths show it, and LKillProceso
                                    // hides it again.
                                    botKillHilo = new JButton();
                                    panelListaConj.add(botKillHilo);
                                    botKillHilo.setBounds(140, 276, 20, 19);
                                    botKillHilo.setContentAreaFilled(false);
                                    botKillHilo.setFocusPainted(false);
                                    botKillHilo.setToolTipText(messages.getString("KillProcess"));
                                    botKillHilo.setOpaque(false);
                                    botKillHilo.setMargin(new java.awt.Insets(0, 0, 0, 0));
                                    // The icon is loaded from the class path; it is read by
                                    // class-loader resource name, not by file path.
                                    URL imgURL = getClass().getClassLoader().getResource("iconos/cancel.png");
                                    botKillHilo.setIcon(new ImageIcon(imgURL));
                                    botKillHilo.setVisible(false);
                            }
                            {   //barra de progreso
                                    // Indeterminate, so it only signals activity and never shows
                                    // how far the search has gone.
                                    barraProgreso = new JProgressBar();
                                    barraProgreso.setIndeterminate(true);
                                    panelListaConj.add(barraProgreso);
                                    barraProgreso.setBounds(40, 267, 90, 30);
                                    barraProgreso.setVisible(false);
                                    barraProgreso.setBorderPainted(true);
                                    barraProgreso.setForeground(Color.RED);
                                    barraProgreso.setBorder(BorderFactory.createTitledBorder(null, messages.getString("Calculando"), TitledBorder.CENTER, TitledBorder.TOP, new java.awt.Font("Tahoma",1,8), new java.awt.Color(128,128,0)));
                            }
                            {
                                    // The list starts with a single empty string row; both
                                    // selection listeners ignore it because it is not an
                                    // ArrayList.
                                    ListModel jList1Model = new DefaultComboBoxModel(new String[] {""});
                                    // Single selection guarantees that getSelectedValue names the
                                    // only set whose vertices get marked.
                                    listaConj = new JList<Object>();
                                    scrollPanLista.setViewportView(listaConj);
				    				listaConj.setModel(jList1Model);
									listaConj.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);	
																										
									/* Attach a listener to the lista */
									
									class LSelectorLista implements ListSelectionListener {
										
										private PanelCanvas p;
										private DialogResolverGrafo d;
										
										public LSelectorLista(PanelCanvas panel,DialogResolverGrafo dialog) {
											p=panel;
											d=dialog;
											
										}
										/**
										 * For the chosen set, builds one table row per vertex
										 * holding its id and its vector of distance measurements
										 * to the set, then replaces the table. It then clears
										 * every vertex's resolvedor flag and sets it only on the
										 * set's members, so the canvas shows only the current
										 * choice.
										 */
										public void valueChanged (ListSelectionEvent e) {
											// Intermediate events fired during a drag are skipped,
											// so the table is rebuilt only once the selection
											// settles.
											if (e.getValueIsAdjusting())
												return;
											JList theList=(JList)e.getSource();
											// Nothing happens when the selection is empty or is
											// the blank placeholder string, so the previous table
											// and marks stay in place.
											if (theList.isSelectionEmpty() || !(theList.getSelectedValue() instanceof ArrayList)){								
											}
											else {
												//obtenemos el conjunto seleccionado
												ArrayList conjunto=(ArrayList)theList.getSelectedValue();
											    // Each set entry is an ArrayList of Integer vertex
											    // ids; the blank placeholder is skipped above. The
											    // array allocated here is replaced by rVector's
											    // result on every row.
											    int medidas[]=new int[conjunto.size()];
											    // The position in this list is the vertex index x
											    // passed to rVector, while the first column shows
											    // that vertex's own id.
											    ArrayList v_nodos=p.getGrafo().getVectorVertices();
											    String medidasString="";
											    
											    // One row per vertex and two columns: id text and
											    // the formatted measurement vector.
											    String [][] resultado= new String[v_nodos.size()][2];
											    
											    //realizamos las mediciones de todos los nodos del grafo con los resolventes elegidos y las 
											    //volcamos a una matriz para mostrar la tabla final
											    
											    for (int x=0;x<v_nodos.size();x++) {
											    
											        //obtenemos las medidas del nodo x
								                    medidas=d.util.rVector(x,conjunto,p,d.matrizDistancias);
							                        //ahora ordenamos las medidas en una cadena de caracteres
								                    resultado[x][0]=String.valueOf(((Vertice)v_nodos.get(x)).getId());
								                    // Builds a bracketed, comma-separated string; for
								                    // example, measurements {1,0,2} become "[1,0,2]",
								                    // and a comma is added only when another value
								                    // follows.
								                    medidasString="[";
								                
								                    for (int i=0;i<medidas.length;i++) {
								                    	medidasString+=String.valueOf(medidas[i]);
								                        if (i+1!=medidas.length)					                        	
										            	    medidasString+=",";
								                    }
							                        medidasString+="]";
							                        resultado[x][1]=medidasString;
							                       								                       
											    }
											    
								                //mostramos las medidas en la tabla del dialog
											    TableModel jTable2Model = 	new DefaultTableModel(resultado,new String[] {messages.getString("Nodo"), messages.getString("Distancia")});
												// A new JTable is created on each selection and
												// placed into the scroll pane, so other code holding
												// tablaDistancias must read the field again after a
												// selection changes.
												tablaDistancias = new JTable();
												scrollPanDetalleDist.setViewportView(tablaDistancias);
												tablaDistancias.setModel(jTable2Model);	
												// Columns are looked up by their header text, so
												// these strings must be the same ones given to the
												// model above.
												tablaDistancias.getColumn(messages.getString("Nodo")).setMaxWidth(40);
												tablaDistancias.getColumn(messages.getString("Nodo")).setMinWidth(40);
												tablaDistancias.getColumn(messages.getString("Distancia")).setMinWidth(239);
												tablaDistancias.getColumn(messages.getString("Distancia")).setMaxWidth(800);
												tablaDistancias.setSize(275, 50);
												tablaDistancias.setCellSelectionEnabled(true);												
												tablaDistancias.setEnabled(true);	  			
												tablaDistancias.getTableHeader().setDoubleBuffered(false);
												tablaDistancias.getTableHeader().setBounds(0, 0, 287, 18);
												// The value 0 is JTable.AUTO_RESIZE_OFF, which lets
												// the fixed minimum widths exceed the viewport.
												tablaDistancias.setAutoResizeMode(0);	//para que se muestre la barra horizontal												
											
												Vertice nAux=null;											
								    			// Clearing every vertex first removes marks left by
								    			// an earlier selection.
								    			for(int i=0;i<v_nodos.size();i++) {
							    				    nAux=(Vertice)v_nodos.get(i);
							    				    nAux.setResolvedor(false);
								    			}
											
												for(int i=0;i<conjunto.size();i++) {
												  // Set entries are cast to Integer and used as vertex
												  // ids for buscarVertice, not as list positions.
												  nAux=p.getGrafo().buscarVertice((Integer)conjunto.get(i));
										          nAux.setResolvedor(true);
										        }										        			    						    
												p.repaint();
												
											}
										}
									}										
									LSelectorLista lselectorLista=new LSelectorLista(p,this);
									listaConj.addListSelectionListener(lselectorLista);  
									
							}
						}
						{//panel pie
								// Footer panel for the close button of the first tab; its action
								// is wired near the end, through LAceptar.
								panelBotPie = new JPanel();
								jPanel1.add(panelBotPie);
								panelBotPie.setBounds(12, 364, 764, 46);
								panelBotPie.setLayout(null);
								panelBotPie.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
							{			
								    {//botón cerrar
									
							    		  // Shares LAceptar with botCerrarTol, so both close
							    		  // buttons follow the same stop-clear-dispose sequence.
							    		  botCerrar= new JButton();
							    		  panelBotPie.add(botCerrar);
							    		  botCerrar.setText(messages.getString("Cerrar"));
							    		  botCerrar.setBounds(337, 10, 90, 26);										
									
									}
							}
						}
						{
									
						    //acción del botón para matar el hilo
									
                            class LKillProceso implements ActionListener {											
								private DialogResolverGrafo d;
								public LKillProceso(DialogResolverGrafo dialog) {
									
									d=dialog;
									
								}
								/**
								 * Stops the first tab's worker if it is alive, then puts textTotal
								 * back in place of the progress bar and cancel button, even when
								 * no worker was running.
								 */
								public void actionPerformed(ActionEvent e) {
									
			        					// hilo is read both directly and through d; they are the
			        					// same field, because d is this dialog.
			        					if ((hilo!=null) && (d.hilo.isAlive())) {
			        						hilo.stop();	
										}

			        					d.barraProgreso.setVisible(false);
			        					botKillHilo.setVisible(false);
			        					d.textTotal.setVisible(true);
			        					
								}
							}				 					 
						    LKillProceso lKillProceso=new LKillProceso(this);
						    botKillHilo.addActionListener(lKillProceso);
							
									
							{
								    panelTodosConj = new JPanel();
								    jPanel1.add(panelTodosConj);
								    panelTodosConj.setBounds(12, 273, 197, 80);
								    panelTodosConj.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), messages.getString("TodosConj"), TitledBorder.LEADING, TitledBorder.TOP, new java.awt.Font("Tahoma",1,11), new java.awt.Color(128,128,64)));
								    panelTodosConj.setLayout(null);
								{//boton
									
									// Its name does not match the two names LBotElem tests, which
									// routes it to the else branch and mode 1.
									botTodosElem = new JButton();
									botTodosElem.setToolTipText(messages.getString("TodosElem"));
									botTodosElem.setName("Todos los elementos");
									panelTodosConj.add(botTodosElem);
									botTodosElem.setText(">>");
									botTodosElem.setBounds(70, 33, 55, 21);	
									// Reuses the shared listener instead of creating a second
									// instance.
									botTodosElem.addActionListener(lbotElem);
									
								}
							}

							{
								panelDetalleDist = new JPanel();
								jPanel1.add(panelDetalleDist);
								panelDetalleDist.setBounds(426, 17, 350, 336);
								panelDetalleDist.setOpaque(false);
								panelDetalleDist.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), messages.getString("DetalleDist"), TitledBorder.LEADING, TitledBorder.TOP, new java.awt.Font("Tahoma",1,11), new java.awt.Color(128,128,64)));
								panelDetalleDist.setLayout(null);							
							}
							{	
                                    panelInfoConjunto = new JPanel();
                                    jPanel1.add(panelInfoConjunto);
                                    panelInfoConjunto.setBounds(12, 124, 197, 140);
                                    panelInfoConjunto.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), messages.getString("MinConjRes"), TitledBorder.LEADING, TitledBorder.TOP, new java.awt.Font("Tahoma",1,11), new java.awt.Color(128,128,64)));
                                    panelInfoConjunto.setLayout(null);
                                    // The tooltip states the range that the two fields below show:
                                    // the lower bound and n minus the diameter.
                                    panelInfoConjunto.setToolTipText("f(numNodos, diámetro) <= dim (G) <= numNodos - diámetro");
		                        	{    
				                         	textMinConjunto = new JTextField();
							    		    panelInfoConjunto.add(textMinConjunto);
							    		    textMinConjunto.setBounds(8, 32, 90, 44);
							    		    textMinConjunto.setBorder(BorderFactory.createTitledBorder(null, messages.getString("TamañoMin"), TitledBorder.CENTER, TitledBorder.BOTTOM, new java.awt.Font("Tahoma",1,10), new java.awt.Color(128,128,0)));
							    		    textMinConjunto.setEnabled(false);
							    		    textMinConjunto.setHorizontalAlignment(SwingConstants.CENTER);
							    		    textMinConjunto.setEditable(false);
							    		    textMinConjunto.setToolTipText(messages.getString("formula1"));
							    		    textMinConjunto.setFont(new java.awt.Font("Tahoma",1,11));	
							    		    // The lower bound is computed by
							    		    // util.minDimensionMetrica from the vertex count and
							    		    // the diameter.
							    		    textMinConjunto.setText(String.valueOf(util.minDimensionMetrica(matrizDistancias.length,diametro)));
							    	}
		                        	{    
				                         	textMaxConjunto = new JTextField();
							    		    panelInfoConjunto.add(textMaxConjunto);
							    		    textMaxConjunto.setBounds(100, 32, 90, 44);
							    		    textMaxConjunto.setBorder(BorderFactory.createTitledBorder(null, messages.getString("TamañoMax"), TitledBorder.CENTER, TitledBorder.BOTTOM, new java.awt.Font("Tahoma",1,10), new java.awt.Color(128,128,0)));
							    		    textMaxConjunto.setHorizontalAlignment(SwingConstants.CENTER);
							    		    textMaxConjunto.setToolTipText(messages.getString("formula2"));
							    		    textMaxConjunto.setEnabled(false);
							    		    textMaxConjunto.setEditable(false);
							    		    textMaxConjunto.setFont(new java.awt.Font("Tahoma",1,11));	
							    		    // Upper bound is the vertex count minus the diameter;
							    		    // for example, 6 vertices with diameter 2 show 4.
							    		    textMaxConjunto.setText(String.valueOf(matrizDistancias.length-diametro));
							    	}
		                         	{
		                                 //botón para calcular la dimensión métrica
		                            	
							    	     botDimMetrica = new JButton();
							    		 panelInfoConjunto.add(botDimMetrica);
							    		 botDimMetrica.setText(">>");
							    		 botDimMetrica.setName("CalcDimMetrica");
							    		 botDimMetrica.setBounds(70,95 , 55, 21);
							    		 // Named "CalcDimMetrica", which sends it to mode 2 in the
							    		 // shared listener.
							    		 botDimMetrica.addActionListener(lbotElem);
							    		 
							    	}
							}
							{
								// Holds the distance table; LSelectorLista swaps a new table into
								// this viewport on each selection.
								scrollPanDetalleDist = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
								panelDetalleDist.add(scrollPanDetalleDist);
								scrollPanDetalleDist.setBounds(26, 31, 294, 270);
								scrollPanDetalleDist.getVerticalScrollBar().setMaximum(100);	//para el scroll vertical
								scrollPanDetalleDist.getHorizontalScrollBar().setMaximum(100);	//para el scroll horizontal
								scrollPanDetalleDist.getVerticalScrollBar().setVisible(true);
								scrollPanDetalleDist.getHorizontalScrollBar().setPreferredSize(new Dimension(55,12));
								scrollPanDetalleDist.getVerticalScrollBar().setPreferredSize(new Dimension(12,55));								
							}
							{								
								// Starts empty, with the same column names and widths as the table
								// rebuilt in LSelectorLista; both setups must be changed together.
								TableModel jTable1Model = 	new DefaultTableModel(new String[][] {},new String[] {messages.getString("Nodo"), messages.getString("Distancia")});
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
							    tablaDistancias.setAutoResizeMode(0);	//para que se muestre la barra horizontal				
							}
							
							//acción para la cruz de cerrar la ventana
							
							class LCerrar extends WindowAdapter {
								private DialogResolverGrafo d;
								private PanelCanvas p;
						    	public LCerrar(DialogResolverGrafo dialog,PanelCanvas panel) {
						    	    d=dialog;
									p=panel;
									
						    	}
						    
								/**
								 * Runs when the user closes the window from the title bar: it
								 * stops both workers if alive, clears resolvedor flags on all
								 * vertices, drops the matrix, repaints and disposes.
								 */
								public void windowClosing(WindowEvent e) {
						    		
						    		// Both workers are checked because either tab may have a
						    		// search running when the window closes.
						    		if ((hilo!=null) && (d.hilo.isAlive()))    		  			
			    						hilo.stop();
						    		
						    		if ((hiloTol!=null) && (d.hiloTol.isAlive()))    		  			
			    						hiloTol.stop();
						 
						    		// Only resolvedor flags are reset here; the hoja flags cleared
						    		// by the tolerant list are left as they are.
						    		Vertice nAux=null;									
							    	ArrayList v_nodos=p.getGrafo().getVectorVertices();							
						    		for(int i=0;i<v_nodos.size();i++) {
						    			nAux=(Vertice)v_nodos.get(i);
						    			nAux.setResolvedor(false);						    			
						    		}
															
									// Nulling the matrix comes before dispose, so the dialog holds
									// no distance data after it closes.
									d.matrizDistancias=null;
									p.repaint();
						    		d.setVisible(false);
						    		d.dispose();
						    		
						    	  	
								}
							}				 					 
						    LCerrar lCerrar=new LCerrar(this,p);
							addWindowListener(lCerrar);
						}
			
                        
				}
				{//jpanel2 de conjuntos resolventes tolerantes
					
                        // Second tab: the tolerant resolving set search, with its own worker,
                        // list, total field and cancel button.
                        jPanel3 = new JPanel();
                        jTabbedPane1.addTab(messages.getString("ConjResTol"),null, jPanel3, null);
                        jPanel3.setLayout(null);
                        {   //card
                            
                        	    panCardResTol1 = new JPanel();
                        	    jPanel3.add(panCardResTol1);
                        	    panCardResTol1.setBounds(18, 26, 317, 139);
								panCardResTol1.setBorder(BorderFactory.createTitledBorder(null, messages.getString("CalcConjResTol"), TitledBorder.CENTER, TitledBorder.TOP));
								panCardResTol1.setLayout(null);
								{
						    		
									//botón
								
									botCalcResTol = new JButton();
									panCardResTol1.add(botCalcResTol);
									// LBotElemTol only acts when the source's name equals this
									// string.
									botCalcResTol.setName("CalcularTolerancia");
									botCalcResTol.setText(">>");
									botCalcResTol.setBounds(131, 62, 55, 21);											
							    
							    }
								
							}
		                {   
		                    
		                	    panCardResTol = new JPanel();
		                	    jPanel3.add(panCardResTol);
								panCardResTol.setBounds(18, 187, 317, 128);
								panCardResTol.setBorder(BorderFactory.createTitledBorder(null, messages.getString("CardConjResTol"), TitledBorder.CENTER, TitledBorder.TOP));
								panCardResTol.setLayout(null);
								{
									
									// Read as raw text by LBotElemTol and validated the same way
									// as textNumElem.
									textCardResTol = new JTextField();
									panCardResTol.add(textCardResTol);
									textCardResTol.setBounds(248, 49, 43, 25);
									textCardResTol.setHorizontalAlignment(SwingConstants.CENTER);
									textCardResTol.setFont(new java.awt.Font("Tahoma",1,11));
									
									labelIntroElemTol = new JLabel();
								    panCardResTol.add(labelIntroElemTol);
								    labelIntroElemTol.setText(messages.getString("RelleneCardConjResTol"));
								    labelIntroElemTol.setBounds(21, 55, 230, 11);
								    labelIntroElemTol.setFont(new java.awt.Font("Tahoma",0,10));
								    
								}
							}
		                
		                {
		                	
		                    panListResTol = new JPanel();
		    				jPanel3.add(panListResTol);
		    				panListResTol.setBounds(353, 26, 408, 289);
		    				panListResTol.setBorder(BorderFactory.createTitledBorder(null, messages.getString("ListConj"), TitledBorder.CENTER, TitledBorder.TOP));
		    				panListResTol.setLayout(null);
		    				{
		    					panScrollTol = new JScrollPane();
								panListResTol.add(panScrollTol);
								panScrollTol.setBounds(37, 40, 324, 141);
				                // Starts with the same blank placeholder row as the first list, so
				                // LSelectorListaTol skips it.
				                ListModel listResTolModel = new DefaultComboBoxModel(new String[] {""});
								listResTol = new JList<Object>();
								panScrollTol.setViewportView(listResTol);
							    listResTol.setModel(listResTolModel);
							
								/* Attach a listener to the lista */
								
								class LSelectorListaTol implements ListSelectionListener {
									
									private PanelCanvas p;
									private DialogResolverGrafo d;
									
									public LSelectorListaTol(PanelCanvas panel,DialogResolverGrafo dialog) {
										p=panel;
										d=dialog;
										
									}
									/**
									 * Marks the chosen tolerant set on the canvas; unlike the
									 * first list, it builds no table and also clears every
									 * vertex's hoja flag before marking.
									 */
									public void valueChanged (ListSelectionEvent e) {
										if (e.getValueIsAdjusting())
											return;
										JList theList=(JList)e.getSource();
										// An empty selection or the placeholder string leaves the
										// current marks untouched.
										if (theList.isSelectionEmpty() || !(theList.getSelectedValue() instanceof ArrayList)){								
										}
										else {
											
											ArrayList conjunto=(ArrayList)theList.getSelectedValue();
											ArrayList v_nodos=p.getGrafo().getVectorVertices();										    
											Vertice nAux=null;
										    
											// Both flags are reset on every vertex so that only
											// the new set is shown.
											for(int i=0;i<v_nodos.size();i++) {
											    nAux=(Vertice)v_nodos.get(i);
											    nAux.setResolvedor(false);	
											    nAux.setHoja(false);
										    }
										
											// As in the first list, entries are Integer vertex ids
											// passed to buscarVertice.
											for(int i=0;i<conjunto.size();i++) {
											  nAux=p.getGrafo().buscarVertice((Integer)conjunto.get(i));
									          nAux.setResolvedor(true);
									        }										        			    						    
											p.repaint();
											
										}
									}
								}										
								LSelectorListaTol lselectorListaTol=new LSelectorListaTol(p,this);
								listResTol.addListSelectionListener(lselectorListaTol);
		    					
						    }
		    		        {    
                                    // Disabled and not editable; it sits in the same area where
                                    // the progress bar appears during a run.
                                    textTotalResTol = new JTextField();
                                    panListResTol.add(textTotalResTol);
                                    textTotalResTol.setBounds(160, 194, 89, 50);
                                    textTotalResTol.setBorder(BorderFactory.createTitledBorder(null, messages.getString("Total"), TitledBorder.CENTER, TitledBorder.BOTTOM));
                                    textTotalResTol.setEditable(false);
                                    textTotalResTol.setHorizontalAlignment(SwingConstants.CENTER);
                                    textTotalResTol.setFont(new java.awt.Font("Tahoma",1,11));
                            		textTotalResTol.setEnabled(false);
                            }
		                    {//boton para matar el hilo
                                
                            	    // Hidden until a tolerant search starts, and hidden again by
                            	    // LKillProcesoTol.
                            	    botKillHiloTol = new JButton();
                            	    panListResTol.add(botKillHiloTol);
                            	    botKillHiloTol.setBounds(249, 210, 21, 20);
                            	    botKillHiloTol.setContentAreaFilled(false);
                            	    botKillHiloTol.setFocusPainted(false);
                            	    botKillHiloTol.setToolTipText(messages.getString("KillProcess"));
                            	    botKillHiloTol.setOpaque(false);
                            	    botKillHiloTol.setMargin(new java.awt.Insets(0, 0, 0, 0));
                            	    URL imgURL = getClass().getClassLoader().getResource("iconos/cancel.png");
                            	    botKillHiloTol.setIcon(new ImageIcon(imgURL));
                            	    botKillHiloTol.setVisible(false);
		                    }
                            {   //barra de progreso
                            	
                                    barraProgresoTol = new JProgressBar();
                                    barraProgresoTol.setIndeterminate(true);
                                    panListResTol.add(barraProgresoTol);
                                    barraProgresoTol.setBounds(136, 202, 90, 27);
                                    barraProgresoTol.setVisible(false);
                                    barraProgresoTol.setBorderPainted(true);
                                    barraProgresoTol.setForeground(Color.RED);
                                    barraProgresoTol.setBorder(BorderFactory.createTitledBorder(null, messages.getString("Calculando"), TitledBorder.CENTER, TitledBorder.TOP, new java.awt.Font("Tahoma",1,8), new java.awt.Color(128,128,0)));
                            }
		                    {
								panelBotPieTol = new JPanel();
								jPanel3.add(panelBotPieTol);
								panelBotPieTol.setBounds(18, 338, 743, 61);
								panelBotPieTol.setLayout(null);
								panelBotPieTol.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
								panelBotPieTol.setFocusable(false);
							}
	                        {			
							    		
										// Shares LAceptar with botCerrar.
										botCerrarTol= new JButton();
										panelBotPieTol.add(botCerrarTol);
										botCerrarTol.setText(messages.getString("Cerrar"));
										botCerrarTol.setBounds(319, 18, 90, 27);																
							}
	                        {
									
							    //acción del botón
										
								class LBotElemTol implements ActionListener {
									
									private PanelCanvas p;
									DialogResolverGrafo d;
									
									public LBotElemTol(PanelCanvas panel,DialogResolverGrafo dialog) {
										
									    p=panel;
									    d=dialog;
									}
									/**
									 * Runs its checks in order: neither worker may be alive, large
									 * graphs need confirmation, and the count must be valid. Only
									 * then does it start hiloTol and swap the progress widgets in.
									 */
									public void actionPerformed(ActionEvent e) {
										
										// Unlike LBotElem, both workers block a new tolerant
										// search, so only one search of either kind can start from
										// here.
										if ((hilo!=null) && (hilo.isAlive())) {
											JOptionPane.showMessageDialog(null, messages.getString("ExistExec"), "Error", 0);
											return;
										}
										
										if ((hiloTol!=null) && (hiloTol.isAlive())) {
											JOptionPane.showMessageDialog(null, messages.getString("ExistExec"), "Error", 0);
											return;
										}
																			
										
										if (p.getGrafo().getNumVertices()>12) {										
											// This prompt offers yes, no and cancel; any answer
											// except yes, including closing it, returns.
											int opt=JOptionPane.showConfirmDialog(null,messages.getString("PuedeTardar"),messages.getString("Info"),JOptionPane.YES_NO_CANCEL_OPTION);
										    if (opt!=JOptionPane.YES_OPTION)
										    	return;
										}
										
										// botCalcResTol is the only button given this listener, so
										// this branch is the one taken in practice.
										if  ((((JButton)e.getSource()).getName().trim()).equals("CalcularTolerancia")) {
											
											
											int num_nodos=p.getGrafo().getNumVertices();
										   
											String num=d.textCardResTol.getText();
											
											try {										
	
												// Empty, blank or "0" input gets the tolerant-tab
												// message; the other two errors reuse the first
												// tab's messages.
												if ((num==null) || (num.trim().equals("")) || (num.trim().equals("0"))) {
													JOptionPane.showMessageDialog(null, messages.getString("RelleneElemCorrectTol"), "Error", 0);
													return;	
												}
												
												else {
													// parseInt gets the untrimmed text, so a negative
													// number, non-numeric text and text with spaces all
													// reach the catch below.
													if (Integer.parseInt(num)<0)
												        throw new Exception();
													else
														if (Integer.parseInt(num)>num_nodos) {
														    JOptionPane.showMessageDialog(null,messages.getString("NumElemMayorGrafo"), "Error", 0);
														    return;	
														}
												}
							                  }
								              catch (Exception ex) {										
								                // One message covers both negative and unparsable
								                // input.
								                JOptionPane.showMessageDialog(null,messages.getString("NumElemNoPositivo"), "Error", 0);
										        return;
											}	
											
											//Generamos todos los conjuntos de conjuntos tolerantes resolventes con el valor dado e imprimimos esos conjuntos en la lista										  
											hiloTol=new MiHiloGrafoTol(p,d);									
											hiloTol.start();
												
											// The total field is hidden while the progress bar and
											// cancel button take its place.
											textTotalResTol.setVisible(false);
											botKillHiloTol.setVisible(true);
											barraProgresoTol.setVisible(true);
											p.repaint();
											  										  
										}
									}
								}	
			        	  
								// Attached only to botCalcResTol, so the name check inside always
								// matches.
								LBotElemTol lbotCalcResTol=new LBotElemTol(p,this);
								botCalcResTol.addActionListener(lbotCalcResTol);
					     
							}
						    
						    {
						    	
						    	//acción del botón para matar el hilo
			            	    
					    		class LKillProcesoTol implements ActionListener {											
					    			private DialogResolverGrafo d;
					    			public LKillProcesoTol(DialogResolverGrafo dialog) {
					    				d=dialog;			
					    			}
					    			/**
					    			 * Stops hiloTol if alive and always restores the total field,
					    			 * whether or not anything was running.
					    			 */
					    			public void actionPerformed(ActionEvent e) {					         					
					    					 if ((hiloTol!=null) && (d.hiloTol.isAlive())) {
					    						 hiloTol.stop();	
					    					 }
					    					 d.barraProgresoTol.setVisible(false);
					    					 botKillHiloTol.setVisible(false);
					    					 d.textTotalResTol.setVisible(true);				        					
					    			}
					    		}				 					 
					    		LKillProcesoTol lKillProcesoTol=new LKillProcesoTol(this);
					    		botKillHiloTol.addActionListener(lKillProcesoTol);
						    	
						    }
	
			
						
	            }
					
			
				{
					
				// Shared by both close buttons: it stops any live worker, clears resolvedor flags,
				// drops the matrix, repaints and disposes, the same sequence as the title-bar
				// close.
				class LAceptar implements ActionListener {
						
						private DialogResolverGrafo d;
						private PanelCanvas p;
				    	public LAceptar(DialogResolverGrafo dialog,PanelCanvas panel) {
				    	    d=dialog;
							p=panel;
							
				    	}
				    
						public void actionPerformed(ActionEvent e) {
				    		
				    		// Checking isAlive first means a finished or never-started worker is
				    		// left alone.
				    		if ((hilo!=null) && (d.hilo.isAlive()))    		  			
			    				hilo.stop();
				    		
				    		if ((hiloTol!=null) && (d.hiloTol.isAlive()))    		  			
			    				hiloTol.stop();
				 
				    		// Marks are cleared before the repaint so the canvas no longer shows
				    		// the last chosen set.
				    		Vertice nAux=null;									
					    	ArrayList v_nodos=p.getGrafo().getVectorVertices();							
				    		for(int i=0;i<v_nodos.size();i++) {
				    			nAux=(Vertice)v_nodos.get(i);
				    			nAux.setResolvedor(false);						    			
				    		}
													
							// After this, the dialog holds no matrix and is disposed.
							d.matrizDistancias=null;
							p.repaint();
				    		d.setVisible(false);
				    		d.dispose();
						}
			    	}	
			    
				// A single listener instance is attached to both footer buttons.
				LAceptar lAceptar=new LAceptar(this,p);
				botCerrar.addActionListener(lAceptar);					
				botCerrarTol.addActionListener(lAceptar);			

                }
				
			}
			
			}
			// Slightly larger than the tabbed pane's 786 by 444 bounds; with resizing off, the
			// null layouts keep their fixed positions.
			this.setSize(796, 476);
			// Made modal before setVisible, so the call below blocks the constructor's caller
			// until the dialog is hidden.
			this.setModal(true);
			this.setResizable(false);
			Toolkit kit= Toolkit.getDefaultToolkit();
            Dimension dim= kit.getScreenSize();
            // Centres on the screen; for example, on a 1920 by 1080 screen the 796 by 476 dialog
            // goes to (562, 302).
            this.setLocation(dim.width / 2 - this.getWidth() / 2, dim.height / 2 - this.getHeight() / 2);	
            // Since the dialog is modal, this call returns only after a close handler hides or
            // disposes the dialog.
            setVisible(true);
						
		} catch (Exception e) {
			      // Any failure while building the widgets is only printed; the dialog then is not
			      // shown and the constructor returns normally.
			      e.printStackTrace();
		}
		
	}	      

	}
