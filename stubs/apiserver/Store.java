// Stand-in for the app's API server: the state it keeps in memory (users, codes, sessions, likes, favourites, comments, candy, wallets).
package apiserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** In-memory state of the stand-in server; ApiServer reads and changes it under its own lock. */
public class Store {

    /** A user, serialised as the app's UserInfoBean; transient fields stay on the server. */
    public static class User {
        public String id, addtime, city, province, area, nickname, username, uid, birthday, email;
        public String head_portrait_image;
        public int head_portrait_type;
        public String third_party_wxuid, third_party_wbuid, third_party_qquid;
        public String third_party_wxportrait, third_party_wbportrait, third_party_qqportrait;
        public String third_party_wxnickname, third_party_wbnickname, third_party_qqnickname;
        public String user_phone, phone_area_code;
        public int is_phone;
        public String personal_profile, register_type;
        public int cg_uid, status, gender;
        public String checktime;
        transient String password;
        transient String signedInOn;
    }

    /** A comment or reply, serialised as RequestScoreComments.Bean.ItemBean. */
    public static class Comment {
        public String id, user_image, uname, addtime, comment_content, score_num, learning_id, uid;
        public String comment_ids, comment_identifier, score_weight, reply_user_name;
        public int is_score;
    }

    /** One candy record, serialised as RequestCandyDetail.Bean.ItemBean. */
    public static class Candy {
        public String date, candyAmt, statusName, issueTypeName;
        public int status, issueTypeCode;
        transient BigDecimal amt;
        transient int kind; // 1 income, -1 expenditure, 2 extracting to the wallet
        transient String scoreId;
    }

    public static class Wallet {
        public String address, privateKey, publicKey, mnemonicPath, keystore, pwd;
        public String[] mnemonic;
        transient List<Tx> txs = new ArrayList<>();
    }

    /** A wallet transaction; the list shows action/id/time/transactionHash, the detail the rest. */
    public static class Tx {
        int action; // 1 into the wallet, 2 out of it
        String id, from, to, time, amount, gasUsed, blockHash, blockNumber, status, transactionHash;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();              // phone -> code not yet used
    final Map<String, String> issued = new HashMap<>();             // phone -> last code sent
    final Map<String, Set<Integer>> likes = new HashMap<>();      // "<datatype>:<id>" -> cg_uids
    final Map<Integer, List<String>> favours = new HashMap<>();   // cg_uid -> learning ids, oldest first
    final Map<String, List<Comment>> comments = new HashMap<>();  // learning id -> comments, newest first
    final List<String[]> feedback = new ArrayList<>();
    final Map<String, Integer> hits = new HashMap<>();
    final Map<String, Integer> searches = new HashMap<>();
    final Map<Integer, List<Candy>> candy = new HashMap<>();
    final Map<Integer, Wallet> wallets = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    int nextUser = 10001, nextComment = 1, nextTx = 1;

    User user(String id) {
        try {
            return id == null ? null : users.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** By user name, phone, or area code + phone, as the login form sends it. */
    User byLogin(String name) {
        for (User u : users.values())
            if (name.equals(u.username) || name.equals(u.user_phone)
                    || (u.user_phone != null && name.equals(u.phone_area_code + u.user_phone))) return u;
        return null;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.user_phone)) return u;
        return null;
    }

    /** type: "1" QQ, "2" WeChat, "3" Weibo. */
    User bySocial(String type, String socialUid) {
        for (User u : users.values()) if (socialUid.equals(social(u, type)[0])) return u;
        return null;
    }

    /** {uid, portrait, nickname} of the user's binding for that platform. */
    static String[] social(User u, String type) {
        switch (type) {
            case "1": return new String[]{u.third_party_qquid, u.third_party_qqportrait, u.third_party_qqnickname};
            case "2": return new String[]{u.third_party_wxuid, u.third_party_wxportrait, u.third_party_wxnickname};
            case "3": return new String[]{u.third_party_wbuid, u.third_party_wbportrait, u.third_party_wbnickname};
            default: return new String[3];
        }
    }

    static void setSocial(User u, String type, String socialUid, String portrait, String nickname) {
        switch (type) {
            case "1": u.third_party_qquid = socialUid; u.third_party_qqportrait = portrait; u.third_party_qqnickname = nickname; break;
            case "2": u.third_party_wxuid = socialUid; u.third_party_wxportrait = portrait; u.third_party_wxnickname = nickname; break;
            case "3": u.third_party_wbuid = socialUid; u.third_party_wbportrait = portrait; u.third_party_wbnickname = nickname; break;
            default: throw new IllegalArgumentException("third party type " + type);
        }
    }

    BigDecimal balance(int cgUid) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Candy c : candyOf(cgUid)) sum = sum.add(c.amt);
        return sum;
    }

    List<Candy> candyOf(int cgUid) {
        return candy.computeIfAbsent(cgUid, k -> new ArrayList<>());
    }

    Set<Integer> likesOf(String datatype, String id) {
        return likes.computeIfAbsent(datatype + ":" + id, k -> new HashSet<>());
    }

    List<String> favoursOf(int cgUid) {
        return favours.computeIfAbsent(cgUid, k -> new ArrayList<>());
    }

    List<Comment> commentsOf(String learningId) {
        return comments.computeIfAbsent(learningId, k -> new ArrayList<>());
    }

    int favourCount(String learningId) {
        int n = 0;
        for (List<String> l : favours.values()) if (l.contains(learningId)) n++;
        return n;
    }

    /** The counter for "<kind><id>", starting at the catalogue's figure. */
    int hits(String key, int base) {
        return base + hits.getOrDefault(key, 0);
    }

    void hit(String key) {
        hits.merge(key, 1, Integer::sum);
    }
}
