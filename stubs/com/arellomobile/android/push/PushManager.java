package com.arellomobile.android.push;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Заменитель клиента push-сервиса: сам сервис здесь не воссоздается. Регистрация отвечает так,
 * как ответил бы сервис, принявший ее: широковещательным REGISTER_BROAD_CAST_ACTION с REGISTER_EVENT.
 */
public class PushManager {
	private final Context context;

	private PushManager(Context context) {
		this.context = context;
	}

	public static PushManager getInstance(Context context) {
		return new PushManager(context);
	}

	public void onStartup(Context context) {
	}

	public void registerForPushNotifications() {
		Intent intent = new Intent(context.getPackageName() + ".com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION");
		intent.putExtra("REGISTER_EVENT", UUID.randomUUID().toString());
		context.sendBroadcast(intent);
	}
}
