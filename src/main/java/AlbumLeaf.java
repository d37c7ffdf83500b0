import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

/*
 * AlbumLeaf is a photo album page. It consists of the
 * displayed LeafPicture and corresponding comment field,
 * plus decorations.
 */
class AlbumLeaf extends Panel {

	private int topx, topy, padx, pady;

	private boolean FirstTime = true;

	protected PhotoAlbum Parent;

	private ShadowArea top = new ShadowArea(new ShadowArea().TOP, new ShadowArea().BLENDBOTH);
	private ShadowArea bot = new ShadowArea(new ShadowArea().BOTTOM, new ShadowArea().BLENDBOTH);
	private ShadowArea lt = new ShadowArea(new ShadowArea().LEFT);
	private ShadowArea rt = new ShadowArea(new ShadowArea().RIGHT);

	private LeafPicture picture;	// Actual drawing area
	private Label comment;		// Shows picture comment

	// Images are created by the parent album
	public Image createImage(int w, int h){
		// Off-screen images for this leaf, and for the LeafPicture built with it, are made by the
		// album component, not by this panel.
		return Parent.createImage(w,h);
	}

	// constructor with no picture
	public AlbumLeaf(PhotoAlbum parent) {
		Parent = parent;
		initAlbumLeaf();
	}

	// constructor with one image as argument
	public AlbumLeaf(PhotoAlbum parent, Image pic) {
		Parent = parent;
		// initAlbumLeaf creates picture, so it must run before setPicture and before any other
		// method here that uses picture.
		initAlbumLeaf();
		picture.setPicture(pic);
	}

	/*
	 * Set the leaf mode
	 */
	public void setMode(int Mode) {
		picture.setMode(Mode);
	}

	public void setPicture(Image pic) {
		picture.setPicture(pic);
	}

	public void zoomPictureSize(int zoomLevel) {
		picture.setZoom(zoomLevel);
	}

	public void showMessage(String message) {
		picture.showMessage(message);
	}

	public void setPictureArea(Dimension Area) {
		picture.setArea(Area);
	}

	public void setComment(String commentText) {
		comment.setText(commentText);
	}

	// creates, customizes and add all visual objects in this component
	public void initAlbumLeaf() {
		setLayout(new BorderLayout());

		// top, bottom, left , right with indented shadow, and shadowless center
		setBackground(Parent.LeafBackgroundColor);

		comment = new Label("");

		comment.setFont(new Font("Arial", Font.BOLD, 12));
		comment.setForeground(Parent.LeafTextColor);
		comment.setAlignment(Label.CENTER);

		// top shadow
		top.setStartColor(Parent.FrameBackgroundColor);
		// The leaf shadows use a fixed factor of 5 rather than FrameShadowFactor, and have no end
		// color set.
		top.setFactor(5);

		// left shadow
		lt.setStartColor(Parent.FrameBackgroundColor);
		lt.setFactor(5);

		// right shadow
		rt.setStartColor(Parent.FrameBackgroundColor);
		rt.setFactor(5);

		// bottom shadow
		bot.setStartColor(Parent.FrameBackgroundColor);
		bot.setFactor(5);

		add("North", top);
		add("West", lt);
		add("East", rt);
		add("South", bot);

		Panel leafpanel = new Panel();
		leafpanel.setLayout(new BorderLayout());

		leafpanel.add("South", comment); // also add the comment at South

		// Add the LeafPicture module at the Center of the Leaf panel
		leafpanel.add("Center", picture = new LeafPicture(this));

		add("Center", leafpanel);
	}

	public void showInfo(rmInfo[] info) {
		picture.showInfo(info);
	}

	/**
	 * This does not call super.show(), so it only repaints the picture and leaves visibility
	 * unchanged.
	 */
	public void show() {
		picture.repaint();
	}

	public void setPictureSize(Dimension Area) {
		picture.setSize(Area);
	}
}
