/*
 * Shows one hospital's details as four collapsible sections (contact info, map, departments and
 * recommended doctors), chosen through a RadioGroup of tabs. initViews reads the hospital id and
 * name from the Intent and finds the views. loadData starts a ProgressThread whose callback gets
 * this activity while the loading view animates. selectTab either shows every section at its
 * default height or collapses all but one; showOnly and showAllItems walk the sibling sections
 * inside the contact view's parent LinearLayout. The map view is paused, resumed and destroyed
 * along with the activity lifecycle.
 */
package com.mb.mayboon;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mb.mayboon.control.LoadInfoView;
import com.mb.mayboon.control.TopSiteView;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.util.DialogUtil;
import com.mb.mayboon.view.CollapsibleLayout;
import com.mb.mayboon.view.HospitalContactInfo;
import com.mb.mayboon.view.HospitalDepartments;
import com.mb.mayboon.view.HospitalMap;
import com.mb.mayboon.view.RecommendDoctor;

import java.util.Map;

/**
 * 医院详情
 */
public class HospitalInfo extends BaseActivity
{
    /**
     * Tab容器
     */
    RadioGroup tabGroup;
    
    /**
     * 联系信息容器
     */
    HospitalContactInfo contactInfoView;
    
    /**
     * 地图容器
     */
    HospitalMap mapView;
    
    /**
     * 科室容器
     */
    HospitalDepartments departmentsView;
    
    /**
     * 推荐医生容器
     */
    RecommendDoctor recommendView;
    
    /**
     * 加载过程视图
     */
    LoadInfoView loadView;
    
    /**
     * 医院站点视图
     */
    TopSiteView siteView;
    
    /**
     * 医院详情
     */
    Map<String, String> hospitalDetail;
    
    /**
     * 医院名
     */
    String hospitalName;
    
    /**
     * 科室
     */
    private RadioButton departmentsButton;
    
    /**
     * 推荐医生Button
     */
    RadioButton recommendButton;
    
    /**
     * 收藏Button
     */
    RadioButton collectionButton;
    
    /**
     * 医院编号
     */
    int hospitalId;
    
    /**
     * 信息等待对话框
     */
    Dialog submitDialog;
    
    /**
     * 操作句柄
     */
    Handler handler = new HospitalFocusHandler(this);
    
    /**
     * Tab选中事件
     */
    RadioGroup.OnCheckedChangeListener checkedListener =
        new HospitalTabCheckListener(this);
    
    /**
     * The layout must be set before initViews so its findViewById calls find the tabs and
     * sections, and loadData runs after them.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        
        // 初始化主界面
        setContentView(R.layout.hospitalinfo);
        
        // 初始化数据
        initViews();
        
        // 加载数据
        loadData();
    }
    
    /**
     * 初始化数据
     */
    private void initViews()
    {
        // 医院号
        hospitalId = getIntent().getIntExtra("HospitalId", 0);
        
        // 医院名称
        hospitalName = getIntent().getStringExtra("HospitalName");
        
        // Tab容器
        tabGroup = (RadioGroup) findViewById(R.id.rdoGrp);
        
        // 医院站点视图
        siteView = (TopSiteView) findViewById(R.id.site);
        
        // 联系信息容器
        contactInfoView = (HospitalContactInfo) findViewById(R.id.v_ContactInfo);
        
        // 地图容器
        mapView = (HospitalMap) findViewById(R.id.v_HospitalMap);
        
        // 科室容器
        departmentsView = (HospitalDepartments) findViewById(R.id.v_Departments);
        
        // 推荐医生容器
        recommendView = (RecommendDoctor) findViewById(R.id.v_RecommendDoctor);
        
        // 取消焦点
        recommendView.setOnLoseFocusListener(new HospitalButtonFocusCallback(this));
        
        // 加载过程视图
        loadView = (LoadInfoView) findViewById(R.id.loadInfoView);
        
        // 收藏
        collectionButton = (RadioButton) findViewById(R.id.rdo_HospitalCollection);
        
        // 科室
        departmentsButton = (RadioButton) findViewById(R.id.rdoBtn_Departments);
        
        // 推荐医生
        recommendButton = (RadioButton) findViewById(R.id.rdoBtn_RecommendDoctor);
        
        // 绑定刷新事件
        loadView.setOnLoadListener(new HospitalRetryCallback(this));
        
        // 收藏点击事件
        collectionButton.setOnClickListener(new HospitalFavorClickListener(this));
    }
    
