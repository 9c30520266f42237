/*
 * Shows a web portal inside an AdvancedWebView whose start address comes from the fragment
 * arguments, and keeps that view in step with the fragment lifecycle and the options menu.
 * onCreateView binds the views, reads the "SETTINGS" preferences, installs the chrome and web
 * clients, loads the start page and then applies the user's WebView switches. AdvancedWebView
 * reports page start, finish, error and download events back through the Listener methods, which
 * drive the swipe spinner, the progress bar, the action bar title and the iswebviewLoaded flag.
 * Links to some hosts and mailto: links are handed to other apps through ACTION_VIEW intents, and
 * drawer clicks arrive through navActionClicked.
 */
package com.school.portal.ng.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.refactor.lib.colordialog.ColorDialog;
import cn.refactor.lib.colordialog.PromptDialog;

import com.school.portal.ng.R;
import com.school.portal.ng.interfaces.DrawerToFragment;
import com.school.portal.ng.util.Config;

import es.dmoral.toasty.Toasty;

import im.delight.android.webview.AdvancedWebView;

import java.net.MalformedURLException;
import java.net.URL;

public class WebFragment extends Fragment implements AdvancedWebView.Listener, DrawerToFragment {
    Unbinder unbinder;
    private String title;
    /**
     * Start address taken from the "URL" argument; the home and reload menu items return to it.
     */
    private String HOMEPAGE;
    private String TAG = "WebFragment";
    private String actionbarTitle;


