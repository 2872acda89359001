/*
 * Displays the text of the raw protocol resource in a TextView under the protocol title.
 */
package fennonex.ui.impl;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import fennonex.R;
import fennonex.ui.base.BaseActivity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ProtocolActivity extends BaseActivity {

  @Override protected String getUserTag() {
    return this.getString(R.string.mine_about_protocol);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_protocol;
  }

  @BindView(R.id.content) TextView content;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setActionBarTitle(R.string.mine_about_protocol);

    // Any read failure is only printed, which leaves the TextView with whatever the layout gives
    // it.
    try {
      String str = readStream(this.getResources().openRawResource(R.raw.protocol));
      this.content.setText(str);
    } catch (Exception e) {
      ThrowableExtension.printStackTrace(e);
    }
  }

  /**
   * Reads the stream line by line and ends every line with "\n", so text without a final newline
   * gains one and an empty resource yields an empty string. The reader is closed even when reading
   * throws, and closing it also closes the stream.
   */
  private String readStream(InputStream is) throws Exception {
    InputStreamReader inputStreamReader = new InputStreamReader(is);
    BufferedReader reader = new BufferedReader(inputStreamReader);
    try {
      StringBuffer sb = new StringBuffer("");
      String line;
      while ((line = reader.readLine()) != null) {
        sb.append(line);
        sb.append("\n");
      }
      return sb.toString();
    } finally {
      reader.close();
    }
  }
}
