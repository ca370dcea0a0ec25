/*
 * Rank menu with three buttons, each opening BalanceGameActivity in a different rank mode. Each
 * click writes the static BalanceGameActivity.rankMode ("2", "3" or "4") before starting the
 * activity, so the mode is in place when that screen reads it. The value then persists for later
 * launches until it is changed. MainActivity opens this screen with NO_HISTORY, so it drops off
 * the back stack once the user leaves it.
 */
package com.valvizo.balancegame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valvizo.balancegame.R;

public class RankPlayActivity extends AppCompatActivity implements View.OnClickListener {	//랭킹 플레이 액티비티

    public View btnPlay = null;
    public View btnComment = null;
    public View btnGreat = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_play);

        // Requires a theme that provides an action bar, as in MainActivity.
        getSupportActionBar().hide();

        btnPlay = findViewById(R.id.btn_play);
        btnComment = findViewById(R.id.btn_comment);
        btnGreat = findViewById(R.id.btn_great);

        btnPlay.setOnClickListener(this);
        btnComment.setOnClickListener(this);
        btnGreat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnPlay) {
            BalanceGameActivity.rankMode = "2";
            Intent intent = new Intent(this, BalanceGameActivity.class);
            startActivity(intent);
        }

        if (v == btnComment) {
            BalanceGameActivity.rankMode = "3";
            Intent intent = new Intent(this, BalanceGameActivity.class);
            startActivity(intent);
        }

        if (v == btnGreat) {
            BalanceGameActivity.rankMode = "4";
            Intent intent = new Intent(this, BalanceGameActivity.class);
            startActivity(intent);
        }
    }
}
