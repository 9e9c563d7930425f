/*
 * Builds the program's menu bar: the constructor creates every menu and item, takes each visible
 * label from the given ResourceBundle, loads icons from the classpath, gives each item a fixed
 * component name and mnemonic, and assembles seven top-level menus. No listeners are attached
 * here. The getters hand the live item instances to other code, which wires up the actions. The
 * bundle is read only during construction, so later language changes do not relabel an already
 * built bar.
 */
package interfaz;

import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.UIManager;

/**
 * 
 * Menu de la interfaz del programa
 * 
 */
public class Menu extends JMenuBar {
	private static final long serialVersionUID = -6705487733276251699L;
	/**
	 * Kept after construction but never read again here; labels are fixed at the moment the
	 * constructor runs.
	 */
	private ResourceBundle messages;

	private JMenu archivo;
	private JMenu nuevo;
	private JMenuItem nuevoM;
	private JMenuItem nuevoA;
	private JMenuItem nuevoArbol;
	private JMenuItem abrir;
	private JMenuItem guardar;
	private JMenuItem salir;
	private JSeparator sep1;
	private JSeparator sep2;

	private JMenu editar;
	private JMenuItem mover;
	private JMenuItem borrar;

	private JMenu resolver;
	private JMenuItem resGrafo;
	private JMenuItem resArbol;

	private JMenu distancias;
	private JMenuItem matriz;

	private JMenu grafosEspeciales;
	private JMenuItem grafoCompleto;
	private JMenuItem grafoCiclico;
	private JMenuItem grafoRueda;
	private JMenuItem grafoEstrella;
	private JMenuItem grafoPetersen;
	private JMenuItem grafoArbol;
	private JMenuItem grafoProducto;

	private JMenu herramientas;
	private JMenuItem preferencias;

	private JMenu ayuda;
	private JMenuItem tablaContenidos;
	private JMenuItem acercaDe;

