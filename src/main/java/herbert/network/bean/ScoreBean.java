/*
 * One score item shared by list responses; every field, counts included, is a String.
 */
package herbert.network.bean;

public class ScoreBean {
    public String category_name, image_address, collection_num, learning_id, parent_category_name, hit_num, upload_user_name, learning_name;
}
