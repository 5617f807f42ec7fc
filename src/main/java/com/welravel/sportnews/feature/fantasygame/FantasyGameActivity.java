/*
 * Shows a fantasy game page inside a web-view screen, but only to logged-in users; anyone else
 * gets a toast and is sent to login with request code 225. When login returns result code 1, the
 * activity relaunches itself with the same navigation element in the NAV_ELEMENT extra. Any other
 * outcome simply closes it.
 */
package com.welravel.sportnews.feature.fantasygame;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.welravel.sportnews.common.webview_container.WebViewActivity;
import com.welravel.sportnews.feature.login.LogInActivity;

import it.sky.skysport.R;

public class FantasyGameActivity extends WebViewActivity {

    @Override
    protected void showFantasyGame() {
        if (loginManager.isLoggedIn()) {
            FantasyGameFragment fragment = FantasyGameFragment.newInstance(getNavigationElement().getLink());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace removes any fragment already in the container, so the game fragment is the
            // only one shown there.
            transaction.replace(R.id.base_fragment_container, fragment, FantasyGameFragment.TAG);
            transaction.commit();
        } else {
            Toast.makeText(this, R.string.fantasy_game_login_prompt, Toast.LENGTH_SHORT).show();
            startActivityForResult(new Intent(this, LogInActivity.class), 225);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 for request 225 counts as a successful login; a cancel or any other
        // code just finishes.
        if (requestCode == 225
                && resultCode == 1) {
            Intent intent = new Intent(this, FantasyGameActivity.class);
            intent.putExtra("NAV_ELEMENT", getNavigationElement());
            startActivity(intent);
            // Finishing here leaves only the relaunched copy on the back stack.
            finish();
        } else {
            finish();
        }
    }
}
