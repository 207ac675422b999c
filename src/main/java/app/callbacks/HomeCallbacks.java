/*
 * Serves HomeActivity both as an activity-result callback for a new photo and as the listener that
 * fills the home screen's native ad slot. Mode 0 handles a picked image given as a content URI.
 * Any other mode handles an image written to a file in the app's files directory. Both paths leave
 * the prepared image in the static HomeActivity.capturedBitmap before starting
 * SlimEditOptionActivity. onNativeAdLoaded replaces any ad held in activity.nativeAd, binds each
 * asset of the new ad to a view inflated from ad_unified, hides views whose asset is missing, and
 * shows the result in the fl_adplaceholder frame.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import client.AdMediaContent;
import com.mitero.slimbodyshape.HomeActivity;
import com.mitero.slimbodyshape.R;
import com.mitero.slimbodyshape.SlimEditOptionActivity;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.bl;
import com.google.android.gms.internal.ads.xp;
import com.google.android.gms.internal.ads.yp;
import common.AppUtils;
import helpers.Utils;
import logging.AdLogger;
import nativeads.NativeAdLoadedListener;
import result.ResultCallback;
import result.ResultData;

import java.io.File;

/**
 * mode picks which result onActivityResult handles; onNativeAdLoaded ignores it.
 */
public final class HomeCallbacks implements ResultCallback, NativeAdLoadedListener {
    public final int mode;
    public final HomeActivity activity;

