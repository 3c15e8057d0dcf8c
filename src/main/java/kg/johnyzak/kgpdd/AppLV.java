/*
 * Bundles one list row's icon resource id, name, description and link, so an adapter can read them
 * by position.
 */
package kg.johnyzak.kgpdd;

// "структура" одного элемента listview
public class AppLV 
{
    public Integer itemImage;
    public String itemName;
    public String itemDesc;
    public String itemLink;
 
    public AppLV(Integer image, String name, String desc, String aklink) 
    {
        this.itemImage = image;
        this.itemName = name;
        this.itemDesc = desc;
        this.itemLink = aklink;
    }
}
