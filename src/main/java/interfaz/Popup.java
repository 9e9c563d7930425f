/*
 * Right-click menu holding a move item followed by a delete item. The getters let other code
 * attach listeners, and setMessages relabels both items for the current language.
 */
package interfaz;

import java.util.ResourceBundle;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Menú emergente que se muestra con el clic derecho.
 *
 */
public class Popup extends JPopupMenu {
	
	private static final long serialVersionUID = 1L;
	private ResourceBundle messages;
	private JMenuItem itemBorrar;
	private JMenuItem itemEditar;
	
	public Popup() {
		
		itemBorrar = new JMenuItem("Borrar");
		itemEditar = new JMenuItem("Mover");
		
		itemBorrar.setText("Borrar");
		itemEditar.setText("Mover");
		
		// setMessages changes only the visible text, never these names, so an item can still be
		// identified by name in any language.
		itemBorrar.setName("Borrar");
		itemEditar.setName("Mover");
		
		add(itemEditar);
		add(itemBorrar);

	}
	
	public JMenuItem getItemBorrar(){
		return(itemBorrar);
	}
	
	public JMenuItem getItemEditar(){
		return(itemEditar);
	}
	
	public void setMessages(ResourceBundle m) {
		messages = m;
		// Both keys must exist in the bundle, or getString throws MissingResourceException.
		itemBorrar.setText(messages.getString("Borrar"));
		itemEditar.setText(messages.getString("Mover"));
	}
	
}
