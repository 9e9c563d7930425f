/*
 * Reads a node count from a text field and, depending on tipo, builds a GrafoRueda (0) or an
 * ArbolEstrella (1) sized to the PanelCanvas. It installs that graph on the canvas, pushes its
 * vertex and edge counts and mode texts to the PanelCoordenadas, repaints both and closes. Every
 * widget is placed with absolute bounds on a null layout. A single listener serves the Aceptar and
 * Cancelar buttons and the Enter key in the text field. Bad input shows an error box and leaves
 * the dialog open. The constructor builds the dialog but does not show it, so the caller must call
 * setVisible.
 */
package interfaz;

import estructuras.ArbolEstrella;
import estructuras.GrafoRueda;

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
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class DialogGrafoRueda extends JDialog{
	private static final long serialVersionUID = 1523561585636162838L;
	private JPanel panelContenedor;
	private JTextField textNumNodos;
	private JLabel labelInfo;
	private JButton botCancelar;
	private JButton botAceptar;
	private JLabel labelNumNodos;
	private PanelCanvas p;
	private PanelCoordenadas panelC;
	private ResourceBundle messages;
	/**
	 * Chooses what is built: 0 for GrafoRueda, 1 for ArbolEstrella. Any other value leaves the
	 * title unset, and Aceptar then just repaints and closes without changing the graph.
	 */
	int tipo;

	public DialogGrafoRueda(PanelCanvas pan,PanelCoordenadas pC,int t) {

		p=pan;
		panelC=pC;
		// All visible texts come from this bundle, so it is fetched from the panel before initGUI
		// runs.
		messages=p.getMessages();
		tipo=t;
		initGUI();
	}
	
	private void initGUI() {
		try {
			getContentPane().setLayout(null);
			if(tipo==0){this.setTitle(messages.getString("GRueda"));}
			if(tipo==1){this.setTitle(messages.getString("GEstrella"));}
			{
				panelContenedor = new JPanel();
				getContentPane().add(panelContenedor);
				panelContenedor.setBounds(21, 18, 348, 149);
				panelContenedor.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), messages.getString("IntroDatos"), TitledBorder.LEADING, TitledBorder.TOP));
				panelContenedor.setLayout(null);
				{
					labelNumNodos = new JLabel();
					panelContenedor.add(labelNumNodos);
					labelNumNodos.setText(messages.getString("MaxNodos"));
					labelNumNodos.setBounds(62, 66, 182, 14);
				}
				{
					textNumNodos = new JTextField();
					panelContenedor.add(textNumNodos);
					// Starts at "1", so pressing Aceptar straight away passes validation with one
					// node.
					textNumNodos.setText("1");
					textNumNodos.setBounds(244, 63, 48, 23);
					textNumNodos.setHorizontalAlignment(SwingConstants.RIGHT);
				}
				{
					labelInfo = new JLabel();
					panelContenedor.add(labelInfo);
					labelInfo.setText(messages.getString("InfoRueda"));
					labelInfo.setBounds(46, 110, 300, 14);
					labelInfo.setFont(new java.awt.Font("Tahoma",Font.ITALIC,10));
				}
			}
			{
				botAceptar = new JButton();
				getContentPane().add(botAceptar);
				botAceptar.setText(messages.getString("Aceptar"));
				// The listener tells the buttons apart by this name rather than by their localized
				// text, so both names must stay in step with the checks in actionPerformed.
				botAceptar.setName("Aceptar");
				botAceptar.setBounds(88, 206, 81, 26);

			}
			{
				botCancelar = new JButton();
				getContentPane().add(botCancelar);
				botCancelar.setText(messages.getString("Cancelar"));
				botCancelar.setName("Cancelar");
				botCancelar.setBounds(230, 206, 84, 26);

			}
			class BotActionListener implements ActionListener{
				private DialogGrafoRueda d;
				
				public BotActionListener(DialogGrafoRueda dialog){
					super();
					d=dialog;
				}
				public void actionPerformed(ActionEvent e){
					int numElem;
					// The text is read before the source is checked. Cancelar still reaches this
					// line but returns before any parsing.
					String px=textNumNodos.getText();
					Object obj = e.getSource();
					if (obj instanceof JButton){
						try{
							// Cancel is tested first so that empty or invalid input never blocks
							// closing the dialog.
							if ((((JButton)(obj)).getName().trim()).equals("Cancelar")){
								d.dispose();
								d.setVisible(false);
								return;
							}
							if(px.isEmpty()){
								JOptionPane.showMessageDialog(null,messages.getString("RelleneCamposInt"),"Error",JOptionPane.ERROR_MESSAGE);
								return;
							}
							// parseInt does not trim, so inputs such as "abc", " 5" or an
							// out-of-range "99999999999" throw. The catch at the end then shows
							// RelleneCamposInt.
							numElem=Integer.parseInt(px);
							// Parses but is not positive, for example "0" or "-3", so it gets the
							// node-specific message instead.
							if(numElem<=0){
								JOptionPane.showMessageDialog(null,messages.getString("RelleneNodosInt"),"Error",JOptionPane.ERROR_MESSAGE);
								return;
							}
							if ((((JButton)(obj)).getName().trim()).equals("Aceptar")){
								if(tipo==0){
									GrafoRueda gC = new GrafoRueda(numElem, p.getSize());//Le paso el tamaño del canvas			
									// The counters take the values the new structure reports
									// rather than numElem itself.
									panelC.setN_Nodos(gC.getNumVertices());
									panelC.setN_Aristas(gC.getNumAristas());
									p.setGrafo(gC);
									panelC.setTextModoGrafo("ModoGrafo");
									panelC.setTextReadOnly("ModoNormal");
								}
								if(tipo==1){
									ArbolEstrella gC = new ArbolEstrella(numElem,p.getSize());			
									panelC.setN_Nodos(gC.getNumVertices());
									panelC.setN_Aristas(gC.getNumAristas());
									p.setGrafo(gC);
									// Unlike the wheel branch, this one calls setArbol(true) on
									// the canvas graph and sets the mode text to ModoArbol instead
									// of ModoGrafo.
									p.getGrafo().setArbol(true);
									panelC.setTextModoGrafo("ModoArbol");
									panelC.setTextReadOnly("ModoNormal");
								}
								p.repaint();
								panelC.repaint();
								d.setVisible(false);
								d.dispose();
							}
							else{
								JOptionPane.showMessageDialog(null,messages.getString("RelleneCamposInt"),"Error",JOptionPane.ERROR_MESSAGE);
							}
							if ((((JButton)(obj)).getName().trim()).equals("Cancelar")){
								d.setVisible(false);
								d.dispose();
							}
						}catch (Exception exc){
							JOptionPane.showMessageDialog(null,messages.getString("RelleneCamposInt"),"Error",JOptionPane.ERROR_MESSAGE);
						}
					}
					// Enter in the field takes the same path as Aceptar, with the same empty,
					// parse and positive checks.
					if (obj instanceof JTextField){
						try{
							if(px.isEmpty()){
								JOptionPane.showMessageDialog(null,messages.getString("RelleneCamposInt"),"Error",JOptionPane.ERROR_MESSAGE);
								return;
							}
							numElem=Integer.parseInt(px);
							if(numElem>0){
								if(tipo==0){
									GrafoRueda gC = new GrafoRueda(numElem, p.getSize());//Le paso el tamaño del canvas			
									panelC.setN_Nodos(gC.getNumVertices());
									panelC.setN_Aristas(gC.getNumAristas());
									p.setGrafo(gC);
									panelC.setTextModoGrafo("ModoGrafo");
									panelC.setTextReadOnly("ModoNormal");
								}
								if(tipo==1){
									ArbolEstrella gC = new ArbolEstrella(numElem,p.getSize());			
									panelC.setN_Nodos(gC.getNumVertices());
									panelC.setN_Aristas(gC.getNumAristas());
									p.setGrafo(gC);
									p.getGrafo().setArbol(true);
									panelC.setTextModoGrafo("ModoArbol");
									panelC.setTextReadOnly("ModoNormal");
								}
								p.repaint();
								panelC.repaint();
								d.setVisible(false);
								d.dispose();
							}
							else{
								JOptionPane.showMessageDialog(null,messages.getString("RelleneNodosInt"),"Error",JOptionPane.ERROR_MESSAGE);
							}
						}catch (Exception exc){
							JOptionPane.showMessageDialog(null,messages.getString("RelleneCamposInt"),"Error",JOptionPane.ERROR_MESSAGE);
						}
					}
				}
			}
			// One listener instance is attached to all three sources, and actionPerformed branches
			// on the event source.
			BotActionListener acept = new BotActionListener(this);
			botAceptar.addActionListener(acept);
			botCancelar.addActionListener(acept);
			textNumNodos.addActionListener(acept);
			// The size is set before centring because the location uses getWidth and getHeight. On
			// a 1920x1080 screen the dialog lands at (760, 390).
			this.setSize(400, 300);
			this.setModal(true);
			this.setResizable(false);
			Toolkit kit = Toolkit.getDefaultToolkit();
			Dimension dim = kit.getScreenSize();
			this.setLocation((dim.width/2)-(this.getWidth()/2),(dim.height/2)-(this.getHeight()/2));
			this.setSize(400, 300);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
