/*
 * A full-screen activity that loads the user agreement from a remote text file into a WebView
 * built in code and added to a layout container. The Close button finishes the activity, and
 * onDestroy detaches and destroys the WebView.
 */
package com.zalvitec.xzn2.official;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class TermsActivity extends Activity {
    private static final String TAG = "TermsActivity";

    private WebView web_view;
    private FrameLayout web_view_container;

    private final String LANGUAGE_CN = "zh-CN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set before setContentView, so the layout is shown without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_terms);
        initView();
    }

    private void initView() {
        web_view_container = findViewById(R.id.web_view_container);
        //创建WebView对象后使用addView将WebView放到FrameLayout中
        web_view = new WebView(getApplicationContext());
        web_view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A plain WebViewClient keeps page loads inside this WebView instead of handing them to an
        // external browser.
        web_view.setWebViewClient(new WebViewClient());
        web_view_container.addView(web_view);
        //从云端加载协议内容
        web_view.loadUrl("http://cdn.game.example/gwtest/59/user_agreement.txt");
        //点击X关闭协议界面
        ImageButton closeBtn = findViewById(R.id.Close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //当退出Terms Activity时，删除web_view_container下面的WebView，并销毁它
        web_view_container.removeAllViews();
        // The WebView is destroyed after removeAllViews, so it is no longer attached to a window
        // when destroy runs.
        web_view.destroy();
    }
}
