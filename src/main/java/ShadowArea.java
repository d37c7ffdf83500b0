/*
 * Paints a gradient strip that fades from a start colour to an end colour along one edge of the
 * panel. The strip is drawn into an offscreen image, which is then copied to the screen in one
 * call. Callers set the edge, mode, colours and factor, then paint cuts the strip into bands and
 * fills each band one step closer to the end colour. For TOP and BOTTOM, the mode also decides
 * whether the side edges get bands.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;

class ShadowArea extends Panel
{
	/**
	 * Edge values: TOP and BOTTOM fade along the height, LEFT and RIGHT along the width.
	 */
	final int TOP			= 1;
	final int BOTTOM		= 2;
	final int LEFT			= 3;
	final int RIGHT			= 4;
	/**
	 * Mode values, consulted only when the edge is TOP or BOTTOM.
	 */
	final int NOBLEND		= 1;
	final int BLENDBOTH		= 2;
	final int BLENDRIGHT	= 3;
	final int BLENDLEFT		= 4;
	final int HIDE			= 5;
	final int HIDESHOWCORNERS = 6;

	/**
	 * The rectangle and buffer are set on the first paint that has a start colour and are reused
	 * by every later paint.
	 */
	Rectangle rect;
	Image buffer;    
	Graphics bg;
	Color startcolor,endcolor;
	/**
	 * steps sets how many bands the strip is cut into; factor divides each colour step, so a
	 * larger factor gives a shallower fade.
	 */
	int    max,steps,factor;
	float increment;
	int Edge;
	int Mode;

	public ShadowArea()
	{
		initShadowArea();
	}

	public ShadowArea( int Edge )
	{
		initShadowArea();
		this.Edge = Edge;
	}

	public ShadowArea( int Edge, int Mode )
	{
		initShadowArea();
		this.Edge = Edge;
		this.Mode = Mode;
	}

	/**
	 * Sets a new start colour and resets the end colour to black.
	 */
	public void setColor(Color scolor)
	{
		startcolor = scolor;
		endcolor = Color.black;
	}

	public void paint(Graphics g)
	{
		int sred,sgreen,sblue,ered,egreen,eblue;
      
		if( startcolor != null )
		{
			sred = startcolor.getRed();
			sgreen = startcolor.getGreen();
			sblue = startcolor.getBlue();
			ered = endcolor.getRed();
			egreen = endcolor.getGreen();
			eblue = endcolor.getBlue();
	
      		if (rect == null)
			{
 	          	// The buffer takes the size of the clip area of this first paint.
 	          	rect = g.getClipRect();
    	      	buffer = createImage(rect.width, rect.height);
			}

        	bg = buffer.getGraphics();
			bg.setColor( startcolor );
        
			if( Edge == TOP || Edge == BOTTOM )
				max = rect.height;
			else
				max = rect.width;

			// Band size is the extent divided by steps with integer division, at least 1. Example:
			// a width of 25 and 10 steps gives bands 2 wide at i = 0, 2, up to 24, so 13 bands.
			increment = max / steps;
			if ( increment < 1 )
				increment = 1;

			for (int i=0;i<max;i+=((int) increment) )
			{
				// Each channel moves from its previous value, not from the start colour, by the
				// share i/max of what is left, so it never passes the end colour. Example with
				// factor 1, white to black and width 25: 255 at i=0, 235 at i=2, 198 at i=4.
				sred = sred - ((sred - ered)/factor) * i/max;
				sgreen = sgreen - ((sgreen - egreen)/factor) * i/max;
				sblue = sblue - ((sblue - eblue)/factor) * i/max;
        	   	bg.setColor(new Color(sred,sgreen,sblue));
				
				// NOBLEND fills full-width bands. The BLEND modes also draw vertical bands down
				// the sides at the same offset, which stagger the corners.
				if( Edge == TOP )
				{
					if( Mode == NOBLEND )
						bg.fillRect( 0, i , rect.width, (int) increment );
					else if( Mode == BLENDBOTH )
					{
						bg.fillRect( i, i, (rect.width - i*2), (int) increment );
						bg.fillRect( i, i, (int) increment, rect.height );
						bg.fillRect(rect.width-(i+(int) increment), i,(int) increment, rect.height );
					}
					else if( Mode == BLENDLEFT )
					{
						bg.fillRect( i, i, (rect.width - i),(int) increment);
						bg.fillRect( i, i, (int) increment, rect.height );
						bg.fillRect(rect.width-(i+(int) increment), i, (int) increment, rect.height );
					}
					else if( Mode == BLENDRIGHT )
					{
						bg.fillRect( 0, i, (rect.width-i), (int) increment );
						bg.fillRect( i, i, (int) increment, rect.height );
						bg.fillRect(rect.width-(i+(int) increment),i,(int)increment,rect.height);
					}
					else if( Mode == HIDESHOWCORNERS )
					{
						bg.fillRect( i, 0, (int) increment, rect.height );
						bg.fillRect(rect.width-(i+(int) increment),0,(int)increment,rect.height);
					}
				}
				else if( Edge == BOTTOM)
				{
					// Mirrors the TOP cases, with bands counted up from the bottom row.
					if( Mode == NOBLEND )
                  		bg.fillRect(0,rect.height-(i+(int) increment),rect.width, (int) increment);
					else if( Mode == BLENDBOTH)
					{
						bg.fillRect(i,rect.height-(i+(int) increment),(rect.width-i*2),(int) increment);
						bg.fillRect(i,0,(int) increment,rect.height-(i+(int) increment) );
						bg.fillRect(rect.width-(i+(int) increment),0,(int) increment,rect.height-(i+(int) increment));
					}
					else if (Mode == BLENDLEFT)
					{
						bg.fillRect(i,rect.height-(i+(int) increment),(rect.width-i),(int) increment) ;
						bg.fillRect(i,0,(int) increment,rect.height-(i+(int) increment) );                     
						bg.fillRect(rect.width-(i+(int) increment),0,(int) increment,rect.height-(i+(int) increment));
					}
					else if (Mode == BLENDRIGHT)
					{
						bg.fillRect(0,rect.height-(i+(int) increment),rect.width-i, (int) increment);
						bg.fillRect(i,0,(int) increment,rect.height-(i+(int) increment) );   
						bg.fillRect(rect.width-(i+(int) increment),0,(int) increment,rect.height-(i+(int) increment));
					}
					else if( Mode == HIDESHOWCORNERS )
					{
						bg.fillRect( i, 0, (int) increment, rect.height );
						bg.fillRect(rect.width-(i+(int) increment),0,(int)increment,rect.height);
					}

				}
				else if( Edge == LEFT )
					bg.fillRect(i,0,(int) increment,rect.height);
				else if (Edge == RIGHT )
					bg.fillRect(rect.width-(i+(int) increment),0,(int) increment,rect.height);
			}
			// The finished buffer is copied in one call, so the bands are never shown one at a
			// time.
			g.drawImage(buffer, 0, 0, this);  
			bg.dispose();
		}
	}

    public void setEdge( int Edge ) { this.Edge = Edge; }
    /**
     * PhotoAlbum passes only values from 1 to 9 here.
     */
    public void setFactor( int factor ) { this.factor = factor; }
    public void setEndColor(Color ecolor) {endcolor = ecolor;  } 
    public void setStartColor( Color scolor ) { startcolor = scolor; } 

    /**
     * Defaults applied by every constructor before Edge or Mode are overridden: a white-to-black
     * fade from the top, 10 steps, factor 1.
     */
    public void initShadowArea()
	{
		steps = 10;
		factor = 1;
		startcolor = Color.white;
		endcolor = Color.black;
		Mode = NOBLEND;
		Edge = TOP;
	}
}
