/*
 * Runs the delete and move commands on the current selection. They are shared by a popup menu item
 * and a toolbar button, which both carry the command as their component name. With nothing
 * selected it only shows an information message. Otherwise, deletion asks for confirmation and
 * move opens an editor, and afterwards the selection and the counters in PanelCoordenadas are
 * refreshed.
 */
package escuchadores;

import interfaz.DialogEditar;
import interfaz.PanelCanvas;
import interfaz.PanelCoordenadas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class PopupEdicionGrafo implements ActionListener
{
	private PanelCanvas p;
	private PanelCoordenadas pC;
	private ResourceBundle messages;
	
	public PopupEdicionGrafo(PanelCanvas pan, PanelCoordenadas panC)
	{
		p = pan;
		pC = panC;
		messages = p.getMessages();
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		if(p.getGrafo().getVerticeSelect() == null && p.getGrafo().getAristaSelect() == null)
		{
			JOptionPane.showMessageDialog(null, messages.getString("NoHayNodoSel"), messages.getString("Info"), JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			messages = p.getMessages();
			// Empty-named placeholders stand in for whichever source type did not fire, so the
			// name tests below can check both without null checks.
			JMenuItem m = new JMenuItem();
			if(e.getSource() instanceof JMenuItem)
				m = (JMenuItem)e.getSource();
			else
				m.setName("");
			JButton b = new JButton();
			if(e.getSource() instanceof JButton)
				b = (JButton)e.getSource();
			else
				b.setName("");
			
			if(m.getName().trim().equals("Borrar") || b.getName().trim().equals("Borrar"))
			{
				if(p.getGrafo().getAristaSelect() != null)
				{
					// JOptionPane gives YES_OPTION and OK_OPTION the same value, so pressing OK
					// passes this test. If both an edge and a vertex are selected, each gets its
					// own confirmation, edge first.
					if(JOptionPane.showConfirmDialog(null, messages.getString("QuiereBorrarAris"), messages.getString("Confirm"), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.YES_OPTION)
					{
						p.getGrafo().BorrarArista(p.getGrafo().getAristaSelect());
						p.getGrafo().setAristaSelect(null);
						p.repaint();
						pC.setN_Aristas(p.getGrafo().getNumAristas());
						pC.repaint();
						pC.setA_sel(-1, "");
					}
					else
					{
						System.out.println("Noooooooooooooo");
					}
				}
				if(p.getGrafo().getVerticeSelect() != null)
				{
					if(JOptionPane.showConfirmDialog(null, messages.getString("QuiereBorrarNodo"), messages.getString("Confirm"), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.YES_OPTION)
					{
						p.getGrafo().borrarVertice(p.getGrafo().getVerticeSelect());
						p.getGrafo().setVerticeSelect(null);
						p.repaint();
						pC.setN_Nodos(p.getGrafo().getNumVertices());
						pC.setN_sel(-1);
						pC.setN_Aristas(p.getGrafo().getNumAristas());
						pC.repaint();
					}
				}
			}
			if(m.getName().trim().equals("Mover") || b.getName().trim().equals("Mover"))
			{
				if(p.getGrafo().getAristaSelect() != null)
				{
					JOptionPane.showMessageDialog(null, messages.getString("NoEditAris"), messages.getString("Info"), JOptionPane.INFORMATION_MESSAGE);
				}
				if(p.getGrafo().getVerticeSelect() != null)
				{
					// The dialog is modal, so setVisible blocks until it closes; only then is the
					// selection cleared and the panels refreshed.
					DialogEditar d = new DialogEditar(p);
					d.setModal(true);
					d.setVisible(true);
					p.getGrafo().setVerticeSelect(null);
					p.repaint();
					pC.setN_Nodos(p.getGrafo().getNumVertices());
					pC.setN_sel(-1);
					pC.repaint();
				}
			}
		}
	}
	

}
