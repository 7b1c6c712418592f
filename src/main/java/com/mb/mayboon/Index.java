/*
 * Drives the main page: a horizontally scrolling set of tab sections, two image galleries and
 * tiles that open other screens, all steered by D-pad focus rules. onCreate sets up the header and
 * starts a background ProgressThread that reports to IndexDataCallback. The package-visible setup
 * and binding methods depend on order: setupNavigation must run before initView, because
 * setupPanels and both gallery setups read navGroup, healthButton and featuredButton. loadBitmaps
 * fills the two bitmap lists the gallery adapters were built with, and bindPanelData stores
 * magazine ids that onClick later sends. Key presses are swallowed while keyEventsBlocked is set,
 * and back asks before exiting.
 */
package com.mb.mayboon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.LayoutParams;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mb.mayboon.adapter.GalleryImageAdapter;
import com.mb.mayboon.control.GalleryFlow;
import com.mb.mayboon.control.LancherDynamicPanel;
import com.mb.mayboon.control.LancherPanel;
import com.mb.mayboon.control.LoadInfoView;
import com.mb.mayboon.entity.ColumnCategory;
import com.mb.mayboon.entity.EdgePosition;
import com.mb.mayboon.entity.RecommendType;
import com.mb.mayboon.entity.SearchType;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.util.BitmapUtil;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.DialogUtil;
import com.mb.mayboon.util.LogUtil;
import com.mb.mayboon.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description 主页面
 */
public class Index extends BaseActivity implements OnClickListener {

    // Panel
    private ImageView arrowLeftView;
    private ImageView arrowRightView;

    // Channel
    RelativeLayout channelShadowLayout;
    TextView videoTitleView;
    TextView playerCountView;
    RatingBar recommendRating;
    ImageView channelPlaceholderView;
    /**
     * Shows channelBitmaps through channelAdapter, with zoom type 1, items overlapping by 140 px
     * and no rotation.
     */
    GalleryFlow channelGallery;
    GalleryImageAdapter channelAdapter;

    // Community
    RelativeLayout communityShadowLayout;
    TextView communityTitleView;
    TextView communityMsgView;
    /**
     * Shows communityBitmaps through communityAdapter, with zoom type 2, items overlapping by 175
     * px and rotation up to 45 degrees.
     */
    GalleryFlow communityGallery;
    GalleryImageAdapter communityAdapter;
    /**
     * Its visibility is the only signal dispatchKeyEvent uses to stop left and right presses at
     * the community gallery's two ends.
     */
    ImageView communityPlaceholderView;


    /**
     * Shows load progress. It must be found in onCreate before startLoading calls its own
     * startLoading.
     */
    LoadInfoView loadInfoView;

    private TextView userNameView;

    private TextView timeView;

    private ImageView logoView;
    // Container for all the aerea views
    RelativeLayout containerLayout;
    /**
     * Exists only after initView inflates the ViewStub, so scrollToView and setupPanels cannot run
     * before that point.
     */
    private HorizontalScrollView mainScrollView;

    // Navigation
    RadioGroup navGroup;
    /**
     * Set in setupNavigation by exact title match. If the titles array lacks that title it stays
     * null, and setupChannelGallery then throws on getId().
     */
    RadioButton healthButton;
    /**
     * Also set by title match; the community adapter and scrollToView both read its id, so it must
     * be set before either runs.
     */
    RadioButton featuredButton;
    private RadioButton magazineButton;
    private RadioButton queryButton;
    private RadioButton userCenterButton;

    /**
     * Pixel sizes read from dimension resources in initView, so they follow the screen density.
     */
    int roundBorderPadding;
    int shadowPaddingLeft;
    int shadowPaddingRight;
    int shadowPaddingTop;
    int shadowPaddingBottom;

