/*
 * Draws a bevelled AWT button in a raised (UP) or sunken (DOWN) state, showing either a centred
 * text or a scaled image, with an optional three-pixel coloured frame when marked. Each paint
 * builds the picture in an off-screen buffer and copies it to the screen in one step. The setters
 * for mark, image and text visibility repaint at once. buttonPushed returns false here and
 * subclasses override it.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;

class myPictureButton extends Panel
{ Rectangle rect;
  /**
   * displace is the inset in pixels at which the image and the mark frame begin; fontSize is the
   * point size of the text.
   */
  int fontSize=10, displace=2, State;
  boolean bMarked;
  Color MarkColor;
  final int UP=1, DOWN=2;
  Image image;
  String text;
  boolean showText=false; // Whether the PictureButton should display a text?
  Image buffer; Graphics bg;
  
  public myPictureButton()
  {
     MarkColor=Color.cyan;
     State=UP;
  }
  
  public void paint(Graphics g)
  {
     // rect and buffer are taken from the clip rectangle of the first paint and kept, so later
     // paints reuse that size even if the panel is resized.
     if(rect==null){ rect=g.getClipRect();}
     if(buffer==null){ buffer=createImage(rect.width,rect.height); }
     bg=buffer.getGraphics();
     
     bg.setColor(Color.lightGray); // This is the Background of the PictureButton
     bg.fillRect(0, 0, rect.width, rect.height);
     if(State==UP)
     {
          bg.setColor(Color.white);
          // Raised look: a white highlight along the inner top and left, a black shadow on the
          // outer right and bottom, and gray for the outer top-left and inner shadow.
          bg.drawLine(1,1, rect.width-2,1);
          bg.drawLine(1,1, 1,rect.height-3);
          bg.setColor(Color.black);
          bg.drawLine(rect.width-1,0, rect.width-1, rect.height-1);
          bg.drawLine(rect.width-1,rect.height-1, 0, rect.height-1);
          bg.setColor(Color.gray);
          bg.drawLine(0,0, rect.width-1,0);
          bg.drawLine(0,0, 0, rect.height-1);
          bg.drawLine(rect.width-2,1, rect.width-2, rect.height-2);
          bg.drawLine(rect.width-2,rect.height-2, 2, rect.height-2);
          if(showText) // Then draw this text
          {
             Font font=new Font("Dialog",Font.BOLD,fontSize);
             bg.setColor(Color.black);
             bg.setFont(font);
             FontMetrics fm=(bg.getFontMetrics(font));
             // Centring example: with rect at 0,0 and width 60, a 40-pixel string starts at
             // x=(60-0-40)/2=10, and the baseline sits at half of the height plus the font height.
             bg.drawString(text,(rect.width - rect.x - fm.stringWidth(text))/2,
                                  (rect.height- rect.y + fm.getHeight())/2);
          }
          else
          {
            if(image!=null) // Draw the image
            {
               // For a 50x50 button with displace 2, the image is drawn at 2,2 as 46x46, so the
               // bevel lines at the edges stay visible.
               bg.drawImage(image, displace, displace, rect.width-displace-2, rect.height-displace-2,this);
            }
          }
          if(bMarked)
          {
               bg.setColor(MarkColor);
               // Three nested rectangles, each one pixel further in, form a frame three pixels
               // wide.
               bg.drawRect(displace,displace, rect.width-displace-3, rect.height-displace-3);
               bg.drawRect(displace+1,displace+1, rect.width-displace-5, rect.height-displace-5);
               bg.drawRect(displace+2,displace+2, rect.width-displace-7, rect.height-displace-7);
          }
     }
     else
     { // State== Down
          // The sunken look swaps the white and black lines of the raised bevel.
          bg.setColor(Color.black);
          bg.drawLine(1,1, rect.width-2,1);
          bg.drawLine(1,1, 1,rect.height-3);

          bg.setColor(Color.white);
          bg.drawLine(rect.width-1,0, rect.width-1, rect.height-1);
          bg.drawLine(rect.width-1,rect.height-1, 0, rect.height-1);
          bg.setColor(Color.gray);
          bg.drawLine(0,0, rect.width-1,0);
          bg.drawLine(0,0, 0, rect.height-1);
          bg.drawLine(rect.width-2,1, rect.width-2, rect.height-2);
          bg.drawLine(rect.width-2,rect.height-2, 2, rect.height-2);
          if(showText) // Then draw this text
          {
             Font font=new Font("Dialog",Font.PLAIN,fontSize);
             bg.setColor(Color.black);
             bg.setFont(font);
             FontMetrics fm=(bg.getFontMetrics(font));
             bg.drawString(text,(rect.width - rect.x - fm.stringWidth(text))/2,
                                  (rect.height- rect.y + fm.getHeight())/2);
          }
          else
          {
            if(image!=null) // Draw the image
            {
               // When pressed, the image moves one pixel right and down and is shrunk on both
               // sides: a 50x50 button draws it at 3,3 as 44x44.
               bg.drawImage(image, displace+1, displace+1,
                            rect.width-(displace+1)*2,
                            rect.height-(displace+1)*2, this);
            }
          }

          if(bMarked)
          {
               bg.setColor(MarkColor);
               bg.drawRect(displace+1,displace+1, rect.width-(displace+1)*2 -1, rect.height-(displace+1)*2 -1);
               bg.drawRect(displace+2,displace+2, rect.width-(displace+1)*2 -3, rect.height-(displace+1)*2 -3);
               bg.drawRect(displace+3,displace+3, rect.width-(displace+1)*2 -5, rect.height-(displace+1)*2 -5);
          }
     }
     g.drawImage(buffer,0,0,this);
     // Only the buffer's Graphics is disposed, since a new one is made on each paint; g belongs to
     // the caller.
     bg.dispose();
  }

  public void Mark()
  {
      bMarked=true;
      repaint();
  }
  
  public void update(Graphics g)
  {
    // Calling paint directly skips the usual background clear, which would flicker before the
    // buffer covers the whole area.
    paint(g);
  }

  public void Unmark()
  {
      bMarked=false;
      repaint();
  }
  
  public void setImage(Image img)
  {
    image=img;
    repaint();
  }

  public boolean buttonPushed()
  { // button has been pushed..
    return false;
  }
  
  public void setText(String Text)
  {
      text=Text;
  }
  
  public void showText(boolean show)
  {
      showText=show;
      repaint();
  }
}
