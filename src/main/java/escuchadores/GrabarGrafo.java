/*
 * Writes the canvas graph to a text file chosen in a save dialog, one value per line ended by
 * CRLF. The layout is a header, then the vertices, then the edges, which is the order AbrirGrafo
 * reads back.
 */
package escuchadores;

import estructuras.Arista;
import estructuras.Vertice;

import interfaz.PanelCanvas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Guardar un grafo del lienzo en un fichero de texto.
 *
 */

public class GrabarGrafo implements ActionListener {

    private PanelCanvas p;
    private ResourceBundle messages;

    public GrabarGrafo(PanelCanvas pan) {
        p = pan;
        messages=p.getMessages();
    }

    public void actionPerformed(ActionEvent e) {
        JFileChooser dialogAbrir = new JFileChooser();
        // If the user cancels the save dialog, nothing is written.
        int option = dialogAbrir.showSaveDialog(null);
        BufferedWriter bw = null;
        try {
            if (option == JFileChooser.APPROVE_OPTION) {
                String filename = dialogAbrir.getSelectedFile().getAbsolutePath();
                bw = new BufferedWriter(new FileWriter(filename));
                // The header is the edge count, vertex count, nId, aId and tree flag, in that
                // order. The loader reads the values by position, so this order must not change.
                bw.write(Integer.toString(p.getGrafo().getNumAristas())+"\r\n");
                bw.write(Integer.toString(p.getGrafo().getNumVertices())+"\r\n");
                bw.write(Integer.toString(p.getGrafo().getnId())+"\r\n");
                bw.write(Integer.toString(p.getGrafo().getaId())+"\r\n");
                // The boolean is written as "true" or "false", which Boolean.parseBoolean reads
                // back.
                bw.write(p.getGrafo().getArbol()+"\r\n");
                int i=0;
                int j=0;
                Vertice nAux=null;
                // Vertices are written before edges because the loader resolves edge endpoints
                // against vertices it has already read.
                if(p.getGrafo().getVectorVertices().size()>0){
                    for(i=0;i<p.getGrafo().getVectorVertices().size();i++){
                        nAux=(Vertice)p.getGrafo().getVectorVertices().get(i);
                        // Each vertex is written as id, x and y. A graph with 3 vertices and 2
                        // edges gives 5 + 9 + 6 = 20 lines.
                        bw.write(Integer.toString(nAux.getId())+"\r\n");
                        bw.write(Integer.toString(nAux.getPunto().x)+"\r\n");
                        bw.write(Integer.toString(nAux.getPunto().y)+"\r\n");
                    }
                }
                Arista aAux=null;
                if(p.getGrafo().getVectorAristas().size()>0){
                    for(j=0;j<p.getGrafo().getVectorAristas().size();j++){
                        aAux=(Arista)p.getGrafo().getVectorAristas().get(j);
                        // Each edge stores its endpoints by vertex id, not by position in the
                        // vector.
                        bw.write(Integer.toString(aAux.getId())+"\r\n");
                        bw.write(Integer.toString(aAux.getNodoO().getId())+"\r\n");
                        bw.write(Integer.toString(aAux.getNodoF().getId())+"\r\n");
                    }
                }
                bw.flush();
                bw.close();
            }
        }
        catch (IOException ioe) {
            // Any write failure shows the localized error, and the partly written file is left as
            // is.
            JOptionPane.showMessageDialog(null, this.messages.getString("ErrorEscFich"), "Error", JOptionPane.ERROR_MESSAGE);
        }
        finally {
            try {
                // bw is null when the dialog was cancelled or the file could not be created;
                // errors on close are ignored.
                if (bw != null)
                    bw.close();
            }
            catch (IOException ioe) {
            }
        }
    }
}
