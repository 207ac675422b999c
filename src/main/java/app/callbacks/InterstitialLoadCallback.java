/*
 * Stores the result of an interstitial ad load on the activity that asked for it: id 0 targets
 * BodyPhotoPreviewActivity and any other id targets SlimEditOptionActivity. A successful load
 * saves the ad in loadedAd and a failed one sets it to null, so no earlier ad stays there after a
 * failed reload. The activity passed in must be of the type the id names, or the cast throws
 * ClassCastException.
 */
package app.callbacks;

import com.mitero.slimbodyshape.BodyPhotoPreviewActivity;
import com.mitero.slimbodyshape.SlimEditOptionActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import aderror.AdLoadError;
import adload.AdLoadListener;
import base.BaseActivity;

public final class InterstitialLoadCallback extends AdLoadListener {
    public final int id;
    public final BaseActivity activity;

    public InterstitialLoadCallback(BaseActivity baseActivity, int id) {
        super();
        this.id = id;
        this.activity = baseActivity;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError adLoadError) {
        switch (id) {
            case 0:
                ((BodyPhotoPreviewActivity) activity).loadedAd = null;
                return;
            default:
                ((SlimEditOptionActivity) activity).loadedAd = null;
                return;
        }
    }

    @Override
    public final void onAdLoaded(Object obj) {
        // The loaded object is cast to InterstitialAd before dispatch, and any other type throws
        // here. Whichever outer branch runs, the inner switch on the same id makes the same
        // assignment.
        InterstitialAd ad = (InterstitialAd) obj;
        switch (this.id) {
            case 0:
                switch (this.id) {
                    case 0:
                        ((BodyPhotoPreviewActivity) activity).loadedAd = ad;
                        return;
                    default:
                        ((SlimEditOptionActivity) activity).loadedAd = ad;
                        return;
                }
            default:
                switch (this.id) {
                    case 0:
                        ((BodyPhotoPreviewActivity) activity).loadedAd = ad;
                        return;
                    default:
                        ((SlimEditOptionActivity) activity).loadedAd = ad;
                        return;
                }
        }
    }
}
