/*
 * Maps category id strings to a drawable resource and a display title; any id outside the six
 * handled cases gives 0 and the default title.
 */
package fennonex.binding.data;

import fennonex.R;

public class CategoryData {
    public static int getResId(String categoryID) {
        // Switching on a null id throws NullPointerException, as any Java string switch does.
        switch (categoryID) {
            case "1":
                return R.drawable.ic_category_famous;
            case "10":
                return R.drawable.ic_category_foreign;
            case "3":
                return R.drawable.ic_category_chinese_man;
            case "4":
                return R.drawable.ic_category_chinese_women;
            case "6":
                return R.drawable.ic_category_movie_and_game;
            case "9":
                return R.drawable.ic_category_original;
            default:
                // Zero is not a valid Android resource id, so any other id yields no drawable.
                return 0;
        }
    }

    public static String getTitle(String categoryID) {
        switch (categoryID) {
            case "1":
                return "名人名曲";
            case "10":
                return "欧美日韩";
            case "3":
                return "华语男歌手";
            case "4":
                return "华语女歌手";
            case "6":
                return "影视游戏";
            case "9":
                return "网友原创";
            default:
                return "全部";
        }
    }
}
