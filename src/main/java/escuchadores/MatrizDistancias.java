/*
 * Opens the distance matrix dialog for the canvas graph, or shows an error when the graph has no
 * vertices.
 */
package escuchadores;

import interfaz.DialogMatrizDistancias;
import interfaz.PanelCanvas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * Abrir el diálogo de la Matriz de Distancias del grafo.
 *
 */

public class MatrizDistancias implements ActionListener {
    private PanelCanvas panel;
    /**
     * The message bundle is taken once at construction.
     */
    private ResourceBundle messages;

    public MatrizDistancias(PanelCanvas p) {
        panel = p;
        messages=panel.getMessages();
    }

    public void actionPerformed(ActionEvent e) {
        // An empty graph has no distances to show, so only the error appears.
        if(this.panel.getGrafo().getNumVertices()==0){
            JOptionPane.showMessageDialog(null, this.messages.getString("NoExisteGrafo"), "Error", JOptionPane.ERROR_MESSAGE);
        }
        else{
            DialogMatrizDistancias d=new DialogMatrizDistancias(this.panel);
        }
    }
}
