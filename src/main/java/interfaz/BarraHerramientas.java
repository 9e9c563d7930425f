/*
 * Builds the main toolbar: icon-only buttons for files, graph creation, editing, distances, view
 * modes, solving, language and help, plus a combo box of zoom percentages. Each button gets an
 * icon from the iconos folder on the classpath and a tooltip read from the resource bundle, and
 * most get a fixed name string. The toolbar registers no actions itself. The getters hand the
 * buttons to the application, which adds its listeners to them.
 */
package interfaz;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JToolBar;
import javax.swing.UIManager;

public class BarraHerramientas extends JToolBar 
{    	
	private static final long serialVersionUID = 4357475690314725083L;
	
	/**
	 * Tooltips are read from this bundle once, in the constructor, so showing another language
	 * needs a new toolbar.
	 */
	private ResourceBundle messages;
	
	private JButton botAbrir;
	private JButton botGuardar;
	private JButton botNuevo;
	private JButton botNuevoA;
	private JButton botNuevoArbol;
	private JToolBar.Separator sep3;
	private JButton botEditar;
	private JButton botBorrar;
	private JToolBar.Separator sep4;
	private JButton botDistancias;
	private JToolBar.Separator sep5;
	private JToolBar.Separator sep6;
	private JToolBar.Separator sep7;
	private JToolBar.Separator sep8;
	private JToolBar.Separator sep9;
	private JToolBar.Separator sep10;
	private JButton botAyuda;
	private JButton botReadOnly;
	private JButton botTip;
	private JButton botCambioIcon;
	private JButton botResolverGrafo;
	private JButton botResolverArbol;
	private JButton botGemelosAdy;
	private JButton botCambioIdioma;
	private JButton botCambioIdiomaEng;
	private JButton botZoom;
	private JComboBox comboZoom;
		
