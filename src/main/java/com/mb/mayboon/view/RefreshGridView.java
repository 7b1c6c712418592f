/*
 * Pull-to-refresh grid, pulled only from its end, that adds a placeholder view switched by
 * EmptyViewState and a footer LoadingLayout shown when the selection reaches the last row. The
 * constructor reads optional footer margins from XML, then wires the inner GridView to scroll,
 * selection, click and focus listeners that read this object's package fields at event time. The
 * selection listener uses numOfColumn and lastItemPosition to find the bottom row and calls
 * bottomRowRefreshListener; the data callbacks then call finishRefresh, which parks the footer
 * again. In the AFRESH state a touch, or a center or enter key, switches to LOADING and calls
 * loadListener.
 */
package com.mb.mayboon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.mb.mayboon.R;
import com.mb.mayboon.StyleAttrs;
import com.mb.mayboon.control.FocusHighlighter;
import com.mb.mayboon.util.DensityUtil;

/**
 * 带空视图状态并在选中底部行时加载更多的GridView
 */

public class RefreshGridView extends PullToRefreshGridView{

    /**
     * Inner GridView from getRefreshableView; the listener classes in this package reach it
     * through this field.
     */
    public GridView gridView;

    /**
     * Columns per row, used to turn a position into a row index; it stays 0 until setNumOfColumn
     * is called.
     */
    private int numOfColumn;

    /**
     * Footer rest margins in pixels; the constructor always overwrites the -100 start with
     * parseDimension's result, and DIMEN_ERROR there makes positionFooterLayout use the dimension
     * resources.
     */
    private int footerMarginX = -100;
    private int footerMarginY = -100;
    /**
     * Sentinel returned by parseDimension when no value could be read; comparisons against it pick
     * the resource fallback.
     */
    private static final int DIMEN_ERROR = 10001;

    /**
     * Footer loading layout from the base class, parked at its rest margins while idle and moved
     * to 0,0 and set refreshing when the bottom row is selected.
     */
    public LoadingLayout footerLayout;

    /**
     * Called by the selection listener for a bottom-row selection; null means nothing is called.
     */
    OnBottomRowRefreshListener bottomRowRefreshListener;
    /**
     * Gets selections and clicks after this grid's own handling; may be null.
     */
    OnRefreshGridViewItemExtendListener itemExtendListener;
    /**
     * Called on a touch or center/enter key in the AFRESH state; while null, those events do not
     * reload or change the state.
     */
    private OnLoadListener loadListener;

    /**
     * Created in the constructor before setupGridView, so it is non-null when set on the inner
     * grid.
     */
    View.OnFocusChangeListener focusChangeListener;

    /**
     * Optional highlighter; when null, selection and focus changes draw no border.
     */
    FocusHighlighter focusedBorder;
    /**
     * Margins handed to highlightViewWithMargins; only setFocusedBorderBounds sets them, and they
     * default to 0.
     */
    int borderLeft;
    int borderTop;
    int borderRight;
    int borderBottom;

    /**
     * Placeholder and its children; setupEmptyView fills these references during construction, and
     * setEmptyViewState relies on them being set.
     */
    private View emptyView;
    private ImageView emptyIconView;
    private ImageView emptyMessageView;
    private TextView emptyTipsView;
    private RelativeLayout loadingLayout;

    /**
     * Index of the last item, compared by row with the selected position to find the bottom row;
     * starts at 0.
     */
    int lastItemPosition = 0;

    /**
     * Kept for inflating the placeholder and for the density lookups in parseDimension, both of
     * which run after it is assigned.
     */
    Context context;

    /**
     * Current placeholder mode, read by the touch and key handlers to decide whether to reload.
     */
    private EmptyViewState emptyViewState = EmptyViewState.LOADING;

