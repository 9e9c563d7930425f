/*
 * Opens the preferences dialog, built from the canvas and coordinate panels, each time its action
 * fires. A failure during construction is written to standard output with its stack trace and
 * reported in a localized error dialog.
 */
package escuchadores;

import interfaz.DialogModificarPreferencias;
import interfaz.PanelCanvas;
import interfaz.PanelCoordenadas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class ModificarPreferencias implements ActionListener
{
	private PanelCanvas panel;
	private PanelCoordenadas panelC;
	
	public ModificarPreferencias(PanelCanvas p, PanelCoordenadas pC)
	{
		panel = p;
		panelC = pC;
	}

	public void actionPerformed(ActionEvent e) 
	{
		// Any exception while building the preferences dialog is printed and shown to the user.
		try
		{
			new DialogModificarPreferencias(panel, panelC);
		}
		catch(Exception ioe)
		{
			System.out.println("Error al leer el fichero"); 
			ioe.printStackTrace();
			JOptionPane.showMessageDialog(null, panel.getMessages().getString("ErrorFich"), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	
}
