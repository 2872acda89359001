/*
 * Translates between three kinds of key for this module's layouts: layout resource ids, the string
 * tags their root views carry, and binding variable ids. A caller holding a layout id and an
 * inflated root calls getDataBinder. That method switches on the id, checks that the root's tag
 * equals the one literal this layout owns, and constructs the layout's binding class with the
 * given component. getLayoutId runs the same pairing backwards, from tag string to id, so both
 * switches have to list the same id and tag pairs for a lookup to come back to where it started.
 * convertBrIdToString uses the variable id as an index into a static name table. The class keeps
 * no instance state, so its methods can be called in any order on any instance.
 */
package android.databinding;

import android.view.View;

import fennonex.databinding.ActivityBindAccountBinding;
import fennonex.databinding.ActivityBindAndRegisterAccountBinding;
import fennonex.databinding.ActivityBindPhoneBinding;
import fennonex.databinding.ActivityCandyBinding;
import fennonex.databinding.ActivityCandyExtractBinding;
import fennonex.databinding.ActivityCdDetailBinding;
import fennonex.databinding.ActivityClassicLibraryBinding;
import fennonex.databinding.ActivityCopyingMnemonicBinding;
import fennonex.databinding.ActivityCopyingMnemonicConfirmBinding;
import fennonex.databinding.ActivityDetailClassicBinding;
import fennonex.databinding.ActivityDetailPopBinding;
import fennonex.databinding.ActivityExportKeyBinding;
import fennonex.databinding.ActivityLoginBinding;
import fennonex.databinding.ActivityMainBinding;
import fennonex.databinding.ActivityMineAboutBinding;
import fennonex.databinding.ActivityMineAccountBinding;
import fennonex.databinding.ActivityMineProfileBinding;
import fennonex.databinding.ActivityMineProfileNickBinding;
import fennonex.databinding.ActivityMineProfileSignatureBinding;
import fennonex.databinding.ActivityMineSuggestBinding;
import fennonex.databinding.ActivityPlaylistBinding;
import fennonex.databinding.ActivitySearchBinding;
import fennonex.databinding.ActivityStartBinding;
import fennonex.databinding.ActivityVerifyCodeBinding;
import fennonex.databinding.ActivityWalletBinding;
import fennonex.databinding.ActivityWalletDetailBinding;
import fennonex.databinding.ActivityWalletPasswordSettingBinding;
import fennonex.databinding.ActivityWalletTransactionDetailBinding;
import fennonex.databinding.ItemAlbumBinding;
import fennonex.databinding.ItemCandyDetailBinding;
import fennonex.databinding.ItemCandyDetailExtractingBinding;
import fennonex.databinding.ItemCdBarBinding;
import fennonex.databinding.ItemCdDetailHeadBinding;
import fennonex.databinding.ItemCdMoreBinding;
import fennonex.databinding.ItemCdMusicBinding;
import fennonex.databinding.ItemClassicCdBinding;
import fennonex.databinding.ItemClassicComposerBinding;
import fennonex.databinding.ItemClassicComposerWithImageBinding;
import fennonex.databinding.ItemClassicHeaderBinding;
import fennonex.databinding.ItemCommonBarBinding;
import fennonex.databinding.ItemComposerAlbumBinding;
import fennonex.databinding.ItemComposerAlbumHeadBinding;
import fennonex.databinding.ItemComposerHeadBinding;
import fennonex.databinding.ItemComposerWorksBinding;
import fennonex.databinding.ItemDetailClassicHeadBinding;
import fennonex.databinding.ItemDetailClassicScoreBinding;
import fennonex.databinding.ItemDetailFiveCommentBinding;
import fennonex.databinding.ItemDetailGdLandListBinding;
import fennonex.databinding.ItemDetailLandListBinding;
import fennonex.databinding.ItemDetailPopHeadBinding;
import fennonex.databinding.ItemDetailPopScoreBinding;
import fennonex.databinding.ItemDetailScoreCommentBinding;
import fennonex.databinding.ItemDownloadCompleteBinding;
import fennonex.databinding.ItemDownloadUncompleteBinding;
import fennonex.databinding.ItemHomeBarBinding;
import fennonex.databinding.ItemHomeCategoryBinding;
import fennonex.databinding.ItemHomeHotBinding;
import fennonex.databinding.ItemHomeHotMoreBinding;
import fennonex.databinding.ItemHomeNewMoreBinding;
import fennonex.databinding.ItemHomeRecommendBannerBinding;
import fennonex.databinding.ItemHomeRecommendHotBinding;
import fennonex.databinding.ItemHomeRecommendRecommendBinding;
import fennonex.databinding.ItemHomeRecommendSelectedBinding;
import fennonex.databinding.ItemScoreDownloadBarBinding;
import fennonex.databinding.ItemScoreFavorBinding;
import fennonex.databinding.ItemScoreHistoryBinding;
import fennonex.databinding.ItemSearchBarHistoryBinding;
import fennonex.databinding.ItemSearchHintBinding;
import fennonex.databinding.ItemSearchHistoryBinding;
import fennonex.databinding.ItemSearchHotBinding;
import fennonex.databinding.ItemSearchResultBinding;
import fennonex.databinding.ItemWalletDetailBinding;
import fennonex.databinding.ItemWalletMnemonicBinding;
import fennonex.databinding.LayoutListBinding;
import fennonex.databinding.LayoutStateListBinding;
import fennonex.databinding.LayoutStateListToolbarBinding;
import fennonex.databinding.TabClassicBinding;
import fennonex.databinding.TabHomeBinding;
import fennonex.databinding.TabMineBinding;

/**
 * Maps between layout resource ids, root view tags and binding variable names for this module's
 * layouts. DataBindingUtil creates it by this name: getDataBinder builds a binding from a tagged
 * root view, getLayoutId turns a tag back into a layout id, and convertBrIdToString looks up a
 * variable name by id.
 */
