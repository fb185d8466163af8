/*
 * Shows one master's profile, selected by the masterid extra, with a comment list and a grid below
 * it. onCreate wires the views, then issues three requests: the detail, the first page of ten
 * comments and the status, each with its own callback object. showMaster writes the detail fields
 * and starts a thread for the avatar. Paging shares page, loading and pageInfo with the scroll
 * listener through loadMore. Buying depends on the saved login flag: the buy button either
 * purchases or opens the login dialog, and the recharge dialog's buttons come back through
 * onClick.
 */
package com.telsario.fs.cus.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.R;
import com.telsario.fs.cus.moments.MasterCommentAdapter;
import com.telsario.fs.cus.moments.MasterGridAdapter;
import com.telsario.fs.cus.data.AppUser;
import com.telsario.fs.cus.data.MasterInfo;
import com.telsario.fs.cus.data.MasterList;
import com.telsario.fs.cus.data.MasterPageInfo;
import com.telsario.fs.cus.net.MasterDetailRequest;
import com.telsario.fs.cus.net.MasterListRequest;
import com.telsario.fs.cus.net.MasterStatusRequest;
import com.telsario.fs.cus.net.PurchaseRequest;
import com.telsario.fs.cus.util.CommonUtils;
import com.telsario.fs.cus.widget.ChoiceDialog;
import com.telsario.fs.cus.widget.MyGridView;
import com.telsario.fs.cus.widget.MyListView;
import com.loopj.android.image.SmartImageView;

import java.io.InputStream;
import java.net.URL;

