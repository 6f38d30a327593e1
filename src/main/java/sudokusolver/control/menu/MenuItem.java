/*
 * One selectable row of a Menu. It computes its rectangle from its index and the owning menu and
 * bar, fills that rectangle when it is the menu's current item, and draws its text. ownerMenu is
 * set only by Menu.insertMenuItem, so the item must be inserted before it paints.
 */
package sudokusolver.control.menu;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import sudokusolver.Rectangle;
import sudokusolver.control.Control;
import sudokusolver.util.Util;

public class MenuItem extends AbstractMenu implements Control {

	// constants
	public Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	/**
	 * These are static and writable, so changing them shifts every item's size and text position.
	 */
	public static int LEFT_TEXT_INSET = 6;
	public static int RIGHT_TEXT_INSET = 10;
	public static int TOP_TEXT_INSET = 2;
	public static int BOTTOM_TEXT_INSET = 2;
	
	// model attributes
	public int index;
	public String text;
	// gui attributes
	public int backgroundColor = 0xBBFF8040;	
	public int foregroundColor = 0xFFFFFF;
	Menu ownerMenu = null;

	public MenuItem(String title) {
		super();
		this.text = title;
	}

	public void paint(Graphics g) {
		Rectangle rect = this.getBounds();
		
		// paint backgroud if selected
		if(this.index == this.ownerMenu.currentItemIndex)
		{
			Util.fillRect(g, rect.x + 1, rect.y, rect.width - 1, rect.height ,this.backgroundColor,Util.GRADIENT_DIRECTION_NO_GRADIENT);
		}
        
		g.setColor(this.foregroundColor);
		g.setFont(this.font);
		g.drawString(this.text, rect.x + MenuItem.LEFT_TEXT_INSET, rect.y + MenuItem.TOP_TEXT_INSET, Graphics.LEFT|Graphics.TOP);
	}
	
	public Rectangle getBounds()
	{
		int x = 0;int y = 0;
		int w = this.ownerMenu.getWidth();
		int h = this.getTextHeight();		
		int cw = this.ownerMenu.ownerMenuBar.ownerCanvas.getWidth();
		int ch = this.ownerMenu.ownerMenuBar.ownerCanvas.getHeight();
		int mh = this.ownerMenu.ownerMenuBar.height;
		
		if (this.ownerMenu.position == Menu.MENU_POSITION_LEFT)
			x = 0;
		else if (this.ownerMenu.position == Menu.MENU_POSITION_RIGHT)
			x = cw - w;
		
		// Index 0 sits directly on the menu bar and each later item one row higher. For example,
		// canvas 320 px, bar 22 px and rows 20 px give y 278 for index 0 and 258 for index 1.
		y = ch - mh - (this.index + 1) * h;
		
		return new Rectangle(x,y,w,h);
	}

	public int getTextWidth()
	{
		return this.font.stringWidth(text) + MenuItem.LEFT_TEXT_INSET + MenuItem.RIGHT_TEXT_INSET;
	}
	
	public int getTextHeight()
	{
		return this.font.getHeight() + MenuItem.TOP_TEXT_INSET + MenuItem.BOTTOM_TEXT_INSET;
	}
}
