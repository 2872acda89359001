/*
 * Shows a four-page swipeable intro with a page indicator, then moves on to the login screen or
 * the main screen. The intro can only be left from its last page, either through the enter button
 * or with a leftward fling. Both paths go through enterApp, which first stores the current guide
 * version in Hawk before choosing the next screen.
 */
package fennonex.ui.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import fennonex.R;
import fennonex.network.bean.UserInfoBean;
import fennonex.ui.base.BaseActivity;
import fennonex.util.DataStore;
import fennonex.util.ImageHelper;

import com.orhanobut.hawk.Hawk;

import scrollviewpager.indicator.CirclePageIndicator;

public class IntroActivity extends BaseActivity implements View.OnTouchListener {

	@BindView(R.id.pages)
	ViewPager mPages;
	@BindView(R.id.indicator)
	CirclePageIndicator mIndicator;

	@Override
	protected String getUserTag() {
		return "功能介绍";
	}

	private GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		mPages.setAdapter(new IntroPagerAdapter());
		mPages.setOnTouchListener(this);
		mIndicator.setViewPager(mPages, 0);
		gestureDetector = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						// Fires only on the last page, where the current index plus 1 equals the
						// count of 4, and only when the finger moved more than 20 px to the left;
						// any nonzero horizontal speed counts. Returning false leaves the event
						// unconsumed.
						if (mPages.getCurrentItem() + 1 == mPages.getAdapter()
								.getCount()) {
							float x = e1.getX() - e2.getX();
							if (x > 20) {
								if (Math.abs(velocityX) > 0) {
									enterApp();
								}
							}
						}
						return false;
					}
				});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_intro;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Passes each touch to the gesture detector; when that returns false, the ViewPager still
		// handles the touch and keeps scrolling.
		return gestureDetector.onTouchEvent(event);
	}

	private void enterApp() {
		setHasGuide();
		UserInfoBean userInfo = DataStore.getUserInfo()
				.getUserInfo();
		// No stored user info means no login, so the login screen opens; otherwise the main screen
		// does.
		if (userInfo == null) {
			startActivity(new Intent(this, UserLoginActivity.class));
		} else {
			startActivity(new Intent(this, MainActivity.class));
		}
		supportFinishAfterTransition();
	}

	public void setHasGuide() {
		int guide_version = getResources().getInteger(R.integer.guide_version);
		Hawk.put(DataStore.Keys.GuideLastVersion.name(), guide_version);
	}

	private class IntroPagerAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup viewGroup, int position) {
			View view = LayoutInflater.from(IntroActivity.this).inflate(
					R.layout.item_intro, viewGroup, false);
			ImageView image = (ImageView) view.findViewById(R.id.image);
			// Drawables are looked up by name: position 0 gives "bg_intro_1_1" and position 3
			// gives "bg_intro_1_4".
			int intro_picId = getResources().getIdentifier(
					"bg_intro_" + 1 + "_" + (position + 1),
					"drawable", getPackageName());
			ImageHelper.with(getApplicationContext()).load(intro_picId).into(image);
			if (position == getCount() - 1) {
				View enter = view.findViewById(R.id.enter);
				enter.setVisibility(View.VISIBLE);
				enter.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						enterApp();
					}
				});
			}
			// The pager tracks each page by the returned view itself, which matches
			// isViewFromObject and destroyItem.
			viewGroup.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return 4;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
