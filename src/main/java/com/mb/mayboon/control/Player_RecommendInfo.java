/*
 * A recommendation panel that holds a LoadInfoView and a ViewFlipper. setVideoId stores the id and
 * starts a ProgressThread whose callback is built around this panel, showing the loading state
 * meanwhile; a retry from the loading view goes through a listener built the same way. renderInfos
 * turns each map in infoList into one flipper page according to its InfoTypeId, using a doctor,
 * drug, hospital, expert answer or tips layout. startFlipping and stopFlipping post and cancel
 * message 0 on the handler. The page buttons get click listeners only if the transfer listener was
 * set before rendering.
 */
package com.mb.mayboon.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mb.mayboon.R;
import com.mb.mayboon.entity.ArticleType;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Player_RecommendInfo extends LinearLayout {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;

	int videoId;
	LoadInfoView loadInfoView;
	ViewFlipper flipper;
	int index = 0;
	List<Map<String, String>> infoList = new ArrayList<Map<String, String>>();
	boolean autoPlay = true;
	Handler handler = new AutoFlipHandler(this);
	OnRecommendListener transferListener;

	public Player_RecommendInfo(Context context) {
		this(context, null);
	}

	public Player_RecommendInfo(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		// Both children are sized MATCH_PARENT, so the flipper only gets space once the loading
		// view is GONE, which LoadInfoView.showOver does.
		loadInfoView = new LoadInfoView(this.context, null);
		loadInfoView.setOnLoadListener(new RecommendRetryListener(this));
		this.addView(loadInfoView, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		flipper = new ViewFlipper(this.context, null);
		this.addView(flipper, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// The panel shows the loading state from construction, before any id is set.
		loadInfoView.startLoading();
	}

	public void setVideoId(int videoId) {
		this.videoId = videoId;

		getRecommendInfo();
	}

	/**
	 * Each call starts a new thread, so calling setVideoId twice starts two of them. The view
	 * switches to loading after the thread has started.
	 */
	void getRecommendInfo() {
		ProgressThread prgThread = new ProgressThread(context);
		prgThread.setListener(new RecommendLoaderCallback(this));
		prgThread.start();

		loadInfoView.startLoading();
	}

	/**
	 * Rebuilds all pages from scratch. Existing pages are removed first, so calling it twice does
	 * not duplicate them. Maps whose InfoTypeId matches none of the five type codes add no page.
	 */
	final void renderInfos() {
		flipper.removeAllViews();

		for (Map<String, String> map : infoList) {
			int infoTypeId = DateUtil.toInteger(map.get("InfoTypeId"));

			if (infoTypeId == ArticleType.DOCTOR.getCode()) {
				addDoctorView(map);
			} else if (infoTypeId == ArticleType.DRUG.getCode()) {
				addDrugView(map);
			} else if (infoTypeId == ArticleType.HOSPITAL.getCode()) {
				addHospitalView(map);
			} else if (infoTypeId == ArticleType.ASK.getCode()) {
				addExpertAnswerView(map);
			} else if (infoTypeId == ArticleType.TIPS.getCode()) {
				List<Map<String, String>> list = JsonUtil.parseJsonArray(map.get("Tips"));
				// A tips entry needs at least two parsed items and uses only the first two Content
				// values. A null or shorter list skips the entry, and three tips still yield just
				// one page.
				if (list==null||list.size()<2) continue;
				
				addTipsView(list.get(0).get("Content"), list.get(1).get("Content"));
			}
		}
	}

	/**
	 * Each page builder inflates its layout without a parent, adds it to the flipper at full size,
	 * then fills it. A click listener goes on the open button only if transferListener is already
	 * set, so setOnItemTransferListener must be called before renderInfos for the buttons to
	 * respond.
	 */
	private void addDoctorView(Map<String, String> doctor) {
		final int doctorId = DateUtil.toInteger(doctor.get("DoctorId"));
		final String doctorName = doctor.get("Name");

		LinearLayout panel = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.recommend_doctor, null);
		flipper.addView(panel, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		ImageView ivLogo = (ImageView) panel.findViewById(R.id.ivDoctorLogo);
		TextView tvName = (TextView) panel.findViewById(R.id.tvDoctorName);
		TextView tvDuty = (TextView) panel.findViewById(R.id.tvDoctorDuty);
		TextView tvHospital = (TextView) panel.findViewById(R.id.tvDoctorHospital);
		TextView tvSpecialty = (TextView) panel.findViewById(R.id.tvDoctorSpecialtyContent);
		Button btnOpen = (Button) panel.findViewById(R.id.btnOpen);
		
		// The doctor icon stands in while loading, for an empty URI and on failure. RGB_565 uses
		// two bytes per pixel against four for ARGB_8888, and the image is cached both in memory
		// and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_doctor_normal).showImageForEmptyUri(R.drawable.icon_doctor_normal).showImageOnFail(R.drawable.icon_doctor_normal)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		imageLoader.displayImage(DateUtil.toStr(doctor.get("Avator")), ivLogo, options);
		tvName.setText(doctor.get("Name"));
		tvDuty.setText(doctor.get("DutyDesc"));
		tvHospital.setText(doctor.get("HospitalName"));
		tvSpecialty.setText(doctor.get("Honour"));

		if (transferListener != null) {
			btnOpen.setOnClickListener(new DoctorClickListener(this, doctorId, doctorName));
		}
	}

	private void addDrugView(Map<String, String> drug) {
		final int drugId = DateUtil.toInteger(drug.get("DrugId"));
		final String drugName = drug.get("Name");

		LinearLayout panel = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.recommend_drug, null);
		flipper.addView(panel, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		ImageView ivLogo = (ImageView) panel.findViewById(R.id.ivDrugLogo);
		TextView tvName = (TextView) panel.findViewById(R.id.tvDrugName);
		TextView tvPrice = (TextView) panel.findViewById(R.id.tvDrugPrice);
		TextView tvZZH = (TextView) panel.findViewById(R.id.tvDrugZZH);
		TextView tvGXZZ = (TextView) panel.findViewById(R.id.tvDrugGXZZContent);
		Button btnOpen = (Button) panel.findViewById(R.id.btnOpen);
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_drug_normal).showImageForEmptyUri(R.drawable.icon_drug_normal).showImageOnFail(R.drawable.icon_drug_normal)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		imageLoader.displayImage(DateUtil.toStr(drug.get("Img")), ivLogo, options);
		// Each drug field gets a fixed Chinese label in front of the raw value, so a missing value
		// shows as the label followed by null.
		tvName.setText("药品名称：" + drug.get("Name"));
		tvPrice.setText("参考价格：" + drug.get("Price"));
		tvZZH.setText("国药准字号：" + drug.get("ApprovalNumber"));
		tvGXZZ.setText(drug.get("Desc"));

		if (transferListener != null) {
			btnOpen.setOnClickListener(new DrugClickListener(this, drugId, drugName));
		}
	}

	private void addHospitalView(Map<String, String> hospital) {
		final int hospitalId = DateUtil.toInteger(hospital.get("HospitalId"));
		final String hospitalName = hospital.get("Name");

		LinearLayout panel = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.recommend_hospital, null);
		flipper.addView(panel, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		ImageView ivLogo = (ImageView) panel.findViewById(R.id.ivHospitalLogo);
		TextView tvName = (TextView) panel.findViewById(R.id.tvHospitalName);
		TextView tvGrade = (TextView) panel.findViewById(R.id.tvHospitalGrade);
		TextView tvAddress = (TextView) panel.findViewById(R.id.tvHospitalAddress);
		Button btnOpen = (Button) panel.findViewById(R.id.btnOpen);
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_hospital_normal).showImageForEmptyUri(R.drawable.icon_hospital_normal).showImageOnFail(R.drawable.icon_hospital_normal)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		imageLoader.displayImage(DateUtil.toStr(hospital.get("Logo")), ivLogo, options);
		tvName.setText(hospital.get("Name"));
		tvGrade.setText(hospital.get("GradeName"));
		tvAddress.setText(hospital.get("Address"));

		if (transferListener != null){
			btnOpen.setOnClickListener(new HospitalClickListener(this, hospitalId, hospitalName));
		}
	}

	private void addExpertAnswerView(Map<String, String> ask) {
		final int questionId = DateUtil.toInteger(ask.get("QuestionId"));

		LinearLayout panel = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.recommend_expert_answers, null);
		flipper.addView(panel, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		TextView tvQ = (TextView) panel.findViewById(R.id.tvQuestion);
		TextView tvA = (TextView) panel.findViewById(R.id.tvAnswer);
		Button btnOpen = (Button) panel.findViewById(R.id.btnOpen);
		
		final String questioner = ask.get("Questioner");
		// A non-empty questioner name prefixes the question; a null or empty one falls back to a
		// fixed generic label.
		if (questioner != null && questioner.length() > 0)
			tvQ.setText(ask.get("Questioner") + "：" + ask.get("Question"));
		else
			tvQ.setText("用户提问：" + ask.get("Question"));
		
		tvA.setText(ask.get("Answer"));

		if (transferListener != null) {
			btnOpen.setOnClickListener(new AskClickListener(this, questionId));
		}
	}

	/**
	 * Tips pages carry no button, so no listener is involved.
	 */
	private void addTipsView(String line1, String line2) {
		LinearLayout panel = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.recommend_tips, null);
		flipper.addView(panel, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		TextView tvContent1 = (TextView) panel.findViewById(R.id.tvTipsContent_1);
		TextView tvContent2 = (TextView) panel.findViewById(R.id.tvTipsContent_2);
		tvContent1.setText(line1);
		tvContent2.setText(line2);
	}

	public void resume(){
	}

	public void startFlipping() {
		// Posts message 0 only when pages exist. With no children nothing is queued, so calling
		// this before renderInfos has no effect.
		if (flipper != null && flipper.getChildCount() > 0)
			handler.sendEmptyMessage(0);
	}

	public void stopFlipping() {
		// Removes only queued what-0 messages; a message already being handled is not interrupted.
		handler.removeMessages(0);
	}    

	public void setOnItemTransferListener(OnRecommendListener listener) {
		// Only stores the listener. Pages already rendered keep the listeners they were built
		// with, so a later call reaches the buttons only after the next renderInfos.
		this.transferListener = listener;
	}

}
