/*
 * Lists hospitals in a single-column paged grid, with search inputs for keyword, grade and
 * distance. onCreate reads padding dimensions, finds the views, binds shared listener objects and
 * builds the five distance options. It then starts the first load on a ProgressThread whose
 * callback receives this activity. The adapter is built over listData, so listData and pageInfo
 * are the state that loads and paging share, and loadNextPage advances pageInfo before loading
 * again. buildSearchSummary joins the trimmed keyword, the grade text and the distance field into
 * one summary string.
 */
package com.mb.mayboon;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.mayboon.adapter.HospitalListAdapter;
import com.mb.mayboon.control.DialogText;
import com.mb.mayboon.dialog.GradeDialog;
import com.mb.mayboon.entity.Paginator;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.util.DialogUtil;
import com.mb.mayboon.util.ViewUtil;
import com.mb.mayboon.view.RefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医院概览
 */
public class HospitalData extends BaseActivity
{
    /**
     * 搜索条件 - 控件
     */
    TextView conditionView;
    
    /**
     * 命令集图片显示控件
     */
    private TextView dataListTagView;
    
    /**
     * 关键字输入框
     */
    EditText keywordInput;
    
    /**
     * 等级对话框
     */
    DialogText gradeView;
    
    /**
     * 搜索按钮
     */
    private Button searchButton;
    
    /**
     * 数据列表
     */
    RefreshGridView dataGrid;
    
    /**
     * 适配器
     */
    HospitalListAdapter adapter;
    
    /**
     * 距离设置的5个控件
     */
    ArrayList<LinearLayout> distanceLayouts;
    
    /**
     * 距离阈值
     */
    int distance;
    
    /**
     * 关键字
     */
    String keyword = "";
    
    /**
     * 最后选中的等级
     */
    String lastGrade = "";
    
    /**
     * 命令集图片左间距
     */
    int paddingLeft;
    
    /**
     * 命令集图片右间距
     */
    int paddingRight;
    
    /**
     * 命令集图片上间距
     */
    int paddingTop;
    
    /**
     * 命令集图片下间距
     */
    int paddingBottom;
    
    /**
     * 查询参数
     */
    Map<String, String> queryParams = new HashMap<String, String>();
    
    /**
     * 分页信息
     */
    Paginator pageInfo = new Paginator();
    
    /**
     * 要显示的数据
     */
    List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
    
    /**
     * 线程句柄
     */
    Handler handler = new HospitalDataHighlightHandler(this);
    
    /**
     * 等级选择对话框
     */
    GradeDialog gradeDialog;
    
    /**
     * 监听点击事件
     */
    View.OnClickListener clickListener = new HospitalDataClickListener(this);
    
    /**
     * Order matters here: dimensions are read first, and views and the adapter are bound before
     * the distance options. loadData runs last, so its callback starts only after every view field
     * is set.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The layout must be set before any findViewById call in the init methods, or those
        // lookups find nothing.
        setContentView(R.layout.hospitaldata);
        
        // 初始化数据
        initDimensions();
        
        // 初始化控件
        initViews();
        
        // 初始化距离控件
        initDistanceFilter();
        
        // 加载数据
        loadData();
    }
    
    /**
     * 初始化数据
     */
    private void initDimensions()
    {
        // 基类初始化
        addFocusListeners();
        
        // 命令集图片左间距
        paddingLeft = getResources().getDimensionPixelSize(R.dimen.distance_view_bg_l);
        
        // 命令集图片右间距
        paddingRight = getResources().getDimensionPixelSize(R.dimen.distance_view_bg_r);
        
        // 命令集图片上间距
        paddingTop = getResources().getDimensionPixelSize(R.dimen.distance_view_bg_t);
        
        // 命令集图片下间距
        paddingBottom = getResources().getDimensionPixelSize(R.dimen.distance_view_bg_b);
    }
    
    /**
     * 执行数据加载
     */
    protected void loadData()
    {
        // 多线程
        ProgressThread thread = new ProgressThread(this);
        
        // 绑定回调事件
        thread.setListener(new HospitalDataLoadCallback(this));
        
        // 启动线程
        thread.start();
    }
    