    int channelImageWidth;
    int channelImageHeight;
    int channelX;
    int communityImageWidth;
    int communityImageHeight;
    int channelY;
    int communityY;
    /**
     * Only a communityX of 0 lets scrollToView queue message 2 after a scroll onto the featured tab.
     */
    int communityX;
    /**
     * Shared by channel image loading and the magazine panels. onCreate builds it without memory
     * caching, and onResume replaces it with a memory-caching set only when UserInfo.instance was
     * null.
     */
    DisplayImageOptions imageOptions;

    // 资源下载器
    private ImageLoader imageLoader = ImageLoader.getInstance();
    Map<String, String> extraParams = null;// 输入参数

    /**
     * 适配器高度 = 图片高度 + 图片高度 / 该值
     */
    private int channelSpacingFactor = 5;
    /**
     * Worked example: with an image height of 300 px the adapter height is 300 + 300 / 5 = 360.
     * Integer division drops the remainder, so a height of 302 gives 362.
     */
    private int communitySpacingFactor = 5;

    /**
     * Filled by setupPanels and must hold at least one panel, because get(0) sets the focus edge
     * and supplies ids to channelAdapter.
     */
    private List<LancherDynamicPanel> channelPanels = new ArrayList<LancherDynamicPanel>();

    /**
     * Holds every LancherPanel inside the scroll view, in the order ViewUtil returns them.
     * setupPanels relies on that order to map each section to a nav tab.
     */
    private List<LancherPanel> panelViews = new ArrayList<LancherPanel>();

    /**
     * Rows keyed by LocalId, ImgSrc, DisplayDesc and RelationId, which bindPanelData matches
     * against the magazine panels.
     */
    List<Map<String, String>> panelItems = new ArrayList<Map<String, String>>();

    /**
     * Read by loadBitmaps. Each row needs ImgSrc, and also ImgRid when ImgSrc is empty.
     */
    List<Map<String, Object>> channelItems = new ArrayList<Map<String, Object>>();

    /**
     * Same shape as channelItems. Its size also gives dispatchKeyEvent the last gallery position,
     * so it must stay the same length as communityBitmaps.
     */
    List<Map<String, Object>> communityItems = new ArrayList<Map<String, Object>>();

    /**
     * The list handed to channelAdapter. loadBitmaps appends one bitmap per channel item in item
     * order, so gallery positions line up with channelItems.
     */
    private List<Bitmap> channelBitmaps = new ArrayList<Bitmap>();


    /**
     * The list handed to communityAdapter, filled the same way from communityItems.
     */
    private List<Bitmap> communityBitmaps = new ArrayList<Bitmap>();

    /**
     * Starts true, so dispatchKeyEvent consumes every key press, back included, until the flag is
     * cleared. Key-up events still pass through.
     */
    boolean keyEventsBlocked = true;

    /**
     * Receives the delayed message 2 that scrollToView queues.
     */
    Handler handler = new IndexMessageHandler(this);

    /**
     * A single listener instance shared by every nav button that setupNavigation creates.
     */
    OnFocusChangeListener navFocusListener = new IndexTabFocusListener(this);


    /**
     * These defaults (1 here, 0 for both article ids) stay in place when bindPanelData finds no
     * matching row. onClick sends whatever value is current.
     */
    int magazineId = 1;

    int article1Id = 0;

    int article2Id = 0;

