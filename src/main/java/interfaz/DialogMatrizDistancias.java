/*
 * Computes the minimum distance between every pair of vertices of the PanelCanvas graph with
 * Utilidades.CalcularMatriz. It shows the diameter and vertex count in two side boxes and lays the
 * distances out as a grid of 20-pixel buttons, with vertex ids as row and column headers inside a
 * scroll pane. All the work runs from the constructor, which ends by showing the modal dialog, so
 * the constructor blocks until the dialog is closed. If any off-diagonal distance is 0, it shows
 * NoConexo and disposes itself instead.
 */
package interfaz;

import estructuras.Utilidades;
import estructuras.Vertice;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class DialogMatrizDistancias extends JDialog{
	private static final long serialVersionUID = -4005306541095630770L;
	private JPanel panelDiametro;
	private JScrollPane panelScrollMatriz;
	private JButton botCerrar;
	private JLabel numNodosText;
	private JLabel diametro;
	private JPanel panelCerrar;
	private JPanel panelMatrizDist;
	private JPanel panelNumNodos;
	private PanelCanvas p;
	private ResourceBundle messages;

	public DialogMatrizDistancias(PanelCanvas panel) {
		super();
		p=panel;
		messages=p.getMessages();
		initGUI();
	}
		
	private void initGUI() {
		try {
			getContentPane().setLayout(null);
			{
				panelDiametro = new JPanel();
				getContentPane().add(panelDiametro);
				panelDiametro.setBounds(11, 22, 141, 65);
				panelDiametro.setBorder(BorderFactory.createTitledBorder(null, messages.getString("Diametro"), TitledBorder.LEADING, TitledBorder.TOP, new java.awt.Font("Tahoma",Font.BOLD,11), new java.awt.Color(128,128,64)));
				panelDiametro.setLayout(null);
				{
					diametro = new JLabel();
					panelDiametro.add(diametro);
					// setBounds has already run, so getWidth returns 141 and the label starts at x
					// = 70.
					diametro.setBounds(panelDiametro.getWidth()/2, 27, 33, 20);
					diametro.setFont(new java.awt.Font("Arial",Font.BOLD,12));
				}
			}
			{
				panelNumNodos = new JPanel();
				getContentPane().add(panelNumNodos);
				panelNumNodos.setBounds(11, 159, 141, 65);
				panelNumNodos.setBorder(BorderFactory.createTitledBorder(null, messages.getString("NumNodos"), TitledBorder.LEADING, TitledBorder.TOP, new java.awt.Font("Tahoma",Font.BOLD,11), new java.awt.Color(128,128,64)));
				panelNumNodos.setLayout(null);
				{
					numNodosText = new JLabel();
					panelNumNodos.add(numNodosText);
					numNodosText.setBounds(panelNumNodos.getWidth()/2, 27, 33, 20);
					numNodosText.setFont(new java.awt.Font("Arial",Font.BOLD,12));
				}
			}
			{
				panelMatrizDist = new JPanel();
				getContentPane().add(panelMatrizDist);
				panelMatrizDist.setBounds(201, 19, 458, 356);
				panelMatrizDist.setBorder(BorderFactory.createTitledBorder(null, messages.getString("MatrizDist"), TitledBorder.LEADING, TitledBorder.TOP, new java.awt.Font("Tahoma",Font.BOLD,11), new java.awt.Color(128,128,64)));
				panelMatrizDist.setLayout(null);
				{
					panelScrollMatriz = new JScrollPane();
					panelMatrizDist.add(panelScrollMatriz);
					//----------------------------------------------------------------------------------------------
					//***aqui el codigo para la matriz de distancia***
					Utilidades util = new Utilidades();//Util
					Vertice n=null;//N=un vértice cualquiera
					// The matrix is square with one row and one column per vertex, which is why
					// FIL and COL hold the same value.
					int[][] matrizMedidas = new int[p.getGrafo().getNumVertices()][p.getGrafo().getNumVertices()];//La matriz para guardar las distancia mínimas entre vértices
					final int FIL = p.getGrafo().getNumVertices();//numero de filas y de columnas
					final int COL = p.getGrafo().getNumVertices();

					JButton tablero[][] = new JButton[FIL][COL];
					JLabel etiqueta[] = new JLabel[FIL];
					JLabel etiqueta2[] = new JLabel[FIL];

					JLayeredPane panelContenedor = new JLayeredPane();
					// The size grows 20 pixels per cell plus fixed margins. With 5 vertices it is
					// 10+100+30 = 140 wide and 40+100+30 = 170 high.
					panelContenedor.setPreferredSize(new Dimension(10 + COL*20 + 30, 40 + FIL*20 + 30));

					JPanel panelConDistancias =new JPanel(new GridLayout(FIL,COL));

					// The header for the top has one row holding COL labels, and the header for
					// the side has one column holding FIL labels. The 2 and 7 pixel gaps line the
					// labels up with the 20-pixel cells.
					GridLayout g = new GridLayout(0,COL);
					g.setHgap(2);
					GridLayout g2 = new GridLayout(FIL,0);
					g2.setVgap(7);

					JPanel panelF = new JPanel(g);
					JPanel panelC = new JPanel(g2);

					//Y ahora definimos sus medidas
					panelF.setBounds(25 + 7, 5, COL*20, 25);
					panelF.setOpaque(false);

					panelC.setBounds( 5, 25 + 8, 25, FIL*20);

					panelC.setOpaque(false);
					panelConDistancias.setBounds( 25, 25, 10 + COL*20, 10 + FIL*20);

					panelConDistancias.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
					panelConDistancias.setOpaque(false);

					// CalcularMatriz fills matrizMedidas in place. It must run before the
					// diameter, the count and the grid are read from the matrix.
					util.CalcularMatriz(matrizMedidas, p.getGrafo());//Calculamos la matriz de distancias mínimas

					diametro.setText(""+util.DiametroMatriz(matrizMedidas));
					diametro.setForeground(new Color(193,0,0));

					// The array length equals the vertex count, so this shows the same value as
					// FIL.
					numNodosText.setText(""+matrizMedidas.length);
					numNodosText.setForeground(new Color(193,0,0));
					int f;
					int c;
					int nf;
					int nc;
					try {
						for(f=0;f<FIL;f++){
							// Row and column headers and tooltips use each vertex's getId taken
							// from its list position, so ids need not match the indices.
							n=(Vertice) p.getGrafo().getVectorVertices().get(f);
							nf = n.getId();
							for(c=0;c<COL;c++){
								n=(Vertice) p.getGrafo().getVectorVertices().get(c);
								nc = n.getId();							
								// una distancia 0 entre vértices distintos indica que el grafo no es conexo
								if ((matrizMedidas[f][c] == 0) && (f!=c)){
									// The throw lands in the catch below. That catch also takes
									// any other exception from this block, such as a failed
									// Vertice cast, and reports it as NoConexo too.
									throw new Exception();
								}
								// Button text is the distance from the vertex at row f to the
								// vertex at column c.
								tablero[f][c]=new JButton(""+matrizMedidas[f][c]);
								tablero[f][c].setPreferredSize(new Dimension(20, 20));
								tablero[f][c].setVerticalAlignment(SwingConstants.CENTER);
								tablero[f][c].setHorizontalAlignment(SwingConstants.CENTER);
								tablero[f][c].setBorder(BorderFactory.createLineBorder(java.awt.Color.BLACK));
								tablero[f][c].setMargin(new Insets(1, 1, 1, 1));
								tablero[f][c].setToolTipText(messages.getString("DistNodo")+" "+nf+" "+messages.getString("AlNodo")+" "+nc);
								panelConDistancias.add(tablero[f][c]);
							}
						}
						// Row headers go into the vertical panel on the left.
						for(f=0;f<FIL;f++){
							n=(Vertice) p.getGrafo().getVectorVertices().get(f);
							etiqueta[f]=new JLabel(""+n.getId());
							etiqueta[f].setFont(new java.awt.Font("Arial",Font.BOLD,13));
							etiqueta[f].setForeground(new Color(193,0,0));
							etiqueta[f].setPreferredSize(new Dimension(25, 25));
							etiqueta[f].setVerticalAlignment(SwingConstants.CENTER);
							etiqueta[f].setHorizontalAlignment(SwingConstants.CENTER);
							panelC.add(etiqueta[f]);
						}
						// The same ids again, this time for the column headers in the horizontal
						// panel on top.
						for(f=0;f<FIL;f++){
							n=(Vertice) p.getGrafo().getVectorVertices().get(f);
							etiqueta2[f]=new JLabel(""+n.getId());
							etiqueta2[f].setFont(new java.awt.Font("Arial",Font.BOLD,13));
							etiqueta2[f].setForeground(new Color(193,0,0));
							etiqueta2[f].setPreferredSize(new Dimension(25, 25));
							etiqueta2[f].setVerticalAlignment(SwingConstants.CENTER);
							etiqueta2[f].setHorizontalAlignment(SwingConstants.CENTER);
							panelF.add(etiqueta2[f]);
						}

						 panelContenedor.add(panelF);
						 panelF.setFocusable(false);
						 panelContenedor.add(panelC);
						 // Index 0 inserts the grid ahead of the two header panels already added
						 // to the layered pane.
						 panelContenedor.add(panelConDistancias,0);
						 panelConDistancias.setFocusable(false);

						//La localizamos
						panelScrollMatriz.setBounds(20, 31, 420, 304);

						 // This null-layout panel carries a preferred size so the scroll pane
						 // knows how far the content extends.
						 JPanel panelContenedor2 = new JPanel();
						 panelContenedor2.setLayout(null);
						 panelContenedor2.setPreferredSize(new Dimension(10 + COL*20 + 30, 40 + FIL*20 + 30));

						 panelContenedor2.add(panelContenedor);

						 // Centres the matrix in the 420x304 scroll area when it fits. With 5
						 // vertices it sits at (140, 67). With 15 vertices the height is 370, so
						 // 152 - 185 is negative and it is pinned at (0, 0) and scrolls.
						 if (((210 - (10 + COL*20 + 30)/2) >= 0) && (152 - (40 + FIL*20 + 30)/2) >= 0){
							 panelContenedor.setBounds(210 - (10 + COL*20 + 30)/2, 152 - (40 + FIL*20 + 30)/2, 10 + COL*20 + 30, 40 + FIL*20 + 30);
						 }
						 else{
							 panelContenedor.setBounds(0, 0, 10 + COL*20 + 30, 40 + FIL*20 + 30);
						 }

						 panelScrollMatriz.setViewportView(panelContenedor2);

						Toolkit kit = Toolkit.getDefaultToolkit();//Lo localizamos
						Dimension pantallaTam = kit.getScreenSize();
						int pantallaAlto = pantallaTam.height/4;
						int pantallaAncho = pantallaTam.width/4;
						// This puts the top-left corner at a quarter of the screen, for example
						// (480, 270) on 1920x1080.
						this.setLocation(pantallaAncho, pantallaAlto);
					}
					catch (Exception e) {
						// Returning here skips the close button, the title, the size and
						// setVisible, so a graph that is not connected never shows this dialog.
						JOptionPane.showMessageDialog(null,messages.getString("NoConexo"),"Error",JOptionPane.ERROR_MESSAGE);
						this.setVisible(false);
						this.dispose();
						return;
					}

				}
			}
			{
				// Adding panelDiametro and panelNumNodos here moves them out of the content pane.
				// Their bounds then count from this panel's corner.
				panelCerrar = new JPanel();
				getContentPane().add(panelCerrar);
				panelCerrar.setBounds(19, 26, 164, 349);
				panelCerrar.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
				panelCerrar.setLayout(null);
				{
					panelCerrar.add(panelDiametro);
				}
				{
					panelCerrar.add(panelNumNodos);
				}
				{
					botCerrar = new JButton();
					panelCerrar.add(botCerrar);
					botCerrar.setText(messages.getString("Cerrar"));
					botCerrar.setBounds(41, 277, 84, 26);
				}
			}
			//actionPerformed
			class LCerrar implements ActionListener{
				private DialogMatrizDistancias d;
				public LCerrar(DialogMatrizDistancias dialog) {
					super();
					d=dialog;
				}
				
				
				/**
				 * Hides and releases the dialog, which also lets the constructor's modal
				 * setVisible call return.
				 */
				public void actionPerformed(ActionEvent e) {
					d.setVisible(false);
					d.dispose();				
				}
			}
			LCerrar lCerrar = new LCerrar(this);
			botCerrar.addActionListener(lCerrar);
			//Hasta aqui Cerrar

			this.setTitle(messages.getString("MatrizDist"));
			this.setSize(701, 442);
			this.setModal(true);
			// Because the dialog is modal, this call does not return until the dialog is closed.
			this.setVisible(true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
