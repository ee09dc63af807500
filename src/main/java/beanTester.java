/*
 * Shows a 400 by 400 AWT window holding a GraphPanel bean created by class name, starts the panel,
 * then runs a fixed script that adds circle nodes, image nodes and edges with timed pauses between
 * them. The helper methods wrap GraphPanel.addNode and addEdge, filling in random positions inside
 * the frame's current size and random edge lengths when none are given. All helpers share the
 * static graph and frame, so main must assign both before any helper runs. Pauses are counted in
 * frames of 40 ms each.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.beans.Beans;
import java.io.IOException;

import org.fensazo.josh.beans.bubbles.CircleNode;
import org.fensazo.josh.beans.bubbles.GraphPanel;
import org.fensazo.josh.beans.bubbles.ImageNode;

public class beanTester {
	/**
	 * Assigned once in main; every node, image and edge helper adds to the graph through this
	 * panel.
	 */
	static GraphPanel graph = null;
	/**
	 * The frame's current size, not the panel's, bounds the random node positions.
	 */
	static Frame frame;
	public beanTester() {
	}
	public static void main(String[] args) {
	    
	    frame = new Frame("Bean Test");
	    
	    try {
	    	// Beans.instantiate with a null class loader uses the system class loader, and it
	    	// first looks for a serialized instance under the class name before constructing the
	    	// class.
	    	graph = (GraphPanel) Beans.instantiate(null, "org.fensazo.josh.beans.bubbles.GraphPanel");
	    }catch (ClassNotFoundException e){
	    	System.out.println("couldn't find bean class");
	    }catch (IOException e){
	    	System.out.println("io error instantiating bean");
	    }
	    graph.setSize(400,400);
	    frame.add(graph,BorderLayout.CENTER);
	    frame.setSize(400,400);
	    // Lays out the panel in the frame's center region before the frame is shown and the panel
	    // is started.
	    frame.validate();
	    frame.show();
	    graph.start();

	// The script runs on the main thread and returns only after its final pause.
	animation();
	}
	
	public static int randomXPos() {
		// Math.random is in [0, 1), so the result runs from 0 to width minus 1; for example, width
		// 400 and a random value of 0.5 give 200.
		return (int) (frame.getSize().width * Math.random() );
	}
	
	public static int randomYPos() {
		return (int) (frame.getSize().height * Math.random() );
	}
	
	/**
	 * Each frame is 40 ms, so wait(5) sleeps 200 ms and wait(100000) sleeps 4,000,000 ms, about 67
	 * minutes; if interrupted, the message is printed and the script carries on early.
	 */
	public static void wait(int numFrames) {
		try {Thread.sleep(numFrames * 40);} 
		catch (InterruptedException e) {System.out.println("weird interrruption of animation thread sleep");}
	}
	
	public static void step() {
		wait(1);
	}
	
	/**
	 * The name is passed to ImageNode as the image file path, and it is also the name that edges
	 * use to refer to this node.
	 */
	public static void image(String name, String text, int x, int y) {
		graph.addNode(new ImageNode(name, text, x, y));
	}
	/**
	 * The file name doubles as the body text.
	 */
	public static void image(String name) {
		image(name, name, randomXPos(), randomYPos());
	}
	public static void image(String name, String text) {
		image(name, text, randomXPos(), randomYPos());
	}
	
	/**
	 * Without text, the Node constructor sets the body text to the name.
	 */
	public static void node(String name, int x, int y) {
		graph.addNode(new CircleNode(name, x, y));
	}
	
	public static void node(String name, String text, int x, int y) {
		graph.addNode(new CircleNode(name, text, x, y));
	}
	
	public static void node(String name, String text) {
		node(name, text, randomXPos(), randomYPos());
	}
	
	public static void node(String name) {
		node(name, randomXPos(), randomYPos());
	}
	
	public static void edge(String from, String to, int length) {
		graph.addEdge(from, to, length);
	}

	public static void edge(String from, String to) {
		// 100 times a value in [0, 1), plus 20, truncates to a length from 20 to 119; for example,
		// a random value of 0.35 gives 55.
		edge(from, to, (int) (100 * Math.random() + 20));
	}
	
	/**
	 * Calls run strictly top to bottom, and their indentation has no effect. Edges refer to nodes
	 * only by name string, so the names here must match the names given to node and image. The
	 * first part adds nodes with long body texts; after a pause, the second part adds nodes whose
	 * text is just their name and links them into the first group.
	 */
	public static void animation(){
		beanTester.node("real", "Reaction:I dreamed I was a Round up Ready Canola seed.  Short, sad, altered life. My Monsanto master calls me intellectual property. Me, a savvy little seedling.  Human genesis not genetics.  Poor Percy, a sweet farmer from Saskatchewan.  A round up seed wanders onto his property, lands uppity up under a telephone pole, takes root, Round Up or not." );
		beanTester.node("girl", "Morphin' Object Offered: Monsanto designed Russet Potato. This potato is flat, tasteless and rust resistant.  A sign of things to come. ");
		beanTester.edge("real", "girl", 40);
		beanTester.wait(5);
			beanTester.node("Deerplane", "Morphin' Object Offered: Kitten Vicious");
			beanTester.edge("Deerplane", "girl", 80);
			beanTester.wait(4);
				beanTester.edge("Illinois", "Deerplane", 60);
				// The image file is loaded by the Toolkit from this relative path the first time
				// the node is painted, so it resolves against the working directory.
				beanTester.image("shoes.gif", "Every  night my wife, a nuclear physicist pretends she is a cat when it comes time to wash the dishes.  She screeches and jumps, hissing, at the sight of water. I don't think that humans can be feline, even females.");
				beanTester.edge("Netweather", "Illinois", 120);
				beanTester.wait(12);
				beanTester.image("bag.gif", "I lost my bag to a starship trooper");
				beanTester.edge("Morgan", "Reyes", 42);
				beanTester.edge("girl", "Morgan", 60);
					beanTester.wait(12);
						beanTester.edge("girl", "Reyes", 63);
						beanTester.node("Germany", "Diffusion: Life drawing classes for science students; calculus for painters. ");
						beanTester.edge("Germany", "Europe", 90);
						beanTester.wait(5);
							beanTester.node("Bonn", "Greedy neighbour, wanting land, having signed the round-up i.p., n.d.a., never to plant without okay agreement, phones up and rats on Percy to Monsanto. Busted. Now Percy goes to court, will he lose the family farm built by generations of family seed?  He counter sues and the Percy versus Monsanto fight is on.   Percy says, no Round Up violation for me, in fact, Monsanto seed not welcome here, private property! ");
							beanTester.edge("Bonn", "Germany", 64);
						beanTester.edge("epiphany", "girl", 52);
							beanTester.wait(4);
								beanTester.node("Goodbye", "It infuriates me the way that artists grab little pieces of ideas, just words, really, like 'grammar', for e.g. and think that they own the territory of the term. In computer science 'grammar'  means algorithm. It's what makes it all work.");
								beanTester.node("rain", "Diffusion: Help Percy Morph away the relentless ownership of little seeds.  Sell your Monsanto stock.  Contact your friends for organic potato eyes.  Under the circumstances, bring the original and totally appropriate term for Canola back: RapeSeed.");
								beanTester.edge("rain", "Netweather", 72);
								beanTester.wait(8);
									beanTester.edge("rain", "Deerplane", 48);
							beanTester.wait(12);
								beanTester.node("chat", "this is a text of how it copes with long bits of text like newsgroup postings, I wonder if it will work at all or if it will just be shit");
								beanTester.edge("chat", "Netweather", 100);
								// This is the only image given a fixed position; the others get
								// random ones.
								beanTester.image("PSample.gif", "Pat Sample", 50, 50);
								// The image node is referred to by its file name, because that
								// file name is its node name.
								beanTester.edge("PSample.gif", "Goodbye", 40);
								beanTester.edge("Goodbye", "Bonn", 100);
								beanTester.image("dress.gif", "Diffusion:  Brush the cat until she purrs. Do the damn dishes. ");
								beanTester.edge("chat", "girl", 90);
								beanTester.edge("Netweather", "speed", 120);
									beanTester.edge("Goodbye", "email", 100);
									beanTester.edge("email", "Bonn", 64);
										beanTester.wait(5);
										beanTester.edge("fax", "Bonn", 84);
									beanTester.wait(5);
									beanTester.edge("38", "rain", 66);
									beanTester.edge("conversation", "girl", 86);
								beanTester.edge("speed", "conversation", 56);
									beanTester.wait(8);
									beanTester.edge("speed", "email", 66);
									beanTester.edge("speed", "information", 64);
										beanTester.wait(5);
										beanTester.edge("information", "email", 44);
											beanTester.wait(4);
											beanTester.edge("information", "fax", 44);
										beanTester.wait(8);
									beanTester.edge("writing", "email", 68);
										beanTester.wait(5);
										beanTester.edge("writing", "girl", 92);
		
		
		// A pause of 100 frames, or 4 seconds, between the two parts of the script.
		beanTester.wait(100);
		
		beanTester.node("tinkering");
		beanTester.wait(10);
		beanTester.node("possibilities");
		beanTester.wait(5);
		beanTester.node("limitless");
		beanTester.wait(5);
		beanTester.edge("possibilities", "limitless", 80);
		beanTester.wait(10);
		beanTester.edge("tinkering", "limitless", 110);
		beanTester.node("Military");
		beanTester.wait(12);
		beanTester.node("networks");
		beanTester.wait(3);
		beanTester.edge("tinkering", "girl", 150);
		beanTester.wait(15);
		beanTester.node("academics");
		beanTester.wait(8);
		beanTester.node("trading");
		beanTester.wait(5);
		beanTester.node("data");
		beanTester.wait(18);
		beanTester.edge("academics", "trading", 47);
		beanTester.node("wiring");
		beanTester.wait(8);
		beanTester.edge("trading", "data", 39);
		beanTester.wait(5);
		beanTester.edge("Military", "networks", 60);
		beanTester.node("people");
		beanTester.wait(30);

		beanTester.node("world");
		beanTester.wait(23);
		beanTester.node("connected");
		beanTester.wait(6);
		beanTester.edge("world", "connected", 48);
		beanTester.wait(9);
		beanTester.edge("wiring", "people", 45);
		beanTester.wait(13);
		beanTester.node("Guam");
		beanTester.wait(4);
		beanTester.edge("academics", "people", 75);
		beanTester.wait(3);
		beanTester.edge("connected", "Guam", 43);
		beanTester.wait(12);
		beanTester.edge("Guam", "Deerplane", 80);
		
		beanTester.wait(8);
		
		beanTester.edge("people", "networks", 64);
		beanTester.wait(4);
		beanTester.edge("possibilities", "people", 54);
		
		beanTester.wait(30);
		beanTester.edge("wiring", "connected", 38);
		beanTester.wait(9);
		beanTester.edge("networks", "wiring", 28);
		beanTester.node("speak");
		beanTester.wait(3);
		beanTester.edge("networks", "speed", 63);
		beanTester.wait(10);
		beanTester.edge("speak", "Morgan", 50);
		beanTester.edge("speak", "Reyes", 50);
		beanTester.wait(30);
		beanTester.edge("speak", "email", 80);
		beanTester.wait(5);
		beanTester.edge("people", "girl", 43);
		beanTester.wait(10);
		beanTester.edge("speak", "fax", 80);
		beanTester.wait(5);
		beanTester.edge("speak", "writing", 80);

		// A pause of about 4000 seconds that keeps the main thread alive after the last edge.
		beanTester.wait(100000);
	}
}
