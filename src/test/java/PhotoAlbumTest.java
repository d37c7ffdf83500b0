/*
 * Exercises the photo album end to end: each test writes an index file and solid-colour PNG
 * pictures into a fresh temporary folder, starts the album in AppletHost on that folder, waits on
 * the host's status line for loading to settle, then dispatches events on the AWT event thread and
 * checks what was painted, labelled or printed. setUp sends System.out into a buffer so tests can
 * read the status lines and page requests the host prints, and tearDown waits for the loader
 * thread before restoring it. The helpers read the host and album fields that open sets, so open
 * must run before find, index, press or drawn.
 */
import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.*;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.net.InetSocketAddress;
import com.sun.net.httpserver.HttpServer;
import javax.imageio.ImageIO;
import org.junit.*;

/** Drives the album through the stand-in applet host, on albums written to a temporary folder. */
public class PhotoAlbumTest
{
	/**
	 * write fills picture i with COLORS[i], so tests expect red from the first entry, green from
	 * the second and so on; a sized entry at position five or later would run past the array.
	 */
	static final Color[] COLORS = { Color.red, Color.green, Color.blue, Color.yellow };
	/**
	 * Passed as AppletHost's first argument, so it becomes the album's code and document base.
	 */
	Path dir;
	/**
	 * Folder under dir that write puts pictures in; a test that sets image_base changes it before
	 * calling write.
	 */
	String images = "images/";
	AppletHost host;
	PhotoAlbum album;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	PrintStream stdout;

	@Before public void setUp() throws IOException
	{
		dir = Files.createTempDirectory("album");
		stdout = System.out;
		// Autoflush makes each println reach the buffer at once, so assertions on out see lines
		// printed by the loader thread.
		System.setOut(new PrintStream(out, true));
	}

	@After public void tearDown() throws InterruptedException
	{
		if (album != null && album.thread != null) album.thread.join(5000); // its status lines stay here
		System.setOut(stdout);
		// host is still null when a test fails before open, or never calls it.
		if (host != null) host.frame.dispose();
	}

