package interfaz;

import escuchadores.PopupEdicionGrafo;

import estructuras.Arista;
import estructuras.Grafo;
import estructuras.Vertice;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * 
 * Panel de edicion del grafo de la interfaz. Aqui se pinta y se interactua con
 * el grafo
 * 
 */
public class PanelCanvas extends JPanel {
	private static final long serialVersionUID = -923665287819957692L;
	private ResourceBundle messages;

	private Grafo grafo;
	// Panel de informacion de la interfaz
	private PanelCoordenadas pCoord;
	// Menu desplegable
	private Popup popup;
	/**
	 * When true, a dialog reports each vertex or edge added by a click; it starts false.
	 */
	private boolean info;
	// Indica si el nodo está en fase de arrastre o no
	private boolean arrastra;
	// Este vertice se usa para comprobar si se está pulsando o no sobre un nodo
	private Vertice comp;
	// Arco en el que se encuentra el puntero del raton
	private Arista compA;

	/**
	 * pC and pop are used at once and must be non-null. messages stays null until setMessages is
	 * called, and the click handlers read from it, so setMessages must run before the user clicks.
	 */
	public PanelCanvas(PanelCoordenadas pC, Popup pop) {
		try {
			UIManager
					.setLookAndFeel("com.jgoodies.looks.plastic.Plastic3DLookAndFeel");
		} catch (Exception e) {
			e.printStackTrace();
		}
		grafo = new Grafo();
		this.info = false;
		this.arrastra = false;
		this.pCoord = pC;
		this.popup = pop;
		this.setPreferredSize(new Dimension(2000, 1024));
		this.setBackground(Color.white);

		// One listener serves both popup items and receives this panel and the info panel.
		PopupEdicionGrafo l = new PopupEdicionGrafo(this, this.pCoord);
		this.popup.getItemBorrar().addActionListener(l);
		this.popup.getItemEditar().addActionListener(l);
		this.add(this.popup);

		this.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent e) {
				// Actualizamos las coordenadas del puntero del ratón
				pCoord.setPoint(e.getPoint());
				pCoord.repaint();
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				// arrastra is only set by mousePressed under the edit conditions, so a vertex can
				// be dragged only while editing is allowed.
				if (grafo.getVerticeSelect() != null && arrastra) {
					// Movemos el vertice pulsado
					grafo.getVerticeSelect().setPoint(e.getPoint());
					repaint();
				}
			}
		});
		this.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// Editing works only at zoom 1.0. Mouse points are not divided by the zoom factor,
				// so hit tests against vertex positions only line up when the canvas is unscaled.
				if (!grafo.readOnly && grafo.getZoom() == 1.0) {
					// Hit results are stored here and read by mouseClicked, which Swing delivers
					// after the press and release of the same click.
					comp = grafo.CompruebaClick(e.getPoint());
					compA = grafo.CompruebaClickA(e.getPoint());
					if (e.getButton() == MouseEvent.BUTTON1) {
						// Si se empieza a seleccionar el mismo vertice del que
						// se ha partido entonces se comprueba si el raton se
						// mueve mientras mantiene pulsado. Si es asi se mueve
						// el vertice
						if (grafo.getVerticeSelect() == grafo
								.CompruebaClick(e.getPoint())) {
							arrastra = true;
						}
					}
				}
			};

			public void mouseReleased(MouseEvent e) {
				arrastra = false;
			}

			public void mouseClicked(MouseEvent e) {
				if (!grafo.readOnly && grafo.getZoom() == 1.0) {
					// Si se hace doble click pero no al lado de un vertice
					// entonces se crea uno y se actualizan todos los datos de
					// los paneles de informacion
					if (e.getClickCount() == 2) {
						if (comp == null) {
							Vertice n = new Vertice(e.getPoint(),
									grafo.getnId(), false);
							grafo.anadirVertice(n);
							pCoord.setN_Nodos(grafo.getNumVertices());
							if (info)
								JOptionPane.showMessageDialog(null, messages
										.getString("A\u00f1adoNodo")
										+ " " + n.getId(), messages
										.getString("Info"),
										JOptionPane.INFORMATION_MESSAGE);
							repaint();
						} else
							// Ya hay un nodo en el punto pulsado
							JOptionPane.showMessageDialog(null, messages
									.getString("YaExisteNodo"), "Error",
									JOptionPane.ERROR_MESSAGE);
					} else {
						// En caso de que no se pulse sobre ningun elemento se
						// deseleccionan todos los elementos
						if (comp == null && compA == null) {
							// An id of -1 and an empty label tell the info panel that nothing is
							// selected.
							grafo.setVerticeSelect(null);
							grafo.setAristaSelect(null);
							pCoord.setA_sel(-1, "");
							pCoord.setN_sel(-1);
							popup.setVisible(false);
						} else if (comp != null) {
							// Si antes se ha estado editando un vertice y se
							// pulsa sobre otro entonces se va a añadir una
							// arista
							if (grafo.getVerticeSelect() != null) {
								if (comp != grafo.getVerticeSelect()) {
									// Si se pulsa con el boton derecho en un
									// segundo y distinto vertice entonces se
									// selecciona el segundo y se abre el
									// popup. Sino se añade la arista
									if (e.getButton() == MouseEvent.BUTTON3) {
										grafo.setVerticeSelect(comp);
										grafo.setAristaSelect(null);
										pCoord.setN_sel((comp.getId()));
										pCoord.setA_sel(-1, "");
										// Adding the popup makes this panel its parent, so show
										// places it at the event coordinates, which are relative
										// to this panel.
										add(popup);
										popup.show(popup.getParent(), e.getX(),
												e.getY());
									} else {
										// The edge runs from the previously selected vertex to the
										// clicked one. The selection is then cleared so the next
										// click starts a new edge.
										Arista a = new Arista(
												grafo.getVerticeSelect(), comp,
												grafo.getaId(), false);
										grafo.anadirArista(a);
										pCoord.setN_Aristas(grafo
												.getNumAristas());

										grafo.setVerticeSelect(null);
										pCoord.setN_sel(-1);
										if (info)
											JOptionPane
													.showMessageDialog(
															null,
															messages.getString("A\u00f1adoAris")
																	+ " "
																	+ a.getId(),
															messages.getString("Info"),
															JOptionPane.INFORMATION_MESSAGE);
									}
								} else {
									if (e.getButton() == MouseEvent.BUTTON3) {
										add(popup);
										popup.show(popup.getParent(), e.getX(),
												e.getY());
									} else {
										// Si se vuelve a pulsar sobre el mismo
										// vertice ya seleccionado entonces se
										// deselciona y se actualiza el panel de
										// informacion
										grafo.setVerticeSelect(null);
										pCoord.setN_sel(-1);
									}
								}
							} else {
								// Si se pulsa sobre un vertice y no habia otro
								// seleccionado antes entonces se selecciona
								grafo.setVerticeSelect(comp);
								grafo.setAristaSelect(null);
								pCoord.setN_sel((comp.getId()));
								pCoord.setA_sel(-1, "");
								if (e.getButton() == MouseEvent.BUTTON3) {
									add(popup);
									popup.show(popup.getParent(), e.getX(),
											e.getY());
								}
							}
						} else {
							if (grafo.getAristaSelect() != null) {
								// Si se pulsa sobre otra arista diferente a la
								// antes seleccionada entonces se selecciona la
								// nueva
								if (compA != grafo.getAristaSelect()) {
									grafo.setAristaSelect(compA);
									grafo.setVerticeSelect(null);
									// The label has the form "N 3 - N 5" for an edge from vertex 3
									// to vertex 5.
									pCoord.setA_sel(compA.getId(), "N "
											+ compA.getNodoO().getId() + " - "
											+ "N " + compA.getNodoF().getId());
									pCoord.setN_sel(-1);
									if (e.getButton() == MouseEvent.BUTTON3) {
										add(popup);
										popup.show(popup.getParent(), e.getX(),
												e.getY());
									}
								} else {
									// De nuevo si se vuelve a pulsar sobre una
									// arista que se habia pulsado antes
									// entonces se deseleccionan todas las
									// aristas
									if (e.getButton() == MouseEvent.BUTTON3) {
										add(popup);
										popup.show(popup.getParent(), e.getX(),
												e.getY());
									} else {
										grafo.setAristaSelect(null);
										pCoord.setA_sel(-1, "");
									}
								}
							} else {
								// Si hasta el momento no habia ninguna arista
								// seleccionada entonces se pulso sobre una y se
								// selecciona
								grafo.setAristaSelect(compA);
								grafo.setVerticeSelect(null);
								pCoord.setA_sel(compA.getId(), "N "
										+ compA.getNodoO().getId() + " - "
										+ "N " + compA.getNodoF().getId());
								pCoord.setN_sel(-1);
								if (e.getButton() == MouseEvent.BUTTON3) {
									add(popup);
									popup.show(popup.getParent(), e.getX(),
											e.getY());
								}
							}
						}
						repaint();
					}
				}
			};
		});
	}

	public Grafo getGrafo() {
		return grafo;
	}

	public void setGrafo(Grafo g) {
		this.grafo = g;
		// The new graph receives the current messages, which are null if setMessages has not run
		// yet.
		grafo.setMessages(messages);
	}

	public ResourceBundle getMessages() {
		return messages;
	}

	public void setMessages(ResourceBundle m) {
		messages = m;
		// Graph and popup both get the bundle so their texts use the same language.
		grafo.setMessages(messages);
		popup.setMessages(messages);
	}

	@Override
	public void paintComponent(Graphics g) {
		Font fuente = new Font("Monospaced", Font.BOLD, 16);
		g.setFont(fuente);
		// Si hemos hecho zoom entonces usamos un Graphics2D para escalar
		// todo el canvas, si no pues utilizamos el Graphics que viene por
		// defecto
		if (this.getGrafo().getZoom() != 1.0) {
			Graphics2D g2D = (Graphics2D) g;
			g2D.scale(this.getGrafo().getZoom(), this.getGrafo().getZoom());
			super.paintComponent(g2D);
			// Painting the graph is skipped when it has no vertices.
			if (grafo.getNumVertices() > 0)
				grafo.PintarGrafo(g2D);
		} else {
			super.paintComponent(g);
			if (grafo.getNumVertices() > 0)
				grafo.PintarGrafo(g);
		}
	}
}
