import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

// The navigation panel for the album
class AlbumNavigationPanel extends Panel {

	// Keep a handle to the caller
	PhotoAlbum Parent;

	// These are the navigation buttons (First/Prev/Next/Last)
	Button bFirst = new Button("|<");
	Button bLast = new Button(">|");
	Button bPrev = new Button("<");
	Button bNext = new Button(">");

	// holds the vertically laid out buttons
	Panel dummy = new Panel();

	private ShadowArea rt = new ShadowArea(new ShadowArea().RIGHT);


	// constructor
	public AlbumNavigationPanel(PhotoAlbum Parent) {
		// keep a reference to the callier
		this.Parent = Parent;

		// Setup the component properties (fonts, layout, background, foregrounds)
		setFont(new Font("Dialog", Font.BOLD, 12));
		setLayout(new BorderLayout());
		setBackground(Parent.FrameBackgroundColor);
		setForeground(Parent.PromptTextColor);

		dummy.setFont(new Font("Dialog", Font.BOLD, 12));
		dummy.setLayout(new GridLayout(0, 1, 2, 8));
		dummy.setBackground(Parent.FrameBackgroundColor);
		dummy.setForeground(Color.black);

		// Add all needed components with empty labels as separators
		dummy.add(new Label(""));
		dummy.add(bFirst);
		dummy.add(new Label(""));
		dummy.add(bPrev);
		dummy.add(bNext);
		dummy.add(new Label(""));
		dummy.add(bLast);
		dummy.add(new Label(""));
		add("Center", dummy);

		// The right-side shadow
		rt.setStartColor(Parent.ShadowDarkColor);
		rt.setEndColor(Parent.FrameBackgroundColor);
		rt.setFactor(Parent.FrameShadowFactor);

		// position the decorative shadow from the frame
		add("East", rt);
	}

	/**
	 * Returns true only for the four navigation buttons; any other event is left for the enclosing
	 * container.
	 */
	public boolean action(Event e, Object arg) {

		// call showprev() of parent when prev is pressed
		if (e.target.equals(bPrev))
			Parent.showPrevious();

		// call shownext() of parent when next is pressed
		else if (e.target.equals(bNext))
			Parent.showNext();

		// call showfirst() of parent when first is pressed
		else if (e.target.equals(bFirst))
			Parent.showFirst();

		// call showlast() of parent when last is pressed
		else if (e.target.equals(bLast))
			Parent.showLast();

		else 
			// otherwise don't consume the event
			return false;

		// any of the navigation buttons was pressed, so consume the event
		return true;
	}
}
