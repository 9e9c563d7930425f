package interfaz;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import estructuras.Grafo;
import estructuras.Vertice;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Base de las pruebas: arranca el programa una vez con Aplicacion.main y lo maneja como un
 * usuario, con clics en el menú, la barra y el lienzo, y respuestas a los diálogos modales.
 */
public abstract class PruebaGui {

	static final long ESPERA = 30000;

	@BeforeClass
	public static void arrancar() throws Exception {
		if(Aplicacion.menu == null)
			SwingUtilities.invokeAndWait(() -> Aplicacion.main(null));
	}

	/** Cada prueba empieza con un grafo nuevo y vacío, al 100% y sin log. */
	@Before
	public void grafoNuevo() {
		accion(() -> Aplicacion.miBarraH.getNuevoM().doClick());
		accion(() -> Aplicacion.miBarraH.getComboZoom().setSelectedIndex(3));
		grafo().MODE = false;
	}

	/** Cierra lo que una prueba fallida haya dejado abierto y vuelve al español. */
	@After
	public void cerrarDialogos() {
		accion(() -> {
			for(Window w : Window.getWindows())
				if(w instanceof JDialog && w.isShowing())
					w.dispose();
		});
		if(!Aplicacion.language.equals("es"))
			pulsar(Aplicacion.miBarraH.getCambioIdioma());
	}

	static Grafo grafo() {
		return Aplicacion.panelCanvas.getGrafo();
	}

	/** Pone r en la cola de eventos y vuelve cuando ha terminado o cuando ha abierto un diálogo modal. */
	static void accion(Runnable r) {
		try {
			SwingUtilities.invokeLater(r);
			SwingUtilities.invokeAndWait(() -> {});
		}
		catch(Exception e) {
			throw new RuntimeException(e);
		}
	}

