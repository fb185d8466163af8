/*
 * Builds the home screen: an auto-rotating banner pager, a horizontally scrolling category grid, a
 * top grid and a hot-service grid. Each is filled by a request whose result handler reads and
 * writes this fragment's package-visible fields and methods. initViews, run from onCreateView,
 * reads screen metrics, finds views, attaches adapters and starts the requests. A single-thread
 * scheduler drives banner rotation, and stopAutoScroll tears it down. The hot-service selection is
 * stored in the "hotservice" preferences, under a per-user key when logged in and a shared key
 * always, and firstLoad decides whether defaults are picked.
 */
package com.telsario.fs.cus.detail;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsario.fs.cus.BaseApplication;
import com.telsario.fs.cus.R;
import com.telsario.fs.cus.activity.SubQuestionListActivity;
import com.telsario.fs.cus.request.ServiceListRequest;
import com.telsario.fs.cus.request.TopSectionRequest;
import com.telsario.fs.cus.widget.MyGridView;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HomeFragment extends Fragment implements View.OnClickListener {
	Activity activity;
	private View rootView;

	private ScheduledExecutorService scheduler;
	public int screenWidth;
	public int screenHeight;
	/**
	 * Banner height in pixels, 0.3125 of the screen width; for a 1080-pixel-wide screen (int)(1080
	 * * 0.3125) gives 337.
	 */
	public int bannerHeight;
	private float density;
	
	private ImagePagerAdapter bannerAdapter;
	private List bannerViews;
	
	ViewPager bannerPager;
	List banners;
	/**
	 * Index of the banner page to show; BannerHandler reads it and moves the pager there when it
	 * receives a message.
	 */
	int currentBanner = 0;
	private ImageView bannerPlaceholder;
	
	private HorizontalScrollView categoryScroll;
	private GridView categoryGrid;
	com.telsario.fs.cus.moments.CategoryAdapter categoryAdapter;
	com.telsario.fs.cus.data.ServicePageInfo categoryData;
	
	private MyGridView gridTop;
	com.telsario.fs.cus.moments.TopGridAdapter gridTopAdapter;
	List topList;
	com.telsario.fs.cus.data.MasterList questionData;
	private MyGridView gridHot;
	com.telsario.fs.cus.moments.HotServiceAdapter gridHotAdapter;
	
	private TextView toggleButton;
	
	/**
	 * View id of the action that asked for login, set to R.id.quick_ques before the login dialog
	 * opens.
	 */
	int pendingViewId = 0;

	private com.telsario.fs.cus.widget.ChoiceDialog dialog;
	private SharedPreferences loginPrefs,hotPrefs;
	com.telsario.fs.cus.data.AppUser currentUser;
	
	/**
	 * Created with no Looper argument, so its messages are handled on the Looper of the thread
	 * that constructs this fragment; it reads bannerPager and currentBanner from here.
	 */
	Handler bannerHandler = new BannerHandler(this);
	private int initialPage = 1;
	private int tickCount = 0;
	private List pendingData = new ArrayList();
	/**
	 * Items currently selected for the hot-service grid; updateCheckedItems clears and rebuilds it
	 * on each run while hotPrefs is set.
	 */
	com.telsario.fs.cus.data.MasterList checkedData = new com.telsario.fs.cus.data.MasterList();
	
	/**
	 * True until a selection has been saved; setUserVisibleHint reloads it from the isfirst
	 * preference and onActivityResult clears it.
	 */
	private boolean firstLoad = true;
	
	/**
	 * loginPrefs is read first so isLoggedIn works, and density is taken before HotServiceAdapter
	 * is built because it is passed in. bindBanners later relies on bannerPager and
	 * bannerPlaceholder, which are found here.
	 */
	private void initViews() {
		
		loginPrefs = activity.getSharedPreferences("loginMessage",
				Activity.MODE_PRIVATE);

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		bannerHeight = (int) (screenWidth * 0.3125);
		density = dm.density;

		loadBannerList();

		toggleButton = (TextView) rootView.findViewById(R.id.quick_ques);
		toggleButton.setOnClickListener(this);

		bannerPager = (ViewPager) rootView.findViewById(R.id.banners);
		bannerPlaceholder = (ImageView) rootView
				.findViewById(R.id.banner_placeholder);

		RelativeLayout bannerlayout = (RelativeLayout) rootView
				.findViewById(R.id.bannerlayout);
		// Forces the banner container to full screen width and the computed bannerHeight, so every
		// banner image, stretched with FIT_XY, fills the same fixed box.
		bannerlayout.getLayoutParams().width = screenWidth;
		bannerlayout.getLayoutParams().height = bannerHeight;

		categoryScroll = (HorizontalScrollView) rootView
				.findViewById(R.id.categories_scroller);
		categoryGrid = (GridView) rootView.findViewById(R.id.gridview1);
		categoryAdapter = new com.telsario.fs.cus.moments.CategoryAdapter(activity);
		categoryGrid.setAdapter(categoryAdapter);
		categoryGrid.setOnItemClickListener(new MasterItemClickListener(this));
		rootView.findViewById(R.id.btn_left_layout)
				.setOnClickListener(this);

		gridTop = (MyGridView) rootView.findViewById(R.id.gridview2);
		gridTopAdapter = new com.telsario.fs.cus.moments.TopGridAdapter(activity);
		gridTop.setAdapter(gridTopAdapter);
		gridTop.setOnItemClickListener(new WebViewItemClickListener(this));

		gridHot = (MyGridView) rootView.findViewById(R.id.gridview);
		gridHotAdapter = new com.telsario.fs.cus.moments.HotServiceAdapter(activity, density);
		gridHot.setAdapter(gridHotAdapter);
		gridHot.setOnItemClickListener(new HotServiceItemClickListener(this));
		
		// Four requests are started from initViews, each passed the dialog returned by
		// showLoading.
		loadTopSection();

		loadTopList();
		loadHotServices();
	}
	
	/**
	 * Sizes the category grid so four items fit across the screen width less 50dp and the rest
	 * scroll inside categoryScroll. Example: width 1080 and density 3 give itemWidth (1080 - 150)
	 * / 4 = 232; with 6 items the grid is 6 * 232 + 5 * 30 = 1542 pixels wide, in one row of 6
	 * columns. categoryData must be set before this is called.
	 */
	final void updateCategoryWidth() {
		int itemWidth = (int) ((screenWidth - 50 * density) / 4);				
		int columnWidth = (int) (categoryAdapter.getCount() * itemWidth + (categoryAdapter.getCount() - 1) * 10 * density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		categoryGrid.setLayoutParams(params);
		categoryGrid.setColumnWidth(itemWidth);
		categoryGrid.setNumColumns(categoryData.getItems().size());
		categoryGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
	}

	private void loadBannerList() {
		com.telsario.fs.cus.request.HomeDataRequest request = new com.telsario.fs.cus.request.HomeDataRequest();
		request.loadBanners("1", new BannerResultHandler(this),
				com.telsario.fs.cus.util.CommonUtils.showLoading(activity));
		
	}

	/**
	 * Builds one indicator dot per banner, but only when there are at least two, then one
	 * SmartImageView per banner loaded from its image URL. It installs them in a new
	 * ImagePagerAdapter, hides the placeholder and starts rotation. The dot list goes to
	 * PageChangeListener and is empty for a single banner. banners must be set first.
	 */
	final void bindBanners() {
		LinearLayout pageIndicator = (LinearLayout) rootView.findViewById(R.id.page_indicator);
		List points = new ArrayList();
		if (banners.size()>1){
			for(int i=0;i<banners.size();i++){
				ImageView imageview = new ImageView(activity);
				// 5dp converted to pixels for the current display, used as the left and right gap
				// between dots.
				int marginSpace = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, activity.getResources().getDisplayMetrics());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(marginSpace, 0,marginSpace, 10);
				imageview.setLayoutParams(params);
				imageview.setBackgroundResource(R.drawable.selector_point);
				points.add(i,imageview);
				pageIndicator.addView(imageview);
			}
			((View)points.get(0)).setSelected(true);
		}
		
		bannerViews = new ArrayList();
		for (int i = 0; i < banners.size(); i++) {
			SmartImageView imageView = new SmartImageView(activity);
			imageView.setImageUrl(((com.telsario.fs.cus.data.BannerInfo) banners.get(i)).getImageUrl());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			bannerViews.add(imageView);
		}
		bannerAdapter = new ImagePagerAdapter(this, bannerViews);
		bannerPager.setAdapter(bannerAdapter);
		bannerPlaceholder.setVisibility(View.GONE);
		bannerPager.setOnPageChangeListener(new PageChangeListener(this, points));
		bannerPager.setOnTouchListener(new TouchListener(this));
		
		startAutoScroll();
	}
	
	private void loadTopSection() {
		TopSectionRequest request = new TopSectionRequest();
		request.load("1",
				new DoctorResultHandler(this),
				com.telsario.fs.cus.util.CommonUtils.showLoading(activity));
	}
	
	private void loadHotServices() {
		ServiceListRequest request = new ServiceListRequest();
		request.load("1", "100000",
				new HotServiceHandler(this),
				com.telsario.fs.cus.util.CommonUtils.showLoading(activity));
	}

	private void loadTopList() {
		com.telsario.fs.cus.request.HomeDataRequest request = new com.telsario.fs.cus.request.HomeDataRequest();
		request.loadList("4", "1", "100000",
				new TopListHandler(this),
				com.telsario.fs.cus.util.CommonUtils.showLoading(activity));
	}
	
	/**
	 * A scheduler is created only when none exists, so repeated calls don't stack rotation tasks.
	 * PageRotateTask first runs 5 seconds after this call and then every 3 seconds, on the
	 * scheduler's thread rather than the UI thread.
	 */
	final void startAutoScroll() {
		if (scheduler == null) {
			this.scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate(new PageRotateTask(this), 5, 3, 
                    TimeUnit.SECONDS);
		}
	}
	
	/**
	 * Rebuilds checkedData and saves its ids as one string, each id followed by '|'. On first load
	 * it picks the first three items, or all of them when there are fewer than three. After the
	 * selection screen returns (fromResult), it keeps the items marked checked, in list order.
	 * Otherwise it restores the saved ids in saved order. Example: a first load with items a, b,
	 * c, d saves "a|b|c|". Nothing happens while hotPrefs is null, and questionData must be set.
	 */
	void updateCheckedItems(boolean fromResult) {
		
		if(hotPrefs != null) {
			
			checkedData.getItems().clear();
			StringBuilder checkedIds = new StringBuilder();
			
			if(firstLoad) {
				// 第一次进入时默认选中前三项
				if(questionData.getItems().size() < 3) {
					 for(com.telsario.fs.cus.data.ServiceInfo item : (List<com.telsario.fs.cus.data.ServiceInfo>)questionData.getItems()) {
						 item.setChecked(true);
						 checkedData.getItems().add(item);
					 }
					 
				} else {
					((com.telsario.fs.cus.data.ServiceInfo)questionData.getItems().get(0)).setChecked(true);
					((com.telsario.fs.cus.data.ServiceInfo)questionData.getItems().get(1)).setChecked(true);
					((com.telsario.fs.cus.data.ServiceInfo)questionData.getItems().get(2)).setChecked(true);
					 checkedData.getItems().add((com.telsario.fs.cus.data.ServiceInfo)questionData.getItems().get(0));
					 checkedData.getItems().add((com.telsario.fs.cus.data.ServiceInfo)questionData.getItems().get(1));
					 checkedData.getItems().add((com.telsario.fs.cus.data.ServiceInfo)questionData.getItems().get(2));
				}
				
				for(com.telsario.fs.cus.data.ServiceInfo item : (List<com.telsario.fs.cus.data.ServiceInfo>)checkedData.getItems()) {
					checkedIds.append(item.getId()).append("|");
				}
				
			} else {
				// 从选择页返回时按选中状态记录，否则恢复已保存的选中项
				if(fromResult) {
					for(com.telsario.fs.cus.data.ServiceInfo item : (List<com.telsario.fs.cus.data.ServiceInfo>)questionData.getItems()) {
						if(item.isChecked()) {
							checkedIds.append(item.getId()).append("|");
							checkedData.getItems().add(item);
						}
					}
					
				}  else {
					String ids = "";
					
					if(isLoggedIn()) {
						
						// Logged-in users get their own key, the user id prefixed to "checkedids".
						ids = hotPrefs.getString(currentUser.getUserId() + "checkedids", "");
					} else {
						
						ids = hotPrefs.getString("checkedids", "");
					}
					
					// Each saved id is matched to the first item with that id; unmatched ids are
					// dropped, so the re-saved string shrinks to ids that still exist.
					String[] items = com.telsario.fs.cus.util.CommonUtils.splitIds(ids);
					if(items != null && items.length > 0) {
						for(String checkedId : items) {
							for(com.telsario.fs.cus.data.ServiceInfo item : (List<com.telsario.fs.cus.data.ServiceInfo>)questionData.getItems()) {
								if(checkedId.equals(item.getId())){
									item.setChecked(true);
									checkedIds.append(item.getId()).append("|");
									checkedData.getItems().add(item);
									break;
								}
							}
						}
					}
					
				}
				
				
			}
			
			SharedPreferences.Editor editor = hotPrefs.edit();
			if(isLoggedIn()) {// 已登录时另按用户保存
				editor.putString(currentUser.getUserId() + "checkedids", checkedIds.toString());
				editor.putBoolean(currentUser.getUserId() + "isfirst", false);
			}
			// The shared keys are written whether or not the user is logged in, and isfirst
			// becomes false so later visits restore the selection instead of picking defaults.
			editor.putString("checkedids", checkedIds.toString());
			editor.putBoolean("isfirst", false);
			// commit writes the preferences synchronously on the calling thread.
			editor.commit();
		}
	}

	
	/****************
	 * called by outside
	 *******************/

	public void stopAutoScroll() {
		// shutdown stops further periodic runs; clearing the field lets startAutoScroll create a
		// fresh scheduler later.
		if (scheduler != null) {
			scheduler.shutdown();
			scheduler = null;
		}
	}

	/**
	 * The dialog is kept in a field, and HomeLoginCallback receives this fragment.
	 */
	public void showLoginDialog() {
		dialog = new com.telsario.fs.cus.widget.ChoiceDialog(activity, activity,
				R.style.Fragment_Dialog, new HomeLoginCallback(
						this));
		dialog.show();
	}


	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout parameters are not applied to the
		// layout's root.
		rootView = inflater.inflate(R.layout.fragment_home, null);
		initViews();
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		
		switch (requestCode) {
		// questionData is replaced by the "listdata" extra, and firstLoad is cleared so
		// updateCheckedItems takes the fromResult branch and keeps the items whose checked flag is
		// set.
		case 71:
			firstLoad = false;
			questionData = (com.telsario.fs.cus.data.MasterList) data.getSerializableExtra("listdata");
			updateCheckedItems(true);
			//分类改变 
			gridHotAdapter.setData(checkedData.getItems());
			break;
		}
		
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// A pager may mark the page visible before it is attached; the prefs are read here then.
		if (getUserVisibleHint()) setUserVisibleHint(true);

	}

	/**
	 * Each time the fragment becomes visible while attached, it refreshes the activity, the user
	 * and both preference files. It then reloads firstLoad from the per-user isfirst key when
	 * logged in, or from the shared key otherwise, defaulting to true when the key is absent.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && getActivity() != null) {
			activity = getActivity();
			currentUser = BaseApplication.getCurrentUser();
			loginPrefs = activity.getSharedPreferences("loginMessage",
					Activity.MODE_PRIVATE);
			hotPrefs = activity.getSharedPreferences("hotservice",
					Activity.MODE_PRIVATE);
			
			if (isLoggedIn() ) {
				firstLoad = hotPrefs.getBoolean(currentUser.getUserId() + "isfirst", true);
			} else {
				firstLoad = hotPrefs.getBoolean("isfirst", true);
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the cached user so per-user preference keys use whoever is logged in now.
		currentUser = BaseApplication.getCurrentUser();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quick_ques:
			// Logged-in users go straight to SubQuestionListActivity; others get the login dialog,
			// with the clicked id remembered in pendingViewId.
			if (isLoggedIn()) { // 已登录
				startActivity(new Intent(activity, SubQuestionListActivity.class));
			} else {
					pendingViewId = R.id.quick_ques;
					showLoginDialog();
			}
			break;
		}
	}

	public void updateToggleIcon(boolean isopen) {
		if (isopen) {
			Drawable drawable = activity.getResources().getDrawable(R.drawable.top_close_selector);
			// setCompoundDrawables uses the drawable's existing bounds, so they are set to its
			// minimum size first; the icon sits above the text.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			toggleButton.setCompoundDrawables(null, drawable, null, null);
		} else {
			Drawable drawable = activity.getResources().getDrawable(R.drawable.top_open_selector);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			toggleButton.setCompoundDrawables(null, drawable, null, null);
		}
	}

	/**
	 * Reads loginState, false when unset; loginPrefs must already be assigned by initViews or
	 * setUserVisibleHint.
	 */
	public boolean isLoggedIn() {
		return loginPrefs.getBoolean("loginState", false);
	}
}
