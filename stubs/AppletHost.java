/*
 * Stand-in for the browser's applet host (its applet plug-in or an applet viewer). It does the
 * host's part and no more: a window holding a PhotoAlbum with a status line under it, the
 * AppletStub (code base, document base, parameters), the AppletContext (images, status, pages)
 * and the lifecycle init, start, stop and destroy.
 *
 * Usage: AppletHost [album folder or URL] [name=value ...]
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AppletHost implements AppletStub, AppletContext
{
	final Frame frame = new Frame("Photo Album");
	final Label status = new Label("");
	final PhotoAlbum album = new PhotoAlbum();
	final Map<String, String> params = new HashMap<String, String>();
	private URL base;
	private boolean active;

	public static void main(String[] args) throws MalformedURLException
	{
		new AppletHost(args);
	}

	/**
	 * The first argument is the album folder (a local folder or a URL), the current folder when
	 * absent; the further arguments are name=value applet parameters.
	 */
	public AppletHost(String... args) throws MalformedURLException
	{
		String folder = (args.length > 0) ? args[0] : ".";
		try { base = new URL(folder); }
		catch (MalformedURLException e) { base = Paths.get(folder).toAbsolutePath().normalize().toUri().toURL(); }
		for (int i = 1; i < args.length; i++)
		{
			int eq = args[i].indexOf('=');
			if (eq > 0) params.put(args[i].substring(0, eq).toLowerCase(), args[i].substring(eq + 1));
		}

		album.setStub(this);
		album.setPreferredSize(new Dimension(size("width", 800), size("height", 600)));
		frame.add("Center", album);
		frame.add("South", status);
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowIconified(WindowEvent e) { active = false; album.stop(); }
			public void windowDeiconified(WindowEvent e) { active = true; album.start(); }
			public void windowClosing(WindowEvent e)
			{
				active = false;
				album.stop();
				album.destroy();
				frame.dispose();
				System.exit(0);
			}
		});

		album.init();
		frame.pack();
		frame.setVisible(true);
		active = true;
		album.start();
	}

	private int size(String name, int standard)
	{
		try { return Integer.parseInt(getParameter(name).trim()); }
		catch (RuntimeException e) { return standard; }
	}

	// AppletStub
	public boolean isActive() { return active; }
	public URL getDocumentBase() { return base; }
	public URL getCodeBase() { return base; }
	public String getParameter(String name) { return params.get(name.toLowerCase()); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { }

	// AppletContext
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }

	public void showStatus(String text)
	{
		status.setText(text);
		System.out.println(text);
	}

	/** There is no browser here to open the page in, so the request is printed. */
	public void showDocument(URL url, String target) { System.out.println(url + " " + target); }
	public void showDocument(URL url) { showDocument(url, "_self"); }
	public AudioClip getAudioClip(URL url) { return null; }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
