/*
 * Draws a node as a 14-pixel ring tinted blue to white by its motion, or as its wrapped text while
 * its visibility is positive.
 */
package org.fensazo.josh.beans.bubbles;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class CircleNode extends Node{
	
	public CircleNode(String name, double posx, double posy) {
		super(name, posx, posy);
	}
	
	public CircleNode(String name, String text, double posx, double posy) {
		super(name, text, posx, posy);
	}
	
	public void paint(Graphics g, FontMetrics fm) {
		int ix = (int) x;
		int iy = (int) y;
		
		if (visibility > 0) {
			paintText(g, fm);
		}else {
			// draw ellipse
			tension = (Math.abs(dx + dy) + 3) * 2;
			// (|dx + dy| + 3) times 2 gives 6 at rest, which makes colour (6, 15, 255). A value of
			// dx + dy = 10 gives 26, which makes (26, 65, 255).
			int col = (int) Math.min(tension, 255);
			int col2 = (int) Math.min(tension * 2.5, 255);
			g.setColor(new Color(col, col2, 255));
			// The tension field is then reused as the ring's diameter, so after painting it holds
			// 14 and no longer holds the colour value.
			tension = 14;
			g.drawOval(ix - 7, iy - 7, (int) tension, (int) tension);
		}
	}
}
