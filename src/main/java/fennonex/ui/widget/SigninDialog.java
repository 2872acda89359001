/*
 * Shows a dialog three quarters of the screen wide with a line of text holding the earned score
 * and a button below it that closes the dialog. onCreateView builds the whole view in code and
 * keeps the button in okView; setUiBeforShow then wires the click, so it depends on onCreateView
 * having run first.
 */
package fennonex.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Tells the user today's sign-in succeeded and what it earned.
 */
public class SigninDialog extends BaseDialog<SigninDialog> {
    private final Context context;
    /**
     * Shown as given; string joining turns a null score into the text null.
     */
    private final String score;
    private TextView okView;

    public SigninDialog(Context context, String score) {
        super(context);
        this.context = context;
        this.score = score;
    }

    @Override
    public View onCreateView() {
        widthScale(0.75f);
        // 16 dp in pixels, truncated: at density 3.0 it is 48 px, and the button's top and bottom
        // padding is half that, 24 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView content = new TextView(context);
        content.setTextColor(Color.BLACK);
        // The single-argument setTextSize is in scaled units, so this follows the user font scale.
        content.setTextSize(16);
        content.setGravity(Gravity.CENTER);
        content.setText("签到成功，获得 " + score + " 糖果");
        root.addView(content, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        okView = new TextView(context);
        okView.setTextColor(Color.WHITE);
        okView.setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
        okView.setGravity(Gravity.CENTER);
        okView.setPadding(padding, padding / 2, padding, padding / 2);
        okView.setText("确定");
        LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Separates the button from the message by the same gap as the outer padding.
        okParams.topMargin = padding;
        root.addView(okView, okParams);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        // okView is only set in onCreateView, so this would fail on null if called before it.
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
