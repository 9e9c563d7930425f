/*
 * Builds a status bar with two boxes on the west for node and edge counts and the current
 * selection, a mouse position box on the east, and a bottom strip with two read-only mode fields.
 * The constructor places every inner component with absolute bounds, and callers then push values
 * in through the setters. The ResourceBundle from setMessages must be set before setN_sel,
 * setA_sel, the two mode text setters or initAllLabel, since each of them reads keys from it.
 * After a language change, initAllLabel translates again the texts that still show a known
 * default.
 */
package interfaz;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Clase PanelCoordenadas, barra de información con la posición
 * del ratón y los detalles de nodos y aristas.
 *
 */
public class PanelCoordenadas extends JPanel {
	
	private static final long serialVersionUID = -8215443094269391128L;
	private ResourceBundle messages;
	/**
	 * Last mouse position shown. setPoint stores the caller's Point object itself, so getPoint
	 * hands back that same shared reference.
	 */
	private Point p;
	JPanel panelNod;
	JPanel panelAris;
	JPanel panelXY;
	JTextField xText;
	JTextField yText;
	public JTextField textReadOnly;
	public JTextField textModoGrafo;
	JLabel labelNumNodos;
	JLabel labelSelNodo;
	JLabel labelNumAristas;
	JLabel labelSelAristas;

	// Mediante etiquetas iconos
	public String ruta_icon_nodo_res;

	public String ruta_icon_nodo;

	public String ruta_icon_nodo_sel;

	public String ruta_icon_aris;

	public String ruta_icon_sel;

	public JButton botNumNodos;
	public JButton botSelNodos;
	public JButton botNumAristas;
	public JButton botSelAristas;

