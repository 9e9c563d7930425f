package interfaz;

import java.awt.Frame;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/**
 * Arranca el programa en un proceso aparte y pide salir por el menú ("menu") o cerrando la
 * ventana ("ventana"). Si el programa no termina solo, el proceso acaba con el código 3.
 */
public class SalirPrograma {

	public static void main(String[] args) throws Exception {
		SwingUtilities.invokeAndWait(() -> Aplicacion.main(null));
		SwingUtilities.invokeLater(() -> {
			if(args[0].equals("menu"))
				Aplicacion.menu.getSalir().doClick();
			else
				for(Frame f : Frame.getFrames())
					if(f instanceof Aplicacion)
						f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
		});
		Thread.sleep(20000);
		System.exit(3);
	}
}
