/*
 * Asks for a vertical and a horizontal pixel distance and applies Utilidades.productoCartesianoX2
 * to the graph held by the given PanelCanvas, then updates the node and edge counters in
 * PanelCoordenadas and repaints. The constructor first fills a vertex-by-vertex matrix with
 * CalcularMatriz and stops with the NoConexo message if any off-diagonal entry is zero. initGUI
 * then refuses graphs whose getArbol() is true. Otherwise initGUI builds a fixed-position form and
 * shows it modally, so the constructor only returns once the dialog has closed. One listener
 * serves both buttons and Enter in either text field.
 */
package interfaz;

import estructuras.Utilidades;

import java.awt.Dimension;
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
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class DialogProdCartesiano extends JDialog {
	
	private static final long serialVersionUID = 6119356490025513858L;
	
	private JPanel panelDatos;
	private JButton botCancelar;
	private JButton botAceptar;
	private JTextField textDistanciaH;
	private JLabel labelDistanciaH;
	private JPanel panelDistanciaH;
	private JTextField textDistanciaV;
	private JLabel labelDistancia;
	private JPanel panelDistanciaV;
	private PanelCanvas p;
	private PanelCoordenadas panelC;
	private JLabel labelInfoV;
	private JLabel labelInfoVertical;
	/**
	 * Built in the constructor only to fill the matrix; the listener creates its own Utilidades
	 * instance for the product itself.
	 */
	public Utilidades util;
	private ResourceBundle messages;
	
	/**
	 * Both arguments must be non-null: the panel supplies the message bundle and the graph, and pC
	 * receives the new vertex and edge counts after a successful product.
	 */
	public DialogProdCartesiano(PanelCanvas panel, PanelCoordenadas pC)
	{
		p = panel;
		panelC = pC;
		messages= p.getMessages();
		// Square matrix with one row and one column per vertex; with zero vertices it is 0x0, and
		// the check below passes without a single comparison.
		int laMatriz[][] = new int[p.getGrafo().getNumVertices()][p.getGrafo().getNumVertices()];
		util= new Utilidades();		
		util.CalcularMatriz(laMatriz, p.getGrafo());
		try {
			// The thrown exception is only a way to leave both loops at the first zero entry off
			// the diagonal. The diagonal is skipped, so zeros there are allowed: in a three-vertex
			// matrix a zero at [0][2] aborts, while zeros only at [0][0], [1][1] and [2][2] do
			// not.
			for(int f =0; f<laMatriz.length; ++f)
				for(int c =0; c<laMatriz.length; ++c)
					if(laMatriz[f][c] == 0 && f!=c) throw new Exception();
			} catch(Exception exc) {
				laMatriz = null;
		        JOptionPane.showMessageDialog(null,messages.getString("NoConexo"),"Error", JOptionPane.ERROR_MESSAGE);
		        // The dialog has never been shown at this point, and returning here skips initGUI,
		        // so nothing is displayed after the error message.
		        this.setVisible(false); 
		        this.dispose();
				return;
			}
		initGUI();		
	}
	
	private void initGUI() {
		try {
			// Checked before any component is built, so on this branch the dialog stays empty and
			// is never made visible after the message.
			if(p.getGrafo().getArbol()) {
				JOptionPane.showMessageDialog(null,messages.getString("NoArbolCartesiano"),messages.getString("Error"), JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Null layout: every component below is placed by fixed setBounds pixel rectangles, so
			// moving or resizing one means editing its coordinates by hand.
			getContentPane().setLayout(null);
			this.setTitle(messages.getString("ProdCartesiano"));
			{
				panelDatos = new JPanel();
				getContentPane().add(panelDatos);
				panelDatos.setBounds(12, 6, 368, 248);
				panelDatos.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), messages.getString("IntroDatos"), TitledBorder.LEADING, TitledBorder.TOP));
				panelDatos.setLayout(null);
				{
					panelDistanciaV = new JPanel();
					panelDatos.add(panelDistanciaV);
					panelDistanciaV.setBounds(17, 28, 333, 70);
					panelDistanciaV.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
					panelDistanciaV.setLayout(null);
					panelDistanciaV.setForeground(new java.awt.Color(128,128,0));
					{
						labelDistancia = new JLabel();
						panelDistanciaV.add(labelDistancia);
						labelDistancia.setText(messages.getString("DistVert"));
						labelDistancia.setBounds(14, 23, 237, 16);
						labelDistancia.setFont(new java.awt.Font("Tahoma",3,11));
					}
					{
						textDistanciaV = new JTextField();
						panelDistanciaV.add(textDistanciaV);
						// Default vertical distance; the horizontal field defaults to 10.
						textDistanciaV.setText("100");
						textDistanciaV.setBounds(257, 13, 60, 42);
						textDistanciaV.setBorder(BorderFactory.createTitledBorder(null, messages.getString("Pixels"), TitledBorder.CENTER, TitledBorder.TOP));
						textDistanciaV.setHorizontalAlignment(SwingConstants.CENTER);
						textDistanciaV.setForeground(new java.awt.Color(0,0,0));
						textDistanciaV.setOpaque(false);
						textDistanciaV.setFont(new java.awt.Font("Tahoma",1,11));
					}
					{
						labelInfoV = new JLabel();
						panelDistanciaV.add(labelInfoV);
						labelInfoV.setText(messages.getString("DistNegArriba"));
						labelInfoV.setBounds(14, 41, 237, 18);
						labelInfoV.setFont(new java.awt.Font("Tahoma",2,10));
					}
				}
				{
					panelDistanciaH = new JPanel();
					panelDatos.add(panelDistanciaH);
					panelDistanciaH.setBounds(17, 109, 333, 66);
					panelDistanciaH.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
					panelDistanciaH.setLayout(null);
					{
						labelDistanciaH = new JLabel();
						panelDistanciaH.add(labelDistanciaH);
						labelDistanciaH.setText(messages.getString("DistHor"));
						labelDistanciaH.setBounds(14, 23, 238, 14);
						labelDistanciaH.setFont(new java.awt.Font("Tahoma",3,11));
					}
					{
						textDistanciaH = new JTextField();
						panelDistanciaH.add(textDistanciaH);
						textDistanciaH.setText("10");
						textDistanciaH.setBounds(257, 11, 60, 42);
						textDistanciaH.setBorder(BorderFactory.createTitledBorder(null, messages.getString("Pixels"), TitledBorder.CENTER, TitledBorder.TOP));
						textDistanciaH.setHorizontalAlignment(SwingConstants.CENTER);
						textDistanciaH.setOpaque(false);
						textDistanciaH.setFont(new java.awt.Font("Tahoma",1,11));
					}
					{
						labelInfoVertical = new JLabel();
						panelDistanciaH.add(labelInfoVertical);
						labelInfoVertical.setText(messages.getString("DistNegIzq"));
						labelInfoVertical.setBounds(14, 42, 243, 13);
						labelInfoVertical.setFont(new java.awt.Font("Tahoma",2,10));
					}
				}
				{
					botAceptar = new JButton();
					panelDatos.add(botAceptar);
					botAceptar.setName("Aceptar");
					botAceptar.setText("Aceptar");
					botAceptar.setBounds(75, 199, 85, 26);
				}				
				{
					botCancelar = new JButton();
					panelDatos.add(botCancelar);
					botCancelar.setName("Cancelar");
					botCancelar.setText("Cancelar");
					botCancelar.setBounds(199, 201, 85, 26);
				}
				//Listener para los botones
				class LBotElem implements ActionListener{
					private PanelCanvas p;
					DialogProdCartesiano d;
					public LBotElem(PanelCanvas panel, DialogProdCartesiano dialog)
					{
						p=panel; d=dialog;
					}
					public void actionPerformed(ActionEvent e)
					{
						//Obtenemos la informacion introducida en los campos de texto
						String distV = textDistanciaV.getText();
						String distH = textDistanciaH.getText();			
						Object obj= e.getSource();
						if(obj instanceof JButton)
						{
							try{
								//se elige cancelar
								if(((JButton)obj).getName().trim().equals("Cancelar"))
								{
									d.dispose();
									d.setVisible(false);
									return;
								}
								//Comprobamos los datos introducido en los campos verticales y horizontales
								if(distV.isEmpty() || distH.isEmpty()){
									JOptionPane.showMessageDialog(null, messages.getString("RelleneCamposEnteros"),"Error", JOptionPane.ERROR_MESSAGE);
									return;
								}
								
								int numV = Integer.parseInt(distV);
								int numH = Integer.parseInt(distH);
							
								if(((JButton)obj).getName().trim().equals("Aceptar"))
								{	
									/*Se genera el producto cartesiano mediante un algoritmo recibiendo el grafo actual, la
									 * distancia horizontal y la distancia vertical*/
									Utilidades util = new Utilidades();
									// The argument order is horizontal first, then vertical. A
									// false result leaves the dialog open with the entered values,
									// and the counters and repaint happen only on success.
									if( !util.productoCartesianoX2(p.getGrafo(),numH,numV) ) return;
									//Se actualiza el número de nodos y aristas
									panelC.setN_Nodos(p.getGrafo().getNumVertices());
									panelC.setN_Aristas(p.getGrafo().getNumAristas());
									//Se informa al panel de gráficos para que se pinte la modificacion del grafo
									p.repaint();
									d.setVisible(false);
									d.dispose();
								}
							}
							catch(Exception exc){
						    	// Any exception in the try, including one thrown by
						    	// productoCartesianoX2, arrives here and shows the integer-input
						    	// message.
						    	JOptionPane.showMessageDialog(null,messages.getString("RelleneCamposEnteros"),"Error", JOptionPane.ERROR_MESSAGE);
							}
						}
						// Pressing Enter in either text field takes this path, which repeats the
						// Aceptar steps without checking a name.
						if(obj instanceof JTextField)
						{
							try
							{
								//Comprobamos los datos introducido en los campos verticales y horizontales
								if(distV.isEmpty() || distH.isEmpty()){
									JOptionPane.showMessageDialog(null, messages.getString("RelleneCamposEnteros"),"Error", JOptionPane.ERROR_MESSAGE);
									return;
								}
								
								int numV = Integer.parseInt(distV);
								int numH = Integer.parseInt(distH);
								
								//Se introducen los datos de manera correcta se procede a generar el grafo producto cartesiano
								Utilidades util = new Utilidades();
								if( !util.productoCartesianoX2(p.getGrafo(),numH,numV) ) return;
								//Se actualiza el número de nodos y aristas
								panelC.setN_Nodos(p.getGrafo().getNumVertices());
								panelC.setN_Aristas(p.getGrafo().getNumAristas());
								//Se informa al panel de gráficos para que se pinte la modificacion del grafo
								p.repaint();
								d.setVisible(false);
								d.dispose();
							}
							catch(Exception exc)
							{
								JOptionPane.showMessageDialog(null,messages.getString("RelleneCamposEnteros"),"Error", JOptionPane.ERROR_MESSAGE);
							}
						}
					}
					
				}				
				// One instance is registered on all four sources.
				LBotElem lAction = new LBotElem(p, this);
				//Se relacionan los botones con el action listener creado con anterioridad
				botAceptar.addActionListener(lAction);
				botCancelar.addActionListener(lAction);
				textDistanciaH.addActionListener(lAction);
				textDistanciaV.addActionListener(lAction);
			}
			
			// Modality must be set before setVisible below. With it, setVisible blocks until the
			// dialog closes.
			this.setModal(true);
			this.setSize(400, 300);
			
			//Posicion centrada de la ventana.
			Toolkit kit = Toolkit.getDefaultToolkit();
			Dimension dim = kit.getScreenSize();
			// Centers the window. With a 1920x1080 screen and the 400x300 size set above, the
			// location is (960-200, 540-150) = (760, 390). The size has to be set first, or
			// getWidth and getHeight would give 0.
			this.setLocation( (dim.width/2) - ((this.getWidth()/2)), (dim.height/2) - ((this.getHeight()/2)) );
			
			this.setVisible(true);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	

}
