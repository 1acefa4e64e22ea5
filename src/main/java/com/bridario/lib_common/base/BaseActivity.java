/*
 * Base screen that gives subclasses a topbar helper and shortcuts for starting another activity
 * with optional extras.
 */
package com.bridario.lib_common.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bridario.lib_common.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class BaseActivity extends AppCompatActivity {

    /**
     * Sets the title of the layout's R.id.topbar and a back button that closes the screen.
     */
    public void initTopbar(String title) {
        // Needs the layout set first, with an R.id.topbar in it; otherwise findViewById returns
        // null and this line throws.
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle(title);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void toActivity(Class<?> cls) {
        toActivity(cls, null);
    }

    public void toActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle just starts the activity with no extras, which is what the one-argument
        // overload passes.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
