package escuchadores;

import interfaz.PanelCanvas;
import interfaz.PanelCoordenadas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Cambiar iconos de los botones de la aplicación.
 *
 */

public class CambiarIconos implements ActionListener {
    /**
     * tipo picks the button whose icon changes: 1 botNumNodos, 2 botSelNodos, 3 botNumAristas, 4
     * botSelAristas. Any other value changes nothing.
     */
    private int tipo;
    private PanelCanvas panel;
    private PanelCoordenadas panelC;
    private ResourceBundle messages;

    public CambiarIconos(PanelCanvas p, PanelCoordenadas pC, int t) {
        panel = p;
        panelC = pC;
        tipo = t;
        messages=panel.getMessages();
    }

    public void actionPerformed(ActionEvent e) {
        JFileChooser dialogAbrir = new JFileChooser();
        int option = dialogAbrir.showOpenDialog(null);
        try {
            if (option == JFileChooser.APPROVE_OPTION) {
                String filename = dialogAbrir.getSelectedFile().getAbsolutePath();
                //Primera opción seleccionada
                if(this.tipo == 1){
                    // For types 1 and 2 the icon is also stored in the graph. AbrirGrafo and
                    // GrafosEspeciales carry it over when they replace the graph.
                    this.panelC.botNumNodos.setIcon(new ImageIcon(filename));
                    //Guardamos la ruta del icono del nodo en la clase grafo
                    panel.getGrafo().img_icon_nodo = new ImageIcon(filename);
                }
                //Segunda opción seleccionada
                if(this.tipo == 2){
                    this.panelC.botSelNodos.setIcon(new ImageIcon(filename));
                    //Guardamos la ruta del icono del nodo seleccionado en la clase grafo
                    panel.getGrafo().img_icon_nodo_sel = new ImageIcon(filename);
                }
                //Tercera opción seleccionada
                if(this.tipo == 3){
                    // Types 3 and 4 change only the button icon; nothing is stored in the graph.
                    this.panelC.botNumAristas.setIcon(new ImageIcon(filename));
                }
                //Cuarta opción seleccionada
                if(this.tipo == 4){
                    this.panelC.botSelAristas.setIcon(new ImageIcon(filename));
                }
                panel.repaint();
                panelC.repaint();
            }
        }
        catch (Exception ioe) {
            // Any exception raised while loading the icon shows the same file error.
            JOptionPane.showMessageDialog(null, messages.getString("ErrorFich"), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
