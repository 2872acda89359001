// Stand-in for iwf PhotoPicker's PhotoPickerActivity: lets the system gallery pick the photos and returns copies of them as file paths.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens ACTION_GET_CONTENT for images, copies each chosen image (GIFs only when allowed, at most
 * the photo count) into the cache directory, and finishes with RESULT_OK and the absolute paths in
 * KEY_SELECTED_PHOTOS. Backing out of the gallery finishes with RESULT_CANCELED.
 */
public class PhotoPickerActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9) > 1);
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> chosen = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                chosen.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            chosen.add(data.getData());
        }
        int maxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        boolean showGif = getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false);
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : chosen) {
            // The system gallery cannot cap how many photos are picked, so picks past the count
            // are dropped here; the library's own grid stops selection at the count.
            if (paths.size() >= maxCount) {
                break;
            }
            boolean gif = "image/gif".equals(getContentResolver().getType(uri))
                    || String.valueOf(uri.getLastPathSegment()).toLowerCase().endsWith(".gif");
            if (gif && !showGif) {
                continue;
            }
            try {
                paths.add(copyToCache(uri, paths.size()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths);
        setResult(RESULT_OK, result);
        finish();
    }

    private String copyToCache(Uri uri, int index) throws IOException {
        // Every copy is named .jpg, GIFs too, while the library returns each photo's own path and
        // extension.
        File file = new File(getCacheDir(), "picked-" + System.currentTimeMillis() + "-" + index + ".jpg");
        InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot read " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
            in.close();
        }
        return file.getAbsolutePath();
    }
}
