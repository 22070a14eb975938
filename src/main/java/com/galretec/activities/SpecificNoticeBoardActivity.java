package com.galretec.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One notice board message on its own screen, by "NB_ID" and "school_id"; nothing opens it yet.
 */
public class SpecificNoticeBoardActivity extends AppCompatActivity {
}
