/*
 * Abstract title bar whose constructor applies the XML attributes for title, left title, left
 * visibility and right visibility through setters that subclasses implement. With the one-argument
 * constructor, attrs is null and none of the setters run.
 */
package com.dorrafen.www.frameworks.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorrafen.www.paymentcenter.R;

public abstract class BasePaymentCenterHeader extends RelativeLayout {

	public BasePaymentCenterHeader(Context context) {
		this(context, null);
	}
	
	public BasePaymentCenterHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This runs inside the subclass's super constructor, before the subclass's own field
		// initializers. Views that initView creates must therefore be assigned there for the
		// setters below to find them.
		initView();
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.BasePaymentCenterHeader);
			try {
				setTitle(typedArray.getString(R.styleable.BasePaymentCenterHeader_headerTitle));
				setLeftTitle(typedArray.getString(R.styleable.BasePaymentCenterHeader_headerLeftTitle));
				setLeftShown(typedArray.getBoolean(R.styleable.BasePaymentCenterHeader_headerShowLeft, false));
				// The attribute hides the right item, so it is inverted; with no value the right
				// item is shown.
				setRightShown(!typedArray.getBoolean(R.styleable.BasePaymentCenterHeader_headerHideRight, false));
			} finally {
				typedArray.recycle();
			}
		}
	}

	public abstract void initView();
	
	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	public abstract void setTitle(String title);

	/**
	 * 设置右边图标显示/隐藏
	 * 
	 * @param show
	 */
	public abstract void setRightShown(boolean show);

	/**
	 * 设置左边标题图标显示/隐藏
	 * 
	 * @param show
	 */
	public abstract void setLeftShown(boolean show);

	/**
	 * 设置左边标题
	 * 
	 * @param title
	 */
	public abstract void setLeftTitle(String title);

	public abstract void setLeftClickListener(View.OnClickListener listener);
	
}
