/*
 * Draws a line between two nodes, coloured by how far the current length mag is from the rest
 * length len.
 */
package org.fensazo.josh.beans.bubbles;

import java.awt.Color;
import java.awt.Graphics;

class Edge {
  
  Node    from;
  Node    to;
  double        mag;
  Color		relaxColor = Color.black;
  Color		stressColor = Color.red;
  double		len;
  
  /**
   * Black at rest, turning red as mag is off len by up to its whole length.
   */
  public void paint(Graphics g) {
  	// For len 40 and mag 60 the mix is 0.5, which gives (127, 0, 0).
  	g.setColor(mixColor(relaxColor, stressColor, Math.abs(mag - len) / len));
  	g.drawLine((int) from.x, (int) from.y, (int) to.x, (int) to.y);
  }
  
  public Color mixColor (Color col1, Color col2, double mix) {
  	// Clamping means any stretch of twice len or more shows as pure red.
  	if (mix > 1) mix = 1;
  	if (mix < 0) mix = 0;
  	int r1, g1, b1;
  	r1 = col1.getRed();
  	g1 = col1.getGreen();
  	b1 = col1.getBlue();
  	int r2, g2, b2;
  	r2 = col2.getRed();
  	g2 = col2.getGreen();
  	b2 = col2.getBlue();
  	r1 = (int) (r1 + (r2 - r1) * mix);
  	g1 = (int) (g1 + (g2 - g1) * mix);
  	b1 = (int) (b1 + (b2 - b1) * mix);
  	return new Color(r1, g1, b1);
  }
}
