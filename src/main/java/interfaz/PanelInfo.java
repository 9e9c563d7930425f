package interfaz;

import javax.swing.JPanel;

/**
 * Clase PanelInfo, panel de información de la aplicación.
 *
 */
public class PanelInfo extends JPanel {
	
	private static final long serialVersionUID = 1L;
	
}