	public PanelCoordenadas() {
		
		// Establecer lookandFeel de la aplicacion
		try {
	           // Sets the look and feel for the whole application, not just this panel. If the
	           // class cannot be loaded, the exception is printed and the current look and feel
	           // stays.
	           UIManager.setLookAndFeel("com.jgoodies.looks.plastic.Plastic3DLookAndFeel");
	      } 
	      catch (Exception e) { 
	    	  e.printStackTrace(); 
	      }
		
		// Objetos privados
		p = new Point(0,0);
		panelNod = new JPanel();
		panelAris = new JPanel();
		panelXY = new JPanel();
		xText = new JTextField();
		yText = new JTextField();
		textReadOnly = new JTextField();
		textModoGrafo = new JTextField();
		// Counts start at "0" so getN_Nodos and getN_Aristas can parse the label before any setter
		// has run.
		labelNumNodos = new JLabel("0");
		labelSelNodo = new JLabel("Ninguno");
		labelNumAristas = new JLabel("0");
		labelSelAristas = new JLabel("Ninguna");
		
		// Mediante etiquetas iconos
		ruta_icon_nodo_res = "./iconos/red-ball copia16.png";
		ruta_icon_nodo = "./iconos/web copia16.png";
		ruta_icon_nodo_sel = "./iconos/quick_restart copia16.png";
		ruta_icon_aris = "./iconos/chart_line.png";
		ruta_icon_sel = "./iconos/chart_line_add.png";
		botNumNodos = new JButton();
		botSelNodos = new JButton();
		botNumAristas = new JButton();
		botSelAristas = new JButton();
		
		// Establecer propiedades generales de este panel
		setLayout(new BorderLayout(15,15));
		// Height adds up exactly: 10 top inset + 80 for panEntero + 15 gap + 31 for panelAbajo =
		// 136. Width: 40 + 361 + 15 + 100 + 20 = 536, which fits in the 568 preferred width.
		setBorder(BorderFactory.createEmptyBorder(10, 40, 0, 20));
		setPreferredSize(new Dimension(568,136));
		xText.setColumns(3);
		yText.setColumns(3);
		textReadOnly.setColumns(10);
		textModoGrafo.setColumns(10);
		textReadOnly.setEditable(false);
		textModoGrafo.setEditable(false);

		// PanelGrande entero
		JPanel panEntero = new JPanel();
		// With no layout manager, panelNod and panelAris show only at their later setBounds
		// positions. BorderLayout sizes this box from its preferred size, set further down.
		panEntero.setLayout(null);
		panEntero.add(panelNod);
		panEntero.add(panelAris);

		// Panel abajo textField
		JPanel panelAbajo = new JPanel();

		// Panel abajo textField constrained
		JPanel panelAbajoC = new JPanel();
		panelAbajoC.add(textReadOnly);
		panelAbajoC.add(textModoGrafo);
		panelAbajo.add(panelAbajoC);
		// Also absolutely positioned. The 264x18 preferred size lets panelAbajo's default
		// FlowLayout center it, and the two mode fields sit inside it at x=5 and x=149, each 110
		// wide (149 + 110 = 259).
		panelAbajoC.setLayout(null);
		panelAbajoC.setPreferredSize(new Dimension(264, 18));
		
		// Establecer layout panel y posicion 
		add(panEntero,BorderLayout.WEST);
		panEntero.setPreferredSize(new Dimension(361, 80));
		add(panelXY,BorderLayout.EAST);
		panelXY.setPreferredSize(new Dimension(100,72));
		// No layout manager here either, so xText and yText appear only at the bounds set at the
		// end of the constructor.
		panelXY.setLayout(null);
		panelXY.setBorder(BorderFactory.createTitledBorder(null, "Posición ratón", TitledBorder.CENTER, TitledBorder.TOP));
		panelXY.setInheritsPopupMenu(true);        
		add(panelAbajo,BorderLayout.SOUTH);
		panelAbajo.setPreferredSize(new Dimension(440,31));
		panelAbajo.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		panelAbajo.setFocusable(false);

		// Crear algunas etiquetas decorativas
		JLabel lab3 = new JLabel(" : ");
		JLabel lab4 = new JLabel(" : ");
		JLabel lab8 = new JLabel(" : ");
		JLabel lab10 = new JLabel(" : ");

		// Anadir iconos
		botNumNodos.setIcon(new ImageIcon((getClass().getClassLoader().getResource("iconos/red-ball copia16.png"))));
		botNumNodos.setIcon(new ImageIcon((getClass().getClassLoader().getResource("iconos/web copia16.png"))));
		botSelNodos.setIcon(new ImageIcon((getClass().getClassLoader().getResource("iconos/indesign copia16.png"))));
		botNumAristas.setIcon(new ImageIcon((getClass().getClassLoader().getResource("iconos/chart_line.png"))));
		botSelAristas.setIcon(new ImageIcon((getClass().getClassLoader().getResource("iconos/chart_line_add.png"))));

		// ID PANELXY (para posicion raton)
		xText.setText("          " + p.x);
		xText.setHorizontalAlignment(SwingConstants.CENTER);
		panelXY.add(xText);
		yText.setText("          " + p.y);
		yText.setHorizontalAlignment(SwingConstants.CENTER);
		textReadOnly.setText("Modo Normal");
		textReadOnly.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		textReadOnly.setHorizontalAlignment(SwingConstants.CENTER);
		textReadOnly.setBounds(5, -1, 110, 18);
		textReadOnly.setFont(new Font("Palatino Linotype", Font.BOLD, 11));
		textModoGrafo.setText("Modo Grafo");
		textModoGrafo.setHorizontalAlignment(SwingConstants.CENTER);
		textModoGrafo.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		textModoGrafo.setBounds(149,-1,110,18);
		textModoGrafo.setFont(new Font("Palatino Linotype", Font.BOLD, 11));
		panelXY.add(yText);

		// ID PANELNOD (para numero de nodos o seleccionado)
		panelNod.setLayout(null);
		// Titles and tooltips are set in Spanish here. initAllLabel rebuilds all of them from the
		// bundle.
		panelNod.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), "Detalle Nodos", TitledBorder.CENTER, TitledBorder.TOP));
		panelNod.setBounds(0, 0, 164, 74);
		panelNod.add(botNumNodos);
		panelNod.add(labelNumNodos);
		labelNumNodos.setBounds(77, 22, 20, 19);
		labelNumNodos.setFont(new Font("Tahoma", Font.BOLD, 11));
		panelNod.add(botSelNodos);
		panelNod.add(labelSelNodo);
		labelSelNodo.setBounds(78, 40, 73, 22);
		labelSelNodo.setFont(new Font("Tahoma", Font.BOLD, 11));
		panelNod.add(lab3);
		lab3.setBounds(64, 21, 11, 18);
		panelNod.add(lab4);
		lab4.setBounds(64, 41, 10, 19);
		botNumNodos.setToolTipText("Número de nodos");
		// These buttons paint only their 16x16 icon, with no fill, border, focus ring or margin,
		// so they look like plain icons with tooltips.
		botNumNodos.setContentAreaFilled(false);
		botNumNodos.setFocusPainted(false);
		botNumNodos.setBorderPainted(false);
		botNumNodos.setOpaque(false);
		botNumNodos.setMargin(new Insets(0, 0, 0, 0));
		botNumNodos.setBounds(35, 23, 16, 16);
		botSelNodos.setToolTipText("Nodo seleccionado");
		botSelNodos.setContentAreaFilled(false);
		botSelNodos.setFocusPainted(false);
		botSelNodos.setBorderPainted(false);
		botSelNodos.setOpaque(false);
		botSelNodos.setMargin(new Insets(0, 0, 0, 0));
		botSelNodos.setBounds(35, 42, 16, 16);

		// ID PANELARIS (para numero de aristas o seleccionado)
		botNumAristas.setToolTipText("Número de aristas");
		botNumAristas.setContentAreaFilled(false);
		botNumAristas.setFocusPainted(false);
		botNumAristas.setBorderPainted(false);
		botNumAristas.setOpaque(false);
		botNumAristas.setMargin(new Insets(0, 0, 0, 0));
		botSelAristas.setToolTipText("Arista seleccionada");
		botSelAristas.setContentAreaFilled(false);
		botSelAristas.setFocusPainted(false);
		botSelAristas.setBorderPainted(false);
		botSelAristas.setOpaque(false);
		botSelAristas.setMargin(new Insets(0, 0, 0, 0));
		
		panelAris.setLayout(null);
		panelAris.setOpaque(false);
		panelAris.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), "Detalle Aristas", TitledBorder.CENTER, TitledBorder.TOP));
		// Starts at 176, 12 px after panelNod ends at 164, and ends at 340, inside the 361 px
		// width of panEntero.
		panelAris.setBounds(176, 0, 164, 74);
		panelAris.add(labelNumAristas);
		labelNumAristas.setBounds(78, 18, 30, 24);
		labelNumAristas.setFont(new Font("Tahoma", Font.BOLD, 11));
		panelAris.add(lab8);
		lab8.setBounds(64, 21, 11, 18);
		panelAris.add(botNumAristas);
		botNumAristas.setBounds(34, 22, 16, 16);
		panelAris.add(lab10);
		lab10.setBounds(64, 41, 10, 19);
		panelAris.add(labelSelAristas);
		labelSelAristas.setBounds(78, 40, 73, 22);
		labelSelAristas.setFont(new Font("Tahoma", Font.BOLD, 11));
		panelAris.add(botSelAristas);
		botSelAristas.setBounds(34, 42, 16, 16);

		// xPanelxy -> xtext
		xText.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 10));
		xText.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), "X", TitledBorder.CENTER, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 12)));
		xText.setEditable(false);
		// xText and yText sit side by side: 6 + 43 = 49, and yText starts at 50, both inside
		// panelXY's 100 px width.
		xText.setBounds(6, 19, 43, 40);

		// ypanelxy -> ytext
		yText.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), "Y", TitledBorder.CENTER, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 12)));
		yText.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 10));
		yText.setEditable(false);

		yText.setBounds(50, 19, 43, 40);		
	}
	
	public Point getPoint(){
		return(p);
	}
	
	/**
	 * Keeps the given reference, then writes x and y as plain numbers, without the constructor's
	 * padding.
	 */
	public void setPoint(Point punto){
		p = punto;
		xText.setText(""+p.x);
		yText.setText(""+p.y);
	}
	
	public int getN_Nodos(){
		// Reads the count back from the label text, so it works only while the label holds a plain
		// integer. Any other text makes Integer.valueOf throw NumberFormatException.
		return(Integer.valueOf(labelNumNodos.getText()));
	}
	
	public void setN_Nodos(int s){
		labelNumNodos.setText("" + s);
	}
	
	public int getN_Aristas(){
		// Same parsing rule as getN_Nodos, applied to the edge count label.
		return(Integer.valueOf(labelNumAristas.getText()));
	}
	
	public void setN_Aristas(int s){
		labelNumAristas.setText("" + s);
	}

	/**
	 * -1 means no node is selected and shows the bundle's "Ninguno" text. Any other value, for
	 * example 4, is shown as "4".
	 */
	public void setN_sel(int s){
		if(s!=-1)
			labelSelNodo.setText("" + s);
		else labelSelNodo.setText(messages.getString("Ninguno"));
	}

	/**
	 * Only s is tested against -1. For a selected edge the label shows mensaje as given, so the
	 * caller builds the edge description.
	 */
	public void setA_sel(int s, String mensaje){
		if(s!=-1)
			labelSelAristas.setText(mensaje);
		else labelSelAristas.setText(messages.getString("Ninguna"));
	}
	
	public void setMessages(ResourceBundle m) {
		messages = m;
	}
	
	/**
	 * The argument is a bundle key, not display text. A key missing from the bundle makes
	 * getString throw MissingResourceException.
	 */
	public void setTextModoGrafo(String mensaje){
		textModoGrafo.setText(messages.getString(mensaje));
	}
	
	public void setTextReadOnly(String mensaje){
		textReadOnly.setText(messages.getString(mensaje));
	}
	
	/**
	 * Replaces a selection label only if its text still equals a known default, so a real
	 * selection such as node "3" or an edge description survives a language switch. Border titles
	 * and tooltips are always rebuilt from the bundle.
	 */
	public void initAllLabel(){
		
		if(labelSelNodo.getText().trim().equals("Ninguno") || labelSelNodo.getText().trim().equals("Anything")){
			labelSelNodo.setText(messages.getString("Ninguno"));
		}
		if(labelSelAristas.getText().trim().equals("Ninguna") || labelSelAristas.getText().trim().equals("Anything")){
			labelSelAristas.setText(messages.getString("Ninguna"));
		}
		
		panelXY.setBorder(BorderFactory.createTitledBorder(null, messages.getString("PosRaton"), TitledBorder.CENTER, TitledBorder.TOP));
		panelNod.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), messages.getString("DetNod"), TitledBorder.CENTER, TitledBorder.TOP));
		panelAris.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), messages.getString("DetAris"), TitledBorder.CENTER, TitledBorder.TOP));
		
		botNumNodos.setToolTipText(messages.getString("NumNodos"));
		botNumAristas.setToolTipText(messages.getString("NumAris"));
		botSelNodos.setToolTipText(messages.getString("SelNodo"));
		botSelAristas.setToolTipText(messages.getString("SelAris"));
		
		// Each mode field is matched against both its Spanish and English spellings, so a switch
		// in either direction maps it to the new bundle's text. Text in any other form is left
		// unchanged.
		if(textModoGrafo.getText().trim().equals("Modo Grafo") || textModoGrafo.getText().trim().equals("Graph Mode")){
			textModoGrafo.setText(messages.getString("ModoGrafo"));
		}
		if(textModoGrafo.getText().trim().equals("Modo Árbol") || textModoGrafo.getText().trim().equals("Tree Mode")){
			textModoGrafo.setText(messages.getString("ModoArbol"));
		}		
		if(textReadOnly.getText().trim().equals("Modo Normal") || textReadOnly.getText().trim().equals("Normal Mode")){
			textReadOnly.setText(messages.getString("ModoNormal"));
		}
		if(textReadOnly.getText().trim().equals("Modo sólo lectura") || textReadOnly.getText().trim().equals("Read-Only Mode")){
			textReadOnly.setText(messages.getString("ReadOnly"));
		}
		
	}
	
	@Override
	public void paintComponent (Graphics g) {
	    // The super call paints the panel background first. The following repaint calls then ask
	    // each value field and label to redraw so updated values appear.
	    super.paintComponent (g) ;
	    xText.repaint();
	    yText.repaint();
	    labelNumNodos.repaint();
	    labelSelNodo.repaint();
	    labelSelAristas.repaint();
	    labelNumAristas.repaint();
	}

}