    @BindView(R.id.webview)
    AdvancedWebView webview;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.refresh_browser)
    SwipeRefreshLayout mswipeRefreshLayout;


    /**
     * Read from the private "SETTINGS" file in onCreateView, before applyPrefs uses it.
     */
    SharedPreferences preferences;

    public WebFragment() {
    }


    /**
     * The "URL" key must match the one onCreateView reads; a fragment built with the empty
     * constructor has no arguments, and onCreateView would then fail on getArguments().
     */
    public static WebFragment newInstance(String handle) {
        Bundle args = new Bundle();
        args.putString("URL", handle);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True only while a real page is shown; the reload menu item uses it to choose between
     * reload() and loading HOMEPAGE again.
     */
    boolean iswebviewLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        unbinder = ButterKnife.bind(this, view);


        actionbarTitle = getActivity().getTitle().toString();


        HOMEPAGE = getArguments().getString("URL");

        // Registers this fragment as the AdvancedWebView listener, so the onPage* and
        // onDownloadRequested callbacks below receive its events.
        webview.setListener(getActivity(), this);

        webview.setMixedContentAllowed(true);

        if (Config.useProgressBar) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        preferences = getActivity().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);



        // Both clients are installed before any load; setWebViewClient also starts loading
        // HOMEPAGE, and applyPrefs runs after that call.
        setWebChromeClient();
        setWebViewClient();

        applyPrefs();

        return view;
    }

    void setWebViewClient() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Stays false if the URL cannot be parsed, so a link java.net.URL rejects is also
                // sent to an ACTION_VIEW intent instead of the WebView.
                boolean check = false;

                try {
                    URL urlOBJ = new URL(url);
                    String host = urlOBJ.getHost();


                    // These are substring matches, so any host containing one of these words, and
                    // any mailto: link, opens outside the WebView.
                    if (host.contains("play.google.com") || host.contains("telephone") || url.startsWith("mailto:") || host.contains("youtube")) {

                        check = false;

                    } else {
                        check = true;
                    }


                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }


                if (check) {
                    return super.shouldOverrideUrlLoading(view, url);

                } else {
                    // If no app can open the link, the exception is only printed and true is still
                    // returned, so the WebView does not load it either.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        anfe.printStackTrace();
                    }
                    return true;
                }
            }

            // Same routing as the String overload for API 21 and later, where the WebView passes a
            // request object; the true at the end is reached only on the external-intent path.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                boolean check = false;

                try {
                    URL urlOBJ = new URL(url);
                    String host = urlOBJ.getHost();


                    if (host.contains("play.google.com") || host.contains("telephone") || url.startsWith("mailto:") || host.contains("youtube")) {

                        check = false;

                    } else {
                        check = true;
                    }


                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }


                if (check) {

                    return super.shouldOverrideUrlLoading(view, request);

                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        anfe.printStackTrace();
                    }
                }
                return true;
            }
        });


        // The listener below is still set, but a disabled layout never reports a swipe.
        if (!Config.useSwipeRefresh) {
            mswipeRefreshLayout.setEnabled(false);
        }


        mswipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorPrimary));
        mswipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // In progress-bar mode the spinner is cleared at once because the bar shows
                // progress; otherwise onPageStarted keeps it spinning until the page finishes or
                // fails.
                if (Config.useProgressBar) {
                    mswipeRefreshLayout.setRefreshing(false);
                }
                webview.reload();
            }
        });

        // The alert only offers the settings screen; HOMEPAGE is loaded whether or not a network
        // is present.
        if (!isConnected()) {
            noInternetAlert();
        }

        webview.loadUrl(HOMEPAGE);

    }

    /**
     * Each switch defaults to true when its key has never been stored, so a fresh install gets
     * cache, location, cookies, JavaScript, zoom and desktop mode turned on.
     */
    void applyPrefs() {
        if (preferences.getBoolean("CACHE", true)) {
            webview.getSettings().setAppCacheEnabled(true);
        } else {
            webview.getSettings().setAppCacheEnabled(false);
        }

        if (preferences.getBoolean("LOCATION", true)) {
            webview.setGeolocationEnabled(true);
        } else {
            webview.setGeolocationEnabled(false);
        }

        if (preferences.getBoolean("COOCKIE", true)) {
            webview.setThirdPartyCookiesEnabled(true);
            webview.setCookiesEnabled(true);
        } else {
            webview.setThirdPartyCookiesEnabled(false);
            webview.setCookiesEnabled(false);
        }

        if (preferences.getBoolean("JAVASCRIPT", true)) {
            webview.getSettings().setJavaScriptEnabled(true);
        } else {
            webview.getSettings().setJavaScriptEnabled(false);
        }

        if (preferences.getBoolean("ZOOM", true)) {
            webview.getSettings().setSupportZoom(true);
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setDisplayZoomControls(true);
        } else {
            webview.getSettings().setSupportZoom(false);
            webview.getSettings().setBuiltInZoomControls(false);
            webview.getSettings().setDisplayZoomControls(false);
        }


        if (preferences.getBoolean("DESKTOPMODE", true)) {
            webview.setDesktopMode(true);
        } else {
            webview.setDesktopMode(false);
        }

        // Returns false for keys other than Back so they reach the WebView as usual; Back is
        // consumed on both down and up but acts only on ACTION_UP, so one press steps back once.
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (webview.canGoBack()) {
                        webview.goBack();
                    } else {
                        // With no page history left, Back is passed to the hosting activity.
                        getActivity().onBackPressed();
                    }
                }
                return true;
            }
        });

    }

    void setWebChromeClient() {
        //Changes to do on load
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100, which the bar shows directly.
                progressBar.setProgress(newProgress);
            }
        });
    }

    /**
     * Yes calls exit(), No only dismisses, so the activity stays open unless confirmed.
     */
    public void exitAlert() {
        final ColorDialog dialog = new ColorDialog(getActivity());
        dialog.setTitle("Exit ?");
        dialog.setContentText("Are you sure ?");
        dialog.setContentImage(getResources().getDrawable(R.drawable.ic_warning_white_48dp));
        dialog.setPositiveListener("Yes", new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                exit();
            }
        }).setNegativeListener("No", new ColorDialog.OnNegativeListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();
            }
        }).show();

    }

    void exit() {

        Toasty.success(getActivity(), "Thank you for using our application!").show();
        // Pauses the WebView before finishing the activity.
        webview.onPause();
        getActivity().finish();
    }

    /**
     * Replaces the page with an inline HTML warning; loadData gives it a data: URL, which
     * onPageFinished also treats as not loaded.
     */
    void noInternetText() {
        String data = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>No Internet</title></head><body style=\"background-color:rgba(200,200,200,0.3)\"><h1 style=\"color:#F0AD4E;text-align:center\"> Warning ! </h1><h1 style=\"color:#337AB7;text-align:center\">There was an error!</h1><h3 style=\"color:#C44A7B;text-align:center\">Please Check Wi-Fi or Mobile Data</h3></body></html>\n";
        webview.loadData(data, "text/html", "utf-8");
        // Clearing the flag makes the reload menu item load HOMEPAGE instead of reloading this
        // warning page.
        iswebviewLoaded = false;
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A null NetworkInfo means no active network and gives false; a network still connecting
        // counts as connected.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }


    public void noInternetAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Not cancelable, so the user must press YES, which opens the system settings, or NO,
        // which just closes the dialog.
        builder.setTitle("No internet connection!").setMessage("Do you want to turn on internet ?").setIcon(R.mipmap.icon_warning).setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        }).setNegativeButton("NO", null).setCancelable(false).show();

    }

    void aboutdialog() {
        new PromptDialog(getActivity()).setDialogType(PromptDialog.DIALOG_TYPE_INFO).setAnimationEnable(true).setTitleText("About Us").setContentText(getString(R.string.AboutText)).setPositiveListener("ok", new PromptDialog.OnPositiveListener() {
            @Override
            public void onClick(PromptDialog dialog) {
                dialog.dismiss();
            }
        }).show();

    }

    /**
     * Drawer selections load into this same WebView, so the previous page stays in its back
     * history.
     */
    @Override
    public void navActionClicked(String url) {
        Log.i(TAG, "Url Received from nav click");
        webview.loadUrl(url);
    }


    //Bellow is the fragment stack
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the ButterKnife-bound view fields, which is why onDestroy checks webview
        // for null before calling it again.
        webview.onDestroy();
        unbinder.unbind();
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        webview.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        // The WebView is paused before the fragment's own pause.
        webview.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (webview != null) {
            webview.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards results so the AdvancedWebView can receive results of activities it started.
        webview.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // Only one loading indicator is shown: the progress bar in progress-bar mode, otherwise
        // the swipe spinner.
        if (Config.useProgressBar) {
            mswipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            mswipeRefreshLayout.setRefreshing(true);
        }

    }

    @Override
    public void onPageFinished(String url) {


        // The offline page is loaded as data: and still counts as not loaded.
        iswebviewLoaded = !url.startsWith("data:");

        mswipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);


        // Sets the actionbar title to the web title on page load finished
        title = webview.getTitle();
        try {
            // A null title throws and is swallowed, as is a missing support action bar; an empty
            // title or one containing "http", such as a bare URL, leaves the action bar unchanged.
            if (!title.equals("") && !title.contains("http")) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
                actionbarTitle = title;
            }
        } catch (NullPointerException e) {

        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Any error code shows the offline page, so a server error looks the same as a missing
        // connection.
        noInternetText();
        mswipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

        mswipeRefreshLayout.setRefreshing(false);

        // If handleDownload throws, the URL is opened with an ACTION_VIEW intent instead; the
        // toast is shown on both paths.
        try {
            AdvancedWebView.handleDownload(getActivity(), url, suggestedFilename);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);


        }
        Toasty.success(getActivity(), "Downloading file", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onExternalPageRequest(String url) {
        // Keeps the requested page inside this WebView instead of leaving the app.
        webview.loadUrl(url);
        mswipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home, menu);
        // Positions 0 to 5 follow the item order in R.menu.home, so that menu needs at least six
        // items and each boolean resource must match the item at its position.
        menu.getItem(0).setVisible(getResources().getBoolean(R.bool.backward_button_enable));

        menu.getItem(1).setVisible(getResources().getBoolean(R.bool.reload_button_enable));

        menu.getItem(2).setVisible(getResources().getBoolean(R.bool.forward_button_enable));

        menu.getItem(3).setVisible(getResources().getBoolean(R.bool.home_button_enable));

        menu.getItem(4).setVisible(getResources().getBoolean(R.bool.about_us_menu_enable));

        menu.getItem(5).setVisible(getResources().getBoolean(R.bool.exit_button_enable));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Reload restarts the current page when a real page is shown; after the offline page it
        // loads HOMEPAGE, since reloading the data: page would show the same warning.
        if (id == R.id.menu_relaod) {

            if (iswebviewLoaded) {
                webview.reload();
            } else {
                webview.loadUrl(HOMEPAGE);
            }

        } else if (id == R.id.menu_back) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                // At the first page Back in the menu asks to exit instead of doing nothing.
                exitAlert();
            }

        } else if (id == R.id.menu_forward) {
            if (webview.canGoForward()) {
                webview.goForward();
            }

        } else if (id == R.id.menu_home) {
            webview.loadUrl(HOMEPAGE);

        } else if (id == R.id.menu_exit) {
            exitAlert();

        } else if (id == R.id.menu_about) {
            aboutdialog();
        }

        // The superclass result is returned even for the items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is never called and the menu items
        // above do not appear.
        setHasOptionsMenu(true);
    }
}
