package escuchadores;

import interfaz.Aplicacion;
import interfaz.BarraHerramientas;
import interfaz.PanelCanvas;
import interfaz.PanelCoordenadas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Cambiar el idioma de la aplicación
 * 
 */

public class CambiarIdioma implements ActionListener {
	
	private Aplicacion aplicacion;
	private PanelCanvas panel;
	private PanelCoordenadas panelC;
	
	public CambiarIdioma(Aplicacion a,PanelCanvas p,PanelCoordenadas pC){
		this.aplicacion=a;
		this.panel=p;
		this.panelC=pC;
	}
	
	/**
	 * Only JButton sources act. Any other source leaves an empty name that matches no branch.
	 */
	public void actionPerformed(ActionEvent e) {
		JButton b=new JButton();
		//Obtenemos el nombre del botón seleccionado
		if(e.getSource() instanceof JButton){
			b=(JButton)e.getSource();
		}
		else{
			b.setName("");
		}
		//Botón Español seleccionado
		if(b.getName().trim().equals("CambIdiEsp")){
			// The application is restarted with the chosen locale code.
			this.aplicacion.reiniciar("es");
		}
		//Botón Inglés seleccionado
		if(b.getName().trim().equals("CambIdiEng")){
			this.aplicacion.reiniciar("en");
		}
		//Botón Zoom seleccionado
		if(b.getName().trim().equals("Zoom")){
			BarraHerramientas barraH=this.aplicacion.getBarraHerramientas();
			int index=barraH.getComboZoom().getSelectedIndex();
			double zoom=0.0;
			// Combo index to zoom factor: 0→0.25, 1→0.5, 2→0.75, 3→1, 4→1.5, 5→2.0. Any other
			// index leaves zoom at 0.0.
			switch(index)
			{
				case 0:
					zoom=0.25;
					break;
				case 1:
					zoom=0.5;
					break;
				case 2:
					zoom=0.75;
					break;
				case 3:
					zoom=1;
					break;
				case 4:
					zoom=1.5;
					break;
				case 5:
					zoom=2.0;
					break;
			    }
			// Every index other than 3 (factor 1) shows the read-only text and clears the
			// selection.
			this.panel.getGrafo().setZoom(zoom);
			//Hemos cambiado el zoom
			if(index!=3){
				//Mostramos mensaje de solo lectura
				this.panelC.setTextReadOnly("ReadOnly");
				//Desseleccionamos cualquier nodo o arista del grafo
				this.panel.getGrafo().setVerticeSelect(null);
				this.panel.getGrafo().setAristaSelect(null);
				// -1 with an empty text clears the selection shown in the coordinates panel.
				this.panelC.setA_sel(-1, "");
				this.panelC.setN_sel(-1);
			}
			else{
				//Ocultamos mensaje de solo lectura
				this.panelC.setTextReadOnly("ModoNormal");
				//Desactivamos la opción solo lectura
				this.panel.getGrafo().readOnly=false;
			}
			this.aplicacion.repaint();
		}
		
		
	}
}
