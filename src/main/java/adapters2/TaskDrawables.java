/*
 * Pages through five fixed drawables in a ViewPager. A fresh ImageView is built for each page when
 * it is shown and removed when the pager drops it. The view itself serves as the page key, which
 * isViewFromObject compares by identity.
 */
package adapters2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.zallemex.pomodorotimer.R;

public class TaskDrawables extends PagerAdapter {
    public final Context context;
    public final int[] drawableIds = {
            R.drawable.draw_one,
            R.drawable.draw_two,
            R.drawable.draw_three,
            R.drawable.draw_four,
            R.drawable.draw_five
    };

    public TaskDrawables(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return drawableIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Each slide is one image showing its drawable.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView slide = new ImageView(context);
        // Position ranges from 0 to getCount() - 1, that is 0 to 4, matching the array indices.
        slide.setImageResource(drawableIds[position]);
        container.addView(slide);
        return slide;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returns the ImageView it added.
        container.removeView((View) object);
    }
}
