package com.altazo.support.common.app;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.altazo.sdk.Altazo;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.IAppHelp;

/**
 * Application base that configures the Altazo SDK once at startup. The key fields are read only in
 * onCreate, so a subclass must assign them before that runs, for example in a static initializer.
 */
public class AltazoApp extends Application {
	protected static String ALTAZO_APP_KEY_PROD = null;
	protected static String ALTAZO_PRIVATE_KEY_PROD = null;
	protected static String ALTAZO_APP_KEY_TEST = null;
	protected static String ALTAZO_PRIVATE_KEY_TEST = null;
	protected static boolean PROD_SERVER = false;
	protected static AltazoApp instance = null;
	/** Name of the setting holding the server's base URL, e.g. http://127.0.0.1:8080/. */
	public static final String HOST = "altazo.host";

	public static AltazoApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The instance must be set before the AppHelp interface below can be used, because
		// appContext() reads it.
		instance = this;

		AppHelp.setInterface(new IAppHelp() {
			@Override
			public Context appContext() {
				return AltazoApp.getInstance().getApplicationContext();
			}
		});

		// Customize the following config
		// Bundle Keys
		// 1. App_Key_Prod
		// 2. Private_Key_Prod
		// 3. App_Key_Test
		// 4. Private_Key_Test
		// 5. Host_Prod
		// 6. Host_Test
		// 7. Log_Enabled
		Bundle b = new Bundle();
		b.putString("App_Key_Prod", ALTAZO_APP_KEY_PROD);
		b.putString("Private_Key_Prod", ALTAZO_PRIVATE_KEY_PROD);
		b.putString("App_Key_Test", ALTAZO_APP_KEY_TEST);
		b.putString("Private_Key_Test", ALTAZO_PRIVATE_KEY_TEST);

		// Only the host for the selected server is put into the bundle, so the other host key
		// stays absent. The setting HOST (a system property) points runs and tests at another server.
		if (PROD_SERVER) {
			b.putString("Host_Prod", System.getProperty(HOST, "https://www.altazo.com:443/"));
		} else {
			b.putString("Host_Test", System.getProperty(HOST, "https://test.altazo.com:443/"));
		}

		// SDK logging follows whether the build is debuggable.
		b.putBoolean("Log_Enabled", AppHelp.isDebuggable());

		// Init Altazo
		Altazo.getInstance().initialize(getApplicationContext(), b);

		Altazo.getInstance().setUsingProd(PROD_SERVER);
	}
}
