/*
 * Opens the solver that matches the graph's mode: the graph solver when the tree flag is off and
 * the tree solver when it is on. When the requested kind does not match the mode, it shows an
 * error message instead. An empty graph is refused, and a graph with more than 12 vertices first
 * asks the user to confirm.
 */
package escuchadores;

import interfaz.DialogResolverArbol;
import interfaz.DialogResolverGrafo;
import interfaz.PanelCanvas;
import interfaz.PanelCoordenadas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class ResolverGrafos implements ActionListener
{
	private PanelCanvas panel;
	private ResourceBundle messages;
	
	public ResolverGrafos(PanelCanvas p, PanelCoordenadas pC)
	{
		panel = p;
		messages = p.getMessages();
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if(panel.getGrafo().getNumVertices() == 0)
		{
			JOptionPane.showMessageDialog(null, messages.getString("NoExisteGrafo"), "Error", JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			if(panel.getGrafo().getNumVertices() > 12)
			{
				int opt = JOptionPane.showConfirmDialog(null, messages.getString("PuedeTardar"), messages.getString("Info"), JOptionPane.OK_CANCEL_OPTION);
				// Only OK (value 0) continues; cancelling or closing the dialog returns before any
				// solver opens.
				if(opt != 0)
				{
					return; 
				}
			}
			// Menu items and buttons are checked in turn against the same two names. Whichever
			// type did not fire gets an empty name, so it matches neither.
			JMenuItem m = new JMenuItem();
			if(e.getSource() instanceof JMenuItem)
				m = (JMenuItem)e.getSource();
			else
				m.setName("");
			if(m.getName().trim().equals("Resolver Grafo"))
			{
				if(!panel.getGrafo().getArbol())
					new DialogResolverGrafo(panel);
				else
					JOptionPane.showMessageDialog(null, messages.getString("EsArbolResArbol"), "Error", JOptionPane.ERROR_MESSAGE);
			}
			if(m.getName().trim().equals("Resolver \u00c1rbol"))
			{
				if(panel.getGrafo().getArbol())
					new DialogResolverArbol(panel);
				else
					JOptionPane.showMessageDialog(null, messages.getString("NoArbolResGrafo"), "Error", JOptionPane.ERROR_MESSAGE);
			}
			
			JButton b = new JButton();
			if(e.getSource() instanceof JButton)
				b = (JButton)e.getSource();
			else
				b.setName("");
			if(b.getName().trim().equals("Resolver Grafo"))
			{
				if(!panel.getGrafo().getArbol())
					new DialogResolverGrafo(panel);
				else
					JOptionPane.showMessageDialog(null, messages.getString("EsArbolResArbol"), "Error", JOptionPane.ERROR_MESSAGE);
			}
			if(b.getName().trim().equals("Resolver \u00c1rbol"))
			{
				if(panel.getGrafo().getArbol())
					new DialogResolverArbol(panel);
				else
					JOptionPane.showMessageDialog(null, messages.getString("NoArbolResGrafo"), "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
