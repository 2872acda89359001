/*
 * Binds one category card in layout item_home_category: an image picked from the item's id, plus
 * up to three ranked rows, each with a hit count and a numbered name taken from the item's
 * learning_list. setData stores the item, sets bit 1 in dirtyFlags and asks for a rebind.
 * invalidateAll sets bit 2 instead, and executeBindings treats either bit as a full refresh.
 * executeBindings copies and clears dirtyFlags under the lock, works out each row's visibility and
 * text, then writes every view in one pass. The static inflate and bind methods all end in the
 * constructor, which maps the eight views and schedules the first binding pass.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fennonex.R;
import fennonex.binding.adapter.AppBindingAdapter;
import fennonex.binding.data.CategoryData;
import fennonex.network.bean.ScoreBean;
import fennonex.network.impl.RequestCategory;

import java.util.List;

public class ItemHomeCategoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    @NonNull
    public final ImageView image;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final TextView firstHits;
    @NonNull
    private final TextView firstName;
    @NonNull
    private final TextView secondHits;
    @NonNull
    private final TextView secondName;
    @NonNull
    private final TextView thirdHits;
    @NonNull
    private final TextView thirdName;
    @Nullable
    private RequestCategory.Bean.ItemBean item;
    /**
     * Bits of pending work, guarded by synchronized(this). It starts at -1L, but the constructor's
     * invalidateAll call replaces that with 2L before any binding pass can run.
     */
    private long dirtyFlags = -1L;

    public ItemHomeCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Gathers the layout's views into eight slots: slot 0 is the root, and slots 1 to 7 are
        // the image and the six row text views. The casts below depend on that slot order.
        Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewIds);
        this.image = (ImageView) bindings[1];
        // Each mapped view's tag is cleared once the view has been found, so only the root keeps a
        // marker, set by setRootTag below.
        this.image.setTag((Object) null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag((Object) null);
        this.firstHits = (TextView) bindings[2];
        this.firstHits.setTag((Object) null);
        this.firstName = (TextView) bindings[3];
        this.firstName.setTag((Object) null);
        this.secondHits = (TextView) bindings[4];
        this.secondHits.setTag((Object) null);
        this.secondName = (TextView) bindings[5];
        this.secondName.setTag((Object) null);
        this.thirdHits = (TextView) bindings[6];
        this.thirdHits.setTag((Object) null);
        this.thirdName = (TextView) bindings[7];
        this.thirdName.setTag((Object) null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Schedules a first executeBindings, so the views get a binding pass even if setData is
        // never called.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 stands for everything. executeBindings tests the mask 3L, so this forces the
            // same full update that a new item triggers.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass clears the flags, and true again after each
            // setData or invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Only variable id 1 is handled, and it goes to setData. The cast throws
        // ClassCastException if the object is not an ItemBean. Any other id changes nothing and
        // returns false.
        if (1 == variableId) {
            this.setData((RequestCategory.Bean.ItemBean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setData(@Nullable RequestCategory.Bean.ItemBean data) {
        // The item is stored before the dirty bit is raised, so the pass that the bit triggers
        // reads the new item.
        this.item = data;
        synchronized (this) {
            // Bit 1 marks the item as changed. It is ORed in, so a pending bit 2 from
            // invalidateAll is kept.
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public RequestCategory.Bean.ItemBean getData() {
        return this.item;
    }

    @Override
    protected void executeBindings() {
        int firstHitsVisibility = 0;
        int firstNameVisibility = 0;
        int secondHitsVisibility = 0;
        int secondNameVisibility = 0;
        int thirdHitsVisibility = 0;
        int thirdNameVisibility = 0;
        int imageUrl = 0;
        String firstHitsText = null;
        String firstNameText = null;
        String secondHitsText = null;
        String secondNameText = null;
        String thirdHitsText = null;
        String thirdNameText = null;
        long dirtyFlagsoConst;

        synchronized (this) {
            // Copying and clearing under the lock means a setData arriving during this pass raises
            // fresh bits and causes another pass instead of being lost.
            dirtyFlagsoConst = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        RequestCategory.Bean.ItemBean data = this.item;

        List<ScoreBean> scoreList = null;
        String id = null;
        int totalCount = 0;
        boolean firstEnable = false;
        boolean secondEnable = false;
        boolean thirdEnable = false;

        if ((dirtyFlagsoConst & 3L) != 0) {
            if (data != null) {
                id = data.id;
                scoreList = data.learning_list;
            }

            // Called even when data is null, in which case id is still null.
            imageUrl = CategoryData.getResId(id);

            if (scoreList != null) {
                totalCount = scoreList.size();
            }

            // eg: null 0 false false false
            // one  1 true false false
            // two  2 true true false
            // three 3 true true true
            firstEnable = (totalCount > 0);
            secondEnable = (totalCount > 1);
            thirdEnable = (totalCount > 2);

            if ((dirtyFlagsoConst & 3L) != 0) {
                if (firstEnable) {
                    // Bit 128 later gates reading row 1's hit count, and bit 2048 gates reading
                    // its name. Both are set only when the list has at least one entry.
                    dirtyFlagsoConst |= 32L | 128L | 2048L;
                } else {
                    dirtyFlagsoConst |= 16L | 64L | 1024L;
                }
            }

            if ((dirtyFlagsoConst & 3L) != 0) {
                if (secondEnable) {
                    // Bits 512 (hit count) and 524288 (name) are set only when there are at least
                    // two entries, which keeps scoreList.get(1) below within range. For example, a
                    // list of size 1 takes the else branch and row 2 is never read.
                    dirtyFlagsoConst |= 512L | 8192L | 524288L;
                } else {
                    dirtyFlagsoConst |= 256L | 4096L | 262144L;
                }
            }

            if ((dirtyFlagsoConst & 3L) != 0) {
                if (thirdEnable) {
                    // Row 3 uses bits 32768 (hit count) and 131072 (name). They are set only for
                    // three or more entries, so get(2) stays within range.
                    dirtyFlagsoConst |= 8L | 32768L | 131072L;
                } else {
                    dirtyFlagsoConst |= 4L | 16384L | 65536L;
                }
            }

            // hidden rows keep their space
            firstHitsVisibility = firstEnable ? View.VISIBLE : View.INVISIBLE;
            firstNameVisibility = firstEnable ? View.VISIBLE : View.INVISIBLE;

            secondHitsVisibility = secondEnable ? View.VISIBLE : View.INVISIBLE;
            secondNameVisibility = secondEnable ? View.VISIBLE : View.INVISIBLE;

            thirdHitsVisibility = thirdEnable ? View.VISIBLE : View.INVISIBLE;
            thirdNameVisibility = thirdEnable ? View.VISIBLE : View.INVISIBLE;
        }

        // Reached only when secondEnable was true in this pass, because no other path sets these
        // bits.
        if ((dirtyFlagsoConst & (512L | 524288L)) != 0) {
            ScoreBean secondScore = null;
            if (scoreList != null) {
                secondScore = scoreList.get(1);
            }
            if ((dirtyFlagsoConst & 512L) != 0) {
                if (secondScore != null) {
                    secondHitsText = secondScore.hit_num;
                }
            }
            if ((dirtyFlagsoConst & 524288L) != 0) {
                // String concatenation turns a null entry or a null learning_name into the text
                // "2.null". With learning_name "Math", the row shows "2.Math".
                secondNameText = "2." + ((secondScore != null) ? secondScore.learning_name : null);
            }
        }

        if ((dirtyFlagsoConst & (32768L | 131072L)) != 0) {
            ScoreBean thirdScore = null;
            if (scoreList != null) {
                thirdScore = scoreList.get(2);
            }
            if ((dirtyFlagsoConst & 32768L) != 0) {
                if (thirdScore != null) {
                    thirdHitsText = thirdScore.hit_num;
                }
            }
            if ((dirtyFlagsoConst & 131072L) != 0) {
                thirdNameText = "3." + ((thirdScore != null) ? thirdScore.learning_name : null);
            }
        }

        // The first row is handled last. The order is harmless, because each block writes only its
        // own locals.
        if ((dirtyFlagsoConst & (128L | 2048L)) != 0) {
            ScoreBean firstScore = null;
            if (scoreList != null) {
                firstScore = scoreList.get(0);
            }
            if ((dirtyFlagsoConst & 128L) != 0) {
                if (firstScore != null) {
                    firstHitsText = firstScore.hit_num;
                }
            }
            if ((dirtyFlagsoConst & 2048L) != 0) {
                firstNameText = "1." + ((firstScore != null) ? firstScore.learning_name : null);
            }
        }

        if ((dirtyFlagsoConst & 3L) != 0) {
            // Rows past the list's size get empty text as well as INVISIBLE, so a view rebound
            // with an item that has fewer entries drops the earlier text. For example, two entries
            // leave row 3 blank.
            firstHitsText = firstEnable ? firstHitsText : "";
            firstNameText = firstEnable ? firstNameText : "";
            secondHitsText = secondEnable ? secondHitsText : "";
            secondNameText = secondEnable ? secondNameText : "";
            thirdHitsText = thirdEnable ? thirdHitsText : "";
            thirdNameText = thirdEnable ? thirdNameText : "";
        }

        if ((dirtyFlagsoConst & 3L) != 0) {
            // Views are written only when bit 1 or bit 2 was set. Hit counts go through
            // AppBindingAdapter.setPageView and names through TextViewBindingAdapter.setText.
            AppBindingAdapter.setImageUrl(this.image, imageUrl);

            AppBindingAdapter.setPageView(this.firstHits, firstHitsText);
            this.firstHits.setVisibility(firstHitsVisibility);

            TextViewBindingAdapter.setText(this.firstName, firstNameText);
            this.firstName.setVisibility(firstNameVisibility);

            AppBindingAdapter.setPageView(this.secondHits, secondHitsText);
            this.secondHits.setVisibility(secondHitsVisibility);

            TextViewBindingAdapter.setText(this.secondName, secondNameText);
            this.secondName.setVisibility(secondNameVisibility);

            AppBindingAdapter.setPageView(this.thirdHits, thirdHitsText);
            this.thirdHits.setVisibility(thirdHitsVisibility);

            TextViewBindingAdapter.setText(this.thirdName, thirdNameText);
            this.thirdName.setVisibility(thirdNameVisibility);
        }
    }

    @NonNull
    public static ItemHomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root,
                                                  boolean attachToRoot,
                                                  @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates both the view and its binding. The cast holds because this
        // layout's binding class is this one.
        return (ItemHomeCategoryBinding) DataBindingUtil.inflate(inflater,
                R.layout.item_home_category,
                root,
                attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ItemHomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then checks and wraps the
        // view through bind.
        return bind(inflater.inflate(R.layout.item_home_category, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeCategoryBinding bind(@NonNull View view,
                                               @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/item_home_category_0". Any other view, including an
        // untagged one, throws RuntimeException instead of being mapped with the wrong slots.
        if (!"layout/item_home_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeCategoryBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never requests a rebind.
        return false;
    }
}
