package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Заменитель баннера Google Mobile Ads: рекламная сеть здесь не воссоздается. Простая полоса
 * "Реклама" на месте баннера; как и настоящий баннер, она видна только после loadAd.
 */
public class AdView extends TextView {

	public AdView(Context context) {
		this(context, null);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Реклама");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(0xFF455A64);
		setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
		setVisibility(GONE);
	}

	public void loadAd(AdRequest adRequest) {
		setVisibility(VISIBLE);
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
