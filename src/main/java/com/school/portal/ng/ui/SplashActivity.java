/*
 * Shows a splash screen while fetching the app's website entry, then opens the main screen.
 * onCreate copies layout flags and the API address from resources into static Config fields,
 * resets some stored settings, shows a splash view and starts an asynchronous Retrofit request.
 * Every outcome of that request assigns Multiweb.model before calling gotoHome.
 */
package com.school.portal.ng.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.school.portal.ng.R;
import com.school.portal.ng.app.Multiweb;
import com.school.portal.ng.interfaces.ApiClient;
import com.school.portal.ng.interfaces.ApiInterface;
import com.school.portal.ng.model.WebSiteModel;
import com.school.portal.ng.util.Config;

import gr.net.maroulis.library.EasySplashScreen;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // gotoHome and SettingsActivity both read Config.useTabStyle to choose the next screen, so
        // it must be set here first.
        Config.useTabStyle = getResources().getBoolean(R.bool.tab_style);
        Config.useProgressBar = getResources().getBoolean(R.bool.linear_progress_style);
        Config.useSwipeRefresh = getResources().getBoolean(R.bool.pull_to_refresh);
        Config.APIUrl = getResources().getString(R.string.api_url);


        try {
            // getSupportActionBar returns null when the theme has no action bar, and the catch
            // turns that case into a printed stack trace.
            getSupportActionBar().hide();
        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }

        SharedPreferences settingPreferences = getSharedPreferences("SETTINGS",MODE_PRIVATE);
        SharedPreferences.Editor editor = settingPreferences.edit();
        // Desktop mode is switched off on every launch, whatever the user chose before.
        editor.putBoolean("DESKTOPMODE",false);

        // The test for 0 covers both a missing key and a stored 0, so a theme the user already
        // picked (1 to 6) is kept.
        if (settingPreferences.getInt("THEME",0)==0){

            // putting default_theme
            editor.putInt("THEME",getResources().getInteger(R.integer.default_theme));

        }

        editor.apply();



        View easySplashScreenView = new EasySplashScreen(SplashActivity.this)
                .withFullScreen()
                .withSplashTimeOut(4000)
                .withBackgroundResource(android.R.color.white)
                .withLogo(R.drawable.img)
                .create();

        // This view replaces the layout set at the start of onCreate. Leaving this screen is
        // driven by the network callbacks below.
        setContentView(easySplashScreenView);



        networkCall();

    }

    private void networkCall() {

        ApiInterface apiInterface = ApiClient.getRetrofitClient().create(ApiInterface.class);
        Call<List<WebSiteModel>> call = apiInterface.getWebsites(Config.APIUrl);

        // Retrofit runs the request off the main thread and delivers both callbacks on it, so they
        // can start activities directly.
        call.enqueue(new Callback<List<WebSiteModel>>() {
            @Override
            public void onResponse(Call<List<WebSiteModel>> call, Response<List<WebSiteModel>> response) {
                try{
                    List<WebSiteModel> webSiteModels = response.body();

                    if(webSiteModels!=null){
                        // The app's site is the first entry. An empty list throws here, and the
                        // catch below falls back to an empty model.
                        Multiweb.model = webSiteModels.get(0);
                    }else {
                        Multiweb.model = new WebSiteModel();
                    }

                }catch (Exception e) {
                    e.printStackTrace();
                    Multiweb.model = new WebSiteModel();

                }
                gotoHome();
            }

            @Override
            public void onFailure(Call<List<WebSiteModel>> call, Throwable t) {
                // A network failure gets the same empty-model fallback as a bad response, so the
                // app still opens.
                Multiweb.model = new WebSiteModel();
                Log.i("SplashActivity",String.valueOf(t.getMessage()));
                gotoHome();
            }
        });

    }

    private void gotoHome(){

        if(Config.useTabStyle) {
            startActivity(new Intent(SplashActivity.this, TabActivity.class));
        }
        else{
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        }


        // Finishing keeps the splash screen off the back stack, so pressing back on the next
        // screen does not return here.
        finish();

    }

}
