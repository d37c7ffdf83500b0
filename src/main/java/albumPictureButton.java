/*
 * A thumbnail button in a photo album. On release it asks its PhotoAlbum parent to load its image,
 * if that has not happened yet, and then shows that image and its comment on the larger leaf.
 * mouseDown draws it pressed, and mouseUp runs buttonPushed and then draws it raised again.
 */
import java.awt.Event;

class albumPictureButton extends myPictureButton
{
  int buttonIndex;
  PhotoAlbum Parent;
  String imageName, comment;
  
  public void buttonDown()
  {
     State=DOWN;
     repaint();
  }
  
  public void setParent(PhotoAlbum Parent)
  {
     this.Parent=Parent;
  }

  public albumPictureButton(PhotoAlbum Parent)
  {
     this.Parent=Parent;
     MarkColor=Parent.PictureMarkColor;
  }

  public boolean mouseUp(Event e, int x, int y)
  { // button has been pushed..
    buttonPushed();
    buttonUp();
    return false;
  }
  
  public void setImageName(String iName)
  {
    imageName=iName;
  }

  public String getImageName()
  {
    return imageName;
  }

  public void setComment(String comment)
  {
    this.comment=comment;
  }

  public void setButtonIndex(int idx)
  {
    buttonIndex=idx;
  }
  
  public boolean mouseDown(Event e, int x, int y)
  {
    buttonDown();
    return false;
  }
    
  public boolean buttonPushed()
  { // Load the image onto the larger leaf...
    // When image is null, the loading text is cleared and Parent.loadImage(this) is expected to
    // fill the image field. setImage(image) then hands that field back to itself only to trigger a
    // repaint.
    Parent.setLeafComment("L O A D I N G . . . . ");
    if(image==null)
    { Parent.setLeafComment("");
      Parent.loadImage(this);
      setImage(image);
    }
    // The previous current picture is unmarked before the index moves to this button, so that the
    // old index is still the one unmarked.
    Parent.unmarkCurrentIndexPic();
    Parent.setCurrentPicIndex(buttonIndex);
    Parent.setLeafPicture(image);
    Parent.setLeafComment(comment);
    Parent.showLeaf();
    return true;
  }
  
  public void buttonUp()
  {
     State=UP;
     repaint();
  }
}
