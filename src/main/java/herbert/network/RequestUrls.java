/*
 * Holds the server endpoint addresses as string constants and builds share links. Each constant
 * joins one base address, which ends in an open query parameter, with a route path, so the route
 * is sent as that parameter's value rather than as a URL path. Because these are compile-time
 * constant strings, Java copies their values into any class that reads them. Changing a base
 * address therefore requires recompiling those callers as well.
 */
package herbert.network;

public class RequestUrls {

    private static final String testBaseUrl = "http://scores-test.example/?urlparam=";
    private static final String baseUrl = "http://scores.example/?urlparam=";
    private static final String defaultBaseUrl = "http://scores.example/?urlparam=";

    /**
     * Concatenation adds no separator. For example, UrlCategory is the base address immediately
     * followed by pad/category/getlistdata, so any needed separator must be part of the route
     * itself.
     */
    public static final String UrlCategory = defaultBaseUrl + "pad/category/getlistdata";
    public static final String UrlHotList = defaultBaseUrl + "pad/hot/getdatalist";
    public static final String UrlHomeTopHot = defaultBaseUrl + "pad/hot/getlisttop10";
    public static final String UrlHome = defaultBaseUrl + "pad/index/getindexdata";
    public static final String UrlSearchResult = defaultBaseUrl + "pad/search/searchdata";
    public static final String UrlSearchHint = defaultBaseUrl + "pad/search/getsearchprompt";
    public static final String UrlHotSearch = defaultBaseUrl + "pad/search/getsearchhotkey";
    public static final String UrlNewList = defaultBaseUrl + "pad/newlist/getdatalist";
    public static final String UrlHomeNewList = defaultBaseUrl + "pad/newlist/getnewlist";
    public static final String UrlCategoryById = defaultBaseUrl + "pad/category/getlistbyparentid";
    public static final String UrlScoreDetail = defaultBaseUrl + "pad/detail/getlearninginfobyid";
    public static final String UrlClassicScoreDetail = defaultBaseUrl + "pad/detail/getbookinfobyid";
    public static final String UrlLike = defaultBaseUrl + "pad/detail/supportlearningorbook";
    public static final String UrlScoreComments = defaultBaseUrl + "pad/detail/getcommentlistbyid";
    public static final String UrlFeedback = defaultBaseUrl + "pad/detail/setuserfeedback";
    public static final String UrlComposerList = defaultBaseUrl + "pad/performer/getdatalist";
    public static final String UrlComposerDetail = defaultBaseUrl + "pad/performer/getperformerinfo";
    public static final String UrlWorksDetail = defaultBaseUrl + "pad/performer/getworksdatainfo";
    public static final String UrlCollectScore = defaultBaseUrl + "cginfo/userinfo/usercollectionlearning";
    public static final String UrlCancelCollectScore = defaultBaseUrl + "cginfo/userinfo/usercancelcollectionlearning";
    public static final String UrlCancelCollectScores = defaultBaseUrl + "cginfo/userinfo/userbatchcancelcollectionlearning";
    public static final String UrlSendCode = defaultBaseUrl+ "cginfo/userinfo/sendsms";
    public static final String UrlRegister = defaultBaseUrl + "cginfo/userinfo/regiestappuserinfo";
    public static final String UrlUserLogin = defaultBaseUrl + "cginfo/userinfo/loginapp";
    public static final String UrlUserCollections = defaultBaseUrl + "cginfo/userinfo/getcollectionlearnings";
    public static final String UrlUserInfo = defaultBaseUrl + "cginfo/userinfo/getuserinfobyuid";
    public static final String UrlModifyUserInfo = defaultBaseUrl + "cginfo/userinfo/updateuserinfo";
    public static final String UrlModifyFace = defaultBaseUrl + "cginfo/userinfo/uploadportraitimage";
    public static final String UrlUpdate = defaultBaseUrl + "cginfo/userinfo/getnewestversioninfo";
    public static final String UrlPatch = defaultBaseUrl + "android/patch";
    public static final String UrlDownload = defaultBaseUrl + "cginfo/userinfo/userdownload";
    public static final String UrlFindPassword = defaultBaseUrl + "cginfo/userinfo/rebuildpassword";
    public static final String UrlBindSocial = defaultBaseUrl + "cginfo/userinfo/bindloginapp";
    public static final String UrlBindSocialConfirm = defaultBaseUrl + "cginfo/userinfo/authorizeduser";
    public static final String UrlBindPhone = defaultBaseUrl + "cginfo/userinfo/loginbindphone";
    public static final String UrlSetBind = defaultBaseUrl + "cginfo/userinfo/setbindinglogin";
    public static final String UrlCancelMoveTop = defaultBaseUrl + "cginfo/userinfo/usertopcollectionlearning";

    /**
     * The only constant that is extended at run time, by getShareUrl.
     */
    public static final String UrlShare = defaultBaseUrl + "h5/pad/index";

    /**
     * Arguments are appended with '&' because the base address already contains '?'. Values are
     * inserted as given, with no URL encoding. For example, id 42, isClassic false and a null
     * userId give UrlShare followed by "&id=42&datatype=1". A null userId omits the uid argument,
     * while a null id is written as the text null by string concatenation.
     */
    static public String getShareUrl(String id, boolean isClassic, String userId) {
        String shareUrl = UrlShare + "&id=" + id + "&datatype=" + (isClassic ? "2" : "1");
        if (userId != null) {
            shareUrl += "&uid=" + userId;
        }
        return shareUrl;
    }

}
