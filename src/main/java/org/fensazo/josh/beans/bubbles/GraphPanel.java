package org.fensazo.josh.beans.bubbles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * Bean panel showing nodes joined by spring-like edges; start runs the animation that relaxes the
 * layout once every 40 ms frame. Nodes and edges may be added from another thread while it runs.
 */
public class GraphPanel extends Panel implements Runnable {
	
	Vector<Node>	nodes = new Vector<Node>();
	Vector<Edge>	edges = new Vector<Edge>();
	/**
	 * The node held with the mouse, or null.
	 */
	Node	pick;
	BufferedImage	offscreen;
	
	public GraphPanel() {
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				synchronized (GraphPanel.this) {
					double best = Double.MAX_VALUE;
					// Any press picks the nearest node, however far from the pointer it is. With
					// no nodes, pick stays null and the press does nothing.
					for (Node n : nodes) {
						double dist = (n.x - e.getX()) * (n.x - e.getX()) + (n.y - e.getY()) * (n.y - e.getY());
						if (dist < best) {
							pick = n;
							best = dist;
						}
					}
				}
				if (pick != null) {
					// While fixed, relax leaves the node where it is, so only the pointer places
					// it.
					pick.fixed = true;
					pick.visibility = 1;
					// Puts the held node under the pointer at once, before any drag event comes.
					mouseDragged(e);
				}
			}
			public void mouseDragged(MouseEvent e) {
				if (pick != null) {
					pick.x = e.getX();
					pick.y = e.getY();
				}
			}
			public void mouseReleased(MouseEvent e) {
				if (pick != null) {
					pick.fixed = false;
					pick = null;
				}
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}
	
	public synchronized void addNode(Node n) {
		n.attachToGraph(this);
		nodes.addElement(n);
	}
	
	/**
	 * Joins two nodes by name; a name not in the graph yet becomes a new LabelNode at a random
	 * point inside the panel.
	 */
	public synchronized void addEdge(String from, String to, int len) {
		Edge e = new Edge();
		e.from = findNode(from);
		e.to = findNode(to);
		e.len = len;
		edges.addElement(e);
	}
	
	/**
	 * Callers hold the panel lock, so the lookup and the add happen as one step. Before the panel
	 * has a size, getSize gives 0 and a new node lands at (0, 0).
	 */
	Node findNode(String name) {
		for (Node n : nodes) {
			if (n.nodeName.equals(name)) return n;
		}
		Node n = new LabelNode(name, (int) (getSize().width * Math.random()), (int) (getSize().height * Math.random()));
		addNode(n);
		return n;
	}
	
	public void start() {
		new Thread(this).start();
	}
	
	public void run() {
		while (true) {
			relax();
			repaint();
			// An interrupt ends the loop and the thread.
			try {Thread.sleep(40);}
			catch (InterruptedException e) {return;}
		}
	}
	
	/**
	 * One frame of layout: each edge pulls or pushes its ends toward its length, close nodes push
	 * apart, then each free node moves by its damped velocity, at most 5 pixels, and is kept inside
	 * the panel.
	 */
	synchronized void relax() {
		for (Edge e : edges) {
			double vx = e.to.x - e.from.x;
			double vy = e.to.y - e.from.y;
			e.mag = Math.sqrt(vx * vx + vy * vy);
			// Ends on the same point have no direction to move along; node repulsion parts them.
			if (e.mag == 0) continue;
			// Each end is pushed a third of the gap along the edge. With len 100 and mag 40, f is
			// 0.5, so each end is pushed 20 pixels, then capped at 5 per axis below.
			double f = (e.len - e.mag) / (e.mag * 3);
			e.to.dx += f * vx;
			e.to.dy += f * vy;
			e.from.dx -= f * vx;
			e.from.dy -= f * vy;
		}
		for (Node n1 : nodes) {
			for (Node n2 : nodes) {
				if (n1 == n2) continue;
				double vx = n1.x - n2.x;
				double vy = n1.y - n2.y;
				// This is the squared distance. Only nodes closer than 100 pixels push, by
				// 1/distance: nodes 10 pixels apart push 0.1.
				double dist = vx * vx + vy * vy;
				if (dist == 0) {
					// Nodes on the same point get random nudges instead of a division by zero.
					n1.dx += Math.random();
					n1.dy += Math.random();
				}else if (dist < 100 * 100) {
					n1.dx += vx / dist;
					n1.dy += vy / dist;
				}
			}
		}
		Dimension d = getSize();
		for (Node n : nodes) {
			if (!n.fixed) {
				n.x = Math.max(0, Math.min(d.width, n.x + Math.max(-5, Math.min(5, n.dx))));
				n.y = Math.max(0, Math.min(d.height, n.y + Math.max(-5, Math.min(5, n.dy))));
			}
			// Halving carries half the velocity into the next frame. Fixed nodes are halved too,
			// so force gathered while held fades and does not fling them on release.
			n.dx /= 2;
			n.dy /= 2;
		}
		// Held text stays fully shown, though each paint fades it. pick is read once, since a
		// release on the event thread may clear it meanwhile.
		Node held = pick;
		if (held != null) held.visibility = 1;
	}
	
	/**
	 * Draws into an offscreen image first, so the window does not flicker.
	 */
	public void update(Graphics g) {
		Dimension d = getSize();
		// The image is rebuilt only when the panel size changes.
		if (offscreen == null || offscreen.getWidth() != d.width || offscreen.getHeight() != d.height) {
			offscreen = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
		}
		Graphics og = offscreen.getGraphics();
		og.setFont(getFont());
		paint(og);
		og.dispose();
		g.drawImage(offscreen, 0, 0, null);
	}
	
	public synchronized void paint(Graphics g) {
		Dimension d = getSize();
		g.setColor(Color.white);
		g.fillRect(0, 0, d.width, d.height);
		// Edges go first so nodes paint over their lines.
		for (Edge e : edges) {
			e.paint(g);
		}
		FontMetrics fm = g.getFontMetrics();
		for (Node n : nodes) {
			n.paint(g, fm);
		}
	}
}
