/*
 * Robolectric test that runs MainActivity through create, start and resume with native graphics,
 * then draws its window's decor view into a bitmap and writes it as a PNG under target.
 */
package com.seldaza.partagerlocalisation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Démarre l'application comme Android (création, démarrage, reprise de MainActivity) et écrit
 * son écran dans target/ecran.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Demarrage {

	@Test
	public void demarrer() throws Exception {
		View ecran = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, which is set by the layout pass that
		// setup() runs; a zero width or height would make createBitmap throw.
		Bitmap image = Bitmap.createBitmap(ecran.getWidth(), ecran.getHeight(), Bitmap.Config.ARGB_8888);
		ecran.draw(new Canvas(image));
		try (FileOutputStream sortie = new FileOutputStream("target/ecran.png")) {
			// PNG is lossless, so the quality value 100 has no effect.
			image.compress(Bitmap.CompressFormat.PNG, 100, sortie);
		}
	}
}
