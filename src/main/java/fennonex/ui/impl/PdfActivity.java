/*
 * Shows a local PDF file whose path and screen title come from the starting intent's "file" and
 * "title" extras.
 */
package fennonex.ui.impl;

import android.os.Bundle;

import butterknife.BindView;

import fennonex.R;
import fennonex.ui.base.BaseActivity;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

public class PdfActivity extends BaseActivity {
  @Override
  protected String getUserTag() {
    return "本地PDF文件";
  }

  @BindView(R.id.pdfView) PDFView pdfView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setActionBarTitle(getIntent().getStringExtra("title"));
    String file = getIntent().getStringExtra("file");
    // Pages are laid out horizontally, but enableSwipe(false) turns off swiping between them.
    pdfView.fromFile(new File(file))
        .enableSwipe(false)
        .swipeHorizontal(true)
        .load();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_pdf;
  }
}
