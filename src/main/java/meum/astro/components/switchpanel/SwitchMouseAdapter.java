package meum.astro.components.switchpanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Any click on the panel advances a SwitchingX by one switch.
 */
public class SwitchMouseAdapter extends MouseAdapter {
	
	SwitchingX switchPanel;
	
	public SwitchMouseAdapter(SwitchingX switchPanel){
		super();
		this.switchPanel = switchPanel;
	}
	
	/** Переключение на следующий компонент по щелчку мыши */
	public void mouseClicked(MouseEvent e) {
		switchPanel.switchComponent();
	} // mouseClicked(MouseEvent)

} // SwitchMouseAdapter
