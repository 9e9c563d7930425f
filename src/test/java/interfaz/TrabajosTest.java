/*
 * End-to-end tests, one per feature, each started from the menu, toolbar or status panel as a user
 * would. Results are checked in the model (grafo()) and in the status panel
 * (Aplicacion.panelCoord), always read on the event thread through leer. The resolver dialogs
 * compute on a separate thread (hilo or hiloTol), so each test waits for that thread to end before
 * reading lists or totals. Files are created in a per-test temporary folder. The last test starts
 * new JVMs that run SalirPrograma.
 */
package interfaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import estructuras.Arista;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Una prueba por cada trabajo del programa, empezado como lo empieza un usuario. */
public class TrabajosTest extends PruebaGui {

	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards, so saved graphs, icons and
	 * logs never leak between tests.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * A 16×16 PNG filled with one color, written to a new uniquely named temporary file and used
	 * as a vertex or status icon.
	 */
	File png(Color color) throws Exception {
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		for(int x = 0; x < 16; x++)
			for(int y = 0; y < 16; y++)
				img.setRGB(x, y, color.getRGB());
		File f = carpeta.newFile();
		ImageIO.write(img, "png", f);
		return f;
	}

	/**
	 * The first field is the node count. The second, named probabilidad, is filled only when
	 * given; the Petersen dialog reuses it for its second value. Nothing waits after Aceptar,
	 * because accion returns once the event is handled or a modal dialog has opened.
	 */
	static void grafoEspecial(javax.swing.JMenuItem item, String nodos, String segundo) {
		pulsar(item);
		DialogGrafoEspecial d = dialogo(DialogGrafoEspecial.class);
		escribir(d, "x", nodos);
		if(segundo != null)
			escribir(d, "probabilidad", segundo);
		pulsar(boton(d, "Aceptar"));
	}

	/**
	 * Every count is checked twice, in the model and in the status panel labels, so the panel must
	 * be refreshed by each operation.
	 */
	static void contadores(int nodos, int aristas) {
		assertEquals(nodos, grafo().getNumVertices());
		assertEquals(aristas, grafo().getNumAristas());
		assertEquals(nodos, (int)leer(() -> Aplicacion.panelCoord.getN_Nodos()));
		assertEquals(aristas, (int)leer(() -> Aplicacion.panelCoord.getN_Aristas()));
	}

	static DialogResolverGrafo resolverGrafo() {
		pulsar(Aplicacion.miBarraH.getResolverGrafo());
		return dialogo(DialogResolverGrafo.class);
	}

	/**
	 * The thread is taken as it was when called. A null never satisfies the condition, so callers
	 * pass the field only after the button has started the search; otherwise the wait fails after
	 * ESPERA (30 s).
	 */
	static void esperarHilo(Thread hilo) {
		esperar("el fin del cálculo", () -> hilo != null && !hilo.isAlive());
	}

	@Test
	public void abreLaVentanaEnEspanol() {
		Aplicacion marco = leer(() -> ventana(Aplicacion.class, a -> true));
		assertEquals(es("titulo"), marco.getTitle());
		assertEquals(Aplicacion.menu, marco.getJMenuBar());
		assertEquals("Archivo", Aplicacion.menu.getMenu(0).getText());
		assertEquals("Editar", Aplicacion.menu.getMenu(1).getText());
		assertEquals("Modo Normal", Aplicacion.panelCoord.textReadOnly.getText());
		assertEquals("Modo Grafo", Aplicacion.panelCoord.textModoGrafo.getText());
	}

	@Test
	public void nuevoArbolYNuevoGrafoVacian() {
		dibujar(2, new int[][] {{1, 2}});
		// Nuevo árbol both empties the graph and sets tree mode, and the toolbar's Nuevo clears
		// the flag again.
		pulsar(Aplicacion.menu.getNuevoArbol());
		contadores(0, 0);
		assertTrue(grafo().getArbol());
		assertEquals("Modo Árbol", Aplicacion.panelCoord.textModoGrafo.getText());
		pulsar(Aplicacion.miBarraH.getNuevoM());
		assertFalse(grafo().getArbol());
		assertEquals("Modo Grafo", Aplicacion.panelCoord.textModoGrafo.getText());
	}

