/*
 * Fills a grid from the quotes string array and, on a tap, returns the tapped quote to the screen
 * that opened it for a result, then closes.
 */
package com.valvitix.textonphoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import unnamed.BaseActivity;

/**
 * Lists the quotes. A tap answers result 11 with the quote under "categoryData".
 */
public class CategoryGridView extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_grid);
        // Final so the click listener can use it; the adapter shows this same array, so a grid
        // position is also an index into it.
        final String[] quotes = getResources().getStringArray(R.array.quotes);
        GridView grid = (GridView) findViewById(R.id.quotes);
        grid.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, quotes));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                result.putExtra("categoryData", quotes[position]);
                // The result is set before finish so it reaches the caller; leaving with Back
                // instead gives the default RESULT_CANCELED with no data.
                setResult(11, result);
                finish();
            }
        });
    }
}
