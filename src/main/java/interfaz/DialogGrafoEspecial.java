/*
 * Reads a node count, plus a second number for some graph types, and builds one of four special
 * graphs on the drawing canvas: complete (type 1), cycle (type 2), random (type 3) or generalized
 * Petersen (type 4). The constructor uses the type to pick the title and to decide which rows of
 * the fixed-position form appear. A single local listener class serves both buttons and both text
 * fields. It validates the input, constructs the graph, updates the node and edge counts and mode
 * labels on the coordinates panel, repaints, and disposes the dialog. Invalid input produces an
 * error message and leaves the dialog open.
 */
package interfaz;

import estructuras.GrafoAutomatico;
import estructuras.GrafoCiclo;
import estructuras.GrafoCompleto;
import estructuras.GrafoPetersen;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/** Clase utilizada para introducir el número de nodos del grafo especial o, en caso de grafo Aleatorio (tipo 3), la probabilidad.
	Se usa para crear un Grafo Completo, un Ciclo, un Grafo Aleatorio (Automatico) o un Grafo de Petersen, generalizado o no.
	 
 */

public class DialogGrafoEspecial extends JDialog {
	private static final long serialVersionUID = -7642007577565595983L;

	/**
	 * Canvas that receives the new graph; its size is passed to the graph constructors and it
	 * provides the message bundle.
	 */
	private PanelCanvas p;
	private PanelCoordenadas panelC;
	/**
	 * Node count field, read by the listener on every event.
	 */
	private JTextField x = new JTextField("");
	/**
	 * Second field: edge probability in percent for type 3, ratio for type 4; not read for types 1
	 * and 2 except in the error branch choice.
	 */
	private JTextField probabilidad = new JTextField("");
	private JLabel introX = new JLabel();
	private JLabel introProb = new JLabel();
	private JLabel porcentaje= new JLabel("%");
	private JLabel asterisco= new JLabel();
	/**
	 * Accept and cancel buttons; the listener tells them apart by the names set in the
	 * constructor, not by their localized text.
	 */
	private JButton bot1 = new JButton ();
	private JButton bot2 = new JButton ();
	/**
	 * Graph type from 1 to 4, fixed at construction; it steers layout, validation and which graph
	 * constructor runs.
	 */
	private int tipo;
	private ResourceBundle messages;
	