    /**
     * 初始化控件
     */
    private void initViews()
    {
        // 设置每页数据数
        pageInfo.setPageSize(10);
        
        // 命令集图片显示控件
        dataListTagView = (TextView) findViewById(R.id.tvDataListTag);
        // One listener instance, built with this activity, is shared by this view, the grade field
        // and the search button.
        dataListTagView.setOnClickListener(clickListener);
        
        // 搜索条件
        conditionView = (TextView) findViewById(R.id.tvCondition);
        
        // 关键字
        keywordInput = (EditText) findViewById(R.id.etKeyWord);
        
        // 等级
        gradeView = (DialogText) findViewById(R.id.dtGrade);
        gradeView.setOnClickListener(clickListener);
        
        // 搜索按钮
        searchButton = (Button) findViewById(R.id.btnSearch);
        searchButton.setOnClickListener(clickListener);
        
        // 适配器
        adapter = new HospitalListAdapter(this, listData, R.layout.item_hospital);
        
        // 数据列表
        dataGrid = (RefreshGridView) findViewById(R.id.ldvData);
        
        // 设置固定列数
        dataGrid.setNumOfColumn(1);
        
        // 保留页内焦点
        dataGrid.setFocusedBorder(focusManager);
        
        // 刷新页面
        if (dataGrid.isInTouchMode())
        {
            // The pull-to-refresh listener is attached only if the grid is in touch mode when the
            // activity is created; otherwise only the bottom-row listener below is attached.
            dataGrid.setOnRefreshListener(new HospitalDataRefreshListener(this));
        }
        
        // 光标到达数据底部时，翻页
        dataGrid.setOnItemSelectedBottomRowRefreshListener(new HospitalDataTapListener(this));
        
        // 监听GridView中选中数据事件处理
        dataGrid.setOnRefreshGridViewItemExtendListener(new HospitalDataItemClickListener(this));
        
        // 设置列数
        dataGrid.gridView.setNumColumns(1);
        
        // 设置间距
        dataGrid.gridView.setVerticalSpacing(10);
        
        // 滚动条设置
        dataGrid.gridView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        
        // 设置右边距
        dataGrid.gridView.setPadding(0,
            0,
            getResources().getDimensionPixelSize(R.dimen.healthqueries_result_paddingright),
            0);
        
        // 配置适配器
        dataGrid.gridView.setAdapter(adapter);
        
        // 下一个焦点控件
        dataListTagView.setNextFocusDownId(dataGrid.gridView.getId());
    }
    
    /**
     * 加载下一页数据
     */
    final void loadNextPage()
    {
        // 当前页码小于页总数
        if (pageInfo.getCurrentPage() < pageInfo.getPageCount())
        {
            // 换页
            pageInfo.nextPage();
            // The page is advanced before loadData so the new page is already the current one when
            // the load starts; e.g. page 2 of 5 becomes page 3.
            loadData();
        }
        else
        {
            // On the last page (e.g. page 5 of 5) no load starts, and the grid is only told to
            // finish its refresh so that state does not stay pending.
            dataGrid.finishRefresh();
        }
    }
    
