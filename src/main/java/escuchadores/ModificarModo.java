/*
 * Handles three toolbar buttons, told apart by component name: "Tip" switches between graph and
 * tree mode, "GemelosAdy" opens DialogTwinAdy on the canvas, and any other name toggles read-only
 * mode. Entering tree mode checks the current graph first and leaves the mode unchanged if a check
 * fails. The status text in PanelCoordenadas is updated to match the new mode.
 */
package escuchadores;

import estructuras.Utilidades;

import interfaz.DialogTwinAdy;
import interfaz.PanelCanvas;
import interfaz.PanelCoordenadas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;


public class ModificarModo implements ActionListener
{
	private PanelCanvas panel;
	private PanelCoordenadas panelC;
	
	public ModificarModo(PanelCanvas p, PanelCoordenadas pC)
	{
		panel = p;
		panelC = pC;
	}

	public void actionPerformed(ActionEvent e) 
	{
		if(((JButton)e.getSource()).getName().equals("Tip"))
		{
			if(panel.getGrafo().getArbol())
			{
				panel.getGrafo().setArbol(false);
				panelC.textModoGrafo.setText(panel.getMessages().getString("ModoGrafo"));
			}
			else
			{
				// The square matrix is sized by vertex count and filled by Utilidades. A zero
				// anywhere off the diagonal rejects tree mode with the not-connected message, so
				// for three vertices every entry except [0][0], [1][1] and [2][2] must be nonzero.
				int laMatriz[][] = new int[panel.getGrafo().getNumVertices()][panel.getGrafo().getNumVertices()];
				Utilidades util = new Utilidades();
				util.CalcularMatriz(laMatriz, panel.getGrafo());
				try
				{
					for(int f = 0; f < laMatriz.length; f++)
						for(int c = 0; c < laMatriz.length; c++)
							if((laMatriz[f][c] == 0) && (f != c))
								throw new Exception();
				}
				catch(Exception exc)
				{
					laMatriz = null;
					JOptionPane.showMessageDialog(null, panel.getMessages().getString("CambioNoConexoNoArbol"), "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
				try
				{
					// The cycle check runs only after the matrix test passes. A cyclic graph is
					// also rejected, and the tree flag stays false.
					if(util.esGrafoCiclico(panel.getGrafo()))
						throw new Exception();
				}
				catch(Exception exc2)
				{
					JOptionPane.showMessageDialog(null, panel.getMessages().getString("CambioCiclosNoArbol"), "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				panel.getGrafo().setArbol(true);
				panelC.textModoGrafo.setText(panel.getMessages().getString("ModoArbol"));
			}
		}
		else if(((JButton)e.getSource()).getName().equals("GemelosAdy"))
		{
			DialogTwinAdy dialog = new DialogTwinAdy(panel);
			dialog.setVisible(true);
		}
		else
		{
			// Read-only mode toggles only at zoom 1; at any other zoom the click does nothing.
			// Turning it on clears both selections and resets the selection readouts.
			if(panel.getGrafo().getZoom() == 1)
			{
				boolean readO = panel.getGrafo().readOnly;
				readO = !readO;
				panel.getGrafo().readOnly = readO;
				if( readO)
				{
					panelC.setTextReadOnly("ReadOnly");
					panel.getGrafo().setVerticeSelect(null);
					panel.getGrafo().setAristaSelect(null);
					panelC.setA_sel(-1, "");
					panelC.setN_sel(-1);
					panel.repaint();
					panelC.repaint();
				}
				else
				{
					panelC.setTextReadOnly("ModoNormal");
				}
			}
		}
	}
	
	
}
