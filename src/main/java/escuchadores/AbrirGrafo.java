/*
 * Loads a graph from a text file chosen in an open dialog, builds it as a new Grafo and installs
 * it on the canvas, then updates the status panel's counts and mode. The file has one value per
 * line: the edge count, the vertex count, the two id counters and the tree flag, then three lines
 * per vertex and three per edge. This is the layout GrabarGrafo writes. The previous graph's node
 * icons, edge colors, MODE and RUTA_LOG carry over to the loaded graph, and a read or parse
 * failure leaves the previous graph in place.
 */
package escuchadores;

import estructuras.Arista;
import estructuras.Grafo;
import estructuras.Vertice;

import interfaz.PanelCanvas;
import interfaz.PanelCoordenadas;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Cargar un grafo en el lienzo a partir de un fichero de texto.
 *
 */

public class AbrirGrafo implements ActionListener {
    private Grafo grafo;
    private PanelCanvas panel;
    private PanelCoordenadas panelC;
    private ResourceBundle messages;

    public AbrirGrafo(PanelCanvas p, PanelCoordenadas pC) {
        panel = p;
        panelC = pC;
        messages=panel.getMessages();
    }

    public void actionPerformed(ActionEvent e) {
        JFileChooser dialogAbrir = new JFileChooser();
        int option = dialogAbrir.showOpenDialog(null);
        BufferedReader br = null;
        try {
            if (option == JFileChooser.APPROVE_OPTION) {
                String filename = dialogAbrir.getSelectedFile().getAbsolutePath();
                // The file is opened only after the user approves the dialog; on cancel br stays
                // null and nothing changes.
                br = new BufferedReader(new FileReader(filename));
                // The edge count comes before the vertex count, so swapping these two reads would
                // shift every line that follows.
                int numAristas=Integer.parseInt(br.readLine());
                int numNodos=Integer.parseInt(br.readLine());
                int nI=Integer.parseInt(br.readLine());
                int aI=Integer.parseInt(br.readLine());
                boolean arbol=Boolean.parseBoolean(br.readLine());
                // The status panel is updated before the body is parsed; if parsing fails, the
                // catch block resets it from the graph still on the canvas.
                panelC.setN_Nodos(numNodos);
                panelC.setN_Aristas(numAristas);
                String modGrafo="";
                if(arbol){
                    modGrafo="ModoArbol";
                }else{
                    modGrafo="ModoGrafo";
                }
                panelC.setTextModoGrafo(modGrafo);
                //Recupero los datos de configuración del grafo
                ImageIcon ruta_icon_nodo = panel.getGrafo().img_icon_nodo;
                ImageIcon ruta_icon_nodo_sel = panel.getGrafo().img_icon_nodo_sel;
                ImageIcon ruta_icon_nodo_res = panel.getGrafo().img_icon_nodo_res;
                Color color_arista = panel.getGrafo().color_arista;
                Color color_arista_sel = panel.getGrafo().color_arista_sel;
                // MODE and RUTA_LOG are read from the old graph and set on the new one before any
                // vertex is added.
                boolean mode = panel.getGrafo().MODE;
                String rutaLog = panel.getGrafo().RUTA_LOG;
                // Building into a separate Grafo leaves the canvas graph untouched until the whole
                // file has been read.
                this.grafo= new Grafo();
                this.grafo.setNId(nI);
                this.grafo.setAId(aI);
                // The tree flag read from the file is applied only at the end, after all vertices
                // and edges are in.
                this.grafo.setArbol(false);
                //Guardo en la clase grafo la configuración del de antes
                this.grafo.MODE = mode;
                this.grafo.RUTA_LOG = rutaLog;
                // Each vertex takes three lines: id, x, y. A count of 2 uses six lines. A negative
                // count never reaches zero, so reading goes on until readLine returns null and
                // parseInt throws into the catch.
                while (numNodos!=0){
                    int id=Integer.parseInt(br.readLine());
                    int x=Integer.parseInt(br.readLine());
                    int y=Integer.parseInt(br.readLine());
                    this.grafo.anadirVertice(new Vertice(new Point(x,y),id,false));
                    numNodos--;
                }
                // Each edge line triple holds the edge id and its two end vertex ids, which are
                // looked up among the vertices already added, so vertices must be read first.
                while (numAristas!=0){
                    int id=Integer.parseInt(br.readLine());
                    int o=Integer.parseInt(br.readLine());
                    int f=Integer.parseInt(br.readLine());

                    Vertice nO=this.grafo.buscarVertice(o);
                    Vertice nF=this.grafo.buscarVertice(f);

                    Arista a=new Arista(nO,nF,id,false);
                    this.grafo.anadirArista(a);
                    numAristas--;
                }
                this.grafo.setArbol(arbol);
                this.grafo.setMessages(panel.getMessages());
                // The saved icons and colors are reapplied through the panel after the new graph
                // is installed.
                panel.setGrafo(this.grafo);
                //Vuelvo a configurar el grafo
                panel.getGrafo().img_icon_nodo = ruta_icon_nodo;
                panel.getGrafo().img_icon_nodo_sel = ruta_icon_nodo_sel;
                panel.getGrafo().img_icon_nodo_res = ruta_icon_nodo_res;
                panel.getGrafo().color_arista = color_arista;
                panel.getGrafo().color_arista_sel = color_arista_sel;
                panel.repaint();
                panelC.repaint();
            }
        }
        catch (IOException | NumberFormatException ioe) {
            // A missing or non-numeric line also lands here. The graph on the canvas stays, so the
            // status panel goes back to its counts and mode.
            panelC.setN_Nodos(panel.getGrafo().getNumVertices());
            panelC.setN_Aristas(panel.getGrafo().getNumAristas());
            panelC.setTextModoGrafo(panel.getGrafo().getArbol() ? "ModoArbol" : "ModoGrafo");
            JOptionPane.showMessageDialog(null, this.messages.getString("ErrorFich"), "Error", JOptionPane.ERROR_MESSAGE);
        }
        finally {
            try {
                // br is null when the dialog was cancelled or the file could not be opened; errors
                // on close are ignored.
                if (br != null)
                    br.close();
            }
            catch (IOException ioe) {
            }
        }
    }
}
