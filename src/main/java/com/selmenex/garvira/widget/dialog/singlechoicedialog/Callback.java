/*
 * Reports which row of the single-choice dialog the user picked.
 */
package com.selmenex.garvira.widget.dialog.singlechoicedialog;

public interface Callback {

    //itemArray是选中的item信息
    void OnItemSelected(int selectedItemIndex, Object itemArray);
}