	static <T> T leer(Callable<T> c) {
		Object[] res = new Object[1];
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					res[0] = c.call();
				}
				catch(Exception e) {
					throw new RuntimeException(e);
				}
			});
		}
		catch(Exception e) {
			throw new RuntimeException(e);
		}
		@SuppressWarnings("unchecked")
		T t = (T)res[0];
		return t;
	}

	static void pulsar(AbstractButton b) {
		accion(b::doClick);
	}

	static void escribir(JTextField campo, String texto) {
		accion(() -> campo.setText(texto));
	}

	static void escribir(Object dialogo, String campo, String texto) {
		escribir((JTextField)campo(dialogo, campo), texto);
	}

	static void esperar(String que, BooleanSupplier condicion) {
		long fin = System.currentTimeMillis() + ESPERA;
		while(!leer(() -> condicion.getAsBoolean())) {
			if(System.currentTimeMillis() > fin)
				fail("Tiempo agotado esperando: " + que);
			try {
				Thread.sleep(50);
			}
			catch(InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	static <T extends Component> T buscar(Container c, Class<T> tipo, Predicate<T> cond) {
		for(Component hijo : c.getComponents()) {
			if(tipo.isInstance(hijo) && cond.test(tipo.cast(hijo)))
				return tipo.cast(hijo);
			if(hijo instanceof Container) {
				T t = buscar((Container)hijo, tipo, cond);
				if(t != null)
					return t;
			}
		}
		return null;
	}

	static JButton boton(Container c, String nombre) {
		JButton b = buscar(c, JButton.class, x -> nombre.equals(x.getName()));
		assertTrue("No hay botón " + nombre, b != null);
		return b;
	}

	static Object campo(Object o, String nombre) {
		try {
			Class<?> c = o.getClass();
			while(true) {
				try {
					Field f = c.getDeclaredField(nombre);
					f.setAccessible(true);
					return f.get(o);
				}
				catch(NoSuchFieldException e) {
					c = c.getSuperclass();
					if(c == null)
						throw e;
				}
			}
		}
		catch(Exception e) {
			throw new RuntimeException(e);
		}
	}

	static <T extends Window> T ventana(Class<T> tipo, Predicate<T> cond) {
		for(Window w : Window.getWindows())
			if(tipo.isInstance(w) && w.isShowing() && cond.test(tipo.cast(w)))
				return tipo.cast(w);
		return null;
	}

	/** Espera el diálogo visible de esa clase. */
	static <T extends JDialog> T dialogo(Class<T> tipo) {
		esperar("diálogo " + tipo.getSimpleName(), () -> ventana(tipo, d -> true) != null);
		return leer(() -> ventana(tipo, d -> true));
	}

	static JOptionPane panelMensaje() {
		JDialog d = ventana(JDialog.class, x -> buscar(x, JOptionPane.class, p -> true) != null);
		return d == null ? null : buscar(d, JOptionPane.class, p -> true);
	}

	/** Espera un mensaje de JOptionPane, lo contesta con opcion y devuelve su texto. */
	static String responder(int opcion) {
		esperar("un mensaje", () -> panelMensaje() != null);
		JOptionPane p = leer(PruebaGui::panelMensaje);
		String texto = String.valueOf(p.getMessage());
		accion(() -> p.setValue(Integer.valueOf(opcion)));
		esperar("que se cierre el mensaje", () -> !p.isShowing());
		return texto;
	}

	static String mensaje() {
		return responder(JOptionPane.OK_OPTION);
	}

	static void sinMensajes() {
		assertTrue("Mensaje inesperado", leer(PruebaGui::panelMensaje) == null);
	}

	/** Contesta el selector de ficheros que esté abierto con f. */
	static void elegirFichero(File f) {
		esperar("un selector de ficheros", () -> selector() != null);
		JFileChooser s = leer(PruebaGui::selector);
		accion(() -> {
			s.setSelectedFile(f);
			s.approveSelection();
		});
		esperar("que se cierre el selector", () -> !s.isShowing());
	}

	static JFileChooser selector() {
		JDialog d = ventana(JDialog.class, x -> buscar(x, JFileChooser.class, s -> true) != null);
		return d == null ? null : buscar(d, JFileChooser.class, s -> true);
	}

	/** Clic del botón 1 en el lienzo; veces es el número de clics del evento. */
	static void clic(int x, int y, int veces) {
		PanelCanvas p = Aplicacion.panelCanvas;
		accion(() -> {
			long t = System.currentTimeMillis();
			p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_PRESSED, t, 0, x, y, veces, false, MouseEvent.BUTTON1));
			p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_RELEASED, t, 0, x, y, veces, false, MouseEvent.BUTTON1));
			p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_CLICKED, t, 0, x, y, veces, false, MouseEvent.BUTTON1));
		});
	}

	static int[] posicion(int i) {
		return new int[] {300 + (int)(200 * Math.cos(i * 0.5)), 300 + (int)(200 * Math.sin(i * 0.5))};
	}

	/**
	 * Dibuja en el lienzo n vértices (ids 1..n, pues el grafo es nuevo) con doble clic y une cada
	 * par {a, b} de aristas con un clic en a y otro en b.
	 */
	static void dibujar(int n, int[][] aristas) {
		for(int i = 0; i < n; i++)
			clic(posicion(i)[0], posicion(i)[1], 2);
		for(int[] a : aristas) {
			clic(posicion(a[0] - 1)[0], posicion(a[0] - 1)[1], 1);
			clic(posicion(a[1] - 1)[0], posicion(a[1] - 1)[1], 1);
		}
	}

	static int[][] camino(int n) {
		int[][] a = new int[n - 1][];
		for(int i = 1; i < n; i++)
			a[i - 1] = new int[] {i, i + 1};
		return a;
	}

	static Vertice vertice(int id) {
		return grafo().buscarVertice(id);
	}

	static List<Object> elementos(JList lista) {
		return leer(() -> {
			List<Object> l = new ArrayList<>();
			for(int i = 0; i < lista.getModel().getSize(); i++)
				l.add(lista.getModel().getElementAt(i));
			return l;
		});
	}

	static String es(String clave) {
		return Aplicacion.messages.getString(clave);
	}
}
