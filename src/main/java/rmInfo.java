import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/*
   This class creates a widget to specify a Text Info. The object can be
   initialized to a Text along with Font attributes like style (Bold,Plain,
   etc), size, etc. Color attributes for the Background and Foreground
   are also provided. In addition, the alignment of the text relative to
   the Info's Rectangle's position (Left, Center, Right, etc) can be
   set. There are numerous overloaded Method to support this
*/
class rmInfo
{
   // The following contants are for alignment, justification,
   // style, etc..
   public static int LEFT=1, CENTER=2, RIGHT=3;
   /**
    * UNDERLINE is a separate bit, so styles 4 to 7 are underlined variants of PLAIN, BOLD, ITALIC
    * and BOLD|ITALIC.
    */
   public static int PLAIN=0, BOLD=1, ITALIC=2, UNDERLINE=4;
   // OR the last 2 viz: BOLDITALIC=BOLD|ITALIC etc

   private String defaultFontName="Serif"; // What is a sensible default??
   private int defaultStyle=PLAIN, defaultSize=10;
   private Color defaultBackground=Color.white,
                defaultForeground=Color.black;
   private int defaultAlignment=LEFT;

   private String text, fontName;

   private int fontStyle, fontSize, alignment;
   private Color Foreground, Background;

   public String getText(){ return text; }
   public Color getBackground(){ return Background; }
   public rmInfo (String text,
                  Color ForeColor, Color BackColor, int alignment,
                  String fontName, int fontStyle, int fontSize)
   {
     // Defaults come first, so any attribute a constructor leaves out keeps its default value.
     setInfoDefault();
     this.text=text;
     setColor(ForeColor, BackColor);
     setAlignment(alignment);
     setFont(fontName, fontStyle, fontSize);
   }

   public rmInfo(String text)
   {
     setInfoDefault();
     this.text=text;
   }
   
   public rmInfo(String text, Color ForeColor, Color BackColor,
                 int alignment)
   {
     setInfoDefault();
     this.text=text;
     setColor(ForeColor, BackColor);
     setAlignment(alignment);
   }
   
   public rmInfo(String text, Color ForeColor, Color BackColor)
   {
     setInfoDefault();
     this.text=text;
     setColor(ForeColor, BackColor);
   }

   public rmInfo(String text, int alignment)
   {
     setInfoDefault();
     this.text=text;
     setAlignment(alignment);
   }

   public rmInfo(String text, String fontName, int fontStyle,
                 int fontSize)
   {
     setInfoDefault();
     this.text=text;
     setFont(fontName, fontStyle, fontSize);
   }
   
   public void setColor(Color ForeColor, Color BackColor)
   {
     // A null colour leaves the current colour unchanged.
     if(ForeColor!=null)
         Foreground=ForeColor;
     if(BackColor!=null)
         Background=BackColor;
   }
   
   public void setFontName(String fontname)
   {
      if(fontname!=null)
      this.fontName=fontname;
   }
   
   public void setFontSize(int fontSize)
   {
      // -1 means keep the current size, so -1 can never be set as a size.
      if(fontSize!=-1)
      this.fontSize=fontSize;
   }
   
     // -1 (or null for the name) leaves that attribute unchanged
   public void setFont(String fontName, int fontStyle, int fontSize)
   {
     setFontName(fontName); setFontStyle(fontStyle); setFontSize(fontSize);
   }

   public Font getFont(){ return new Font(fontName, fontStyle & ~UNDERLINE, fontSize); }
   
    // The starty of the info's bounding rect has to be passed..
    // (remember Graphics g and Rect(starty) are necessary...)
    // This method returns the new value of starty as well..
   public int drawInfo(Graphics g, int startx, int starty, int width, int height)
   { int margin=5, xOffset;
     g.setFont(getFont());
     FontMetrics fm=g.getFontMetrics();

     g.setColor(getBackground());
     // The background band starts 1 pixel above starty and is 2 pixels taller than a line. It is
     // painted even when text is null.
     g.fillRect(startx, starty-1, width, fm.getHeight()+2);
     g.setColor(getForeground());
     // With line height 12 and descent 3, starting at 20 puts the baseline at 29 and returns 32.
     // Calling again with the returned value stacks the lines.
     starty+=fm.getHeight();

     if(text!=null)
     {
         // RIGHT and LEFT keep a 5-pixel margin. CENTER has none: width 100 and text width 40 give
         // offset 30.
         if(alignment==RIGHT)
             xOffset=width-margin- fm.stringWidth(text);
         else if(alignment==CENTER)
             xOffset=(width-fm.stringWidth(text))/2;
         else  xOffset=margin;

         startx+=xOffset;
         g.drawString(text, startx, starty- fm.getDescent());
         // The underline is a 2-pixel bar starting at the baseline, as wide as the text.
         if(fontStyle>=UNDERLINE && fontStyle<=7) // underlined style
             g.fillRect(startx, starty-fm.getDescent(), fm.stringWidth(text), 2);
     }

     return starty;
   }
   
   public void setAlignment(int alignment)
   {
      // -1 keeps the current alignment. Any other value is stored, even one outside LEFT, CENTER
      // and RIGHT.
      if(alignment!=-1)
          this.alignment=alignment;
   }

   public Color getForeground(){ return Foreground; }
   public int getAlignment(){ return alignment; }
   public void setFontStyle(int fontStyle)
   {
     if(fontStyle!=-1)
      this.fontStyle=fontStyle;
   }

   public void setInfoDefault()
   {
      text="";
      fontName=defaultFontName;
      fontSize=defaultSize;
      fontStyle=defaultStyle;
      alignment=defaultAlignment;
      Foreground=defaultForeground;
      Background=defaultBackground;
   }
}
