/*
 * Keeps an ordered Vector of ActionListeners shared by Menu and MenuItem. performAction calls each
 * doAction in registration order, so a listener added twice runs twice. The count is read once, so
 * listeners should not add or remove listeners during the loop.
 */
package sudokusolver.control.menu;

import java.util.Vector;

import sudokusolver.control.event.ActionListener;

public abstract class AbstractMenu {
	protected Vector actionListeners = new Vector();
	
	public void AddActionListener(ActionListener listener) {
		this.actionListeners.addElement(listener);
	}
	
	public void removeActionListener(ActionListener listener) {
		this.actionListeners.removeElement(listener);
	}

	public void performAction() {
		if (this.actionListeners == null) {
			return;
		}
		int listenerCount = this.actionListeners.size();
		ActionListener listener = null;
		for (int i = 0; i < listenerCount; i++) {
			listener = (ActionListener) this.actionListeners.elementAt(i);
			listener.doAction();
		}
	}
}
