/*
 * Shows a hospital's recommended doctors in a grid with a count line, inside a collapsible
 * section. setHospital stores the map, and the first clearState call parses its Doctors JSON into
 * an adapter and records the count that getLineCount reports. Expanding shows the grid and
 * schedules message 0 on a RecommendDoctorHandler 100 ms later. prepareLayout, applyHeight and
 * refresh each remove that pending message.
 */
package com.mb.mayboon.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mb.mayboon.R;
import com.mb.mayboon.adapter.HospitalDoctorAdapter2;
import com.mb.mayboon.util.JsonUtil;
import com.mb.mayboon.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecommendDoctor extends CollapsibleLayout {
    private Map<String, String> hospital;
    private HospitalDoctorAdapter2 adapter;
    private Boolean pendingLoad = true;
    private TextView countView;
    List<Map<String, String>> doctors = new ArrayList<Map<String, String>>();

    /**
     * Stays 0 until clearState loads data, so until then applyHeight treats the section as empty.
     */
    private int doctorCount = 0;
    GridView doctorGrid;
    Handler handler = new RecommendDoctorHandler(this);
    /**
     * Held only as a field in this class; setOnLoseFocusListener is its only setter here.
     */
    DoneCallback focusLostListener;

    public RecommendDoctor(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.hospital_recommend_doctor, this, true);

        initViews();
    }

    private void initViews() {
        doctorGrid = (GridView) findViewById(R.id.gvRecommendDoctors);
        doctorGrid.setOnFocusChangeListener(new RecommendDoctorFocusListener(this));
        countView = (TextView) findViewById(R.id.tvDataInfoCount);
    }

    @Override
    public void clearState() {
        if (pendingLoad) {
            if (hospital != null && hospital.size() >= 1) {
                doctors.addAll(JsonUtil.parseJsonArray(hospital.get("Doctors")));
                adapter = new HospitalDoctorAdapter2(getContext(), doctors);
                doctorGrid.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // The count is read from the adapter after the list has been filled. It is used
                // both for the count text and for getLineCount.
                doctorCount = adapter.getCount();
                countView.setText(String.format(getResources().getString(R.string.data_info_count), doctorCount));
                doctorGrid.setOnItemClickListener(new RecommendDoctorItemClickListener(this));
            }
            pendingLoad = false;
        }
    }

    public void setHospital(Map<String, String> hospital) {
        this.hospital = hospital;
    }

    @Override
    public void refresh() {
        handler.removeMessages(0);
    }

    @Override
    public int getLineCount() {
        return doctorCount;
    }

    @Override
    protected void prepareLayout(int height) {
        super.prepareLayout(height);

        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.hospitalDetail_marginTop);
        doctorGrid.setVisibility(View.GONE);
        handler.removeMessages(0);
    }

    @Override
    protected void applyHeight(int height) {
        super.applyHeight(height);
        int count = getLineCount();
        // With no doctors, for example before clearState has run, the section takes the given
        // height and the fixed width with the pressed background; otherwise the background is
        // removed.
        if (count <= 0) {
            layoutParams.height = height;
            layoutParams.width = (int) getResources().getDimension(R.dimen.hospitalDetailWidth);
            setBackgroundResource(R.drawable.item_drug_pressed);
        } else {
            setBackgroundResource(0);
        }
        doctorGrid.setVisibility(View.GONE);
        handler.removeMessages(0);
    }

    @Override
    protected void animateExpand() {
        super.animateExpand();
        doctorGrid.setVisibility(View.VISIBLE);
        LogUtil.log("doctor... customFullScreen");
        // Message 0 arrives 100 ms after the grid becomes visible, unless a later prepareLayout,
        // applyHeight or refresh removes it first.
        handler.sendEmptyMessageDelayed(0, 100);
    }

    public void setOnLoseFocusListener(DoneCallback callback) {
        this.focusLostListener = callback;
    }
}