    /**
     * 执行数据加载
     */
    final void loadData()
    {
        // 多线程
        ProgressThread thread = new ProgressThread(this);
        
        // 执行回调事件
        thread.setListener(new HospitalInfoCallback(this));
        
        // 启动线程
        thread.start();
        
        // 开始转动
        loadView.startLoading();
    }
    
    /**
     * 为各Tab绑定焦点事件
     */
    final void setFocusListeners()
    {
        // 统计项数
        int count = tabGroup.getChildCount();
        
        // 设置焦点事件
        for (int i = 0; i < count; i++)
        {
            // Every child of the tab group gets its own focus listener instance built with this
            // activity; the child count is read once before the loop.
            tabGroup.getChildAt(i).setOnFocusChangeListener(new RadioFocusListener(this));
        }
    }
    
    /**
     * 选中
     */
    void selectTab(int checkedId)
    {
        // Collection shows all sections at their default heights. Each other tab goes through
        // showItem, which picks one section or, for recommended doctors with no lines, falls back
        // to all sections.
        switch (checkedId)
        {
        // 收藏
            case R.id.rdo_HospitalCollection:
                
                // 全部显示
                showAllItems();
                
                // 设置尺寸
                applyItemHeights(false);
                
                // showAllItems only changes visibility, so heights collapsed by an earlier
                // showOnly call are reset here from the dimension resources.
                break;
            
            // 联系方式
            case R.id.rdoBtn_ContactInfo:
                
                // 显示选中项
                showItem(contactInfoView, true);
                
                break;
            
            // 交通导航
            case R.id.rdoBtn_MapView:
                
                // 显示选中项
                showItem(mapView, true);
                
                break;
            
            // 科室
            case R.id.rdoBtn_Departments:
                
                // 显示选中项
                showItem(departmentsView, true);
                break;
            
            // 推荐医生
            case R.id.rdoBtn_RecommendDoctor:
                
                // 显示选中项
                showItem(recommendView, true);
                break;
            // Any other id changes nothing.
            default:
                break;
        }
    }
    
    /**
     * 恢复各项的默认高度
     */
    private void applyItemHeights(boolean animate)
    {
        // 更新尺寸
        contactInfoView.updateLayout((int) getResources().getDimension(R.dimen.hospital_item1_height),
                                     false);
        
        // 更新尺寸
        mapView.updateLayout((int) getResources().getDimension(R.dimen.hospital_item2_height), false);
        // Each section has its own height resource. Dimensions are cast to int, dropping any
        // fraction of a pixel, and every call passes false for animation.
        departmentsView.updateLayout((int) getResources().getDimension(R.dimen.hospital_item3_height),
                                     false);
        recommendView.updateLayout((int) getResources().getDimension(R.dimen.hospital_item4_height),
                                   false);
    }
    
    /**
     * 显示选中项
     */
    private void showItem(CollapsibleLayout layout, boolean animate)
    {
        // 获取选中项
        int id = layout.getId();
        
        // 对ID进行区别对待
        switch (id)
        {
            // These three sections always collapse all the others; only the recommended-doctors
            // section checks its content first. E.g. if recommendView reports 0 lines, its tab
            // shows all four sections at default heights rather than one empty section.
            case R.id.v_ContactInfo:
            case R.id.v_HospitalMap:
            case R.id.v_Departments:
                
                // 仅显示选中的Layout
                showOnly(id, animate);
                break;
            
            // 如果没有推荐医生，显示全部项
            case R.id.v_RecommendDoctor:
                
                // 没有行
                if (countLines(recommendView) <= 0)
                {
                    // 显示
                    showAllItems();
                    
                    // 更新控件
                    applyItemHeights(true);
                }
                else
                {
                    // 仅显示选中的Layout
                    showOnly(id, animate);
                }
                
                break;
        }
    }
    