    /**
     * Sets up the fixed header views and starts the background load last, because startLoading
     * needs loadInfoView to be found first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.index);
        // The background is set on the decor view, so it covers the whole window behind the
        // layout.
        this.getWindow().getDecorView().setBackgroundDrawable(BitmapUtil.loadDrawable(this, R.drawable.bg_index));
        // Options built here differ from the ones in onResume: this set never calls cacheInMemory(true).
        imageOptions = new DisplayImageOptions.Builder().cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        loadInfoView = (LoadInfoView) findViewById(R.id.loadInfoView);
        loadInfoView.setOnLoadListener(new IndexRetryCallback(this));

        logoView = (ImageView) findViewById(R.id.imgLogo);
        logoView.setImageBitmap(BitmapUtil.loadBitmap(this, R.drawable.logo));
        userNameView = (TextView) findViewById(R.id.tvUserName);
        timeView = (TextView) findViewById(R.id.tvTime);
        startLoading();
    }

    /**
     * Refreshes the greeting and user name each time the screen comes back. Each text is replaced
     * only when the new value is non-empty, so an empty name keeps whatever text is already shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A null UserInfo.instance means the session state is gone, for example after the process
        // was recreated; the user data is rebuilt (the load onCreate started goes on).
        if (UserInfo.instance == null) {
            UserInfo.getInstance(this);
            imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();

            loadInfoView = (LoadInfoView) findViewById(R.id.loadInfoView);

        }
        // String.valueOf turns a null return into the text "null", so name itself is never null
        // here.
        String name = new StringBuilder(String.valueOf(UserInfo.instance.getDisplayNameOrEmpty())).toString();
        String time = new StringBuilder(String.valueOf(DateUtil.getGreeting())).toString();
        if (!name.equals("") && name != null && name != "") {
            userNameView.setText(new StringBuilder(String.valueOf(UserInfo.instance.getDisplayNameOrEmpty())).toString());
        }
        if (!time.equals("") && time != null) {
            timeView.setText(time);
        }


    }

    /**
     * Only logs; no state is saved or released.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.log("onPause...");
    }

    /**
     * Builds the main content and must run only once. After its first inflate the ViewStub is
     * gone, so a second call would get null for R.id.stub, and the panels would be added to the
     * lists twice. It requires setupNavigation to have run and UserInfo.instance to be set.
     */
    final void initView() {
        containerLayout = (RelativeLayout) findViewById(R.id.rlContainer);


        timeView.setText(DateUtil.getGreeting());
        userNameView.setText(new StringBuilder(String.valueOf(UserInfo.instance.getDisplayNameOrEmpty())).toString());
        // Inflate ViewStub
        ViewStub vsContent = (ViewStub) findViewById(R.id.stub);
        // Inflating replaces the stub with its layout. hsMainContainer and the panel and gallery
        // views below exist only after this step.
        vsContent.inflate();
        mainScrollView = (HorizontalScrollView) findViewById(R.id.hsMainContainer);

        roundBorderPadding = getResources().getDimensionPixelSize(R.dimen.round_border_padding);
        shadowPaddingLeft = getResources().getDimensionPixelSize(R.dimen.item_shadow_paddingleft);
        shadowPaddingRight = getResources().getDimensionPixelSize(R.dimen.item_shadow_paddingright);
        shadowPaddingTop = getResources().getDimensionPixelSize(R.dimen.item_shadow_paddingtop);
        shadowPaddingBottom = getResources().getDimensionPixelSize(R.dimen.item_shadow_paddingbottom);

        // Lancher Panel Views
        setupPanels();

        // Channel Gallery
        setupChannelGallery();

        // Community Gallery
        setupCommunityGallery();
    }

