/*
 * Sends menu items and toolbar buttons to dialogs that generate special graphs, or resets the
 * canvas to an empty graph or tree. Before any branch runs, it reads the display settings of the
 * graph on the canvas (node icons, edge colors, MODE, RUTA_LOG). After the dialog returns, or
 * after a new Grafo is installed, it writes them onto whatever graph the panel then holds, so a
 * generated or cleared graph keeps the same look. The menu item name is checked first, then the
 * button name in a second chain.
 */
package escuchadores;

import estructuras.Grafo;

import interfaz.DialogGrafoArbol;
import interfaz.DialogGrafoEspecial;
import interfaz.DialogGrafoRueda;
import interfaz.DialogProdCartesiano;
import interfaz.PanelCanvas;
import interfaz.PanelCoordenadas;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Crear Grafos Especiales.
 * 
 */

public class GrafosEspeciales implements ActionListener {
	private PanelCanvas panel;
	private PanelCoordenadas panelC;
	
	public GrafosEspeciales(PanelCanvas p,PanelCoordenadas pC){
		this.panel=p;
		this.panelC=pC;
	}

	public void actionPerformed(ActionEvent e) {
		// This placeholder gets an empty name when the source is a button, so the menu name checks
		// can run on it.
		JMenuItem m=new JMenuItem();
		//Obtenemos el nombre del ítem del menú seleccionado
		if(e.getSource() instanceof JMenuItem){
			m=(JMenuItem)e.getSource();
		}
		else{
			m.setName("");
		}
		//Recupero los datos de configuración del grafo
		ImageIcon ruta_icon_nodo = this.panel.getGrafo().img_icon_nodo;
		// These values are read before any dialog opens; a dialog may replace the graph on the
		// panel, and the originals are needed to restore the settings afterwards.
		ImageIcon ruta_icon_nodo_sel = this.panel.getGrafo().img_icon_nodo_sel;
		ImageIcon ruta_icon_nodo_res = this.panel.getGrafo().img_icon_nodo_res;
		ImageIcon ruta_icon_nodo_hoja = this.panel.getGrafo().img_icon_nodo_hoja;
		Color color_arista = this.panel.getGrafo().color_arista;
		Color color_arista_sel = this.panel.getGrafo().color_arista_sel;
		boolean mode = this.panel.getGrafo().MODE;
		String rutaLog = this.panel.getGrafo().RUTA_LOG;
		
		//Opción Grafo Completo seleccionada
		if(m.getName().trim().equals("Grafo Completo")){
			// DialogGrafoEspecial takes a type code: 1 here, with 2, 4 and 3 used in later
			// branches. The dialog decides what each code builds.
			DialogGrafoEspecial d=new DialogGrafoEspecial(this.panel,this.panelC,1);
			// The settings restore below runs after setVisible returns and acts on the graph the
			// panel holds at that point.
			d.setVisible(true);
			//Guardo la configuración del grafo
			panel.getGrafo().img_icon_nodo=ruta_icon_nodo;
	        panel.getGrafo().img_icon_nodo_sel=ruta_icon_nodo_sel;
	        panel.getGrafo().img_icon_nodo_res=ruta_icon_nodo_res;
	        panel.getGrafo().img_icon_nodo_hoja=ruta_icon_nodo_hoja;
	        panel.getGrafo().color_arista=color_arista;
	        panel.getGrafo().color_arista_sel=color_arista_sel;
	        panel.getGrafo().MODE=mode;
	        panel.getGrafo().RUTA_LOG=rutaLog;
		}
		//Opción Grafo Cíclico seleccionada
		else if(m.getName().trim().equals("Grafo Cíclico")){
			DialogGrafoEspecial d=new DialogGrafoEspecial(this.panel,this.panelC,2);
			d.setVisible(true);
			//Guardo la configuración del grafo
			panel.getGrafo().img_icon_nodo=ruta_icon_nodo;
	        panel.getGrafo().img_icon_nodo_sel=ruta_icon_nodo_sel;
	        panel.getGrafo().img_icon_nodo_res=ruta_icon_nodo_res;
	        panel.getGrafo().img_icon_nodo_hoja=ruta_icon_nodo_hoja;
	        panel.getGrafo().color_arista=color_arista;
	        panel.getGrafo().color_arista_sel=color_arista_sel;
	        panel.getGrafo().MODE=mode;
	        panel.getGrafo().RUTA_LOG=rutaLog;
		}
		//Opción Grafo Petersen seleccionada
		else if(m.getName().trim().equals("Grafo Petersen")){
			DialogGrafoEspecial d=new DialogGrafoEspecial(this.panel,this.panelC,4);
			d.setVisible(true);
			//Guardo la configuración del grafo
			panel.getGrafo().img_icon_nodo=ruta_icon_nodo;
	        panel.getGrafo().img_icon_nodo_sel=ruta_icon_nodo_sel;
	        panel.getGrafo().img_icon_nodo_res=ruta_icon_nodo_res;
	        panel.getGrafo().img_icon_nodo_hoja=ruta_icon_nodo_hoja;
	        panel.getGrafo().color_arista=color_arista;
	        panel.getGrafo().color_arista_sel=color_arista_sel;
	        panel.getGrafo().MODE=mode;
	        panel.getGrafo().RUTA_LOG=rutaLog;
		}
		//Opción Grafo Rueda seleccionada
		else if(m.getName().trim().equals("Grafo Rueda")){
			// DialogGrafoRueda takes 0 here and 1 in the Árbol Estrella branch.
			DialogGrafoRueda d=new DialogGrafoRueda(this.panel,this.panelC,0);
			d.setVisible(true);
			//Guardo la configuración del grafo
			panel.getGrafo().img_icon_nodo=ruta_icon_nodo;
	        panel.getGrafo().img_icon_nodo_sel=ruta_icon_nodo_sel;
	        panel.getGrafo().img_icon_nodo_res=ruta_icon_nodo_res;
	        panel.getGrafo().img_icon_nodo_hoja=ruta_icon_nodo_hoja;
	        panel.getGrafo().color_arista=color_arista;
	        panel.getGrafo().color_arista_sel=color_arista_sel;
	        panel.getGrafo().MODE=mode;
	        panel.getGrafo().RUTA_LOG=rutaLog;
		}
		//Opción Árbol Estrella seleccionada
		else if(m.getName().trim().equals("Árbol Estrella")){
			DialogGrafoRueda d=new DialogGrafoRueda(this.panel,this.panelC,1);
			d.setVisible(true);
			//Guardo la configuración del grafo
			panel.getGrafo().img_icon_nodo=ruta_icon_nodo;
	        panel.getGrafo().img_icon_nodo_sel=ruta_icon_nodo_sel;
	        panel.getGrafo().img_icon_nodo_res=ruta_icon_nodo_res;
	        panel.getGrafo().img_icon_nodo_hoja=ruta_icon_nodo_hoja;
	        panel.getGrafo().color_arista=color_arista;
	        panel.getGrafo().color_arista_sel=color_arista_sel;
	        panel.getGrafo().MODE=mode;
	        panel.getGrafo().RUTA_LOG=rutaLog;
		}
		//Opción Crear Árbol seleccionada
		else if(m.getName().trim().equals("Árbol")){
			// The tree dialog takes no type code.
			DialogGrafoArbol d=new DialogGrafoArbol(this.panel,this.panelC);
			d.setVisible(true);
			//Guardo la configuración del grafo
			panel.getGrafo().img_icon_nodo=ruta_icon_nodo;
	        panel.getGrafo().img_icon_nodo_sel=ruta_icon_nodo_sel;
	        panel.getGrafo().img_icon_nodo_res=ruta_icon_nodo_res;
	        panel.getGrafo().img_icon_nodo_hoja=ruta_icon_nodo_hoja;
	        panel.getGrafo().color_arista=color_arista;
	        panel.getGrafo().color_arista_sel=color_arista_sel;
	        panel.getGrafo().MODE=mode;
	        panel.getGrafo().RUTA_LOG=rutaLog;
		}
		//Opción Grafo Cartesiano seleccionada
		else if(m.getName().trim().equals("Grafo Cartesiano")){
			// A cartesian product needs a graph already on the canvas, so zero vertices shows an
			// error instead. This branch restores no settings.
			if(this.panel.getGrafo().getNumVertices()==0){
	            JOptionPane.showMessageDialog(null, this.panel.getMessages().getString("NoExisteGrafo"), "Error", JOptionPane.ERROR_MESSAGE);
			}
			else{
				// The dialog is only constructed here, with no setVisible call in this branch.
				DialogProdCartesiano d=new DialogProdCartesiano(this.panel,this.panelC);
			}
		}
		// This placeholder gets an empty name when the source is a menu item. The second chain
		// tests both names, because these actions come from either a button or a menu item.
		JButton b=new JButton();
		//Obtenemos el nombre del botón seleccionado
		if(e.getSource() instanceof JButton){
			b=(JButton)e.getSource();
		}
		else{
			b.setName("");
		}
		// The button name "Nuevo Auto" and the menu name "Nuevo Automático" differ, and each must
		// match exactly. Type code 3 goes to the dialog.
		if(b.getName().trim().equals("Nuevo Auto") || m.getName().trim().equals("Nuevo Automático")){
			DialogGrafoEspecial d=new DialogGrafoEspecial(this.panel,this.panelC,3);
			d.setVisible(true);
			//Guardo la configuración del grafo
			panel.getGrafo().img_icon_nodo=ruta_icon_nodo;
	        panel.getGrafo().img_icon_nodo_sel=ruta_icon_nodo_sel;
	        panel.getGrafo().img_icon_nodo_res=ruta_icon_nodo_res;
	        panel.getGrafo().img_icon_nodo_hoja=ruta_icon_nodo_hoja;
	        panel.getGrafo().color_arista=color_arista;
	        panel.getGrafo().color_arista_sel=color_arista_sel;
	        panel.getGrafo().MODE=mode;
	        panel.getGrafo().RUTA_LOG=rutaLog;
	        
		}
		else if(b.getName().trim().equals("Nuevo Manual") || m.getName().trim().equals("Nuevo Manual")){
			//Borramos los vectores
			panel.setGrafo(new Grafo());
			//Guardo la configuración del grafo
			panel.getGrafo().img_icon_nodo=ruta_icon_nodo;
	        // The fresh Grafo gets the settings read before the branch, so the empty canvas keeps
	        // the user's icons, colors, MODE and log path.
	        panel.getGrafo().img_icon_nodo_sel=ruta_icon_nodo_sel;
	        panel.getGrafo().img_icon_nodo_res=ruta_icon_nodo_res;
	        panel.getGrafo().img_icon_nodo_hoja=ruta_icon_nodo_hoja;
	        panel.getGrafo().color_arista=color_arista;
	        panel.getGrafo().color_arista_sel=color_arista_sel;
	        panel.getGrafo().MODE=mode;
	        panel.getGrafo().RUTA_LOG=rutaLog;
			//Actualizamos los contadores del panel de coordenadas
			panelC.setN_Nodos(0);
			panelC.setN_Aristas(0);
			panelC.setTextModoGrafo("ModoGrafo");
			panelC.setTextReadOnly("ModoNormal");
			// Both panels are repainted so the cleared canvas and the reset status show at once.
			panel.repaint();
			panelC.repaint();
		}
		else if(b.getName().trim().equals("Nuevo Arbol") || m.getName().trim().equals("Nuevo Árbol")){
			//Borramos los vectores
			panel.setGrafo(new Grafo());
			//Guardo la configuración del grafo
			panel.getGrafo().img_icon_nodo=ruta_icon_nodo;
			// Same restore of settings as the manual branch, applied to the new empty graph.
			panel.getGrafo().img_icon_nodo_sel=ruta_icon_nodo_sel;
			panel.getGrafo().img_icon_nodo_res=ruta_icon_nodo_res;
			panel.getGrafo().img_icon_nodo_hoja=ruta_icon_nodo_hoja;
			panel.getGrafo().color_arista=color_arista;
			panel.getGrafo().color_arista_sel=color_arista_sel;
			panel.getGrafo().MODE=mode;
			panel.getGrafo().RUTA_LOG=rutaLog;
			// The tree flag is set on the empty graph only after the settings are restored, and
			// the status text shows ModoArbol to match it.
			this.panel.getGrafo().setArbol(true);
			//Actualizamos los contadores del panel de coordenadas
			panelC.setN_Nodos(0);
			panelC.setN_Aristas(0);
			panelC.setTextModoGrafo("ModoArbol");
			panelC.setTextReadOnly("ModoNormal");
			panel.repaint();
			panelC.repaint();
		}
	}
}
