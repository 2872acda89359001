/*
 * Binds the head of a detail screen from three inputs: a boolean that switches the description
 * between two lines and full length, a detail record whose list member fills title, avatar,
 * uploader, date, hit count and description, and a playback state. Each input owns one dirty bit,
 * and each group of views has a mask combining that bit with the full-rebind bit. executeBindings
 * therefore reads and writes only the groups whose bits were set since the last pass. The playback
 * state sits in local field slot 0, and its change notifications return through onFieldChange to
 * set the same bit its setter sets.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fennonex.R;
import fennonex.binding.adapter.AppBindingAdapter;
import fennonex.network.impl.RequestScoreDetail;
import fennonex.ui.impl.DetailPopActivity;

import com.makeramen.RoundedImageView;

/**
 * Binding for the head row of a score detail: title, uploader, upload date, hits, the collapsible
 * author description and the playback control. music is observed, so each notifyChange of the
 * playback state rebinds the control text, its checked state and the time.
 */
public class ItemDetailPopHeadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are found by id; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        // The fullscreen icon has no expression, so it takes the last slot, 10, after the ten
        // tag-mapped views in 0 to 9.
        sViewsWithIds.put(R.id.fullscreen, 10);
    }
    // views
    @NonNull
    public final CheckedTextView control;
    @NonNull
    public final CheckedTextView expand;
    @NonNull
    public final ImageView fullscreen;
    @NonNull
    public final TextView intro;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final RoundedImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView9;
    // variables
    private boolean isexpand;
    @Nullable
    private RequestScoreDetail.Bean data;
    @Nullable
    private DetailPopActivity.MusicState music;
    // dirty flags: 0x1 isexpand, 0x2 data, 0x4 music, 0x8 rebind everything
    private long mDirtyFlags = -1L;

    public ItemDetailPopHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: slot 0 is reserved for music, matching updateRegistration(0,
        // ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Eleven slots: 0 to 9 come from binding tags and 10 from the id map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RoundedImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.intro = (TextView) bindings[6];
        this.intro.setTag(null);
        this.expand = (CheckedTextView) bindings[7];
        this.expand.setTag(null);
        this.control = (CheckedTextView) bindings[8];
        this.control.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // fullscreen keeps its tag because it was found by id, not by a binding tag.
        this.fullscreen = (ImageView) bindings[10];
        setRootTag(root);
        // The first full pass fills all three groups; with nothing set, the description is limited
        // to two lines, the toggle shows the expand string, and the control is unchecked with null
        // texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of each mask (0x9, 0xa, 0xc), so it alone triggers every group.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            // The cast unboxes, so a null value for id 4 throws NullPointerException, while ids 1
            // and 5 accept null.
            setIsexpand((Boolean) variable);
        }
        else if (1 == variableId) {
            setData((RequestScoreDetail.Bean) variable);
        }
        else if (5 == variableId) {
            setMusic((DetailPopActivity.MusicState) variable);
        }
        else {
            // Any other id returns false and changes nothing.
            variableSet = false;
        }
        return variableSet;
    }

    public void setIsexpand(boolean Isexpand) {
        this.isexpand = Isexpand;
        synchronized(this) {
            // Bit 0x1 alone rebinds only the toggle and the description's line limit, not the
            // description text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public boolean getIsexpand() {
        return isexpand;
    }

    public void setData(@Nullable RequestScoreDetail.Bean Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RequestScoreDetail.Bean getData() {
        return data;
    }

    public void setMusic(@Nullable DetailPopActivity.MusicState Music) {
        // Moves the change listener from the previous state to this one, so only the current
        // state's notifications reach onFieldChange; passing null just removes it.
        updateRegistration(0, Music);
        this.music = Music;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public DetailPopActivity.MusicState getMusic() {
        return music;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeMusic((DetailPopActivity.MusicState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMusic(DetailPopActivity.MusicState music, int fieldId) {
        // MusicState only calls notifyChange(), which reports field id 0.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            // Returning true tells the base class the binding is dirty so it schedules a rebind,
            // and the 0x4 bit limits that pass to the control and time views.
            return true;
        }
        // A notification for a specific property id is ignored and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // A setter or notification that runs after this clear keeps its bit for the next pass.
            mDirtyFlags = 0;
        }
        // All three inputs are copied into locals, so every read below sees one consistent set.
        boolean isexpand = this.isexpand;
        RequestScoreDetail.Bean data = this.data;
        DetailPopActivity.MusicState music = this.music;
        java.lang.String expandText = null;
        int introMaxLines = 0;
        RequestScoreDetail.Bean.DataBean dataList = null;
        java.lang.String dataListLearningName = null;
        java.lang.String dataListUserImage = null;
        java.lang.String dataListUploadUserName = null;
        java.lang.String dataListPublishDatetime = null;
        java.lang.String dataListHitNum = null;
        java.lang.String dataListAuthorDescription = null;
        java.lang.String musicControlText = null;
        boolean musicPlaying = false;
        java.lang.String musicTimeString = null;

        // 0x9 is isexpand (0x1) plus full rebind (0x8); the toggle text and the line limit both
        // come from this one value.
        if ((dirtyFlags & 0x9L) != 0) {
            // read isexpand ? R.string.composer_view_collapse : R.string.composer_view_expand
            expandText = isexpand ? this.expand.getResources().getString(R.string.composer_view_collapse) : this.expand.getResources().getString(R.string.composer_view_expand);
            // read isexpand ? Integer.MAX_VALUE : 2
            introMaxLines = isexpand ? java.lang.Integer.MAX_VALUE : 2;
        }
        // 0xa is data (0x2) plus full rebind (0x8).
        if ((dirtyFlags & 0xaL) != 0) {

            if (data != null) {
                // read data.list
                dataList = data.list;
            }
            // A null data and a data whose list is null both leave all six strings null, and the
            // write block below still runs with those nulls.
            if (dataList != null) {
                dataListLearningName = dataList.learning_name;
                dataListUserImage = dataList.user_image;
                dataListUploadUserName = dataList.upload_user_name;
                dataListPublishDatetime = dataList.publish_datetime;
                dataListHitNum = dataList.hit_num;
                dataListAuthorDescription = dataList.author_description;
            }
        }
        // 0xc is music (0x4) plus full rebind (0x8); with no state set, musicPlaying stays false
        // and both texts stay null.
        if ((dirtyFlags & 0xcL) != 0) {

            if (music != null) {
                // read music.controlText, music.playing, music.timeString
                musicControlText = music.getControlText();
                musicPlaying = music.isPlaying();
                musicTimeString = music.getTimeString();
            }
        }
        // Writes come after all reads and reuse the same masks; for example, flags of 0x4 after a
        // state notification reach only the last block.
        if ((dirtyFlags & 0x9L) != 0) {

            this.expand.setChecked(isexpand);
            TextViewBindingAdapter.setText(this.expand, expandText);
            // The line limit is set here, while the text is set in the data block, so changing
            // isexpand alone re-limits the current text without setting it again.
            this.intro.setMaxLines(introMaxLines);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, dataListLearningName);
            AppBindingAdapter.setImageUrl(this.mboundView2, dataListUserImage);
            TextViewBindingAdapter.setText(this.mboundView3, dataListUploadUserName);
            // The date, hit count and description go through the app's own adapters rather than
            // plain setText.
            AppBindingAdapter.setBirthday(this.mboundView4, dataListPublishDatetime);
            AppBindingAdapter.setPageView(this.mboundView5, dataListHitNum);
            AppBindingAdapter.setHtmlText(this.intro, dataListAuthorDescription);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.control, musicControlText);
            this.control.setChecked(musicPlaying);
            TextViewBindingAdapter.setText(this.mboundView9, musicTimeString);
        }
    }
    @NonNull
    public static ItemDetailPopHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDetailPopHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemDetailPopHeadBinding>inflate(inflater, R.layout.item_detail_pop_head, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDetailPopHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDetailPopHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no LayoutParams come from the root's layout_ attributes,
        // then passes the result through bind's tag check.
        return bind(inflater.inflate(R.layout.item_detail_pop_head, null, false), bindingComponent);
    }
    @NonNull
    public static ItemDetailPopHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDetailPopHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of item_detail_pop_head carries this tag; any other view throws.
        if (!"layout/item_detail_pop_head_0".equals(view.getTag())) {
            // The constructor clears the root's tag, so binding the same view a second time ends
            // here with a null tag in the message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDetailPopHeadBinding(bindingComponent, view);
    }
}
