/*
 * Shows a swipeable full-screen gallery of the documents carried in a JSON response passed through
 * the intent, opening at the requested position, under a toolbar titled with the intent's name.
 * onCreate's call order matters: extras are read first, because the toolbar needs name and the
 * gallery needs response and position. ButterKnife binds the back button before its listener is
 * set, and the ViewPager is found before the adapter is attached.
 */
package com.galretec.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galretec.R;
import com.galretec.adapter.LoungeImageFullScreenAdapter;
import com.galretec.model.lounge.Document;
import com.galretec.model.lounge.DocumentData;
import com.galretec.model.lounge.LoungeDataList;

import java.util.ArrayList;

public class ImageActivity extends AppCompatActivity {

    private String image_url;
    private String response;

    @BindView(R.id.messageBackArrowBtn)
    Button messageBackArrowBtn;

    private ViewPager viewPager;
    private String schoolId;
    private String name;
    private ArrayList<DocumentData> documentDataArrayList;

    private LoungeImageFullScreenAdapter adminAdapter;

    private String position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);
        getIntentValues();
        setUpToolbar();
        initViews();
        clickListeners();
        setupImageView();
    }

    /**
     * Parses response into a LoungeDataList, takes the document list of its first lounge entry and
     * shows it in the pager; the response must hold at least one entry, and that first entry must
     * be a Document, or the get or cast throws.
     */
    private void setupImageView()
    {
        Gson gson = new Gson();
        LoungeDataList postData = gson.fromJson(response, LoungeDataList.class);
        Document documentData = (Document) postData.getRes_data().getLon_dat().get(0);
        documentDataArrayList = documentData.getDoc_data();

        adminAdapter = new LoungeImageFullScreenAdapter(ImageActivity.this,documentDataArrayList);
        viewPager.setAdapter(adminAdapter);
        // position arrives as a string, so "2" opens the third page; a value that is not a number
        // makes parseInt throw a NumberFormatException.
        viewPager.setCurrentItem(Integer.parseInt(position));
    }



    private void initViews() {
        viewPager = findViewById(R.id.viewPager);
    }

    /**
     * Every extra is read from getExtras(), which must be non-null; only position has a default,
     * "0", so the gallery opens on the first page when it is absent.
     */
    private void getIntentValues() {
        image_url = getIntent().getExtras().getString("image_url");
        schoolId = getIntent().getExtras().getString("schoolId");
        name = getIntent().getExtras().getString("name");
        position = getIntent().getExtras().getString("position" , "0");
        response = getIntent().getExtras().getString("response");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private void clickListeners() {

        backArrowPressed();
    }


    private void backArrowPressed() {
        messageBackArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }





    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.messageListToolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar set on the previous line, so it is non-null
        // here; hiding the built-in title leaves messageListToolBarTitle as the only visible
        // title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView chatToolbarTitle = toolbar.findViewById(R.id.messageListToolBarTitle);
        chatToolbarTitle.setText(name);
    }
}
