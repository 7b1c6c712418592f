/*
 * Lists a hospital's departments, grouped under bracketed parent names, with department and doctor
 * totals, inside a collapsible section. setHospital stores the map, and the first clearState call
 * formats the two counts, parses DepartmentList from JSON and builds the views with
 * renderDepartments. Each child department becomes a button, placed three to a row, whose
 * DepartmentClickListener carries its id, name and doctor count. The whole container is hidden in
 * the collapsed layouts and shown, with a different top margin, in animateExpand.
 */
package com.mb.mayboon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.mayboon.R;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HospitalDepartments extends CollapsibleLayout {
    /**
     * Cleared after the first clearState, so departments are appended to departmentList and to the
     * container only once.
     */
    private Boolean pendingLoad = true;
    private LinearLayout departmentContainer;
    private TextView departmentCountView, doctorCountView;
    Map<String, String> hospital;
    private List<Map<String, String>> departmentList = new ArrayList<Map<String, String>>();
    Context context;

    public HospitalDepartments(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.hospital_departments, this, true);
        this.context = context;

        initViews();
    }

    private void initViews() {
        departmentContainer = (LinearLayout) findViewById(R.id.llDepartmentContainers);
        departmentCountView = (TextView) findViewById(R.id.tvDepartmentCount);
        doctorCountView = (TextView) findViewById(R.id.tvDoctorCount);
    }

    @Override
    public void clearState() {
        if (pendingLoad) {
            if (hospital != null && hospital.size() >= 1) {


                // Both counts must be decimal integer strings. Otherwise Integer.parseInt throws
                // NumberFormatException before pendingLoad is cleared, and the next call tries
                // again.
                int departmentCount = Integer.parseInt(hospital.get("DepartmentCount"));
                int doctorCount = Integer.parseInt(hospital.get("DoctorCount"));
                // The format pattern is two resource strings joined together, filled with the
                // single department-count argument.
                departmentCountView.setText(String.format(getResources().getString(R.string.hospitalDepartmentsList) + getResources().getString(R.string.departmentCount),
                        departmentCount));
                doctorCountView.setText(String.format(getResources().getString(R.string.doctorCount), doctorCount));
                departmentList.addAll(JsonUtil.parseJsonArray(hospital.get("DepartmentList")));
                renderDepartments();
            }
            pendingLoad = false;
        }
    }

    private void renderDepartments() {
        if (departmentList != null) {
            for (Map<String, String> map : departmentList) {

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                TextView parentNameView = new TextView(context);

                parentNameView.setTextColor(getResources().getColor(R.color.text_color_black));
                parentNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimensionPixelSize(R.dimen.f_major_2));
                parentNameView.setSingleLine(true);
                parentNameView.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.healthqueries_hospital_department_parent_margintop),
                        0, context.getResources().getDimensionPixelSize(R.dimen.healthqueries_hospital_department_parent_marginbottom));
                // The parent name appears inside 【】 brackets on a single line, with top and bottom
                // padding taken from dimension resources.
                parentNameView.setText("【" + map.get("ParentName") + "】");

                departmentContainer.addView(parentNameView, params);


                // Each department entry holds its children as a separate JSON array string, which
                // is parsed here on its own.
                List<Map<String, String>> dl = JsonUtil.parseJsonArray((new StringBuilder())
                        .append(map.get("ChildDepartment")).toString());
				
				/* Child departments are laid out in rows of three inside one RelativeLayout */
                if (dl != null) {
                    // One RelativeLayout holds every child of this parent. The buttons have no
                    // alignment rules, so each one is placed only by its margins from the top-left
                    // corner.
                    RelativeLayout relativeLayout = new RelativeLayout(context);
                    int size = dl.size();
                    for (int i = 0; i < size; i++) {
                        int id = DateUtil.toInteger(dl.get(i).get("DepartmentId"));
                        int doctorCount = DateUtil.toInteger(dl.get(i).get("Doctorcount"));
                        String name = dl.get(i).get("DepartmentName");

                        // Inflating with this as parent and attachToRoot false resolves the item's
                        // layout attributes without attaching it; addView below supplies its own
                        // params.
                        View childView = LayoutInflater.from(context).inflate(R.layout.item_department, this, false);
                        Button departmentNameBT = (Button) childView.findViewById(R.id.btnDepartmentName);
                        // The button text is the name followed by the doctor count and 人 in
                        // parentheses, for example Cardiology(12人).
                        departmentNameBT.setText(new StringBuilder().append(name).append("(").append(doctorCount).append("人)").toString());


                        departmentNameBT.setOnClickListener(new DepartmentClickListener(this, id, name, doctorCount));

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams
                                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        if (i > 0) {
                            // The column is i % 3 and the row is i / 3, each multiplied by its
                            // margin dimension. For i = 4 that gives column 1 and row 1, so one
                            // left step and one top step. Index 0 keeps zero margins at the
                            // corner.
                            int left = (i % 3) * context.getResources().getDimensionPixelSize(R.dimen.healthqueries_hospital_department_child_marginleft);
                            int top = (i / 3) * context.getResources().getDimensionPixelSize(R.dimen.healthqueries_hospital_department_child_marginTop);
                            lp.setMargins(left, top, 0, 0);
                        }
                        relativeLayout.addView(childView, lp);
                    }

                    LinearLayout.LayoutParams containerLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    departmentContainer.addView(relativeLayout, containerLayoutParam);
                }
            }
        }
    }

    @Override
    public void refresh() {}

    public void setHospital(Map<String, String> hospital) {
        this.hospital = hospital;
    }

    @Override
    protected void prepareLayout(int height) {
        super.prepareLayout(height);
        this.departmentContainer.setVisibility(View.GONE);
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.hospitalDetail_marginTop);
    }

    @Override
    protected void animateExpand() {
        super.animateExpand();
        departmentContainer.setVisibility(View.VISIBLE);
        // Expanding replaces the collapsed top margin with the hospital_marginTop dimension;
        // prepareLayout sets the collapsed one back.
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.hospital_marginTop);
    }

    @Override
    protected void applyHeight(int height) {
        super.applyHeight(height);

        this.departmentContainer.setVisibility(View.GONE);
    }
}
