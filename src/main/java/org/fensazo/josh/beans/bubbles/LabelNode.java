package org.fensazo.josh.beans.bubbles;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Specialized Node which has a text label box for its representation in place of a circle.
 *
 * @see Node
 */

public class LabelNode extends Node{
	
	public LabelNode(String name, int posx, int posy) {
		super(name, posx, posy);
	}
	
	public void paint(Graphics g, FontMetrics fm) {
		int ix = (int) x;
		int iy = (int) y;
			
		g.setColor(Color.white);
		// The box is 10 pixels wider and 4 taller than the text, with the text centred in it.
		int w = fm.stringWidth(nodeName) + 10;
		int h = fm.getHeight() + 4;
		g.fillRect(ix - w/2, iy - h/2, w, h);
		g.setColor(Color.black);
		// Width and height are reduced by one because drawRect covers one extra pixel on each
		// side.
		g.drawRect(ix - w/2, iy - h/2, w - 1, h - 1);
		g.drawString(nodeName, ix - (w-10)/2, iy - (h - 4)/2 + fm.getAscent());
	}
}
