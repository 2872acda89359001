/*
 * Shows a swipeable full-screen pager of images whose URLs come from the "images" string-array
 * extra, opening on the page given by the "index" extra. The inner adapter reuses page views
 * through a holder kept in each view's tag. For each position it loads the image into a PhotoView
 * and sets an "n/total" counter. Leaving by back press or by tapping an image returns the page
 * then showing as the "posi" extra, so the caller can match its own position.
 */
package fennonex.ui.impl;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import fennonex.R;
import fennonex.ui.base.BaseActivity;
import fennonex.util.ImageHelper;

import com.github.chrisbanes.photoview.PhotoView;

import scrollviewpager.recycle.RecyclingPagerAdapter;

public class DetailLargeActivity extends BaseActivity {

    @BindView(R.id.viewflow)
    ViewPager viewPager;

    /**
     * Created with the activity, so it reads images lazily; getCount sees the array only after
     * onCreate has assigned it.
     */
    ImagePagerAdapter adapter = new ImagePagerAdapter();
    String[] images;
    boolean landscape;//是否处于横屏

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_large;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent; the adapter then reports zero pages instead of failing.
        images = getIntent().getStringArrayExtra("images");
        int index = getIntent().getIntExtra("index",0);
        // The adapter is attached before setCurrentItem because ViewPager ignores the call while
        // it has no adapter or no pages.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(index);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Read from the resources rather than newConfig; any orientation other than portrait,
        // including undefined, counts as landscape.
        landscape = getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // Result code 0 is the value of RESULT_CANCELED, so a caller must read the "posi" extra
        // rather than test for RESULT_OK.
        data.putExtra("posi", viewPager.getCurrentItem());
        setResult(0, data);
        super.onBackPressed();
    }

    @Override
    protected String getUserTag() {
        return "全屏看谱";
    }

    private class ImagePagerAdapter extends RecyclingPagerAdapter {
        /**
         * Screen size is sampled once, when the adapter is constructed alongside the activity.
         */
        float screenHeight = ImageHelper.getScreenHeight();
        float screenWidth = ImageHelper.getScreenWidth();
        float ratio = screenHeight / screenWidth;

        public int getCount() {
            return images != null ? images.length : 0;
        }

        public View getView(int position, View view, ViewGroup container) {
            PagerViewHolder holder;
            // A new page is inflated only when no recycled view is offered. Its click listener is
            // set up once and reads the pager's current item at click time, not the position it
            // was first bound to.
            if (view == null) {
                holder = new PagerViewHolder();
                view = LayoutInflater.from(DetailLargeActivity.this).inflate(
                        R.layout.item_detail_large, container, false);
                holder.image = view.findViewById(R.id.image);
                holder.indicator = view.findViewById(R.id.pager_indicator);
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent data = new Intent();
                        data.putExtra("posi", viewPager.getCurrentItem());
                        setResult(0, data);
                        finish();
                    }
                });
                view.setTag(holder);
            } else {
                holder = (PagerViewHolder) view.getTag();
            }
            // Applied on every bind, so recycled views get it as well as new ones.
            holder.image.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            ViewGroup.LayoutParams params = holder.image.getLayoutParams();

            // Orientation is checked per bind, so pages bound after a rotation use the new
            // scaling.
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                holder.image.setScaleTop(true);
            } else {
                holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            holder.image.setLayoutParams(params);

            try {
                // Load failures are caught so one bad page cannot end the activity; if the load
                // call throws, the counter keeps its old text. Counter example: position 2 of 5
                // images shows "3/5".
                holder.position = position;
                ImageHelper.with(getApplicationContext())
                        .load(images[position])
                        .placeholder(R.drawable.ic_loading)
                        .ignoreTag()
                        .into(holder.image);
                holder.indicator.setText((position + 1) + "/" + images.length);

            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.d("tag", "xxxxxxxxxx  height3:" + holder.image.getHeight() + "   width:" + holder.image.getWidth());


            return view;
        }

        /**
         * Holds the page's views so a recycled view needs no findViewById.
         */
        class PagerViewHolder {
            PhotoView image;
            TextView indicator;
            int position;
        }
    }
}