    /**
     * Wires click and focus for every tile. Each edge tile points its outward direction at itself,
     * so the D-pad stops there, and each top-row tile points up at the nav tab of its section.
     */
    private void setupPanels() {
        // Channel Panels
        channelPanels.addAll(ViewUtil.getLancherDynamicPanels(findViewById(R.id.f_channel)));
        // The first and last channel panels point left and right at themselves, which keeps focus
        // inside the row at both ends.
        channelPanels.get(0).setNextFocusLeftId(channelPanels.get(0).getId());
        channelPanels.get(channelPanels.size() - 1).setNextFocusRightId(channelPanels.get(channelPanels.size() - 1).getId());
        for (LancherDynamicPanel ldp : channelPanels) {
            ldp.setOnClickListener(this);
        }

        // Lancher Panels
        panelViews.addAll(ViewUtil.getLancherPanels(mainScrollView));
        // offset picks the nav tab for the current section. It starts at 1 and each First or
        // BottomAndFirst panel increases it before use, so the first section maps to tab child 2
        // and the next to 3. For example, panels flagged First, Top, TopAndLast, BottomAndFirst
        // get up-targets 2, 2, 2, 3.
        int offset = 1; // Offset of child view index in radio group
        for (LancherPanel panel : panelViews) {
            // This relies on panelViews arriving in on-screen order, with each section starting
            // with one of these two flags.
            if (panel.getPositionFlag() == EdgePosition.First
                    || panel.getPositionFlag() == EdgePosition.BottomAndFirst) {
                offset += 1;
            }

            panel.setOnClickListener(this);
            // Each panel gets its own IndexFocusListener, unlike the nav buttons, which share one.
            panel.setOnFocusChangeListener(new IndexFocusListener(this));

            // Top-row flags: pressing up goes to the section's nav tab.
            if (panel.getPositionFlag() == EdgePosition.First
                    || panel.getPositionFlag() == EdgePosition.BottomAndFirst
                    || panel.getPositionFlag() == EdgePosition.Top
                    || panel.getPositionFlag() == EdgePosition.TopAndRight
                    || panel.getPositionFlag() == EdgePosition.TopAndBottom
                    || panel.getPositionFlag() == EdgePosition.TopAndLast) {
                panel.setNextFocusUpId(navGroup.getChildAt(offset).getId());
            }

            // Right-edge flags: pressing right points back at the panel itself.
            if (panel.getPositionFlag() == EdgePosition.Last
                    || panel.getPositionFlag() == EdgePosition.TopAndLast
                    || panel.getPositionFlag() == EdgePosition.TopAndRight
                    || panel.getPositionFlag() == EdgePosition.Right) {
                panel.setNextFocusRightId(panel.getId());
            }

            // Bottom-edge flags: pressing down points at the panel itself.
            if (panel.getPositionFlag() == EdgePosition.Last
                    || panel.getPositionFlag() == EdgePosition.TopAndLast
                    || panel.getPositionFlag() == EdgePosition.Bottom
                    || panel.getPositionFlag() == EdgePosition.BottomAndFirst
                    || panel.getPositionFlag() == EdgePosition.TopAndBottom) {
                panel.setNextFocusDownId(panel.getId());
            }

            // Left-edge flags: pressing left points at the panel itself.
            if (panel.getPositionFlag() == EdgePosition.First
                    || panel.getPositionFlag() == EdgePosition.BottomAndFirst
                    || panel.getPositionFlag() == EdgePosition.Left) {
                panel.setNextFocusLeftId(panel.getId());
            }
        }
    }

    /**
     * Requires setupPanels to have run (for channelPanels.get(0)) and setupNavigation to have run
     * (for healthButton).
     */
    private void setupChannelGallery() {
        findViewById(R.id.vSplitbg).setBackgroundDrawable(BitmapUtil.loadDrawable(this, R.drawable.index_bg_a));

        arrowLeftView = (ImageView) findViewById(R.id.ivArrowLeft);
        arrowLeftView.setImageBitmap(BitmapUtil.loadBitmap(this, R.drawable.img_arrow_left_index));
        arrowRightView = (ImageView) findViewById(R.id.ivArrowRight);
        arrowRightView.setImageBitmap(BitmapUtil.loadBitmap(this, R.drawable.img_arrow_right_index));

        channelShadowLayout = (RelativeLayout) findViewById(R.id.rlShadowChannel);
        videoTitleView = (TextView) findViewById(R.id.tvVideoTitle);
        playerCountView = (TextView) findViewById(R.id.tvPlayerCount);
        recommendRating = (RatingBar) findViewById(R.id.rbRecommend);
        channelPlaceholderView = new ImageView(this);
        channelImageWidth = getResources().getDimensionPixelSize(R.dimen.index_channel_recommend_img_width);
        channelImageHeight = getResources().getDimensionPixelSize(R.dimen.index_channel_recommend_img_height);

        channelGallery = (GalleryFlow) findViewById(R.id.gfChannel);
        channelGallery.setSpacing(0);
        channelGallery.setFadingEdgeLength(0);
        channelGallery.setGravity(Gravity.CENTER_VERTICAL);

        channelGallery.setZoomType(1);
        // This call replaces the 0 spacing set above; the negative value makes neighbouring items
        // overlap.
        channelGallery.setSpacing(-140);
        channelGallery.setMaxZoom(140);
        channelGallery.setMaxRotationAngle(0);

        // Each item's height is the image height plus a fifth, so a height of 250 gives 250 + 250
        // / 5 = 300. The four trailing view ids are the first channel panel (three times) and the
        // health tab.
        channelAdapter = new GalleryImageAdapter(this, channelBitmaps, channelImageWidth,
                channelImageHeight + (channelImageHeight / channelSpacingFactor), channelPanels.get(0).getId(),
                healthButton.getId(), channelPanels.get(0).getId(), channelPanels.get(0).getId());
        channelAdapter.setFocusListener(new IndexPanelCallback(this));
        channelGallery.setAdapter(channelAdapter);
        channelGallery.setOnItemSelectedListener(new IndexItemSelectedListener(this));
        channelGallery.setOnItemClickListener(new ChannelItemClickListener(this));
    }

