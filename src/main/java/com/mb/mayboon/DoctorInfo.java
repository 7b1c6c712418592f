/*
 * Shows one doctor's profile: hospital, department, duty, specialty, description and a photo.
 * onCreate reads the doctor id and name from the intent, wires the views and calls loadData.
 * loadData runs a ProgressThread with DoctorInfoCallback while the LoadInfoView shows loading, and
 * DoctorInfoRetryListener is registered on that view. The text and image views, doctorMap,
 * imageLoader and imageOptions are package-visible.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mb.mayboon.control.LoadInfoView;
import com.mb.mayboon.control.TopSiteView;
import com.mb.mayboon.task.ProgressThread;

import java.util.Map;

public class DoctorInfo extends BaseActivity {
    LoadInfoView loadInfoView;
    int doctorId;
    private String doctorName;
    private TopSiteView siteView;
    TextView hospitalView;
    TextView departmentView;
    TextView dutyView;
    TextView specialtyView;
    private TextView honourView;
    TextView descriptionView;
    ImageView logoView;

    Map<String, String> doctorMap;
    /**
     * Universal Image Loader singleton; getInstance returns the same object across the app.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions imageOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctorinfo);

        initViews();
        loadData();
    }

    private void initViews() {
        // The doctor icon is shown while loading, for an empty URI and on failure. Images are
        // cached in memory and on disk and decoded as RGB_565, which uses two bytes per pixel and
        // has no alpha.
        this.imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_doctor_normal).showImageForEmptyUri(R.drawable.icon_doctor_normal).showImageOnFail(R.drawable.icon_doctor_normal).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        Intent intentData = getIntent();
        // Set to 0 when "DoctorId" is absent.
        this.doctorId = intentData.getIntExtra("DoctorId", 0);
        this.doctorName = intentData.getStringExtra("DoctorName");

        this.loadInfoView = (LoadInfoView) findViewById(R.id.loadInfoView);
        this.loadInfoView.setOnLoadListener(new DoctorInfoRetryListener(this));

        this.hospitalView = (TextView) findViewById(R.id.tvHospital);
        this.departmentView = (TextView) findViewById(R.id.tvDepartment);
        this.dutyView = (TextView) findViewById(R.id.tvDuty);
        this.specialtyView = (TextView) findViewById(R.id.tvSpecialty);

        this.honourView = (TextView) findViewById(R.id.tvHonour);
        // The honour row starts hidden, and nothing in this class shows it again.
        this.honourView.setVisibility(View.GONE);
        this.descriptionView = (TextView) findViewById(R.id.tvDescription);

        this.logoView = (ImageView) findViewById(R.id.ivLogo);
        this.siteView = (TopSiteView) findViewById(R.id.site);
        this.siteView.setTitle(String.format(getResources().getString(R.string.data_info), this.doctorName));
    }

    final void loadData() {
        ProgressThread thread = new ProgressThread(this);
        thread.setListener(new DoctorInfoCallback(this));
        thread.start();

        // The loading indicator is started right after the background thread.
        this.loadInfoView.startLoading();
    }
}
