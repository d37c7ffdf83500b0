/*
 * Shows a photo album as an applet. init checks the site license and reads the page parameters;
 * when licensed, it lays out a banner, a picture leaf, control and navigation panels, and a
 * thumbnail index built from an index file. start runs a loader thread that fetches each index
 * picture through loadImage and enables the buttons that got one. The navigation methods press
 * index buttons, and setCurrentPicIndex keeps the current position and the navigation buttons'
 * enabled state in step. The panels are built with a reference to this applet, so init must run
 * before any other method touches them; LoadIndex reruns init and start to switch albums.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.net.MalformedURLException;
import java.net.URL;

public class PhotoAlbum extends Applet implements Runnable
{
   /**
    * Used as the title row of showInfo and as the name in getAppletInfo.
    */
   public String VersionString = "Java Photo Album (rm) v1.4";
   /**
    * init compares the license_agreement parameter with this text, ignoring case.
    */
   public String GeneralLicenseString = "All rights reserved with studio.example, I/we agree to the terms of use @ http://studio.example/PhotoAlbumStudio/terms_of_use.asp";
   /**
    * showInfo fills this array from slot 0: 18 fixed rows, then two more rows for each of the two
    * errors it reports.
    */
   public rmInfo[] info = new rmInfo[22];
   
   /**
    * These panels and the index stay null when init finds a license error, so paint and run test
    * for that case before using them.
    */
   private AlbumLeaf               leaf;
   private IndexPanel              index;
   private BannerPanel             bannerpanel;
   private AlbumControlPanel       cpanel;
   private AlbumNavigationPanel    navpanel;
   
   /**
    * Set to -1 by init, so no picture is current until one is selected; unmarkCurrentIndexPic
    * range-checks it for that reason.
    */
   private int                     currentPicIndex;

   /**
    * The loader thread. start creates one when this is null and resumes it otherwise.
    */
   Thread                          thread;
   
   private int                     PicWidth;
   private int                     PicHeight;

   private String                  m_license_string;
   /**
    * Replaced by the index_file parameter when the page gives one, and by the argument of
    * LoadIndex.
    */
   private String                  m_index_file = "photo_index.dat";
   
   private String                  m_index_base; // no file name here, dir / url base only
   /**
    * Taken from image_base, defaulting to images/, and given a trailing slash before it is
    * resolved against the code base into ImageBase.
    */
   private String                  m_image_base;
 
	private URL						ImageBase;
	private URL						IndexBase;

	/**
	 * Names of the applet parameters that getParameters reads.
	 */
	private	final String	PARAM_license         		= "license_agreement";
    private	final String	PARAM_index_file            = "index_file";
	private	final String	PARAM_index_base          	= "index_base";
	private	final String	PARAM_image_base          	= "image_base";
	private	final String	PARAM_picture_width			= "width";
	private	final String	PARAM_picture_height		= "height";
	private	final String	PARAM_frame_bg_color		= "frame_bg_color";
	private	final String	PARAM_picture_bg_color		= "picture_bg_color";
	private	final String	PARAM_picture_text_color	= "picture_text_color";
	private	final String	PARAM_picture_mark_color	= "picture_mark_color";
	private	final String	PARAM_prompt_color			= "text_prompt_color";
	private	final String	PARAM_shadow_dark_color		= "shadow_dark_color";
	private	final String	PARAM_shadow_light_color	= "shadow_light_color";
    private final String	PARAM_shadow_blend_factor   = "shadow_blend_factor";
	private	final String	PARAM_title_text			= "title_text";
	private	final String	PARAM_title_text_color		= "title_text_color";
	private	final String	PARAM_default_pic_mode		= "default_pic_mode";
	/**
	 * True when the code base is not licensed and no matching license_agreement text was given;
	 * init then builds no panels.
	 */
	private boolean         m_LicError		      		= false;
    
	/**
	 * Defaults that getParameters replaces when the matching parameter parses as a hex RGB value.
	 */
	public Color	PictureMarkColor	= Color.red;
	public Color	FrameBackgroundColor= new Color(Integer.parseInt("77CCFF",16));
	public Color	LeafBackgroundColor = Color.gray;
	public Color	LeafTextColor		= Color.white;
	public Color	PromptTextColor		= Color.white;
	public Color	ShadowDarkColor		= Color.black;
	public Color	ShadowLightColor	= Color.black;
	/**
	 * Passed to ShadowArea.setFactor; getParameters accepts only values from 1 to 9.
	 */
	public int		FrameShadowFactor	= 1;
	/**
	 * Scratch value shared by the parameter parsing steps in getParameters.
	 */
	private	int		m_dummy;
	/**
	 * Initial display mode for the leaf and the control panel, applied by init through
	 * setLeafMode.
	 */
	private int		m_DefaultPicMode	= LeafPicture.ORIGINAL;

	public  String  m_TitleText        	= "";
	public  Color   TitleTextColor		= Color.blue;

    private String[] listAlbums = { 
                                    "sea_ranier1_photo_index.dat",
                                    "sea_falls_photo_index.dat"
                                  };


    /**
     * Clearing the reference makes the next start() create a fresh loader thread rather than
     * resume this one, and makes this one end after the picture it is loading.
     */
    public void stop()
    {
		if (thread != null)
		{
			thread = null;
		}
    }

    
    
    public void unmarkCurrentIndexPic()
    {
    	// currentPicIndex is -1 right after init, so the range check keeps this call from indexing
    	// outside the button array.
    	if ((currentPicIndex >= 0) && (currentPicIndex < index.getPicCount()))
    	{
    		index.b[currentPicIndex].Unmark();
    	}
    }



    public void paint(Graphics g)
    {
        // With a license error the leaf was never built, so only the message is drawn, using the
        // given Graphics.
        if(!m_LicError)
        {
            leaf.show();
        }
        else
        {
            g.drawString("Your Site (" + getCodeBase().toString() + ") is not licensed to run Java Photo Album (rm)!!", 20, 50);
        }
    }



    /**
     * Sets the same mode on the control panel and the leaf so the two stay in agreement.
     */
    public void setLeafMode(int Mode)
    {
    	cpanel.setMode(Mode);
    	leaf.setMode(Mode);
    }

   
    
    /**
     * Marks the button at idx and enables First/Prev unless idx is 0, and Last/Next unless idx is
     * the last index. Example: with 5 pictures and idx 4, First and Prev are enabled and Last and
     * Next are disabled. With a single picture, all four are disabled.
     */
    public void setCurrentPicIndex(int idx)
    {
    	currentPicIndex = idx;
    	index.b[currentPicIndex].Mark();
    	
    	if (currentPicIndex == 0)
    	{
    		navpanel.bFirst.setEnabled(false);
    		navpanel.bPrev.setEnabled(false);
    	}
    	else
    	{
    		navpanel.bFirst.setEnabled(true);
    		navpanel.bPrev.setEnabled(true);
    	}

    	if (currentPicIndex == index.getPicCount()-1)
    	{
    		navpanel.bLast.setEnabled(false);
    		navpanel.bNext.setEnabled(false);
    	}
    	else
    	{
    		navpanel.bLast.setEnabled(true);
    		navpanel.bNext.setEnabled(true);
    	}
    }



    public String[][] getParameterInfo()
    {
        String[][] info = {
            { "index_file", "String", "Name (only name) of the file which conatins the Content Index for the Photo Album" },
            { "image_base", "String", "Absolute or Relative to CodeBase, Path for Directory of Images of Photographs" },
        };
        return info;
    }



    public void showDebugInfo(String message)
    {
    	bannerpanel.showDebugInfo(message);
    }

    
    
    public void destroy()
	{
	}



    /**
     * At the last index this does nothing; otherwise it marks the next button and presses it.
     */
    public void showNext()
    {
        if(currentPicIndex < (index.getPicCount()-1))
        {
        	index.b[currentPicIndex + 1].Mark();
        	index.b[currentPicIndex + 1].buttonPushed();
        }
    }



    public void setLeafPicture(Image pic)
    {
        leaf.setPicture(pic);
    }



    public void showPrevious()
    {
    	if(currentPicIndex > 0)
    	{
        	index.b[currentPicIndex - 1].Mark();
        	index.b[currentPicIndex - 1].buttonPushed();
    	}
    }



    /**
     * Does nothing for an empty index. Unlike showNext, it presses the last button without calling
     * Mark first.
     */
    public void showLast()
    {
    	if(index.getPicCount() > 0)
    	{
        	index.b[index.getPicCount() - 1].buttonPushed();
    	}
    }



    public void showLeafMessage(String message)
    {
    	leaf.showMessage(message);
    }



    public void zoomPictureArea(int zoomLevel)
    {
    	leaf.zoomPictureSize( zoomLevel );
    }



    /**
     * Presses button 0 through its full down, pushed and up sequence, so the index must hold at
     * least one button.
     */
    public void showFirst()
    {
    	index.b[0].buttonDown();
    	index.b[0].buttonPushed();
    	index.b[0].buttonUp();
    }


    
    public void setLeafComment(String Comment)
    {
    	leaf.setComment(Comment);
    }



    /**
     * Called on the loader thread. Returns true only when the picture fully loads without tracker
     * errors, and only then stores it in pb.image.
     */
    public boolean loadImage(albumPictureButton pb)
    {
    	MediaTracker mt = new MediaTracker(this);
    	Image image;

    	try
    	{
    		// The image name is resolved relative to ImageBase, so a base ending in images/ and
    		// the name a.jpg give images/a.jpg under the code base.
    		image = getImage(new URL(ImageBase, pb.getImageName()));
    	}
    	catch(MalformedURLException e)
    	{
    		return false;
    	}
    	catch(java.lang.SecurityException e)
    	{
    		showStatus("(Security Violation) Couldn't open Picture - " + pb.getImageName());
    		// Security failures are reported both in the status bar and on the leaf; the other
    		// failures return false silently.
    		showLeafMessage("(Security Violation) Couldn't open Picture - : " + pb.getImageName());
    		return false;
    	}
    	catch(java.lang.NullPointerException e)
    	{
			return false;
    	}
 
    	// getImage returns before any data arrives. The tracker blocks this thread in waitForAll
    	// until the image completes or fails.
    	mt.addImage(image, 0);

    	try
    	{
    		mt.waitForAll();
    	}
    	catch(java.lang.SecurityException e)
    	{
    		showStatus("(Security Violation) Couldn't open Picture - " + pb.getImageName());
    		showLeafMessage("(Security Violation) Couldn't open Picture - : " + pb.getImageName());
    		return false;
    	}
    	catch(java.lang.InterruptedException e)
    	{
    		return false;
    	}
    	catch(java.lang.NullPointerException e)
    	{
			showStatus("Oops! I got Null Pointer Exception while reading image");
			return false;
    	}
    	catch(java.lang.Exception e)
    	{
    		return false;
    	}
    	
    	// Any error recorded by the tracker counts as a failed load, even after waitForAll has
    	// returned normally.
    	if(!mt.isErrorAny())
    	{
    		pb.image = image;
			return true;
    	}
    	
    	return false;
    }



    public void showLeaf()
    {
        leaf.show();
    }



    /**
     * Builds the rows of the about screen in info and hands them to the leaf. Error rows are
     * appended only for a failed index load or for pictures that could not be loaded.
     */
    public void showInfo()
    {
		int i = 0;
		int fontSize = 12;
		// Keeps the base size at 8 or more; at 12 the title row is 30 and the spacer rows are 8.
		fontSize = (fontSize < 8) ? 8 : fontSize;


	    info[i++] = new rmInfo(VersionString, Color.blue, null, rmInfo.CENTER, null, rmInfo.BOLD + rmInfo.UNDERLINE, fontSize*2+6);

		info[i++] = new rmInfo(null, null, Color.white, -1, null, -1, fontSize-4);
		info[i++] = new rmInfo(null, null, Color.white, -1, null, -1, fontSize-4);
		info[i++] = new rmInfo(null, null, Color.white, -1, null, -1, fontSize-4);
		info[i++] = new rmInfo("DESIGNED, DEVELOPED AND CONCEPT by AD.", Color.orange, Color.black, rmInfo.CENTER, null, -1, fontSize);
		info[i++] = new rmInfo(null, null, Color.yellow, -1, null, -1, fontSize-4);
		info[i++] = new rmInfo("This photo album has been created using Photo Album Studio by studio.example", null, null, rmInfo.CENTER, null, -1, fontSize);
		info[i++] = new rmInfo("Web - http://studio.example/PhotoAlbumStudio     EMail - PhotoAlbumStudio@studio.example", null, null, rmInfo.CENTER, null, -1, fontSize);
		info[i++] = new rmInfo(null, null, Color.white, -1, null, -1, fontSize-4);
		info[i++] = new rmInfo("Best viewed with 800x600 resolution or higher", null, null, rmInfo.CENTER, null, -1, fontSize);
		info[i++] = new rmInfo(null, null, Color.white, -1, null, -1, fontSize-4);
		info[i++] = new rmInfo("Copyright 1998-2002 (c) studio.example, All rights reserved.", Color.magenta, Color.black, rmInfo.CENTER, null, -1, fontSize);
		info[i++] = new rmInfo("Web - http://studio.example/JavaPhotoAlbum     EMail - JavaPhotoAlbum@studio.example", null, null, rmInfo.CENTER, null, -1, fontSize);
		info[i++] = new rmInfo(null, null, Color.yellow, -1, null, -1, fontSize-4);
		info[i++] = new rmInfo(null, null, Color.yellow, -1, null, -1, fontSize-4);
		info[i++] = new rmInfo("DISCLAIMER", Color.red, null, rmInfo.CENTER, "ARIAL", rmInfo.BOLD + rmInfo.UNDERLINE, fontSize+2);
		info[i++] = new rmInfo("All the pictures/captions displayed by this aplication are responsibility of the author/publisher of this album.", Color.red, null, rmInfo.CENTER, "ARIAL", -1, fontSize);

		info[i++] = new rmInfo(null, null, Color.yellow, -1, null, -1, fontSize-4);
		// Each failure adds two rows, so at most 22 rows are filled, which is the array's length.
		if(!index.isIndexOK())
        {
			info[i++] = new rmInfo("Photo Index - " + index.getIndexFile(), Color.darkGray, Color.lightGray, -1, null, -1, fontSize);
			info[i++] = new rmInfo("ERROR: Photo Index Could Not Be Loaded !!  Demo Index is in Effect.", Color.red, Color.yellow, rmInfo.RIGHT, null, -1, fontSize);
		}
		if(index.anyImageNotLoaded())
        {
			info[i++] = new rmInfo("Image Base - " + ImageBase.toString(), Color.darkGray, Color.lightGray, -1, null, -1, fontSize);
			info[i++] = new rmInfo("ERROR: Some or all image(s) could not be Loaded !!", Color.red, Color.yellow, rmInfo.RIGHT, null, -1, fontSize);
        }

		leaf.showInfo( info );
    }



    /**
     * stop clears the field, so a start after stop builds a new thread. A non-null field is a
     * suspended loader, which is resumed.
     */
    public void start()
    {
		if (thread == null)
		{
			thread = new Thread( this );
			thread.start();
		}
		else
		{
			thread.resume();
		}
    }



    public String getAppletInfo()
    {
		return "Name: " + VersionString + "\r\n" +
	   		"Author: Alex Doe\r\n" +
	   		"Copyright: (c)1999, Alex Doe";
    }



    /**
     * Loads pictures one at a time on the loader thread. Buttons that already hold an image are
     * skipped, so a rerun after a restart does not fetch them again. Example: 10 pictures with 8
     * loaded ends with "Total:10 Loaded:8 Couldn't load:2". A loader that stop() has let go of
     * keeps to the index it started with and ends without reporting.
     */
    private void LoadPictures()
    {
    	// The local copy keeps the loop on one index even if LoadIndex replaces this.index while
    	// loading.
    	IndexPanel index = this.index;
    	int picCount = index.getPicCount();
    	int loadedCount = 0;
    	
    	try
    	{
    		// The loop ends early once thread no longer refers to this thread, which is how stop
    		// and LoadIndex end a running loader.
    		for(int i=0;i<picCount && thread == Thread.currentThread();i++)
    		{
    			// Only buttons without an image are fetched and reported in the status line.
    			if(index.b[i].image == null)
    			{
    				showStatus("Total:"+picCount+" Loaded:"+loadedCount + " Loading #"+(i+1));
        			loadImage(index.b[i]);
    			}

    			if(index.b[i].image != null)
        		{
    				loadedCount++;
    				index.b[i].setEnabled(true);
    				index.b[i].setImage(index.b[i].image);
    				index.b[i].showText(false);
        		}
        		else
        		{
        			// Recording the failure makes showInfo add its image-error rows; the button is
        			// disabled so it cannot be selected.
        			index.setNotAllLoaded();
        			index.b[i].disable();
        		}
    		}
    		if(thread == Thread.currentThread())
    			showStatus("Total:" +picCount + " Loaded:"+loadedCount+" Couldn't load:"+(picCount-loadedCount));
        }
        catch(java.lang.Exception e)
        {
        	// On an exception the thread held in the field is suspended; a later start finds the
        	// field set and resumes it.
        	thread.suspend();
   		}
    }



    /**
     * Reads every page parameter. A missing parameter, or a value that fails to parse or falls out
     * of range, leaves the current default in place.
     */
    public void getParameters()
    {
        m_image_base = getParameter(PARAM_image_base);
		if(m_image_base == null) { m_image_base = "images/"; }
		try
        {
        	// Adds a slash unless the value already ends in a forward or back slash. Example:
        	// photos becomes photos/, so names resolve inside that directory.
        	if(
                (m_image_base.charAt(m_image_base.length()-1) != '/') &&
                (m_image_base.charAt(m_image_base.length()-1) != '\\')
              )
            {
        		m_image_base = m_image_base + "/";
            }
        	ImageBase = new URL(getCodeBase(), m_image_base);
        }
        catch(MalformedURLException e)
        {
            ImageBase = getCodeBase();
        }
        catch(StringIndexOutOfBoundsException e)
        {
            ImageBase = getCodeBase();
        }

    	try 	{	m_license_string	= getParameter(PARAM_license); 
    				if(m_license_string == null) m_license_string = "";
    			}catch(NullPointerException e)	{	m_license_string = ""; }
		
		if(getParameter(PARAM_index_file) != null) { m_index_file = getParameter(PARAM_index_file); }

		m_index_base = getParameter(PARAM_index_base);
		// Without index_base, the index file is looked up next to the applet's code base.
		if(m_index_base == null) { IndexBase = getCodeBase(); }
        else
        {
            try
            {
            	if(
                    (m_index_base.charAt(m_index_base.length()-1) != '/') &&
                    (m_index_base.charAt(m_index_base.length()-1) != '\\')
                  )
                {
            		m_index_base = m_index_base + "/";
                }
            	IndexBase = new URL(getCodeBase(), m_index_base);
            }
            catch(MalformedURLException e)
            {
            	IndexBase = getCodeBase();
            }
            catch(StringIndexOutOfBoundsException e)
            {
            	IndexBase = getCodeBase();
            }
        }

		try	{ m_TitleText = getParameter(PARAM_title_text); 
		      if(m_TitleText == null) m_TitleText = "";
		} catch(NullPointerException e)	{ m_TitleText = ""; }

		// Read as hex and accepted only between ORIGINAL and SHRINK_AND_STRETCH.
		if(getParameter(PARAM_default_pic_mode) != null)	{	try	{ m_dummy = Integer.parseInt(getParameter(PARAM_default_pic_mode),16); if(m_dummy >= LeafPicture.ORIGINAL && m_dummy <= LeafPicture.SHRINK_AND_STRETCH) m_DefaultPicMode = m_dummy; } catch (NumberFormatException e) {}	}
		// Colours are parsed as hex RGB, so FF0000 gives pure red; a malformed value is ignored.
		if(getParameter(PARAM_title_text_color) != null)	{	try	{ m_dummy = Integer.parseInt(getParameter(PARAM_title_text_color),16); TitleTextColor = new Color(m_dummy); } catch (NumberFormatException e) {}	}
		if(getParameter(PARAM_picture_mark_color) != null)	{	try	{ m_dummy = Integer.parseInt(getParameter(PARAM_picture_mark_color),16); PictureMarkColor = new Color(m_dummy); } catch (NumberFormatException e) {}	}
		if(getParameter(PARAM_frame_bg_color) != null)	{	try	{ m_dummy = Integer.parseInt(getParameter(PARAM_frame_bg_color),16); FrameBackgroundColor = new Color(m_dummy); } catch (NumberFormatException e) {}	}
		if(getParameter(PARAM_shadow_dark_color) != null)	{	try	{ m_dummy = Integer.parseInt(getParameter(PARAM_shadow_dark_color),16); ShadowDarkColor = new Color(m_dummy); } catch (NumberFormatException e) {}	}
		if(getParameter(PARAM_shadow_light_color) != null)	{	try	{ m_dummy = Integer.parseInt(getParameter(PARAM_shadow_light_color),16); ShadowLightColor = new Color(m_dummy); } catch (NumberFormatException e) {}	}
		// Unlike the colours, this one is parsed as decimal, and only 1 to 9 is kept.
		if(getParameter(PARAM_shadow_blend_factor) != null)	{	try	{ m_dummy = Integer.parseInt(getParameter(PARAM_shadow_blend_factor)); if(m_dummy > 0 && m_dummy < 10) FrameShadowFactor = m_dummy; } catch (NumberFormatException e) {}	}
		if(getParameter(PARAM_picture_bg_color) != null)	{	try	{ m_dummy = Integer.parseInt(getParameter(PARAM_picture_bg_color),16); LeafBackgroundColor = new Color(m_dummy); } catch (NumberFormatException e) {}	}
		if(getParameter(PARAM_picture_text_color) != null)	{	try	{ m_dummy = Integer.parseInt(getParameter(PARAM_picture_text_color),16); LeafTextColor = new Color(m_dummy); } catch (NumberFormatException e) {}	}
		if(getParameter(PARAM_prompt_color) != null)	{	try	{ m_dummy = Integer.parseInt(getParameter(PARAM_prompt_color),16); PromptTextColor = new Color(m_dummy); } catch (NumberFormatException e) {}	}
    }



    public void run()
	{
        // index is null when init stopped at a license error, so nothing is loaded then.
        if(index != null)
        {
        	LoadPictures();
        }
    }



    public void init()
    {
        siteLicense sl = new siteLicense();
        m_LicError = !sl.isSiteLicensed(getCodeBase());

        // Must run before the panels are built: it sets the license text checked next, the bases
        // and index file name used for the index URL, and the colours and factor given to the
        // shadow strip.
        getParameters();

		// agreeing to the general license terms also licenses the site
        if(m_license_string.equalsIgnoreCase(GeneralLicenseString)) { m_LicError = false; }

        if(!m_LicError)
        {
            setLayout(new BorderLayout());

            bannerpanel = new BannerPanel( this );
            add("North", bannerpanel);

            leaf = new AlbumLeaf( this );
            add("Center", leaf);

            cpanel = new AlbumControlPanel( this );
            add("South", cpanel);

            navpanel = new AlbumNavigationPanel(this);
            add("East", navpanel);

            try
            {
                // The index is read from m_index_file resolved against IndexBase; a malformed URL
                // falls back to the IndexPanel constructor that takes no file.
                index = new IndexPanel( this, new URL(IndexBase, m_index_file) );
            }
            catch(MalformedURLException e)
            {
                index = new IndexPanel( this );
            }

			Panel dummy = new Panel();
			// LEFT is an instance constant, so a temporary ShadowArea is built only to read it.
			// The strip fades from ShadowLightColor into the frame colour beside the index.
			ShadowArea lt = new ShadowArea( new ShadowArea().LEFT );
			dummy.setLayout(new BorderLayout());
            dummy.setBackground(FrameBackgroundColor);

            lt.setStartColor(ShadowLightColor);
			lt.setEndColor(FrameBackgroundColor);
			lt.setFactor(FrameShadowFactor);
            dummy.add("West",lt);
            dummy.add("Center",index);
            add("West",dummy);

            // Reset before showFirst so that no stale index from an earlier init is treated as
            // current.
            currentPicIndex = -1;

            setLeafMode(m_DefaultPicMode);
			showFirst();
       }
    }



	/**
	 * Switches to another index file by rerunning init and start, in place of the panels shown and
	 * with a fresh loader thread. init re-reads the parameters, so an index_file parameter, when
	 * present, replaces iFile.
	 */
	public String LoadIndex(String iFile)
	{
		m_index_file = iFile;
		stop();
		// Without removeAll, the old panels would stay in the applet beside the ones init adds.
		removeAll();
		init();
		// Lays out the newly added components, since the applet is already showing.
		validate();
		start();
		return(m_index_file);
	}

}