    /**
     * Requires setupNavigation to have set featuredButton, whose id fills all four trailing
     * adapter ids.
     */
    private void setupCommunityGallery() {
        communityShadowLayout = (RelativeLayout) findViewById(R.id.rlShadowCommunity);
        communityTitleView = (TextView) findViewById(R.id.tvCommunityTitle);
        communityTitleView.setBackgroundDrawable(BitmapUtil.loadDrawable(this,
                R.drawable.img_community_titile_bg));
        communityMsgView = (TextView) findViewById(R.id.tvCommunityMsg);
        communityPlaceholderView = new ImageView(this);
        // Hidden until message 2 adds it, since dispatchKeyEvent reads a visible placeholder as
        // the gallery having the focus.
        communityPlaceholderView.setVisibility(View.GONE);
        communityImageWidth = getResources().getDimensionPixelSize(R.dimen.index_community_recommend_img_width);
        communityImageHeight = getResources().getDimensionPixelSize(R.dimen.index_community_recommend_img_height);

        communityGallery = (GalleryFlow) findViewById(R.id.gfCommunity);
        communityGallery.setSpacing(0);
        communityGallery.setFadingEdgeLength(0);
        communityGallery.setGravity(Gravity.CENTER_VERTICAL);
        communityGallery.setZoomType(2);
        // Replaces the 0 spacing set above, so community items overlap more than channel items.
        communityGallery.setSpacing(-175);
        communityGallery.setMaxZoom(480);
        communityGallery.setMaxRotationAngle(45);

        communityAdapter = new GalleryImageAdapter(this, communityBitmaps, communityImageWidth,
                communityImageHeight + (communityImageHeight / communitySpacingFactor), featuredButton.getId(),
                featuredButton.getId(), featuredButton.getId(), featuredButton.getId());
        communityAdapter.setFocusListener(new IndexSecondPanelCallback(this));
        communityGallery.setAdapter(communityAdapter);
        communityGallery.setOnItemSelectedListener(new CommunitySelectedListener(this));
        communityGallery.setOnItemClickListener(new CommunityItemClickListener(this));
    }

