/*
 * Models one soft-key menu: a label at the left or right end of the MenuBar and a pop-up list of
 * MenuItems stacked above it. Opening saves the canvas view mode and both menus' labels, switches
 * to VIEW_MODE_MENU and relabels the menus as select and cancel. Closing restores all three. Every
 * geometry and open/close call goes through ownerMenuBar, so that link must be set first.
 */
package sudokusolver.control.menu;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import sudokusolver.MainCanvas;
import sudokusolver.control.Control;
import sudokusolver.util.StringResources;
import sudokusolver.util.Util;

public class Menu extends AbstractMenu implements Control{
	// constants
	public static final Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	public static final int LEFT_INSET = 1;
	public static final int RIGHT_INSET = 1;
	public static final int TOP_INSET = 1;
	public static final int BOTTOM_INSET = 1;
	public static final int LEFT_TEXT_INSET = 1;
	public static final int RIGHT_TEXT_INSET = 1;
	public static final int TOP_TEXT_INSET = 1;
	public static final int BOTTOM_TEXT_INSET = 1;
	
	public static final int MENU_POSITION_LEFT = 1;
	public static final int MENU_POSITION_RIGHT = 2;
	public static final int MENU_ITEMS_TOP_INSET = 4;
	public static final int MENU_ITEMS_BOTTOM_INSET = 4;
	
	// gui attributes
	public int menuItemsBackgroundColor = 0xBB956BFF;
	public int foregroundColor = 0x894EE1;
	
	// model attributes
	MenuBar ownerMenuBar = null;
	public int position;
	public String text = null; 
	/**
	 * This is a single save slot written by storeText and read by restoreText. It starts null, so
	 * restoring before any store sets text to null.
	 */
	public String lastText = null; 
	private Vector items = null;
	public boolean isOpened = false;
	/**
	 * Index of the highlighted item. Higher indexes sit higher on screen, because
	 * MenuItem.getBounds stacks items upward from the menu bar.
	 */
	public int currentItemIndex;	

	public Menu(int position,String text,int foregroundColor) {
		this.position = position;
		this.text = text;
		this.foregroundColor = foregroundColor;
		items = new Vector();
	}
	
	public int getTextWidth()
	{
		return font.stringWidth(this.text) + Menu.LEFT_TEXT_INSET + Menu.RIGHT_TEXT_INSET;
	}

	public int getTextHeight()
	{
		return font.getHeight() + Menu.TOP_TEXT_INSET + Menu.BOTTOM_TEXT_INSET;
	}
	
	/**
	 * Returns the widest item text or the label itself, whichever is larger. For example, items of
	 * 60 and 80 px with a 50 px label give 80, and an empty menu gives the label width.
	 */
	public int getItemsWidth()
	{
		int w;
		MenuItem item;
		int itemsCount = this.items.size();
		int maxWidth = 0;
		for(int i=0;i<itemsCount;++i)
		{
			item = (MenuItem)this.items.elementAt(i);
			
			w = item.getTextWidth();
			
			if(i == 0)
			{
				maxWidth = w;
			}
			else if(w > maxWidth)
			{
				maxWidth = w;
			}			
		}
		return Math.max(maxWidth,this.getTextWidth());
	}
	
	/**
	 * Adds the 4 px top and bottom insets to the summed item heights; three 20 px items give 68.
	 */
	public int getItemsHeight()
	{
		MenuItem item;
		int itemsCount = this.items.size();
		int totalHeight = 0;
		for(int i=0;i<itemsCount;++i)
		{
			item = (MenuItem)this.items.elementAt(i);
			totalHeight += item.getTextHeight();		
		}
		return totalHeight + Menu.MENU_ITEMS_TOP_INSET + Menu.MENU_ITEMS_BOTTOM_INSET;
	}
	
	public int getWidth()
	{
		return this.getItemsWidth();	 
	}
	
	public int getHeight()
	{	
		return getItemsHeight();
	}
	
	public void paintItems(Graphics g)
	{	
		// paint backgound
		if(this.items.isEmpty() || !this.isOpened)
		{
			return;
		}
		MenuItem item;
		int x ;
		int y ;
		int w = this.getWidth();
		int h = this.getHeight();
		
		x = 0;
		// The panel's bottom meets the menu bar's top edge. The items stack upward from that same
		// edge, so the 8 px of insets lie above the top item.
		y = this.ownerMenuBar.ownerCanvas.getHeight() - ownerMenuBar.height - h;
		if(this.position == Menu.MENU_POSITION_LEFT)
		{
			x = 0;
		}
		else if(this.position == Menu.MENU_POSITION_RIGHT)
		{
			x = this.ownerMenuBar.ownerCanvas.getWidth() - w;
		}
		
		// An offset rectangle 2 px down and right, painted first, so the panel covers all of it
		// except the shadow edge.
		Util.fillRect(g,x + 2, y + 2, w, h ,0x66342359,Util.GRADIENT_DIRECTION_NO_GRADIENT);
		
		Util.fillRect(g, x, y, w, h, this.menuItemsBackgroundColor, Util.GRADIENT_DIRECTION_NO_GRADIENT);
		g.setColor(this.ownerMenuBar.backgroundColor);
		g.drawRect(x,y,w,h);
        
		int index = 0;
		int itemsCount = this.items.size();
		for(index=0;index<itemsCount;++index)
		{
			item = (MenuItem)this.items.elementAt(index);
			item.paint(g);
		}		
	}
	
