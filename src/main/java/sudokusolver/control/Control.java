/*
 * Common contract for screen elements that render themselves onto a Graphics.
 */
package sudokusolver.control;

import javax.microedition.lcdui.Graphics;

public interface Control {
	abstract public void paint(Graphics g);
}
