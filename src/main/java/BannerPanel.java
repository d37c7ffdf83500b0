import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;

/*
 * A BannerPanel is a panel which displays the
 * album title plus a link to the maker's webpage.
 */
class BannerPanel extends Panel {

	PhotoAlbum Parent;

	private Label topLabel, linkLabel;

	private ShadowArea top = new ShadowArea(new ShadowArea().TOP, new ShadowArea().BLENDBOTH);

	private ShadowArea lt = new ShadowArea(new ShadowArea().LEFT);

	private ShadowArea rt = new ShadowArea(new ShadowArea().RIGHT);

	private Panel dummy = new Panel(new BorderLayout());

	/**
	 * This runs before the constructor body, but the handler only stores the panel and reads
	 * Parent on a later mouse release, after Parent is set.
	 */
	MouseHandler mh = new MouseHandler(this);

	// constructor
	public BannerPanel(PhotoAlbum Parent) {
		// setup the layout
		setLayout(new BorderLayout());

		this.Parent = Parent;

		// customize colors
		setBackground(Parent.FrameBackgroundColor);

		// north top shadow
		top.setStartColor(Parent.ShadowLightColor);
		top.setEndColor(Parent.FrameBackgroundColor);
		top.setFactor(Parent.FrameShadowFactor);

		// east right shadow
		rt.setStartColor(Parent.ShadowDarkColor);
		rt.setEndColor(Parent.FrameBackgroundColor);
		rt.setFactor(Parent.FrameShadowFactor);

		// west left shadow
		lt.setStartColor(Parent.ShadowLightColor);	
		lt.setEndColor(Parent.FrameBackgroundColor);
		lt.setFactor(Parent.FrameShadowFactor);

		// position the decorative shadows
		add("North", top);
		add("West", lt);
		add("East", rt);

		// Create the top label and add at the center of the display area.
        topLabel = new Label(Parent.VersionString + (!Parent.m_TitleText.equals("") ? " - " : "") + Parent.m_TitleText);

		topLabel.setFont(new Font("Verdana", Font.BOLD, 24));
		topLabel.setForeground(Parent.TitleTextColor);
		dummy.add("Center", topLabel);

		// Create the bottom link label and add at the south..
		linkLabel = new Label("   Generated using Photo Album Studio by AlbumSoft.example");
		linkLabel.setFont(new Font("Helvetica", Font.PLAIN, 12));
		linkLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		linkLabel.setAlignment(Label.RIGHT);

		// Blue link text would not show on a blue frame, so white is used when both colours are
		// blue by value.
		if (Parent.FrameBackgroundColor.equals(Color.blue) && Parent.TitleTextColor.equals(Color.blue))
			linkLabel.setForeground(Color.white);
		else
			linkLabel.setForeground(Color.blue);

		// Only this label gets the listener; clicks elsewhere on the banner do nothing.
		linkLabel.addMouseListener(mh);

		dummy.add("South", linkLabel);

		// add the panel holding both labels at the center
		add("Center", dummy);
	}

	/**
	 * Replaces the title text with the message.
	 */
	public void showDebugInfo(String message) {
		topLabel.setText(message);
		repaint();
	}

	/*
	 * Inner class to handle the linkbutton mouse events
	 * It redirects the browser to the homepage using
	 * the showdocument()
	 */
	static class MouseHandler extends MouseAdapter {
		final BannerPanel banner;
		MouseHandler(BannerPanel banner) { this.banner = banner; }
		
		/**
		 * Opens the page in the browser window named "albumsoft", so repeated clicks reuse that
		 * window. The checked exception must be caught and is ignored.
		 */
		public void mouseReleased(MouseEvent e) {
			try{
				banner.Parent.getAppletContext().showDocument(new URL("http://www.albumsoft.example"), "albumsoft");
			} catch (MalformedURLException excp){
			}
		}
	}
}