    public RefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        footerLayout = getFooterLayout();
        // The styled attributes are read as raw strings so parseDimension can apply its own unit
        // rules; the array is recycled once both margins are read.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, StyleAttrs.RefreshGridView);
        footerMarginX = parseDimension(attributes.getString(R.styleable.RefreshGridView_footerMarginX));
        footerMarginY = parseDimension(attributes.getString(R.styleable.RefreshGridView_footerMarginY));
        attributes.recycle();
        focusChangeListener = new RefreshGridViewFocusListener(this);
        // Runs last because it inflates with context and installs focusChangeListener, both
        // assigned above.
        setupGridView();
    }

    /**
     * 解析维度信息，无法解析时返回DIMEN_ERROR
     */
    private int parseDimension(String dimension) {
        // Stays DIMEN_ERROR for null, for a bare number such as "12" with no unit, and for any
        // unit not tested below.
        int result = DIMEN_ERROR;
        if (dimension != null) {
            try {
                if (dimension.contains("dip") || dimension.contains("dp")) {
                    // "dip" and "dp" both split at the first 'd', so "12dp" gives 12; a prefix that
                    // is no plain integer, such as "12.5", gives DIMEN_ERROR.
                    int dp = Integer.valueOf(dimension.substring(0, dimension.indexOf("d")));
                    result = DensityUtil.scaleRounded(dp, DensityUtil.getDensity(context));
                } else if (dimension.contains("px")) {
                    // px takes the characters before the first 'p' as pixels unchanged, so "8px"
                    // gives 8.
                    result = Integer.valueOf(dimension.substring(0, dimension.indexOf("p")));
                } else if (dimension.contains("sp")) {
                    // Reached only when neither dp form nor px matched; "14sp" gives 14 before
                    // scaling by the scaled density.
                    int sp = Integer.valueOf(dimension.substring(0, dimension.indexOf("s")));
                    result = DensityUtil.scaleRoundedAlt(sp, DensityUtil.getScaledDensity(context));
                }
            } catch (NumberFormatException e) {
                result = DIMEN_ERROR;
            }
        }
        return result;
    }

    /**
     * 根据给定状态切换空视图
     */
    public void setEmptyViewState(EmptyViewState state) {
        // Each case sets all four children, so the result does not depend on the previous state.
        this.emptyViewState = state;
        switch (state) {
            // NONE and ERROR both show only the tips text and differ only in its string, noinfo
            // versus net_error.
            case NONE:
                emptyIconView.setVisibility(View.GONE);
                emptyMessageView.setVisibility(View.GONE);
                emptyTipsView.setVisibility(View.VISIBLE);
                emptyTipsView.setText(getContext().getString(R.string.noinfo));
                // INVISIBLE rather than GONE keeps the loading layout's space in the placeholder.
                loadingLayout.setVisibility(View.INVISIBLE);
                break;
            case LOADING:
                emptyIconView.setVisibility(View.GONE);
                emptyMessageView.setVisibility(View.GONE);
                emptyTipsView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                break;
            // AFRESH shows both images and no text; only in this state do the touch and key
            // handlers reload.
            case AFRESH:
                emptyIconView.setVisibility(View.VISIBLE);
                emptyMessageView.setVisibility(View.VISIBLE);
                emptyTipsView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.INVISIBLE);
                break;
            case ERROR:
                emptyIconView.setVisibility(View.GONE);
                emptyMessageView.setVisibility(View.GONE);
                emptyTipsView.setVisibility(View.VISIBLE);
                emptyTipsView.setText(getContext().getString(R.string.net_error));
                loadingLayout.setVisibility(View.INVISIBLE);
                break;

        }
    }

    /**
     * 配置真正响应用户交互的GridView
     */
    private void setupGridView() {
        // Only the end of the grid can be pulled, so the pull-up callback of an OnRefreshListener2
        // is the one pulls reach.
        setMode(Mode.PULL_FROM_END);

        setupEmptyView();
        gridView = getRefreshableView();
        // Pointing down-focus at the grid itself keeps a D-pad down press at the last row on this
        // grid rather than moving to another view.
        gridView.setNextFocusDownId(gridView.getId());
        // The transparent selector and cache hint make the built-in selector draw nothing; any
        // highlight comes from focusedBorder.
        gridView.setSelector(android.R.color.transparent);
        gridView.setCacheColorHint(Color.TRANSPARENT);
        gridView.setVerticalFadingEdgeEnabled(true);
        // These listeners read this object's fields when events arrive, so setters called after
        // construction still take effect.
        gridView.setOnScrollListener(new RefreshGridViewScrollListener(this));
        gridView.setOnItemSelectedListener(new RefreshGridViewItemSelectedListener(this));
        gridView.setOnItemClickListener(new RefreshGridViewItemClickListener(this));
        gridView.setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * 初始默认为空数据布局
     */
    private void setupEmptyView() {
        // Inflated with a null parent, so the layout's root params are not applied here;
        // setEmptyView below hands it to the base class.
        emptyView = LayoutInflater.from(context).inflate(R.layout.loading_datalist, null);
        emptyIconView = (ImageView) emptyView.findViewById(R.id.ivIcon);
        emptyMessageView = (ImageView) emptyView.findViewById(R.id.ivMsg);
        emptyTipsView = (TextView) emptyView.findViewById(R.id.tvTips);
        loadingLayout = (RelativeLayout) emptyView.findViewById(R.id.llLoading);
        // These four visibilities match LOADING, the state emptyViewState starts with.
        emptyIconView.setVisibility(View.GONE);
        emptyMessageView.setVisibility(View.GONE);
        emptyTipsView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        setEmptyView(emptyView);
    }

    /**
     * 选中GridView底部行的事件监听器
     */
    public void setOnItemSelectedBottomRowRefreshListener(OnBottomRowRefreshListener listener) {
        this.bottomRowRefreshListener = listener;
    }

    /**
     * 设置每行有多少列
     */
    public void setNumOfColumn(int numOfColumn) {
        // Must be positive before any selection; 0 makes the row test divide by zero, which the
        // selection listener reports with a toast.
        this.numOfColumn = numOfColumn;
    }

    /**
     * 获取每行有多少列
     */
    public int getNumOfColumn() {
        return numOfColumn;
    }

    /**
     * 刷新完成，复位footerLayout
     */
    public void finishRefresh() {
        // The footer is parked only in non-touch mode and when no pull is in progress;
        // onRefreshComplete runs in every case.
        if (!isInTouchMode() && getState() == State.RESET) {
            positionFooterLayout();
        }
        onRefreshComplete();
    }

    /**
     * 定位footerLayout
     */
    final void positionFooterLayout() {
        // Hidden, then moved to the rest margins; a margin left at DIMEN_ERROR falls back to the
        // refresh_gridview_footerlayout dimension, truncated to int.
        footerLayout.setVisibility(View.INVISIBLE);
        setViewMargins(footerLayout,
                footerMarginX == DIMEN_ERROR
                        ? (int) getResources().getDimension(R.dimen.refresh_gridview_footerlayout_x) : footerMarginX,
                footerMarginY == DIMEN_ERROR
                        ? (int) getResources().getDimension(R.dimen.refresh_gridview_footerlayout_y) : footerMarginY);
    }

    /**
     * 设置控件的位置margin
     */
    final void setViewMargins(View v, int left, int top) {
        // Precondition: v already has layout params, whose width and height are copied.
        ViewGroup.MarginLayoutParams params =
                new ViewGroup.MarginLayoutParams(v.getLayoutParams());
        // Right and bottom margins come from the size, not the arguments: width 200, height 80,
        // left 0 and top 0 give margins 0, 0, 200, 40.
        params.setMargins(left, top,
                params.width + left, params.height / 2 + top);
        // LinearLayout.LayoutParams built from margin params keeps all four margins along with
        // width and height.
        v.setLayoutParams(new LinearLayout.LayoutParams(params));
    }

    /**
     * 设置扩展选择、点击监听
     */
    public void setOnRefreshGridViewItemExtendListener(OnRefreshGridViewItemExtendListener listener) {
        this.itemExtendListener = listener;
    }

    /**
     * 设置重新加载监听
     */
    public void setOnLoadListener(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down on this view reloads in AFRESH; switching to LOADING first means a second
        // touch does not call onLoad again until the state returns to AFRESH. The event still
        // reaches super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (emptyViewState == EmptyViewState.AFRESH && null != loadListener) {
                setEmptyViewState(EmptyViewState.LOADING);
                loadListener.onLoad();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a center or enter key-down reloads, under the same AFRESH and listener checks as
        // touch; every key event still reaches super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (emptyViewState == EmptyViewState.AFRESH) {
                int keyCode = event.getKeyCode();
                if (KeyEvent.KEYCODE_DPAD_CENTER == keyCode || KeyEvent.KEYCODE_ENTER == keyCode) {
                    if (null != loadListener) {
                        setEmptyViewState(EmptyViewState.LOADING);
                        loadListener.onLoad();
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 设置焦点边框
     */
    public void setFocusedBorder(FocusHighlighter focusedBorder) {
        // Leaves any bounds set earlier; only setFocusedBorderBounds changes the margins.
        this.focusedBorder = focusedBorder;
    }

    /**
     * 设置焦点边框及其位置
     */
    public void setFocusedBorderBounds(FocusHighlighter focusedBorder, int left, int top, int right, int bottom) {
        // These margins are used on every focused selection and when the grid gains focus at item
        // 0.
        this.focusedBorder = focusedBorder;
        this.borderLeft = left;
        this.borderTop = top;
        this.borderRight = right;
        this.borderBottom = bottom;
    }

}
