/*
 * Shows a list of strings in a ListView and lets the user pick one, with one row marked in
 * advance. Items come either from a string-array resource, which is copied into a new list, or
 * from a list the caller supplies, which is kept as is. In onCreate, the items, the marked index
 * and the Callback are handed to SingleChoiceDialogAdapter; the dialog itself never reads the
 * user's choice.
 */
package com.selmenex.garvira.widget.dialog.singlechoicedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.widget.ListView;

import com.selmenex.garvira.R;

import java.util.ArrayList;

/**
 * 单选弹出框
 */
public class SingleChoiceDialog extends Dialog {

    private Context context;
    private ListView choicesListView;
    private SingleChoiceDialogAdapter singleChoiceDialogAdapter;
    private Callback callback;
    private ArrayList<String> items = new ArrayList<>();
    /**
     * -1 is only the field default; both constructors replace it with the caller's index.
     */
    private int targetIndex = -1;

    public SingleChoiceDialog(@NonNull Context context, int arrayResourceId, int targetIndex, Callback callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.targetIndex = targetIndex;
        this.callback = callback;
        String[] itemArray = context.getResources().getStringArray(arrayResourceId);
        // Resource strings are added in array order, so each list index matches its position in
        // the resource.
        for (int num = 0; num < itemArray.length; num++) {
            items.add(itemArray[num]);
        }
    }

    public SingleChoiceDialog(@NonNull Context context, ArrayList<String> items, int targetIndex, Callback callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        // The caller's list object itself is kept, not copied, and it replaces the default empty
        // list.
        this.items = items;
        this.targetIndex = targetIndex;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_choice);
        initView();
    }

    private void initView() {
        choicesListView = (ListView) findViewById(R.id.listview_dialog_single_choice);
        singleChoiceDialogAdapter = new SingleChoiceDialogAdapter(context);
        // The adapter receives everything here, once, when the dialog is created.
        singleChoiceDialogAdapter.setContentAndSelectedItem(items, targetIndex, callback);
        choicesListView.setAdapter(singleChoiceDialogAdapter);
    }
}
