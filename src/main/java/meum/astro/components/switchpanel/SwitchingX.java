package meum.astro.components.switchpanel;

/**
 * The single operation SwitchMouseAdapter needs in order to advance a panel.
 */
public interface SwitchingX {
	/**
	 * Переключение на следующий компонент
	 */
	void switchComponent();
} // SwitchingX
