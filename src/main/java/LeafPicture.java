/*
 * Draws one album picture on a canvas, scaled by a draw mode and a zoom percentage and centred in
 * the available area. When no image is set it draws fallback text instead, and on request it draws
 * a panel of rmInfo text lines. The first paint measures the clip rectangle and builds an
 * offscreen buffer through the parent. paint calls scalePicture, which sets picDimension and
 * topx/topy for the image draw. The info panel is drawn only once per showInfo call, because paint
 * clears the flag afterwards.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

class LeafPicture extends Canvas {
	/**
	 * Valid draw modes form the range 1..3, which setMode checks.
	 */
	public static int ORIGINAL = 1;
	public static int SHRINK_ONLY = 2;
	public static int SHRINK_AND_STRETCH = 3;
	/**
	 * For example, 50 with an 800x600 area gives picMaxDimension 400x300.
	 */
	private int zoom=100;  // percentage zoom factor
	private Image       picture;   // stores only the picture
	private String      message;
	private int         drawMode;  // controls how image is resized
	private rmInfo      info [];
	private boolean     showInfo;
	/**
	 * Set by scalePicture as the centring offset before padding is added, and clamped at zero.
	 */
	private int         topx, topy; // top left postion of frame
	private int         padx, pady; // padding left and top
	// overall available space
	private Dimension MaxDimension;
	/**
	 * Largest box the scaled picture may fill. It is normally MaxDimension times zoom, but setSize
	 * can replace it directly.
	 */
	private Dimension picMaxDimension;
	private Dimension picDimension;
	 // true if first time around
	private boolean FirstTime=true;
	/**
	 * True until the first paint has measured the clip and created the buffer.
	 */
	private boolean ReDim=true;
	private AlbumLeaf Parent;
	private Image buffer;
	private Graphics bufferg;
    
		/**
		 * Needs MaxDimension already set by paint or setArea. Integer division truncates, so width
		 * 801 at zoom 50 gives 400.
		 */
		public void setZoom(int zoomLevel) { 
			zoom=zoomLevel; 
			picMaxDimension = new Dimension (MaxDimension.width*zoom/100, 
								MaxDimension.height*zoom/100);
			repaint();		
		}
	public LeafPicture (AlbumLeaf parent) {
		Parent = parent;
		initLeafPicture();
	}
	public LeafPicture (AlbumLeaf parent, Image pic) {
		Parent = parent;
		initLeafPicture();
    	setPicture(pic);
	}
	
	public void initLeafPicture() {
		topx = topy = 0;
		padx = pady = 1;
		showInfo = false;
		drawMode = SHRINK_ONLY;
	}

	// falls back to ORIGINAL if an invalid setting is passed in
	public int setMode(int Mode) {
		// Any other value, such as 0 or 4, is stored as ORIGINAL, and the stored mode is returned.
		if (Mode >= ORIGINAL && Mode <= SHRINK_AND_STRETCH)
			drawMode = Mode;
		else
			drawMode = ORIGINAL;
		return (drawMode);
	}	
	
	
	public void paint (Graphics g) {
		if (ReDim) {
			// Measured only while ReDim is set, so later paints keep this size even when a smaller
			// clip is repainted.
			MaxDimension = new Dimension(g.getClipRect().width, g.getClipRect().height);
			picMaxDimension = new Dimension (MaxDimension.width*zoom/100, 
					MaxDimension.height*zoom/100);
			buffer = Parent.createImage(MaxDimension.width, MaxDimension.height);
			bufferg = null;
			ReDim=false;
		}
		// setArea fills bufferg at once, while the paint path fills it here on first use.
		if (bufferg==null) bufferg = buffer.getGraphics();
		if (!showInfo) {
			/* set background color */
			bufferg.setColor(Parent.Parent.LeafBackgroundColor);
			bufferg.fillRect (0, 0, MaxDimension.width, MaxDimension.height);
			/* set forground color */
			bufferg.setColor(Color.black);
			if (picture!=null) {
				/* not all images loaded successfully into memory so first
				   step is to make sure that this image is loaded */
				if (scalePicture()) {
					bufferg.drawImage(picture,topx+padx,topy+pady,
							          picDimension.width,picDimension.height, this);
					// The raised frame sits one pixel outside the picture on every side.
					bufferg.draw3DRect(topx+padx-1,topy+pady-1,
									 picDimension.width+1,picDimension.height+1, true);
				}
			} else {
				Font font = new Font("Helvetica",Font.PLAIN,20);
				bufferg.setFont(font);
				FontMetrics fm = bufferg.getFontMetrics();
				String text ="Sorry, Could Not Load Picture!!";
				bufferg.setColor(Color.black);
				if (FirstTime) {
					FirstTime=false;
				} else {
					// Centred horizontally, with the baseline near one quarter of the height,
					// about half a font height lower.
					bufferg.drawString(text, 
					  (MaxDimension.width-fm.stringWidth(text)) /2,  
					  ((MaxDimension.height)/4)+(fm.getHeight()/2));
				}
				text="Click on the Picture to Display";
				bufferg.drawString(text, 
				  (MaxDimension.width-fm.stringWidth(text)) /2,  
				  ((MaxDimension.height)+(fm.getHeight()))/2);
				if (message != null && message.length()>0) {
					bufferg.setColor(Color.red);
					font = new Font("Helvetica",Font.PLAIN,12);
					bufferg.setFont(font);
					fm = bufferg.getFontMetrics();
					bufferg.drawString(message, 
					  (MaxDimension.width-fm.stringWidth(message)) /2,  
					  ((MaxDimension.height*3/4)+(fm.getHeight()/2)));
				}
			}
			// The whole frame reaches the screen in one copy, so partial drawing is never shown.
			g.drawImage(buffer, 0,0, this);
		} else {
			// draw the info panel
			int sx=10, starty=5, startx=sx;
			int lineSpace=8;		
			int xOffset=5;
			int width=MaxDimension.width-startx*2;
			int alignment;
			if (info != null) {
				g.setColor(Parent.Parent.LeafBackgroundColor);
				g.fillRect(0,0,MaxDimension.width, MaxDimension.height);
				g.setColor(Color.white);
				g.fillRect(startx, starty, MaxDimension.width-startx*2, 
					MaxDimension.height-starty*2);
				// Stops at the first null entry, so the array may be only partly filled.
				for (int i=0;i<info.length && info[i] != null ; i++) {
					starty+=lineSpace;
					startx=sx;				
					alignment=info[i].getAlignment();
					g.setFont(info[i].getFont());
					FontMetrics fm = g.getFontMetrics();
					String sText=info[i].getText();
					if (sText!=null) {	
						// After this, starty is the top of the line's colour band, which is one
						// font height plus descent tall. The text baseline sits one descent above
						// the band's bottom edge minus descent.
						starty+=fm.getHeight();
						if (alignment==rmInfo.RIGHT) {
							// Right-aligned text ends xOffset pixels before the band's right edge.
							startx+=width-xOffset-fm.stringWidth(sText);
						} else if (alignment==rmInfo.CENTER) {
							startx+=(width-fm.stringWidth(sText))/2;
						} else {  // alignment==rmInfo.LEFT
							startx+=xOffset;
						}
						g.setColor(info[i].getBackground());
						g.fillRect(sx, starty, width,fm.getHeight()+fm.getDescent());
						g.setColor(info[i].getForeground());
						g.drawString(sText, startx, starty+fm.getHeight()-fm.getDescent());
					}
				}
			}
			// One-shot flag: the next repaint shows the picture again.
			showInfo=false;
		}
	}
	
	public void setPicture (Image pic) {
		picture = pic;
	}
	
	public void showMessage ( String message ) {
		this.message = message;
		showInfo=false;
		repaint();
	}
	
	// needed to stop flickering
	public void update(Graphics g) {
		paint(g);
	}

	public void showInfo(rmInfo InfoArray[]) {
		info =InfoArray;
		showInfo=true;
		repaint();
	}
	
	/**
	 * Example in SHRINK_ONLY with a 400x300 area, padding 1 and an 800x400 image. Since 800 > 398,
	 * scale is 398/800 and the size becomes 398x199. The height fits, so the final scale is 1,
	 * giving topx=(400-398)/2-1=0 and topy=(300-199)/2-1=49.
	 */
	public boolean scalePicture() {
		float scale=1.0f;    //  default unity scale factor
		
		picDimension = new Dimension(
				    picture.getWidth(this), picture.getHeight(this));
		topy=0; topx=0;
		if ((picDimension.width > 0) && (picDimension.height > 0)) {
			// The longer side is stretched or shrunk to fill first, and the second check shrinks
			// again if the other side then overflows.
			if (drawMode == SHRINK_AND_STRETCH) {
				// if image is landscape shape - base stretch on picMaxDimension.width
				if (picDimension.width > picDimension.height) {
				    scale = (float)(picMaxDimension.width-padx*2)/picDimension.width;
				} else {
				    scale = (float)(picMaxDimension.height-pady*2)/picDimension.height;
				}
				// A non-positive scale happens when padding leaves no room, and then the size is
				// kept.
				scale = (scale <=0) ? 1 : scale;
				picDimension.width = (int)(picDimension.width*scale);
				picDimension.height= (int)(picDimension.height*scale);
				
				// now check if this image exceeds boundaries
				scale=1.0f;
				if (picDimension.height > picMaxDimension.height-pady*2) {
					// exceeds boundaries vertically so base stretch on 
					//  this dimension
					scale = (float) (picMaxDimension.height-pady*2)/picDimension.height;
				} else if (picDimension.width >picMaxDimension.width-padx*2) {
					// exceeds boundaries horizontally so base stretch on
					//  this dimension
				    scale = (float)(picMaxDimension.width-padx*2)/picDimension.width;
				}
			} else if (drawMode == SHRINK_ONLY) {
				if ((picDimension.width > picMaxDimension.width-padx*2) ||
					(picDimension.height > picMaxDimension.height-pady*2)) {

					// image bigger than display area!

					if (picDimension.width>picMaxDimension.width-padx*2) {
						scale = (float)(picMaxDimension.width-padx*2)/picDimension.width;
					}
					
					scale = (scale <=0) ? 1 : scale;
					picDimension.width = (int)(picDimension.width*scale);
					picDimension.height= (int)(picDimension.height*scale);

					// now check if this image exceeds boundaries
					scale=1.0f;
					if (picDimension.height > picMaxDimension.height-pady*2) {
						scale = (float)(picMaxDimension.height-pady*2)/picDimension.height;
					} 				
				}
			}
			// ensure force scale work and recomute new image DIMENSIONS
			scale = (scale <=0) ? 1 : scale;
			picDimension.width = (int)(picDimension.width*scale);
			picDimension.height= (int)(picDimension.height*scale);
			// Centres in the full MaxDimension rather than the zoomed box, and a picture larger
			// than the area starts at zero.
			topx=(MaxDimension.width-picDimension.width)/2 - padx;
			topy=(MaxDimension.height-picDimension.height)/2 - pady;
			topx=(topx<0) ? 0: topx;
			topy=(topy<0) ? 0: topy;
			return true;
		} else {
			return false;
		}
	}					
	
	
	public void setArea (Dimension MaxArea) {
		MaxDimension = MaxArea;
		picMaxDimension = new Dimension (MaxDimension.width*zoom/100, 
							MaxDimension.height*zoom/100);
		buffer = Parent.createImage(MaxDimension.width, MaxDimension.height);
		bufferg = buffer.getGraphics();
	}	
	/**
	 * Overrides Component.setSize(Dimension), so only the picture limit changes, bypassing zoom,
	 * and the canvas itself is not resized.
	 */
	public void setSize (Dimension picMaxArea) {
		picMaxDimension = picMaxArea;
		repaint();
	}		
	public void Show () {
		showInfo=false;
		repaint();
	}		
}
