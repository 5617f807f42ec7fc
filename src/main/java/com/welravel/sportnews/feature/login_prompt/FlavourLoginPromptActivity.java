/*
 * Extends the login prompt screen with click handlers for its log-in and register buttons, bound
 * through FlavourLoginPromptActivity_ViewBinding.
 */
package com.welravel.sportnews.feature.login_prompt;

import butterknife.OnClick;

import it.sky.skysport.R;

public class FlavourLoginPromptActivity extends LoginPromptActivity {

    @OnClick(R.id.login_prompt_log_in_btn)
    public void onLoginBtnClick() {
    }

    @OnClick(R.id.login_prompt_register_btn)
    public void onCreateAccountBtnClick() {
    }
}