	/**
	 * The bundle must hold every key used below, because ResourceBundle.getString throws
	 * MissingResourceException for an absent key and the bar would not be built.
	 */
	public Menu(ResourceBundle m) {
		// The look and feel is set globally before any component is created, because Swing
		// components pick up their UI delegates when they are created. A failure is only printed,
		// and the menu is still built with whatever look and feel was already active.
		try {
			UIManager.setLookAndFeel("com.jgoodies.looks.plastic.Plastic3DLookAndFeel");
		} catch (Exception e) {
			e.printStackTrace();
		}
		archivo = new JMenu();
		nuevo = new JMenu();
		nuevoM = new JMenuItem();
		nuevoA = new JMenuItem();
		nuevoArbol = new JMenuItem();
		abrir = new JMenuItem();
		guardar = new JMenuItem();
		salir = new JMenuItem();
		sep1 = new JSeparator();
		sep2 = new JSeparator();

		editar = new JMenu();
		mover = new JMenuItem();
		borrar = new JMenuItem();

		resolver = new JMenu();
		resGrafo = new JMenuItem();
		resArbol = new JMenuItem();

		distancias = new JMenu();
		matriz = new JMenuItem();

		grafosEspeciales = new JMenu();
		grafoCompleto = new JMenuItem();
		grafoCiclico = new JMenuItem();
		grafoRueda = new JMenuItem();
		grafoEstrella = new JMenuItem();
		grafoPetersen = new JMenuItem();
		grafoArbol = new JMenuItem();
		grafoProducto = new JMenuItem();

		herramientas = new JMenu();
		preferencias = new JMenuItem();

		ayuda = new JMenu();
		tablaContenidos = new JMenuItem();
		acercaDe = new JMenuItem();

		messages = m;
		archivo.setText(messages.getString("Archivo"));
		nuevo.setText(messages.getString("Nuevo"));
		nuevoM.setText(messages.getString("NuevoM"));
		nuevoA.setText(messages.getString("NuevoA"));
		nuevoArbol.setText(messages.getString("Nuevo\u00c1rbol"));
		abrir.setText(messages.getString("Abrir..."));
		guardar.setText(messages.getString("Guardar"));
		salir.setText(messages.getString("Salir"));
		editar.setText(messages.getString("Editar"));
		mover.setText(messages.getString("Mover"));
		borrar.setText(messages.getString("Borrar"));
		resolver.setText(messages.getString("Resolver"));
		resGrafo.setText(messages.getString("ResGrafo"));
		resArbol.setText(messages.getString("Res\u00c1rbol"));
		distancias.setText(messages.getString("DistM\u00e9trica"));
		matriz.setText(messages.getString("MatrizDist"));
		grafosEspeciales.setText(messages.getString("GEspec"));
		grafoCompleto.setText(messages.getString("GComp"));
		grafoCiclico.setText(messages.getString("GC\u00edcl"));
		grafoRueda.setText(messages.getString("GRueda"));
		grafoEstrella.setText(messages.getString("GEstrella"));
		grafoPetersen.setText(messages.getString("GPetersen"));
		grafoArbol.setText(messages.getString("\u00c1rbol"));
		grafoProducto.setText(messages.getString("GCartesiano"));
		herramientas.setText(messages.getString("Herramientas"));
		// The trailing " ..." is added in code, so the bundle entry for Preferencias must not
		// include it or the label would show it twice.
		preferencias.setText(messages.getString("Preferencias") + " ...");
		ayuda.setText(messages.getString("Ayuda"));
		tablaContenidos.setText(messages.getString("\u00cdndiceCont"));
		acercaDe.setText(messages.getString("Acerca"));

		// With this mnemonic the Archivo menu opens with Alt+A; each top-level menu below gets its
		// own distinct key.
		archivo.setMnemonic(KeyEvent.VK_A);

		nuevo.add(nuevoM);
		// getResource returns null for a missing icon file, and ImageIcon(URL) then throws
		// NullPointerException, so every icon path here must exist on the classpath.
		nuevoM.setIcon(new ImageIcon(getClass().getClassLoader().getResource(
				"iconos/page_white.png")));
		// setName gives the component a fixed identifier, separate from the translated text, so it
		// stays the same in every language.
		nuevoM.setName("Nuevo Manual");
		nuevo.add(nuevoA);
		nuevoA.setIcon(new ImageIcon(getClass().getClassLoader().getResource(
				"iconos/page_white_stack.png")));
		nuevoA.setName("Nuevo Autom\u00e1tico");
		nuevoArbol.setIcon(new ImageIcon(getClass().getClassLoader()
				.getResource("iconos/chart_line_edit.png")));
		nuevoArbol.setName("Nuevo \u00c1rbol");
		nuevo.add(nuevoArbol);

		// Items appear in the order they are added: Nuevo submenu, separator, Abrir, Guardar,
		// separator, Salir.
		archivo.add(nuevo);
		archivo.add(sep1);
		archivo.add(abrir);
		abrir.setIcon(new ImageIcon(getClass().getClassLoader().getResource(
				"iconos/folder.png")));
		abrir.setName("Abrir");
		archivo.add(guardar);
		guardar.setIcon(new ImageIcon(getClass().getClassLoader().getResource(
				"iconos/disk.png")));
		guardar.setName("Guardar");
		archivo.add(sep2);
		salir.setIcon(new ImageIcon(getClass().getClassLoader().getResource(
				"iconos/exclamation.png")));
		salir.setName("Salir");
		archivo.add(salir);
		editar.setMnemonic(KeyEvent.VK_E);
		editar.add(mover);
		mover.setIcon(new ImageIcon(getClass().getClassLoader().getResource(
				"iconos/pencil.png")));
		mover.setName("Mover");
		editar.add(borrar);
		borrar.setIcon(new ImageIcon(getClass().getClassLoader().getResource(
				"iconos/cancel.png")));
		borrar.setName("Borrar");

		resolver.setMnemonic(KeyEvent.VK_R);
		resolver.add(resGrafo);
		resGrafo.setIcon(new ImageIcon(getClass().getClassLoader().getResource(
				"iconos/control_play.png")));
		resGrafo.setName("Resolver Grafo");
		resolver.add(resArbol);
		resArbol.setIcon(new ImageIcon(getClass().getClassLoader().getResource(
				"iconos/control_play_yellow.png")));
		resArbol.setName("Resolver \u00c1rbol");

		distancias.setMnemonic(KeyEvent.VK_D);
		distancias.add(matriz);
		matriz.setIcon(new ImageIcon(getClass().getClassLoader().getResource(
				"iconos/chart_organisation.png")));
		matriz.setName("Matriz");

		// S is used for this menu because A is already taken by Archivo.
		grafosEspeciales.setMnemonic(KeyEvent.VK_S);
		grafosEspeciales.add(grafoCompleto);
		grafoCompleto.setIcon(new ImageIcon(getClass().getClassLoader()
				.getResource("iconos/star.png")));
		grafoCompleto.setName("Grafo Completo");
		grafosEspeciales.add(grafoCiclico);
		grafoCiclico.setIcon(new ImageIcon(getClass().getClassLoader()
				.getResource("iconos/weather_sun_blue.png")));
		grafoCiclico.setName("Grafo C\u00edclico");
		grafosEspeciales.add(grafoRueda);
		grafoRueda.setIcon(new ImageIcon(getClass().getClassLoader()
				.getResource("iconos/Limewire16.png")));
		grafoRueda.setName("Grafo Rueda");
		// The display order comes from these add calls, not from the field order: Completo,
		// Cíclico, Rueda, Árbol, Estrella, Cartesiano, Petersen.
		grafosEspeciales.add(grafoArbol);
		grafoArbol.setIcon(new ImageIcon(getClass().getClassLoader()
				.getResource("iconos/chart_line.png")));
		grafoArbol.setName("\u00c1rbol");
		grafosEspeciales.add(grafoEstrella);
		grafoEstrella.setIcon(new ImageIcon(getClass().getClassLoader()
				.getResource("iconos/HalfLife16.png")));
		// The name given to the star item says Árbol Estrella, while its label comes from the
		// GEstrella key.
		grafoEstrella.setName("\u00c1rbol Estrella");
		grafosEspeciales.add(grafoProducto);
		grafoProducto.setIcon(new ImageIcon(getClass().getClassLoader()
				.getResource("iconos/illustrator16.png")));
		grafoProducto.setName("Grafo Cartesiano");
		grafosEspeciales.add(grafoPetersen);
		grafoPetersen.setIcon(new ImageIcon(getClass().getClassLoader()
				.getResource("iconos/lassist16.png")));
		grafoPetersen.setName("Grafo Petersen");

		// Herramientas and Ayuda are the only top-level menus that also carry an icon on the menu
		// header itself.
		herramientas.setMnemonic(KeyEvent.VK_T);
		herramientas.setIcon(new ImageIcon(getClass().getClassLoader()
				.getResource("iconos/wrench.png")));
		preferencias.setIcon(new ImageIcon(getClass().getClassLoader()
				.getResource("iconos/chart16.png")));
		preferencias.setName("Preferencias");
		herramientas.add(preferencias);

		ayuda.setMnemonic(KeyEvent.VK_H);
		ayuda.setIcon(new ImageIcon(getClass().getClassLoader().getResource(
				"iconos/help.png")));
		// Reuses the same help.png already set on the Ayuda header.
		tablaContenidos
				.setIcon(new ImageIcon(getClass().getClassLoader()
						.getResource("iconos/help.png")));
		tablaContenidos.setName("\u00cdndice de contenidos");
		ayuda.add(tablaContenidos);
		acercaDe.setIcon(new ImageIcon(getClass().getClassLoader().getResource(
				"iconos/information.png")));
		acercaDe.setName("Acerca de");
		ayuda.add(acercaDe);

		// The menus appear left to right in the order they are added to the bar.
		add(archivo);
		add(editar);
		add(resolver);
		add(distancias);
		add(grafosEspeciales);
		add(herramientas);
		add(ayuda);
	}

