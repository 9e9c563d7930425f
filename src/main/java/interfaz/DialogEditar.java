/*
 * Collects new integer X and Y coordinates for the currently selected vertex of the PanelCanvas
 * graph. The constructor builds all components at absolute positions and then attaches one
 * listener to both text fields and both buttons. That listener tells sources apart by type and,
 * for buttons, by component name. It validates and applies the point, or closes the dialog. The
 * constructor builds and centres the dialog but does not show it, so the caller has to make it
 * visible.
 */
package interfaz;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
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

public class DialogEditar extends JDialog
{
	private static final long serialVersionUID = -4987250765334195871L;

	/**
	 * panel sobre el que actua el dialogo
	 */
	private PanelCanvas p;
	
	/**Espacios para guardar valores introducidos */
	private JTextField x = new JTextField("");
	private JTextField y = new JTextField("");
	
	//Diversos componentes que componen el dialogo
	private JLabel introX = new JLabel();
	private JLabel introY = new JLabel();
	private JLabel asterisco = new JLabel();
	
	private JButton bot1 = new JButton();
	private JButton bot2 = new JButton();
	
	/**
	 * Recurso en función del idioma
	 */
	private ResourceBundle messages;

	public DialogEditar(PanelCanvas pan)
	{
		super();
		this.p = pan;
		messages = p.getMessages();
		
		//Etiqueta de introducción de numeros para X
		introX.setText(messages.getString("CoorX"));
		introY.setText(messages.getString("CoorY"));
		
		//Mensaje de ayuda
		asterisco.setText(messages.getString("IntroNumInt"));
		
		bot1.setText(messages.getString("Aceptar"));
		// The fixed component name, not the translated label, is what the listener checks, so
		// button handling works in any language.
		bot1.setName("Aceptar");
		
		bot2.setText(messages.getString("Cancelar"));
		bot2.setName("Cancelar");
		
		this.setResizable(false);
		this.setTitle(messages.getString("EditNodo"));
		
		//Fuente para el asterisco
		Font f = new Font("Arial", Font.BOLD, 8);
		asterisco.setFont(f);
		asterisco.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		//Dimensionamos bajas las cuadrículas para introducir X					
		x.setColumns(4);
		y.setColumns(4);
		
		//Creamos paneles donde iremos introduciendo componentes anteriores
		JPanel centro = new JPanel();
		JPanel sur = new JPanel();
		
		JPanel este = new JPanel();
		JPanel ccentro = new JPanel();
		
			
		centro.setBorder(new EtchedBorder());
		centro.add(introX); introX.setBounds(13,17,75,14);
		centro.add(x); x.setBounds(93,14,51,21);
		
		bot1.setPreferredSize(new Dimension(85,28));
		bot2.setPreferredSize(new Dimension(85,28));
		sur.add(bot1);
		sur.add(bot2);
		
		este.setBorder(new EtchedBorder());
		este.add(introY); introY.setBounds(13,17,75,14);
		este.add(y); y.setBounds(93,14,51,21);
		
		// centro and este get null layouts, so the setBounds calls on their label and field take
		// effect; ccentro gets the same at its add below.
		ccentro.add(centro); centro.setBounds(17,26,159,48); centro.setLayout(null);
		ccentro.add(este); este.setBounds(182,26,159,48); este.setLayout(null);
		ccentro.add(asterisco); asterisco.setBounds(36,91,299,8);
			
		ccentro.setMaximumSize(new java.awt.Dimension(100, 100));
		ccentro.setBounds(19,15,358,120);
			
		// The size is set before centring; on a 1920x1080 screen the dialog is placed at (960-200,
		// 540-110) = (760, 430).
		this.setSize(400, 220);
		Toolkit kit = Toolkit.getDefaultToolkit();
		Dimension dim = kit.getScreenSize();
		this.setLocation(dim.width/2-this.getWidth()/2,dim.height/2-this.getHeight()/2);
		
		getContentPane().setLayout(null);
		getContentPane().add(ccentro); ccentro.setLayout(null);
		ccentro.setBorder(BorderFactory.createTitledBorder(messages.getString("SelCoor")));
		
		getContentPane().add(sur);
		sur.setBounds(0, 141, 394, 38);	
		
		//Comprobación de datos recibidos y envio de los mismos si no hay error.
		ActionListener acept = new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				String px = x.getText();
				String py = y.getText();
			
				// Pressing Enter in a JTextField fires an action event, so Enter in either field
				// takes the same path as the accept button.
				Object obj = e.getSource();
				if(obj instanceof JButton)
				{
					if(((JButton)obj).getName().trim().equals("Aceptar"))
					{
						// Only two empty fields are rejected here. With one empty field, for
						// example "12" and "", parseInt("") throws, and the catch below shows the
						// same message.
						if(px.isEmpty() && py.isEmpty())
							JOptionPane.showMessageDialog(null,messages.getString("Rellene2Coor"),"Error", JOptionPane.ERROR_MESSAGE);
						else
						{
							try
							{
								// Math.abs turns negative input into a positive coordinate, for
								// example "-30" becomes 30. The dialog only closes after the point
								// has been set.
								p.getGrafo().getVerticeSelect().setPoint(new Point(Math.abs(Integer.parseInt(px)),Math.abs(Integer.parseInt(py))));
								setVisible(false);
								dispose();
							}
							catch(Exception exc)
							{
								JOptionPane.showMessageDialog(null,messages.getString("Rellene2Coor"),"Error", JOptionPane.ERROR_MESSAGE);
							}
						}
					}
					
					// Cancel closes the dialog without touching the vertex.
					if(((JButton)obj).getName().trim().equals("Cancelar"))
					{
						setVisible(false);
						dispose();
					}
				}
				// An Enter press in either field repeats the accept logic: the same checks, the
				// same update and the same error message.
				if(obj instanceof JTextField)
				{
				if(px.isEmpty() && py.isEmpty())
					JOptionPane.showMessageDialog(null,messages.getString("Rellene2Coor"),"Error", JOptionPane.ERROR_MESSAGE);
				else
				{
					try
					{
						p.getGrafo().getVerticeSelect().setPoint(new Point(Math.abs(Integer.parseInt(px)),Math.abs(Integer.parseInt(py))));
						setVisible(false);
						dispose();
					}
					catch(Exception exc)
					{
						JOptionPane.showMessageDialog(null,messages.getString("Rellene2Coor"),"Error", JOptionPane.ERROR_MESSAGE);
					}
				}
				}
			}		
		};
		
		x.addActionListener(acept);
		y.addActionListener(acept);
		bot1.addActionListener(acept);
		bot2.addActionListener(acept);
	}
}
