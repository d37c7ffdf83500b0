/*
 * Checks a page URL against a fixed list of site directory strings. A URL not starting with "http"
 * is accepted at once; otherwise its string form must exactly equal one entry.
 */
import java.net.URL;

class siteLicense
{ // Add the licensed site directories here..
   private String[] licensedSite={"http://members.example/albumowner/PhotoAlbum/",
                                  "http://members.example/albumowner/PhotoAlbum/users/",
                                  "http://albumowner.example/PhotoAlbum/",
                                  "http://albumowner.example/PhotoAlbum/users/",
                                  "http://albumowner.example/cgi-bin/PhotoAlbum/",
                                  "http://albumowner.example/cgi-bin/PhotoAlbum/users/"};
   
   public boolean isSiteLicensed( URL thisSiteURL)
   {
      String thisSite= thisSiteURL.toString();
      // If it isn't http then it is of type "file" 
      if(!thisSite.startsWith("http")) return true;
      for(int i= 0; i< licensedSite.length; i++)
      {
        // An empty entry makes charAt(-1) throw, which ends the whole check with false, even if
        // later entries would match.
        try{
              // An entry lacking a trailing slash or backslash gets "/" appended in place, so the
              // stored array that getLicensedSites hands out is changed by the check.
              if(licensedSite[i].charAt(licensedSite[i].length()- 1)!= '/' && 
                  licensedSite[i].charAt(licensedSite[i].length()- 1)!= '\\') // for safety...
                 licensedSite[i]+="/";
              if(thisSite.equals(licensedSite[i])) return true;
           }
        catch(StringIndexOutOfBoundsException e){ return false; }
      }
      return false;
   }

   public String[] getLicensedSites()
   {
      return licensedSite;
   }
      
   public int getLicensedSitesCount()
   {
      return licensedSite.length;
   }
}
