package com.google.android.gms.ads;

/**
 * Заменитель запроса рекламы Google Mobile Ads (см. AdView): запрос без параметров.
 */
public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
