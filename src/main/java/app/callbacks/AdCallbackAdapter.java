package app.callbacks;

import com.mitero.slimbodyshape.BodyPhotoPreviewActivity;
import com.mitero.slimbodyshape.SlimEditOptionActivity;
import com.google.android.gms.internal.ads.qd;

import adshow.AdShowError;
import base.BaseActivity;

/**
 * Uses the same id mapping as InterstitialLoadCallback: 0 means BodyPhotoPreviewActivity and any other id
 * SlimEditOptionActivity. A mismatched activity fails the cast.
 */
public final class AdCallbackAdapter extends qd {
    public final int id;
    public final BaseActivity activity;

    public AdCallbackAdapter(BaseActivity baseActivity, int id) {
        super();
        this.id = id;
        this.activity = baseActivity;
    }

    @Override
    public final void l() {
    }

    @Override
    public final void m(AdShowError adShowError) {
    }

    @Override
    public final void n() {
        // Clears the ad stored on the activity.
        switch (this.id) {
            case 0:
                ((BodyPhotoPreviewActivity) activity).loadedAd = null;
                return;
            default:
                ((SlimEditOptionActivity) activity).loadedAd = null;
                return;
        }
    }
}
