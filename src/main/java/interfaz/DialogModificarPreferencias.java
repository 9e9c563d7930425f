/*
 * Builds and shows a modal preferences dialog that edits display settings of the graph held by a
 * PanelCanvas. The first tab picks image files for four node icons and sets a log folder and a
 * logging flag. The second and third tabs each hold a color chooser, one for the edge color and
 * one for the selected-edge color. Icon and color choices are written straight into the graph
 * object and then the dialog closes, while the log folder and flag are only committed by that
 * tab's Aceptar. Cancelar puts back the log path the dialog started with.
 */
package interfaz;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class DialogModificarPreferencias extends javax.swing.JDialog {

	private static final long serialVersionUID = 6674478966138824870L;
	private JTabbedPane tabbedPane;
	private JPanel panelIconos;
	private JColorChooser jColorChooser1;
	private JButton botCerrarTab2;
	private JButton botCerrarTab0;
	private JTextField textRutaLog;
	private JButton botRutaLog;
	private JButton botAceptarTab0;
	private JCheckBox checkLog;
	private JLabel labelModoLog;
	private JLabel labelRuta;
	private JPanel panConfigLog;
	private JButton botNodoSel;
	private JPanel panNdoSel;
	private JButton botNodo;
	private JButton botNodoResSel;
	private JButton botNodoHojaSel;
	private JPanel panNodo;
	private JPanel panNodoResSel;
	private JPanel panNodoHojaSel;
	private JPanel panContIconos;
	private JButton botAceptarTab2;
	private JColorChooser jColorChooser2;
	private JPanel panelColorAristaSel;
	private JButton botCerrarTab1;
	private JButton botAceptarTab1;
	private JPanel panelColor;
	/**
	 * Canvas whose graph receives every setting; the color and Aceptar listeners reach the graph
	 * through it.
	 */
	private PanelCanvas p;
	/**
	 * Holds the two buttons whose icons are replaced when the plain or selected node image
	 * changes.
	 */
	private PanelCoordenadas pC;
	/**
	 * Taken from the canvas so every label, tab title and message uses the canvas's language.
	 */
	private ResourceBundle messages;
	
	/**
	 * messages must be assigned before initGUI, since every text in the layout comes from it.
	 * initGUI ends by showing this modal dialog, so the constructor only returns after the dialog
	 * is closed.
	 */
	public DialogModificarPreferencias(PanelCanvas panel,PanelCoordenadas panelC) {
		super();
		p=panel;
		pC=panelC;	
		messages=panel.getMessages();
		initGUI();
	}
	
	private void initGUI() {
		try {
			// With no layout manager, every component is placed by its setBounds call, and
			// resizing the dialog does not move anything.
			getContentPane().setLayout(null);
			{
				tabbedPane = new JTabbedPane();
				getContentPane().add(tabbedPane);
				tabbedPane.setBounds(12, 12, 663, 409);
				{
					panelIconos = new JPanel();
					tabbedPane.addTab(messages.getString("Iconos"), null, panelIconos, null);
					panelIconos.setLayout(null);
					panelIconos.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
					{
						panContIconos = new JPanel();
						panelIconos.add(panContIconos);
						panContIconos.setBounds(18, 20, 623, 240);
						panContIconos.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
						panContIconos.setLayout(null);
						{
							panNodo = new JPanel();
							panContIconos.add(panNodo);
							panNodo.setBounds(20, 20, 285, 90);
							panNodo.setBorder(BorderFactory.createTitledBorder(null, messages.getString("SelImagNodo"), TitledBorder.CENTER, TitledBorder.TOP));
							panNodo.setLayout(null);
							{
								botNodo = new JButton();
								panNodo.add(botNodo);
								botNodo.setText(messages.getString("Nodo"));
								// The names given with setName are the keys JButtonListener
								// compares. If a name changes here but not there, approving a file
								// ignores it, yet the panels still repaint and the dialog closes.
								botNodo.setName("Nodo");
								botNodo.setBounds(100, 37, 87, 25);
							}
						}
						{
							panNdoSel = new JPanel();
							panContIconos.add(panNdoSel);
							panNdoSel.setBounds(320, 20, 285, 90);
							panNdoSel.setBorder(BorderFactory.createTitledBorder(messages.getString("SelImagNodoSel")));
							panNdoSel.setLayout(null);
							{
								botNodoSel = new JButton();
								panNdoSel.add(botNodoSel);
								botNodoSel.setText(messages.getString("SelNodo"));
								botNodoSel.setName("Nodo seleccionado");
								botNodoSel.setBounds(92, 37, 115, 25);
							}
						}
						{
							panNodoResSel = new JPanel();
							panContIconos.add(panNodoResSel);
							panNodoResSel.setBounds(20, 130, 285, 90);
							panNodoResSel.setBorder(BorderFactory.createTitledBorder(null, messages.getString("SelImagNodoRes"), TitledBorder.CENTER, TitledBorder.TOP));
							panNodoResSel.setLayout(null);
							{
								botNodoResSel = new JButton();
								panNodoResSel.add(botNodoResSel);
								botNodoResSel.setText(messages.getString("NodoRes"));
								botNodoResSel.setName("Nodo Resolvedor");
								botNodoResSel.setBounds(87, 37, 115, 25);
							}
						}
						{
							panNodoHojaSel = new JPanel();
							panContIconos.add(panNodoHojaSel);
							panNodoHojaSel.setBounds(320, 130, 285, 90);
							panNodoHojaSel.setBorder(BorderFactory.createTitledBorder(null,messages.getString("SelImagNodoHoja"), TitledBorder.CENTER, TitledBorder.TOP));
							panNodoHojaSel.setLayout(null);
							{
								botNodoHojaSel = new JButton();
								panNodoHojaSel.add(botNodoHojaSel);
								botNodoHojaSel.setText(messages.getString("NodoHoja"));
								botNodoHojaSel.setName("Nodo Hoja");
								botNodoHojaSel.setBounds(92, 37, 115, 25);
							}
						}
					}
					{
						botCerrarTab0 = new JButton();
						panelIconos.add(botCerrarTab0);
						botCerrarTab0.setText(messages.getString("Cancelar"));
						botCerrarTab0.setBounds(352, 345, 85, 26);
					}
					{
						panConfigLog = new JPanel();
						panelIconos.add(panConfigLog);
						panConfigLog.setBounds(14, 272, 630, 61);
						panConfigLog.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), messages.getString("ConfLogTime"), TitledBorder.CENTER, TitledBorder.TOP));
						panConfigLog.setLayout(null);
						{
							textRutaLog = new JTextField();
							panConfigLog.add(textRutaLog);
							textRutaLog.setBounds(161, 23, 172, 23);
							// Shows the graph's current log path. The field is disabled, so the
							// folder button is the only way to change its text.
							textRutaLog.setText(p.getGrafo().RUTA_LOG);
							textRutaLog.setEnabled(false);
						}
						{
							labelRuta = new JLabel();
							panConfigLog.add(labelRuta);
							labelRuta.setText(messages.getString("RutaLogTime"));
							labelRuta.setBounds(49, 27, 114, 14);
							labelRuta.setFont(new java.awt.Font("Tahoma",2,10));
						}
						{
							labelModoLog = new JLabel();
							panConfigLog.add(labelModoLog);
							labelModoLog.setText(messages.getString("EscLogTime"));
							labelModoLog.setBounds(406, 28, 162, 13);
							labelModoLog.setFont(new java.awt.Font("Tahoma",2,10));
						}
						{
							checkLog = new JCheckBox();
							panConfigLog.add(checkLog);
							checkLog.setBounds(575, 25, 14, 18);
							// Mirrors the graph's MODE flag. The checkbox state is written back
							// only when tab 0's Aceptar is pressed.
							checkLog.setSelected(p.getGrafo().MODE);
						}
						{
							botRutaLog = new JButton();
							panConfigLog.add(botRutaLog);
							// Matched in JButtonListener to switch the chooser to folders and to
							// keep the dialog open after a choice.
							botRutaLog.setName("RutaLog");
							botRutaLog.setBounds(336, 27, 16, 16);
							botRutaLog.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iconos/folder.png")));
							botRutaLog.setOpaque(false);
							botRutaLog.setFocusPainted(false);
							botRutaLog.setMargin(new java.awt.Insets(0, 0, 0, 0));
							botRutaLog.setBorderPainted(false);
						}
					}
					{
						botAceptarTab0 = new JButton();
						panelIconos.add(botAceptarTab0);
						botAceptarTab0.setText(messages.getString("Aceptar"));
						botAceptarTab0.setBounds(211, 345, 85, 26);
					}
				}
				{
					panelColor = new JPanel();
					tabbedPane.addTab(messages.getString("ColorAris"), null, panelColor, null);
					panelColor.setPreferredSize(new java.awt.Dimension(655, 323));
					panelColor.setLayout(null);
					{
						jColorChooser1 = new JColorChooser();
						panelColor.add(jColorChooser1);
						jColorChooser1.setBounds(12, 12, 634, 316);
						// Gives the chooser the bundle's locale.
						jColorChooser1.setLocale(messages.getLocale());
					}
					{
						botAceptarTab1 = new JButton();
						panelColor.add(botAceptarTab1);
						botAceptarTab1.setText(messages.getString("Aceptar"));
						// JColorListener keys on this name to tell the edge-color tab from the
						// selected-edge tab.
						botAceptarTab1.setName("AcepTab1");
						botAceptarTab1.setBounds(211, 345, 85, 26);
					}
					{
						botCerrarTab1 = new JButton();
						panelColor.add(botCerrarTab1);
						botCerrarTab1.setText(messages.getString("Cancelar"));
						botCerrarTab1.setBounds(352, 345, 85, 26);
					}
				}
				{
					panelColorAristaSel = new JPanel();
					tabbedPane.addTab(messages.getString("ColorArisSel"), null, panelColorAristaSel, null);
					panelColorAristaSel.setLayout(null);
					panelColorAristaSel.setPreferredSize(new java.awt.Dimension(658, 327));
					{
						jColorChooser2 = new JColorChooser();
						panelColorAristaSel.add(jColorChooser2);
						jColorChooser2.setBounds(12, 12, 634, 316);
						jColorChooser2.setLocale(messages.getLocale());
					}
					{
						botAceptarTab2 = new JButton();
						panelColorAristaSel.add(botAceptarTab2);
						botAceptarTab2.setText(messages.getString("Aceptar"));
						botAceptarTab2.setName("AcepTab2");
						botAceptarTab2.setBounds(211, 345, 85, 26);
					}
					{
						botCerrarTab2 = new JButton();
						panelColorAristaSel.add(botCerrarTab2);
						botCerrarTab2.setText(messages.getString("Cancelar"));
						botCerrarTab2.setBounds(352, 345, 85, 26);
					}
				}
			}
			
			
			/////////////////////////////////////////...Acciones Botones
			class JButtonListener implements ActionListener{
				
				private PanelCanvas p;
				private PanelCoordenadas pC;
				private DialogModificarPreferencias d;
				
				/**
				 * Receives the dialog itself so the handler can write its text field and close it.
				 */
				public JButtonListener(PanelCanvas panel,PanelCoordenadas panelC,DialogModificarPreferencias dialog)
				{
					p=panel;
					pC=panelC;
					d=dialog;
					
				}
				
				/**
				 * Opens a file chooser for whichever icon or log button fired, then applies the
				 * approved path according to the button's name.
				 */
				public void actionPerformed(ActionEvent e) 
				{
					JButton c=new JButton();
					
					// A source that is not a button gets a fresh button with an empty name. No
					// branch below matches it, but the chooser is still shown.
					if(e.getSource() instanceof JButton)
						c=(JButton) e.getSource();
					else
						c.setName("");
					
					JFileChooser dialogAbrir=new JFileChooser();
					
					// Only the log button restricts the chooser to folders. Icon buttons accept
					// any file.
					if(c.getName().trim().equals("RutaLog"))
						dialogAbrir.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					
					// With a null parent the chooser is not tied to this dialog. Any result other
					// than approval skips everything below and leaves the dialog open.
					int option=dialogAbrir.showOpenDialog(null);
					
					try
					{
						if(option==JFileChooser.APPROVE_OPTION) 
						{
							String filename=dialogAbrir.getSelectedFile().getAbsolutePath();
							Image imag=null;
							
							/// Opción elegir icono Nodo
							if(c.getName().trim().equals("Nodo"))
							{
								// The 16×16 copy goes on the coordinates panel's button, while the
								// graph keeps the full-size image from the same file. For example,
								// a 64×64 PNG shows as 16×16 on the button but stays 64×64 in
								// img_icon_nodo.
								imag=new ImageIcon(filename).getImage().getScaledInstance(16, 16, Image.SCALE_DEFAULT);
								pC.botNumNodos.setIcon(new ImageIcon(imag));
								p.getGrafo().img_icon_nodo=new ImageIcon(filename);
							}
							
							if(c.getName().trim().equals("Nodo seleccionado"))
							{
								imag=new ImageIcon(filename).getImage().getScaledInstance(16, 16, Image.SCALE_DEFAULT);
								pC.botSelNodos.setIcon(new ImageIcon(imag));
								p.getGrafo().img_icon_nodo_sel=new ImageIcon(filename);
							}
							
							// Opción elegir icono Nodo Resolvedor
							if(c.getName().trim().equals("Nodo Resolvedor"))
							{
								imag=new ImageIcon(filename).getImage().getScaledInstance(16, 16, Image.SCALE_DEFAULT);
								// Here the graph itself stores the 16×16 scaled image, unlike the
								// plain and selected node icons above, which keep their original
								// size.
								p.getGrafo().img_icon_nodo_res=new ImageIcon(imag);
							}
							
							// Opción elegir icono Nodo Hoja
							if(c.getName().trim().equals("Nodo Hoja"))
							{
								imag=new ImageIcon(filename).getImage().getScaledInstance(16, 16, Image.SCALE_DEFAULT);
								p.getGrafo().img_icon_nodo_hoja=new ImageIcon(imag);
							}
							
							//Opción seleccionar ruta del archivo log
							if(c.getName().trim().equals("RutaLog"))
							{
								// A trailing separator is appended so file names can be
								// concatenated straight onto the path. For example, /tmp/logs
								// becomes /tmp/logs/.
								d.textRutaLog.setText(filename+java.io.File.separator);
								// RUTA_LOG changes as soon as a folder is chosen, before Aceptar
								// is pressed. Aceptar later overwrites it with the text field's
								// contents, and Cancelar puts back the path the dialog opened with.
								p.getGrafo().RUTA_LOG=filename+java.io.File.separator;
							}
							
							
							// Any approved choice except the log folder repaints both panels and
							// closes the dialog, so each icon change is applied one at a time.
							if(!c.getName().trim().equals("RutaLog"))
							{
								p.repaint();
								pC.repaint();
								
								// para cerrar el dialog
								d.dispose();
								d.setVisible(false);
							}
						}
					}
					catch(Exception ioe) 
					{
						// Any exception while loading or applying the file shows this message and
						// leaves the dialog open.
						JOptionPane.showMessageDialog(null,messages.getString("AñadoNodo"),messages.getString("Error"), JOptionPane.INFORMATION_MESSAGE);				
						System.out.println("Error al leer el fichero");
					}
				}
			}
			
			
			// One instance serves all five file-based buttons; the handler tells them apart only
			// by component name.
			JButtonListener lcheckbox=new JButtonListener(p,pC,this);
			botNodo.addActionListener(lcheckbox);
			botNodoSel.addActionListener(lcheckbox);			
			botNodoResSel.addActionListener(lcheckbox);			
			botNodoHojaSel.addActionListener(lcheckbox);
			botRutaLog.addActionListener(lcheckbox);
			
			///////////////////...Color Listener
			class JColorListener implements ActionListener{
				
				private PanelCanvas p;
				private DialogModificarPreferencias d;
				private JColorChooser choose1;
				private JColorChooser choose2;
				
				public JColorListener(PanelCanvas panel, JColorChooser ch1,JColorChooser ch2,DialogModificarPreferencias dialog)
				{
					p=panel;
					d=dialog;
					choose1=ch1;
					choose2=ch2;
				}
				
				/**
				 * Copies the color from one of the two choosers into the graph, repaints the
				 * canvas and closes the dialog.
				 */
				public void actionPerformed(ActionEvent e) 
				{
					Color color;
					JButton c;
						
					try
					{
						c=new JButton();
						if(e.getSource() instanceof JButton)
							c=(JButton) e.getSource();
						else
							c.setName("");
						
						// Only the button named AcepTab1 sets the edge color. Every other source,
						// including a non-button, falls to the selected-edge branch.
						if(c.getName().trim().equals("AcepTab1"))//Color de Las Arista
						{
							color=choose1.getColor();
							p.getGrafo().color_arista=color;
						}
						else//Color Arista Seleccionada
						{
							color=choose2.getColor();
							p.getGrafo().color_arista_sel=color;
						}
						// Only the canvas is repainted here; the coordinates panel is left as it
						// is.
						p.repaint();
							
						// para cerrar el dialog
						d.dispose();
						d.setVisible(false);
					}						
					catch(Exception ioe)
					{											
						System.out.println("Error al elegir color");
					}
				}
			}
			
			JColorListener colorListener=new JColorListener(p,jColorChooser1,jColorChooser2,this);
			// Both color tabs share one listener, told apart by the name set on each Aceptar
			// button.
			botAceptarTab1.addActionListener(colorListener);
			botAceptarTab2.addActionListener(colorListener);
			
			
			//////////////////////..Listener Cerrar
			final String rutaLogInicial = p.getGrafo().RUTA_LOG;
			class JButtonCerrar implements ActionListener{
				
				private DialogModificarPreferencias d;
				
				public JButtonCerrar(DialogModificarPreferencias dialog)
				{
					d=dialog;					
				}
				
				/**
				 * Puts back the starting log path and closes the dialog from whichever tab was
				 * used.
				 */
				public void actionPerformed(ActionEvent e) 
				{						
					try
					{
						// Only RUTA_LOG is restored. Icons and colors were already stored by their
						// own listeners and stay, and MODE is untouched because only Aceptar sets
						// it.
						d.p.getGrafo().RUTA_LOG=rutaLogInicial;
						// para cerrar el dialog
						d.dispose();
						d.setVisible(false);
					}						
					catch(Exception ioe)
					{											
						System.out.println("Error al elegir color");
					}
				}
			}
			
			JButtonCerrar lButtonCerrar=new JButtonCerrar(this);
			botCerrarTab0.addActionListener(lButtonCerrar);
			// All three Cancelar buttons close the dialog and put back the log path it opened with.
			botCerrarTab1.addActionListener(lButtonCerrar);
			botCerrarTab2.addActionListener(lButtonCerrar);
			
			
			//////////////////////..Listener Aceptar
			class JButtonAceptar implements ActionListener{
				
				private DialogModificarPreferencias d;
				
				public JButtonAceptar(DialogModificarPreferencias dialog)
				{
					d=dialog;					
				}
				
				/**
				 * Commits the log path and logging flag from tab 0. An empty path is refused only
				 * when logging is switched on.
				 */
				public void actionPerformed(ActionEvent e) 
				{						
					try
					{
						// With logging checked and no folder chosen, a notice is shown and the
						// return keeps the dialog open with nothing saved. With logging unchecked,
						// an empty path is accepted and stored.
						if(d.textRutaLog.getText().equals("") && d.checkLog.isSelected())
						{
							JOptionPane.showMessageDialog(null, messages.getString("CampTextNoNull"), messages.getString("Info"), JOptionPane.INFORMATION_MESSAGE);
							return;
						}
						
						// Overwrites whatever the folder button already wrote, so the graph ends
						// up with the field's text.
						d.p.getGrafo().RUTA_LOG=d.textRutaLog.getText();
						d.p.getGrafo().MODE=d.checkLog.isSelected();
						
						// para cerrar el dialog
						d.dispose();
						d.setVisible(false);
					}						
					catch(Exception ioe)
					{											
						System.out.println("Error al elegir color");
					}
				}
			}
			
			JButtonAceptar lButtonAceptar=new JButtonAceptar(this);
			// Only tab 0's Aceptar commits log settings. The Aceptar buttons on tabs 1 and 2 go to
			// the color listener instead.
			botAceptarTab0.addActionListener(lButtonAceptar);
			
			// Sized to hold the 663×409 tabbed pane placed at 12,12, plus the window frame.
			setSize(702, 467);
			
			Toolkit kit=Toolkit.getDefaultToolkit();
			Dimension dim=kit.getScreenSize();
			// Centers the dialog on the screen. For example, on a 1920×1080 screen x is 960 − 351
			// = 609 and y is 540 − 233 = 307, because 467/2 truncates to 233.
			setLocation((dim.width/2)-(getWidth()/2),(dim.height/2)-(getHeight()/2));
			// Modality must be set before setVisible, so the show call blocks until a listener
			// closes the dialog.
			this.setModal(true);
			setVisible(true);
			
		} catch (Exception e) {
		    // Any failure while building the dialog is only printed, and the constructor returns
		    // normally without the dialog having been shown.
		    e.printStackTrace();
		}
	}
}
