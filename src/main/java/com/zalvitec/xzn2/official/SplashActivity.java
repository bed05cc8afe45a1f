/*
 * Shows the platform splash on white, then starts MainActivity and finishes itself so Back cannot
 * return here.
 */
package com.zalvitec.xzn2.official;

import android.content.Intent;
import android.graphics.Color;

import com.yinyuewangluovivo.GameSplashActivity;

public class SplashActivity extends GameSplashActivity {
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }
}