    public HomeCallbacks(HomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object o) {
        switch (mode) {
            case 0: {
                ResultData result = (ResultData) o;
                // Non-OK results, such as a cancelled pick, end silently with no toast.
                if (result.resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK with no URI falls through to the invalid photo toast below.
                    Uri selectedImage = result.data.getData();
                    if (selectedImage != null) {
                        try {
                            // postRotate takes the orientation as degrees. Zero or a negative
                            // value leaves the bitmap unrotated, and 90 turns it a quarter turn
                            // clockwise, which swaps its width and height.
                            int orientation = HomeActivity.getImageOrientation(activity.getApplicationContext(), selectedImage);
                            Bitmap imageBitmap = MediaStore.Images.Media.getBitmap(
                                    activity.getContentResolver(), selectedImage);
                            if (orientation > 0) {
                                try {
                                    Matrix matrix = new Matrix();
                                    matrix.postRotate(orientation);
                                    // Any exception while rotating nulls the bitmap, which leads
                                    // to the unsupported image toast rather than the invalid photo
                                    // toast.
                                    imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, false);
                                } catch (Exception e) {
                                    imageBitmap = null;
                                }
                            }
                            if (imageBitmap == null) {
                                Toast.makeText(activity, "Image not supported, select another image", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Images wider or taller than 2500 pixels are halved in both sides, so
                            // 4000x3000 becomes 2000x1500, while 2500x2500 is kept as is. A single
                            // halving can still leave a side above 2500: 6000x1000 becomes
                            // 3000x500.
                            HomeActivity.capturedBitmap = imageBitmap.getWidth() > 2500 || imageBitmap.getHeight() > 2500 ?
                                    Bitmap.createScaledBitmap(imageBitmap, imageBitmap.getWidth() / 2, imageBitmap.getHeight() / 2, false) :
                                    imageBitmap;
                            Intent intent = new Intent(activity, SlimEditOptionActivity.class);
                            activity.startActivity(intent);
                            // Returning here is the only way this path avoids the invalid photo
                            // toast, which every failing step reaches.
                            return;
                        } catch (Exception e) {
                            // Any failure ends in the invalid photo message below.
                        }
                    }
                    // Reached when the URI is null or when decoding, orientation lookup or scaling
                    // threw.
                    Toast.makeText(activity, "This photo is not valid select another", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                ResultData result = (ResultData) o;
                if (result.resultCode == Activity.RESULT_OK) {
                    try {
                        // The name is "temp", then the setCamFileName preference (default "temp"),
                        // then ".jpg". A stored value of abc gives tempabc.jpg, and no stored
                        // value gives temptemp.jpg, so the preference has to hold the name the
                        // image was written under.
                        File capturedFile = new File(activity.getFilesDir(), "temp" + AppUtils.prefs.getString("setCamFileName", "temp") + ".jpg");
                        // decodeFile returns null for a missing or undecodable file. The next line
                        // then throws a NullPointerException, which the catch turns into the
                        // invalid photo toast.
                        HomeActivity.capturedBitmap = BitmapFactory.decodeFile(capturedFile.getAbsolutePath());
                        // Unlike the 2500-pixel check on the picked-image path, this one always
                        // halves: 4000x3000 becomes 2000x1500, and 800x600 becomes 400x300.
                        HomeActivity.capturedBitmap = Bitmap.createScaledBitmap(HomeActivity.capturedBitmap, HomeActivity.capturedBitmap.getWidth() / 2, HomeActivity.capturedBitmap.getHeight() / 2, false);
                        // orientBitmap receives the file as well as the bitmap, so the file is
                        // deleted only after this call.
                        HomeActivity.capturedBitmap = Utils.orientBitmap(capturedFile, HomeActivity.capturedBitmap);
                        Intent intent = new Intent(activity, SlimEditOptionActivity.class);
                        activity.startActivity(intent);
                        // The file is deleted only after the next screen is started. Any exception
                        // before this leaves the file on disk and shows the invalid photo message.
                        capturedFile.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "This photo is not valid select another", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }

    // This method is invoked when an ad is successfully loaded.
    @Override
    public final void onNativeAdLoaded(yp nativeAd) {
        // The loading placeholder is hidden first, so it disappears even when the new ad is
        // discarded below.
        activity.adLoadingView.setVisibility(View.GONE);
        bl adData = nativeAd.a;
        // If the activity is finishing, destroyed or changing configuration, the new ad is not
        // shown. v() is called on its data, and the method returns before any view or
        // activity.nativeAd is touched.
        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
            try {
                adData.v();
            } catch (RemoteException e) {
                AdLogger.warn("", e);
            }
            return;
        }
        // If there is already an ad loaded, release it
        if (activity.nativeAd != null) {
            try {
                ((yp) activity.nativeAd).a.v();
            } catch (RemoteException e) {
                AdLogger.warn("", e);
            }
        }
        // The new ad is stored before its views are built, so the next load finds it here and
        // calls v() on it before replacing it.
        activity.nativeAd = nativeAd;
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        NativeAdView adView = (NativeAdView)
                activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // The font is loaded from assets on every ad. createFromAsset throws if a.otf is absent,
        // which stops the binding before the ad is shown.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "a.otf");
        ((Button) adView.findViewById(R.id.ad_call_to_action)).setTypeface(typeface);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Each asset below comes from a remote call; a RemoteException is logged and treated as a
        // missing value.
        TextView headlineView = (TextView) adView.getHeadlineView();
        String headline;
        try {
            headline = adData.s();
        } catch (RemoteException e) {
            AdLogger.warn("", e);
            headline = null;
        }
        // The headline is not null-checked like the other texts: a missing headline leaves the
        // view visible with empty text.
        headlineView.setText(headline);

        MediaView mediaView = adView.getMediaView();
        AdMediaContent mediaContent;
        try {
            // i() is called twice, once for the null check and once to build the wrapper; a null
            // result clears the media view.
            if (adData.i() != null) {
                mediaContent = new AdMediaContent(adData.i());
            } else {
                mediaContent = null;
            }
        } catch (RemoteException e) {
            AdLogger.warn("", e);
            mediaContent = null;
        }
        mediaView.setMediaContent(mediaContent);

        String body;
        try {
            body = adData.q();
        } catch (RemoteException e) {
            AdLogger.warn("", e);
            body = null;
        }
        // Missing text assets hide their views with INVISIBLE, which keeps their layout space;
        // only the icon below uses GONE.
        if (body == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            TextView bodyView = (TextView) adView.getBodyView();
            String bodyText;
            try {
                // The value is fetched again instead of reusing body, so a failure on this second
                // call sets null text on a view already made visible.
                bodyText = adData.q();
            } catch (RemoteException e) {
                AdLogger.warn("", e);
                bodyText = null;
            }
            bodyView.setText(bodyText);
        }

        String callToAction;
        try {
            callToAction = adData.n();
        } catch (RemoteException e) {
            AdLogger.warn("", e);
            callToAction = null;
        }
        if (callToAction == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            TextView callToActionView = (Button) adView.getCallToActionView();
            String callToActionText;
            try {
                callToActionText = adData.n();
            } catch (RemoteException e) {
                AdLogger.warn("", e);
                callToActionText = null;
            }
            callToActionView.setText(callToActionText);
        }

        // The icon comes from a field of the ad wrapper, not a remote call, so it needs no try
        // block.
        xp icon = nativeAd.c;
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        String price;
        try {
            price = adData.L();
        } catch (RemoteException e) {
            AdLogger.warn("", e);
            price = null;
        }
        if (price == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            TextView priceView = (TextView) adView.getPriceView();
            String priceText;
            try {
                priceText = adData.L();
            } catch (RemoteException e) {
                AdLogger.warn("", e);
                priceText = null;
            }
            priceView.setText(priceText);
        }

        String store;
        try {
            store = adData.w();
        } catch (RemoteException e) {
            AdLogger.warn("", e);
            store = null;
        }
        if (store == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            TextView storeView = (TextView) adView.getStoreView();
            String storeText;
            try {
                storeText = adData.w();
            } catch (RemoteException e) {
                AdLogger.warn("", e);
                storeText = null;
            }
            storeView.setText(storeText);
        }

        // A rating of -1 means the ad has no rating.
        Double rating;
        try {
            double value = adData.f();
            // A value such as 4.5 fills the rating bar with 4.5 stars, while -1.0 hides the bar.
            if (value != -1.0) {
                rating = value;
            } else {
                rating = null;
            }
        } catch (RemoteException e) {
            AdLogger.warn("", e);
            rating = null;
        }
        if (rating == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            RatingBar starRatingView = (RatingBar) adView.getStarRatingView();
            Double starRating;
            try {
                double value = adData.f();
                if (value != -1.0) {
                    starRating = value;
                } else {
                    starRating = null;
                }
            } catch (RemoteException e) {
                AdLogger.warn("", e);
                starRating = null;
            }
            starRatingView.setRating(starRating.floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        String advertiser;
        try {
            advertiser = adData.l();
        } catch (RemoteException e) {
            AdLogger.warn("", e);
            advertiser = null;
        }
        if (advertiser == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            TextView advertiserView = (TextView) adView.getAdvertiserView();
            String advertiserText = null;
            try {
                advertiserText = adData.l();
            } catch (RemoteException e) {
                AdLogger.warn("", e);
            }
            advertiserView.setText(advertiserText);
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is attached only after every asset view is registered and filled, and the frame
        // is cleared just before the new view is added, so the old ad stays on screen until the
        // new one is ready.
        adView.setNativeAd(nativeAd);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