	/** Writes the index file and, for each entry that names a size, a solid picture of COLORS[i]. */
	void write(String index, String... entries) throws IOException
	{
		// Each entry becomes its name line, a "comment n" line and a closing "~" line; "b.png 60
		// 40" at i = 1 gives "b.png\ncomment 2\n~\n" plus a 60 by 40 green PNG, while a lone name
		// gets the index lines but no file, so it fails to load.
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < entries.length; i++)
		{
			String[] e = entries[i].split(" ");
			text.append(e[0]).append("\ncomment ").append(i + 1).append("\n~\n");
			if (e.length == 1) continue;
			BufferedImage img = new BufferedImage(Integer.parseInt(e[1]), Integer.parseInt(e[2]), BufferedImage.TYPE_INT_RGB);
			Graphics g = img.getGraphics();
			g.setColor(COLORS[i]);
			g.fillRect(0, 0, img.getWidth(), img.getHeight());
			Files.createDirectories(dir.resolve(images));
			ImageIO.write(img, "png", dir.resolve(images + e[0]).toFile());
		}
		// Creates the parent so an index path such as "idx/photo_index.dat" can be written; a
		// second call with another index name leaves the first index in place.
		Files.createDirectories(dir.resolve(index).getParent());
		Files.write(dir.resolve(index), text.toString().getBytes());
	}

	void open(String... params) throws Exception
	{
		// The folder goes first because AppletHost reads it as the album folder and treats later
		// arguments as name=value parameters.
		String[] args = new String[params.length + 1];
		args[0] = dir.toString();
		System.arraycopy(params, 0, args, 1, params.length);
		host = new AppletHost(args);
		album = host.album;
	}

	void awaitStatus(String expected) throws InterruptedException
	{
		// Polls up to 200 times at 50 ms, about ten seconds, then asserts so a timeout reports the
		// last status text seen.
		for (int i = 0; i < 200 && !host.status.getText().equals(expected); i++) Thread.sleep(50);
		assertEquals(expected, host.status.getText());
	}

	/**
	 * Depth-first walk in component order, so find returns the first match in that order and
	 * throws IndexOutOfBoundsException when there is none.
	 */
	static <T> List<T> all(Container c, Class<T> type, List<T> found)
	{
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child)) found.add(type.cast(child));
			// A matching container is still searched, so matches nested inside it are collected
			// too.
			if (child instanceof Container) all((Container) child, type, found);
		}
		return found;
	}

	<T> T find(Class<T> type) { return all(album, type, new ArrayList<T>()).get(0); }

	IndexPanel index() { return find(IndexPanel.class); }

	/** Presses a button or checks a checkbox, as the user's click reaches the album's handlers. */
	void press(Component c) throws Exception
	{
		// invokeAndWait blocks until the handlers return on the event thread, so the assertions
		// that follow see their effect.
		EventQueue.invokeAndWait(() -> {
			if (c instanceof Checkbox)
			{
				((Checkbox) c).setState(true);
				c.dispatchEvent(new ItemEvent((Checkbox) c, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED));
			}
			else c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ""));
		});
	}

	void click(Component c) throws Exception
	{
		EventQueue.invokeAndWait(() -> {
			// No MOUSE_CLICKED follows, so only press and release handlers are reached.
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		});
	}

	/**
	 * Paints the leaf picture into an image, in an area of width x height when width > 0, and
	 * returns where the colour was drawn (null where it was not).
	 */
	Rectangle drawn(Color color, int width, int height) throws Exception
	{
		LeafPicture lp = find(LeafPicture.class);
		// One-element array carries the result out of the lambda, whose captured locals must be
		// effectively final.
		Rectangle r[] = new Rectangle[1];
		EventQueue.invokeAndWait(() -> {
			int w = width > 0 ? width : lp.getWidth(), h = width > 0 ? height : lp.getHeight();
			BufferedImage img = painted(lp, w, h);
			// With a size given, the first paint is discarded; setArea then fixes the area and the
			// second paint is the one searched.
			if (width > 0) { lp.setArea(new Dimension(w, h)); img = painted(lp, w, h); }
			r[0] = where(img, color);
		});
		return r[0];
	}

	/** Paints the component into a width x height image, as its first paint on a screen of that size. */
	static BufferedImage painted(Component c, int width, int height)
	{
		// A new TYPE_INT_RGB image starts black, so the colours searched for must differ from
		// black.
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setClip(0, 0, width, height);
		c.paint(g);
		return img;
	}

	static Rectangle where(BufferedImage img, Color color)
	{
		Rectangle r = null;
		// Unions every pixel that exactly matches, giving the bounding box of the colour, or null
		// when no pixel matches.
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++)
				if (img.getRGB(x, y) == color.getRGB())
					r = (r == null) ? new Rectangle(x, y, 1, 1) : r.union(new Rectangle(x, y, 1, 1));
		return r;
	}

	String comment() { return all(find(AlbumLeaf.class), Label.class, new ArrayList<Label>()).get(0).getText(); }

	@Test public void startShowsThumbnailsFirstPictureAndLoadCount() throws Exception
	{
		write("photo_index.dat", "a.png 60 40", "b.png 60 40", "missing.png", "d.png 60 40");
		open();
		// missing.png has an index entry but no file, so one of the four fails.
		awaitStatus("Total:4 Loaded:3 Couldn't load:1");
		IndexPanel index = index();
		for (int i = 0; i < 4; i++) assertEquals("Pic-" + (i + 1), index.b[i].text);
		assertNotNull(drawn(Color.red, 0, 0));
		assertEquals("comment 1", comment());
		assertTrue(index.b[0].bMarked);
		assertFalse(index.b[2].isEnabled());
		assertTrue(index.b[3].isEnabled());
		assertTrue(find(AlbumControlPanel.class).cOriginal.getState());
	}

	@Test public void thumbnailClickShowsItsPicture() throws Exception
	{
		write("photo_index.dat", "a.png 60 40", "b.png 60 40");
		open();
		awaitStatus("Total:2 Loaded:2 Couldn't load:0");
		click(index().b[1]);
		assertNotNull(drawn(Color.green, 0, 0));
		assertNull(drawn(Color.red, 0, 0));
		assertEquals("comment 2", comment());
		assertTrue(index().b[1].bMarked);
		assertFalse(index().b[0].bMarked);
	}

	/**
	 * An album under a site missing from its licence list builds no components; the checks below
	 * show a listed folder URL passes, a page URL under it fails, and a local file URL passes.
	 */
	@Test public void licenceIsCheckedAgainstTheListedSites() throws Exception
	{
		host = new AppletHost("http://unlisted.example/album/");
		assertEquals(0, host.album.getComponentCount());
		assertTrue(new siteLicense().isSiteLicensed(new java.net.URL("http://albumowner.example/PhotoAlbum/")));
		assertFalse(new siteLicense().isSiteLicensed(new java.net.URL("http://albumowner.example/PhotoAlbum/page.html")));
		assertTrue(new siteLicense().isSiteLicensed(dir.toUri().toURL()));
	}

	@Test public void missingIndexShowsTheDemoIndex() throws Exception
	{
		// No index is written, so the album falls back to its demo index: eight components, no
		// pictures counted, and the failed index URL printed.
		open();
		awaitStatus("Total:0 Loaded:0 Couldn't load:0");
		IndexPanel index = index();
		assertEquals(8, index.getComponentCount());
		assertEquals("Pic-6", index.b[5].text);
		assertEquals(0, index.getPicCount());
		assertTrue(out.toString().contains("Couldn't open Index File - " + dir.toUri().toURL() + "photo_index.dat"));
		assertNotNull("the leaf message in red", drawn(Color.red, 0, 0));
	}

	@Test public void navigationButtonsWalkThePictures() throws Exception
	{
		write("photo_index.dat", "a.png 60 40", "b.png 60 40", "c.png 60 40");
		open();
		awaitStatus("Total:3 Loaded:3 Couldn't load:0");
		AlbumNavigationPanel nav = find(AlbumNavigationPanel.class);
		assertFalse(nav.bFirst.isEnabled() || nav.bPrev.isEnabled());
		assertTrue(nav.bNext.isEnabled() && nav.bLast.isEnabled());
		press(nav.bNext);
		assertNotNull(drawn(Color.green, 0, 0));
		assertTrue(nav.bFirst.isEnabled() && nav.bPrev.isEnabled() && nav.bNext.isEnabled() && nav.bLast.isEnabled());
		press(nav.bLast);
		assertNotNull(drawn(Color.blue, 0, 0));
		assertEquals("comment 3", comment());
		assertFalse(nav.bNext.isEnabled() || nav.bLast.isEnabled());
		// At the last picture Next changes nothing, so blue is still drawn.
		press(nav.bNext);
		assertNotNull("nothing after the last", drawn(Color.blue, 0, 0));
		press(nav.bPrev);
		assertNotNull(drawn(Color.green, 0, 0));
		press(nav.bFirst);
		assertNotNull(drawn(Color.red, 0, 0));
		assertFalse(nav.bFirst.isEnabled() || nav.bPrev.isEnabled());
		assertTrue(index().b[0].bMarked && !index().b[1].bMarked && !index().b[2].bMarked);
	}

	@Test public void viewModesScaleThePicture() throws Exception
	{
		write("photo_index.dat", "wide.png 796 200", "small.png 100 50");
		open("default_pic_mode=2");
		awaitStatus("Total:2 Loaded:2 Couldn't load:0");
		AlbumControlPanel cp = find(AlbumControlPanel.class);
		assertTrue(cp.cShrinkOnly.getState());
		// Shrink-only halves the 796 by 200 picture to 398 by 100 in the 400 by 300 area, centred
		// at y = (300 - 100) / 2 = 100.
		assertEquals(new Rectangle(1, 100, 398, 100), drawn(Color.red, 400, 300));
		press(cp.cOriginal);
		// Original keeps the 200 rows, centred at y = 50, with columns 1 to 399 red.
		assertEquals(new Rectangle(1, 50, 399, 200), drawn(Color.red, 400, 300));
		assertFalse(cp.bZoomDown.isEnabled() || cp.bZoomUp.isEnabled());
		press(cp.cStretch);
		assertTrue(cp.bZoomDown.isEnabled() && !cp.bZoomUp.isEnabled());
		press(find(AlbumNavigationPanel.class).bNext);
		// Stretch scales the 100 by 50 picture by 3.98 to 398 by 199 and keeps it at y = 50.
		assertEquals(new Rectangle(1, 50, 398, 199), drawn(Color.green, 400, 300));
		press(cp.cShrinkOnly);
		// Shrink-only leaves the small picture at its size, centred at ((400 - 100) / 2, (300 -
		// 50) / 2) = (150, 125).
		assertEquals(new Rectangle(150, 125, 100, 50), drawn(Color.green, 400, 300));
	}

	@Test public void pictureAreaSetBeforeTheFirstPaintShowsThePicture() throws Exception
	{
		write("photo_index.dat", "a.png 60 40");
		open();
		awaitStatus("Total:1 Loaded:1 Couldn't load:0");
		// A fresh LeafPicture gets its area before it is ever painted.
		LeafPicture lp = new LeafPicture(find(AlbumLeaf.class), index().b[0].image);
		lp.setArea(new Dimension(400, 300));
		// A 60 by 40 picture centred in 400 by 300 starts at (170, 130).
		assertEquals(new Rectangle(170, 130, 60, 40), where(painted(lp, 400, 300), Color.red));
	}

	@Test public void zoomStepsBetween25And100() throws Exception
	{
		write("photo_index.dat", "wide.png 796 200");
		// No awaitStatus here; the zoom checks need the first picture's leaf rather than a
		// finished load.
		open("default_pic_mode=2");
		AlbumControlPanel cp = find(AlbumControlPanel.class);
		assertFalse(cp.bZoomUp.isEnabled());
		drawn(Color.red, 400, 300); // the leaf is on screen before the user can zoom
		for (String level : new String[] { "75%", "50%", "25%" })
		{
			press(cp.bZoomDown);
			assertEquals(level, cp.zoomLabel.getText());
			assertTrue(cp.bZoomUp.isEnabled());
			// At 50% the 398 by 100 fit becomes 198 by 49, centred near the middle of the area.
			if (level.equals("50%")) assertEquals(new Rectangle(101, 125, 198, 49), drawn(Color.red, 400, 300));
		}
		assertFalse(cp.bZoomDown.isEnabled());
		for (String level : new String[] { "50%", "75%", "100%" })
		{
			press(cp.bZoomUp);
			assertEquals(level, cp.zoomLabel.getText());
			assertTrue(cp.bZoomDown.isEnabled());
		}
		assertFalse(cp.bZoomUp.isEnabled());
	}

	@Test public void aboutListsTheInfoAndTheLoadErrors() throws Exception
	{
		write("photo_index.dat", "a.png 60 40", "missing.png");
		open();
		awaitStatus("Total:2 Loaded:1 Couldn't load:1");
		press(find(AlbumControlPanel.class).bAbout);
		assertEquals(album.VersionString, album.info[0].getText());
		assertEquals("DISCLAIMER", album.info[15].getText());
		assertEquals("Image Base - " + dir.toUri().toURL() + "images/", album.info[18].getText());
		// With no index error, the image error takes row 19.
		assertEquals("ERROR: Some or all image(s) could not be Loaded !!", album.info[19].getText());
		// the title and DISCLAIMER rows are BOLD + UNDERLINE
		assertTrue(album.info[0].getFont().isBold() && album.info[15].getFont().isBold());
		assertFalse(album.info[0].getFont().isItalic());
	}

	@Test public void aboutWorksWithTheDemoIndexOfAnUnformableIndexName() throws Exception
	{
		// "zz:bad" cannot be formed into an index URL, so the demo index is in effect.
		open("index_file=zz:bad");
		press(find(AlbumControlPanel.class).bAbout);
		assertTrue(album.info[18].getText().startsWith("Photo Index - "));
		assertEquals("ERROR: Photo Index Could Not Be Loaded !!  Demo Index is in Effect.", album.info[19].getText());
		index().setNotAllLoaded(); // as the loader flags pictures that failed too
		press(find(AlbumControlPanel.class).bAbout);
		// With both the index and the image errors present, the image error moves down to row 21.
		assertEquals("ERROR: Some or all image(s) could not be Loaded !!", album.info[21].getText());
	}

	/** Paints the strip, white to black, into a width x height image on a green background. */
	static BufferedImage shadow(ShadowArea strip, int width, int height)
	{
		Frame frame = new Frame();
		frame.add(strip);
		frame.addNotify(); // the strip's buffer needs its peer
		// Green marks any pixel the strip leaves unpainted, apart from the white and black of the
		// fade.
		strip.setBackground(Color.green);
		// The frame is disposed even when painting throws, so no native window is left open.
		try { return painted(strip, width, height); } finally { frame.dispose(); }
	}

	@Test public void shadowStripsFadeFromTheirEdgeInWholeBands() throws Exception
	{
		// Built with no side; its LEFT, RIGHT, TOP and BOTTOM constants choose the other strips'
		// sides, and later it is painted with no start colour.
		ShadowArea edges = new ShadowArea();
		BufferedImage left = shadow(new ShadowArea(edges.LEFT), 30, 10), right = shadow(new ShadowArea(edges.RIGHT), 30, 10);
		BufferedImage top = shadow(new ShadowArea(edges.TOP), 10, 30), bottom = shadow(new ShadowArea(edges.BOTTOM), 10, 30);
		assertEquals(Color.white.getRGB(), left.getRGB(0, 5));
		for (int i = 0; i < 30; i++)
		{
			// Each strip must mirror LEFT along its own axis, and red must not rise moving away
			// from the edge.
			assertEquals(left.getRGB(i, 5), right.getRGB(29 - i, 5));
			assertEquals(left.getRGB(i, 5), top.getRGB(5, i));
			assertEquals(top.getRGB(5, i), bottom.getRGB(5, 29 - i));
			if (i > 0) assertTrue(new Color(left.getRGB(i, 5)).getRed() <= new Color(left.getRGB(i - 1, 5)).getRed());
		}
		edges.setStartColor(null);
		assertNull(where(shadow(edges, 10, 10), Color.white)); // nothing to fade from
	}

	Label link() throws Exception
	{
		// Returns the first banner label whose text contains "Generated using", or null when none
		// does.
		for (Label l : all(find(BannerPanel.class), Label.class, new ArrayList<Label>()))
			if (l.getText().contains("Generated using")) return l;
		return null;
	}

	@Test public void bannerLinkAsksTheHostForTheMakersPage() throws Exception
	{
		open();
		assertEquals(Color.blue, link().getForeground());
		click(link());
		// AppletHost prints the page request as the URL, a space and the target frame name.
		assertTrue(out.toString().contains("http://www.albumsoft.example albumsoft" + System.lineSeparator()));
	}

	@Test public void bannerLinkIsWhiteOnABlueFrame() throws Exception
	{
		open("frame_bg_color=0000FF", "title_text_color=0000FF");
		assertEquals(Color.white, link().getForeground());
	}

	@Test public void parametersSetColoursBasesAndBounds() throws Exception
	{
		images = "pics/";
		write("idx/photo_index.dat", "a.png 60 40", "b.png 60 40");
		// index_base and image_base point the album at the idx and pics folders write used; "zz"
		// is not a hex colour and 4 is not taken as a view mode.
		open("index_base=idx", "image_base=pics", "frame_bg_color=FF0000", "picture_mark_color=zz", "shadow_blend_factor=9", "default_pic_mode=4");
		awaitStatus("Total:2 Loaded:2 Couldn't load:0");
		assertEquals(Color.red, album.FrameBackgroundColor);
		assertEquals(Color.red, album.PictureMarkColor);
		assertEquals(9, album.FrameShadowFactor);
		assertTrue(find(AlbumControlPanel.class).cOriginal.getState());
		// getParameters rereads the live params map; 10, 0 and a non-number each leave the factor
		// at 9, while 1 is accepted.
		for (String factor : new String[] { "10", "0", "x" })
		{
			host.params.put("shadow_blend_factor", factor);
			album.getParameters();
			assertEquals(9, album.FrameShadowFactor);
		}
		host.params.put("shadow_blend_factor", "1");
		album.getParameters();
		assertEquals(1, album.FrameShadowFactor);
	}

	@Test public void restartLoadsOnlyWhatIsStillMissing() throws Exception
	{
		write("photo_index.dat", "a.png 60 40", "missing.png", "c.png 60 40");
		open();
		awaitStatus("Total:3 Loaded:2 Couldn't load:1");
		Thread first = album.thread;
		// Iconifying calls album.stop and deiconifying calls album.start, as a browser does when
		// the page is left and revisited.
		host.frame.dispatchEvent(new WindowEvent(host.frame, WindowEvent.WINDOW_ICONIFIED));
		// Cleared between the two events so only the restarted loader's output is compared.
		out.reset();
		host.frame.dispatchEvent(new WindowEvent(host.frame, WindowEvent.WINDOW_DEICONIFIED));
		assertNotSame(first, album.thread);
		first.join(5000);
		album.thread.join(5000);
		String n = System.lineSeparator();
		// Just entry 2, the one that failed, is tried again; the two loaded pictures are not
		// reloaded.
		assertEquals("Total:3 Loaded:1 Loading #2" + n + "Total:3 Loaded:2 Couldn't load:1" + n, out.toString());
	}

	@Test public void indexEntriesNeedTheirClosingTilde() throws Exception
	{
		Files.createDirectories(dir);
		// "~ end" still closes the first entry, b.png closes with no comment, and open.png, never
		// closed, is not counted.
		Files.write(dir.resolve("photo_index.dat"), "a.png\nfirst\n\nsecond\n~ end\n\nb.png\n~\nopen.png\nleft open\n".getBytes());
		open();
		awaitStatus("Total:2 Loaded:0 Couldn't load:2");
		IndexPanel index = index();
		assertEquals(4, index.getComponentCount());
		assertEquals("second", index.b[0].comment);
		assertNull(index.b[1].comment);
	}

	@Test public void loadIndexSwitchesTheAlbum() throws Exception
	{
		write("photo_index.dat", "a.png 60 40", "b.png 60 40", "c.png 60 40", "d.png 60 40");
		write("other.dat", "x.png 60 40", "y.png 60 40");
		open();
		awaitStatus("Total:4 Loaded:4 Couldn't load:0");
		click(index().b[1]);
		assertEquals("other.dat", album.LoadIndex("other.dat"));
		awaitStatus("Total:2 Loaded:2 Couldn't load:0");
		assertEquals(1, all(album, IndexPanel.class, new ArrayList<IndexPanel>()).size());
		IndexPanel index = index();
		assertEquals(2, index.getPicCount());
		assertTrue(index.isShowing() && index.b[1].getWidth() > 0);
		assertNotNull(index.b[1].image);
		assertNotNull(drawn(Color.red, 0, 0));
		assertEquals("comment 1", comment());
		host.params.put("index_file", "photo_index.dat");
		// With index_file set, LoadIndex loads and returns that parameter's file rather than the
		// name passed in.
		assertEquals("photo_index.dat", album.LoadIndex("other.dat"));
		awaitStatus("Total:4 Loaded:4 Couldn't load:0");
	}

	@Test public void loadIndexEndsTheLoaderStillWaitingForAPicture() throws Exception
	{
		CountDownLatch release = new CountDownLatch(1);
		// Port 0 binds any free port; each request is held until the latch is released or ten
		// seconds pass, then answered 404.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", x -> {
			try { release.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) { }
			x.sendResponseHeaders(404, -1);
			x.close();
		});
		server.start();
		try
		{
			write("photo_index.dat", "a.png 60 40", "http://127.0.0.1:" + server.getAddress().getPort() + "/slow.png", "c.png 60 40");
			write("other.dat", "w.png 60 40", "x.png 60 40", "y.png 60 40", "z.png 60 40");
			open();
			// The loader is stalled on the second picture, served by the held request.
			awaitStatus("Total:3 Loaded:1 Loading #2");
			Thread first = album.thread;
			album.LoadIndex("other.dat");
			awaitStatus("Total:4 Loaded:4 Couldn't load:0");
			release.countDown();
			first.join(5000);
			// Once released, the old loader finishes without overwriting the new album's status.
			assertEquals("Total:4 Loaded:4 Couldn't load:0", host.status.getText());
		}
		finally { release.countDown(); server.stop(0); }
	}
}
