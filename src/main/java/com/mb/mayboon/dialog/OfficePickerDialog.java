/*
 * Lets the user pick an office from a list fetched through a ProgressThread, with a text box that
 * narrows the list. allOffices holds every fetched entry and shownOffices holds the subset that
 * the adapter displays; OfficeFilterWatcher and resetFilter rewrite shownOffices in place.
 * OfficeItemClickListener stores the tapped entry in selectedOffice and cancels the dialog, and
 * the caller reads the entry back with getSelectedOffice, typically from its cancel listener.
 */
package com.mb.mayboon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mb.mayboon.R;
import com.mb.mayboon.adapter.OfficeDialogAdapter;
import com.mb.mayboon.control.LoadInfoView;
import com.mb.mayboon.task.ProgressThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfficePickerDialog extends Dialog {
    private EditText filterInputBox;
    OfficeDialogAdapter adapter;
    ListView listView;
    LoadInfoView loadView;
    /**
     * All available items to choose
     */
    List<Map<String, String>> allOffices;
    /**
     * The adapter is built over this same list object, so it must be cleared and refilled in place
     * and never reassigned, or the adapter would keep showing the old list.
     */
    List<Map<String, String>> shownOffices;
    /**
     * Selected item
     */
    Map<String, String> selectedOffice;
    
    private Context context;
    
    public OfficePickerDialog(Context context, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.MyDialog);
        allOffices = new ArrayList<Map<String, String>>();
        shownOffices = new ArrayList<Map<String, String>>();
        // Starts as an empty map, so getSelectedOffice does not return null; the map stays empty
        // until an item is tapped.
        selectedOffice = new HashMap<String, String>();
        this.context = context;
        setOnCancelListener(cancelListener);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_item_2);
        setCanceledOnTouchOutside(true);
        initViews();
        // loadOffices starts loadView, so it must run after initViews has bound that view.
        loadOffices();
    }
    
    void initViews() {
        TextView titleText = (TextView) findViewById(R.id.tvTitle);
        titleText.setText(R.string.input_office);
        loadView = (LoadInfoView) findViewById(R.id.loadInfoView);
        loadView.setOnLoadListener(new OfficeLoadListener(this));
        
        listView = (ListView) findViewById(R.id.lvData);
        filterInputBox = (EditText) findViewById(R.id.edit_filter);
        adapter = new OfficeDialogAdapter(context, shownOffices);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OfficeItemClickListener(this));
        filterInputBox.addTextChangedListener(new OfficeFilterWatcher(this));
    }
    
    final void loadOffices() {
        // A new ProgressThread with an OfficeLoadCallback is made on each call, including each
        // call from the loading view's onDone.
        ProgressThread progressTask = new ProgressThread(context);
        progressTask.setListener(new OfficeLoadCallback(this));
        progressTask.start();
        loadView.startLoading();
    }
    
    /**
     * Copies allOffices into shownOffices in place, which keeps the adapter's list reference
     * valid.
     */
    void resetFilter() {
        shownOffices.clear();
        shownOffices.addAll(allOffices);
    }
    
    public Map<String, String> getSelectedOffice() {
        return selectedOffice;
    }
}
