import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

// A Panel with zoom up/down, mode selection, and about button
class AlbumControlPanel extends Panel {

	PhotoAlbum Parent;

	// The zoom-mode controlling checkboxes
	CheckboxGroup cgMode = new CheckboxGroup();
	/**
	 * Only the Shrink box starts checked; the constructor itself never calls setLeafMode, so the
	 * leaf's own starting mode is whatever LeafPicture sets.
	 */
	Checkbox cOriginal = new Checkbox("Actual", cgMode, false);
	Checkbox cShrinkOnly = new Checkbox("Shrink", cgMode, true);
	Checkbox cStretch = new Checkbox("Stretch", cgMode, false);

	// About button
	Button bAbout = new Button("About");

	// Zoom-control buttons
	Button bZoomDown = new Button("Smaller");
	Button bZoomUp = new Button("Larger");
	Label zoomLabel = new Label("100%");

	// Current zoom level
	int zoom;

	// Non-Active labels
	Label staticLabel1 = new Label("VIEW AREA:");
	Label staticLabel2 = new Label("SIZE: ");

	// Layout objects
	Panel dummy = new Panel();
	private ShadowArea bot = new ShadowArea(new ShadowArea().BOTTOM, new ShadowArea().BLENDBOTH);
	private ShadowArea lt = new ShadowArea(new ShadowArea().LEFT);
	private ShadowArea rt = new ShadowArea(new ShadowArea().RIGHT);


	// Constructor
	public AlbumControlPanel(PhotoAlbum Parent) {

		// This parent is needed to control zooming mode, etc.
		this.Parent = Parent;

		// Set general fonts and colors
		setFont(new Font("Dialog", Font.BOLD, 12));
		setLayout(new BorderLayout());
		setBackground(Parent.FrameBackgroundColor);
		setForeground(Parent.PromptTextColor);

		dummy.setFont(new Font("Dialog", Font.BOLD, 12));
		// One row whose column count grows with each add, so the order of the add calls below is
		// the left-to-right order on screen.
		dummy.setLayout(new GridLayout(1, 0, 2, 2));
		dummy.setBackground(Parent.FrameBackgroundColor);
		dummy.setForeground(Parent.PromptTextColor);

		// Static labels
		staticLabel1.setAlignment(Label.RIGHT);
		staticLabel2.setAlignment(Label.RIGHT);

		// Zoom-level label
		zoomLabel.setAlignment(Label.CENTER);
		zoomLabel.setBackground(Color.white);
		zoomLabel.setForeground(Color.blue);

		bZoomUp.setForeground(Color.black);
		bZoomDown.setForeground(Color.black);
		bAbout.setForeground(Color.black);

		// Add components to the panel
		dummy.add(staticLabel1);
		dummy.add(bZoomDown);
		dummy.add(zoomLabel);
		dummy.add(bZoomUp);
		dummy.add(staticLabel2);
		dummy.add(cOriginal);
		dummy.add(cShrinkOnly);
		dummy.add(cStretch);
		dummy.add(bAbout);
		add("Center", dummy);

		bot.setStartColor(Parent.ShadowDarkColor);
		bot.setEndColor(Parent.FrameBackgroundColor);
		bot.setFactor(Parent.FrameShadowFactor);

		rt.setStartColor(Parent.ShadowDarkColor);
		rt.setEndColor(Parent.FrameBackgroundColor);
		rt.setFactor(Parent.FrameShadowFactor);

		lt.setStartColor(Parent.ShadowLightColor);
		lt.setEndColor(Parent.FrameBackgroundColor);
		lt.setFactor(Parent.FrameShadowFactor);

		add("West", lt);
		add("East", rt);
		add("South", bot);

		// Start with default 100% (actual-size) zoom level
		zoom = 100;
		// Zoom starts at its 100% ceiling, so only Smaller can be used at first.
		bZoomUp.setEnabled(false);
	}

	// This function sets the mode displayed on the control area
	// so that the control panel always shows the correct mode..
	public void setMode(int imode)
	{
		// Any value other than ORIGINAL or SHRINK_AND_STRETCH, SHRINK_ONLY included, shows Shrink.
		// This only changes which box is checked; the leaf mode itself is not set here.
		if (imode == LeafPicture.ORIGINAL)
		cOriginal.setState(true);
		else if (imode == LeafPicture.SHRINK_AND_STRETCH)
		cStretch.setState(true);
		else
		cShrinkOnly.setState(true);
	}

	// Button actions
	public boolean action(Event e, Object o) {

		// If ACTUAL-size zoom mode selected
		if (e.target.equals(cOriginal)) {
			// When on actual-size, zooming down/up makes no sense
			bZoomUp.setEnabled(false);
			bZoomDown.setEnabled(false);
			// The mode must be set before showLeaf so the redraw uses it.
			Parent.setLeafMode(LeafPicture.ORIGINAL);
			Parent.showLeaf();
			return true;
		}

		// If SHRINK-ONLY zoom mode selected
		if (e.target.equals(cShrinkOnly)) {
			// When shrink-only, reenable zoom-down/up when needed only..
			if (zoom > 25)
				bZoomDown.setEnabled(true);
			// Zoom stays between 25 and 100 in steps of 25; each button is enabled only while
			// there is room to move that way, undoing the disabling done for Actual.
			if (zoom < 100)
				bZoomUp.setEnabled(true);
			Parent.setLeafMode(LeafPicture.SHRINK_ONLY);
			Parent.showLeaf();
			return true;
		}

		// If STRETCH mode selected
		if (e.target.equals(cStretch)) {
			// When shrink-and-stretch, reenable zoom-down/up when needed only..
			if (zoom > 25)
				bZoomDown.setEnabled(true);
			if (zoom < 100)
				bZoomUp.setEnabled(true);
			Parent.setLeafMode(LeafPicture.SHRINK_AND_STRETCH);
			Parent.showLeaf();
			return true;
		}

		// When about is selected
		if (e.target.equals(bAbout))
			Parent.showInfo();

		// When Zoom-Up selected
		else if (e.target.equals(bZoomUp)) {
			// increment current zoom level
			zoom += 25;
			// Steps run 25 to 50 to 75 to 100; the clamp keeps the value from passing 100.
			if (zoom >= 100) {// at 100%, disallow further enlargement
				zoom = 100;
				bZoomUp.setEnabled(false);
			}

			// zoom the pic
			Parent.zoomPictureArea(zoom);
			Parent.showLeaf();

			// Update zoom-counter
			zoomLabel.setText(zoom + "%");

			// re-enable zoom-down
			bZoomDown.setEnabled(true);
		}

		// When Zoom-Down selected
		else if (e.target.equals(bZoomDown)) {
			// decrement current zoom level
			zoom -= 25;
			// Steps run 100 to 75 to 50 to 25; the clamp keeps the value from going below 25.
			if (zoom <= 25) {
				zoom = 25;
				bZoomDown.setEnabled(false);
			}

			// Zoom picture
			Parent.zoomPictureArea(zoom);
			Parent.showLeaf();

			// Update zoom-counter
			zoomLabel.setText(zoom + "%");

			// re-enable zoom-up
			bZoomUp.setEnabled(true);
		}

		// otherwise pass back the event to parent window...
		return false;
	}
}