    /**
     * 用于设置距离
     */
    private void initDistanceFilter()
    {
        // Each option layout carries its radius in kilometres as an Integer tag, and the loop
        // below binds listeners in this list's order.
        distanceLayouts = new ArrayList<LinearLayout>();
        
        // 3km
        LinearLayout distance_1 = (LinearLayout) findViewById(R.id.distance_1);
        distance_1.setTag(3);
        
        // 5km
        LinearLayout distance_2 = (LinearLayout) findViewById(R.id.distance_2);
        distance_2.setTag(5);
        
        // 10km
        LinearLayout distance_3 = (LinearLayout) findViewById(R.id.distance_3);
        distance_3.setTag(10);
        
        // 20km
        LinearLayout distance_4 = (LinearLayout) findViewById(R.id.distance_4);
        distance_4.setTag(20);
        
        // 不限
        LinearLayout distance_5 = (LinearLayout) findViewById(R.id.distance_5);
        // Tag 0 stands for no limit, the same value buildSearchSummary turns into 不限. It also
        // matches the distance field's default of 0, so this option is the one highlighted at
        // start.
        distance_5.setTag(0);
        
        // 不限高亮
        distance_5.setBackgroundResource(R.drawable.img_distance_bg_highlight);
        // Only the TextView children returned by ViewUtil.getChildViews get white text; other
        // child views keep their look.
        for (View view : ViewUtil.getChildViews(distance_5))
        {
            if (view instanceof TextView)
            {
                ((TextView) view).setTextColor(Color.WHITE);
            }
        }
        
        // 选中的背景框
        distanceLayouts.add(distance_1);
        distanceLayouts.add(distance_2);
        distanceLayouts.add(distance_3);
        distanceLayouts.add(distance_4);
        distanceLayouts.add(distance_5);
        
        // 距离控件数
        int count = distanceLayouts.size();
        
        // 依次对距离控件绑定事件
        for (int i = 0; i < count; i++)
        {
            // 设置可选可点击
            distanceLayouts.get(i).setFocusable(true);
            // Each option is made focusable and clickable so it can take key focus as well as
            // touch clicks; each also gets its own focus and click listener instances, all built
            // with this activity.
            distanceLayouts.get(i).setClickable(true);
            
            // 获取焦点绑定事件
            distanceLayouts.get(i).setOnFocusChangeListener(new HospitalDataFocusListener(this));
            
            // 点击事件绑定
            distanceLayouts.get(i).setOnClickListener(new HospitalDataButtonClickListener(this));
        }
    }
    
    /**
     * 获取等级选择对话框，不存在或已失效时重新创建
     */
    GradeDialog getGradeDialog()
    {
        // A new dialog is built when none exists yet or when the current one reports isEmpty();
        // otherwise the same instance is reused across calls.
        if (gradeDialog == null || gradeDialog.isEmpty())
        {
            gradeDialog =
                new GradeDialog(this, new HospitalDataCancelListener(this));
        }
        
        return gradeDialog;
    }
    
    /**
     * 生成搜索条件摘要
     */
    public String buildSearchSummary()
    {
        // 关键字长度
        if (getKeyword().length() > 19)
        {
            // A keyword of more than 19 characters after trimming only shows a tip; the summary is
            // still built with the full keyword.
            DialogUtil.showTips(this,
                                getString(R.string.prompt_infomation),
                                getString(R.string.keyword_is_to_long));
        }
        
        // 生成摘要
        StringBuilder builder = new StringBuilder();
        
        // Each present part is prefixed with " - " so all parts join the same way, and the leading
        // separator is cut off at the end.
        if (getKeyword().length() > 0)
        {
            // 添加分隔符
            builder.append(" - ");
            builder.append(getKeyword());
        }
        
        if (getGrade().length() > 0)
        {
            // 添加分隔符
            builder.append(" - ");
            builder.append(getGrade());
        }
        
        // 添加距离搜索条件
        builder.append(" - ");
        // The distance part is always appended, so the result always has at least one part; e.g.
        // keyword "abc", no grade and distance 5 build " - abc - 5km以内", which returns as "abc -
        // 5km以内".
        if (distance == 0)
        {
            builder.append("不限");
        }
        else
        {
            builder.append(String.valueOf(distance) + "km以内");
        }
        
        // 为空时返回null
        return builder.length() > 3 ? builder.toString().substring(3) : null;
    }
    
    /**
     * 获取关键词
     */
    final String getKeyword()
    {
        // Trimmed, so a keyword of only spaces counts as empty in buildSearchSummary's length
        // checks.
        return keywordInput.getText().toString().trim();
    }
    
    /**
     * 获取等级
     */
    private String getGrade()
    {
        // The grade is read from the text shown in the grade field and trimmed the same way.
        return gradeView.getText().toString().trim();
    }
    
    /**
     * Adds no teardown of its own beyond the base class.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