class DataBinderMapper extends BaseDataBinderMapper {
    // Read by ViewDataBinding: the minSdk, so the root tag goes through setTag(R.id.dataBinding, ...).
    static final int TARGET_MIN_SDK = 19;

    /**
     * Nothing is set here because the class declares no instance fields. Everything the methods
     * read is a layout constant, a string literal or the static name table, so any new instance
     * behaves the same as every other, and creating one has no side effects.
     */
    public DataBinderMapper() {
    }

    /**
     * The result depends on both arguments. layoutId picks the case, and the root view's tag then
     * decides whether a binding is built or an exception is thrown. An id with no case never reads
     * the view, so it returns null even when the view has no tag. An id that does have a case
     * never returns null, because it either constructs a binding or throws. The component is
     * passed straight to the binding constructor and is not inspected here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each case label is an R.layout constant, and a Java switch accepts only compile-time
        // constants. This switch therefore depends on those fields being final. Two layouts
        // sharing one id would also fail to compile as duplicate case labels.
        switch(layoutId) {
            // Worked example for this case. Id activity_bind_account with a root tagged
            // "layout/activity_bind_account_0" gives a new ActivityBindAccountBinding. The same id
            // with a root tagged "layout/activity_login_0" throws IllegalArgumentException, and
            // the message names activity_bind_account and quotes the login tag it received.
            case fennonex.R.layout.activity_bind_account: {
                // Every case follows the same three steps: read the root view's tag, stop with a
                // RuntimeException if there is none, and build the binding only when the tag is
                // the exact "layout/<name>_0" string for this layout id. This keeps a view
                // inflated from one layout from being bound with another layout's binding class.
                Object tag = view.getTag();
                // A missing tag and a wrong tag are kept apart. Null gives a plain
                // RuntimeException, and a present but mismatched tag gives an
                // IllegalArgumentException whose message includes the value that was received.
                if (tag == null) throw new RuntimeException("view must have a tag");
                // equals is called on the string literal, not on the tag. A tag that is not a
                // String therefore just fails the match and reaches the IllegalArgumentException,
                // with no ClassCastException or NullPointerException.
                if ("layout/activity_bind_account_0".equals(tag)) return new ActivityBindAccountBinding(component, view);
                // Reached when the layout id is known but the root view carries some other tag.
                // Any object tag ends up in the message through string concatenation.
                throw new IllegalArgumentException("The tag for activity_bind_account is invalid. Received: " + tag);
            }
            // activity_bind_and_register_account and activity_bind_account begin with the same
            // words. The equals check compares whole strings, though, so neither tag is accepted
            // under the other layout's id.
            case fennonex.R.layout.activity_bind_and_register_account: {
                // A null view gets as far as this getTag call and fails with NullPointerException.
                // Only ids that have no case accept a null view, because they never touch it.
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_bind_and_register_account_0".equals(tag)) return new ActivityBindAndRegisterAccountBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_bind_and_register_account is invalid. Received: " + tag);
            }
            // Each binding class name is the layout name in camel case with Binding added, here
            // activity_bind_phone to ActivityBindPhoneBinding. Renaming a layout means changing
            // the case label, the tag literal, the message text and the class name together.
            case fennonex.R.layout.activity_bind_phone: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_bind_phone_0".equals(tag)) return new ActivityBindPhoneBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
            }
            // activity_candy and activity_candy_extract are separate cases with separate tags.
            // "layout/activity_candy_extract_0" is not equal to "layout/activity_candy_0", so a
            // root from either layout is refused under the other's id.
            case fennonex.R.layout.activity_candy: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                // new runs on every call, so binding the same root twice returns two different
                // ActivityCandyBinding objects. Nothing in this method caches or reuses an earlier
                // binding.
                if ("layout/activity_candy_0".equals(tag)) return new ActivityCandyBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_candy is invalid. Received: " + tag);
            }
            // The message names the layout of the requested id, and the Received part shows the
            // tag that was found. Together they give both sides of the mismatch.
            case fennonex.R.layout.activity_candy_extract: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_candy_extract_0".equals(tag)) return new ActivityCandyExtractBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_candy_extract is invalid. Received: " + tag);
            }
            // activity_cd_detail and item_cd_detail_head build different binding classes. The
            // activity_ and item_ prefixes are part of each tag, so the two tags can never be
            // equal.
            case fennonex.R.layout.activity_cd_detail: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_cd_detail_0".equals(tag)) return new ActivityCdDetailBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_cd_detail is invalid. Received: " + tag);
            }
            // The tag literal and the error message in this case carry the same layout name. Keep
            // them in step when editing, so that the message names the layout that was actually
            // checked.
            case fennonex.R.layout.activity_classic_library: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_classic_library_0".equals(tag)) return new ActivityClassicLibraryBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_classic_library is invalid. Received: " + tag);
            }
            // The match is exact, so a root tagged for activity_copying_mnemonic_confirm, whose
            // name just adds a word to this one, ends in the IllegalArgumentException below.
            case fennonex.R.layout.activity_copying_mnemonic: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_copying_mnemonic_0".equals(tag)) return new ActivityCopyingMnemonicBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_copying_mnemonic is invalid. Received: " + tag);
            }
            // The longer name has its own case. Its position relative to the shorter name above
            // makes no difference, since each label is a distinct int and each tag test compares
            // the full string.
            case fennonex.R.layout.activity_copying_mnemonic_confirm: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_copying_mnemonic_confirm_0".equals(tag)) return new ActivityCopyingMnemonicConfirmBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_copying_mnemonic_confirm is invalid. Received: " + tag);
            }
            // activity_detail_classic, item_detail_classic_head and item_detail_classic_score all
            // contain detail_classic, but their prefixes and suffixes differ, so each tag string
            // is unique.
            case fennonex.R.layout.activity_detail_classic: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_detail_classic_0".equals(tag)) return new ActivityDetailClassicBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_detail_classic is invalid. Received: " + tag);
            }
            // activity_detail_pop has the same structure as activity_detail_classic. The two cases
            // differ only in the tag literal, the message text and the binding class they
            // construct.
            case fennonex.R.layout.activity_detail_pop: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_detail_pop_0".equals(tag)) return new ActivityDetailPopBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_detail_pop is invalid. Received: " + tag);
            }
            // The received tag is joined onto the message by string concatenation, which calls its
            // toString. Whatever that returns ends up in the exception text as it is.
            case fennonex.R.layout.activity_export_key: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_export_key_0".equals(tag)) return new ActivityExportKeyBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_export_key is invalid. Received: " + tag);
            }
            // Case matters in the comparison. A tag such as "Layout/activity_login_0" fails equals
            // and is rejected in the same way as a completely different tag.
            case fennonex.R.layout.activity_login: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_login_0".equals(tag)) return new ActivityLoginBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            // activity_main is handled exactly like the other layouts. Its view still needs the
            // "layout/activity_main_0" tag or the binding is refused.
            case fennonex.R.layout.activity_main: {
                // The tag is read once into a local variable. The null check, the equals test and
                // the error message then all use that one value instead of calling getTag three
                // times.
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_main_0".equals(tag)) return new ActivityMainBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            // activity_mine_about is the first of several activity_mine_ layouts. Each has its own
            // tag, and the shared start of the name gives no grouping or fallback between them.
            case fennonex.R.layout.activity_mine_about: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_mine_about_0".equals(tag)) return new ActivityMineAboutBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_mine_about is invalid. Received: " + tag);
            }
            // A mismatch here throws instead of trying other cases. Every path in a case block
            // returns or throws, so no block runs on into the next label and no break statements
            // are needed.
            case fennonex.R.layout.activity_mine_account: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_mine_account_0".equals(tag)) return new ActivityMineAccountBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_mine_account is invalid. Received: " + tag);
            }
            // activity_mine_profile is the start of the nick and signature layout names that
            // follow. "layout/activity_mine_profile_0" equals neither of their tags, so none of
            // the three layouts accepts another's root.
            case fennonex.R.layout.activity_mine_profile: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_mine_profile_0".equals(tag)) return new ActivityMineProfileBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_mine_profile is invalid. Received: " + tag);
            }
            case fennonex.R.layout.activity_mine_profile_nick: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_mine_profile_nick_0".equals(tag)) return new ActivityMineProfileNickBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_mine_profile_nick is invalid. Received: " + tag);
            }
            // The signature layout, like the nick layout above it, gets its own binding class. A
            // profile root passed with this id is rejected and is not treated as a related layout.
            case fennonex.R.layout.activity_mine_profile_signature: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_mine_profile_signature_0".equals(tag)) return new ActivityMineProfileSignatureBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_mine_profile_signature is invalid. Received: " + tag);
            }
            // Only the root view's own tag is checked in this method. Tags on the root's children
            // are never read here.
            case fennonex.R.layout.activity_mine_suggest: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_mine_suggest_0".equals(tag)) return new ActivityMineSuggestBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_mine_suggest is invalid. Received: " + tag);
            }
            // activity_search is separate from the item_search_ layouts below. Passing an
            // item_search_hint root with this id gives "The tag for activity_search is invalid.
            // Received: layout/item_search_hint_0".
            case fennonex.R.layout.activity_search: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_search_0".equals(tag)) return new ActivitySearchBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            }
            // The RuntimeException for a missing tag has the same text in every case and does not
            // name a layout. The caller's layoutId is the only way to tell which case threw it.
            case fennonex.R.layout.activity_start: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_start_0".equals(tag)) return new ActivityStartBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
            }
            // The check is a plain equality test with no parsing, so the _0 ending is matched as
            // literal text. A tag ending in _1 would be rejected here.
            case fennonex.R.layout.activity_verify_code: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_verify_code_0".equals(tag)) return new ActivityVerifyCodeBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_verify_code is invalid. Received: " + tag);
            }
            // activity_wallet is the start of three later layout names. Exact equality stops
            // "layout/activity_wallet_detail_0" and the other longer tags from being accepted as
            // this layout.
            case fennonex.R.layout.activity_wallet: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_wallet_0".equals(tag)) return new ActivityWalletBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
            }
            // activity_wallet_detail and item_wallet_detail build different classes,
            // ActivityWalletDetailBinding and ItemWalletDetailBinding. Passing the wrong one of
            // these ids for a root therefore throws instead of quietly building the other class.
            case fennonex.R.layout.activity_wallet_detail: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_wallet_detail_0".equals(tag)) return new ActivityWalletDetailBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_wallet_detail is invalid. Received: " + tag);
            }
            // The binding is returned straight from the constructor. If that constructor throws,
            // the exception leaves this method unchanged.
            case fennonex.R.layout.activity_wallet_password_setting: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_wallet_password_setting_0".equals(tag)) return new ActivityWalletPasswordSettingBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_wallet_password_setting is invalid. Received: " + tag);
            }
            // Long names follow the same scheme: "layout/", then the full layout name with nothing
            // shortened, then "_0".
            case fennonex.R.layout.activity_wallet_transaction_detail: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_wallet_transaction_detail_0".equals(tag)) return new ActivityWalletTransactionDetailBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_wallet_transaction_detail is invalid. Received: " + tag);
            }
            // Round-trip example. getLayoutId("layout/item_album_0") returns R.layout.item_album,
            // and passing that id here with the same root returns an ItemAlbumBinding, so the two
            // methods agree for this layout.
            case fennonex.R.layout.item_album: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_album_0".equals(tag)) return new ItemAlbumBinding(component, view);
                throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
            }
            // item_candy_detail and item_candy_detail_extracting differ only by a trailing word.
            // Comparing the whole literal keeps their roots apart.
            case fennonex.R.layout.item_candy_detail: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_candy_detail_0".equals(tag)) return new ItemCandyDetailBinding(component, view);
                throw new IllegalArgumentException("The tag for item_candy_detail is invalid. Received: " + tag);
            }
            // Each of the two candy detail cases compares against its own literal. Adding another
            // variant of the name needs only a new case and leaves these two unchanged.
            case fennonex.R.layout.item_candy_detail_extracting: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_candy_detail_extracting_0".equals(tag)) return new ItemCandyDetailExtractingBinding(component, view);
                throw new IllegalArgumentException("The tag for item_candy_detail_extracting is invalid. Received: " + tag);
            }
            // item_cd_bar, item_cd_detail_head, item_cd_more and item_cd_music are four
            // independent cases. The shared item_cd_ start has no effect on matching.
            case fennonex.R.layout.item_cd_bar: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_cd_bar_0".equals(tag)) return new ItemCdBarBinding(component, view);
                throw new IllegalArgumentException("The tag for item_cd_bar is invalid. Received: " + tag);
            }
            case fennonex.R.layout.item_cd_detail_head: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_cd_detail_head_0".equals(tag)) return new ItemCdDetailHeadBinding(component, view);
                throw new IllegalArgumentException("The tag for item_cd_detail_head is invalid. Received: " + tag);
            }
            case fennonex.R.layout.item_cd_more: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_cd_more_0".equals(tag)) return new ItemCdMoreBinding(component, view);
                throw new IllegalArgumentException("The tag for item_cd_more is invalid. Received: " + tag);
            }
            // item_cd_music gets no special handling. It builds ItemCdMusicBinding only from a
            // root tagged "layout/item_cd_music_0".
            case fennonex.R.layout.item_cd_music: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_cd_music_0".equals(tag)) return new ItemCdMusicBinding(component, view);
                throw new IllegalArgumentException("The tag for item_cd_music is invalid. Received: " + tag);
            }
            // item_classic_cd has no link in this mapping to activity_classic_library. Only an
            // identical string paired with an identical id counts as a match.
            case fennonex.R.layout.item_classic_cd: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_classic_cd_0".equals(tag)) return new ItemClassicCdBinding(component, view);
                throw new IllegalArgumentException("The tag for item_classic_cd is invalid. Received: " + tag);
            }
            // item_classic_composer is the shorter of two composer names. A root inflated from
            // item_classic_composer_with_image carries the longer tag and is refused under this
            // id.
            case fennonex.R.layout.item_classic_composer: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_classic_composer_0".equals(tag)) return new ItemClassicComposerBinding(component, view);
                throw new IllegalArgumentException("The tag for item_classic_composer is invalid. Received: " + tag);
            }
            // item_classic_composer_with_image has its own class,
            // ItemClassicComposerWithImageBinding, and accepts only its own full tag.
            case fennonex.R.layout.item_classic_composer_with_image: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_classic_composer_with_image_0".equals(tag)) return new ItemClassicComposerWithImageBinding(component, view);
                throw new IllegalArgumentException("The tag for item_classic_composer_with_image is invalid. Received: " + tag);
            }
            // The tag is read when this method is called. If the root's tag was replaced after
            // inflation, the new value is the one checked, and anything other than the exact
            // literal throws.
            case fennonex.R.layout.item_classic_header: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_classic_header_0".equals(tag)) return new ItemClassicHeaderBinding(component, view);
                throw new IllegalArgumentException("The tag for item_classic_header is invalid. Received: " + tag);
            }
            // IllegalArgumentException is unchecked, so callers are not forced to catch it. A
            // mismatch that nobody handles propagates out of getDataBinder.
            case fennonex.R.layout.item_common_bar: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_common_bar_0".equals(tag)) return new ItemCommonBarBinding(component, view);
                throw new IllegalArgumentException("The tag for item_common_bar is invalid. Received: " + tag);
            }
            // item_composer_album and item_composer_album_head differ only in the trailing _head.
            // Each needs its own exact tag.
            case fennonex.R.layout.item_composer_album: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_composer_album_0".equals(tag)) return new ItemComposerAlbumBinding(component, view);
                throw new IllegalArgumentException("The tag for item_composer_album is invalid. Received: " + tag);
            }
            case fennonex.R.layout.item_composer_album_head: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_composer_album_head_0".equals(tag)) return new ItemComposerAlbumHeadBinding(component, view);
                throw new IllegalArgumentException("The tag for item_composer_album_head is invalid. Received: " + tag);
            }
            // item_composer_head and item_composer_album_head both end in _head but differ in the
            // middle. Their tags, "layout/item_composer_head_0" and
            // "layout/item_composer_album_head_0", never match each other.
            case fennonex.R.layout.item_composer_head: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_composer_head_0".equals(tag)) return new ItemComposerHeadBinding(component, view);
                throw new IllegalArgumentException("The tag for item_composer_head is invalid. Received: " + tag);
            }
            case fennonex.R.layout.item_composer_works: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_composer_works_0".equals(tag)) return new ItemComposerWorksBinding(component, view);
                throw new IllegalArgumentException("The tag for item_composer_works is invalid. Received: " + tag);
            }
            // item_detail_classic_head and item_detail_classic_score have counterparts,
            // item_detail_pop_head and item_detail_pop_score, further down. All four have their
            // own case and tag.
            case fennonex.R.layout.item_detail_classic_head: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_detail_classic_head_0".equals(tag)) return new ItemDetailClassicHeadBinding(component, view);
                throw new IllegalArgumentException("The tag for item_detail_classic_head is invalid. Received: " + tag);
            }
            case fennonex.R.layout.item_detail_classic_score: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_detail_classic_score_0".equals(tag)) return new ItemDetailClassicScoreBinding(component, view);
                throw new IllegalArgumentException("The tag for item_detail_classic_score is invalid. Received: " + tag);
            }
            // item_detail_five_comment and item_detail_score_comment both end in _comment. The
            // whole-string check still tells them apart.
            case fennonex.R.layout.item_detail_five_comment: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_detail_five_comment_0".equals(tag)) return new ItemDetailFiveCommentBinding(component, view);
                throw new IllegalArgumentException("The tag for item_detail_five_comment is invalid. Received: " + tag);
            }
            // item_detail_gd_land_list is item_detail_land_list with one extra segment in the
            // middle. Because full strings are compared, neither tag is accepted under the other's
            // id.
            case fennonex.R.layout.item_detail_gd_land_list: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_detail_gd_land_list_0".equals(tag)) return new ItemDetailGdLandListBinding(component, view);
                throw new IllegalArgumentException("The tag for item_detail_gd_land_list is invalid. Received: " + tag);
            }
            case fennonex.R.layout.item_detail_land_list: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_detail_land_list_0".equals(tag)) return new ItemDetailLandListBinding(component, view);
                throw new IllegalArgumentException("The tag for item_detail_land_list is invalid. Received: " + tag);
            }
            // item_detail_pop_head builds ItemDetailPopHeadBinding. Passing a root from
            // item_detail_classic_head with this id throws with that classic tag quoted in the
            // message.
            case fennonex.R.layout.item_detail_pop_head: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_detail_pop_head_0".equals(tag)) return new ItemDetailPopHeadBinding(component, view);
                throw new IllegalArgumentException("The tag for item_detail_pop_head is invalid. Received: " + tag);
            }
            case fennonex.R.layout.item_detail_pop_score: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_detail_pop_score_0".equals(tag)) return new ItemDetailPopScoreBinding(component, view);
                throw new IllegalArgumentException("The tag for item_detail_pop_score is invalid. Received: " + tag);
            }
            case fennonex.R.layout.item_detail_score_comment: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_detail_score_comment_0".equals(tag)) return new ItemDetailScoreCommentBinding(component, view);
                throw new IllegalArgumentException("The tag for item_detail_score_comment is invalid. Received: " + tag);
            }
            // item_download_complete and item_download_uncomplete both end in complete_0. Only the
            // full equals comparison, not the shared ending, decides which case accepts a root.
            case fennonex.R.layout.item_download_complete: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_download_complete_0".equals(tag)) return new ItemDownloadCompleteBinding(component, view);
                throw new IllegalArgumentException("The tag for item_download_complete is invalid. Received: " + tag);
            }
            case fennonex.R.layout.item_download_uncomplete: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_download_uncomplete_0".equals(tag)) return new ItemDownloadUncompleteBinding(component, view);
                throw new IllegalArgumentException("The tag for item_download_uncomplete is invalid. Received: " + tag);
            }
            // item_home_bar starts a run of item_home_ layouts, each mapped on its own. The switch
            // has no default branch, so a home layout left off this list would reach the return
            // null after the switch.
            case fennonex.R.layout.item_home_bar: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_home_bar_0".equals(tag)) return new ItemHomeBarBinding(component, view);
                throw new IllegalArgumentException("The tag for item_home_bar is invalid. Received: " + tag);
            }
            case fennonex.R.layout.item_home_category: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_home_category_0".equals(tag)) return new ItemHomeCategoryBinding(component, view);
                throw new IllegalArgumentException("The tag for item_home_category is invalid. Received: " + tag);
            }
            // item_home_hot and item_home_hot_more are separate layouts. A hot_more root passed
            // with this id is rejected, and the message quotes "layout/item_home_hot_more_0".
            case fennonex.R.layout.item_home_hot: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_home_hot_0".equals(tag)) return new ItemHomeHotBinding(component, view);
                throw new IllegalArgumentException("The tag for item_home_hot is invalid. Received: " + tag);
            }
            case fennonex.R.layout.item_home_hot_more: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_home_hot_more_0".equals(tag)) return new ItemHomeHotMoreBinding(component, view);
                throw new IllegalArgumentException("The tag for item_home_hot_more is invalid. Received: " + tag);
            }
            // item_home_new_more has both a case here and a string case in getLayoutId, and both
            // use the literal "layout/item_home_new_more_0".
            case fennonex.R.layout.item_home_new_more: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_home_new_more_0".equals(tag)) return new ItemHomeNewMoreBinding(component, view);
                throw new IllegalArgumentException("The tag for item_home_new_more is invalid. Received: " + tag);
            }
            // The four item_home_recommend_ layouts each build their own class.
            // item_home_recommend_hot is separate from item_home_hot even though both end in hot.
            case fennonex.R.layout.item_home_recommend_banner: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_home_recommend_banner_0".equals(tag)) return new ItemHomeRecommendBannerBinding(component, view);
                throw new IllegalArgumentException("The tag for item_home_recommend_banner is invalid. Received: " + tag);
            }
            case fennonex.R.layout.item_home_recommend_hot: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_home_recommend_hot_0".equals(tag)) return new ItemHomeRecommendHotBinding(component, view);
                throw new IllegalArgumentException("The tag for item_home_recommend_hot is invalid. Received: " + tag);
            }
            // The repeated word in item_home_recommend_recommend appears the same way in the case
            // label, the tag and ItemHomeRecommendRecommendBinding. Changing it in one place only
            // would break the match.
            case fennonex.R.layout.item_home_recommend_recommend: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_home_recommend_recommend_0".equals(tag)) return new ItemHomeRecommendRecommendBinding(component, view);
                throw new IllegalArgumentException("The tag for item_home_recommend_recommend is invalid. Received: " + tag);
            }
            case fennonex.R.layout.item_home_recommend_selected: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_home_recommend_selected_0".equals(tag)) return new ItemHomeRecommendSelectedBinding(component, view);
                throw new IllegalArgumentException("The tag for item_home_recommend_selected is invalid. Received: " + tag);
            }
            // item_score_download_bar and item_download_complete both contain download but begin
            // differently. Only the exact tag string decides which case accepts a root.
            case fennonex.R.layout.item_score_download_bar: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_score_download_bar_0".equals(tag)) return new ItemScoreDownloadBarBinding(component, view);
                throw new IllegalArgumentException("The tag for item_score_download_bar is invalid. Received: " + tag);
            }
            case fennonex.R.layout.item_score_favor: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_score_favor_0".equals(tag)) return new ItemScoreFavorBinding(component, view);
                throw new IllegalArgumentException("The tag for item_score_favor is invalid. Received: " + tag);
            }
            // item_score_history and item_search_history both end in _history. Their tags are
            // unequal, so a root tagged for one is refused under the other's id.
            case fennonex.R.layout.item_score_history: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_score_history_0".equals(tag)) return new ItemScoreHistoryBinding(component, view);
                throw new IllegalArgumentException("The tag for item_score_history is invalid. Received: " + tag);
            }
            // item_search_bar_history and item_search_history differ only by the bar segment. Each
            // compares against its own full literal.
            case fennonex.R.layout.item_search_bar_history: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_search_bar_history_0".equals(tag)) return new ItemSearchBarHistoryBinding(component, view);
                throw new IllegalArgumentException("The tag for item_search_bar_history is invalid. Received: " + tag);
            }
            case fennonex.R.layout.item_search_hint: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_search_hint_0".equals(tag)) return new ItemSearchHintBinding(component, view);
                throw new IllegalArgumentException("The tag for item_search_hint is invalid. Received: " + tag);
            }
            case fennonex.R.layout.item_search_history: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_search_history_0".equals(tag)) return new ItemSearchHistoryBinding(component, view);
                throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
            }
            // item_search_hot and item_home_hot share the ending hot but nothing else in their
            // tags, so they are matched independently.
            case fennonex.R.layout.item_search_hot: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_search_hot_0".equals(tag)) return new ItemSearchHotBinding(component, view);
                throw new IllegalArgumentException("The tag for item_search_hot is invalid. Received: " + tag);
            }
            // item_wallet_detail pairs with activity_wallet_detail above. The item_ prefix in both
            // the label and the literal is what keeps the two apart.
            case fennonex.R.layout.item_wallet_detail: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_wallet_detail_0".equals(tag)) return new ItemWalletDetailBinding(component, view);
                throw new IllegalArgumentException("The tag for item_wallet_detail is invalid. Received: " + tag);
            }
            // item_wallet_mnemonic shares only a word with activity_copying_mnemonic. The two have
            // unrelated ids, tags and binding classes.
            case fennonex.R.layout.item_wallet_mnemonic: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_wallet_mnemonic_0".equals(tag)) return new ItemWalletMnemonicBinding(component, view);
                throw new IllegalArgumentException("The tag for item_wallet_mnemonic is invalid. Received: " + tag);
            }
            // The layout_ and tab_ layouts use the same tag rule as the activity_ and item_ ones:
            // the layout file name between "layout/" and "_0".
            case fennonex.R.layout.layout_list: {
                // The layout name itself starts with layout_, so its tag reads
                // "layout/layout_list_0". The first layout is the fixed prefix and the second is
                // part of the name, and both have to be there.
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/layout_list_0".equals(tag)) return new LayoutListBinding(component, view);
                throw new IllegalArgumentException("The tag for layout_list is invalid. Received: " + tag);
            }
            // layout_state_list and layout_state_list_toolbar differ only by the trailing word.
            // Each accepts only its own full tag.
            case fennonex.R.layout.layout_state_list: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/layout_state_list_0".equals(tag)) return new LayoutStateListBinding(component, view);
                throw new IllegalArgumentException("The tag for layout_state_list is invalid. Received: " + tag);
            }
            case fennonex.R.layout.layout_state_list_toolbar: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/layout_state_list_toolbar_0".equals(tag)) return new LayoutStateListToolbarBinding(component, view);
                throw new IllegalArgumentException("The tag for layout_state_list_toolbar is invalid. Received: " + tag);
            }
            // The tab_ layouts follow the same rule. For example, a root tagged
            // "layout/tab_classic_0" builds TabClassicBinding only when the id passed is
            // tab_classic.
            case fennonex.R.layout.tab_classic: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/tab_classic_0".equals(tag)) return new TabClassicBinding(component, view);
                throw new IllegalArgumentException("The tag for tab_classic is invalid. Received: " + tag);
            }
            // Mismatch example: id tab_home with a root tagged "layout/tab_classic_0" throws "The
            // tag for tab_home is invalid. Received: layout/tab_classic_0".
            case fennonex.R.layout.tab_home: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/tab_home_0".equals(tag)) return new TabHomeBinding(component, view);
                throw new IllegalArgumentException("The tag for tab_home is invalid. Received: " + tag);
            }
            case fennonex.R.layout.tab_mine: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/tab_mine_0".equals(tag)) return new TabMineBinding(component, view);
                throw new IllegalArgumentException("The tag for tab_mine is invalid. Received: " + tag);
            }
            // activity_playlist and item_search_result come after the alphabetical run, but order
            // has no effect in a switch. Every layout needs a matching entry in both this method
            // and the tag-to-id method below. The tag string must be the same in both, or a tag
            // that one method accepts will map to 0 in the other.
            case fennonex.R.layout.activity_playlist: {
                // Placing this case after tab_mine costs nothing. The switch finds it by the int
                // value of R.layout.activity_playlist wherever it appears.
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_playlist_0".equals(tag)) return new ActivityPlaylistBinding(component, view);
                throw new IllegalArgumentException("The tag for activity_playlist is invalid. Received: " + tag);
            }
            // item_search_result sits in the same switch as the other item_search_ cases, so it
            // gets the same handling of a null tag, a wrong tag and a match.
            case fennonex.R.layout.item_search_result: {
                Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/item_search_result_0".equals(tag)) return new ItemSearchResultBinding(component, view);
                throw new IllegalArgumentException("The tag for item_search_result is invalid. Received: " + tag);
            }
        }
        // Layout ids that have no case here give null instead of an exception, so callers must
        // check the result before using it.
        return null;
    }

    /**
     * Works as the inverse of the tag check in getDataBinder: it takes the string a root is
     * expected to carry and returns the layout id that accepts it. It never throws. Null, unknown
     * strings and near misses all come back as 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Java throws NullPointerException when a switch is run on a null String, so this early
        // return is needed to make a null tag give 0 instead of crashing.
        if (tag == null) {
            // Returning 0 here gives the same result as an unknown tag further down, so callers
            // need only one check to cover both.
            return 0;
        }
        // Matching is exact and case-sensitive, and the "layout/" prefix and "_0" suffix are both
        // required. "layout/tab_home_0" maps to tab_home, while "tab_home" or "layout/tab_home"
        // fall through to the 0 below. Java rejects a duplicate string case label at compile time,
        // so each tag can map to only one layout.
        switch(tag) {
            // Each case returns as soon as its label matches, so no label falls through to the
            // next and no break is needed apart from the one in default.
            case "layout/activity_bind_account_0":
                return fennonex.R.layout.activity_bind_account;
            case "layout/activity_bind_and_register_account_0":
                return fennonex.R.layout.activity_bind_and_register_account;
            case "layout/activity_bind_phone_0":
                return fennonex.R.layout.activity_bind_phone;
            case "layout/activity_candy_0":
                return fennonex.R.layout.activity_candy;
            case "layout/activity_candy_extract_0":
                return fennonex.R.layout.activity_candy_extract;
            case "layout/activity_cd_detail_0":
                return fennonex.R.layout.activity_cd_detail;
            case "layout/activity_classic_library_0":
                return fennonex.R.layout.activity_classic_library;
            case "layout/activity_copying_mnemonic_0":
                return fennonex.R.layout.activity_copying_mnemonic;
            case "layout/activity_copying_mnemonic_confirm_0":
                return fennonex.R.layout.activity_copying_mnemonic_confirm;
            case "layout/activity_detail_classic_0":
                return fennonex.R.layout.activity_detail_classic;
            case "layout/activity_detail_pop_0":
                return fennonex.R.layout.activity_detail_pop;
            case "layout/activity_export_key_0":
                return fennonex.R.layout.activity_export_key;
            case "layout/activity_login_0":
                return fennonex.R.layout.activity_login;
            // Worked example: "layout/activity_main_0" returns R.layout.activity_main, while
            // "layout/activity_main_1" returns 0 because only the _0 form is listed.
            case "layout/activity_main_0":
                return fennonex.R.layout.activity_main;
            case "layout/activity_mine_about_0":
                return fennonex.R.layout.activity_mine_about;
            case "layout/activity_mine_account_0":
                return fennonex.R.layout.activity_mine_account;
            case "layout/activity_mine_profile_0":
                return fennonex.R.layout.activity_mine_profile;
            case "layout/activity_mine_profile_nick_0":
                return fennonex.R.layout.activity_mine_profile_nick;
            case "layout/activity_mine_profile_signature_0":
                return fennonex.R.layout.activity_mine_profile_signature;
            case "layout/activity_mine_suggest_0":
                return fennonex.R.layout.activity_mine_suggest;
            case "layout/activity_search_0":
                return fennonex.R.layout.activity_search;
            case "layout/activity_start_0":
                return fennonex.R.layout.activity_start;
            case "layout/activity_verify_code_0":
                return fennonex.R.layout.activity_verify_code;
            case "layout/activity_wallet_0":
                return fennonex.R.layout.activity_wallet;
            case "layout/activity_wallet_detail_0":
                return fennonex.R.layout.activity_wallet_detail;
            case "layout/activity_wallet_password_setting_0":
                return fennonex.R.layout.activity_wallet_password_setting;
            case "layout/activity_wallet_transaction_detail_0":
                return fennonex.R.layout.activity_wallet_transaction_detail;
            // Matches the item_album case in getDataBinder. If only one of the two literals
            // changed, this method would return an id whose case then rejects the very tag that
            // produced it.
            case "layout/item_album_0":
                return fennonex.R.layout.item_album;
            case "layout/item_candy_detail_0":
                return fennonex.R.layout.item_candy_detail;
            case "layout/item_candy_detail_extracting_0":
                return fennonex.R.layout.item_candy_detail_extracting;
            case "layout/item_cd_bar_0":
                return fennonex.R.layout.item_cd_bar;
            case "layout/item_cd_detail_head_0":
                return fennonex.R.layout.item_cd_detail_head;
            case "layout/item_cd_more_0":
                return fennonex.R.layout.item_cd_more;
            case "layout/item_cd_music_0":
                return fennonex.R.layout.item_cd_music;
            case "layout/item_classic_cd_0":
                return fennonex.R.layout.item_classic_cd;
            case "layout/item_classic_composer_0":
                return fennonex.R.layout.item_classic_composer;
            case "layout/item_classic_composer_with_image_0":
                return fennonex.R.layout.item_classic_composer_with_image;
            case "layout/item_classic_header_0":
                return fennonex.R.layout.item_classic_header;
            case "layout/item_common_bar_0":
                return fennonex.R.layout.item_common_bar;
            case "layout/item_composer_album_0":
                return fennonex.R.layout.item_composer_album;
            case "layout/item_composer_album_head_0":
                return fennonex.R.layout.item_composer_album_head;
            case "layout/item_composer_head_0":
                return fennonex.R.layout.item_composer_head;
            case "layout/item_composer_works_0":
                return fennonex.R.layout.item_composer_works;
            case "layout/item_detail_classic_head_0":
                return fennonex.R.layout.item_detail_classic_head;
            case "layout/item_detail_classic_score_0":
                return fennonex.R.layout.item_detail_classic_score;
            case "layout/item_detail_five_comment_0":
                return fennonex.R.layout.item_detail_five_comment;
            case "layout/item_detail_gd_land_list_0":
                return fennonex.R.layout.item_detail_gd_land_list;
            case "layout/item_detail_land_list_0":
                return fennonex.R.layout.item_detail_land_list;
            case "layout/item_detail_pop_head_0":
                return fennonex.R.layout.item_detail_pop_head;
            case "layout/item_detail_pop_score_0":
                return fennonex.R.layout.item_detail_pop_score;
            case "layout/item_detail_score_comment_0":
                return fennonex.R.layout.item_detail_score_comment;
            case "layout/item_download_complete_0":
                return fennonex.R.layout.item_download_complete;
            case "layout/item_download_uncomplete_0":
                return fennonex.R.layout.item_download_uncomplete;
            case "layout/item_home_bar_0":
                return fennonex.R.layout.item_home_bar;
            case "layout/item_home_category_0":
                return fennonex.R.layout.item_home_category;
            case "layout/item_home_hot_0":
                return fennonex.R.layout.item_home_hot;
            case "layout/item_home_hot_more_0":
                return fennonex.R.layout.item_home_hot_more;
            case "layout/item_home_new_more_0":
                return fennonex.R.layout.item_home_new_more;
            case "layout/item_home_recommend_banner_0":
                return fennonex.R.layout.item_home_recommend_banner;
            case "layout/item_home_recommend_hot_0":
                return fennonex.R.layout.item_home_recommend_hot;
            case "layout/item_home_recommend_recommend_0":
                return fennonex.R.layout.item_home_recommend_recommend;
            case "layout/item_home_recommend_selected_0":
                return fennonex.R.layout.item_home_recommend_selected;
            case "layout/item_score_download_bar_0":
                return fennonex.R.layout.item_score_download_bar;
            case "layout/item_score_favor_0":
                return fennonex.R.layout.item_score_favor;
            case "layout/item_score_history_0":
                return fennonex.R.layout.item_score_history;
            case "layout/item_search_bar_history_0":
                return fennonex.R.layout.item_search_bar_history;
            case "layout/item_search_hint_0":
                return fennonex.R.layout.item_search_hint;
            case "layout/item_search_history_0":
                return fennonex.R.layout.item_search_history;
            case "layout/item_search_hot_0":
                return fennonex.R.layout.item_search_hot;
            case "layout/item_wallet_detail_0":
                return fennonex.R.layout.item_wallet_detail;
            case "layout/item_wallet_mnemonic_0":
                return fennonex.R.layout.item_wallet_mnemonic;
            // Both words are needed: "layout/layout_list_0" maps to layout_list, while
            // "layout/list_0" returns 0.
            case "layout/layout_list_0":
                return fennonex.R.layout.layout_list;
            case "layout/layout_state_list_0":
                return fennonex.R.layout.layout_state_list;
            case "layout/layout_state_list_toolbar_0":
                return fennonex.R.layout.layout_state_list_toolbar;
            case "layout/tab_classic_0":
                return fennonex.R.layout.tab_classic;
            case "layout/tab_home_0":
                return fennonex.R.layout.tab_home;
            case "layout/tab_mine_0":
                return fennonex.R.layout.tab_mine;
            // Same two out-of-order layouts as in the binding switch. Keep each pair here
            // identical to the tag checked there, so that mapping a layout to its tag and back
            // gives the original id.
            case "layout/activity_playlist_0":
                // The id returned here must be the same R.layout constant the binding switch uses
                // for activity_playlist. If it is not, getDataBinder receives an id that does not
                // match the root it is given.
                return fennonex.R.layout.activity_playlist;
            case "layout/item_search_result_0":
                return fennonex.R.layout.item_search_result;
            // default only leaves the switch. The shared return 0 after it handles every tag that
            // matched nothing, so this branch needs no return of its own.
            default:
                break;
        }
        // A tag that matches none of the cases gives 0, the same result as a null tag. Android
        // never assigns 0 as a resource id, so callers can read 0 as "no layout for this tag".
        return 0;
    }

    /**
     * Gets the name by using the id directly as an index into InnerBrLookup.sKeys, with no search.
     * Valid ids are therefore the whole range from 0 up to one less than the table length, and
     * each id's meaning depends on where its name sits in the table. Examples: 5 gives "music" and
     * 10 gives "userInfo".
     */
    @Override
    public String convertBrIdToString(int id) {
        // Ids outside 0..length-1 return null rather than throwing ArrayIndexOutOfBoundsException.
        // With the twelve names in the table, 0 gives "_all", 1 gives "data", 11 gives
        // "walletIsAvailable", and both 12 and -1 give null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            // A negative id and one past the end of the table both come back as null, so a caller
            // cannot tell which of the two happened.
            return null;
        }
        // Returns an element of the shared static array. Strings are immutable, so handing out the
        // element is harmless, but the array itself can be changed by any code in this class.
        return InnerBrLookup.sKeys[id];
    }

    /**
     * views and layoutId are never read, so a null array, an empty array or any layout id all give
     * the same null. A caller passing several roots gets no binding from this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Always returns null: no layout here is mapped for binding from several root views at
        // once. Only the single-view overload above builds bindings.
        return null;
    }

    // Binding variable names, indexed by BR id
    private static class InnerBrLookup {
        /**
         * An entry's position in this array is its id, so the order carries meaning. Insert new
         * names only at the end. Putting one in the middle shifts every later id, and the ids
         * would then resolve to the wrong names.
         */
        static String[] sKeys = {"_all", "data", "downloadState", "index", "isexpand", "music", "progress", "progresstext", "self", "state", "userInfo", "walletIsAvailable"};
    }
}
