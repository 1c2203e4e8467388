/*
 * A detail row that inflates a fixed layout into itself and exposes setters for its title, content
 * and sub-content text. It also offers a tap-to-dial action on the sub-content line and the row's
 * image view. The attribute constructor reads a title from XML and applies it only after initViews
 * has looked up the child views.
 */
package com.tordetec.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolix.library.util.MobileUtil;
import com.tordetec.common.R;

public class ItemOrderDetail extends FrameLayout {

    private AlignTextView mAlignTextView;
    private TextView mTextView;
    private ImageView mImageView;
    private TextView mTxtSubContent;

    public ItemOrderDetail(Context context) {
        super(context);
        initViews(context);
    }

    public ItemOrderDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The styled attributes are recycled as soon as the title is read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemOrderDetail);
        String title = typedArray.getString(R.styleable.ItemOrderDetail_title);
        typedArray.recycle();
        initViews(context);
        // This has to follow initViews, because mAlignTextView is still null before it.
        mAlignTextView.setAlingText(title);
    }

    private void initViews(Context context) {
        // Attaching to this FrameLayout makes the layout's views its direct children, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.layout_driver_order_detail_item, this, true);
        mAlignTextView = findViewById(R.id.txt_title);
        mTextView = findViewById(R.id.txt_conent);
        mTxtSubContent = findViewById(R.id.txt_sub_conent);
        mImageView = findViewById(R.id.img_mobile);

    }

    public void setContentText(String s) {
        mTextView.setText(s);
    }

    public void setAlingText(String s) {
        mAlignTextView.setAlingText(s);
    }

    public void setTxtSubContent(String s) {
        // Null or empty text hides the line and any other text shows it; the text is set in both
        // cases.
        if (TextUtils.isEmpty(s)) {
            mTxtSubContent.setVisibility(View.GONE);
        } else {
            mTxtSubContent.setVisibility(View.VISIBLE);
        }
        mTxtSubContent.setText(s);
    }

    public void setMobile(final String number) {
        // Each call replaces the previous listener and keeps the given number. A null or empty
        // number makes taps do nothing, and taps only arrive while the line is visible.
        mTxtSubContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(number)) {
                    MobileUtil.dialPhoneNumber(getContext(), number);
                }
            }
        });
    }

    /**
     * Callers set the picture or visibility on this view themselves.
     */
    public ImageView getImageView() {
        return mImageView;
    }
}
