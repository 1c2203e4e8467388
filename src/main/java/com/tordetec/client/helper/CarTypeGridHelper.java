/*
 * Binds a list of home categories to the three image-text views found in a header view, and makes
 * each view open the order-creation screen for its category. The constructor looks up the three
 * views once, and setupDatas then fills them in list order.
 */
package com.tordetec.client.helper;

import android.content.Context;
import android.view.View;

import com.rennolix.library.util.DensityUtil;
import com.tordetec.client.R;
import com.tordetec.client.activity.OrderCreateActivity;
import com.tordetec.client.view.ImageTextView;
import com.tordetec.common.entites.HomeCategory;

import java.util.List;

public class CarTypeGridHelper {

    private Context mContext;
    private View mHeaderView;

    /**
     * Fixed at three slots; setupDatas indexes it by list position, so the category list must hold
     * no more than three items.
     */
    private ImageTextView[] mTextViews = new ImageTextView[3];

    public CarTypeGridHelper(Context context, View headerView) {
        this.mContext = context;
        this.mHeaderView = headerView;

        mTextViews[0] = headerView.findViewById(R.id.view_img_text_one);
        mTextViews[1] = headerView.findViewById(R.id.view_img_text_two);
        mTextViews[2] = headerView.findViewById(R.id.view_img_text_three);
    }

    public void setupDatas(List<HomeCategory> categoryList) {
        int imgWidth = DensityUtil.dip2px(mContext, 89);
        int imgHeight = DensityUtil.dip2px(mContext, 46);

        for (int i = 0; i < categoryList.size(); i++) {
            final HomeCategory category = categoryList.get(i);

            // 设置标题
            mTextViews[i].setText(category.getTitle());
            // The category travels on the view's tag, and the listener reads it back from the
            // clicked view, so a click launches whatever category is tagged at that moment.
            mTextViews[i].setTag(category);
            mTextViews[i].setImageView(category.getImage());
            mTextViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeCategory item = (HomeCategory) v.getTag();
                    OrderCreateActivity.launch(mContext, item);
                }
            });
        }
    }
}
