/*
 * A dialog built on BaseDialog with two layouts chosen by dialogType. Type 0, the default from the
 * String constructor, asks for download confirmation: its message highlights "0.2" and the app
 * name in red, its confirm button calls ConfirmDownload and dismisses, and its "no more hints"
 * check is saved with Hawk. Type 1, from the int constructor, shows an error with only a close
 * action. onCreateView finds the views that setUiBeforShow later wires, so that order must hold.
 */
package fennonex.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import fennonex.R;
import fennonex.util.DataStore;

import com.flyco.dialog.widget.base.BaseDialog;
import com.orhanobut.hawk.Hawk;

public class DownloadDialog extends BaseDialog<DownloadDialog> {
    private ConfirmDownload confirmListener;
    private TextView confirmButton;
    private Context context;
    private TextView contentView;
    private CheckedTextView noMoreHintCheckBox;
    private TextView closeView;
    /**
     * The default of 0 makes the String constructor produce the confirmation dialog.
     */
    private int dialogType = 0;
    private String appName;

    public DownloadDialog(Context context,String appname) {
        super(context);
        this.context = context;
        this.appName = appname;
    }


    /**
     * This constructor leaves appName null, and the type-0 layout reads appName, so it suits type
     * 1.
     */
    public DownloadDialog(Context context,int dialogType) {
        super(context);
        this.context = context;
        this.dialogType = dialogType;
    }

    public void setConfirmDownload(ConfirmDownload confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public View onCreateView() {
        View inflate = null;
        switch(dialogType){
            case 0:
                widthScale(0.85f);
                inflate = View.inflate(context, R.layout.download_dialog, null);
                contentView = (TextView) inflate.findViewById(R.id.content);
                confirmButton = (TextView) inflate.findViewById(R.id.confirm_download_button);
                noMoreHintCheckBox = (CheckedTextView) inflate.findViewById(R.id.nomore_hints_next_time);
                // The app name is inserted into the message from resources; the button text also
                // comes from resources.
                String content = String.format(context.getResources().getString(R.string.download_dialog_content), appName);
                String confirmText = context.getResources().getString(R.string.download_dialog_confirm);
                contentView.setText(content);
                confirmButton.setText(confirmText);

                String originContent = contentView.getText().toString();
                String textLarge = "0.2";
                // The formatted message must contain "0.2" and the app name, because an index of
                // -1 from these lookups makes setSpan throw.
                int largeIndex = originContent.indexOf(textLarge);

                // lastIndexOf highlights the final occurrence when the name appears more than
                // once.
                int appNameIndex = originContent.lastIndexOf(appName);

                SpannableStringBuilder spannable = new SpannableStringBuilder(originContent);
                ForegroundColorSpan textLargeColor = new ForegroundColorSpan(Color.RED);
                ForegroundColorSpan appnameColor = new ForegroundColorSpan(Color.RED);

                // Two separate span objects are needed, since a span object set twice on the same
                // text moves rather than applies twice.
                spannable.setSpan(textLargeColor, largeIndex, largeIndex+textLarge.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(appnameColor, appNameIndex, appNameIndex+appName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                contentView.setText(spannable);
                break;
            case 1:
                widthScale(0.75f);
                inflate = View.inflate(context, R.layout.download_error_dialog, null);
                closeView = (TextView) inflate.findViewById(R.id.close);
                break;
            default:
                break;
        }
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        switch(dialogType){
            case 0:
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is optional; the dialog dismisses whether or not one was
                        // set.
                        if(dialogType==0&&confirmListener!=null){
                            confirmListener.onConfirmDownload();
                        }

                        DownloadDialog.this.dismiss();
                    }
                });

                noMoreHintCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(dialogType==0){
                            CheckedTextView checkedTextView = (CheckedTextView) view;
                            // CheckedTextView does not toggle itself on click, so it is toggled
                            // here and then the new checked state is stored under the
                            // NoMoreHintNextTime key.
                            checkedTextView.toggle();
                            Hawk.put(DataStore.Keys.NoMoreHintNextTime.name(),checkedTextView.isChecked());
                        }

                    }
                });
                break;
            case 1:
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DownloadDialog.this.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    public interface ConfirmDownload {
        void onConfirmDownload();
    }
}
