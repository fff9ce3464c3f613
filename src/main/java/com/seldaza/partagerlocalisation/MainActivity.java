/*
 * Shares the device's last known position as a Google Maps link through the system share chooser,
 * and shows banner and interstitial ads. Location callbacks overwrite the latitude and longitude
 * fields. The four language buttons set the langue index and relabel the share button, and a share
 * click combines the coordinates and the language into a localized message from GestionLangues.
 * onCreate must set the layout before any view lookup and create the ads before listeners use
 * them. Afterwards the banner follows pause, resume and destroy, and location updates are removed
 * on destroy.
 */
package com.seldaza.partagerlocalisation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.seldaza.partagerlocalisation2.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import services.GestionLangues;

public class MainActivity extends Activity implements LocationListener{
	
	  private static final String LOG_TAG = "InterstitialSample";
	  /**
	   * Index into the GestionLangues lists; onCreate starts it at 1, which is francais, so the
	   * French message is sent until another language button is pressed.
	   */
	  private int langue;
	  private String url;
	  private GestionLangues gestionLangue;
	  private LocationManager lm;
	  private double latitude;
	  private double longitude;
	  private Button bLocalisation;
	  private InterstitialAd interstitialAd;
	  private Button showButton;
	  private final static String AD_BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
	    private final static String AD_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/1111111111";
	    private AdView adView;
	    private AdRequest adRequest2;
	 
	    @Override
	    public void onCreate(Bundle savedInstanceState) 
	    {
	       /*
	        * Appel par défaut de la méthode pour le cycle de vie de l'Activity.
	        */
	       super.onCreate(savedInstanceState);
	       
	       /*
	        * Instanciation du manager de localisation.
	        */
	       setContentView(R.layout.activity_main);
	       lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
	 
	       // Updates come at most every 10000 ms and only after a 50 metre move; GPS is used when
	       // enabled, otherwise the network provider.
	       if(lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
	    	   lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 50, this);
	       else
	    	   lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 50, this);
	 
