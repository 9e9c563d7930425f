/*
 * Tests run against the live application through the PruebaGui helpers, plus direct calls to
 * Utilidades. The GUI tests feed invalid input through the canvas, menu, toolbar or a dialog. Each
 * then checks that the localized message is shown and that the graph is left unchanged. Every test
 * starts from the empty graph that the base class creates, so vertex ids are 1, 2, 3… in the order
 * they are drawn.
 */
package interfaz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import estructuras.Utilidades;
import estructuras.Vertice;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;

import org.junit.Test;

/** Reglas y caminos de error en los que se apoyan los trabajos. */
public class ReglasTest extends PruebaGui {

	@Test
	public void enModoArbolSeRechazanCiclosYAristasQueNoConectan() {
		// Tree mode is entered on the already empty graph, so every later edge must keep a single
		// acyclic component.
		pulsar(Aplicacion.miBarraH.getNuevoArbol());
		dibujar(2, new int[][] {{1, 2}});
		// The third vertex is placed at posicion(2), so it gets id 3, and dibujar(0, …) can reach
		// it because it clicks posicion(id - 1) and draws no new vertices.
		clic(posicion(2)[0], posicion(2)[1], 2);
		dibujar(0, new int[][] {{2, 3}});
		sinMensajes();
		// The edge 2-3 extends the tree, so it is accepted with no message and the count goes from
		// 1 to 2.
		assertEquals(2, grafo().getNumAristas());

		dibujar(0, new int[][] {{1, 3}});
		assertEquals(es("CiclosNoArbol"), mensaje());
		assertEquals(2, grafo().getNumAristas());
		// The rejected edge is checked both in the edge list and in vertex 1's adjacency, so it
		// must be absent from both.
		assertFalse(grafo().esta_ya(1, 3));
		assertFalse(vertice(1).getAdyacentes().contains(vertice(3)));

		// Vertices 4 and 5 are drawn apart from the tree, so the edge between them is refused
		// because it would leave the tree disconnected.
		clic(posicion(3)[0], posicion(3)[1], 2);
		clic(posicion(4)[0], posicion(4)[1], 2);
		dibujar(0, new int[][] {{4, 5}});
		assertEquals(es("NoConexoNoArbol"), mensaje());
		assertEquals(2, grafo().getNumAristas());

		// Repeating an existing edge gets its own message, separate from the cycle check.
		dibujar(0, new int[][] {{1, 2}});
		assertEquals(es("YaExisteAris"), mensaje());
		assertEquals(2, grafo().getNumAristas());
	}

	@Test
	public void vectoresDeDistanciasSeComparanEntradaAEntrada() {
		Utilidades util = new Utilidades();
		ArrayList vectores = new ArrayList();
		// Both vectors add up to 11 (1 + 10 and 11 + 0), so only an entry-by-entry comparison
		// tells them apart. comprobar returns false for the two and true once an exact copy of the
		// first is added.
		vectores.add(new int[] {1, 10});
		vectores.add(new int[] {11, 0});
		assertFalse(util.comprobar(vectores));
		vectores.add(new int[] {1, 10});
		assertTrue(util.comprobar(vectores));
	}

	@Test
	public void combinaDaCadaSubconjuntoUnaVez() {
		Utilidades util = new Utilidades();
		ArrayList lista = new ArrayList();
		for(int id : new int[] {2, 3, 1})
			lista.add(new Vertice(new Point(0, 0), id, false));
		ArrayList uno = new ArrayList();
		util.combina(3, 1, lista, uno);
		// Subsets keep the order of the input list (2, 3, 1) rather than sorted order. For k = 2
		// the pairs follow index order: (2,3), (2,1), (3,1).
		assertEquals(Arrays.asList(Arrays.asList(2), Arrays.asList(3), Arrays.asList(1)), uno);
		ArrayList dos = new ArrayList();
		util.combina(3, 2, lista, dos);
		assertEquals(Arrays.asList(Arrays.asList(2, 3), Arrays.asList(2, 1), Arrays.asList(3, 1)), dos);
	}

	@Test
	public void distanciasMDevuelveLasDistanciasAlConjunto() {
		int[][] matriz = {{0, 1, 2}, {1, 0, 1}, {2, 1, 0}};
		ArrayList nodos = new ArrayList(Arrays.asList(1, 2, 3));
		// The expected {2, 1, 0} is column 2 of matriz. The node with id 2 would give {1, 0, 1},
		// so the set entry 2 is matched against positions in the matrix.
		assertArrayEquals(new int[] {2, 1, 0}, new Utilidades().distanciasM(new int[] {2}, matriz, nodos));
	}

