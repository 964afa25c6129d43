/*
 * Builds a vertical column of buttons, one per category, and on a click starts the list screen
 * BismilahAarcadev2 with that category's code in the int extra CAT.
 */
package com.zenvidex.mame4droid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class AlahoAkabrarcadev2 extends AppCompatActivity {

    public static String appKey;
    public static boolean HUM;

    private static final String[] CATEGORIES = {"Action", "Fighting", "Racing", "Adventure", "Puzzle", "Sport", "VIP", "Random"};
    /**
     * These codes pair with CATEGORIES by index, so both arrays must keep the same length and
     * order; Random sends 200, not 7.
     */
    private static final int[] CATS = {0, 1, 2, 3, 4, 5, 6, 200};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < CATS.length; i++) {
            // Copied per iteration so that each button's listener captures its own code.
            final int cat = CATS[i];
            Button button = new Button(this);
            button.setText(CATEGORIES[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), BismilahAarcadev2.class);
                    intent.putExtra("CAT", cat);
                    startActivity(intent);
                }
            });
            layout.addView(button);
        }
        setContentView(layout);
    }
}
