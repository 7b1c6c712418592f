/*
 * Shows a hospital's phone number, picture, HTML description, grade, nature and health-care note
 * in a collapsible section. setHospital stores a string map, and the first clearState call copies
 * its entries into the views; later calls do nothing. The picture is fetched through Universal
 * Image Loader with one placeholder icon and both memory and disk caching.
 */
package com.mb.mayboon.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mb.mayboon.R;
import com.mb.mayboon.util.DateUtil;

import java.util.Map;

public class HospitalContactInfo extends CollapsibleLayout {
    private Map<String, String> hospital;
    /**
     * Set to false at the end of the first clearState call whether or not a map was present, so
     * the views are filled at most once.
     */
    private Boolean pendingLoad = true;

    private TextView telephoneView;
    private ImageView imageView;
    private TextView introView;
    private TextView gradeView, natureView, healthCareView;
    private ScrollView scrollView;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;

    public HospitalContactInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.hospital_contactinfo, this, true);
        // The same small hospital icon is shown while loading, for an empty URI and on failure.
        // RGB_565 uses two bytes per pixel instead of the four used by ARGB_8888.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_hospital_small)
                .showImageForEmptyUri(R.drawable.icon_hospital_small)
                .showImageOnFail(R.drawable.icon_hospital_small)
                .cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        initViews();
    }

    private void initViews() {
        telephoneView = (TextView) findViewById(R.id.tvTelephone);
        imageView = (ImageView) findViewById(R.id.ivHospitalImage);
        introView = (TextView) findViewById(R.id.tvHospitalIntroductionContent);
        gradeView = (TextView) findViewById(R.id.tvGrade);
        scrollView = (ScrollView) findViewById(R.id.svConstantInfo);
        natureView = (TextView) findViewById(R.id.tvHospitalNature);
        healthCareView = (TextView) findViewById(R.id.tvHealthCar);
    }

    @Override
    public void clearState() {
        if (pendingLoad) {
            if (hospital != null && hospital.size() >= 1) {
                telephoneView.setText(hospital.get("TelePhone"));
                imageLoader.displayImage(DateUtil.toStr(hospital.get("HospitalPicSrc")), imageView, displayOptions);
                // Description is parsed as HTML, so its tags become styled text instead of showing
                // literally.
                introView.setText(Html.fromHtml(hospital.get("Description")));
                gradeView.setText(getResources().getString(R.string.hospitalgrade_) + hospital.get("GradeName"));
                String nature = hospital.get("Nature");
                String healthCare = hospital.get("HealthCare");
                // An empty Nature or HealthCare value hides its row instead of showing a bare
                // label. Both values must be non-null at this point because equals is called on
                // them.
                if (!nature.equals("")) {
                    natureView.setVisibility(View.VISIBLE);
                    natureView.setText(getResources().getString(R.string.hospitalNature) + nature);
                } else {
                    natureView.setVisibility(View.GONE);
                }
                if (!healthCare.equals("")) {
                    healthCareView.setVisibility(View.VISIBLE);
                    // Unlike the nature row, the health-care text is shown without a resource
                    // label in front.
                    healthCareView.setText(healthCare);
                } else {
                    healthCareView.setVisibility(View.GONE);
                }
            }
            pendingLoad = false;
        }
    }

    @Override
    public void refresh() {}

    public void setHospital(Map<String, String> hospital) {
        this.hospital = hospital;
    }
}