	/** Constructor.
	 * @param pan - PanelCanvas donde se ha de colocar el Grafo Especial.
	 * @param pC Panel de coordenadas, necesario para actualizar la información de número de nodos y de aristas del grafo.
	 * @param t - Tipo de Grafo: 1 para Grafo Completo, 2 para Grafo Ciclo, 3 para Grafo Aleatorio (o Automatico), 4 para Grafo de Petersen generalizado.
	 */
	public DialogGrafoEspecial(PanelCanvas pan, PanelCoordenadas pC, int t){
		super();
	
		p=pan;
		panelC = pC;
		// Messages are taken from the canvas before any text is set, since every label and title
		// comes from the bundle.
		messages = p.getMessages();
		tipo=t;
		bot1.setText(messages.getString("Aceptar"));
		bot1.setName("Aceptar");
		bot2.setText(messages.getString("Cancelar"));
		bot2.setName("Cancelar");
		asterisco.setText(messages.getString("IntroNumInt"));
		introProb.setText(messages.getString("ProbArista"));
		introX.setText(messages.getString("MaxNodos")+"    ");
		this.setResizable(false);
		// Modal, so the caller's setVisible(true) blocks until the listener disposes the dialog.
		this.setModal(true);

		// A value outside 1 to 4 leaves the title unset and builds no graph on Accept, though the
		// dialog still closes and the mode labels still change.
		if(tipo == 1) this.setTitle(messages.getString("CrearGComp"));
		if(tipo == 2) this.setTitle(messages.getString("CrearGCic"));
		if(tipo == 3) this.setTitle(messages.getString("NuevoA"));
		if(tipo == 4) this.setTitle(messages.getString("GeneralPetersen"));
		Font f= new Font("Arial",Font.BOLD, 8);

		asterisco.setFont(f);
		asterisco.setAlignmentX(LEFT_ALIGNMENT);
		x.setColumns(4);
		probabilidad.setColumns(4);

		JPanel centro = new JPanel();
		JPanel sur = new JPanel();

		sur.add(bot1);
		bot1.setPreferredSize(new Dimension(85,28));
		sur.add(bot2);
		bot2.setPreferredSize(new Dimension(85,28));


		Border b = new TitledBorder(messages.getString("IntroNumNod"));
		centro.setBorder(b);
		centro.add(introX);
		// Type 3 moves the node row up to leave room for the probability row below it; other types
		// keep it lower, except type 4, which is moved up again further down.
		if( tipo ==3)
			introX.setBounds(46,28,183,20);
		else introX.setBounds(46,48,183,20);
		introX.setText(messages.getString("MaxNodos"));
		centro.add(x);
		if(tipo == 3) x.setBounds(231, 28, 51, 21);
		else x.setBounds(231, 48, 51, 21);

		// The probability row, with its percent sign, is shown only for the random graph.
		if(tipo==3) {

			centro.add(introProb);
			introProb.setBounds(41, 69, 175, 14);
			introProb.setText(messages.getString("ProbArista"));
			centro.add(probabilidad);
			probabilidad.setBounds(231, 67, 50, 20);
			centro.add(porcentaje);
			porcentaje.setBounds(285, 70, 11, 14);

		}
		centro.add(asterisco);
		asterisco.setBounds(41,104,270,10);

		//grafo Petersen
		if(tipo==4){
			introX.setBounds(46,28,183,20);
			
		} else if (tipo != 3)
			introX.setBounds(46,48,183,20);

		centro.add(x);
		if(tipo==4) x.setBounds(231, 28, 51, 21);
		else if (tipo != 3)x.setBounds(231, 48, 51, 21);

		if(tipo==4) {
			centro.add(introProb);
			introProb.setBounds(51,69, 175, 14);
			introProb.setText(messages.getString("PetRatio"));
			centro.add(probabilidad);
			probabilidad.setBounds(231, 67, 50, 20);
		}


		// Size is set before the location because centering uses getWidth and getHeight; a
		// 1366x768 screen gives (483, 259).
		this.setSize(400,250);
		//Obtenemos el tamaño de la pantalla 
		Toolkit kit = Toolkit.getDefaultToolkit();
		Dimension dim = kit.getScreenSize(); 
		//Fijamos la posición de la ventana
		this.setLocation( dim.width / 2 - this.getWidth() / 2,dim.height/2 - this.getHeight() / 2);
		this.setModal(true);
		

		// Null layout on the content pane and on centro: the setBounds values are the only
		// positioning.
		this.getContentPane().setLayout(null);
		this.getContentPane().add(centro);
		centro.setBounds(34, 22, 327, 139);
		centro.setLayout(null);
		this.getContentPane().add(sur);
		sur.setBounds(0, 172, 392, 37);

		// Local listener class; d is the dialog to close, while the fields, tipo and messages are
		// read from the enclosing instance at event time.
		class BotActionListener implements ActionListener {

			private DialogGrafoEspecial d;
			
			public BotActionListener(DialogGrafoEspecial dialog){
				d = dialog;
			}
			
			@Override
			public void actionPerformed(ActionEvent e) {
				String px = x.getText();
				String pProb = probabilidad.getText();

				Object obj = e.getSource();
				// Button path; Cancel returns before any field is validated.
				if(obj instanceof JButton){
					try{
						if(((JButton)obj).getName().trim().equals("Cancelar")){
							d.dispose();
							d.setVisible(false);
							return;

						}

						// Types 3 and 4 need the second field as well, and an empty node count is
						// refused for every type.
						if(px.isEmpty() || (tipo == 3 && pProb.isEmpty())){
							JOptionPane.showMessageDialog(null, messages.getString("RelleneCamposInt"),"Error",JOptionPane.ERROR_MESSAGE);
							return;
						}

						if(px.isEmpty() || (tipo==4 && pProb.isEmpty())){
							JOptionPane.showMessageDialog(null, messages.getString("RelleneCamposInt"), "Error",JOptionPane.ERROR_MESSAGE);
							return;
						}


                       // Non-numeric text makes parseInt throw, and the catch at the end of this
                       // branch reports it with RelleneCamposInt; zero passes and only negatives
                       // are refused next.
                       int numElem = Integer.parseInt(px);

						if(numElem<0){
							JOptionPane.showMessageDialog(null,messages.getString("RelleneNodosInt"), "Error",JOptionPane.ERROR_MESSAGE);
							return;
						}
						if(((JButton)obj).getName().trim().equals("Aceptar")){


							// Types other than 3 pass on a non-empty node count alone; type 3 also
							// needs a probability from 1 to 100, so 50 proceeds while 0 or 150
							// falls to the ProbCorrect message below.
							if((tipo!=3 && !px.isEmpty()) || ((tipo==3 && !px.isEmpty() && !pProb.isEmpty()) && (Integer.parseInt(pProb)<=100 && Integer.parseInt(pProb)>=1)) ){

								//Grafo Completo
								if(tipo==1){
									// Each type copies the new graph's vertex and edge counts to
									// the coordinates panel and then hands the graph to the
									// canvas.
									GrafoCompleto gC =new GrafoCompleto(numElem, p.getSize());
									panelC.setN_Nodos(gC.getNumVertices());
									panelC.setN_Aristas(gC.getNumAristas());
									p.setGrafo(gC);

								}
								//Grafo Ciclo
								if(tipo==2){
									GrafoCiclo gC =new GrafoCiclo(numElem, p.getSize());
									panelC.setN_Nodos(gC.getNumVertices());
									panelC.setN_Aristas(gC.getNumAristas());
									p.setGrafo(gC);
								}
								//Grafo Aleatorio
								if(tipo==3){									
									GrafoAutomatico gC =new GrafoAutomatico(numElem, p.getSize(), Integer.parseInt(pProb));
									panelC.setN_Nodos(gC.getNumVertices());
									panelC.setN_Aristas(gC.getNumAristas());
									p.setGrafo(gC);
								}

								//Grafo Petersen
								if(tipo==4){
									
									// The Petersen node count must be even and at least 5, so 6 is
									// the smallest accepted and 7 gets RelleneCamposPetersen; the
									// ratio must then stay below half the count by integer
									// division, so with 10 nodes 4 builds while 5 is refused.
									if(( numElem % 2 == 0) && (numElem >=5)){
										if(!pProb.isEmpty() && Integer.parseInt(pProb) >= numElem /2){
											JOptionPane.showMessageDialog(null,messages.getString("RelleneRatioPetersen"), "Error",JOptionPane.ERROR_MESSAGE);
											return;
										}
										else{
											// The constructed object is not kept; the counts are
											// read from whatever graph the canvas holds after this
											// call.
											new GrafoPetersen(numElem, Integer.parseInt(pProb), p);
											panelC.setN_Nodos(p.getGrafo().getNumVertices());
											panelC.setN_Aristas(p.getGrafo().getNumAristas());										
										}										
									}
									else{
										JOptionPane.showMessageDialog(null, messages.getString("RelleneCamposPetersen"), "Error",JOptionPane.ERROR_MESSAGE);
										return;	
									}
								}

								// Every successful type ends here with the graph and normal mode
								// labels, a repaint of both panels, and the dialog hidden and
								// disposed.
								panelC.setTextModoGrafo("ModoGrafo");
								panelC.setTextReadOnly("ModoNormal");
								
								p.repaint();
								panelC.repaint();
								setVisible(false);
								dispose();

							}
							else if((!pProb.isEmpty() && (Integer.parseInt(pProb)<=100 && Integer.parseInt(pProb)>=1))){
								JOptionPane.showMessageDialog(null, messages.getString("RelleneCamposInt"), "Error",JOptionPane.ERROR_MESSAGE);
							}
							else{
								JOptionPane.showMessageDialog(null, messages.getString("ProbCorrect"), "Error",JOptionPane.ERROR_MESSAGE);
							}

						}
						if(((JButton)obj).getName().trim().equals("Cancelar")){
							setVisible(false);
							dispose();
						}
					}
					catch(Exception exc){
						JOptionPane.showMessageDialog(null, messages.getString("RelleneCamposInt"), "Error",JOptionPane.ERROR_MESSAGE);
					}	
				}
				
				// Enter in either text field runs the same checks and build as the button path,
				// except that an empty type 4 ratio is not refused up front; with an even count of
				// at least 6 it reaches parseInt in the Petersen branch, throws, and is reported
				// by the catch.
				if(obj instanceof JTextField){
					try{
						
					
						if(px.isEmpty() || (tipo == 3 && pProb.isEmpty())){
							JOptionPane.showMessageDialog(null, messages.getString("RelleneCamposInt"),"Error",JOptionPane.ERROR_MESSAGE);
							return;
						}
						
					       int numElem = Integer.parseInt(px);
		
						if(numElem<0){
							JOptionPane.showMessageDialog(null,messages.getString("RelleneNodosInt"), "Error",JOptionPane.ERROR_MESSAGE);
							return;
						}
	
	
								if((tipo!=3 && !px.isEmpty()) || ((tipo==3 && !px.isEmpty() && !pProb.isEmpty()) && (Integer.parseInt(pProb)<=100 && Integer.parseInt(pProb)>=1)) ){
	
									//Grafo Completo
									if(tipo==1){
										GrafoCompleto gC =new GrafoCompleto(numElem, p.getSize());
										panelC.setN_Nodos(gC.getNumVertices());
										panelC.setN_Aristas(gC.getNumAristas());
										p.setGrafo(gC);
	
									}
									//Grafo Ciclo
									if(tipo==2){
										GrafoCiclo gC =new GrafoCiclo(numElem, p.getSize());
										panelC.setN_Nodos(gC.getNumVertices());
										panelC.setN_Aristas(gC.getNumAristas());
										p.setGrafo(gC);
									}
									//Grafo Aleatorio
									if(tipo==3){									
										GrafoAutomatico gC =new GrafoAutomatico(numElem, p.getSize(), Integer.parseInt(pProb));
										panelC.setN_Nodos(gC.getNumVertices());
										panelC.setN_Aristas(gC.getNumAristas());
										p.setGrafo(gC);
									}
	                                                                         
									//Grafo de Petersen generalizado:
									if(tipo==4){
										
										if(( numElem % 2 == 0) && (numElem >=5)){
											if(!pProb.isEmpty() && Integer.parseInt(pProb) >= numElem /2){
												JOptionPane.showMessageDialog(null,messages.getString("RelleneRatioPetersen"), "Error",JOptionPane.ERROR_MESSAGE);
												return;
											}
											else{
												new GrafoPetersen(numElem, Integer.parseInt(pProb), p);
												panelC.setN_Nodos(p.getGrafo().getNumVertices());
												panelC.setN_Aristas(p.getGrafo().getNumAristas());										
											}										
										}
										else{
											JOptionPane.showMessageDialog(null, messages.getString("RelleneCamposPetersen"), "Error",JOptionPane.ERROR_MESSAGE);
											return;	
										}
									}
	
									panelC.setTextModoGrafo("ModoGrafo");
									panelC.setTextReadOnly("ModoNormal");
									
									p.repaint();
									panelC.repaint();
									setVisible(false);
									dispose();
	
								}
								else if((!pProb.isEmpty() && (Integer.parseInt(pProb)<=100 && Integer.parseInt(pProb)>=1))){
									JOptionPane.showMessageDialog(null, messages.getString("RelleneCamposInt"), "Error",JOptionPane.ERROR_MESSAGE);
								}
								else{
									JOptionPane.showMessageDialog(null, messages.getString("ProbCorrect"), "Error",JOptionPane.ERROR_MESSAGE);
								}
					}
					catch(Exception exc){
						JOptionPane.showMessageDialog(null, messages.getString("RelleneCamposInt"), "Error",JOptionPane.ERROR_MESSAGE);
					}	
				}
			}
		}
		
		// One listener instance is shared by both buttons and both fields, so the event source
		// decides which path runs.
		BotActionListener acept = new BotActionListener(this);
			x.addActionListener(acept);
		bot1.addActionListener(acept);
		bot2.addActionListener(acept);
		probabilidad.addActionListener(acept);
	}
}
