/*
 * Shows a self-contained promo banner. Each constructor reads text, asset file names, a target
 * package and an id from styled attributes, then inflates the banner layout and fills it once. The
 * icon and an optional sale image load with Glide from the ads folder under the app's assets.
 * Tapping the install button stores a false ads status for the id in AppPreferences and opens the
 * store page for the package, falling back to the web store page when nothing handles the market
 * link.
 */
package com.evrorex.workout.fitness.customui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrorex.workout.fitness.R;
import com.evrorex.workout.fitness.Styleables;
import com.evrorex.workout.fitness.data.AppPreferences;

public class MyViewAds extends FrameLayout implements View.OnClickListener {


    private String appName = "";
    private String adsPackageName = "";
    private String appDescription = "";
    private String appSale = "";
    private String appIcon = "";
    /**
     * Key passed to AppPreferences on click; it is 0 when the attribute is absent.
     */
    int appAdsId = 0;

    public MyViewAds(Context context) {
        super(context);
        readAttributes(null, 0);
    }

    public MyViewAds(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public MyViewAds(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs,defStyle);
    }

    private void inflateAdView(){
        // Inflated without a parent, so the root joins this view only through the addView call at
        // the end of this method, after every child is filled.
        View view = FrameLayout.inflate(getContext(), R.layout.my_banner_ads, null);

        ImageView img_icon = view.findViewById(R.id.img_my_ads_icon);
        ImageView img_sale = view.findViewById(R.id.img_my_ads_sale);
        TextView txt_App_name = view.findViewById(R.id.txt_my_ads_app_name);
        TextView txt_App_description = view.findViewById(R.id.txt_my_ads_description);
        View btnInstall = view.findViewById(R.id.btn_my_ads_install);
        btnInstall.setOnClickListener(this);

        txt_App_name.setText(getAppName());
        txt_App_description.setText(getAppDescription());
        Glide.with(getContext())
                .load(Uri.parse("file:///android_asset/ads/" + getAppIcon()))
                .into(img_icon);

        // The sale badge is optional: null or empty hides it with GONE so it takes no space in the
        // layout.
        if (getAppSale() != null && !getAppSale().isEmpty()) {
            img_sale.setVisibility(VISIBLE);
            Glide.with(getContext())
                    .load(Uri.parse("file:///android_asset/ads/" + getAppSale()))
                    .into(img_sale);
        } else {
            img_sale.setVisibility(GONE);
        }

        this.addView(view);
    }

    private void readAttributes(AttributeSet attrs, int i) {
        // The numbers below are positions in the Styleables.MyViewAds array, not resource ids.
        // attrs is null from the one-argument constructor, so strings with no value from the theme
        // or defStyle come back null and replace the empty-string field defaults.
        final TypedArray attrArray = getContext().obtainStyledAttributes(attrs, Styleables.MyViewAds, i, 0);

        appName = attrArray.getString(3);
        adsPackageName = attrArray.getString(5);
        appDescription = attrArray.getString(1);
        appIcon = attrArray.getString(2);
        appSale = attrArray.getString(4);

        appAdsId = attrArray.getInt(0, 0);

        // Recycled before inflating because every needed value has already been copied into
        // fields.
        attrArray.recycle();
        // Called last so the fields read above are set before the views are filled.
        inflateAdView();

    }

    public String getAdsPackageName() {
        return adsPackageName;
    }

    public int getAppAdsId() {
        return appAdsId;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppSale() {
        return appSale;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_my_ads_install) {
            // Stored before the store is launched, so the status is saved even if starting the
            // activity throws.
            AppPreferences.getInstance(getContext()).setAdsStatus(getAppAdsId(), false);

            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getAdsPackageName()));
            // NO_HISTORY keeps the store screen from staying in the activity stack once the user
            // leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getAdsPackageName())));
            }
        }
    }

    /**
     * Setters only change fields: package and id take effect on the next click, but the text and
     * images shown stay as inflated by the constructor.
     */
    public void setAdsPackageName(String adsPackageName) {
        this.adsPackageName = adsPackageName;
    }

    public void setAppAdsId(int appAdsId) {
        this.appAdsId = appAdsId;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppSale(String appSale) {
        this.appSale = appSale;
    }
}