	@Test
	public void dialogosCompruebanLosDatos() {
		pulsar(Aplicacion.menu.getNuevoA());
		DialogGrafoEspecial a = dialogo(DialogGrafoEspecial.class);
		// Dialog fields are private, so they are reached by reflection through campo. The same
		// dialog stays open after each rejection and is refilled.
		escribir(a, "x", "5");
		escribir(a, "probabilidad", "0");
		pulsar(boton(a, "Aceptar"));
		assertEquals(es("ProbCorrect"), mensaje());
		escribir(a, "probabilidad", "mucho");
		pulsar(boton(a, "Aceptar"));
		assertEquals(es("RelleneCamposInt"), mensaje());
		pulsar(boton(a, "Cancelar"));
		// Cancelling after two rejections must leave the graph empty.
		assertEquals(0, grafo().getNumVertices());

		pulsar(Aplicacion.menu.getGrafoPetersen());
		DialogGrafoEspecial p = dialogo(DialogGrafoEspecial.class);
		// With 9 nodes the node check fails. With 10 nodes it passes and the second value, 5, is
		// then refused. TrabajosTest accepts 10 with 2.
		escribir(p, "x", "9");
		escribir(p, "probabilidad", "2");
		pulsar(boton(p, "Aceptar"));
		assertEquals(es("RelleneCamposPetersen"), mensaje());
		escribir(p, "x", "10");
		escribir(p, "probabilidad", "5");
		pulsar(boton(p, "Aceptar"));
		assertEquals(es("RelleneRatioPetersen"), mensaje());
		pulsar(boton(p, "Cancelar"));

		pulsar(Aplicacion.menu.getGrafoRueda());
		DialogGrafoRueda r = dialogo(DialogGrafoRueda.class);
		escribir(r, "textNumNodos", "0");
		pulsar(boton(r, "Aceptar"));
		assertEquals(es("RelleneNodosInt"), mensaje());
		pulsar(boton(r, "Cancelar"));

		pulsar(Aplicacion.menu.getGrafoArbol());
		DialogGrafoArbol t = dialogo(DialogGrafoArbol.class);
		escribir(t, "textNumNodos", "-1");
		escribir(t, "textGrado", "2");
		pulsar(boton(t, "Aceptar"));
		assertEquals(es("RelleneNodGradoInt"), mensaje());
		pulsar(boton(t, "Cancelar"));
		assertEquals(0, grafo().getNumVertices());

		// Vertex 1 is selected before Editar. Accepting with empty coordinates is refused, and
		// Cancel must leave the vertex at its drawn point.
		dibujar(4, camino(4));
		clic(posicion(0)[0], posicion(0)[1], 1);
		pulsar(Aplicacion.menu.getEditar());
		DialogEditar e = dialogo(DialogEditar.class);
		pulsar(boton(e, "Aceptar"));
		assertEquals(es("Rellene2Coor"), mensaje());
		pulsar(boton(e, "Cancelar"));
		assertEquals(new Point(posicion(0)[0], posicion(0)[1]), vertice(1).getPunto());

		pulsar(Aplicacion.menu.getGrafoCartesiano());
		DialogProdCartesiano c = dialogo(DialogProdCartesiano.class);
		escribir(c, "textDistanciaV", "x");
		escribir(c, "textDistanciaH", "10");
		pulsar(boton(c, "Aceptar"));
		assertEquals(es("RelleneCamposEnteros"), mensaje());
		// The integer check passes, but a vertical distance of -1000 gets a literal Spanish text,
		// not a bundle key. No vertex is added.
		escribir(c, "textDistanciaV", "-1000");
		pulsar(boton(c, "Aceptar"));
		assertEquals("Cambie las distancias para que no se salga del plano", mensaje());
		assertEquals(4, grafo().getNumVertices());
		pulsar(boton(c, "Cancelar"));

		pulsar(Aplicacion.menu.getResolver());
		DialogResolverGrafo s = dialogo(DialogResolverGrafo.class);
		JButton porTamano = boton(s, "Número elementos");
		// Size 0, size 9 (more than the 4 vertices) and size -1 each get a different message from
		// the same button.
		for(String[] caso : new String[][] {{"0", "RelleneElemCorrect"}, {"9", "NumElemMayorGrafo"}, {"-1", "NumElemNoPositivo"}}) {
			escribir(s.textNumElem, caso[0]);
			pulsar(porTamano);
			assertEquals(es(caso[1]), mensaje());
		}
		// The thread field stays null, so none of the rejected sizes started a search.
		assertEquals(null, s.hilo);
	}

	@Test
	public void rechazosSinGrafoNoConexoOEnOtroModo() {
		// With no vertices, distances, resolve and Cartesian product are all refused before any
		// dialog opens.
		pulsar(Aplicacion.menu.getDistancias());
		assertEquals(es("NoExisteGrafo"), mensaje());
		pulsar(Aplicacion.menu.getResolver());
		assertEquals(es("NoExisteGrafo"), mensaje());
		pulsar(Aplicacion.menu.getGrafoCartesiano());
		assertEquals(es("NoExisteGrafo"), mensaje());

		// Two vertices with no edge form a disconnected graph. That blocks distances, resolving
		// and the switch to tree mode, and the tree flag stays false.
		dibujar(2, new int[0][]);
		pulsar(Aplicacion.miBarraH.getDistancias());
		assertEquals(es("NoConexo"), mensaje());
		pulsar(Aplicacion.miBarraH.getResolverGrafo());
		assertEquals(es("NoConexo"), mensaje());
		pulsar(Aplicacion.miBarraH.getTip());
		assertEquals(es("CambioNoConexoNoArbol"), mensaje());
		assertFalse(grafo().getArbol());
		// The tree resolver is refused while the graph is still in graph mode.
		pulsar(Aplicacion.menu.getResolverArbol());
		assertEquals(es("NoArbolResGrafo"), mensaje());

		// Joining 1 and 2 makes the graph a tree, so the mode switch now succeeds. In tree mode
		// the general resolver and the Cartesian product are refused instead.
		dibujar(0, new int[][] {{1, 2}});
		pulsar(Aplicacion.miBarraH.getTip());
		assertTrue(grafo().getArbol());
		pulsar(Aplicacion.menu.getResolver());
		assertEquals(es("EsArbolResArbol"), mensaje());
		pulsar(Aplicacion.menu.getGrafoCartesiano());
		assertEquals(es("NoArbolCartesiano"), mensaje());
		assertEquals(2, grafo().getNumVertices());
	}
}
