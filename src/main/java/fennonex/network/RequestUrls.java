/*
 * Builds every endpoint address as a base prefix plus a path, in static constants that the request
 * classes read, and assembles share links from those constants with query parameters. Most
 * endpoints use the main API prefix. The new-list endpoints use the alternate site prefix, the
 * sign-in, download-score check, candy and walletIsAvailable endpoints use the alternate candy
 * prefix, and the share pages use the site prefix. Each prefix comes from a private getter, so the
 * endpoints follow whichever constant a getter returns.
 */
package fennonex.network;

/**
 * 网络请求地址管理
 */
public class RequestUrls {
    /**
     * These initializers call the getters below before the prefix fields are declared. They still
     * get the right values because each prefix is a compile-time constant String, which Java
     * initializes before any other static field. If a prefix were built at runtime instead, these
     * URLs would start with "null".
     */
    public static final String UrlHotList = getApiPrefix() + "pad/hot/getdatalist";
    /**
     * Unlike its neighbours, this uses the alternate site prefix.
     */
    public static final String UrlNewList = getSitePrefixAlt() + "pad/newlist/getdatalist";
    public static final String UrlScoreDetail = getApiPrefix() + "pad/detail/getlearninginfobyid";
    public static final String UrlScoreComments = getApiPrefix() + "pad/detail/getcommentlistbyid";
    public static final String UrlClassic = getApiPrefix() + "cd/index/getindexdata";
    public static final String UrlCDDetail = getApiPrefix() + "cd/index/getcdinfodata";
    public static final String UrlUserLogin = getApiPrefix() + "cginfo/userinfo/loginapp";
    /**
     * Paths on the alternate candy prefix are joined as plain URL paths, because that prefix
     * carries no query parameter.
     */
    public static final String UrlUserSignIn = getCandyApiPrefixAlt() + "user/signIn";
    public static final String UrlMoreCD = getApiPrefix() + "cd/index/morelist";
    public static final String UrlHotSearch = getApiPrefix() + "pad/search/getsearchhotkey";
    public static final String UrlSearchHint = getApiPrefix() + "pad/search/getsearchprompt";
    public static final String UrlSearchResult = getApiPrefix() + "pad/search/searchdata";
    public static final String UrlLike = getApiPrefix() + "pad/detail/supportlearningorbook";
    public static final String UrlFeedback = getApiPrefix() + "pad/detail/setuserfeedback";
    public static final String UrlRegister = getApiPrefix() + "cginfo/userinfo/regiestappuserinfo";
    public static final String UrlSendCode = getApiPrefix() + "cginfo/userinfo/sendsms";
    public static final String UrlSendCodeForeign = getApiPrefix() + "cginfo/userinfo/sendinternationalsms";
    public static final String UrlSendComment = getApiPrefix() + "cginfo/userinfo/usercomment";
    public static final String UrlUserInfo = getApiPrefix() + "cginfo/userinfo/getuserinfobyuid";
    public static final String UrlFindPassword = getApiPrefix() + "cginfo/userinfo/rebuildpassword";
    public static final String UrlModifyUserInfo = getApiPrefix() + "cginfo/userinfo/updateuserinfo";
    public static final String UrlModifyFace = getApiPrefix() + "cginfo/userinfo/uploadportraitimage";
    public static final String UrlSplashAd = getApiPrefix() + "cginfo/userinfo/getadvertisementinfo";
    public static final String UrlUpdate = getApiPrefix() + "cginfo/userinfo/getnewestversioninfo";
    public static final String UrlUserCollections = getApiPrefix() + "cginfo/userinfo/getcollectionlearnings";
    public static final String UrlCollectScore = getApiPrefix() + "cginfo/userinfo/usercollectionlearning";
    public static final String UrlCancelCollectScores = getApiPrefix() + "cginfo/userinfo/userbatchcancelcollectionlearning";
    public static final String UrlCancelCollectScore = getApiPrefix() + "cginfo/userinfo/usercancelcollectionlearning";
    public static final String UrlBindSocial = getApiPrefix() + "cginfo/userinfo/bindloginapp";
    public static final String UrlSetBind = getApiPrefix() + "cginfo/userinfo/setbindinglogin";
    /**
     * Share page base for a single CD; getShareMusicUrl adds the id parameter.
     */
    public static final String UrlShareMusic = getSitePrefix() + "h5/pad/cd";
    public static final String UrlCategory = getApiPrefix() + "pad/category/getlistdata";
    public static final String UrlCategoryById = getApiPrefix() + "pad/category/getlistbyparentid";
    public static final String UrlComposerList = getApiPrefix() + "pad/performer/getdatalist";
    public static final String UrlComposerDetail = getApiPrefix() + "pad/performer/getperformerinfo";
    public static final String UrlWorksDetail = getApiPrefix() + "pad/performer/getworksdatainfo";
    public static final String UrlClassicScoreDetail = getApiPrefix() + "pad/detail/getbookinfobyid";
    public static final String UrlBindPhone = getApiPrefix() + "cginfo/userinfo/loginbindphone";
    public static final String UrlBindAccount = getApiPrefix() + "cginfo/userinfo/loginbindusername";
    public static final String UrlBindSocialConfirm = getApiPrefix() + "cginfo/userinfo/authorizeduser";
    public static final String UrlBindAndRegistAccount = getApiPrefix() + "cginfo/userinfo/thirdpartyregiestappuserinfo";
    public static final String UrlHomeNewList = getSitePrefixAlt() + "pad/newlist/getnewlist";
    public static final String UrlHomeTopHot = getApiPrefix() + "pad/hot/getlisttop10";
    public static final String UrlHome = getApiPrefix() + "pad/index/getindexdata";
    public static final String UrlCancelMoveTop = getApiPrefix() + "cginfo/userinfo/usertopcollectionlearning";
    public static final String UrlDownload = getApiPrefix() + "cginfo/userinfo/userdownload";
    public static final String UrlCheckDownloadScore = getCandyApiPrefixAlt() + "user/checkDownloadScore";
    public static final String UrlPatch = getApiPrefix() + "android/patch";
    public static final String UrlUserCandyOperate = getCandyApiPrefixAlt() + "user/doCandyOperate";
    public static final String UrlGetCandyDetails = getCandyApiPrefixAlt() + "candy/getCandyDetails";
    public static final String UrlGetAvailableCandyAmt = getCandyApiPrefixAlt() + "candy/getAvailableCandyAmt";
    public static final String UrlGetCandyAmt = getCandyApiPrefixAlt() + "user/getCandyAmt";
    public static final String UrlHitAudio = getApiPrefix() + "cd/index/hitaudio";
    public static final String UrlWalletIsActivated = getApiPrefix() + "wallet/index/own";
    public static final String UrlWalletIsAvailable = getCandyApiPrefixAlt() + "user/walletIsAvailable";
    public static final String UrlAddWallet = getApiPrefix() + "wallet/index/add";
    public static final String UrlGetWalletAddress = getApiPrefix() + "wallet/index/gas";
    public static final String UrlCheckWalletPassword = getApiPrefix() + "wallet/index/checkpwd";
    public static final String UrlGetWalletDetial = getApiPrefix() + "wallet/index/transactionlist";
    public static final String UrlGetWalletDetialInfo = getApiPrefix() + "wallet/index/transactiondetail";
    public static final String UrlGetWalletInfo = getApiPrefix() + "wallet/index/home";
    public static final String UrlCandyWithdraw = getApiPrefix() + "wallet/index/transaction2wallet";

