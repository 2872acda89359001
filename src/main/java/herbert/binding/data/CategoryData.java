/*
 * Maps a category style code to a drawable id and to a Chinese title; both methods recognise the
 * same six codes: 1, 3, 4, 6, 9 and 10.
 */
package herbert.binding.data;

import herbert.R;

public class CategoryData {
    /**
     * Any other code returns 0, so no resource is given. style must not be null, because a switch
     * on a null String throws NullPointerException.
     */
    public static int getResId(String style){
        int resId = 0;
        switch (style){
            case "1"://名人名曲
                resId = R.drawable.ic_category_famous;
                break;
            case "3"://华语男歌手
                resId = R.drawable.ic_category_chinese_man;
                break;
            case "4"://华语女歌手
                resId = R.drawable.ic_category_chinese_women;
                break;
            case "6"://影视游戏
                resId = R.drawable.ic_category_movie_and_game;
                break;
            case "9"://网友原创
                resId = R.drawable.ic_category_original;
                break;
            case "10"://欧美日韩
                resId = R.drawable.ic_category_foreign;
                break;

        }
        return resId;
    }

    /**
     * Unlike getResId, an unknown code falls back to the title "全部"; for example "2" yields "全部".
     * A null style throws here as well.
     */
    public static String getTitle(String style){
        String title;
        switch (style){
            case "1"://名人名曲
                title = "名人名曲";
                break;
            case "3"://华语男歌手
                title = "华语男歌手";
                break;
            case "4"://华语女歌手
                title = "华语女歌手";
                break;
            case "6"://影视游戏
                title = "影视游戏";
                break;
            case "9"://网友原创
                title = "网友原创";
                break;
            case "10"://欧美日韩
                title = "欧美日韩";
                break;

            default:
                title = "全部";
                break;

        }
        return title;
    }
}