    /**
     * Builds one radio button per title in R.array.navs. Each button's id is its array index, so
     * ids run from 0 to n-1 and match the child index in navGroup. Buttons are matched to fields
     * by exact title text.
     */
    final void setupNavigation() {
        navGroup = (RadioGroup) findViewById(R.id.rdoGrpNav);

        String[] navTitles = getResources().getStringArray(R.array.navs);
        final int spacing = getResources().getDimensionPixelSize(R.dimen.dynamic_tab_button_spacing);
        final int singleWidth = getResources().getDimensionPixelSize(R.dimen.dynamic_tab_button_signle_width);

        for (int i = 0; i < navTitles.length; i++) {
            RadioButton rbNav = (RadioButton) LayoutInflater.from(this).
                    inflate(R.layout.nav_radiobutton, null);
            rbNav.setId(i);
            rbNav.setText(navTitles[i]);
            // Width grows with the number of characters. A 4-character title with singleWidth 30
            // and spacing 12 gives 4 * 30 + 24 = 144 px.
            int rawWidth = (navTitles[i].length() * singleWidth) + (spacing * 2);
            LayoutParams params = new LayoutParams(rawWidth, LayoutParams.MATCH_PARENT);
            rbNav.setFocusableInTouchMode(true);
            rbNav.setOnFocusChangeListener(navFocusListener);
            navGroup.addView(rbNav, params);

            // Only titles equal to these strings get a field and extra focus wiring. The magazine,
            // query and user-center tabs send down-presses to their first panel.
            if ("健康频道".equals(navTitles[i])) {
                healthButton = rbNav;
                healthButton.setNextFocusLeftId(healthButton.getId());
            } else if ("精选专区".equals(navTitles[i])) {
                featuredButton = rbNav;
            } else if ("美帮杂志".equals(navTitles[i])) {
                magazineButton = rbNav;
                magazineButton.setNextFocusDownId(R.id.pv_Magazine_Newest);
            } else if ("查询助手".equals(navTitles[i])) {
                queryButton = rbNav;
                queryButton.setNextFocusDownId(R.id.pv_HealthQueries_Hospital);
            } else if ("用户中心".equals(navTitles[i])) {
                userCenterButton = rbNav;
                userCenterButton.setNextFocusDownId(R.id.pv_FamilyCenter_Collection);
            }
        }

        // Left from the first tab and right from the last tab point at themselves, so the D-pad
        // cannot leave the row sideways. This needs at least one title, since getChildAt(0) is
        // otherwise null.
        navGroup.getChildAt(0).setNextFocusLeftId(navGroup.getChildAt(0).getId());
        navGroup.getChildAt(navGroup.getChildCount() - 1).setNextFocusRightId(navGroup.getChildAt(navGroup.getChildCount() - 1).getId());
    }

    /**
     * Scrolls so the target's x within its parent becomes the scroll offset. viewId must name a
     * view in this layout, or getX is called on null.
     */
    public void scrollToView(int viewId) {
        View targetView = findViewById(viewId);
        int distance = (int) targetView.getX();
        mainScrollView.smoothScrollTo(distance, 0);
        if (communityX == 0) {
            if (navGroup.getCheckedRadioButtonId() == featuredButton.getId()) {
                // Message 2 is delivered 250 ms later, so it is handled after the scroll has
                // started rather than inside this call.
                handler.sendEmptyMessageDelayed(2, 250);
            }
        }

    }

    /**
     * Returns at once; the load runs on the new thread and reports to IndexDataCallback.
     */
    final void startLoading() {
        ProgressThread pt = new ProgressThread(this);
        pt.setListener(new IndexDataCallback(this));
        pt.start();
        loadInfoView.startLoading();
    }

    /**
     * Turns each item's image into a reflected bitmap with factor 5 and appends it to the list
     * that the matching adapter shows. loadImageSync blocks until each download or cache read
     * finishes, so the whole batch blocks the calling thread. Each item must carry ImgSrc; an
     * empty value selects the bundled resource whose id is in ImgRid.
     */
    final void loadBitmaps() {
        for (Map<String, Object> item : channelItems) {
            String photoUrl = item.get("ImgSrc").toString();
            LogUtil.log("imgSrc:" + photoUrl);
            Bitmap bmpReflected = null;
            if (photoUrl.isEmpty()) {
                bmpReflected = BitmapUtil.loadReflectedBitmap(this,
                        DateUtil.toInteger(item.get("ImgRid")), 5);
            } else {
                Bitmap rawBitmap = imageLoader.loadImageSync(photoUrl, imageOptions);
                bmpReflected = BitmapUtil.createReflectedBitmap(rawBitmap, 5);
            }
            channelBitmaps.add(bmpReflected);
        }
        for (Map<String, Object> item : communityItems) {
            String photoUrl = item.get("ImgSrc").toString();
            LogUtil.log("imgSrc:" + photoUrl);
            Bitmap bmpReflected = null;
            if (photoUrl.isEmpty()) {
                bmpReflected = BitmapUtil.loadReflectedBitmap(this,
                        DateUtil.toInteger(item.get("ImgRid")), 5);
            } else {
                // No options are passed here, so community images use the loader's default options
                // instead of imageOptions.
                Bitmap rawBitmap = imageLoader.loadImageSync(photoUrl);
                bmpReflected = BitmapUtil.createReflectedBitmap(rawBitmap, 5);
            }
            communityBitmaps.add(bmpReflected);
        }
    }