	@Test
	public void grafoAleatorioConProbabilidad100EsCompleto() {
		grafoEspecial(Aplicacion.menu.getNuevoA(), "6", "100");
		// With probability 100 every pair is joined, so 6 nodes give 6·5/2 = 15 edges.
		contadores(6, 15);
	}

	@Test
	public void dibujaEnElLienzo() {
		PanelCanvas p = Aplicacion.panelCanvas;
		// A plain mouse move is enough to update the coordinate fields, which show 123 and 45.
		accion(() -> p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_MOVED, 0, 0, 123, 45, 0, false)));
		assertEquals("123", Aplicacion.panelCoord.xText.getText());
		assertEquals("45", Aplicacion.panelCoord.yText.getText());

		dibujar(2, new int[][] {{1, 2}});
		contadores(2, 1);
		Arista a = (Arista)grafo().getVectorAristas().get(0);
		// Edge ends follow click order: the first click (vertex 1) is the origin and the second
		// (vertex 2) the destination.
		assertEquals(1, a.getNodoO().getId());
		assertEquals(2, a.getNodoF().getId());

		int[] p1 = posicion(0);
		clic(p1[0], p1[1], 1);
		assertEquals("1", Aplicacion.panelCoord.labelSelNodo.getText());
		// Press, drag and release are sent by hand so that the drag ends at (500, 600), which
		// becomes vertex 1's new point.
		accion(() -> {
			p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_PRESSED, 0, 0, p1[0], p1[1], 1, false, MouseEvent.BUTTON1));
			p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_DRAGGED, 0, 0, 500, 600, 0, false, MouseEvent.BUTTON1));
			p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_RELEASED, 0, 0, 500, 600, 1, false, MouseEvent.BUTTON1));
		});
		assertEquals(new Point(500, 600), vertice(1).getPunto());

		int[] p2 = posicion(1);
		// The click lands halfway between the moved vertex 1 and vertex 2, which selects the edge
		// and clears the vertex selection.
		clic((500 + p2[0]) / 2, (600 + p2[1]) / 2, 1);
		assertEquals(a, grafo().getAristaSelect());
		assertEquals("N 1 - N 2", Aplicacion.panelCoord.labelSelAristas.getText());
		assertEquals("Ninguno", Aplicacion.panelCoord.labelSelNodo.getText());
	}

	@Test
	public void mueveUnVerticeACoordenadasEscritas() {
		dibujar(1, new int[0][]);
		clic(posicion(0)[0], posicion(0)[1], 1);
		pulsar(Aplicacion.miBarraH.getEditar());
		DialogEditar d = dialogo(DialogEditar.class);
		escribir(d, "x", "40");
		escribir(d, "y", "70");
		pulsar(boton(d, "Aceptar"));
		// Accepting moves the vertex to the typed point, closes the dialog and clears the
		// selection.
		assertEquals(new Point(40, 70), vertice(1).getPunto());
		assertFalse(d.isShowing());
		assertNull(grafo().getVerticeSelect());
	}

	@Test
	public void borraLaAristaYElVerticeSeleccionados() {
		dibujar(3, new int[][] {{1, 2}, {2, 3}});
		int[] p1 = posicion(0), p2 = posicion(1);
		// The midpoint of vertices 1 and 2 selects the edge 1-2, which is deleted after
		// confirming.
		clic((p1[0] + p2[0]) / 2, (p1[1] + p2[1]) / 2, 1);
		pulsar(Aplicacion.menu.getBorrar());
		assertEquals(es("QuiereBorrarAris"), responder(JOptionPane.OK_OPTION));
		contadores(3, 1);

		clic(p2[0], p2[1], 1);
		pulsar(Aplicacion.miBarraH.getBorrar());
		// Deleting vertex 2 also removes its edge 2-3, leaving 2 vertices, 0 edges and no vertex
		// with id 2.
		assertEquals(es("QuiereBorrarNodo"), responder(JOptionPane.OK_OPTION));
		contadores(2, 0);
		assertNull(vertice(2));
	}

	@Test
	public void guardaYAbreElGrafo() throws Exception {
		dibujar(3, new int[][] {{1, 2}, {2, 3}});
		// Tree mode is switched on before saving so that the file's flag line reads true.
		pulsar(Aplicacion.miBarraH.getTip());
		assertTrue(grafo().getArbol());
		File f = carpeta.newFile("grafo.txt");
		pulsar(Aplicacion.miBarraH.getGuardar());
		elegirFichero(f);

		int[] a = posicion(0), b = posicion(1), c = posicion(2);
		// Every value is on its own CRLF line: five header lines ending with the tree flag, then
		// three lines per vertex (id, x, y), then three lines per edge, the last two being its end
		// ids.
		String esperado = "2\r\n3\r\n4\r\n3\r\ntrue\r\n"
				+ "1\r\n" + a[0] + "\r\n" + a[1] + "\r\n"
				+ "2\r\n" + b[0] + "\r\n" + b[1] + "\r\n"
				+ "3\r\n" + c[0] + "\r\n" + c[1] + "\r\n"
				+ "1\r\n1\r\n2\r\n"
				+ "2\r\n2\r\n3\r\n";
		assertEquals(esperado, new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));

		pulsar(Aplicacion.miBarraH.getNuevoM());
		pulsar(Aplicacion.menu.getAbrirItem());
		elegirFichero(f);
		contadores(3, 2);
		for(int i = 0; i < 3; i++)
			assertEquals(new Point(posicion(i)[0], posicion(i)[1]), vertice(i + 1).getPunto());
		assertTrue(grafo().esta_ya(1, 2));
		assertTrue(grafo().esta_ya(2, 3));
		assertTrue(grafo().getArbol());
		assertEquals("Modo Árbol", Aplicacion.panelCoord.textModoGrafo.getText());

		File corto = carpeta.newFile("corto.txt");
		// Cutting the last 6 characters removes "2\r\n3\r\n", so the file ends partway through the
		// second edge. Opening it must show ErrorFich, leave the graph empty and stay in graph
		// mode despite the true flag.
		Files.write(corto.toPath(), esperado.substring(0, esperado.length() - 6).getBytes(StandardCharsets.UTF_8));
		pulsar(Aplicacion.miBarraH.getNuevoM());
		pulsar(Aplicacion.menu.getAbrirItem());
		elegirFichero(corto);
		assertEquals(es("ErrorFich"), mensaje());
		contadores(0, 0);
		assertEquals("Modo Grafo", Aplicacion.panelCoord.textModoGrafo.getText());
	}

	@Test
	public void grafosCompletoCicloYPetersen() {
		grafoEspecial(Aplicacion.menu.getGrafoCompleto(), "4", null);
		// K4 has 4·3/2 = 6 edges and C5 has 5. Each special graph replaces the one before it.
		contadores(4, 6);
		grafoEspecial(Aplicacion.menu.getGrafoCiclico(), "5", null);
		contadores(5, 5);
		grafoEspecial(Aplicacion.menu.getGrafoPetersen(), "10", "2");
		contadores(10, 15);
		assertTrue(grafo().esta_ya(6, 8));
		assertTrue(grafo().esta_ya(1, 6));
	}

	@Test
	public void ruedaEstrellaYArbol() {
		pulsar(Aplicacion.menu.getGrafoRueda());
		DialogGrafoRueda r = dialogo(DialogGrafoRueda.class);
		escribir(r, "textNumNodos", "5");
		pulsar(boton(r, "Aceptar"));
		// A wheel on 5 nodes adds a hub, giving 6 vertices and 5 rim plus 5 spoke edges = 10.
		contadores(6, 10);
		assertFalse(grafo().getArbol());

		pulsar(Aplicacion.menu.getGrafoEstrella());
		DialogGrafoRueda e = dialogo(DialogGrafoRueda.class);
		escribir(e, "textNumNodos", "3");
		pulsar(boton(e, "Aceptar"));
		// A star on 3 leaves has 4 vertices and 3 edges, and it switches the application to tree
		// mode.
		contadores(4, 3);
		assertTrue(grafo().getArbol());
		assertEquals("Modo Árbol", Aplicacion.panelCoord.textModoGrafo.getText());

		pulsar(Aplicacion.menu.getGrafoArbol());
		DialogGrafoArbol a = dialogo(DialogGrafoArbol.class);
		escribir(a, "textNumNodos", "7");
		escribir(a, "textGrado", "2");
		pulsar(boton(a, "Aceptar"));
		// Any tree on 7 nodes has 7 - 1 = 6 edges.
		contadores(7, 6);
		assertTrue(grafo().getArbol());
	}

	@Test
	public void productoCartesianoConP2() {
		dibujar(3, camino(3));
		pulsar(Aplicacion.menu.getGrafoCartesiano());
		DialogProdCartesiano d = dialogo(DialogProdCartesiano.class);
		escribir(d, "textDistanciaV", "100");
		escribir(d, "textDistanciaH", "50");
		pulsar(boton(d, "Aceptar"));
		// P3 × P2 has 2·3 = 6 vertices. There are 2 edges in each copy plus 3 joining edges: 4 + 3
		// = 7.
		contadores(6, 7);
		// Vertex 4 is the copy of vertex 1, shifted 50 in x (horizontal) and 100 in y (vertical).
		assertEquals(new Point(posicion(0)[0] + 50, posicion(0)[1] + 100), vertice(4).getPunto());
		assertTrue(grafo().esta_ya(4, 5));
		assertTrue(grafo().esta_ya(1, 4));
	}

	@Test
	public void matrizDeDistanciasYDiametro() {
		dibujar(4, camino(4));
		pulsar(Aplicacion.menu.getDistancias());
		DialogMatrizDistancias d = dialogo(DialogMatrizDistancias.class);
		// The labels are private, so they are read by reflection. A path on 4 vertices has
		// diameter 3.
		assertEquals("3", ((JLabel)campo(d, "diametro")).getText());
		assertEquals("4", ((JLabel)campo(d, "numNodosText")).getText());
		// Matrix cells are found by their tooltip, built from two bundle texts and the two ids.
		JButton uno_a_cuatro = buscar(d, JButton.class, b -> (es("DistNodo") + " 1 " + es("AlNodo") + " 4").equals(b.getToolTipText()));
		assertEquals("3", uno_a_cuatro.getText());
		pulsar((JButton)campo(d, "botCerrar"));
		assertFalse(d.isShowing());
	}

	@Test
	public void resuelveElCicloC5() {
		grafoEspecial(Aplicacion.menu.getGrafoCiclico(), "5", null);
		DialogResolverGrafo d = resolverGrafo();
		assertEquals("3", d.textMaxConjunto.getText());
		pulsar(boton(d, "CalcDimMetrica"));
		esperarHilo(d.hilo);
		List<Object> conjuntos = elementos(d.listaConj);
		// Every one of the C(5,2) = 10 pairs of a 5-cycle is listed as a resolving set.
		assertEquals(10, conjuntos.size());
		assertEquals("10", d.textTotal.getText());

		accion(() -> d.listaConj.setSelectedIndex(0));
		ArrayList conjunto = (ArrayList)conjuntos.get(0);
		assertEquals(2, conjunto.size());
		int a = (Integer)conjunto.get(0), b = (Integer)conjunto.get(1);
		// Selecting a set marks its vertices as resolving.
		assertTrue(vertice(a).getResolvedor() && vertice(b).getResolvedor());
		JTable tabla = d.tablaDistancias;
		assertEquals(5, tabla.getRowCount());
		int fila = grafo().buscarIndiceVertice(a);
		assertEquals(String.valueOf(a), tabla.getValueAt(fila, 0));
		// Cycle distance is the shorter way round. For example, a = 1 and b = 3 give min(2, 3) =
		// 2, so the row shows [0,2].
		int distancia = Math.min(Math.abs(a - b), 5 - Math.abs(a - b));
		assertEquals("[0," + distancia + "]", tabla.getValueAt(fila, 1));

		pulsar(buscar(d, JButton.class, x -> es("Cerrar").equals(x.getText())));
		assertFalse(d.isShowing());
		// Closing the dialog clears the resolving marks.
		assertFalse(vertice(a).getResolvedor());
	}

	@Test
	public void resuelveElCaminoP12PorTamanoYTolerancia() {
		dibujar(12, camino(12));
		DialogResolverGrafo d = resolverGrafo();
		escribir(d.textNumElem, "2");
		pulsar(boton(d, "Número elementos"));
		esperarHilo(d.hilo);
		// All 12·11/2 = 66 pairs are resolving sets of the path, including its two ends, 1 and 12.
		assertEquals("66", d.textTotal.getText());
		assertTrue(elementos(d.listaConj).contains(new ArrayList<>(Arrays.asList(1, 12))));

		escribir(d.textCardResTol, "2");
		pulsar(boton(d, "CalcularTolerancia"));
		esperarHilo(d.hiloTol);
		// With tolerance cardinality 2, only the pair of ends {1, 12} remains.
		assertEquals(Arrays.asList(Arrays.asList(1, 12)), elementos(d.listResTol));
		assertEquals("1", d.textTotalResTol.getText());
	}

	@Test
	public void todosLosConjuntosYParadaDeLaBusqueda() {
		dibujar(4, camino(4));
		DialogResolverGrafo d = resolverGrafo();
		pulsar(boton(d, "Todos los elementos"));
		esperarHilo(d.hilo);
		assertEquals("13", d.textTotal.getText());
		pulsar(buscar(d, JButton.class, x -> es("Cerrar").equals(x.getText())));

		pulsar(Aplicacion.miBarraH.getNuevoM());
		// The 16 vertices zigzag in x steps of 60 and y alternating between 100 and 140. Each edge
		// then joins vertex i to vertex i + 1, giving a 16-vertex path.
		for(int i = 0; i < 16; i++)
			clic(100 + 60 * i, 100 + 40 * (i % 2), 2);
		for(int i = 0; i < 15; i++) {
			clic(100 + 60 * i, 100 + 40 * (i % 2), 1);
			clic(160 + 60 * i, 100 + 40 * ((i + 1) % 2), 1);
		}
		contadores(16, 15);
		pulsar(Aplicacion.miBarraH.getResolverGrafo());
		// This graph makes a warning appear both when the dialog opens and when the all-sets
		// search starts. Each warning is confirmed.
		assertEquals(es("PuedeTardar"), responder(JOptionPane.OK_OPTION));
		DialogResolverGrafo g = dialogo(DialogResolverGrafo.class);
		pulsar(boton(g, "Todos los elementos"));
		assertEquals(es("PuedeTardar"), responder(JOptionPane.OK_OPTION));
		esperar("que empiece el cálculo", () -> g.hilo != null && g.hilo.isAlive());
		assertTrue(g.botKillHilo.isVisible());
		// Stopping the search hides the progress bar and shows the total field empty.
		pulsar(g.botKillHilo);
		esperarHilo(g.hilo);
		assertTrue(g.textTotal.isVisible());
		assertFalse(g.barraProgreso.isVisible());
		assertEquals("", g.textTotal.getText());
	}

	@Test
	public void resuelveElArbolEstrella() {
		pulsar(Aplicacion.menu.getGrafoEstrella());
		DialogGrafoRueda e = dialogo(DialogGrafoRueda.class);
		escribir(e, "textNumNodos", "3");
		pulsar(boton(e, "Aceptar"));
		pulsar(Aplicacion.menu.getResolverArbol());
		DialogResolverArbol d = dialogo(DialogResolverArbol.class);
		// The tree dialog starts with a set size of 2 and lists vertex 4 in the listExtMajorVertex
		// list.
		assertEquals("2", ((JTextField)campo(d, "textTamConjunto")).getText());
		assertEquals(Arrays.asList("4"), elementos((JList)campo(d, "listExtMajorVertex")));

		escribir(d.textNumElem, "2");
		pulsar(boton(d, "Número elementos"));
		esperarHilo(d.hilo);
		assertEquals("3", d.textTotal.getText());

		// The tolerance field is pre-filled with 3, and the only set found is the three leaves.
		assertEquals("3", d.textCardResTol.getText());
		pulsar(boton(d, "CalcularTolerancia"));
		esperarHilo(d.hiloTol);
		assertEquals(Arrays.asList(Arrays.asList(1, 2, 3)), elementos(d.listResTol));
	}

	@Test
	public void informeXlsEnLaCarpetaElegida() throws Exception {
		File dir = carpeta.newFolder("logs");
		dibujar(4, camino(4));
		pulsar(Aplicacion.miBarraH.getCambioIcon());
		DialogModificarPreferencias p = dialogo(DialogModificarPreferencias.class);
		// A folder is chosen as the log path, and the log checkbox is ticked.
		pulsar(boton(p, "RutaLog"));
		elegirFichero(dir);
		pulsar((JCheckBox)campo(p, "checkLog"));
		pulsar((JButton)campo(p, "botAceptarTab0"));
		assertFalse(p.isShowing());
		assertTrue(grafo().MODE);
		// The stored path ends with the separator, so file names can be appended to it directly.
		assertEquals(dir.getAbsolutePath() + File.separator, grafo().RUTA_LOG);

		DialogResolverGrafo d = resolverGrafo();
		escribir(d.textNumElem, "2");
		pulsar(boton(d, "Número elementos"));
		esperarHilo(d.hilo);
		// One resolver run writes exactly one .xls file named logGrafos_*.
		File[] informes = dir.listFiles((c, n) -> n.startsWith("logGrafos_") && n.endsWith(".xls"));
		assertEquals(1, informes.length);

		Workbook libro = Workbook.getWorkbook(informes[0]);
		Sheet hoja = libro.getSheet(0);
		// jxl's getCell takes column then row.
		assertEquals("6", hoja.getCell(1, 4).getContents());
		Set<List<Integer>> leidos = new HashSet<>();
		// Rows 9 to 14 (six rows) hold one pair each in columns 3 and 4. The first number is
		// stripped of commas and spaces before parsing. The pairs are compared as sets with the
		// dialog's list, so their order does not matter.
		for(int fila = 9; fila < 15; fila++)
			leidos.add(Arrays.asList(Integer.valueOf(hoja.getCell(3, fila).getContents().replace(",", "").trim()),
					Integer.valueOf(hoja.getCell(4, fila).getContents())));
		libro.close();
		assertEquals(new HashSet<Object>(elementos(d.listaConj)), new HashSet<Object>(leidos));
	}

	@Test
	public void verticesGemelos() {
		// In this graph, 1 and 2 are adjacent with the same other neighbour, 3, while 4 and 5 hang
		// from 3 alone and are not adjacent.
		dibujar(5, new int[][] {{1, 2}, {2, 3}, {1, 3}, {3, 4}, {3, 5}});
		pulsar(Aplicacion.miBarraH.getGemelosAdy());
		DialogTwinAdy d = dialogo(DialogTwinAdy.class);
		JList nodos = (JList)campo(d, "listNodos");
		accion(() -> nodos.setSelectedIndex(0));
		assertEquals(Arrays.asList("2"), elementos((JList)campo(d, "listGemelos")));
		assertTrue(vertice(2).getResolvedor());
		// Picking another node refreshes both twin lists. This one has only a non-adjacent twin,
		// so the adjacent list is empty.
		accion(() -> nodos.setSelectedIndex(3));
		assertEquals(Arrays.asList("5"), elementos((JList)campo(d, "listGemelosNo")));
		assertEquals(Arrays.asList(), elementos((JList)campo(d, "listGemelos")));
	}

	@Test
	public void modoSoloLectura() {
		pulsar(Aplicacion.miBarraH.getReadOnly());
		assertTrue(grafo().readOnly);
		assertEquals("Modo sólo lectura", Aplicacion.panelCoord.textReadOnly.getText());
		// In read-only mode a double click adds no vertex. Turning the mode off lets the same
		// click add one.
		clic(200, 200, 2);
		assertEquals(0, grafo().getNumVertices());
		pulsar(Aplicacion.miBarraH.getReadOnly());
		assertEquals("Modo Normal", Aplicacion.panelCoord.textReadOnly.getText());
		clic(200, 200, 2);
		assertEquals(1, grafo().getNumVertices());
	}

	@Test
	public void cambioAModoArbol() {
		dibujar(3, new int[][] {{1, 2}, {2, 3}, {1, 3}});
		pulsar(Aplicacion.miBarraH.getTip());
		// A triangle has a cycle, so tree mode is refused.
		assertEquals(es("CambioCiclosNoArbol"), mensaje());
		assertFalse(grafo().getArbol());
		// The midpoint of vertices 1 and 3 selects the edge 1-3. Deleting it leaves the path
		// 1-2-3, which tree mode accepts with no message.
		clic((posicion(0)[0] + posicion(2)[0]) / 2, (posicion(0)[1] + posicion(2)[1]) / 2, 1);
		pulsar(Aplicacion.miBarraH.getBorrar());
		responder(JOptionPane.OK_OPTION);
		pulsar(Aplicacion.miBarraH.getTip());
		sinMensajes();
		assertTrue(grafo().getArbol());
		assertEquals("Modo Árbol", Aplicacion.panelCoord.textModoGrafo.getText());
		pulsar(Aplicacion.miBarraH.getTip());
		assertFalse(grafo().getArbol());
		assertEquals("Modo Grafo", Aplicacion.panelCoord.textModoGrafo.getText());
	}

	@Test
	public void zoomYEdicionSoloAl100() {
		// Index 1 gives a zoom of 0.5. Below 100% the canvas becomes read-only, and index 3 (1.0)
		// restores editing.
		accion(() -> Aplicacion.miBarraH.getComboZoom().setSelectedIndex(1));
		pulsar(Aplicacion.miBarraH.getZoom());
		assertEquals(0.5, grafo().getZoom(), 0);
		assertEquals("Modo sólo lectura", Aplicacion.panelCoord.textReadOnly.getText());
		clic(200, 200, 2);
		assertEquals(0, grafo().getNumVertices());
		accion(() -> Aplicacion.miBarraH.getComboZoom().setSelectedIndex(3));
		pulsar(Aplicacion.miBarraH.getZoom());
		assertEquals(1.0, grafo().getZoom(), 0);
		assertEquals("Modo Normal", Aplicacion.panelCoord.textReadOnly.getText());
		clic(200, 200, 2);
		assertEquals(1, grafo().getNumVertices());
	}

	@Test
	public void cambiaDeIdiomaYConservaElGrafo() {
		dibujar(2, new int[][] {{1, 2}});
		pulsar(Aplicacion.miBarraH.getCambioIdiomaEng());
		assertEquals("File", Aplicacion.menu.getMenu(0).getText());
		assertEquals("Graph Mode", Aplicacion.panelCoord.textModoGrafo.getText());
		assertEquals("Normal Mode", Aplicacion.panelCoord.textReadOnly.getText());
		contadores(2, 1);
		pulsar(Aplicacion.miBarraH.getCambioIdioma());
		assertEquals("Archivo", Aplicacion.menu.getMenu(0).getText());
		assertEquals("Modo Grafo", Aplicacion.panelCoord.textModoGrafo.getText());
		// After switching languages there and back, exactly one application frame is showing, and
		// the graph is kept.
		assertEquals(1, (int)leer(() -> {
			int n = 0;
			for(java.awt.Frame f : java.awt.Frame.getFrames())
				if(f instanceof Aplicacion && f.isShowing())
					n++;
			return n;
		}));
		contadores(2, 1);
	}

	@Test
	public void preferenciasDeColorEIcono() throws Exception {
		pulsar(Aplicacion.menu.getPreferencias());
		DialogModificarPreferencias p = dialogo(DialogModificarPreferencias.class);
		// The edge color comes from the chooser on the second tab and is applied with that tab's
		// own Aceptar.
		accion(() -> ((JColorChooser)campo(p, "jColorChooser1")).setColor(Color.BLUE));
		pulsar((JButton)campo(p, "botAceptarTab1"));
		assertEquals(Color.BLUE, grafo().color_arista);

		File icono = png(Color.MAGENTA);
		pulsar(Aplicacion.miBarraH.getCambioIcon());
		DialogModificarPreferencias q = dialogo(DialogModificarPreferencias.class);
		pulsar(boton(q, "Nodo"));
		elegirFichero(icono);
		// The icon is recorded by its file path as the ImageIcon description. Choosing the file
		// closes the dialog.
		assertEquals(icono.getAbsolutePath(), grafo().img_icon_nodo.getDescription());
		assertFalse(q.isShowing());
		pulsar(Aplicacion.miBarraH.getNuevoM());
		// Both preferences survive a new graph.
		assertEquals(Color.BLUE, grafo().color_arista);
		assertEquals(icono.getAbsolutePath(), grafo().img_icon_nodo.getDescription());
	}

	@Test
	public void iconosDelPanelDeEstado() throws Exception {
		File icono = png(Color.CYAN);
		// The status panel buttons open a file chooser directly, with no dialog, and set both the
		// button icon and the vertex icon.
		pulsar(Aplicacion.panelCoord.botNumNodos);
		elegirFichero(icono);
		assertEquals(icono.getAbsolutePath(), ((ImageIcon)Aplicacion.panelCoord.botNumNodos.getIcon()).getDescription());
		assertEquals(icono.getAbsolutePath(), grafo().img_icon_nodo.getDescription());

		pulsar(Aplicacion.miBarraH.getCambioIdiomaEng());
		pulsar(Aplicacion.miBarraH.getCambioIdioma());
		File otro = png(Color.YELLOW);
		pulsar(Aplicacion.panelCoord.botSelAristas);
		elegirFichero(otro);
		assertEquals(otro.getAbsolutePath(), ((ImageIcon)Aplicacion.panelCoord.botSelAristas.getIcon()).getDescription());
		// After the language switch, one click opens one chooser and no second one is left open.
		// Each of the four buttons has exactly one listener.
		assertNull(leer(PruebaGui::selector));
		for(JButton b : new JButton[] {Aplicacion.panelCoord.botNumNodos, Aplicacion.panelCoord.botSelNodos,
				Aplicacion.panelCoord.botNumAristas, Aplicacion.panelCoord.botSelAristas})
			assertEquals(1, b.getActionListeners().length);
	}

	@Test
	public void ayudaMuestraLaPaginaDelTema() {
		pulsar(Aplicacion.miBarraH.getAyuda());
		DialogAyuda d = dialogo(DialogAyuda.class);
		JEditorPane html = (JEditorPane)campo(d, "htmlPane");
		// The help page loads asynchronously, so its text is polled.
		esperar("la página general", () -> html.getText().contains("Elija un tema"));
		JTree arbol = (JTree)campo(d, "tree");
		accion(() -> {
			// The node whose label matches the GComp bundle text is found breadth-first and
			// selected, and that selection loads its page.
			Enumeration<?> e = ((DefaultMutableTreeNode)arbol.getModel().getRoot()).breadthFirstEnumeration();
			while(e.hasMoreElements()) {
				DefaultMutableTreeNode n = (DefaultMutableTreeNode)e.nextElement();
				if(n.getUserObject().toString().equals(es("GComp")))
					arbol.setSelectionPath(new TreePath(n.getPath()));
			}
		});
		esperar("la página del grafo completo", () -> html.getText().contains("n(n-1)/2"));
	}

	@Test
	public void acercaDe() {
		pulsar(Aplicacion.menu.getAcercaDe());
		DialogAcercaDe d = dialogo(DialogAcercaDe.class);
		assertEquals(es("AcercaTit"), ((JLabel)campo(d, "labelTitulo")).getText());
		// The Aceptar button closes the about dialog.
		pulsar((JButton)campo(d, "botAceptar"));
		assertFalse(d.isShowing());
	}

	@Test
	public void salirTerminaElPrograma() throws Exception {
		for(String como : new String[] {"menu", "ventana"}) {
			// The same Java binary and classpath run SalirPrograma, once for each way of exiting,
			// with its output discarded.
			Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
					"-cp", System.getProperty("java.class.path"), "interfaz.SalirPrograma", como)
					.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			assertTrue("El programa no terminó (" + como + ")", p.waitFor(60, TimeUnit.SECONDS));
			// SalirPrograma itself exits with 3 after 20 s, so an exit code of 0 within 60 s means
			// the program ended on its own.
			assertEquals(0, p.exitValue());
		}
	}
}