	public void paint(Graphics g) {
		if(this.position == Menu.MENU_POSITION_LEFT)
		{			
			g.setColor(this.isOpened ? this.menuItemsBackgroundColor: this.foregroundColor);
			g.setFont(Menu.font);
			g.drawString(this.text, Menu.LEFT_INSET + Menu.LEFT_TEXT_INSET, this.ownerMenuBar.ownerCanvas.getHeight() - Menu.BOTTOM_INSET - Menu.BOTTOM_TEXT_INSET, Graphics.LEFT|Graphics.BOTTOM);
		}
		else if(this.position == Menu.MENU_POSITION_RIGHT)
		{
			g.setColor(this.isOpened ? this.menuItemsBackgroundColor: this.foregroundColor);
			g.setFont(Menu.font);
			g.drawString(this.text, this.ownerMenuBar.ownerCanvas.getWidth() - Menu.RIGHT_INSET - Menu.RIGHT_TEXT_INSET, this.ownerMenuBar.ownerCanvas.getHeight() - Menu.BOTTOM_INSET - Menu.BOTTOM_TEXT_INSET, Graphics.RIGHT|Graphics.BOTTOM);
		}
	}
	
	/**
	 * Keeps each item's index equal to its Vector position, which MenuItem uses for its y position
	 * and highlight test. It must run after every insert or removal.
	 */
	private void updateIndexOfMenuItems() 
	{
		int itemsCount = this.items.size();
		MenuItem item;
		for(int i=0;i<itemsCount;++i)
		{
			item = (MenuItem)this.items.elementAt(i);
			item.index = i;
		}
	}
	
	/**
	 * index must be in 0..size, or Vector throws ArrayIndexOutOfBoundsException.
	 */
	public void insertMenuItem(MenuItem item,int index)
	{
		item.ownerMenu = this;
		this.items.insertElementAt(item, index);
		updateIndexOfMenuItems();
	}

	public void addMenuItem(MenuItem item)
	{
		this.insertMenuItem(item, this.items.size());
	}
	
	public void removeMenuItem(MenuItem item)
	{
		this.items.removeElement(item);
		updateIndexOfMenuItems();
	}

	public MenuItem menuItemAt(int index)
	{
		return (MenuItem)this.items.elementAt(index);
	}
	
	public void storeText()
	{
		this.lastText = this.text;
	}
	
	public void restoreText()
	{
		this.text = this.lastText;
	}
	
	/**
	 * Opening twice without closing would save the select/cancel labels over the originals;
	 * toggleMenuStatus avoids this by alternating. Selection starts on the last, topmost item.
	 */
	public void openMenu()
	{
		this.ownerMenuBar.ownerCanvas.storeViewMode();
		this.ownerMenuBar.ownerCanvas.viewMode = MainCanvas.VIEW_MODE_MENU;
		this.storeText();
		this.text = StringResources.COMMAND_SELECT_TEXT;
		this.getOtherMenu().storeText();
		this.getOtherMenu().text = StringResources.COMMAND_CANCEL_TEXT;
		this.currentItemIndex = this.items.size() - 1;
		this.isOpened = true;
	}
	
	public void closeMenu()
	{
		this.restoreText();
		this.getOtherMenu().restoreText();
		
		this.ownerMenuBar.ownerCanvas.restoreViewMode();
		this.isOpened = false;
	}
	
	/**
	 * Any menu that is not the bar's leftMenu gets leftMenu back.
	 */
	public Menu getOtherMenu() {
		if (this == this.ownerMenuBar.leftMenu)
			return this.ownerMenuBar.rightMenu;
		else
			return this.ownerMenuBar.leftMenu;
	}
	
	public boolean toggleMenuStatus() {
		if (this.isOpened)
			this.closeMenu();
		else
			this.openMenu();
		return this.isOpened;
	}
	
	public int getNumberOfItems()
	{
		return this.items.size();
	}
	
	public void IncreaseCurrentMenuItemIndex()
	{
		int numberOfItems = this.getNumberOfItems();
		// Wraps around: with 3 items, index 2 goes to 0. With no items, the modulo by zero throws
		// ArithmeticException.
		this.currentItemIndex = (this.currentItemIndex + 1) % numberOfItems;
	}
	
	public void DecreaseCurrentMenuItemIndex()
	{
		int numberOfItems = this.getNumberOfItems();
		// Adding numberOfItems keeps the operand non-negative, so with 3 items index 0 goes to 2
		// instead of -1.
		this.currentItemIndex = (this.currentItemIndex - 1 + numberOfItems) % numberOfItems;
	}
	
	public MenuItem getCurrentItem()
	{
		return (MenuItem)this.items.elementAt(this.currentItemIndex);
	}
	
}
