/*
 * These tests build panels at 400 by 400 and check layout, painting and mouse handling. Layout
 * runs either on the animation thread from start, polled until an edge settles, or through direct
 * relax calls for a set number of frames. Painting goes through update into a fresh image, and
 * mouse events are dispatched straight to the panel, so its listener runs before dispatchEvent
 * returns.
 */
package org.fensazo.josh.beans.bubbles;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.Beans;
import java.util.function.Predicate;

import org.junit.Test;

public class GraphPanelTest {
	
	static GraphPanel panel() throws Exception {
		GraphPanel graph = (GraphPanel) Beans.instantiate(null, "org.fensazo.josh.beans.bubbles.GraphPanel");
		graph.setSize(400, 400);
		return graph;
	}
	
	static BufferedImage paint(GraphPanel graph) {
		BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		graph.update(g);
		g.dispose();
		return image;
	}
	
	static boolean shows(BufferedImage image, Predicate<Color> colour) {
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				if (colour.test(new Color(image.getRGB(x, y)))) return true;
			}
		}
		return false;
	}
	
	@Test
	public void scriptedGraphRelaxesAndPaints() throws Exception {
		GraphPanel graph = panel();
		graph.addNode(new CircleNode("real", "Reaction", 100, 200));
		graph.addNode(new ImageNode("PSample.gif", "Pat Sample", 300, 300));
		// Illinois is not in the graph yet, so addEdge creates a LabelNode for it, making three
		// nodes.
		graph.addEdge("real", "Illinois", 100);
		Edge edge = graph.edges.firstElement();
		assertTrue(edge.to instanceof LabelNode);
		assertEquals(3, graph.nodes.size());
		
		graph.start();
		// Polls every 40 ms for at most 200 rounds, about 8 seconds, until the edge is within 2
		// pixels of its length 100.
		for (int i = 0; i < 200 && Math.abs(edge.mag - 100) > 2; i++) Thread.sleep(40);
		assertEquals(100, edge.mag, 2);
		
		// Holding the panel's lock keeps the animation thread's relax from moving nodes between
		// painting and reading their positions.
		synchronized (graph) {
			BufferedImage image = paint(graph);
			int mx = (int) (edge.from.x + edge.to.x) / 2;
			int my = (int) (edge.from.y + edge.to.y) / 2;
			boolean line = false;
			// A 3 by 3 square around the edge's midpoint absorbs rounding in where the line falls.
			for (int x = mx - 1; x <= mx + 1; x++) {
				for (int y = my - 1; y <= my + 1; y++) {
					line |= new Color(image.getRGB(x, y)).getGreen() < 50;
				}
			}
			assertTrue("edge drawn", line);
			assertTrue("image node drawn", shows(image, c -> c.equals(new Color(210, 210, 210))));
			assertTrue("ring drawn", shows(image, c -> c.getBlue() == 255 && c.getRed() < 255));
		}
	}
	
	@Test
	public void fixedNodeStaysAndFreeNodesStayInside() {
		GraphPanel graph = new GraphPanel();
		graph.setSize(400, 400);
		CircleNode held = new CircleNode("held", 200, 200);
		held.fixed = true;
		CircleNode free = new CircleNode("free", 380, 200);
		graph.addNode(held);
		graph.addNode(free);
		graph.addEdge("held", "free", 300);
		// Free starts 180 from held, shorter than 300: f = 120/540, so dx gains 40 and is capped
		// at 5. It steps 385, 390, 395, then is clamped at the width of 400.
		for (int i = 0; i < 100; i++) graph.relax();
		assertEquals(200, held.x, 0);
		assertEquals(200, held.y, 0);
		assertEquals(400, free.x, 0);
		assertTrue(free.y >= 0 && free.y <= 400);
	}
	
	@Test
	public void edgeColourFollowsStress() {
		Edge edge = new Edge();
		edge.from = new Node("a", 0, 5);
		edge.to = new Node("b", 10, 5);
		edge.len = 10;
		BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		edge.mag = 10;
		edge.paint(g);
		assertEquals(Color.black, new Color(image.getRGB(5, 5)));
		edge.mag = 5;
		edge.paint(g);
		assertEquals(new Color(127, 0, 0), new Color(image.getRGB(5, 5)));
	}
	
	static void mouse(GraphPanel graph, int id, int x, int y) {
		graph.dispatchEvent(new MouseEvent(graph, id, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	}
	
	@Test
	public void heldNodeFollowsPointerAndShowsItsText() throws Exception {
		// A press on an empty panel finds no node, so pick stays null and nothing may throw.
		mouse(panel(), MouseEvent.MOUSE_PRESSED, 10, 10);
		GraphPanel graph = panel();
		CircleNode real = new CircleNode("real", "Reaction: I dreamed I was a seed.", 100, 100);
		CircleNode girl = new CircleNode("girl", "Morphin' Object Offered", 300, 300);
		graph.addNode(real);
		graph.addNode(girl);
		graph.addEdge("real", "girl", 80);
		// The press is nearest real (squared distance 125), which becomes fixed and jumps to the
		// pointer before the drag moves it.
		mouse(graph, MouseEvent.MOUSE_PRESSED, 110, 95);
		mouse(graph, MouseEvent.MOUSE_DRAGGED, 150, 160);
		for (int i = 0; i < 20; i++) {
			graph.relax();
			paint(graph);
		}
		assertEquals(150, real.x, 0);
		assertEquals(160, real.y, 0);
		assertTrue(real.fixed);
		// Relax resets held visibility to 1 each frame, so after the last paint it sits one fade
		// step below.
		assertEquals(0.9, real.visibility, 1e-6);
		assertEquals(0, girl.visibility, 0);
		
		// Releasing clears fixed and pick, so the next ten frames let the text fade out.
		mouse(graph, MouseEvent.MOUSE_RELEASED, 150, 160);
		assertFalse(real.fixed);
		for (int i = 0; i < 10; i++) {
			graph.relax();
			paint(graph);
		}
		assertTrue(real.visibility <= 0);
	}
}
