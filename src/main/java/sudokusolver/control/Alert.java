/*
 * Draws a message strip just above the menu bar while visible is true. show and hide only flip
 * that flag, so a change appears at the next paint. Each paint reads the owner canvas's size,
 * status bar height and menu bar height, so the strip follows any layout change.
 */
package sudokusolver.control;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import sudokusolver.MainCanvas;
import sudokusolver.util.Util;

public class Alert implements Control{
	// attributes
	public String title = null;
	public String text = null;
	private MainCanvas ownerCanvas = null;
	public boolean visible = false;
	
	public Alert(MainCanvas canvas)
	{
		ownerCanvas = canvas;
	}
	
	/////////////////////////////////////////////////////////////////////////////////
	public static final int confirmBackColor = 0xBB774499;
	public static final int confirmMessageColor = 0xCED3F7;
	public static final int confirmGradientSize = 10;
	public static final Font confirmMessageFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
	public static final Font confirmTitleFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
	/////////////////////////////////////////////////////////////////////////////////
	

	public void paint(Graphics g) {
		if(!visible)
			return;
		// draw text in the message area above the status bar and menu bar
		int canvasHeight = ownerCanvas.getHeight();
		int canvasWidth = ownerCanvas.getWidth();
		
		int statusBarHeight = ownerCanvas.statusBarHeight;
		int menuBarHeight = ownerCanvas.menuBar.height;
		
		int messageRectHeight = 30;
		int messageRectX = 0;
		// The strip covers the status bar area plus 30 px and ends at the menu bar's top edge. For
		// example, canvas 320, menu bar 22 and status bar 20 give y 248 and a height of 50, which
		// is messageRectHeightMenuBar.
		int messageRectY = canvasHeight - menuBarHeight - statusBarHeight - messageRectHeight;
		int messageRectWidth = canvasWidth;
		int messageRectHeightMenuBar = canvasHeight - ownerCanvas.menuBar.height - messageRectY;
		
		int messageRectGradientHeight = confirmGradientSize;
		// A 10 px gradient band sits directly above the strip.
		int messageRectGradientY =messageRectY - messageRectGradientHeight;
		int messageRectGradientWidth = canvasWidth;
		
		Util.fillRect(g, messageRectX, messageRectY, messageRectWidth, messageRectHeightMenuBar, confirmBackColor, Util.GRADIENT_DIRECTION_NO_GRADIENT);

		Util.fillRect(g, messageRectX, messageRectGradientY,
				messageRectGradientWidth,
				messageRectGradientHeight ,confirmBackColor,
				Util.GRADIENT_DIRECTION_BOTTOM_TO_TOP);
			g.setColor(confirmMessageColor);
			g.setFont(confirmMessageFont);
			// The baseline sits at the strip's vertical middle, 273 in that example. text must be
			// non-null, because Graphics.drawString throws NullPointerException on null.
			g.drawString(text, canvasWidth/2, messageRectY + messageRectHeightMenuBar / 2, Graphics.HCENTER | Graphics.BASELINE);
	}

	public void show() {
		visible = true;
	}
	
	public void hide() {
		visible = false;
	}
}
