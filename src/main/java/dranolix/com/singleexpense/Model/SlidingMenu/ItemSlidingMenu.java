/*
 * One row of the sliding menu. It is either a group header that carries only a name, or an entry
 * that carries an icon id and a label; the constructor used decides which kind it is.
 */
package dranolix.com.singleexpense.Model.SlidingMenu;

public class ItemSlidingMenu {

    public String HeaderName;
    /**
     * Defaults to false, so an entry row reads as a non-header. Only the header constructor or
     * setGroupHeader sets it to true.
     */
    public boolean isGroupHeader = false;
    int int_MenuIcon;
    String str_Menu;

    public String getStr_Menu() {
        return str_Menu;
    }

    public void setStr_Menu(String str_Menu) {
        this.str_Menu = str_Menu;
    }

    /**
     * Builds an entry row and leaves HeaderName null.
     */
    public ItemSlidingMenu(int int_MenuIcon, String str_Menu) {
        this.int_MenuIcon = int_MenuIcon;
        this.str_Menu = str_Menu;
    }

    /**
     * Builds a header row and leaves the icon at 0 and the label null.
     */
    public ItemSlidingMenu(String HeaderName) {
        this.HeaderName = HeaderName;
        isGroupHeader = true;
    }

    public String getHeaderName() {
        return HeaderName;
    }

    public void setHeaderName(String HeaderName) {
        this.HeaderName = HeaderName;
    }

    public boolean isGroupHeader() {
        return isGroupHeader;
    }

    public void setGroupHeader(boolean groupHeader) {
        isGroupHeader = groupHeader;
    }

    public int getInt_MenuIcon() {
        return int_MenuIcon;
    }

    public void setInt_MenuIcon(int int_MenuIcon) {
        this.int_MenuIcon = int_MenuIcon;
    }

}
