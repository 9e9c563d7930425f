/*
 * Builds and shows a fixed-size, modal credits dialog whose texts, except the version line, come
 * from the resource bundle of the PanelCanvas passed in. The constructor takes the bundle and then
 * initGUI places nested panels and labels at absolute coordinates. It wires the accept button to
 * close the dialog, centres the window on screen and makes it visible. setVisible(true) is the
 * last step on a modal dialog, so the constructor does not return until the user closes it.
 */
package interfaz;

import java.awt.Color;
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
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class DialogAcercaDe extends JDialog {

	private static final long serialVersionUID = -7705594311978670999L;

	//Componentes
	private JPanel panAcercaDe;
	private JPanel panCreditos;
	private JButton botAceptar;
	private JLabel labelTitulo;
	private JLabel labFecha;
	private JLabel labAutor;
	private JLabel labVersion;
	
	/**
	 * Recurso en función del idioma
	 */
	private ResourceBundle messages;
	
	/**
	 * panel must be non-null, and messages has to be assigned before initGUI runs because every
	 * translated text is read from it there.
	 */
	public DialogAcercaDe(PanelCanvas panel)
	{
		super();
		messages = panel.getMessages();
		initGUI();
	}
	
	
	/*INICIALIZA LOS COMPONENTES GRÁFICOS*/
	private void initGUI(){
		try {		
			// With a null layout nothing is sized automatically, so each component added below
			// needs its own setBounds or it would show with zero size.
			getContentPane().setLayout(null);
			this.setTitle(messages.getString("Acerca"));
			{
				panAcercaDe = new JPanel();
				getContentPane().add(panAcercaDe);
				panAcercaDe.setBounds(12, 12, 368, 196);
				panAcercaDe.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), messages.getString("Creditos"),TitledBorder.LEADING,TitledBorder.DEFAULT_POSITION));
				panAcercaDe.setLayout(null);
				{
					panCreditos = new JPanel();
					panAcercaDe.add(panCreditos);
					panCreditos.setBounds(13, 27, 342, 156);
					panCreditos.setLayout(null);
					panCreditos.setBackground(new Color(255,255,255));
					panCreditos.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
					{
						labelTitulo = new JLabel();
						panCreditos.add(labelTitulo);
						labelTitulo.setText(messages.getString("AcercaTit"));
						labelTitulo.setBounds(45, 18, 265, 14);
						// Style 3 is Font.BOLD | Font.ITALIC (1 + 2), so the title is bold italic
						// at 14 points.
						labelTitulo.setFont(new Font("Tahoma",3,14));
					}
					{
						labVersion = new JLabel();
						panCreditos.add(labVersion);
						// The version text is a literal, not a bundle key, so it stays the same in
						// every language.
						labVersion.setText("Versión: 1.0");
						labVersion.setBounds(90, 51, 110, 14);
						labVersion.setFont(new Font("Tahoma",0,12));
					}
					{
						labFecha = new JLabel();
						panCreditos.add(labFecha);
						labFecha.setText(messages.getString("AcercaFecha"));
						labFecha.setBounds(90, 73, 128, 16);
						labFecha.setFont(new Font("Tahoma",0,12));
					}
					{
						labAutor = new JLabel();
						panCreditos.add(labAutor);
						labAutor.setText(messages.getString("AcercaAutor"));
						labAutor.setBounds(90, 101, 201, 14);
						labAutor.setFont(new Font("Tahoma",0,12));
					}
				}
			}
			{
				botAceptar = new JButton();
				getContentPane().add(botAceptar);
				botAceptar.setText(messages.getString("Aceptar"));
				botAceptar.setBounds(144, 225, 90, 26);
				// Hiding and then disposing releases the dialog's native window; this also
				// unblocks the constructor that is waiting in the modal setVisible.
				class LCerrar implements ActionListener{
					private DialogAcercaDe d;
					public LCerrar(DialogAcercaDe dialog){
						this.d = dialog;
					}
					@Override
					public void actionPerformed(ActionEvent e) {
						d.setVisible(false);
						d.dispose();
						
					}
					
				}
				LCerrar lCerrar = new LCerrar(this);
				botAceptar.addActionListener(lCerrar);
			}
			// The size has to be set before centring, since the location uses getWidth/getHeight;
			// for example, on a 1920x1080 screen the window lands at (960-200, 540-150) = (760,
			// 390).
			this.setSize(400,300);
			this.setModal(true);
			this.setResizable(false);
			Toolkit kit = Toolkit.getDefaultToolkit();
			Dimension dim = kit.getScreenSize();
			this.setLocation(dim.width/2-this.getWidth()/2,dim.height/2-this.getHeight()/2);
			this.setVisible(true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