	/**
	 * Each getter returns the same instance that sits in the bar, so a listener added by the
	 * caller reacts to clicks on the visible item.
	 */
	public JMenuItem getAbrirItem() {
		return abrir;
	}

	public JMenuItem getGuardarMItem() {
		return guardar;
	}

	public JMenuItem getGrafoCompleto() {
		return grafoCompleto;
	}

	public JMenuItem getGrafoCiclico() {
		return grafoCiclico;
	}

	public JMenuItem getGrafoRueda() {
		return grafoRueda;
	}

	public JMenuItem getGrafoEstrella() {
		return grafoEstrella;
	}

	public JMenuItem getGrafoArbol() {
		return grafoArbol;
	}

	/**
	 * Returns the grafoProducto item, whose label comes from the GCartesiano key.
	 */
	public JMenuItem getGrafoCartesiano() {
		return grafoProducto;
	}

	public JMenuItem getGrafoPetersen() {
		return grafoPetersen;
	}

	public JMenuItem getNuevoA() {
		return nuevoA;
	}

	public JMenuItem getNuevoArbol() {
		return nuevoArbol;
	}

	public JMenuItem getNuevoM() {
		return nuevoM;
	}

	/**
	 * Returns the Mover item inside the Editar menu, not the Editar menu itself.
	 */
	public JMenuItem getEditar() {
		return mover;
	}

	public JMenuItem getBorrar() {
		return borrar;
	}

	/**
	 * Returns the Matriz item inside the distances menu rather than the menu.
	 */
	public JMenuItem getDistancias() {
		return matriz;
	}

	/**
	 * Returns only the Resolver Grafo item; the tree solver item is available through
	 * getResolverArbol.
	 */
	public JMenuItem getResolver() {
		return resGrafo;
	}

	public JMenuItem getResolverArbol() {
		return resArbol;
	}

	public JMenuItem getSalir() {
		return salir;
	}

	public JMenuItem getPreferencias() {
		return preferencias;
	}

	public JMenuItem getTablaContenidos() {
		return tablaContenidos;
	}

	public JMenuItem getAcercaDe() {
		return acercaDe;
	}
}
