// Stand-in for android-pdf-viewer's PDFView (its renderer is native pdfium): counts a PDF file's pages and shows one page at a time.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The page count comes from the file's page objects. Pages are drawn with the platform's
 * PdfRenderer where it can open the file; otherwise a blank sheet with the page number is shown.
 * With swipe enabled, a fling along the configured axis turns the page.
 */
public class PDFView extends View {
    /**
     * Pages are counted by matching page dictionaries in the raw bytes, where the library asks
     * pdfium. The lookahead stops "/Type /Pages" tree nodes from counting, so a file with /Type
     * /Page three times and /Type /Pages once reports 3.
     */
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private File file;
    private int pageCount;
    private int currentPage;
    private Bitmap pageBitmap;
    private boolean swipeEnabled = true;
    private boolean swipeHorizontal;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return swipeEnabled;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float velocity = swipeHorizontal ? velocityX : velocityY;
                if (!swipeEnabled || velocity == 0) {
                    return false;
                }
                // Each fling moves exactly one page and only one page is shown at a time, whereas
                // the library lays pages out in a continuous scroll.
                jumpTo(currentPage + (velocity < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private void load(File file) {
        this.file = file;
        try {
            pageCount = countPages(file);
        } catch (IOException e) {
            e.printStackTrace();
            pageCount = 0;
        }
        // Loading, counting and rendering all run at once on the calling thread, whereas the
        // library decodes in the background.
        jumpTo(0);
    }

    private void jumpTo(int page) {
        if (page < 0 || page >= pageCount) {
            return;
        }
        currentPage = page;
        pageBitmap = render(page);
        invalidate();
    }

    private static int countPages(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            Matcher matcher = PAGE_OBJECT.matcher(new String(bytes, 0, read, "ISO-8859-1"));
            int count = 0;
            while (matcher.find()) {
                count++;
            }
            return count;
        } finally {
            in.close();
        }
    }

    /**
     * Null where the platform renderer is missing or cannot read the file.
     */
    private Bitmap render(int page) {
        try {
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer = new PdfRenderer(descriptor);
            try {
                if (page >= renderer.getPageCount()) {
                    return null;
                }
                PdfRenderer.Page pdfPage = renderer.openPage(page);
                try {
                    Bitmap bitmap = Bitmap.createBitmap(pdfPage.getWidth() * 2, pdfPage.getHeight() * 2, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    return bitmap;
                } finally {
                    pdfPage.close();
                }
            } finally {
                renderer.close();
            }
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.LTGRAY);
        if (pageCount == 0 || getWidth() == 0) {
            return;
        }
        float pageWidth = pageBitmap != null ? pageBitmap.getWidth() : 210;
        float pageHeight = pageBitmap != null ? pageBitmap.getHeight() : 297;
        float scale = Math.min(getWidth() / pageWidth, getHeight() / pageHeight);
        float left = (getWidth() - pageWidth * scale) / 2;
        float top = (getHeight() - pageHeight * scale) / 2;
        RectF sheet = new RectF(left, top, left + pageWidth * scale, top + pageHeight * scale);
        if (pageBitmap != null) {
            canvas.drawBitmap(pageBitmap, new Rect(0, 0, pageBitmap.getWidth(), pageBitmap.getHeight()), sheet, paint);
        } else {
            paint.setColor(Color.WHITE);
            canvas.drawRect(sheet, paint);
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText((currentPage + 1) + " / " + pageCount, getWidth() / 2f, sheet.bottom - paint.getTextSize(), paint);
    }

    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            swipeEnabled = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            PDFView.this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public void load() {
            PDFView.this.load(file);
        }
    }
}
