/*
 * Plain string holder for one learning item as nested in a category reply, with its counts, names,
 * image and category path.
 */
package fennonex.network.bean;

public class ScoreBean {
    public String learning_id;
    public String hit_num;
    public String collection_num;
    public String learning_name;
    public String upload_user_name;
    public String image_address;
    public String category_name;
    public String parent_category_name;
}
