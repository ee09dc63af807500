/*
 * Base graph node holding a position (x, y), a motion (dx, dy), a name that edges use as its key,
 * and the body text it can display. The default paint is a 10-pixel black dot. Subclasses call
 * paintText while visibility is positive. paintText wraps the body text at break points just past
 * each 40 characters and spreads the letters wider as visibility falls. Each call lowers
 * visibility by 0.1, so the text fades over successive paints. Once visibility reaches zero or
 * below, subclasses draw their shape again.
 */
package org.fensazo.josh.beans.bubbles;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.BreakIterator;

class Node {
    
    String	nodeName;
    /**
     * Shared by all nodes; only the no-argument constructor reads and increments it, which gives
     * the names untitled1, untitled2 and so on.
     */
    static int 	nameCounter = 1;
    String	bodyText;
    double 	x = 0,
	   		y = 0,
	   		dx = 0,
	   		dy = 0,
	   		tension;
    /**
     * While this is positive, paintText draws the body text; each call lowers it by 0.1.
     */
    float	visibility = 0; 
    Color	paintColor;
    boolean	fixed;
    GraphPanel	owningGraph;
    
    public Node() {
        x = 0;
        y = 0;
        fixed = false;
        nodeName = new StringBuffer("untitled").append(Integer.toString(nameCounter)).toString();
		bodyText = nodeName;
    	nameCounter += 1;
    }
    
    public Node(String name, double posx, double posy) {
        x = posx;
        y = posy;
        fixed = false;
        nodeName = name;
        bodyText = nodeName;
    }
	
	public Node(String name, String text, double posx, double posy) {
        x = posx;
        y = posy;
        fixed = false;
        nodeName = name;
        bodyText = text;
    }
    
    public Node(String name, String text) {
        x = 0;
        y = 0;
        fixed = false;
        nodeName = name;
        bodyText = text;
    }
    
    public void attachToGraph(GraphPanel owner) {
		owningGraph = owner;
	}

	public void setText(String theText) {
		bodyText = theText;
	}

    public void paint(Graphics g, FontMetrics fm) {
		int ix = (int) x;
		int iy = (int) y;
			
		g.setColor(Color.black);
		g.fillOval(ix - 5, iy - 5, 10, 10);
    }
    
    public void paintText(Graphics g, FontMetrics fm) {
		if (visibility > 0) {
            int ix = (int) x;
            int iy = (int) y;
            // The float Color components make visibility 1 black and visibility 0.5 mid grey.
            g.setColor(new Color(1 - visibility, 1 - visibility, 1 - visibility));
            int lineHeight =  fm.getHeight();
            int linePos = iy; 
			 
			// Use a line-breaking alg to wrap words     
			
			BreakIterator boundary = BreakIterator.getLineInstance();
            boundary.setText(bodyText);
            int start = boundary.first();
            
            int totalLength = bodyText.length();
            int end;
            // BreakIterator.following returns the first break strictly after its argument, so each
            // line holds at least 41 characters, except the last one.
            if (start + 40 < totalLength) {
            	end = boundary.following(start + 40);
            }else {
                end = totalLength;
            }
            while (start < totalLength) {
            	
            	String aLine = bodyText.substring(start, end);
                // The scale factor 5 - 4v is 1 at visibility 1, so the text keeps normal width; at
                // visibility 0.5 it is 3, and the letters are spread to three times their normal
                // width.
                float w = (fm.stringWidth(aLine) * (5 - 4*visibility)) + 10;
				float step = w/aLine.length();
				// Each character is drawn on its own, step pixels apart, with the line centred on
				// the node's x.
				float pos = ix - (w - 10)/2;
				
				char[] letters = aLine.toCharArray();
				for (int i = 0; i < aLine.length(); i++) {
					
					g.drawChars(letters, i, 1, (int) pos, linePos);
					
					pos += step;
				}
				int nextStart = end;
				
				// The next break is measured from the end of this line.
				if (end + 40 < totalLength) {
                	end = boundary.following(end + 40);
                }else {
                    // When 40 or fewer characters remain, the rest of the text becomes the final
                    // line.
                    end = totalLength;
                }
				start = nextStart;
                // Lines stack downward from the node's y, one font height apart.
                linePos += lineHeight;
            }
            // adjust visibility toward zero
            visibility -= .1;
		}
	}



}
