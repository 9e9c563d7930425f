/*
 * Opens the help or about dialog, chosen by the component name of the menu item or button that
 * fired the event.
 */
package escuchadores;

import interfaz.DialogAcercaDe;
import interfaz.DialogAyuda;
import interfaz.PanelCanvas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenuItem;

/**
 * Menú Ayuda de la Aplicación.
 * 
 */

public class AyudaAplicacion implements ActionListener {
	private PanelCanvas p;
	
	public AyudaAplicacion(PanelCanvas panel){
		this.p=panel;
	}

	public void actionPerformed(ActionEvent e) {
		// This placeholder gets an empty name when the source is not a menu item, so the name
		// checks below still have a string to compare.
		JMenuItem m=new JMenuItem();
		//Obtenemos el nombre del ítem del menú seleccionado
		if(e.getSource() instanceof JMenuItem){
			m=(JMenuItem)e.getSource();
		}
		else{
			m.setName("");
		}
		JButton b=new JButton();
		//Obtenemos el nombre del botón seleccionado
		if(e.getSource() instanceof JButton){
			b=(JButton)e.getSource();
		}
		else{
			b.setName("");
		}
		// The menu item and button names differ in capitalization ("contenidos" and "Contenidos"),
		// and each must match exactly.
		if(m.getName().trim().equals("Índice de contenidos")||b.getName().trim().equals("Índice de Contenidos")){
			DialogAyuda d=new DialogAyuda(this.p);
		}
		else if(m.getName().trim().equals("Acerca de")||b.getName().trim().equals("Acerca de")){
			DialogAcercaDe d=new DialogAcercaDe(this.p);		
		}
		else if(m.getName().trim().equals("Ayuda")||b.getName().trim().equals("Ayuda")){
			DialogAyuda d=new DialogAyuda(this.p);		
		}
	}
}
