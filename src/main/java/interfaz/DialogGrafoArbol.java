/*
 * Shows a modal form that reads a node count and a tree degree, builds a GrafoArbol from them and
 * installs it on the drawing canvas. The constructor keeps the canvas, the coordinates panel and
 * the canvas's message bundle. initGUI then lays out fixed-position components through lazy
 * getters and attaches one listener to both buttons and both text fields. On valid input the
 * listener hands the tree to the canvas, pushes its vertex and edge counts and mode labels to the
 * coordinates panel, repaints both and disposes the dialog. On invalid input it shows an error
 * message and leaves the dialog open.
 */
package interfaz;

import estructuras.GrafoArbol;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public class DialogGrafoArbol extends JDialog {
	private static final long serialVersionUID = 5879643022163707758L;
	private JPanel jPanel1;
	private JPanel panelGradoArbol;
	private JTextField textNumNodos;
	private JLabel labExcepcion;
	private JTextField textGrado;
	private JLabel labelGrado;
	private JLabel labelNumNodos;
	private JButton botAceptar;
	private JButton botCancelar;
	private JPanel panelNumNodos;
	/**
	 * Canvas that receives the built tree; its current size is passed to the tree constructor and
	 * it supplies the message bundle.
	 */
	private PanelCanvas p;
	/**
	 * Coordinates panel that displays the node and edge counts and the current mode text.
	 */
	private PanelCoordenadas pC;
	/**
	 * Localized strings for every title, label, button and error message, read both while building
	 * the form and when events arrive.
	 */
	private ResourceBundle messages;

	public DialogGrafoArbol(PanelCanvas canvas, PanelCoordenadas coor) {
		super();
		p = canvas;
		pC = coor;
		// The bundle must be fetched before initGUI, because every component text is looked up in
		// it.
		messages = p.getMessages();
		initGUI();
	}
	
	private void initGUI() {
		try {
			// Null layout: every component is placed only by its setBounds call, so moving or
			// resizing one means editing those pixel values.
			getContentPane().setLayout(null);
			this.setTitle(messages.getString("DibArbol"));
			{
				jPanel1 = new JPanel();
				getContentPane().add(jPanel1);
				jPanel1.setBounds(7, 6, 378, 163);
				jPanel1.setLayout(null);
				jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
				{
					panelNumNodos = new JPanel();
					jPanel1.add(panelNumNodos);
					panelNumNodos.setBounds(19, 10, 333, 68);
					panelNumNodos.setLayout(null);
					panelNumNodos.setBorder(BorderFactory.createTitledBorder(messages.getString("NumNodos")));
					{
						// The getters create each component on first call; these calls are what
						// set the fields that the listeners are attached to further down.
						panelNumNodos.add(getLabelNumNodos());
						panelNumNodos.add(getTextNumNodos());
					}
				}
				{
					panelGradoArbol = new JPanel();
					jPanel1.add(panelGradoArbol);
					panelGradoArbol.setBounds(19, 83, 333, 68);
					panelGradoArbol.setLayout(null);
					panelGradoArbol.setBorder(BorderFactory.createTitledBorder(messages.getString("GradoArbol")));
					{
						panelGradoArbol.add(getLabelGrado());
						panelGradoArbol.add(getTextGrado());
						panelGradoArbol.add(getLabExcepcion());
					}
				}
			}
			getContentPane().add(getBotCancelar());
			getContentPane().add(getBotAceptar());
			
			// The size must be set before centering, since the location is computed from getWidth
			// and getHeight; on a 1920x1080 screen the dialog lands at (760, 415).
			this.setSize(400, 250);
			//Obtenemos el tamaño de la pantalla 
			Toolkit kit = Toolkit.getDefaultToolkit();
			Dimension dim = kit.getScreenSize(); 
			//Fijamos la posición de la ventana
			this.setLocation(dim.width / 2 - this.getWidth() / 2, dim.height / 2 - this.getHeight() / 2);
			this.setFocusTraversalKeysEnabled(false);
			// Modal: once a caller makes the dialog visible, that call blocks until the listener
			// hides and disposes it.
			this.setModal(true);
	
			// listener común para los botones y para los campos de texto (pulsar Intro en un campo equivale a Aceptar)
	
			ActionListener acept = new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
	
					String numV = textNumNodos.getText();
					String grado = textGrado.getText();
	
					// The same listener serves both buttons and both text fields, so the source
					// decides the path; buttons are told apart by their component name, which
					// stays fixed while the visible text is localized.
					Object obj = e.getSource();
	
					if(obj instanceof JButton){
						if(((JButton)obj).getName().trim().equals("Aceptar")){
							// Empty fields are reported before parsing; non-numeric text such as
							// "3a" instead throws in parseInt and ends in the catch below with the
							// same message.
							if(numV.isEmpty() ||  grado.isEmpty()){
								JOptionPane.showMessageDialog(null,messages.getString("RelleneCamposInt"),"Error",JOptionPane.ERROR_MESSAGE);
							}
							else
							{
								try{
									int numElem = Integer.parseInt(numV);
									int numGrado = Integer.parseInt(grado);
	
									// Zero is accepted; only a negative count or degree is refused
									// here, and the return keeps the dialog open.
									if(numElem<0 || numGrado<0){
										JOptionPane.showMessageDialog(null, messages.getString("RelleneNodGradoInt"),"Error",JOptionPane.ERROR_MESSAGE);
										return;
									}
	
									// Counts are copied from the built tree to the coordinates
									// panel and the tree flag is set, and only then is the graph
									// handed to the canvas and both panels repainted.
									GrafoArbol gC =new GrafoArbol(numElem, numGrado, p.getSize());
									pC.setN_Nodos(gC.getNumVertices());
									pC.setN_Aristas(gC.getNumAristas());
									gC.setArbol(true);
									p.setGrafo(gC);
									pC.setTextModoGrafo("ModoArbol");
									pC.setTextReadOnly("ModoNormal");
	
									p.repaint();
									pC.repaint();
	
									setVisible(false);
									dispose();
								}
								catch(Exception exc){
									JOptionPane.showMessageDialog(null,messages.getString("RelleneCamposInt"),"Error",JOptionPane.ERROR_MESSAGE);
								}
							}
						}
						if(((JButton)obj).getName().trim().equals("Cancelar")){
							setVisible(false);
							dispose();
						}
					}
	
					// Pressing Enter in either field follows this path: an empty node count is
					// reported directly, while an empty degree makes parseInt throw and is
					// reported by the catch, both with RelleneNodGradoInt.
					if(obj instanceof JTextField){
						if(!numV.isEmpty()){
							try{
								int numElem = Integer.parseInt(numV);
								int numGrado = Integer.parseInt(grado);
								if(numElem<0 || numGrado<0){
									JOptionPane.showMessageDialog(null,messages.getString("RelleneNodGradoInt"),"Error",JOptionPane.ERROR_MESSAGE);
									return;
								}
	
								// Builds and installs the tree with the same sequence as the
								// Aceptar branch, so a change to one sequence has to be repeated
								// in the other.
								GrafoArbol gC =new GrafoArbol(numElem, numGrado, p.getSize());
								
								pC.setN_Nodos(gC.getNumVertices());
								pC.setN_Aristas(gC.getNumAristas());
								gC.setArbol(true);
								p.setGrafo(gC);
								pC.setTextModoGrafo("ModoArbol");
								pC.setTextReadOnly("ModoNormal");
								
								p.repaint();
								pC.repaint();
								
								setVisible(false);
								dispose();
							}
							catch(Exception exc){
								JOptionPane.showMessageDialog(null,messages.getString("RelleneNodGradoInt"),"Error",JOptionPane.ERROR_MESSAGE);
							}
						}
						else {
							JOptionPane.showMessageDialog(null, messages.getString("RelleneNodGradoInt"),"Error",JOptionPane.ERROR_MESSAGE);
						}					
					}
				}
			};
	
			// These registrations use the fields directly, so they depend on the getter calls
			// above having already created the components.
			textNumNodos.addActionListener(acept);
			botAceptar.addActionListener(acept);
			textGrado.addActionListener(acept);
			botCancelar.addActionListener(acept);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each lazy getter builds its component once and returns the same instance on later calls.
	 */
	private JButton getBotCancelar() {
		if(botCancelar == null) {
			botCancelar = new JButton();
			botCancelar.setText(messages.getString("Cancelar"));
			botCancelar.setName("Cancelar");
			botCancelar.setBounds(211, 178, 85, 28);
		}
		return botCancelar;
	}
	
	private JButton getBotAceptar() {
		if(botAceptar == null) {
			botAceptar = new JButton();
			botAceptar.setText(messages.getString("Aceptar"));
			botAceptar.setName("Aceptar");
			botAceptar.setBounds(96, 178, 85, 28);
		}
		return botAceptar;
	}
	
	private JLabel getLabelNumNodos() {
		if(labelNumNodos == null) {
			labelNumNodos = new JLabel();
			labelNumNodos.setText(messages.getString("IntroNumNod"));
			labelNumNodos.setBounds(31, 30, 162, 16);
		}
		return labelNumNodos;
	}
	
	private JLabel getLabelGrado() {
		if(labelGrado == null) {
			labelGrado = new JLabel();
			labelGrado.setText(messages.getString("IntroGradoArbol"));
			labelGrado.setBounds(25, 27, 216, 13);
		}
		return labelGrado;
	}
	
	private JTextField getTextNumNodos() {
		if(textNumNodos == null) {
			textNumNodos = new JTextField();
			textNumNodos.setBounds(241, 27, 60, 24);
		}
		return textNumNodos;
	}
	
	private JTextField getTextGrado() {
		if(textGrado == null) {
			textGrado = new JTextField();
			textGrado.setBounds(241, 25, 60, 24);
		}
		return textGrado;
	}
	
	private JLabel getLabExcepcion() {
		if(labExcepcion == null) {
			labExcepcion = new JLabel();
			labExcepcion.setText(messages.getString("ExceptoRaiz"));
			labExcepcion.setBounds(29, 48, 169, 11);
			// Style 2 is Font.ITALIC, so the note under the degree field shows in 10-point italic.
			labExcepcion.setFont(new java.awt.Font("Tahoma",2,10));
		}
		return labExcepcion;
	}
	
}
