/*
 * Holds one public text value; the only constructor replaces the field's initial default.
 */
package herbert.binding.data;

public class ListModelData{
    public String text = "heiheihaha";
    public ListModelData(String s){
        text = s;
    }
}
