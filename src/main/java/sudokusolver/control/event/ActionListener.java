/*
 * Callback whose doAction is run for each registration by AbstractMenu.performAction.
 */
package sudokusolver.control.event;

public interface ActionListener {
	abstract public void doAction();
}
