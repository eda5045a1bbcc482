/*
 * Hosts two address-entry pages, a road page and a residential-compound page, in a swipeable pager
 * driven by a tab strip. setupViews fills the fragment list, then attaches the adapter that reads
 * from it, then links tab taps to the pager. The back button finishes the activity. Whenever the
 * road page becomes current, the activity hides the soft keyboard if the visible window looks
 * shrunk by it.
 */
package com.app.boss.ui.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.f385.boss.R;
import com.f385.boss.ui.base.MvpFActivity;
import com.f385.boss.ui.fragment.OneRoadFragment;
import com.f385.boss.ui.fragment.OneSchoolFragment;
import com.app.boss.view.TabIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoadSchoolActivity extends MvpFActivity{

    /**
     * Shared with PagerAdapter, which serves pages straight from this list. The list must be
     * filled before the adapter is set. Index 0 is the road page and index 1 is the compound page,
     * matching the two page constants.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels in page order. They are handed to the tab indicator, so the label at each
     * position names the fragment at the same index.
     */
    private final List<String> tabTitles = Arrays.asList("道路地址","小区地址");
    private static final int ROAD_PAGE_INDEX = 0;
    private static final int SCHOOL_PAGE_INDEX = 1;

    /**
     * Chooses the starting page in setupViews: 0 selects the road page and 1 the compound page.
     * Any other value leaves the pager on whatever page it shows after the adapter is set.
     */
    private int initialTab;
    private String pageType;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.lineTabIndicator)
    TabIndicator lineTabIndicator;
    @BindView(R.id.flBack)
    FrameLayout flBack;

    /**
     * Estimates whether the keyboard is up by comparing the decor view's height with the bottom of
     * the visible frame. For example, with a height of 1920 the threshold is 1280, so a visible
     * bottom of 1100 counts as keyboard shown and 1800 does not.
     */
    private boolean isKeyboardShown() {
        //获取当屏幕内容的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        //DecorView即为activity的顶层view
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        Log.i("--66--   ","screenHigh: "+screenHeight+" rectViewBom : "+rect.bottom);
        // Multiplying before dividing keeps the integer threshold exact, for example 1920 * 2 / 3
        // = 1280.
        return screenHeight * 2 / 3 > rect.bottom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews runs, because the bound pager, tab indicator
        // and back view come from it.
        setContentView(R.layout.activity_road_school);

        setupViews();
    }

    public void setupViews() {
        // Fragments are added in tab order, so position 0 is the road page and position 1 is the
        // compound page.
        fragments.add(OneRoadFragment.newInstance("ROAD"));
        fragments.add(OneSchoolFragment.newInstance("SCHOOL"));

        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));

        // Sets the pager's page switch speed through the tab indicator, with 600 as the value
        // passed.
        lineTabIndicator.setViewPagerSwitchSpeed(viewPager, 600);
        // Tapping a tab moves the pager to the same index, so tab positions and fragment indices
        // must stay aligned.
        lineTabIndicator.setTabData(viewPager, tabTitles, new TabIndicator.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                viewPager.setCurrentItem(position);
                Log.i("--99--",position + "----");
            }
        });

        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs after the adapter is set so that setCurrentItem has pages to select.
        switch (initialTab) {
            case 0:
                viewPager.setCurrentItem(ROAD_PAGE_INDEX);
                break;
            case 1:
                viewPager.setCurrentItem(SCHOOL_PAGE_INDEX);
                break;
        }

        // Only onPageSelected does any work. The scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The keyboard is hidden only when arriving on the road page, not when arriving on
                // the compound page.
                if (position == ROAD_PAGE_INDEX) {
                    View view = getWindow().peekDecorView();
                    // Hiding needs a window token, so it is skipped when the decor view does not
                    // exist yet or is not attached.
                    if ( isKeyboardShown()&&null != view && view.getWindowToken() != null ) {
                        //隐藏软键盘
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Holds every page in the fragment manager and serves them from the activity's list rather
     * than building new instances. The page count follows the list size.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
