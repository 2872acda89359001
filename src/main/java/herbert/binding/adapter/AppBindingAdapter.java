/*
 * Data-binding adapters that load images into ImageViews through ImageHelper and cut a timestamp
 * string down to its date for TextViews.
 */
package herbert.binding.adapter;

import android.databinding.BindingAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import herbert.R;
import herbert.util.ImageHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppBindingAdapter {
    /**
     * With a null url nothing is loaded, so the view keeps its current image; otherwise the
     * loading placeholder shows until the image arrives.
     */
    @BindingAdapter("imageUrl")
    public static void setImageUrl(ImageView imageView, String url) {
        if (null != url) {
            ImageHelper.with(imageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.ic_loading)
                    .into(imageView);
        }
    }

    @BindingAdapter("imageUrl")
    public static void setImageUrl(ImageView imageView, int res) {
            ImageHelper.with(imageView.getContext())
                    .load(res)
                    .into(imageView);
    }

    /**
     * Trims "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd", for example "1990-05-12 08:30:00" becomes
     * "1990-05-12". If parsing throws, including on null, the input is shown unchanged.
     */
    @BindingAdapter("birthday")
    public static void setBirthday(TextView textView, String birthday) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = sdf.parse(birthday);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            birthday = sdf2.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setText(birthday);
    }
}