    /**
     * Checks every panel against every item, giving panels × items iterations. Only the three
     * magazine panels react. A row whose LocalId equals the panel's RecommendType code sets the
     * panel's image (loaded asynchronously by displayImage), its message, and the id onClick later
     * sends. If several rows match one panel the last one wins; if none match, the defaults stay.
     */
    final void bindPanelData() {
        for (LancherPanel panelView : panelViews) {
            for (Map<String, String> item : panelItems) {
                int localId = DateUtil.toInteger(item.get("LocalId"));
                String imgSrc = item.get("ImgSrc");
                String displayDesc = item.get("DisplayDesc");

                switch (panelView.getId()) {

                    case R.id.pv_Magazine_Newest:
                        if (RecommendType.Magazine_Newest.getCode() == localId) {
                            imageLoader.displayImage(imgSrc, panelView.imageView, imageOptions);
                            panelView.setMsg(displayDesc);
                            magazineId = DateUtil.toInteger(item.get("RelationId"));
                        }
                        break;
                    case R.id.pv_Magazine_Article1:
                        if (RecommendType.Magazine_Article_1.getCode() == localId) {
                            imageLoader.displayImage(imgSrc, panelView.imageView, imageOptions);
                            panelView.setMsg(displayDesc);
                            article1Id = DateUtil.toInteger(item.get("RelationId"));
                        }
                        break;
                    case R.id.pv_Magazine_Article2:
                        if (RecommendType.Magazine_Article_2.getCode() == localId) {
                            imageLoader.displayImage(imgSrc, panelView.imageView, imageOptions);
                            panelView.setMsg(displayDesc);
                            article2Id = DateUtil.toInteger(item.get("RelationId"));
                        }
                        break;
                    default:
                        // do nothing

                }
            }
        }
    }

