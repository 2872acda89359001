/*
 * Reads the raw protocol resource into a string and shows it in the bound TextView. Any read error
 * is printed, and the view keeps whatever the layout gave it.
 */
package herbert.ui.impl;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import herbert.R;
import herbert.ui.base.BaseActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ProtocolActivity extends BaseActivity {
    @BindView(R.id.content) TextView content;

    @Override
    protected String getUserTag() {
        return getString(R.string.mine_about_protocol);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.mine_about_protocol);
        try {
            String text = readStreamToString(getResources().openRawResource(R.raw.protocol));
            content.setText(text);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads line by line and appends a newline after every line, including the last, so CRLF line
     * endings come out as single newlines. The reader uses the platform default charset.
     */
    private String readStreamToString(InputStream is) throws Exception {
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader br = new BufferedReader(isr);
        String line;
        StringBuffer buffer = new StringBuffer("");
        while ((line = br.readLine()) != null) {
            buffer.append(line);
            buffer.append("\n");
        }
        return buffer.toString();
    }
}
