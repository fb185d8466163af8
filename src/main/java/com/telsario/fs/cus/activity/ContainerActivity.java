/*
 * Hosts the main screen: a ViewPager of pages and a TabHost with four tab indicators, each given a
 * listener that takes this activity. onCreate registers a download-complete receiver and a
 * "master_reply_receiver" receiver, and binds MasterReplyService; onDestroy releases all three.
 * Every onResume acts once on the jump stored in the PendingJump singleton and then resets it. The
 * Back key opens an exit dialog, and its OK button broadcasts ACTION_EXIT.
 */
package com.telsario.fs.cus.activity;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.R;
import com.telsario.fs.cus.data.AppUser;
import com.telsario.fs.cus.data.PendingJump;
import com.telsario.fs.cus.service.MasterReplyService;
import com.telsario.fs.cus.util.AppInitializer;
import com.telsario.fs.cus.util.StringUtils;

public class ContainerActivity extends BaseActivity implements View.OnClickListener {
  ViewPager viewPager;
  TabHost tabHost;
  MainPagerAdapter pagerAdapter;
  private SharedPreferences loginPrefs;
  private Dialog exitDialog;
  MasterReplyService replyService;
  private AppUser appData = BaseApplication.getCurrentUser();
  private Handler handler = new Handler();
  private BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);
  private BroadcastReceiver masterReplyReceiver = new MasterReplyReceiver(this);
  ServiceConnection replyConnection = new ReplyServiceConnection(this);

  /**
   * Builds the bottom tab indicator for positions 0 to 3 from the main_tabbar layout, setting its
   * label and normal-state icon. Any other position returns the layout with its default text and
   * image.
   */
  private View createTabView(int position) {
    View tabIndicator = LayoutInflater.from(this).inflate(R.layout.main_tabbar, null);
    TextView tabTextView = (TextView) tabIndicator.findViewById(R.id.footbarText);
    ImageView tabIcon = (ImageView) tabIndicator.findViewById(R.id.footbarImg);

    switch (position) {
      case 0:
        tabTextView.setText("首页");
        tabIcon.setImageResource(R.drawable.ic_tabbar_home_normal);
        break;
      case 1:
        tabTextView.setText("大师亲测");
        tabIcon.setImageResource(R.drawable.ic_tabbar_master_normal);
        break;
      case 2:
        tabTextView.setText("圈子");
        tabIcon.setImageResource(R.drawable.ic_tabbar_moments_normal);
        break;
      case 3:
        tabTextView.setText("我的");
        tabIcon.setImageResource(R.drawable.ic_tabbar_me_normal);
        break;

      default:
        break;
    }

    return tabIndicator;
  }

  public static void start(Context context) {
    context.startActivity(new Intent(context, ContainerActivity.class));
  }

  private void setupTabs() {
    viewPager = (ViewPager) findViewById(R.id.mainPager);
    // Keeps pages up to four positions on either side of the current one alive, rather than
    // recreating them as the user switches tabs.
    viewPager.setOffscreenPageLimit(4);
    pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnPageChangeListener(new PageChangeListener(this));

    tabHost = (TabHost) findViewById(android.R.id.tabhost);
    // setup() must run before addTab, because this TabHost is found by id rather than provided by
    // a TabActivity.
    tabHost.setup();
    // Each tag "0" to "3" matches the position passed to createTabView. Every tab shares
    // android.R.id.tabcontent as placeholder content, and the visible pages come from the
    // ViewPager.
    tabHost.addTab(tabHost.newTabSpec("0").setIndicator(createTabView(0)).setContent(android.R.id.tabcontent));
    tabHost.addTab(tabHost.newTabSpec("1").setIndicator(createTabView(1)).setContent(android.R.id.tabcontent));
    tabHost.addTab(tabHost.newTabSpec("2").setIndicator(createTabView(2)).setContent(android.R.id.tabcontent));
    tabHost.addTab(tabHost.newTabSpec("3").setIndicator(createTabView(3)).setContent(android.R.id.tabcontent));
    tabHost.setOnTabChangedListener(new TabChangeListener(this));
    tabHost.setCurrentTab(0);
  }

  /**
   * Type 1 opens jumpData as a URL in InsideWebViewActivity. Type 2 selects the second tab and
   * page. Types 3 and 4 open the master or moment detail screen, using jumpData as the id. Types
   * 1, 3 and 4 do nothing when jumpData is empty, and unknown types do nothing at all.
   */
  private void handlePendingJump() {
    try {
      switch (PendingJump.getInstance().jumpType) {
        // open a web page
        case 1:
          if (!StringUtils.isEmpty(PendingJump.getInstance().jumpData)) {
            Intent planIntent = new Intent(activity, InsideWebViewActivity.class);
            planIntent.putExtra("webview_url", PendingJump.getInstance().jumpData);
            startActivity(planIntent);
          }

          break;

        // switch to the master tab
        case 2:
          if (tabHost != null) {
            tabHost.setCurrentTab(1);
          }

          // Passing false switches to the page at once, without the smooth-scroll animation.
          viewPager.setCurrentItem(1, false);
          break;

        // open a master's detail page
        case 3:
          if (!StringUtils.isEmpty(PendingJump.getInstance().jumpData)) {
            MasterDetailActivity.start(context, PendingJump.getInstance().jumpData);
          }

          break;

        // open a moment's detail page
        case 4:
          if (!StringUtils.isEmpty(PendingJump.getInstance().jumpData)) {
            MomentsDetailActivity.start(context, PendingJump.getInstance().jumpData);
          }

          break;

        default:
          break;
      }
    } catch (Exception e) {
      // Any exception during the jump is logged and swallowed, so resuming carries on.
      e.printStackTrace();
      Log.e("DEV", "个推跳转出错");
    }
    // The reset sits after the try block, so it runs whether the jump succeeded or threw, and the
    // same jump is not replayed on the next onResume.
    PendingJump.getInstance().jumpType = 0;
    PendingJump.getInstance().jumpData = "";
  }

  /**
   * Creates a new Dialog on each call; its OK and Cancel buttons are routed to this activity's
   * onClick.
   */
  private void showExitDialog() {
    LayoutInflater inflater = activity.getLayoutInflater();
    View dialogView = inflater.inflate(R.layout.dialog_normal_layout, null);
    ((TextView) dialogView.findViewById(R.id.tvDialogTitle)).setText("确定退出要" + getString(R.string.app_name_short) + "吗?");
    ((TextView) dialogView.findViewById(R.id.txtOK)).setOnClickListener(this);
    ((TextView) dialogView.findViewById(R.id.txtCancel)).setOnClickListener(this);
    exitDialog = new Dialog(activity, R.style.custom_dialog);
    exitDialog.setContentView(dialogView);
    exitDialog.show();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.txtCancel:
        if (exitDialog != null && exitDialog.isShowing()) {
          exitDialog.dismiss();
        }

        break;

      case R.id.txtOK:
        // OK acts only while the dialog is showing: it dismisses the dialog, then broadcasts
        // ACTION_EXIT to any receivers registered for that action.
        if (exitDialog != null && exitDialog.isShowing()) {
          exitDialog.dismiss();
          Intent intent = new Intent(ACTION_EXIT);
          sendBroadcast(intent);
        }

        break;

      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_container);
    // Keep these registrations paired with the calls in onDestroy, because unregisterReceiver
    // throws IllegalArgumentException for a receiver that was never registered.
    registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    registerReceiver(masterReplyReceiver, new IntentFilter("master_reply_receiver"));
    loginPrefs = activity.getSharedPreferences("loginMessage", Context.MODE_PRIVATE);
    AppInitializer.init(context);
    setupTabs();
    // BIND_AUTO_CREATE creates MasterReplyService if needed and keeps it alive while bound;
    // replyConnection receives the connection callbacks.
    bindService(new Intent(this, MasterReplyService.class), replyConnection, Context.BIND_AUTO_CREATE);
  }

  @Override
  protected void onDestroy() {
    unbindService(replyConnection);
    unregisterReceiver(downloadReceiver);
    unregisterReceiver(masterReplyReceiver);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result;
    // The first Back press opens the exit dialog and consumes the event. Only when the dialog is
    // already showing does default Back handling run; other keys are left unchanged.
    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
      if (exitDialog == null || !exitDialog.isShowing()) {
        showExitDialog();
        result = true;
      } else result = super.onKeyDown(keyCode, event);
    } else {
      result = super.onKeyDown(keyCode, event);
    }

    return result;
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, including the first one after onCreate, so setupTabs has already
    // created the viewPager and tabHost that case 2 uses.
    handlePendingJump();
  }
}
