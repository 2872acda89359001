/*
 * Holds one public text value for a list item, set by the constructor.
 */
package fennonex.binding.data;

public class ListModelData {
    public String text = "heiheihaha";

    public ListModelData(String text) {
        this.text = text;
    }
}
