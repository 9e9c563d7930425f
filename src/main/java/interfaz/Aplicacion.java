/*
 * Builds and shows the main window of the graph editor. The canvas, coordinate panel and popup are
 * static and are created once when the class loads, so they are shared. Each constructor call
 * makes a new menu and toolbar with text from the current language bundle. main connects new
 * listener objects to the menu items and toolbar buttons, then lays out the toolbar, the
 * coordinate panel and the scrollable canvas. reiniciar switches the language by disposing the
 * current frame and running main again, so the same panel objects carry over to the new window.
 */
package interfaz;

import escuchadores.AbrirGrafo;
import escuchadores.AyudaAplicacion;
import escuchadores.CambiarIconos;
import escuchadores.CambiarIdioma;
import escuchadores.GrabarGrafo;
import escuchadores.GrafosEspeciales;
import escuchadores.MatrizDistancias;
import escuchadores.ModificarModo;
import escuchadores.ModificarPreferencias;
import escuchadores.PopupEdicionGrafo;
import escuchadores.ResolverGrafos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.UIManager;

public class Aplicacion extends JFrame 
{
	private static final long serialVersionUID = 4118107503263960575L;
	
	/**
	 * Language state is static, so the frame rebuilt by reiniciar reads the language chosen before
	 * it; it starts as Spanish, es/ES.
	 */
	public static ResourceBundle messages;
	public static Locale currentLocale;
	public static String language = "es";
	public static String country = "ES";

	static Menu menu;
	static BarraHerramientas miBarraH;

	/**
	 * Created once at class load and never replaced, unlike menu and miBarraH, which every
	 * constructor call rebuilds.
	 */
	static PanelInfo panelInfo = new PanelInfo();
	static PanelCoordenadas panelCoord = new PanelCoordenadas();
	static Popup popup = new Popup();

	static PanelCanvas panelCanvas = new PanelCanvas(panelCoord, popup);
		
