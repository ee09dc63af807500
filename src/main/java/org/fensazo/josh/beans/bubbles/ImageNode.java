/*
 * Draws a node as an image loaded from the path stored in nodeName. The image is loaded on the
 * node's first paint, and that paint blocks on a MediaTracker until loading ends. While visibility
 * is positive, the image is lifted so that it ends 10 pixels above the node's point, and paintText
 * writes the wrapped body text from that point downward. Otherwise the image is centred on the
 * point.
 */
package org.fensazo.josh.beans.bubbles;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

/**
 * Specialized Node which shows an image in place of a circle.
 *
 * @see Node
 */

public class ImageNode extends Node {
    
    /**
     * Stays null until the first paint calls MakeImage.
     */
    Image nodeImage = null;
    /**
     * Stays 1 until MakeImage reads the real size of the loaded image.
     */
    int	imageHeight = 1;
    int imageWidth = 1;
    
    public ImageNode(String filename, int ix, int iy) {
        super(filename, ix, iy);
	nodeName = filename;
    }
    
    public ImageNode(String filename, String text, int ix, int iy) {
        super(filename, ix, iy);
	nodeName = filename;
	bodyText = text;
    }
    
    /**
     * The no-argument Node constructor still runs first, so it uses up a nameCounter value and
     * leaves the position at (0, 0).
     */
    public ImageNode(String filename) {
	nodeName = filename;
    }
    
    public void paint(Graphics g, FontMetrics fm) {
    	// MakeImage builds its MediaTracker on owningGraph, so attachToGraph is expected to have
    	// been called before the first paint.
    	if (nodeImage == null) MakeImage(nodeName);
        if (visibility > 0) {
            // draw text
        	int ix = (int) x - imageWidth/2;
        	int iy = (int) y - (imageHeight + 10);
        	g.setColor(paintColor);
			g.drawImage(nodeImage, ix, iy, null);
            paintText(g, fm);
        }else {
            // draw image
            int ix = (int) x - imageWidth/2;
            int iy = (int) y - imageHeight/2;
            g.setColor(paintColor);
			g.drawImage(nodeImage, ix, iy, null);
        }
    }
    
    private void MakeImage(String filename) {
        MediaTracker tracker = new MediaTracker(owningGraph); // owningGraph is just for the Media Tracker
        nodeName = filename;
		// Adds the image under tracker id 1; waitForAll then blocks the painting thread until the
		// image has loaded or failed.
		tracker.addImage(nodeImage = Toolkit.getDefaultToolkit().getImage(filename),1);
        try {
            tracker.waitForAll();
        }catch(InterruptedException e) {
            System.err.println("Couldn't load image:" + nodeName);
        }
        // After an interruption, these read whatever size the image reports at that moment.
        imageWidth = nodeImage.getWidth(null);
        imageHeight = nodeImage.getHeight(null);
    }
    
	private void translucentBlit(Graphics g) {
	}
	
}