    /**
     * 获取行数
     */
    private int countLines(CollapsibleLayout layout)
    {
        // Delegates to the section's getLineCount; showItem treats 0 or less as no recommended
        // doctors.
        return layout.getLineCount();
    }
    
    /**
     * 显示指定项
     */
    private void showOnly(int id, boolean animate)
    {
        // 父容器
        LinearLayout parent = (LinearLayout) contactInfoView.getParent();
        
        // 依次判断显示项
        for (int i = 0; i < parent.getChildCount(); i++)
        {
            // 获取子项
            View child = parent.getChildAt(i);
            
            // Only CollapsibleLayout children are touched, and any other child of the parent keeps
            // its visibility. The sections must share contactInfoView's parent to be found at all.
            if (child instanceof CollapsibleLayout)
            {
                // 展开视图
                CollapsibleLayout item = ((CollapsibleLayout) child);
                
                // 不与当前匹配的项目隐藏
                if (child.getId() != id)
                {
                    // A non-matching section is hidden and its height set to 0, so it takes no
                    // space even if later made visible without a resize.
                    item.setVisibility(View.GONE);
                    
                    // 更新尺寸
                    item.updateLayout(0, animate);
                }
                else
                {
                    // The match is sized to MATCH_PARENT so it fills the space the hidden sections
                    // leave.
                    item.setVisibility(View.VISIBLE);
                    
                    // 更新尺寸
                    item.updateLayout(LinearLayout.LayoutParams.MATCH_PARENT, animate);
                }
            }
        }
    }
    
    /**
     * 显示全部项
     */
    private void showAllItems()
    {
        // 父容器
        LinearLayout parent = (LinearLayout) contactInfoView.getParent();
        
        // 依次判断显示项
        for (int i = 0; i < parent.getChildCount(); i++)
        {
            // 获取子项
            View child = parent.getChildAt(i);
            
            if (child instanceof CollapsibleLayout)
            {
                // Only visibility changes here, and sizes set by showOnly stay, which is why
                // selectTab and showItem follow this call with applyItemHeights.
                child.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * 提交收藏并显示等待对话框
     */
    protected void submitFavor()
    {
        // 多线程控件
        ProgressThread thread = new ProgressThread(this);
        
        // 执行回调函数
        thread.setListener(new HospitalFavorCallback(this));
        
        // 启动线程
        thread.start();
        
        // 构建等待提交对话框
        submitDialog = DialogUtil.showLoading(this, getString(R.string.prompt_is_submitting));
    }
    
    /**
     * 当前Activity置于后台运行
     */
    @Override
    protected void onPause()
    {
        // 执行暂停操作
        if (mapView != null)
        {
            // 执行暂停
            mapView.pauseMap();
        }
        
        // The recommendation view's refresh runs on every pause, after the map has been paused.
        if (recommendView != null)
        {
            // 去除推荐项
            recommendView.refresh();
        }
        
        // The base class pause runs last, after the map and recommendation view have been handled.
        super.onPause();
    }
    
    @Override
    protected void onDestroy()
    {
        // The map is torn down before the base class teardown runs.
        if (mapView != null)
        {
            // 销毁地图
            mapView.destroyMap();
        }
        
        super.onDestroy();
    }
    
    /**
     * Mirrors onPause in reverse order: the map resumes before super.onResume, while onPause
     * pauses it before super.onPause.
     */
    @Override
    protected void onResume()
    {
        // 执行唤醒操作
        if (mapView != null)
        {
            // 执行恢复
            mapView.resumeMap();
        }
        
        // 实际恢复
        super.onResume();
    }
}