	public Aplicacion()
	{
		try
		{
			UIManager.setLookAndFeel("com.jgoodies.looks.plastic.Plastic3DLookAndFeel");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		// Locale and bundle come from the static language and country, so after reiniciar changes
		// those values this is where the new texts are loaded.
		currentLocale = new Locale(language, country);
		messages = ResourceBundle.getBundle( "idiomas.MessagesBundle", currentLocale);
		
		setTitle(messages.getString("titulo"));
				
		menu = new Menu(messages);
		miBarraH = new BarraHerramientas(messages);
		
		panelCoord.setMessages(messages);
		panelCoord.initAllLabel();
		panelCanvas.setMessages(messages);
		popup.setMessages(messages);
	}
	
	/**
	 * Only sets the Swing default; components that already exist keep their current look until
	 * their UI is updated.
	 */
	public void cambioLookAndFeel() 
	{
		try
		{
			UIManager.setLookAndFeel("a03.swing.plaf.A03LookAndFeel");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args)
	{
		Aplicacion miMarco = new Aplicacion();

		Toolkit kit = Toolkit.getDefaultToolkit();	
		Dimension pantallaTam = kit.getScreenSize();
		
		// The window is the screen size less 300 pixels each way, so 1920x1080 gives 1620x780,
		// placed at 150,150; the same size later becomes the minimum size.
		int pantallaAlto = pantallaTam.height-300;
		int pantallaAncho = pantallaTam.width-300;

		miMarco.setSize(pantallaAncho, pantallaAlto);
		miMarco.setLocation(150, 150);

		// Closing the window ends the whole JVM, as the Salir menu item does.
		WindowListener wndCloser = new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		};

		// Each call to main makes new listener objects, and the menu and toolbar are also new, so
		// these components never collect listeners from earlier runs.
		GrabarGrafo lGuardar = new GrabarGrafo(panelCanvas);
		AbrirGrafo lAbrir = new AbrirGrafo(panelCanvas, panelCoord);
		GrafosEspeciales lgrafEsp = new GrafosEspeciales(panelCanvas, panelCoord);		
		PopupEdicionGrafo lEdit = new PopupEdicionGrafo(panelCanvas, panelCoord);
		MatrizDistancias lDistancias = new MatrizDistancias(panelCanvas);
		ModificarModo lReadOnly = new ModificarModo(panelCanvas, panelCoord);
		ResolverGrafos lResolverGrafos = new ResolverGrafos (panelCanvas, panelCoord);
		ModificarPreferencias lCambioIcon = new ModificarPreferencias(panelCanvas, panelCoord);
		AyudaAplicacion lAyuda = new AyudaAplicacion(panelCanvas);
		CambiarIdioma lCambioIdioma = new CambiarIdioma(miMarco, panelCanvas, panelCoord);
		// panelCoord survives reiniciar, so its icon buttons get their listeners only once.
		if(panelCoord.botNumNodos.getActionListeners().length == 0)
		{
			panelCoord.botNumNodos.addActionListener(new CambiarIconos(panelCanvas, panelCoord, 1));
			panelCoord.botSelNodos.addActionListener(new CambiarIconos(panelCanvas, panelCoord, 2));
			panelCoord.botNumAristas.addActionListener(new CambiarIconos(panelCanvas, panelCoord, 3));
			panelCoord.botSelAristas.addActionListener(new CambiarIconos(panelCanvas, panelCoord, 4));
		}

		menu.getAbrirItem().addActionListener(lAbrir);
		menu.getGuardarMItem().addActionListener(lGuardar);
		menu.getGrafoCompleto().addActionListener(lgrafEsp);
		menu.getGrafoCiclico().addActionListener(lgrafEsp);
		menu.getGrafoRueda().addActionListener(lgrafEsp);
		menu.getGrafoEstrella().addActionListener(lgrafEsp);
		menu.getGrafoArbol().addActionListener(lgrafEsp);
		menu.getNuevoA().addActionListener(lgrafEsp);
		menu.getNuevoM().addActionListener(lgrafEsp);
		menu.getNuevoArbol().addActionListener(lgrafEsp);
		menu.getGrafoCartesiano().addActionListener(lgrafEsp);
		menu.getGrafoPetersen().addActionListener(lgrafEsp);
		menu.getEditar().addActionListener(lEdit);
		menu.getBorrar().addActionListener(lEdit);
		menu.getDistancias().addActionListener(lDistancias);
		menu.getResolver().addActionListener(lResolverGrafos);
		menu.getResolverArbol().addActionListener(lResolverGrafos);
		menu.getPreferencias().addActionListener(lCambioIcon);
		menu.getTablaContenidos().addActionListener(lAyuda);
		menu.getAcercaDe().addActionListener(lAyuda);
		menu.getSalir().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				System.exit(0);
			}

		});
		//Añado los action listeners a la barra
		miBarraH.getAbrir().addActionListener(lAbrir);
		miBarraH.getGuardar().addActionListener(lGuardar);
		miBarraH.getNuevoA().addActionListener(lgrafEsp);
		miBarraH.getNuevoM().addActionListener(lgrafEsp);
		miBarraH.getNuevoArbol().addActionListener(lgrafEsp);
		miBarraH.getEditar().addActionListener(lEdit);
		miBarraH.getBorrar().addActionListener(lEdit);
		miBarraH.getDistancias().addActionListener(lDistancias);
		miBarraH.getReadOnly().addActionListener(lReadOnly);
		miBarraH.getTip().addActionListener(lReadOnly);
		miBarraH.getCambioIcon().addActionListener(lCambioIcon);
		miBarraH.getResolverGrafo().addActionListener(lResolverGrafos);
		miBarraH.getResolverArbol().addActionListener(lResolverGrafos);
		miBarraH.getGemelosAdy().addActionListener(lReadOnly);
		miBarraH.getAyuda().addActionListener(lAyuda);
		miBarraH.getCambioIdioma().addActionListener(lCambioIdioma);
		miBarraH.getCambioIdiomaEng().addActionListener(lCambioIdioma);
		// The zoom button shares the CambiarIdioma listener with the two flag buttons.
		miBarraH.getZoom().addActionListener(lCambioIdioma); 

		miMarco.setJMenuBar(menu);
		
		JScrollPane panelContenedor = new JScrollPane();
		panelContenedor.setPreferredSize(new Dimension(750, 488));			
		panelContenedor.setViewportView(panelCanvas);

		// The coordinate panel sits on top with a fixed 130-pixel divider that the user cannot
		// drag, and the canvas sits below inside the scroll pane.
		JSplitPane spV = new JSplitPane(JSplitPane.VERTICAL_SPLIT, panelCoord, panelContenedor);
		spV.setDividerLocation(130);
		spV.setDividerSize(5);
		spV.setEnabled(false);

		miMarco.addWindowListener(wndCloser);
		miMarco.getContentPane().add(miBarraH,BorderLayout.NORTH);
		miMarco.getContentPane().add(spV, BorderLayout.CENTER);
		miMarco.setMinimumSize(new Dimension(pantallaAncho, pantallaAlto));
		miMarco.setBackground(Color.WHITE);
		miMarco.setVisible(true);
		
	}
	
	public String getLanguage() {
		return language;
	}

	public void setLanguage(String l) {
		language = l;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String c) {
		country = c;
	}

	public Locale getCurrentLocale() {
		return currentLocale;
	}

	/**
	 * Despite its name, this overload stores the current Locale, not the country.
	 */
	public void setCountry(Locale c) {
		currentLocale = c;
	}

	public ResourceBundle getMessages() {
		return messages;
	}

	public void setMessages(ResourceBundle m) {
		messages = m;
	}	
	
	/**
	 * Does nothing when idioma equals the current language after trimming. "en" selects English
	 * with US, and any other value selects Spanish with ES. For example, with current "es" and
	 * idioma "en", the language becomes en, the country US and the locale en_US, and the window is
	 * then rebuilt in English.
	 */
	public void reiniciar(String idioma)  
	{
		if (! this.getLanguage().trim().equals(idioma))
		{		
			if(idioma.equals("en"))
			{
				this.setCountry("US");
				this.setLanguage("en");	
			}
			else
			{
				this.setCountry("ES");
				this.setLanguage("es");
			}
			
			this.setCountry(new Locale(this.getLanguage(), this.getCountry()));
			this.getMessages(); 
			ResourceBundle.getBundle( "idiomas.MessagesBundle", this.getCurrentLocale());

			// main never reads its argument, so null is passed.
			String[] args = null;
			
			// The old frame is hidden and disposed before main builds the replacement, which
			// reuses the static panels.
			this.setVisible(false);
			this.dispose();	    
			main(args);

		} 
	}
	
	public BarraHerramientas getBarraHerramientas() 
	{
		return miBarraH;
	}
}