public class MasterDetailActivity extends BaseActivity
    implements View.OnClickListener {

    /**
     * Last comment page requested, starting at 1; loadMore asks for page + 1 and does not change
     * this value itself.
     */
    int page;

    /**
     * Set by loadComments before each request; while it is true loadMore starts nothing, so reply
     * handling has to clear it.
     */
    boolean loading;

    private String masterId;

    boolean firstLoad;

    LinearLayout contentLayout;

    Handler handler;

    /**
     * Run on a new thread each time showMaster is called.
     */
    Runnable avatarTask;

    int retryCount;

    /**
     * Captured at construction and re-read in onResume; isBalanceInsufficient reads its coins.
     */
    AppUser appUser;

    MasterList masterList;

    View footerView;

    /**
     * Starts empty; getAvatarBitmap and the buy button read this field, not the argument given to
     * showMaster.
     */
    MasterInfo masterInfo;

    MasterGridAdapter gridAdapter;

    MasterCommentAdapter commentAdapter;

    MasterPageInfo pageInfo;

    SmartImageView avatarView;

    private WebView webView;

    private TextView titleView;

    private TextView subtitleView;

    private TextView infoView;

    private TextView descView;

    MyListView commentList;

    MyGridView gridView;

    private ChoiceDialog loginDialog;

    private SharedPreferences loginPrefs;

    private Dialog rechargeDialog;

    public MasterDetailActivity() {
        appUser = BaseApplication.getCurrentUser();
        masterInfo = new MasterInfo();
        page = 1;
        loading = false;
        masterId = "";
        firstLoad = true;
        handler = new MasterDetailHandler(this);
        avatarTask = new LoadAvatarTask(this);
        retryCount = 0;
    }

    /**
     * Fills the text views and loads the detail URL into the web view. The buy button shows only
     * for purchasable masters. The avatar is then fetched off the main thread.
     */
    final void showMaster(MasterInfo info) {
        titleView.setText(info.getName());
        subtitleView.setText(info.getSubtitle());
        infoView.setText(info.getInfo());
        descView.setText(info.getDescription());
        webView.loadUrl(info.getDetailUrl());
        if (info.isPurchasable()) {
            findViewById(R.id.btn_buy).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btn_buy).setVisibility(View.GONE);
        }
        (new Thread(avatarTask)).start();
    }

    // true when the user's coins are below the given amount
    final boolean isBalanceInsufficient(int amount) {
        // Coins must be a decimal integer string or parseInt throws. Example: coins "30" with
        // amount 50 gives -20, so true; amount 30 gives 0, so false.
        return Integer.parseInt(appUser.getCoins()) - amount < 0;
    }

    private void loadDetail() {
        // Passes the current network availability along with masterId; the reply goes to
        // MasterInfoCallback.
        new MasterDetailRequest().load("", masterId, new MasterInfoCallback(this), CommonUtils.isNetworkAvailable(context, false));
    }

    /**
     * Reads the same loginMessage flag as the launch screen, defaulting to false when it was never
     * saved.
     */
    public boolean isLoggedIn() {
        return loginPrefs.getBoolean("loginState", false);
    }

    public static void start(Context context, String masterId) {
        Intent intent = new Intent(context, MasterDetailActivity.class);
        intent.putExtra("masterid", masterId);
        context.startActivity(intent);
    }

    /**
     * Opens the avatar URL of the masterInfo field, decodes it and rounds it with 2.0F. This
     * blocks, so it belongs off the main thread. Returns null when the URL is null or when
     * anything in the try throws, after printing the stack trace.
     */
    final Bitmap getAvatarBitmap() {
        String avatarUrl = masterInfo.getAvatarUrl();
        if (avatarUrl != null && avatarUrl != "") {
            try (InputStream stream = (new URL(avatarUrl)).openStream()) {
                return CommonUtils.getRoundedBitmap(BitmapFactory.decodeStream(stream), 2.0F);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Builds a dialog whose OK and Cancel both route to onClick. The OK label and title text are
     * set here, and the dialog is kept in rechargeDialog so onClick can dismiss it.
     */
    final void showRechargeDialog() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_normal_layout, null);
        view.findViewById(R.id.txtOK).setOnClickListener(this);
        view.findViewById(R.id.txtCancel).setOnClickListener(this);
        ((TextView)view.findViewById(R.id.txtOK)).setText("\u5145\u503C");
        ((TextView)view.findViewById(R.id.tvDialogTitle)).setText("\u60A8\u7684\u91D1\u5E01\u5C11\u4E8E\u652F\u4ED8\u91D1\u989D\uFF0C\u8BF7\u53CA\u65F6\u5145\u503C\uFF01");
        rechargeDialog = new Dialog(activity, R.style.custom_dialog);
        rechargeDialog.setContentView(view);
        rechargeDialog.show();
    }

    /**
     * Sets loading before sending so loadMore won't start a second request; the page size is fixed
     * at ten and CommentPageCallback gets the reply.
     */
    private void loadComments(String id, int pageIndex) {
        loading = true;
        MasterListRequest masterListRequest = new MasterListRequest();
        masterListRequest.load(id, String.valueOf(pageIndex), "10", new CommentPageCallback(this), CommonUtils.isNetworkAvailable(activity, false));
    }

    private void loadStatus() {
        (new MasterStatusRequest()).load(masterId, new MasterStatusCallback(this), CommonUtils.isNetworkAvailable(this, false));
    }

    /**
     * Returns false only when page + 1 exceeds pageCount, for example page 3 of 3. It returns true
     * both when it starts a request and when one is already running. If pageInfo is still null
     * before the first page arrives, the exception is swallowed and true is returned.
     */
    protected boolean loadMore() {
        boolean hasMore = true;
        try {
            if (!loading) {
                if (page + 1 <= pageInfo.getPageCount()) {
                    loadComments(masterId, page + 1);
                } else {
                    hasMore = false;
                }
            }
        } catch (Exception e) {
        }
        return hasMore;
    }

    public void showLoginDialog() {
        // A fresh dialog replaces the field on each call; onActivityResult reads this field.
        loginDialog = new ChoiceDialog(this, this, R.style.choice_dialog, new LoginDialogListener(this));
        loginDialog.show();
    }

    /**
     * Shows the loading indicator first, then sends the purchase for the current user. fromButton
     * and position reach PurchaseCallback with info; the buy button passes true and 0.
     */
    final void purchase(MasterInfo info, boolean fromButton, int position) {
        CommonUtils.showLoading(activity);
        AppUser user = BaseApplication.getCurrentUser();
        PurchaseRequest.getInstance().purchase(info.getId(), user.getUserId(), new PurchaseCallback(this, fromButton, info, position), CommonUtils.isNetworkAvailable(activity, false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards results only while the dialog is in third-party login and has a handler;
        // loginDialog has to have been created by showLoginDialog.
        if (loginDialog.isThirdPartyLogin() && loginDialog.getThirdPartyHandler() != null) {
            loginDialog.getThirdPartyHandler().onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onClick(View view) {
        // One listener serves the back and buy buttons and the recharge dialog's OK and Cancel.
        switch (view.getId()) {
        case R.id.btnBack:
            closePage();
            break;

        case R.id.btn_buy:
            if (isLoggedIn()) {
                purchase(masterInfo, true, 0);
            } else {
                showLoginDialog();
            }
            break;

        case R.id.txtOK:
            // The dialog is dismissed only if it exists and is showing; RechargeActivity opens
            // either way.
            if (rechargeDialog != null && rechargeDialog.isShowing()) {
                rechargeDialog.dismiss();
            }
            RechargeActivity.start(this);
            break;

        case R.id.txtCancel:
            if (rechargeDialog != null && rechargeDialog.isShowing()) {
                rechargeDialog.dismiss();
            }
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_master_detail);
        loginPrefs = getSharedPreferences("loginMessage", MODE_PRIVATE);
        // An empty id calls closePage, and the rest of onCreate still runs since there is no
        // return.
        masterId = getIntent().getStringExtra("masterid");
        if (TextUtils.isEmpty(masterId)) {
            closePage();
        }
        contentLayout = (LinearLayout)findViewById(R.id.content_layout);
        contentLayout.setVisibility(View.VISIBLE);
        // Inflated with the inherited inflater and not attached to the list here.
        footerView = inflater.inflate(R.layout.l_loadmore, null);
        commentList = (MyListView)findViewById(R.id.master_comment_list);
        commentList.setOnScrollListener(new MasterScrollListener(this));
        gridView = (MyGridView)findViewById(R.id.master_grid);
        gridView.setOnItemClickListener(new MasterGridItemClickListener(this));
        titleView = (TextView)findViewById(R.id.tv_title);
        findViewById(R.id.btn_buy).setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
        avatarView = (SmartImageView)findViewById(R.id.iv_avatar);
        webView = (WebView)findViewById(R.id.master_webview);
        webView.setBackgroundColor(Color.TRANSPARENT);
        subtitleView = (TextView)findViewById(R.id.tv_subtitle);
        infoView = (TextView)findViewById(R.id.tv_info);
        descView = (TextView)findViewById(R.id.tv_desc);
        ((RadioGroup)findViewById(R.id.master_tabs)).setOnCheckedChangeListener(new MasterRadioListener(this));
        commentAdapter = new MasterCommentAdapter(this, commentList);
        commentList.setAdapter(commentAdapter);
        gridAdapter = new MasterGridAdapter(this, gridView);
        gridView.setAdapter(gridAdapter);
        // All three requests start only after every view and adapter has been set up.
        loadDetail();
        loadComments(masterId, page);
        loadStatus();
    }

    @Override
    protected void onResume() {
        // Re-reads the current user so balance checks do not keep the object captured in the
        // constructor.
        appUser = BaseApplication.getCurrentUser();
        super.onResume();
    }
}
