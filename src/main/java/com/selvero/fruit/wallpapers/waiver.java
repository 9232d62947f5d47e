package com.selvero.fruit.wallpapers;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Confirmation screen: shows the message that bots stored under "scenes" before opening it.
 */
public class waiver extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waiver);
        // If bots stored no message, this shows an empty text.
        String message = getSharedPreferences(getString(R.string.trinity), MODE_PRIVATE).getString("scenes", "");
        ((TextView) findViewById(R.id.message)).setText(message);
    }
}
