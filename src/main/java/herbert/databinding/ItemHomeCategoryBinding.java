/*
 * Fills a category card from one RequestCategory item. The card shows an image chosen from the
 * item id and up to three rows, each holding a hit count and a numbered learning name taken from
 * the item's learning_list. setData stores the item, sets dirty bit 1 and requests a rebind, and
 * invalidateAll sets bit 2. executeBindings takes a snapshot of the flags and clears them, works
 * out each row's visibility from the list size, and then reads only the list entries whose rows
 * are shown. Rows past the end of the list get empty text and are made invisible.
 */
package herbert.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import herbert.R;
import herbert.binding.adapter.AppBindingAdapter;
import herbert.binding.data.CategoryData;
import herbert.network.bean.ScoreBean;
import herbert.network.impl.RequestCategory;

import java.util.List;

public class ItemHomeCategoryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The bound item; it may be null. In that case the image id comes from a null category id and
     * all three rows are hidden.
     */
    private RequestCategory.Bean.ItemBean mData;
    /**
     * Bit 1 marks a new item and bit 2 a full invalidate; executeBindings tests both with mask 3.
     */
    private long mDirtyFlags = -1L;
    public final ImageView image;
    private final TextView learningName1Text;
    private final TextView learningName2Text;
    private final TextView learningName3Text;
    private final TextView hitNum1Text;
    private final TextView hitNum2Text;
    private final TextView hitNum3Text;
    private final RelativeLayout mboundView0;

    public ItemHomeCategoryBinding(DataBindingComponent root, View view) {
        super(root, view, 0);
        // Eight slots and no id map. Slot 0 is the root, slot 1 the image, and slots 2 to 7 hold
        // the hit-count and name views in row order, each followed by a setTag(null).
        Object[] bindings = ViewDataBinding.mapBindings(root, view, 8, sIncludes, sViewsWithIds);
        this.image = ((ImageView) bindings[1]);
        this.image.setTag(null);
        this.mboundView0 = ((RelativeLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.hitNum1Text = ((TextView) bindings[2]);
        this.hitNum1Text.setTag(null);
        this.learningName1Text = ((TextView) bindings[3]);
        this.learningName1Text.setTag(null);
        this.hitNum2Text = ((TextView) bindings[4]);
        this.hitNum2Text.setTag(null);
        this.learningName2Text = ((TextView) bindings[5]);
        this.learningName2Text.setTag(null);
        this.hitNum3Text = ((TextView) bindings[6]);
        this.hitNum3Text.setTag(null);
        this.learningName3Text = ((TextView) bindings[7]);
        this.learningName3Text.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flagMask;
        synchronized (this) {
            flagMask = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String HitNum1_Name = null;
        String HitNum2T = null;
        String HitNum3T = null;
        int resId = 0;
        List<ScoreBean> scores = null;
        String CategoryId = null;
        // learningName1, learningName2 and count act as booleans for rows 1, 2 and 3 being
        // present; they are not counts.
        int learningName1 = 0;
        int learningName2 = 0;
        int count = 0;
        int HitNum1_Visibilty = 0;
        int HitNum2_Visibilty = 0;
        int HitNum3_Visibilty = 0;

        RequestCategory.Bean.ItemBean bean = this.mData;
        if ((3L & flagMask) != 0L) {
            if (bean != null) {
                CategoryId = bean.id;
                scores = bean.learning_list;
            }
            // Called even when bean is null, in which case a null id is passed.
            resId = CategoryData.getResId(CategoryId);
            // A null list counts as empty.
            int scoreCount = 0;
            if (scores != null) {
                scoreCount = scores.size();
            }
            // Example: a list of two scores gives learningName1 = 1, learningName2 = 1 and count =
            // 0, so rows 1 and 2 are shown and row 3 is blanked.
            if (scoreCount > 1) {
                learningName2 = 1;
            } else {
                learningName2 = 0;
            }
            if (scoreCount > 0) {
                learningName1 = 1;
            } else {
                learningName1 = 0;
            }
            if (scoreCount > 2) {
                count = 1;
            } else {
                count = 0;
            }
            // mark which fields of each row have to be read from the score list
            if ((3L & flagMask) != 0L) {
                if (learningName2 != 0) {
                    // A shown row sets its hit-count bit and its name bit (0x80 and 0x2000 for row
                    // 2). The else branches set bits that no later check reads, so a hidden row
                    // never touches the list.
                    flagMask |= 0x2080L;
                    flagMask |= 0x80000L;
                } else {
                    flagMask |= 0x1040L;
                    flagMask |= 0x40000L;
                }
            }
            if ((3L & flagMask) != 0L) {
                if (learningName1 != 0) {
                    flagMask |= 0x8L;
                    flagMask |= 0x28000L;
                } else {
                    flagMask |= 0x4L;
                    flagMask |= 0x14000L;
                }
            }
            if ((3L & flagMask) != 0L) {
                if (count != 0) {
                    flagMask |= 0x220L;
                    flagMask |= 0x800L;
                } else {
                    flagMask |= 0x110L;
                    flagMask |= 0x400L;
                }
            }

            // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, so a missing row still keeps
            // its space in the layout.
            if (learningName2 != 0) {
                HitNum2_Visibilty = 0;
            } else {
                HitNum2_Visibilty = 4;
            }

            if (learningName1 != 0) {
                HitNum1_Visibilty = 0;
            } else {
                HitNum1_Visibilty = 4;
            }

            if (count != 0) {
                HitNum3_Visibilty = 0;
            } else {
                HitNum3_Visibilty = 4;
            }
        }
        String LearningName2T = null;
        // Row 2 reads index 1. Its bits are set only when the list has at least two entries, so
        // the get stays in range.
        if ((0x2080L & flagMask) != 0L) {
            ScoreBean score1;
            if (scores != null) {
                score1 = scores.get(1);
            } else {
                score1 = null;
            }
            if ((0x80L & flagMask) != 0L && score1 != null)
                HitNum2T = score1.hit_num;
            if ((0x2000L & flagMask) != 0L) {
                if (score1 != null) {
                    LearningName2T = score1.learning_name;
                } else {
                    LearningName2T = null;
                }
                // Row numbers are prefixed here, so with a learning_name of "Java" the text
                // becomes "2.Java".
                LearningName2T = "2." + LearningName2T;
            }
        }
        String LearningName3_Name = null;
        // Row 3 reads index 2. It is guarded the same way, by count, which needs at least three
        // entries.
        if ((0x220L & flagMask) != 0L) {
            ScoreBean score3;
            if (scores != null) {
                score3 = scores.get(2);
            } else {
                score3 = null;
            }
            if ((0x20L & flagMask) != 0L && score3 != null)
                HitNum3T = score3.hit_num;
            if ((0x200L & flagMask) != 0L) {
                if (score3 != null)
                    LearningName3_Name = score3.learning_name;
                LearningName3_Name = "3." + LearningName3_Name;
            }
        }
        String LearningName1_Name = null;
        // Row 1 reads index 0, guarded by learningName1, which needs a non-empty list.
        if ((0x28000L & flagMask) != 0L) {
            ScoreBean score2;
            if (scores != null) {
                score2 = scores.get(0);
            } else {
                score2 = null;
            }
            if ((0x20000L & flagMask) != 0L && score2 != null)
                HitNum1_Name = score2.hit_num;
            if ((0x8000L & flagMask) != 0L) {
                if (score2 != null)
                    LearningName1_Name = score2.learning_name;
                LearningName1_Name = "1." + LearningName1_Name;
            }
        }
        // Hidden rows get empty strings instead of null, so any text left from an earlier item is
        // replaced as the row turns invisible.
        if ((3L & flagMask) != 0L) {
            if (count == 0)
                HitNum3T = "";

            if (learningName2 == 0)
                HitNum2T = "";

            if (count == 0)
                LearningName3_Name = "";

            if (learningName2 == 0)
                LearningName2T = "";

            if (learningName1 == 0)
                LearningName1_Name = "";

            if (learningName1 == 0)
                HitNum1_Name = "";
        } else {
            HitNum1_Name = null;
            LearningName1_Name = null;
            LearningName2T = null;
            LearningName3_Name = null;
            HitNum2T = null;
            HitNum3T = null;
        }
        // Every view is written on each rebind. A row's name and hit-count views share one
        // visibility value.
        if ((3L & flagMask) != 0L) {
            // The image is given resId, the int that CategoryData.getResId returned for the
            // category id.
            AppBindingAdapter.setImageUrl(this.image, resId);
            TextViewBindingAdapter.setText(this.hitNum1Text, HitNum1_Name);
            this.hitNum1Text.setVisibility(HitNum1_Visibilty);
            TextViewBindingAdapter.setText(this.learningName1Text, LearningName1_Name);
            this.learningName1Text.setVisibility(HitNum1_Visibilty);
            TextViewBindingAdapter.setText(this.hitNum2Text, HitNum2T);
            this.hitNum2Text.setVisibility(HitNum2_Visibilty);
            TextViewBindingAdapter.setText(this.learningName2Text, LearningName2T);
            this.learningName2Text.setVisibility(HitNum2_Visibilty);
            TextViewBindingAdapter.setText(this.hitNum3Text, HitNum3T);
            this.hitNum3Text.setVisibility(HitNum3_Visibilty);
            TextViewBindingAdapter.setText(this.learningName3Text, LearningName3_Name);
            this.learningName3Text.setVisibility(HitNum3_Visibilty);
        }
    }

    public RequestCategory.Bean.ItemBean getData() {
        return this.mData;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 falls out of the switch to setData. The cast throws
        // ClassCastException for any other non-null type.
        switch (variableId) {
            default:
                return false;
            case 1:
        }
        setData((RequestCategory.Bean.ItemBean) variable);
        return true;
    }

    public void setData(RequestCategory.Bean.ItemBean data) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mData = data;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Listeners of property 1 are notified before the rebind that will run executeBindings is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public static ItemHomeCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeCategoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_home_category, null, false), bindingComponent);
    }

    public static ItemHomeCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemHomeCategoryBinding) DataBindingUtil.inflate(inflater, R.layout.item_home_category, root, attachToRoot, bindingComponent);
    }

    public static ItemHomeCategoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHomeCategoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws a RuntimeException that names the tag found.
        if ("layout/item_home_category_0".equals(view.getTag()))
            return new ItemHomeCategoryBinding(bindingComponent, view);
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
