/*
 * Robolectric tests of MainActivity. Each test builds the activity without starting it, seeds or
 * disables providers on the shadow LocationManager, and only then calls setup(). partager() clicks
 * the share button and unwraps the chooser to return the shared text. The tests check the visible
 * buttons and banner, which provider the activity listens to, how language buttons change the
 * label and message, how location updates and lifecycle teardown behave, and what is logged for
 * ads.
 */
package com.seldaza.partagerlocalisation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.seldaza.partagerlocalisation2.R;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The activity is only built here, not started, so each test can prepare the location manager
	 * first and drive later lifecycle steps itself.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ShadowLocationManager lm;

	@Before
	public void preparer() {
		controller = Robolectric.buildActivity(MainActivity.class);
		activity = controller.get();
		// The shadow lets tests seed last-known positions, disable providers, simulate fixes and
		// read which listeners are registered.
		lm = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
	}

	/**
	 * Only latitude and longitude are set. The provider tag is network even when the location is
	 * later fed to the GPS provider.
	 */
	private static Location position(double latitude, double longitude) {
		Location loc = new Location(LocationManager.NETWORK_PROVIDER);
		loc.setLatitude(latitude);
		loc.setLongitude(longitude);
		return loc;
	}

	/** Clique sur Partager et rend le texte envoyé par le chooser "Share via". */
	private String partager() {
		activity.findViewById(R.id.local).performClick();
		// getNextStartedActivity removes the intent it returns, so each call reads the chooser
		// started by its own click.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the actual ACTION_SEND intent, and the text is read from that inner
		// intent.
		Intent envoi = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envoi.getAction());
		assertEquals("text/plain", envoi.getType());
		return envoi.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void demarrageAfficheLesBoutonsLaBanniereEtSuitLeGps() {
		// The position is seeded before setup() so it is in place when the activity starts. The
		// expected message carries 48.85,2.35.
		lm.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, position(48.85, 2.35));
		controller.setup();

		LinearLayout layout = activity.findViewById(R.id.linearLayout);
		for (int id : new int[] {R.id.an, R.id.fr, R.id.es, R.id.al, R.id.local})
			assertTrue(layout.findViewById(id).isShown());
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
		// Exactly one GPS listener is registered, and it is the activity itself.
		assertEquals(Collections.singletonList(activity), lm.getLocationUpdateListeners(LocationManager.GPS_PROVIDER));
		// Avant tout choix de langue, le message est en français.
		assertEquals("Voici ma position : http://maps.google.com/maps?q=48.85,2.35", partager());
	}

	@Test
	public void sansGpsLeReseauDonneLaPosition() {
		lm.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		controller.setup();

		// With GPS disabled, the only listener is on the network provider. No position was seeded,
		// so the shared coordinates are 0.0,0.0.
		assertTrue(lm.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
		assertEquals(Collections.singletonList(activity), lm.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER));
		assertEquals("Voici ma position : http://maps.google.com/maps?q=0.0,0.0", partager());
	}

	@Test
	public void chaqueLangueChangeLeBoutonEtLeMessage() {
		controller.setup();
		int[][] langues = {{R.id.an, R.string.bPartagerAn}, {R.id.fr, R.string.bPartagerFr},
				{R.id.es, R.string.bPartagerEs}, {R.id.al, R.string.bPartagerAl}};
		String[] messages = {"This is my position : ", "Voici ma position : ",
				"Aqu\u00ed es mi posici\u00f3n : ", "Hier ist meine Position : "};
		Button local = activity.findViewById(R.id.local);

		// Going backwards starts with German, so the first click already moves away from the
		// default French. Each step checks both the button label and the shared message.
		for (int i = 3; i >= 0; i--) {
			activity.findViewById(langues[i][0]).performClick();
			assertEquals(activity.getString(langues[i][1]), local.getText().toString());
			assertEquals(messages[i] + "http://maps.google.com/maps?q=0.0,0.0", partager());
		}
	}

	@Test
	public void chaqueMiseAJourRemplaceLaPositionPartagee() {
		lm.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, position(40.4, -3.7));
		controller.setup();

		lm.simulateLocation(LocationManager.GPS_PROVIDER, position(52.5, 13.4));
		// Idling the main looper runs pending callbacks, so the GPS fix 52.5,13.4 reaches the
		// activity and replaces the seeded 40.4,-3.7 before sharing.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Voici ma position : http://maps.google.com/maps?q=52.5,13.4", partager());

		activity.onProviderDisabled(LocationManager.GPS_PROVIDER);
		activity.onProviderEnabled(LocationManager.GPS_PROVIDER);
		// Each provider callback is called directly, including the out-of-range status 42, and
		// none may throw.
		for (int status : new int[] {LocationProvider.AVAILABLE, LocationProvider.OUT_OF_SERVICE,
				LocationProvider.TEMPORARILY_UNAVAILABLE, 42})
			activity.onStatusChanged(LocationManager.GPS_PROVIDER, status, null);

		// Une fois l'activité détruite, le GPS ne la garde plus.
		controller.pause().stop().destroy();
		assertTrue(lm.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
	}

	@Test
	public void lesPublicitesSuiventLActivite() {
		controller.setup();
		// Logs are cleared after setup, so entry 0 under the tag comes from the share click.
		ShadowLog.clear();

		partager();
		// The stub InterstitialAd reports ERROR_CODE_NO_FILL on every load, and this line is what
		// the test expects to see logged.
		assertEquals("onAdFailedToLoad (No fill)", ShadowLog.getLogsForTag("InterstitialSample").get(0).msg);

		// Pause and resume run before full teardown, so each lifecycle step runs once the ads are
		// set up.
		controller.pause().resume().pause().stop().destroy();
	}
}
