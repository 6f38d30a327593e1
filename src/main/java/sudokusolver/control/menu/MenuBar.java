/*
 * Bottom bar holding the left and right Menu. paint draws any open item panels first, then the
 * solid bar and a gradient strip above it, and the two labels last so they sit on top. height
 * defaults to 0 and must be set by the bar's user before painting.
 */
package sudokusolver.control.menu;

import javax.microedition.lcdui.Graphics;

import sudokusolver.MainCanvas;
import sudokusolver.control.Control;
import sudokusolver.util.Util;

public class MenuBar implements Control {

	// gui attributes
	public int gradientHeight = 18;
	public float heightFactor = 0.07f;
	public int backgroundColor = 0xFF342359;
	public int height;
	
	// model attributes
	public Menu leftMenu = null;
	public Menu rightMenu = null;
	MainCanvas ownerCanvas = null;
	
	// gradient
	public boolean hasGradient = true;
	
	/**
	 * Back-links both menus to this bar, which their geometry and getOtherMenu need.
	 */
	public MenuBar(MainCanvas ownerCanvas,Menu leftMenu,Menu rightMenu) {
		super();
		this.ownerCanvas = ownerCanvas;
		this.leftMenu = leftMenu;
		this.rightMenu = rightMenu;
		leftMenu.ownerMenuBar = this;
		rightMenu.ownerMenuBar = this;
	}
	
	public void paint(Graphics g) {
		this.leftMenu.paintItems(g);
		this.rightMenu.paintItems(g);
		g.setColor(this.backgroundColor);
		g.fillRect(0,this.ownerCanvas.getHeight() - this.height,this.ownerCanvas.getWidth(),this.height);
		Util.fillRect(g,0,this.ownerCanvas.getHeight() - this.height - this.gradientHeight ,this.ownerCanvas.getWidth(),this.gradientHeight, this.backgroundColor, Util.GRADIENT_DIRECTION_BOTTOM_TO_TOP);
		this.leftMenu.paint(g);
		this.rightMenu.paint(g);
	}
	
	public void storeMenusText() {
		this.leftMenu.storeText();
		this.rightMenu.storeText();		
	}
	
	public void restoreMenusText() {
		this.leftMenu.restoreText();
		this.rightMenu.restoreText();		
	}
	
	/**
	 * Returns rightMenu whenever leftMenu is closed, even when neither menu is open.
	 */
	public Menu getOpenMenu() {
		return this.leftMenu.isOpened ? this.leftMenu : this.rightMenu;
	}
}
