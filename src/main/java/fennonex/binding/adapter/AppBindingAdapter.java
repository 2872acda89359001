/*
 * Data-binding adapters that turn bound strings or ids into view content: images loaded through
 * ImageHelper, plus date, HTML and view-count text.
 */
package fennonex.binding.adapter;

import android.databinding.BindingAdapter;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import fennonex.R;
import fennonex.util.ImageHelper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppBindingAdapter {
    @BindingAdapter(value = {"imageUrl"})
    public static void setImageUrl(ImageView imageView, String imageUrl) {
        // A null URL loads nothing, so the view keeps whatever it showed before.
        if (imageUrl != null) {
            ImageHelper.with(imageView.getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_loading)
                    .into(imageView);
        }
    }

    @BindingAdapter(value = {"imageUrl"})
    public static void setImageUrl(ImageView imageView, int resId) {
        ImageHelper.with(imageView.getContext())
                .load(resId)
                .into(imageView);
    }

    @BindingAdapter(value = {"birthday"})
    public static void setBirthday(TextView textView, String birthday) {
        String suffix;
        try {
            // Keeps only the date part: input in "yyyy-MM-dd HH:mm:ss" form is parsed and printed
            // again as "yyyy-MM-dd", and the suffix string is appended.
            SimpleDateFormat prefix = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            suffix = prefix.format(
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                            .parse(birthday));

            suffix += textView.getContext().getString(R.string.detail_upload_time);
        } catch (Exception e) {
            e.printStackTrace();

            // On any parse failure, null input included, non-empty input is shown raw with the
            // suffix; empty or null input is shown as it is.
            if (!TextUtils.isEmpty(birthday)) {
                suffix = birthday + textView.getContext().getString(R.string.detail_upload_time);
            } else {
                suffix = birthday;
            }
        }

        textView.setText(suffix);
    }

    @BindingAdapter(value = {"htmltext"})
    public static void setHtmlText(TextView textView, String html) {
        if (html != null) {
            try {
                textView.setText(Html.fromHtml(html));
            } catch (Exception e) {
                e.printStackTrace();
                textView.setText("");
            }
        } else {
            textView.setText("");
        }
    }

    @BindingAdapter(value = {"pageview"})
    public static void setPageView(TextView textView, String text) {
        // Text that cannot be parsed leaves number at 0, so it falls to the last branch and is
        // shown unchanged.
        int number = 0;
        try {
            number = Integer.parseInt(text);
        } catch (Exception ignored) {
        }

        // Above 100000 the count is rounded to whole units of 10000, so 123456 gives "12万". From
        // 10001 to 100000 one decimal is kept, so 12345 gives "1.2万". A value of 10000 or less is
        // shown as given.
        if (number > 100000) {
            textView.setText((Math.round(number / 10000F)) + "万");
        } else if (number > 10000) {
            DecimalFormat fnum = new DecimalFormat("#.#");
            textView.setText((fnum.format(number / 10000D)) + "万");
        } else {
            textView.setText(text);
        }
    }
}