    /**
     * Maps the clicked tile to a target screen and its extras, then starts it. Channel tiles open
     * the player with a category code, and magazine tiles use the ids that bindPanelData stored.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Channel
            case R.id.ldpChannel_mrxl:
                intent.setClass(this, PlayerActivity.class);
                intent.putExtra("ChannelId",
                        ColumnCategory.BeautyMind.getCode());
                break;
            case R.id.ldpChannel_fybj:
                intent.setClass(this, PlayerActivity.class);
                intent.putExtra("ChannelId",
                        ColumnCategory.WomenBabyHealth.getCode());
                break;
            case R.id.ldpChannel_zyys:
                intent.setClass(this, PlayerActivity.class);
                intent.putExtra("ChannelId",
                        ColumnCategory.DoctorHealth.getCode());
                break;
            case R.id.ldpChannel_yssh:
                intent.setClass(this, PlayerActivity.class);
                intent.putExtra("ChannelId",
                        ColumnCategory.HealthDiet.getCode());
                break;

            // Magazine
            case R.id.pv_Magazine_Newest:
                intent.setClass(this, MagazineInfo.class);
                intent.putExtra("MagazineId", magazineId);
                break;
            case R.id.pv_Magazine_OldTimey:
                intent.setClass(this, MagazineList.class);
                intent.putExtra("TypeId", MagazineCategory.OldTimey.getValue());
                intent.putExtra("TypeName", MagazineCategory.OldTimey.getLabel());
                break;
            case R.id.pv_Magazine_ListOfHeat:
                intent.setClass(this, MagazineList.class);
                intent.putExtra("TypeId", MagazineCategory.ListOfHeat.getValue());
                intent.putExtra("TypeName", MagazineCategory.ListOfHeat.getLabel());
                break;
            case R.id.pv_Magazine_Article1:
                // Starts a background request and opens the reader at once; startActivity does not
                // wait for that thread.
                loadArticleData();
                intent.setClass(this, MagazineReader.class);
                intent.putExtra("MagazineId", magazineId);
                intent.putExtra("ArticleId", article1Id);
                intent.putExtra("isFromMain", true);
                break;

            case R.id.pv_Magazine_Article2:
                loadArticleData();
                intent.setClass(this, MagazineReader.class);
                intent.putExtra("MagazineId", magazineId);
                intent.putExtra("ArticleId", article2Id);
                intent.putExtra("isFromMain", true);
                break;

            // Health Queries
            case R.id.pv_HealthQueries_Hospital:
                intent.setClass(this, HospitalData.class);
                intent.putExtra("CategoryValue", SearchType.Hospital.getCode());
                intent.putExtra("CategoryName", SearchType.Hospital.getLabel());
                break;
            case R.id.pv_HealthQueries_Doctor:
                intent.setClass(this, DoctorData.class);
                intent.putExtra("CategoryValue", SearchType.Doctor.getCode());
                intent.putExtra("CategoryName", SearchType.Doctor.getLabel());
                break;
            case R.id.pv_HealthQueries_Drug:
                intent.setClass(this, DrugData.class);
                intent.putExtra("CategoryValue", SearchType.Drug.getCode());
                intent.putExtra("CategoryName", SearchType.Drug.getLabel());
                break;
            case R.id.pv_HealthQueries_DiseaseOfSymptom:
                intent.setClass(this, DiseasePresurvey.class);
                intent.putExtra("CategoryValue", SearchType.DiseaseBySymptom.getCode());
                intent.putExtra("CategoryName", SearchType.DiseaseBySymptom.getLabel());
                break;
            case R.id.pv_HealthQueries_Disease:
                intent.setClass(this, DiseaseData.class);
                intent.putExtra("CategoryValue", SearchType.Disease.getCode());
                intent.putExtra("CategoryName", SearchType.Disease.getLabel());
                break;
            // Family Center
            case R.id.pv_FamilyCenter_Collection:
                intent.setClass(this, UserCollection.class);
                break;
            case R.id.pv_FamilyCenter_Integral:
                intent.setClass(this, UserIntegration.class);
                break;
            case R.id.pv_FamilyCenter_Information:
                intent.setClass(this, PersonalCenter.class);
                break;
            case R.id.pv_FamilyCenter_AboutUs:
                intent.setClass(this, UserMoreAbout.class);
                break;
            case R.id.pv_FamilyCenter_ServiceTerms:
                intent.setClass(this, UserMoreServer.class);
                break;
            // Default
            default:
                break;
        }

        startActivity(intent);
    }

    /**
     * Runs a ProgressThread that reports to IndexUserCallback. Nothing here waits for it or reads
     * its result.
     */
    private void loadArticleData() {
        ProgressThread pt = new ProgressThread(this);
        pt.setListener(new IndexUserCallback(this));
        pt.start();
    }

    /**
     * Only key-down events are filtered; key-up events always go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyEventsBlocked) {
                return true;
            } else {
                LogUtil.log("dispatchKeyEvent...");
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // While the placeholder is visible, left at position 0 is consumed, so
                        // focus stays in the community gallery.
                        if (communityGallery.getSelectedItemPosition() == 0
                                && communityPlaceholderView.getVisibility() == View.VISIBLE) {
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // Right at the last item is consumed in the same way. The last index comes
                        // from communityItems, so its size must match the adapter's bitmap list.
                        if (communityGallery.getSelectedItemPosition() == communityItems.size() - 1
                                && communityPlaceholderView.getVisibility() == View.VISIBLE) {
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_BACK:
                        // The dialog is shown and the key is consumed, so default back handling
                        // cannot close the activity; the dialog's own buttons decide.
                        DialogUtil.showExitConfirm(this);
                        return true;

                    default:
                        // do nothing
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
