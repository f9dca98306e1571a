/*
 * Placeholder screen showing a no-data view with a coming-soon icon and hint. The caller sets the
 * title by passing it in the KEY_TITLE intent extra.
 */
package com.selmenex.garvira.view.pub;

import android.os.Bundle;
import android.text.TextUtils;

import com.basic.framework.base.BaseActivity;
import com.selmenex.garvira.R;
import com.selmenex.garvira.widget.NoDataDefaultView;

public class ComingSoonActivity extends BaseActivity {
    private String title = "";
    public static final String KEY_TITLE = "key_title";
    private NoDataDefaultView coming_soon_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layout
        setContentView(R.layout.activity_comingsoon);
    }

    @Override
    protected void init() {
        // Title
        title = getIntent().getStringExtra(KEY_TITLE);
        // When the extra is missing (null) or empty, setTitle is skipped and the title stays
        // whatever the base activity set.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        // View init
        coming_soon_view = (NoDataDefaultView)findViewById(R.id.coming_soon_view);
        coming_soon_view.setIcon(R.drawable.coming_soon);
        coming_soon_view.setHint(getString(R.string.new_module_coming_soon));
    }
}
