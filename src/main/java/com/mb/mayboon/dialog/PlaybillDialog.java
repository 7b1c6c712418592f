/*
 * Shows a right-aligned, full-height, undimmed playlist panel for one category item, whose entries
 * a ProgressThread fetches into playbills. The user moves through the entries by tapping, by
 * selecting, or through playNext. Each accepted choice goes through selectIndex, which highlights
 * the entry, reports it to the caller's ItemCallback, scrolls to it and starts a play-count task.
 * A PlaybillHandler message cancels the dialog five seconds after it is shown or after a key is
 * released. A key press removes that pending message, and D-pad left on the current entry starts
 * one favourite task, guarded by favorPending.
 */
package com.mb.mayboon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.mb.mayboon.R;
import com.mb.mayboon.adapter.ProgramListAdapter;
import com.mb.mayboon.entity.ShowcaseList;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlaybillDialog extends Dialog {
    private ProgramListAdapter adapter;
    private ItemCallback selectListener;
    private Context context;
    
    /**
     * Message code for the auto-hide timer; it is posted to handler in show() and on key release,
     * and removed on key press and in cancel().
     */
    private final int hideMessage = 1;
    /**
     * In milliseconds; show() and the key-release branch of dispatchKeyEvent both use it.
     */
    private final int hideDelay = 5000;
    
    ListView listView;
    /**
     * The adapter is built over this same list, so clear and refill it in place rather than
     * replacing it.
     */
    List<Map<String, String>> playbills = new ArrayList<Map<String, String>>();
    /**
     * Index of the entry last accepted by selectIndex; playNext, the click listener, the left-key
     * check and toggleFavor all work from it.
     */
    int currentIndex = 0;
    /**
     * toggleFavor clears this flag, so later left presses do nothing until it is set back to true.
     */
    boolean favorPending = true;
    int itemId;
    int typeId;
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * constructs the dialog.
     */
    Handler handler = new PlaybillHandler(this);
    Drawable leftDrawable;
    Drawable rightDrawable;
    int keyCode;
    
    public PlaybillDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playbill);
        setCanceledOnTouchOutside(true);
        initViews();
    }
    
    private void initViews() {
        configureWindow();
        leftDrawable = context.getResources().getDrawable(
                R.drawable.item_collection_left);
        rightDrawable = context.getResources().getDrawable(
                R.drawable.item_collection_right);
        adapter = new ProgramListAdapter(context, playbills);
        listView = (ListView) findViewById(R.id.lvData);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PlaybillItemClickListener(this));
        listView.setOnItemSelectedListener(new CategorySelectListener(this));
    }
    
    public void configureWindow() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_playbill_anim);//设置窗口弹出动画
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.0f;
        params.gravity = Gravity.RIGHT;
        getWindow().setAttributes(params);
    }
    
    @Override
    public void show() {
        super.show();
        //播单停留时间5s
        handler.sendEmptyMessageDelayed(hideMessage, hideDelay);
    }

    @Override
    public void cancel() {
        super.cancel();
        // Removing the pending hide message keeps an old timer from closing a later showing early.
        handler.removeMessages(hideMessage);
    }
    
    /**
     * show play bill for the category item
     * @param typeId
     * @param itemId
     */
    public void showPlaybill(int typeId, int itemId) {
        // reset data in play bill.
        if (playbills.size() > 0) {
            // Clearing and notifying before the new fetch keeps the previous item's entries off
            // the screen.
            playbills.clear();
            adapter.notifyDataSetChanged();
        }
        this.typeId = typeId;
        this.itemId = itemId;
        fetchPlaybills();
        show();
    }
    
    /**
     * Fetch play list and update for UI
     */
    private void fetchPlaybills() {
        ProgressThread progressTask = new ProgressThread(context);
        progressTask.setListener(new PlaylistCallback(this));
        progressTask.start();
    }
    
    public void playNext() {
        int nextIndex;
        // Wraps to 0 after the last entry. For example, with 3 entries and currentIndex 2,
        // nextIndex is 0; with an empty list, nextIndex is 0, the loop below does not run, and
        // selectIndex receives 0.
        if (currentIndex < playbills.size() - 1) {
            nextIndex = currentIndex + 1;
        } else {
            nextIndex = 0;
        }
        // Skip entries of category 0 or NoteList, going on from index 0 past the end, up to the
        // current entry; when none can play, the index is out of range and selectIndex ignores it.
        int tried = 0;
        for (; tried < playbills.size(); tried++, nextIndex = (nextIndex + 1) % playbills.size()) {
            int category = DateUtil.toInteger(playbills.get(nextIndex).get("Category"));
            if (category != 0 && category != ShowcaseList.NoteList.getCode()) {
                break;
            }
        }
        selectIndex(tried < playbills.size() ? nextIndex : playbills.size());
    }
    
    /**
     * Set selection listener for callback after item is selected
     * @param listener
     */
    public void setSelectListener(ItemCallback listener) {
        this.selectListener = listener;
    }
    
    /**
     * selectListener must be set before any in-range index arrives, because it is called with no
     * null check.
     */
    void selectIndex(int index) {
        if (index < playbills.size()) {
            currentIndex = index;
            Map<String, String> playItem = playbills.get(index);
            int videoId = DateUtil.toInteger(playItem.get("VideoInfoId"));
            adapter.setSelectedId(videoId);
            adapter.notifyDataSetChanged();
            selectListener.onItemChosen(playItem);
            listView.setSelection(currentIndex);
            // Each accepted selection, including the same entry chosen again through playNext,
            // starts one ProgressThread with a RemoveCallback for this video id.
            addPlayCount(videoId);
        }
    }

    private void addPlayCount(int videoId) {
        LogUtil.log("addPlayCount");
        ProgressThread progressTask = new ProgressThread(context);
        progressTask.setListener(new RemoveCallback(this, videoId));
        progressTask.start();
    }

    private void toggleFavor() {
        // The guard means only one favourite task starts until favorPending is set true again.
        if (!favorPending) {
            return;
        }
        favorPending = false;
        int videoId = DateUtil.toInteger(playbills.get(currentIndex).get("VideoInfoId"));
        int isFavor = DateUtil.toInteger(playbills.get(currentIndex).get("IsFavor"));
        // An IsFavor that converts to 0 gives isCancel false, and any other value gives true;
        // FavorCallback receives this flag together with the video id.
        boolean isCancel = (isFavor == 0) ? false : true;
        ProgressThread progressThread = new ProgressThread(context);
        progressThread.setListener(new FavorCallback(this, isCancel, videoId));
        progressThread.start();
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key press stops the hide timer and each other action restarts it, so the panel
        // stays up while keys are in use and hides 5 s after the last release.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Key is pressed
            handler.removeMessages(hideMessage);
            keyCode = event.getKeyCode();

            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left only starts the favourite task when the highlighted row is the entry
                    // last chosen through selectIndex; on any other row the press goes on to
                    // normal handling.
                    if (listView.getSelectedItemPosition() != currentIndex) {
                        break;
                    }
                    //togglefavor
                    toggleFavor(); 
                    break;
            }
        } else {
            // key is released
            handler.sendEmptyMessageDelayed(hideMessage, hideDelay);
        }
        // The event is always passed on to the base class, so list navigation still works after
        // the checks above.
        return super.dispatchKeyEvent(event);
    }
}