	       /*
	        * Instanciation de la location en Network. La Location n'est pas obligatoirement updatée.
	        */
	       // The network last known location is read even when GPS was chosen above; it may be
	       // null or stale, so it only seeds the coordinates until the first real update.
	       Location loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER); 
	      
	       if(loc!=null)
	    	   this.onLocationChanged(loc);
	       
	        initBandeauPub();
	        // initInterstitialPub must run before the share listener and setAdListener below,
	        // since both use interstitialAd, and the share click also reuses adRequest2.
	        initInterstitialPub();
	       
	       /*
	       * Instanciation du bouton
	       */
	        bLocalisation = findViewById(R.id.local); 
		    langue = 1;
		    gestionLangue = new GestionLangues();
		    
		    //Récupération des boutons 
		    final Button anglais = findViewById(R.id.an);
		    final Button francais = findViewById(R.id.fr);
		    final Button espagnol = findViewById(R.id.es);
		    final Button allemand = findViewById(R.id.al);
		    
		    // Each language button stores the index getNumLangue finds for its name (anglais 0,
		    // francais 1, espagnol 2, allemand 3) and swaps the share label; a name not matching
		    // GestionLangues exactly would give -1.
		    anglais.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					//On change le texte du bouton 
					langue = gestionLangue.getNumLangue("anglais");
					bLocalisation.setText(R.string.bPartagerAn);
				}
			});
		    
		    francais.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					//On change le texte du bouton 
					langue = gestionLangue.getNumLangue("francais");
					bLocalisation.setText(R.string.bPartagerFr);
				}
			});
		    
		    espagnol.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					//On change le texte du bouton 
					langue = gestionLangue.getNumLangue("espagnol");
					bLocalisation.setText(R.string.bPartagerEs);
				}
				});
				
			allemand.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					//On change le texte du bouton 
					langue = gestionLangue.getNumLangue("allemand");
					bLocalisation.setText(R.string.bPartagerAl);
				}
			});
		    
		    bLocalisation.setOnClickListener(new View.OnClickListener() {
				// Loads the interstitial on every share but does not show it; only
				// showInterstitial shows an ad, and only once isLoaded is true.
				public void onClick(View v) {
					//Chargement de la pub à chaque clic sur le bouton Partager
		            interstitialAd.loadAd(adRequest2);
		            
					url = "http://maps.google.com/maps?q="+String.valueOf(latitude)+","+String.valueOf(longitude); 
					  Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					  sharingIntent.setType("text/plain");
					  
					  // Message list 0 holds the position sentence, so with langue 1 the text is
					  // "Voici ma position : " followed by the URL.
					  sharingIntent.putExtra(Intent.EXTRA_TEXT, gestionLangue.getMessage(0,langue)+url);
					  
					  startActivity(Intent.createChooser(sharingIntent, "Share via"));
				}
			});
	        
	        // Set the AdListener.
	        interstitialAd.setAdListener(new AdListener() {
	            @Override
	            public void onAdLoaded() {
	                Log.d(LOG_TAG, "onAdLoaded");
	            }
	 
	            @Override
	            public void onAdFailedToLoad(int error) {
	                String message = String.format("onAdFailedToLoad (%s)", getErrorReason(error));
	                Log.d(LOG_TAG, message);
	            }
	 
	        });
	    }
	    /**
	     * Builds the banner in code and appends it to linearLayout, so setContentView must already
	     * have run; loading starts immediately.
	     */
	    public void initBandeauPub(){
        	
    	        // Create ad view.
    	        adView = new AdView(this);
    	        adView.setAdUnitId(AD_BANNER_ID);
    	        adView.setAdSize(AdSize.BANNER);
    	 
    	        // Put ad view in the layout
    	        LinearLayout layout = findViewById(R.id.linearLayout);
    	        layout.addView(adView);
    	        
    	        // Begin loading your ad.
    	        AdRequest adrequest = new AdRequest.Builder().build();
    	        adView.loadAd(adrequest); 
            
	    }
	    
	    /**
	     * Only creates the interstitial and its reusable request; nothing loads until a share
	     * click or loadInterstitial.
	     */
	    public void initInterstitialPub(){
	    	
	         //Prepare an Interstitial Ad Activity
	        interstitialAd = new InterstitialAd(this);
	        interstitialAd.setAdUnitId(AD_INTERSTITIAL_ID);
	 
	        adRequest2 = new AdRequest.Builder().build();
	    }
	    
	    /**
	     * The banner pauses before the activity does and resumes after it, so it stays inactive
	     * while the activity is in the background.
	     */
	    @Override
	    public void onPause() {
	        adView.pause();
	        super.onPause();
	    }
	 
	    @Override
	    public void onResume() {
	        super.onResume();
	        adView.resume();
	    }
	 
	    @Override
	    public void onDestroy() {
	        // The banner is destroyed first, while the activity is still valid, and onPause,
	        // onResume and onDestroy all need initBandeauPub to have run in onCreate.
	        adView.destroy();
	        lm.removeUpdates(this);
	        super.onDestroy();
	    }
	 
	    public void loadInterstitial(View view) {
	        showButton.setText("Loading Interstitial...");
	        showButton.setEnabled(false);
	 
	        // Unlike adRequest2, this request registers the emulator and the listed device id as
	        // test devices.
	        AdRequest adRequest = new AdRequest.Builder()
	            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	            .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
	            .build();
	        interstitialAd.loadAd(adRequest);
	    }
	 
	    public void showInterstitial(View view) {
	        showButton.setText("Interstitial Not Ready");
	        showButton.setEnabled(false);
	 
	        // show is called only when isLoaded is true; otherwise just a debug log line is
	        // written.
	        if (interstitialAd.isLoaded()) {
	            interstitialAd.show();
	        } else {
	            Log.d(LOG_TAG, "Interstitial ad was not ready to be shown.");
	        }
	    }
	    
	    /**
	     * Maps the four AdRequest error codes to labels; any other code yields an empty string,
	     * which the failure log prints as "onAdFailedToLoad ()".
	     */
	    private String getErrorReason(int errorCode) {
	        String errorReason = "";
	        switch(errorCode) {
	            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
	                errorReason = "Internal error";
	                break;
	            case AdRequest.ERROR_CODE_INVALID_REQUEST:
	                errorReason = "Invalid request";
	                break;
	            case AdRequest.ERROR_CODE_NETWORK_ERROR:
	                errorReason = "Network Error";
	                break;
	            case AdRequest.ERROR_CODE_NO_FILL:
	                errorReason = "No fill";
	                break;
	        }
	        return errorReason;
	    }

		@Override
		public void onLocationChanged(Location location) {
			// Only stores the coordinates; the share click later reads whichever values were
			// stored last.
			this.latitude = location.getLatitude();
			this.longitude = location.getLongitude();
		}	
	 
		@Override
		public void onProviderDisabled(String provider) {
			String.format(provider);
		}
	 
		@Override
		public void onProviderEnabled(String provider) {
			String.format(provider);
		}
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			String statusString = "";
			// Turns the provider status constant into its name, leaving it empty for any other
			// value.
			switch ( status ){
				case LocationProvider.AVAILABLE:
					statusString = "AVAILABLE";
				break;
				case LocationProvider.OUT_OF_SERVICE:
					statusString = "OUT_OF_SERVICE";
				break;
				case LocationProvider.TEMPORARILY_UNAVAILABLE:
					statusString = "TEMPORARILY_UNAVAILABLE";
				break;
			}	 
			String.format(provider, statusString);
		}

}
