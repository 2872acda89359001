/*
 * Shows the mnemonic words from the "content" array extra as one line separated by spaces. The
 * copied button opens ExportMnemonicConfirmActivity with the same array. When that screen returns
 * RESULT_OK for request 0, this one also finishes with RESULT_OK, passing success back to its own
 * caller.
 */
package fennonex.ui.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import fennonex.R;
import fennonex.databinding.ActivityCopyingMnemonicBinding;
import fennonex.ui.base.BaseActivity;

import java.util.Arrays;

public class ExportMnemonicActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tv_content;

    ActivityCopyingMnemonicBinding binding;
    String[] words;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_copying_mnemonic;
    }

    protected void createView() {
        this.binding = (ActivityCopyingMnemonicBinding) DataBindingUtil.setContentView(this, this.getLayoutId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("抄写助记词");

        words = getIntent().getStringArrayExtra("content");
       // Example: ["a","b","c"] becomes "[a, b, c]", then "a, b, c" once the brackets go. Each
       // comma then turns into a space, giving "a  b  c" with two spaces between words.
       String text = Arrays.toString(words).replace("[", "")
                .replace("]", "")
                .replaceAll(",", " ");
       tv_content.setText(text);
    }

    @OnClick(R.id.copied)
    public void onClickcopied() {
        Intent intent = new Intent(this, ExportMnemonicConfirmActivity.class);
        intent.putExtra("content", words);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only success from request 0 ends this screen; any other result leaves the words on show.
        if (resultCode == RESULT_OK && requestCode==0){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected String getUserTag() {
        return "抄写助记词";
    }

}