	public BarraHerramientas(ResourceBundle m)
	{		
		//Cambiando el Look&Feel
		try
		{
			// Sets the global Swing look and feel again before any button is created, so the
			// buttons are built with it; a failure is printed and construction goes on with the
			// current look.
			UIManager.setLookAndFeel("com.jgoodies.looks.plastic.Plastic3DLookAndFeel");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// Declaration order does not decide the on-screen order; the add calls at the end of the
		// constructor do.
		botAbrir = new JButton();
		botGuardar = new JButton();
		botNuevo = new JButton();
		botNuevoA = new JButton();
		botNuevoArbol = new JButton();
		sep3 = new JToolBar.Separator();
		botEditar = new JButton();
		botBorrar = new JButton();
		sep4 = new JToolBar.Separator();
		botDistancias = new JButton();
		sep5 = new JToolBar.Separator();
		sep6 = new JToolBar.Separator();
		sep7 = new JToolBar.Separator();
		sep8 = new JToolBar.Separator();
		sep9 = new JToolBar.Separator();
		sep10 = new JToolBar.Separator();
		botAyuda = new JButton();
		botReadOnly = new JButton();
		botTip = new JButton();
		botCambioIcon = new JButton();
		botResolverGrafo = new JButton();
		botResolverArbol = new JButton();
		botGemelosAdy = new JButton();
		botCambioIdioma = new JButton();
		botCambioIdiomaEng = new JButton();
		botZoom = new JButton();
		comboZoom = new JComboBox();
		
		messages=m;

		// getResource returns null for a missing path, and the ImageIcon URL constructor then
		// throws, so every listed icon must be on the classpath; getString likewise throws
		// MissingResourceException for an absent key.
		botAbrir.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iconos/folder.png")));
		botAbrir.setToolTipText(messages.getString("Abrir..."));
		botAbrir.setFocusPainted(false);
		botAbrir.setOpaque(false);
		// A zero margin sizes the button to its icon. setOpaque(false) lets the toolbar background
		// show through; botGuardar, botEditar, botBorrar and botDistancias skip that call.
		botAbrir.setMargin(new Insets(0,0,0,0));

		botGuardar.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iconos/disk.png")));
		botGuardar.setToolTipText(messages.getString("Guardar"));
		botGuardar.setFocusPainted(false);
		botGuardar.setMargin(new Insets(0,0,0,0));

		botNuevo.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iconos/page_white.png")));
		botNuevo.setToolTipText(messages.getString("NuevoM"));
		// The name is a fixed string that does not depend on the language, unlike the tooltip, so
		// it stays the same after a language switch.
		botNuevo.setName("Nuevo Manual");
		botNuevo.setFocusPainted(false);
		botNuevo.setOpaque(false);
		botNuevo.setMargin(new Insets(0,0,0,0));

		botNuevoA.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iconos/page_white_stack.png")));
		botNuevoA.setToolTipText(messages.getString("NuevoA"));
		botNuevoA.setFocusPainted(false);
		botNuevoA.setName("Nuevo Auto");
		botNuevoA.setOpaque(false);
		botNuevoA.setMargin(new Insets(0,0,0,0));

		botNuevoArbol.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iconos/chart_line_edit.png")));
		botNuevoArbol.setToolTipText(messages.getString("NuevoÁrbol"));
		botNuevoArbol.setFocusPainted(false);
		botNuevoArbol.setName("Nuevo Arbol");
		botNuevoArbol.setOpaque(false);
		botNuevoArbol.setMargin(new Insets(0,0,0,0));

		botEditar.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iconos/pencil.png")));
		botEditar.setToolTipText(messages.getString("Mover"));
		botEditar.setName("Mover");
		botEditar.setFocusPainted(false);
		botEditar.setMargin(new Insets(0,0,0,0));

		botBorrar.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iconos/cancel.png")));
		botBorrar.setToolTipText(messages.getString("Borrar"));
		botBorrar.setName("Borrar");
		botBorrar.setFocusPainted(false);
		botBorrar.setMargin(new Insets(0,0,0,0));

		botDistancias.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iconos/chart_organisation.png")));
		botDistancias.setToolTipText(messages.getString("MatrizDist"));
		botDistancias.setName("Medidas");
		botDistancias.setFocusPainted(false);
		botDistancias.setMargin(new Insets(0,0,0,0));

		botAyuda.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iconos/help.png")));
		botAyuda.setToolTipText(messages.getString("Ayuda"));
		botAyuda.setName("Ayuda");
		botAyuda.setFocusPainted(false);
		botAyuda.setOpaque(false);
		botAyuda.setMargin(new Insets(0,0,0,0));
		
		botReadOnly.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iconos/controller_delete.png")));
		botReadOnly.setToolTipText(messages.getString("ReadOnly"));
		botReadOnly.setFocusPainted(false);
		botReadOnly.setName("Read Only");
		botReadOnly.setOpaque(false);
		botReadOnly.setMargin(new Insets(0,0,0,0));

		botTip.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iconos/lightbulb.png")));
		botTip.setToolTipText(messages.getString("CambioArbolGrafo"));
		botTip.setName("Tip");
		botTip.setFocusPainted(false);
		botTip.setOpaque(false);
		botTip.setMargin(new Insets(0,0,0,0));

		botCambioIcon.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iconos/chart16.png")));
		botCambioIcon.setToolTipText(messages.getString("CambioIco"));
		botCambioIcon.setName("CambioIco");
		botCambioIcon.setFocusPainted(false);
		botCambioIcon.setOpaque(false);
		botCambioIcon.setMargin(new Insets(0,0,0,0));

		botResolverGrafo.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iconos/control_play.png")));
		botResolverGrafo.setToolTipText(messages.getString("ResGrafo"));
		botResolverGrafo.setName("Resolver Grafo");
		botResolverGrafo.setFocusPainted(false);
		botResolverGrafo.setOpaque(false);
		botResolverGrafo.setMargin(new Insets(0,0,0,0));

		botResolverArbol.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iconos/control_play_yellow.png")));
		botResolverArbol.setToolTipText(messages.getString("ResÁrbol"));
		botResolverArbol.setName("Resolver Árbol");
		botResolverArbol.setFocusPainted(false);
		botResolverArbol.setOpaque(false);
		botResolverArbol.setMargin(new Insets(0,0,0,0));

		botGemelosAdy.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iconos/arrow_divide.png")));
		botGemelosAdy.setToolTipText(messages.getString("GemelosAdy"));
		botGemelosAdy.setName("GemelosAdy");
		botGemelosAdy.setFocusPainted(false);
		botGemelosAdy.setOpaque(false);
		botGemelosAdy.setMargin(new Insets(0,0,0,0));

		// The two flag buttons share one listener in Aplicacion and carry the distinct names
		// CambIdiEsp and CambIdiEng.
		botCambioIdioma.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iconos/Spain.png")));
		botCambioIdioma.setToolTipText(messages.getString("CambIdiEsp"));
		botCambioIdioma.setName("CambIdiEsp");
		botCambioIdioma.setFocusPainted(false);
		botCambioIdioma.setOpaque(false);
		botCambioIdioma.setMargin(new Insets(0,0,0,0));
		
		botCambioIdiomaEng.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iconos/United Kingdom.png")));
		botCambioIdiomaEng.setToolTipText(messages.getString("CambIdiEng"));
		botCambioIdiomaEng.setName("CambIdiEng");
		botCambioIdiomaEng.setFocusPainted(false);
		botCambioIdiomaEng.setOpaque(false);
		botCambioIdiomaEng.setMargin(new Insets(0,0,0,0));
		
		botZoom.setIcon(new ImageIcon(getClass().getClassLoader().getResource("iconos/magnifier.png")));
		botZoom.setToolTipText(messages.getString("ZoomMas"));
		botZoom.setName("Zoom");
		botZoom.setFocusPainted(false);
		botZoom.setOpaque(false);
		botZoom.setMargin(new Insets(0,0,0,0));
		
		// Six fixed zoom levels; index 3, selected below, is "100%", the starting value.
		ComboBoxModel jComboBox1Model = 
			new DefaultComboBoxModel(new String[] { "25%", "50%", "75%", "100%", "150%", "200%" });

        comboZoom.setName("comboZoomMax");
        comboZoom.setModel(jComboBox1Model);
        // Caps the combo box at 90x21 pixels so the toolbar layout does not stretch it across the
        // free width.
        comboZoom.setMaximumSize(new java.awt.Dimension(90, 21));
        comboZoom.setSelectedIndex(3);
        comboZoom.setToolTipText(messages.getString("SoloEditar100"));
        
		// Components are added left to right: the new-graph buttons, open and save, edit and
		// delete, distances, view modes, solving, GemelosAdy, zoom, the language flags and help.
		// 15-pixel separators divide the groups, with wider gaps of 100, 30 and 50 pixels before
		// zoom, the flags and help.
		add(botNuevo);
		add(botNuevoA);
		add(botNuevoArbol);
		add(botAbrir);
		add(botGuardar);
		sep3.setSeparatorSize(new Dimension(15,5));
		add(sep3);
		add(botEditar);
		add(botBorrar);
		sep4.setSeparatorSize(new Dimension(15,5));
		add(sep4);
		add(botDistancias);
		sep5.setSeparatorSize(new Dimension(15,5));
		add(sep5);
		add(botReadOnly);
		add(botTip);
		add(botCambioIcon);
		sep9.setSeparatorSize(new Dimension(15,5));
		add(sep9);
		add(botResolverGrafo);
		add(botResolverArbol);
		sep10.setSeparatorSize(new Dimension(15,5));
		add(sep10);
		add(botGemelosAdy);
		// This 100-pixel separator pushes the zoom controls well to the right of the tool groups.
		sep7.setSeparatorSize(new Dimension(100,5));
		add(sep7);
		add(comboZoom);
		add(botZoom);
		sep8.setSeparatorSize(new Dimension(30,5));
		add(sep8);
		add(botCambioIdioma);
		add(botCambioIdiomaEng);
		sep6.setSeparatorSize(new Dimension(50,5));
		add(sep6);
		add(botAyuda);

	}

	
	//Getter's para el action listeners		
	public JButton getAbrir()
	{
		// Each getter returns the component itself, so listeners added through it act on the
		// button shown in the toolbar.
		return botAbrir;
	}
	
	public JButton getGuardar()
	{
		return botGuardar;
	}
	
	public JButton getNuevoA()
	{
		return botNuevoA;
	}
	
	public JButton getNuevoArbol()
	{
		return botNuevoArbol;
	}
	
	public JButton getNuevoM()
	{
		// getNuevoM hands out botNuevo, the button whose tooltip key is NuevoM.
		return botNuevo;
	}
	
	public JButton getEditar()
	{
		return botEditar;
	}	
	
	public JButton getBorrar()
	{
		return botBorrar;
	}
	
	public JButton getDistancias()
	{
		return botDistancias;
	}
	
	public JButton getReadOnly()
	{
		return botReadOnly;
	}	

	public JButton getTip()
	{
		return botTip;
	}

	public JButton getCambioIcon()
	{
		return botCambioIcon;
	}
	
	public JButton getResolverGrafo()
	{
		return botResolverGrafo;
	}

	public JButton getResolverArbol()
	{
		return botResolverArbol;
	}
	
	public JButton getGemelosAdy()
	{
		return botGemelosAdy;
	}
	
	public JButton getAyuda()
	{
		return botAyuda;
	}
	
	public JButton getCambioIdioma() 
	{
		return botCambioIdioma;
	}

	public JButton getCambioIdiomaEng() 
	{
		return botCambioIdiomaEng;
	}

	public JButton getZoom() 
	{
		return botZoom;
	}
	
	/**
	 * Returned as is; its selection stays "100%" until the user changes it.
	 */
	public JComboBox getComboZoom() 
	{
		return comboZoom;
	}	
}
