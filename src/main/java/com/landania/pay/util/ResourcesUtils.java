package com.landania.pay.util;

import android.content.Context;

/**
 * 资源id: the SDK's resources are found by name in the host app's package.
 */
public class ResourcesUtils {

	public static int getStringId(Context context, String name) {
		return getId(context, name, "string");
	}

	public static int getColorId(Context context, String name) {
		return getId(context, name, "color");
	}

	public static int getLayoutId(Context context, String name) {
		return getId(context, name, "layout");
	}

	private static int getId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
