import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/*
 * An IndexPanel is a panel that reads an index-file (url)
 * and displays it into the same area.
 *
 * Index file contains the needed instructions to display
 * a list of image files in the same area as defined for indexpanel
 * (width and height as defined in parent)
 *
 *
 * An index-file contains a list of filenames and
 * optional comments for each image, each entry ended by a "~" line.
 * Example of index-file:
 *
 * 1.gif
 * This is image one
 * ~
 * 2.gif
 * This is image two
 * ~
 *   etc...
 */
class IndexPanel extends Panel {

	// Static variables
	static int MaxItems = 100; // maximum number of indexable images

	/**
	 * Fixed capacity: entries after the first MaxItems (100) are never read.
	 */
	albumPictureButton[] b = new albumPictureButton[MaxItems];

	PhotoAlbum Parent; // holds a pointer to the caller

	private URL indexFileURL; // holds the indexfile URL

	private boolean isIndexLoaded; // true only if last loading was successful

	private boolean anyImageNotLoaded; // true if any image is not yet loaded

	int numberOfItems;

	public Insets getInsets() {
		return new Insets(2, 4, 2, 4);
	}

	public boolean isIndexOK() {
		return isIndexLoaded;
	}

	// constructors
	public IndexPanel(PhotoAlbum parent) {
		// without an index file, show the static index
		Parent = parent;
		initIndexPanel();
		createStaticIndex();
	}

	// constructor with indexfile URL as argument
	public IndexPanel(PhotoAlbum parent, URL indexFile) {
		Parent = parent;

		// keep the original parameter indexfile
		indexFileURL = indexFile;
		initIndexPanel();

		// create the dynamic, Leaf-specific index (based on the parameter
		// indexfile)
		if (!createIndex(indexFileURL))
			createStaticIndex();
	}

	// marks that some image is not loaded yet
	public void setNotAllLoaded() {
		anyImageNotLoaded = true;
	}

	// returns the comment based on buttonIndex
	public String getComment(int index) {
		if (index >= 0 && index < MaxItems)
			return b[index].comment;
		else
			return "";
	}

	// returns true if any image is not yet loaded
	public boolean anyImageNotLoaded() {
		return anyImageNotLoaded;
	}

// clears all items in this container
	public void clearAll() {
		// Removes only the first numberOfItems buttons. The two heading labels stay, and
		// numberOfItems keeps its value.
		for (int i = 0; i < numberOfItems; i++)
			remove(b[i]);
	}

	// Load index and create buttons table accordingly
	// Returns: true if succeeded, false if couldn't load
	public boolean createIndex(URL indexURL) {
		URLConnection myconn;
		DataInputStream mydis;
		String inStr;
		int readStage;

		// Read in the contents into an array of strings.

		try {
			myconn = indexURL.openConnection();
			mydis = new DataInputStream(myconn.getInputStream());
		} catch(IOException e) {
			// Failures are reported both in the status line and on the leaf, and the caller falls
			// back to the static index.
			Parent.showStatus("Couldn't open Index File - " + indexURL.toString());
			Parent.showLeafMessage("Couldn't open Index: " + indexURL.toString());
			return false;
		} catch(SecurityException e) {
			Parent.showStatus("(Security Violation) Couldn't open Index File - "
							  + indexURL.toString());
			Parent.showLeafMessage("(Security Violation) Couldn't open Index: "
								   + indexURL.toString());
			return false;
		}

		try {
			readStage = 0;
			int i = 0;
			numberOfItems = 0;
			// Reading stops at end of file or after MaxItems entries. An entry with no closing "~"
			// before end of file gets a button that is never added or counted.
			while ((inStr = mydis.readLine()) != null && i < MaxItems)
				// parse the contents and generate buttons
				switch (readStage) {

				case 0: // get new filename from the indexfile!
					// ensure nonempty stringhandling
					if (inStr.length() > 0) {
						// Create button with the given imagename
						b[i] = new albumPictureButton(Parent);
						b[i].setImageName(inStr);

						// now read the comment lines
						readStage = 1;
					}
					break;

				case 1:
					// Only the first character is checked, so text after the "~" is ignored.
					if (inStr.startsWith("~")) {
						// end of comment, now we have a button and comment..
						readStage = 0;
						// Labels count from 1, so slot 0 shows "Pic-1".
						b[i].setText("Pic-" + (i + 1));
						b[i].showText(true);
						b[i].setButtonIndex(i);
						// Add button to indexpanel
						add(b[i]);
						i++;
						// numberOfItems counts only entries closed by "~".
						numberOfItems = i;
					} else if (inStr.length() > 0)
						// within comment: add new comment line!
						b[i].setComment(inStr);
					break;
				}
			} catch(IOException e) {
				// The entries read so far are taken out again, so only the static index is shown.
				clearAll();
				numberOfItems = 0;
				return false;
			}
		catch(NullPointerException e) { return true; }
		finally { try { mydis.close(); } catch(IOException e) {} }
		// ok
		return true;
	}

	public int getPicCount() {
		return numberOfItems;
	}

	// Initialize the panel
	public void initIndexPanel() {
		Label indexLabel1 = new Label("ALBUM");
		Label indexLabel2 = new Label("INDEX");

		setFont(new Font("Helvetica", Font.BOLD, 12));
		setBackground(Parent.FrameBackgroundColor);
		// Two columns: the ALBUM/INDEX labels form the first row and buttons follow two per row.
		setLayout(new GridLayout(0, 2, 8, 2));

		indexLabel1.setAlignment(Label.CENTER);
		indexLabel2.setAlignment(Label.CENTER);
		indexLabel1.setForeground(Parent.PromptTextColor);
		indexLabel2.setForeground(Parent.PromptTextColor);

		add(indexLabel1);
		add(indexLabel2);

		// assume the index loads and no image is pending
		isIndexLoaded = true;
		anyImageNotLoaded = false;

	}

	/* Create the static index */
	public boolean createStaticIndex() {
		// Six placeholder buttons that all share one image. No button index or comment is set, and
		// numberOfItems stays 0, so getPicCount reports 0.
		for (int i = 0; i < 6; i++) {
			// Create button with the given filename
			b[i] = new albumPictureButton(Parent);
			b[i].setImageName("photo_album.gif");
			// Set button text
			b[i].setText("Pic-" + (i + 1));
			b[i].showText(true);

			// Add button to indexpanel
			add(b[i]);
		}
		isIndexLoaded = false; // static index created, no index file loaded

		return true;
	}

	public String getIndexFile() {
		// The constructor without a URL has no index file, so the name is empty.
		return (indexFileURL == null) ? "" : indexFileURL.toString();
	}

}