    /**
     * The share bases use the site prefix, which already ends in an open query parameter, so the
     * helpers below append further parameters with "&".
     */
    public static final String UrlShare = getSitePrefix() + "h5/pad/index";
    public static final String UrlShareCD = getSitePrefix() + "h5/pad/cd_list";

    private static final String testApiPrefix = "http://api-staging.example/?urlparam=";
    private static final String apiPrefix = "http://api.example/?urlparam=";
    private static final String ipApiPrefix = "http://203.0.113.10:8082/";
    private static final String candyApiPrefix = "https://rewards.example/";
    private static final String testSitePrefix = "http://sandbox.example/?urlparam=";
    private static final String testSitePrefixAlt = "http://sandbox.example/?urlparam=";
    private static final String sitePrefix = "http://api.example/?urlparam=";
    private static final String candyApiPrefixAlt = "https://rewards.example/";
    private static final String sitePrefixAlt = "http://api.example/?urlparam=";

    /**
     * Appends the content id, a datatype of "2" for hot content or "1" otherwise, and the uid only
     * when it is non-null. Example: contentId "88", hot, uid null gives UrlShare followed by
     * "&id=88&datatype=2".
     */
    public static String getShareUrl(String contentId, boolean isHotType, String uid) {
        String url = UrlShare + "&id=" + contentId + "&datatype=" + (isHotType ? "2" : "1");
        if (uid != null) {
            url = url + ("&uid=" + uid);
        }
        return url;
    }

    public static String getShareMusicUrl(String cdId) {
        // Drops the first three characters, matching the "cd_" media ID prefix, so "cd_42" becomes
        // id 42. The ID must be at least three characters long, or substring throws.
        return UrlShareMusic + "&id=" + cdId.substring(3);
    }

    public static String getShareCD(String cdId) {
        // Uses the CD id as given, with no prefix to strip.
        return UrlShareCD + "&id=" + cdId;
    }

    /**
     * Every main-API endpoint above reads its base through this getter.
     */
    private static String getApiPrefix() {
        return apiPrefix;
    }

    private static String getCandyApiPrefixAlt() {
        return candyApiPrefixAlt;
    }

    private static String getSitePrefix() {
        return sitePrefix;
    }

    private static String getSitePrefixAlt() {
        return sitePrefixAlt;
    }
}
