/*
 * Reads every phone entry from the contacts provider once READ_CONTACTS is granted, either
 * straight away in onCreate or from the permission callback, and shows each entry as a two-line
 * row. mContacts and mRows grow in step, so a tapped list position indexes the matching name and
 * number. If the permission is refused, nothing loads and the empty view stays.
 */
package com.bridario.lib_common.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bridario.lib_common.R;
import com.bridario.lib_common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact picker: lists the phone contacts; a tap returns RESULT_OK with extras "phoneNum" and
 * "remarkName".
 */
public class AddressBookActivity extends BaseActivity {
    /**
     * Each element is {display name, number}, and index i matches row i of mRows and list position
     * i.
     */
    private final List<String[]> mContacts = new ArrayList<>();
    private final List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_address_book);
        initTopbar("通讯录");
        ListView listView = findViewById(R.id.lv_contacts);
        listView.setEmptyView(findViewById(R.id.tv_contacts_empty));
        // The adapter is backed by mRows itself, so rows appended there appear after
        // notifyDataSetChanged.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRows);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("remarkName", mContacts.get(position)[0]);
                data.putExtra("phoneNum", mContacts.get(position)[1]);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            // The result callback does not check request code 1 and looks only at the first grant
            // result.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        }
    }

    private void loadContacts() {
        // Queries the phone data table sorted by display name, so a contact with several numbers
        // yields one row per number.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        // A null cursor leaves both lists empty, so the empty view shows.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            String number = cursor.getString(1);
            mContacts.add(new String[]{name, number});
            mRows.add(name + "\n" + number);
        }
        cursor.close();
        mAdapter.notifyDataSetChanged();
    }
}
