/*
 * Shows one hospital department: its name with a doctor count, a description and a grid of its
 * doctors. initViews reads the department id, hospital name, department name and doctor count from
 * the launching Intent, sets the title and name text, and binds a SimpleAdapter over the doctors
 * list. loadData then starts a ProgressThread whose callback gets this activity, and starts the
 * loading view's animation. The loading view's load listener is also built with this activity.
 */
package com.mb.mayboon;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.mb.mayboon.control.LoadInfoView;
import com.mb.mayboon.control.TopSiteView;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 医院科室详情
 */
public class HospitalDepartmentInfo extends BaseActivity
{
    /**
     * 医院科室名称 - 控件
     */
    private TextView departmentNameView;
    
    /**
     * 医院站点视图
     */
    private TopSiteView siteView;
    
    /**
     * 科室编号
     */
    int departmentId;
    
    /**
     * 加载过程视图－控件
     */
    LoadInfoView loadView;
    
    /**
     * 医生人数 - 控件
     */
    TextView doctorCountView;
    
    /**
     * 人数
     */
    private int doctorCount;
    
    /**
     * 医院科室简介 - 控件
     */
    TextView descriptionView;
    
    /**
     * 医院科室详情-医生 - 控件
     */
    GridView doctorGrid;
    
    /**
     * 适配器
     */
    SimpleAdapter doctorAdapter;
    
    /**
     * 医院名称
     */
    private String hospitalName;
    
    /**
     * 科室名称
     */
    private String departmentName;
    
    /**
     * 扩展参数
     */
    Map<String, String> extras;
    
    /**
     * 医生列表数据
     */
    List<Map<String, String>> doctors = new ArrayList<Map<String, String>>();
    
    /**
     * The layout is set before initViews because every view lookup there depends on it. loadData
     * runs last so the adapter and views exist before the background work starts.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        // The base class onCreate runs first, as Android requires for activities.
        super.onCreate(bundle);
        
        // 初始化主界面
        setContentView(R.layout.hospitaldepartmentinfo);
        
        // 初始化控件
        initViews();
        
        // 加载数据
        loadData();
    }
    
    /**
     * 初始化数据
     */
    private void initViews()
    {
        // 加载过程视图
        loadView = (LoadInfoView) findViewById(R.id.loadInfoView);
        
        // 绑定事件
        loadView.setOnLoadListener(new HospitalDepartmentInfoRefreshHandler(this));
        
        // 取科室ID
        departmentId = getIntent().getIntExtra("DepartmentId", 0);
        
        // 获取医院名称
        hospitalName = getIntent().getStringExtra("HospitalName");
        
        // 取科室名称
        departmentName = getIntent().getStringExtra("DepartmentName");
        
        // 取科室人数
        doctorCount = getIntent().getIntExtra("DoctorCount", 0);
        
        // Missing int extras default to 0; e.g. a department opened with DoctorCount 12 shows its
        // name followed by "( 12 人)". The adapter maps each doctor map's "Name" and "Title" values
        // to tvDoctorName and tvDuty, and it holds the doctors list, so the grid rows come from
        // that list.
        LogUtil.log(".................hospitalName:" + hospitalName + "....DepartmentName:" + departmentName
            + "....DoctorCount:" + doctorCount);
        
        // 医生人数
        doctorCountView = (TextView) findViewById(R.id.tvDoctors);
        
        // 医院科室简介
        descriptionView = (TextView) findViewById(R.id.tvDescription);
        
        // 医院科室详情
        doctorGrid = (GridView) findViewById(R.id.gvDoctors);
        
        // 医院站点视图
        siteView = (TopSiteView) findViewById(R.id.site);
        
        // 科室名称
        departmentNameView = (TextView) findViewById(R.id.tvDepartmentName);
        
        // 设置区域
        siteView.setTitle(hospitalName);
        
        // 设置科室名称
        departmentNameView.setText(departmentName + "( " + doctorCount + " 人)");
        
        // 数据配置
        doctorAdapter =
            new SimpleAdapter(this,
                              doctors,
                              R.layout.item_department_doctor,
                              new String[]
                              {
                                  "Name", "Title"
                              },
                              new int[]
                              {
                                  R.id.tvDoctorName, R.id.tvDuty
                              });
        
        // 应用数据
        doctorGrid.setAdapter(doctorAdapter);
        
        // 绑定单击事件
        doctorGrid.setOnItemClickListener(new DepartmentDoctorClickListener(this));
    }
    
    /**
     * 执行数据加载
     */
    final void loadData()
    {
        // 多线程控件
        ProgressThread thread = new ProgressThread(this);
        
        // 执行回调函数
        thread.setListener(new DepartmentInfoCallback(this));
        
        // 启动线程
        thread.start();
        
        // 开始转动
        loadView.startLoading();
    }
}
