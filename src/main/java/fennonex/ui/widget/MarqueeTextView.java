/*
 * A TextView that always reports itself focused, so its marquee keeps running without taking real
 * focus.
 */
package fennonex.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A title that scrolls as a marquee without holding the focus.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        // A TextView only runs its marquee while focused or selected, so answering true lets
        // several titles scroll at once.
        return true;
    }
}
